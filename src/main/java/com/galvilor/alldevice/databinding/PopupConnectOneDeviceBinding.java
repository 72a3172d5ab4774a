/*
 * Binds the popup_connect_one_device layout, giving typed access to its LinearLayout root and
 * three TextViews: btnGoBack, btnOK and txtPopupDescription. inflate creates the views and
 * optionally attaches them. bind then looks up each child in turn and returns the binding only if
 * all three are present.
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

public final class PopupConnectOneDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupConnectOneDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoBack,
      @NonNull TextView btnOK, @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnOK = btnOK;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectOneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectOneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_connect_one_device, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectOneDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before every lookup, so after a break it names the absent view, e.g.
    // R.id.btnOK when btnGoBack exists but btnOK does not.
    missingId: {
      id = R.id.btnGoBack;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopupConnectOneDeviceBinding((LinearLayout) rootView, btnGoBack, btnOK,
          txtPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
