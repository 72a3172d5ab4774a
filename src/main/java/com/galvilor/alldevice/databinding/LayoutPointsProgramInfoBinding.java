/*
 * Binds the layout_points_program_info layout, a LinearLayout root with two CustomTextViews,
 * txtInfo and txtViewInfo. inflate produces the view tree and delegates to bind, which finds both
 * children and throws if either is absent.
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

public final class LayoutPointsProgramInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtInfo;

  @NonNull
  public final CustomTextView txtViewInfo;

  private LayoutPointsProgramInfoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPointsProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching happens below, so one path
    // serves both attached and detached use.
    View root = inflater.inflate(R.layout.layout_points_program_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    // If txtInfo is missing the search stops there and txtViewInfo is never looked up, so the
    // message names txtInfo.
    missingId: {
      id = R.id.txtInfo;
      CustomTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtViewInfo;
      CustomTextView txtViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewInfo == null) {
        break missingId;
      }

      return new LayoutPointsProgramInfoBinding((LinearLayout) rootView, txtInfo, txtViewInfo);
    }
    // getResourceName yields the full name, such as com.galvilor.alldevice:id/txtViewInfo, which
    // is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
