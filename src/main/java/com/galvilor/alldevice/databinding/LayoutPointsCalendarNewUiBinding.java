/*
 * Binds the new-style points calendar header: a LinearLayout root with two CustomTextView
 * children, a title and a total. inflate builds the root and hands it to bind. bind fetches the
 * title and then the total by ID, and constructs the binding only after both are found. A missing
 * child ends bind with a NullPointerException naming its resource.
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

public final class LayoutPointsCalendarNewUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtPointTitle;

  @NonNull
  public final CustomTextView txtTotal;

  private LayoutPointsCalendarNewUiBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtPointTitle, @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.txtPointTitle = txtPointTitle;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsCalendarNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsCalendarNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the header root itself for bind. Attaching is left to the
    // addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_points_calendar_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsCalendarNewUiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup exits this labeled block early; id then holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.txtPointTitle;
      CustomTextView txtPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPointTitle == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutPointsCalendarNewUiBinding((LinearLayout) rootView, txtPointTitle, txtTotal);
    }
    // With txtPointTitle found and txtTotal missing, id is R.id.txtTotal, and that resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
