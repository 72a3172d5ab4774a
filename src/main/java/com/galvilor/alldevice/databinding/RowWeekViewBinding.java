/*
 * Binds the row_week_view layout, whose root is a LinearLayout, to typed fields for a rectangular
 * progress bar, a circular ProgressBar and five CustomTextViews. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by ID in a fixed order and builds the binding
 * only when all seven are found. Otherwise it throws and names the first ID that is missing, so
 * one bind call either yields a fully populated object or none at all.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class RowWeekViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final ProgressBar stepsProgressCircle;

  @NonNull
  public final CustomTextView txtCount;

  @NonNull
  public final CustomTextView txtSelectedDate;

  @NonNull
  public final CustomTextView txtSelectedDateData;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewTarget;

  private RowWeekViewBinding(@NonNull LinearLayout rootView,
      @NonNull RectangleProgressbar stepsProgress, @NonNull ProgressBar stepsProgressCircle,
      @NonNull CustomTextView txtCount, @NonNull CustomTextView txtSelectedDate,
      @NonNull CustomTextView txtSelectedDateData, @NonNull CustomTextView txtViewSteps,
      @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.stepsProgress = stepsProgress;
    this.stepsProgressCircle = stepsProgressCircle;
    this.txtCount = txtCount;
    this.txtSelectedDate = txtSelectedDate;
    this.txtSelectedDateData = txtSelectedDateData;
    this.txtViewSteps = txtViewSteps;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, while attachToRoot is
    // false so the row view itself is returned and then bound.
    View root = inflater.inflate(R.layout.row_week_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeekViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each lookup runs in turn, and the first null result breaks out of the block, skipping all
    // later lookups and reaching the error code below.
    missingId: {
      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.stepsProgressCircle;
      ProgressBar stepsProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgressCircle == null) {
        break missingId;
      }

      // Example: if stepsProgress and stepsProgressCircle are found but this view is not, id is
      // left as R.id.txtCount when the break happens, so the exception message names txtCount.
      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtSelectedDate;
      CustomTextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      id = R.id.txtSelectedDateData;
      CustomTextView txtSelectedDateData = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDateData == null) {
        break missingId;
      }

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      id = R.id.txtViewTarget;
      CustomTextView txtViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTarget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and another root type fails here
      // with ClassCastException even after every child was found.
      return new RowWeekViewBinding((LinearLayout) rootView, stepsProgress, stepsProgressCircle,
          txtCount, txtSelectedDate, txtSelectedDateData, txtViewSteps, txtViewTarget);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
