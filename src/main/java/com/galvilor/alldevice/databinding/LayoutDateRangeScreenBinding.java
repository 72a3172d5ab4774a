/*
 * Binds the date range layout's start and end text views under a LinearLayout root. inflate
 * creates the tree, optionally adds it to a parent, and calls bind, which finds txtEndDate and
 * then txtStartDate and throws on the first one missing. Callers therefore either get both fields
 * set or get an exception that names the absent id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutDateRangeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CustomTextView, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtStartDate;

  private LayoutDateRangeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtStartDate) {
    this.rootView = rootView;
    this.txtEndDate = txtEndDate;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateRangeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateRangeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root; when attachToParent is true, the
    // parent must be non-null for the step below.
    View root = inflater.inflate(R.layout.layout_date_range_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateRangeScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: with both views absent, the error names
    // txtEndDate, because the block breaks before txtStartDate is searched.
    missingId: {
      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // The constructor takes the end date before the start date, matching the field order, so
      // swapping the arguments here would not be caught by their types.
      return new LayoutDateRangeScreenBinding((LinearLayout) rootView, txtEndDate, txtStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
