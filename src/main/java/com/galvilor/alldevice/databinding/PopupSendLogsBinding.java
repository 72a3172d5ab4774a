/*
 * Binds a popup layout whose root is a LinearLayout holding three CustomTextView children. Callers
 * get an instance from an inflate overload or from bind on an existing view; every path runs bind,
 * which checks that each child exists before the private constructor stores the references.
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

public final class PopupSendLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnSendAll;

  @NonNull
  public final CustomTextView btnSendRecent;

  @NonNull
  public final CustomTextView txtTitle;

  private PopupSendLogsBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnSendAll,
      @NonNull CustomTextView btnSendRecent, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnSendAll = btnSendAll;
    this.btnSendRecent = btnSendRecent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSendLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without parent layout params, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSendLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_send_logs, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSendLogsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order btnSendAll, btnSendRecent, txtTitle and stop at the first null; if
    // only txtTitle is absent, id ends as R.id.txtTitle and the thrown message gives its resource
    // name.
    missingId: {
      id = R.id.btnSendAll;
      CustomTextView btnSendAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAll == null) {
        break missingId;
      }

      id = R.id.btnSendRecent;
      CustomTextView btnSendRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRecent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PopupSendLogsBinding((LinearLayout) rootView, btnSendAll, btnSendRecent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
