/*
 * Wraps the row_gps_tracking_activity layout, a LinearLayout root with an ImageButton and five
 * CustomTextViews below it. inflate builds the view tree and delegates to bind. bind fetches each
 * child by id in a fixed order and returns a binding only when all six exist; otherwise it throws
 * a NullPointerException naming the first missing id. llactivity is not looked up but taken from
 * the root, so it is the same object as getRoot().
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowGpsTrackingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgbtnRight;

  /**
   * Same object as rootView; it holds the root under its own field name.
   */
  @NonNull
  public final LinearLayout llactivity;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtDistance;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtPace;

  private RowGpsTrackingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgbtnRight, @NonNull LinearLayout llactivity,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtDistance,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtPace) {
    this.rootView = rootView;
    this.imgbtnRight = imgbtnRight;
    this.llactivity = llactivity;
    this.txtDate = txtDate;
    this.txtDistance = txtDistance;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.txtPace = txtPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGpsTrackingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGpsTrackingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; at this point parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_gps_tracking_activity, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGpsTrackingActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break carries the exact id that failed. For
    // example, a root that has txtDate but lacks txtDistance reports txtDistance, and txtDuration
    // onward are never searched.
    missingId: {
      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      // The root needs no lookup or null check, but it must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout llactivity = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      CustomTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPace;
      CustomTextView txtPace = ViewBindings.findChildViewById(rootView, id);
      if (txtPace == null) {
        break missingId;
      }

      return new RowGpsTrackingActivityBinding((LinearLayout) rootView, imgbtnRight, llactivity,
          txtDate, txtDistance, txtDuration, txtName, txtPace);
    }
    // Only reachable via break; the failed id becomes a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
