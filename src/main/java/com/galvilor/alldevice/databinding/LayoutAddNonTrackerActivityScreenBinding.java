/*
 * Binds the views of one inflated layout to typed, non-null fields, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up fourteen child
 * views by id and builds the object only if all of them are present. If one is missing, bind
 * throws a NullPointerException naming that id rather than returning a partly filled binding. The
 * instance holds nothing but these final references.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutAddNonTrackerActivityScreenBinding implements ViewBinding {
  /**
   * This is the same object bind received, typed as LinearLayout because bind casts it to that
   * type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAddActivity;

  @NonNull
  public final CustomButton btnUpdateActivity;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final Spinner spnrActivity;

  @NonNull
  public final CustomTextView txtAddTitle;

  @NonNull
  public final CustomTextView txtAllStepsMsg;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtEndTime;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtStartTime;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtViewDuration;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor only stores references.
   */
  private LayoutAddNonTrackerActivityScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAddActivity, @NonNull CustomButton btnUpdateActivity,
      @NonNull LinearLayout ll, @NonNull LinearLayout llRegister,
      @NonNull SwipeRefreshLayout refreshView, @NonNull Spinner spnrActivity,
      @NonNull CustomTextView txtAddTitle, @NonNull CustomTextView txtAllStepsMsg,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtEndTime,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtStartTime,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtViewDuration) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnUpdateActivity = btnUpdateActivity;
    this.ll = ll;
    this.llRegister = llRegister;
    this.refreshView = refreshView;
    this.spnrActivity = spnrActivity;
    this.txtAddTitle = txtAddTitle;
    this.txtAllStepsMsg = txtAllStepsMsg;
    this.txtDuration = txtDuration;
    this.txtEndTime = txtEndTime;
    this.txtStartDate = txtStartDate;
    this.txtStartTime = txtStartTime;
    this.txtSteps = txtSteps;
    this.txtViewDuration = txtViewDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params generated
   * from a parent; to show it, the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static LayoutAddNonTrackerActivityScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static LayoutAddNonTrackerActivityScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent is passed only so the
    // inflater can build layout params for the root. Attaching is done by hand below so that root
    // is the inflated layout itself, and not the parent that inflate returns when attachToRoot is
    // true.
    View root = inflater.inflate(R.layout.layout_add_non_tracker_activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When a required child is missing, bind throws after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAddNonTrackerActivityScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found. The checks run in this order: if btnUpdateActivity and txtSteps are both absent,
    // the error names btnUpdateActivity.
    missingId: {
      id = R.id.btnAddActivity;
      CustomButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btnUpdateActivity;
      CustomButton btnUpdateActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateActivity == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.spnrActivity;
      Spinner spnrActivity = ViewBindings.findChildViewById(rootView, id);
      if (spnrActivity == null) {
        break missingId;
      }

      id = R.id.txtAddTitle;
      CustomTextView txtAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddTitle == null) {
        break missingId;
      }

      id = R.id.txtAllStepsMsg;
      CustomTextView txtAllStepsMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAllStepsMsg == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      CustomTextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      CustomTextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtViewDuration;
      CustomTextView txtViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDuration == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed; the cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutAddNonTrackerActivityScreenBinding((LinearLayout) rootView, btnAddActivity,
          btnUpdateActivity, ll, llRegister, refreshView, spnrActivity, txtAddTitle, txtAllStepsMsg,
          txtDuration, txtEndTime, txtStartDate, txtStartTime, txtSteps, txtViewDuration);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // exception message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
