/*
 * Binds the popup_no_tracker layout, whose LinearLayout root holds two required text views, btnOK
 * and txtPopupDescription. inflate produces the tree and hands it to bind, which requires both
 * children and throws on the first absent one.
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

public final class PopupNoTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupNoTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK,
      @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_no_tracker, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOK;
      // A null result stops the checks at once, so when btnOK is missing, txtPopupDescription is
      // never looked up and the message names btnOK.
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopupNoTrackerBinding((LinearLayout) rootView, btnOK, txtPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
