/*
 * Binds the points calendar layout: a LinearLayout root with a calendar ImageView and a
 * CustomTextView for the total. inflate produces the root and calls bind. bind resolves the image
 * first, then the total, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first view not found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutPointsCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPointCalender;

  @NonNull
  public final CustomTextView txtTotal;

  private LayoutPointsCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPointCalender, @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.imgPointCalender = imgPointCalender;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root. The optional addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_points_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Both lookups sit inside this labeled block; a null result breaks out with id holding the ID
    // that failed.
    missingId: {
      id = R.id.imgPointCalender;
      ImageView imgPointCalender = ViewBindings.findChildViewById(rootView, id);
      if (imgPointCalender == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the layout's root is
      // another type.
      return new LayoutPointsCalendarBinding((LinearLayout) rootView, imgPointCalender, txtTotal);
    }
    // If both views are absent, the image lookup fails first, so the message names
    // R.id.imgPointCalender and the total is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
