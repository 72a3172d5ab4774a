/*
 * Wraps the layout_information_screen layout, exposing its LinearLayout root and two
 * CustomTextView children as final fields. Instances come only from bind, which both inflate
 * overloads call after building the tree. bind checks the two ids in order and throws
 * NullPointerException naming the first one not found.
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

public final class LayoutInformationScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtInfo;

  @NonNull
  public final CustomTextView txtViewInfo;

  private LayoutInformationScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtInfo, @NonNull CustomTextView txtViewInfo) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
    this.txtViewInfo = txtViewInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout params; the actual attaching is the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_information_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtInfo;
      CustomTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // Reached only when txtInfo was found; if both views are missing, the message names txtInfo
      // because its check runs first.
      id = R.id.txtViewInfo;
      CustomTextView txtViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewInfo == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be one, and getRoot returns
      // this same object.
      return new LayoutInformationScreenBinding((LinearLayout) rootView, txtInfo, txtViewInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
