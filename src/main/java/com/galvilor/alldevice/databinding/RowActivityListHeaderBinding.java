/*
 * Binds a layout whose root is a RelativeLayout holding two CustomTextView children. The inflate
 * overloads inflate it detached, add it to the parent only when asked and pass the root to bind,
 * which checks txtSteps then txtTime and throws naming the first missing id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowActivityListHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that narrower type rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtTime;

  private RowActivityListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtTime) {
    this.rootView = rootView;
    this.txtSteps = txtSteps;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the root take layout params for that parent,
    // while the returned view remains the row's own root.
    View root = inflater.inflate(R.layout.row_activity_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RowActivityListHeaderBinding((RelativeLayout) rootView, txtSteps, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
