/*
 * Collects the dashboard layout's views into one typed holder, so callers reach each view through
 * a final field instead of looking it up themselves. The two inflate overloads build the view tree
 * from the layout resource, optionally add it to a parent, and then pass the root to bind. bind
 * searches for each of the twenty-eight child ids in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names it. Only when every lookup succeeds does bind call
 * the private constructor, and getRoot then returns the root it was given, typed as LinearLayout.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Instances come only from bind, which builds one only after every lookup has returned a view, so
 * each field is non-null once an instance exists.
 */
public final class LayoutDashboardBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout, so getRoot can return it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goalImage;

  @NonNull
  public final ImageView goalImage1;

  @NonNull
  public final ImageButton imgArrow;

  @NonNull
  public final ImageView imgCorporateLogo;

  @NonNull
  public final ImageButton imgarrow1;

  @NonNull
  public final ImageButton imgbtnLeft;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final LinearLayout llCalorieZoneRow1;

  /**
   * The declared field type is what the lookup in bind assigns to, so a view of another type under
   * this id fails there with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout lstDashboard;

  @NonNull
  public final ProgressBar progressCalorie;

  @NonNull
  public final ProgressBar progressProgramGoal;

  @NonNull
  public final ProgressBar progressSteps;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final CustomTextView txtBLEDevice;

  @NonNull
  public final CustomTextView txtCalBurned;

  @NonNull
  public final CustomTextView txtCalDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtProgramGoal;

  @NonNull
  public final CustomTextView txtProgramPercent;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtStepsTaken;

  @NonNull
  public final CustomTextView txtSyncTime;

  @NonNull
  public final CustomTextView txtTitleTextCalorie;

  @NonNull
  public final CustomTextView txtTitleTextSteps;

  @NonNull
  public final CustomTextView txtViewProgramGoal;

  @NonNull
  public final CustomTextView txtViewTotalSteps;

  @NonNull
  public final LinearLayout viewCalorieZone;

  @NonNull
  public final LinearLayout viewPersonalZone;

  /**
   * Private, so no caller can build a binding with absent views; bind passes its twenty-nine
   * arguments in the same order as the fields.
   */
  private LayoutDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView goalImage,
      @NonNull ImageView goalImage1, @NonNull ImageButton imgArrow,
      @NonNull ImageView imgCorporateLogo, @NonNull ImageButton imgarrow1,
      @NonNull ImageButton imgbtnLeft, @NonNull ImageButton imgbtnRight,
      @NonNull LinearLayout llCalorieZoneRow1, @NonNull SwipeRefreshLayout lstDashboard,
      @NonNull ProgressBar progressCalorie, @NonNull ProgressBar progressProgramGoal,
      @NonNull ProgressBar progressSteps, @NonNull RelativeLayout relativeLayout1,
      @NonNull CustomTextView txtBLEDevice, @NonNull CustomTextView txtCalBurned,
      @NonNull CustomTextView txtCalDate, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtProgramGoal, @NonNull CustomTextView txtProgramPercent,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtStepsTaken,
      @NonNull CustomTextView txtSyncTime, @NonNull CustomTextView txtTitleTextCalorie,
      @NonNull CustomTextView txtTitleTextSteps, @NonNull CustomTextView txtViewProgramGoal,
      @NonNull CustomTextView txtViewTotalSteps, @NonNull LinearLayout viewCalorieZone,
      @NonNull LinearLayout viewPersonalZone) {
    this.rootView = rootView;
    this.goalImage = goalImage;
    this.goalImage1 = goalImage1;
    this.imgArrow = imgArrow;
    this.imgCorporateLogo = imgCorporateLogo;
    this.imgarrow1 = imgarrow1;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.llCalorieZoneRow1 = llCalorieZoneRow1;
    this.lstDashboard = lstDashboard;
    this.progressCalorie = progressCalorie;
    this.progressProgramGoal = progressProgramGoal;
    this.progressSteps = progressSteps;
    this.relativeLayout1 = relativeLayout1;
    this.txtBLEDevice = txtBLEDevice;
    this.txtCalBurned = txtCalBurned;
    this.txtCalDate = txtCalDate;
    this.txtName = txtName;
    this.txtProgramGoal = txtProgramGoal;
    this.txtProgramPercent = txtProgramPercent;
    this.txtSteps = txtSteps;
    this.txtStepsTaken = txtStepsTaken;
    this.txtSyncTime = txtSyncTime;
    this.txtTitleTextCalorie = txtTitleTextCalorie;
    this.txtTitleTextSteps = txtTitleTextSteps;
    this.txtViewProgramGoal = txtViewProgramGoal;
    this.txtViewTotalSteps = txtViewTotalSteps;
    this.viewCalorieZone = viewCalorieZone;
    this.viewPersonalZone = viewPersonalZone;
  }

  /**
   * Returns the same instance on every call, so callers can use it as the content view or as the
   * item added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached; the caller must add the returned
    // root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // while the parent, if given, is still used to build layout parameters.
    View root = inflater.inflate(R.layout.layout_dashboard, parent, false);
    // A true attachToParent needs a non-null parent even though the parameter is marked nullable,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds all the ids below, not only a root produced by inflate, and
   * it must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static LayoutDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path, so id still holds the
    // first missing id; for example, if only imgArrow is absent, the block stops with id =
    // R.id.imgArrow and the later views are never searched.
    missingId: {
      id = R.id.goalImage;
      // findChildViewById searches beneath rootView and returns null when no view has the id, and
      // that null is the only signal of absence.
      ImageView goalImage = ViewBindings.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }

      id = R.id.goalImage1;
      ImageView goalImage1 = ViewBindings.findChildViewById(rootView, id);
      if (goalImage1 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageButton imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgCorporateLogo;
      ImageView imgCorporateLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCorporateLogo == null) {
        break missingId;
      }

      id = R.id.imgarrow1;
      ImageButton imgarrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgarrow1 == null) {
        break missingId;
      }

      id = R.id.imgbtnLeft;
      ImageButton imgbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnLeft == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.llCalorieZoneRow1;
      LinearLayout llCalorieZoneRow1 = ViewBindings.findChildViewById(rootView, id);
      if (llCalorieZoneRow1 == null) {
        break missingId;
      }

      id = R.id.lstDashboard;
      SwipeRefreshLayout lstDashboard = ViewBindings.findChildViewById(rootView, id);
      if (lstDashboard == null) {
        break missingId;
      }

      id = R.id.progressCalorie;
      ProgressBar progressCalorie = ViewBindings.findChildViewById(rootView, id);
      if (progressCalorie == null) {
        break missingId;
      }

      id = R.id.progressProgramGoal;
      ProgressBar progressProgramGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressProgramGoal == null) {
        break missingId;
      }

      id = R.id.progressSteps;
      ProgressBar progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.txtBLEDevice;
      CustomTextView txtBLEDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtBLEDevice == null) {
        break missingId;
      }

      id = R.id.txtCalBurned;
      CustomTextView txtCalBurned = ViewBindings.findChildViewById(rootView, id);
      if (txtCalBurned == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      CustomTextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtProgramGoal;
      CustomTextView txtProgramGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramGoal == null) {
        break missingId;
      }

      id = R.id.txtProgramPercent;
      CustomTextView txtProgramPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramPercent == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsTaken;
      CustomTextView txtStepsTaken = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTaken == null) {
        break missingId;
      }

      id = R.id.txtSyncTime;
      CustomTextView txtSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncTime == null) {
        break missingId;
      }

      id = R.id.txtTitleTextCalorie;
      CustomTextView txtTitleTextCalorie = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTextCalorie == null) {
        break missingId;
      }

      id = R.id.txtTitleTextSteps;
      CustomTextView txtTitleTextSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTextSteps == null) {
        break missingId;
      }

      id = R.id.txtViewProgramGoal;
      CustomTextView txtViewProgramGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtViewProgramGoal == null) {
        break missingId;
      }

      id = R.id.txtViewTotalSteps;
      CustomTextView txtViewTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTotalSteps == null) {
        break missingId;
      }

      id = R.id.viewCalorieZone;
      LinearLayout viewCalorieZone = ViewBindings.findChildViewById(rootView, id);
      if (viewCalorieZone == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-eight views were
      // found.
      id = R.id.viewPersonalZone;
      LinearLayout viewPersonalZone = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalZone == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException even when
      // every child was found.
      return new LayoutDashboardBinding((LinearLayout) rootView, goalImage, goalImage1, imgArrow,
          imgCorporateLogo, imgarrow1, imgbtnLeft, imgbtnRight, llCalorieZoneRow1, lstDashboard,
          progressCalorie, progressProgramGoal, progressSteps, relativeLayout1, txtBLEDevice,
          txtCalBurned, txtCalDate, txtName, txtProgramGoal, txtProgramPercent, txtSteps,
          txtStepsTaken, txtSyncTime, txtTitleTextCalorie, txtTitleTextSteps, txtViewProgramGoal,
          txtViewTotalSteps, viewCalorieZone, viewPersonalZone);
    }
    // Converts the id into its full resource name, for example
    // "com.galvilor.alldevice:id/goalImage", so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName above throws its own
    // Resources.NotFoundException if the id has no resource entry, and that exception would
    // replace this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
