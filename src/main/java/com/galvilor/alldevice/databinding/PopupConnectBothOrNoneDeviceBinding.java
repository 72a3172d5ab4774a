/*
 * Binds the popup_connect_both_or_none_device layout, giving typed access to its LinearLayout root
 * and three TextViews: btnGoogleFit, btnSamsungHealth and txtPopupDescription. Either inflate
 * overload creates the views and passes the root to bind. bind resolves the three children in
 * field order and builds the binding only if all of them are present.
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

public final class PopupConnectBothOrNoneDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoogleFit;

  @NonNull
  public final TextView btnSamsungHealth;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupConnectBothOrNoneDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoogleFit, @NonNull TextView btnSamsungHealth,
      @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnGoogleFit = btnGoogleFit;
    this.btnSamsungHealth = btnSamsungHealth;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectBothOrNoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectBothOrNoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added to parent at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.popup_connect_both_or_none_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectBothOrNoneDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, and a null result breaks to the throw with that ID.
    // With only txtPopupDescription absent, the first two lookups pass and the error names
    // txtPopupDescription.
    missingId: {
      id = R.id.btnGoogleFit;
      TextView btnGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleFit == null) {
        break missingId;
      }

      id = R.id.btnSamsungHealth;
      TextView btnSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungHealth == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      return new PopupConnectBothOrNoneDeviceBinding((LinearLayout) rootView, btnGoogleFit,
          btnSamsungHealth, txtPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
