/*
 * Binds the popup_another_device layout: a LinearLayout root with TextViews for a Google Fit
 * choice, a Samsung Health choice and a description. inflate builds the tree and passes it to
 * bind, which resolves the three TextViews by ID and hands them to the private constructor.
 * Callers use the public final fields to reach each view and getRoot to display the popup.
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

public final class PopupAnotherDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoogleFit;

  @NonNull
  public final TextView btnSamsungHealth;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupAnotherDeviceBinding(@NonNull LinearLayout rootView,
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
  public static PopupAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the popup's LinearLayout; when parent is given,
    // it still supplies the layout params.
    View root = inflater.inflate(R.layout.popup_another_device, parent, false);
    // parent must be non-null on this path, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnotherDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go btnGoogleFit, btnSamsungHealth, txtPopupDescription. If only txtPopupDescription
    // is missing, the first two succeed and the block exits with id equal to
    // R.id.txtPopupDescription.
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

      // All three children were found; the cast additionally needs the popup root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new PopupAnotherDeviceBinding((LinearLayout) rootView, btnGoogleFit, btnSamsungHealth,
          txtPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
