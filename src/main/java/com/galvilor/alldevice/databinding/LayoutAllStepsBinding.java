/*
 * Wraps the views of the layout_all_steps layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload creates the
 * view tree and hands its root to bind. bind finds every child by ID and passes them, with the
 * root, to the private constructor. Since bind is the only way an instance is made, a binding
 * holds every listed view or is never returned; a missing child ends in an exception instead. The
 * object keeps references only and changes no view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ArcProgress;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class LayoutAllStepsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the child found under the ID of the same name, typed as its concrete
   * class so callers need no casts; all are final and set once by the constructor.
   */
  @NonNull
  public final ArcProgress arcAllSteps;

  @NonNull
  public final ImageView goalImage;

  @NonNull
  public final ImageView goalImage1;

  @NonNull
  public final ImageButton imgbtnLeft;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final ImageButton imgbtnRight1;

  @NonNull
  public final ImageButton imgbtnRight11;

  @NonNull
  public final LinearLayout llRow2;

  @NonNull
  public final LinearLayout llRow21;

  @NonNull
  public final RectangleProgressbar progressCircleLoggedSteps;

  @NonNull
  public final RectangleProgressbar progressCircleTrackerSteps;

  /**
   * Found by ID below the root like the others, so it is a nested view and not the LinearLayout
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final CustomTextView txtAllSteps;

  @NonNull
  public final CustomTextView txtCalDate;

  @NonNull
  public final CustomTextView txtLoggedSteps;

  @NonNull
  public final CustomTextView txtProgramGoal;

  @NonNull
  public final CustomTextView txtTitleText;

  @NonNull
  public final CustomTextView txtTitleText1;

  @NonNull
  public final CustomTextView txtTrackerSteps;

  @NonNull
  public final CustomTextView txtViewProgramGoal;

  @NonNull
  public final CustomTextView txtViewTotalSteps;

  @NonNull
  public final CustomTextView txtprogramGoalText;

  /**
   * Private, so bind is the only caller, and bind passes each argument only after a non-null
   * lookup, which is what makes the NonNull markings hold.
   */
  private LayoutAllStepsBinding(@NonNull LinearLayout rootView, @NonNull ArcProgress arcAllSteps,
      @NonNull ImageView goalImage, @NonNull ImageView goalImage1, @NonNull ImageButton imgbtnLeft,
      @NonNull ImageButton imgbtnRight, @NonNull ImageButton imgbtnRight1,
      @NonNull ImageButton imgbtnRight11, @NonNull LinearLayout llRow2,
      @NonNull LinearLayout llRow21, @NonNull RectangleProgressbar progressCircleLoggedSteps,
      @NonNull RectangleProgressbar progressCircleTrackerSteps,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RelativeLayout relativeLayout1,
      @NonNull CustomTextView txtAllSteps, @NonNull CustomTextView txtCalDate,
      @NonNull CustomTextView txtLoggedSteps, @NonNull CustomTextView txtProgramGoal,
      @NonNull CustomTextView txtTitleText, @NonNull CustomTextView txtTitleText1,
      @NonNull CustomTextView txtTrackerSteps, @NonNull CustomTextView txtViewProgramGoal,
      @NonNull CustomTextView txtViewTotalSteps, @NonNull CustomTextView txtprogramGoalText) {
    this.rootView = rootView;
    this.arcAllSteps = arcAllSteps;
    this.goalImage = goalImage;
    this.goalImage1 = goalImage1;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.imgbtnRight1 = imgbtnRight1;
    this.imgbtnRight11 = imgbtnRight11;
    this.llRow2 = llRow2;
    this.llRow21 = llRow21;
    this.progressCircleLoggedSteps = progressCircleLoggedSteps;
    this.progressCircleTrackerSteps = progressCircleTrackerSteps;
    this.refreshView = refreshView;
    this.relativeLayout1 = relativeLayout1;
    this.txtAllSteps = txtAllSteps;
    this.txtCalDate = txtCalDate;
    this.txtLoggedSteps = txtLoggedSteps;
    this.txtProgramGoal = txtProgramGoal;
    this.txtTitleText = txtTitleText;
    this.txtTitleText1 = txtTitleText1;
    this.txtTrackerSteps = txtTrackerSteps;
    this.txtViewProgramGoal = txtViewProgramGoal;
    this.txtViewTotalSteps = txtViewTotalSteps;
    this.txtprogramGoalText = txtprogramGoalText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container until something adds it.
   */
  @NonNull
  public static LayoutAllStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attaching: the parent only supplies layout parameters for the
    // root, and the inflater then returns the new layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_all_steps, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so the root is already in the parent if a lookup throws.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from the same layout; rootView must be a
   * LinearLayout, or the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static LayoutAllStepsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in an exception naming its ID.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error code below, with
    // id still holding the ID that just failed.
    missingId: {
      // id is set before each lookup so a failure leaves it naming that view;
      // ViewBindings.findChildViewById searches the root's descendants but never matches the root
      // itself.
      id = R.id.arcAllSteps;
      ArcProgress arcAllSteps = ViewBindings.findChildViewById(rootView, id);
      if (arcAllSteps == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first absent view is reported: with goalImage and
      // txtCalDate both absent, id is R.id.goalImage when the block is left and txtCalDate is
      // never searched.
      id = R.id.goalImage;
      ImageView goalImage = ViewBindings.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }

      id = R.id.goalImage1;
      ImageView goalImage1 = ViewBindings.findChildViewById(rootView, id);
      if (goalImage1 == null) {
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

      id = R.id.imgbtnRight1;
      ImageButton imgbtnRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight1 == null) {
        break missingId;
      }

      id = R.id.imgbtnRight11;
      ImageButton imgbtnRight11 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight11 == null) {
        break missingId;
      }

      id = R.id.llRow2;
      LinearLayout llRow2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2 == null) {
        break missingId;
      }

      id = R.id.llRow21;
      LinearLayout llRow21 = ViewBindings.findChildViewById(rootView, id);
      if (llRow21 == null) {
        break missingId;
      }

      id = R.id.progressCircleLoggedSteps;
      RectangleProgressbar progressCircleLoggedSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressCircleLoggedSteps == null) {
        break missingId;
      }

      id = R.id.progressCircleTrackerSteps;
      RectangleProgressbar progressCircleTrackerSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressCircleTrackerSteps == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.txtAllSteps;
      CustomTextView txtAllSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtAllSteps == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      CustomTextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      id = R.id.txtLoggedSteps;
      CustomTextView txtLoggedSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtLoggedSteps == null) {
        break missingId;
      }

      id = R.id.txtProgramGoal;
      CustomTextView txtProgramGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramGoal == null) {
        break missingId;
      }

      id = R.id.txtTitleText;
      CustomTextView txtTitleText = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleText == null) {
        break missingId;
      }

      id = R.id.txtTitleText1;
      CustomTextView txtTitleText1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleText1 == null) {
        break missingId;
      }

      id = R.id.txtTrackerSteps;
      CustomTextView txtTrackerSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerSteps == null) {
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

      id = R.id.txtprogramGoalText;
      CustomTextView txtprogramGoalText = ViewBindings.findChildViewById(rootView, id);
      if (txtprogramGoalText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; arguments must follow the
      // constructor's order, since many neighbours share a type and a swap would still compile.
      return new LayoutAllStepsBinding((LinearLayout) rootView, arcAllSteps, goalImage, goalImage1,
          imgbtnLeft, imgbtnRight, imgbtnRight1, imgbtnRight11, llRow2, llRow21,
          progressCircleLoggedSteps, progressCircleTrackerSteps, refreshView, relativeLayout1,
          txtAllSteps, txtCalDate, txtLoggedSteps, txtProgramGoal, txtTitleText, txtTitleText1,
          txtTrackerSteps, txtViewProgramGoal, txtViewTotalSteps, txtprogramGoalText);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
