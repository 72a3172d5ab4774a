/*
 * Binds the popup_connect_different_tracker layout, exposing its LinearLayout root plus two
 * TextViews, btnOK and txtPopupDescription. The inflate overloads produce the view tree and pass
 * its root to bind. bind checks that both children exist before constructing the binding.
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

public final class PopupConnectDifferentTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupConnectDifferentTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOK, @NonNull TextView txtPopupDescription) {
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
  public static PopupConnectDifferentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectDifferentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind must
    // receive; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.popup_connect_different_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectDifferentTrackerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // On a break, id still holds the ID of the lookup that failed, e.g. R.id.btnOK when btnOK is
    // absent, and that ID is what the exception message is built from.
    missingId: {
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

      return new PopupConnectDifferentTrackerBinding((LinearLayout) rootView, btnOK,
          txtPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
