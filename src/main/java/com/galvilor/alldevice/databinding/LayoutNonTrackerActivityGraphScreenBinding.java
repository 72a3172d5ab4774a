/*
 * Binds the non-tracker activity graph layout, whose root is a LinearLayout. The bound views are a
 * graph container, an activity list, two spinners and a no-data text. bind checks five IDs in
 * sequence and throws with the first missing one. The two inflate overloads differ only in whether
 * a parent supplies layout params and receives the view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;

public final class LayoutNonTrackerActivityGraphScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout graphView;

  @NonNull
  public final ListView lvActivityData;

  @NonNull
  public final Spinner spinnerActivity;

  /**
   * This is a NewSpinner, while spinnerActivity is a plain Spinner. Each field is declared as the
   * type bind assigns to it from the lookup.
   */
  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final CustomTextView txtNoDataFound;

  private LayoutNonTrackerActivityGraphScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout graphView, @NonNull ListView lvActivityData,
      @NonNull Spinner spinnerActivity, @NonNull NewSpinner spinnerRange,
      @NonNull CustomTextView txtNoDataFound) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.lvActivityData = lvActivityData;
    this.spinnerActivity = spinnerActivity;
    this.spinnerRange = spinnerRange;
    this.txtNoDataFound = txtNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonTrackerActivityGraphScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonTrackerActivityGraphScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at this step. Attaching is handled by the addView call
    // that follows.
    View root = inflater.inflate(R.layout.layout_non_tracker_activity_graph_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonTrackerActivityGraphScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. For example, if both
    // spinnerActivity and txtNoDataFound are missing, the message names spinnerActivity.
    missingId: {
      id = R.id.graphView;
      LinearLayout graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.lvActivityData;
      ListView lvActivityData = ViewBindings.findChildViewById(rootView, id);
      if (lvActivityData == null) {
        break missingId;
      }

      id = R.id.spinnerActivity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinnerRange;
      NewSpinner spinnerRange = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRange == null) {
        break missingId;
      }

      id = R.id.txtNoDataFound;
      CustomTextView txtNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataFound == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutNonTrackerActivityGraphScreenBinding((LinearLayout) rootView, graphView,
          lvActivityData, spinnerActivity, spinnerRange, txtNoDataFound);
    }
    // getResourceName converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
