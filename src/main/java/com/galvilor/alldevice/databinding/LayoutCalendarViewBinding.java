/*
 * Binds the calendar layout to typed fields: a calendar view, two linear containers, a rectangular
 * and a circular progress bar, and six text views, all under a ScrollView. A caller can inflate
 * the layout with either inflate method or hand an existing tree to bind. In both cases bind
 * resolves all eleven children by id and throws if any is missing. After that, the fields are
 * read-only handles that stay valid as long as the view tree lives.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CalendarView;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class LayoutCalendarViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so this layout's root element must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPoints;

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
  public final CustomTextView txtTotalPoints;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewTarget;

  /**
   * Callable only from bind, and only after each argument has been checked for null.
   */
  private LayoutCalendarViewBinding(@NonNull ScrollView rootView, @NonNull CalendarView calendar,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llPoints,
      @NonNull RectangleProgressbar stepsProgress, @NonNull ProgressBar stepsProgressCircle,
      @NonNull CustomTextView txtCount, @NonNull CustomTextView txtSelectedDate,
      @NonNull CustomTextView txtSelectedDateData, @NonNull CustomTextView txtTotalPoints,
      @NonNull CustomTextView txtViewSteps, @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.llMain = llMain;
    this.llPoints = llPoints;
    this.stepsProgress = stepsProgress;
    this.stepsProgressCircle = stepsProgressCircle;
    this.txtCount = txtCount;
    this.txtSelectedDate = txtSelectedDate;
    this.txtSelectedDateData = txtSelectedDateData;
    this.txtTotalPoints = txtTotalPoints;
    this.txtViewSteps = txtViewSteps;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the ScrollView itself; attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_calendar_view, parent, false);
    // parent is nullable in the signature, but this branch needs it to be non-null, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // The lookups run top to bottom, and id always holds the one being tried. For example, if
    // calendar and llMain are found but llPoints is not, control jumps past the return with id
    // equal to R.id.llPoints.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.stepsProgressCircle;
      // The platform ProgressBar and the custom RectangleProgressbar are separate views with
      // separate ids; each must be present, and each must match its declared type.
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

      id = R.id.txtTotalPoints;
      CustomTextView txtTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoints == null) {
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

      // Only reached when none of the eleven lookups returned null.
      return new LayoutCalendarViewBinding((ScrollView) rootView, calendar, llMain, llPoints,
          stepsProgress, stepsProgressCircle, txtCount, txtSelectedDate, txtSelectedDateData,
          txtTotalPoints, txtViewSteps, txtViewTarget);
    }
    // getResourceName gives the entry name of the id that was not found, so the message points to
    // the exact view; it throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding does not allow partial success: a single missing view makes the whole bind fail with
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
