/*
 * Binds a layout whose LinearLayout root holds an ExtendedCalendarView, a RectangleProgressbar, a
 * ProgressBar and five CustomTextView fields, kept as public final fields for callers to fill.
 * inflate creates the view tree and passes it to bind, which looks up the eight children in field
 * order and builds the binding only when all of them exist. A missing child ends bind with a
 * NullPointerException carrying its resource name.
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
import com.galvilor.alldevice.views.ExtendedCalendarView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class LayoutMonthViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedCalendarView calendar;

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

  /**
   * Takes views already resolved by bind. Five parameters share the CustomTextView type, so
   * argument order is the only thing tying each text field to its ID.
   */
  private LayoutMonthViewBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedCalendarView calendar, @NonNull RectangleProgressbar stepsProgress,
      @NonNull ProgressBar stepsProgressCircle, @NonNull CustomTextView txtCount,
      @NonNull CustomTextView txtSelectedDate, @NonNull CustomTextView txtSelectedDateData,
      @NonNull CustomTextView txtViewSteps, @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.calendar = calendar;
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
  public static LayoutMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to addView below, so the value
    // passed to bind is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_month_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar;
      // Searches the descendants of rootView but not rootView itself, and returns null when no
      // view has this ID.
      ExtendedCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      // A view with this ID but of a class other than RectangleProgressbar throws
      // ClassCastException at this assignment instead of reaching the null check.
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.stepsProgressCircle;
      ProgressBar stepsProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgressCircle == null) {
        break missingId;
      }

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

      // All eight children were found, so the only remaining requirement is that rootView is a
      // LinearLayout, or this cast throws.
      return new LayoutMonthViewBinding((LinearLayout) rootView, calendar, stepsProgress,
          stepsProgressCircle, txtCount, txtSelectedDate, txtSelectedDateData, txtViewSteps,
          txtViewTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every ID up to txtSelectedDate exists but txtSelectedDateData does not, id
    // holds txtSelectedDateData's ID and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
