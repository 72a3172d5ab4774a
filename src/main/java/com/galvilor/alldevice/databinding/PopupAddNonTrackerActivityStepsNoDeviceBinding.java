/*
 * Binds the popup_add_non_tracker_activity_steps_no_device layout. inflate creates the tree under
 * a LinearLayout root, and bind finds six TextViews by ID and passes them with the root to the
 * private constructor. The public final fields give callers the title, description, list, connect,
 * buy and close texts, and getRoot returns the view to display.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupAddNonTrackerActivityStepsNoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtConnect;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtList;

  @NonNull
  public final TextView txtTitle;

  private PopupAddNonTrackerActivityStepsNoDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBuy, @NonNull TextView txtClose, @NonNull TextView txtConnect,
      @NonNull TextView txtDesc, @NonNull TextView txtList, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtBuy = txtBuy;
    this.txtClose = txtClose;
    this.txtConnect = txtConnect;
    this.txtDesc = txtDesc;
    this.txtList = txtList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsNoDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsNoDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's LinearLayout for bind to search,
    // instead of the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.popup_add_non_tracker_activity_steps_no_device, parent, false);
    // addView is called on parent directly, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsNoDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order from txtBuy to txtTitle, and each one overwrites id before
    // searching. For example, if txtBuy and txtClose are found but txtConnect is not, the block
    // exits with id set to R.id.txtConnect, and txtDesc, txtList and txtTitle are never searched.
    missingId: {
      id = R.id.txtBuy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtConnect;
      TextView txtConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtConnect == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtList;
      TextView txtList = ViewBindings.findChildViewById(rootView, id);
      if (txtList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all six views are found; the cast then needs the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new PopupAddNonTrackerActivityStepsNoDeviceBinding((LinearLayout) rootView, txtBuy,
          txtClose, txtConnect, txtDesc, txtList, txtTitle);
    }
    // getResourceName turns the numeric id back into its full resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
