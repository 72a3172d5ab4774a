/*
 * Binds the popup_samsung_health_info layout: a LinearLayout root with a btnOK TextView and a
 * txtPopupDescription TextView. inflate builds the tree, adds it to a parent when asked, and calls
 * bind. bind looks up both children in order and throws with the first missing ID.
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

public final class PopupSamsungHealthInfoBinding implements ViewBinding {
  /**
   * Root view returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupSamsungHealthInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK,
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
  public static PopupSamsungHealthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes give no LayoutParams and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSamsungHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. The optional parent only shapes
    // LayoutParams.
    View root = inflater.inflate(R.layout.popup_samsung_health_info, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSamsungHealthInfoBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // If btnOK is missing, id remains R.id.btnOK and txtPopupDescription is never searched. If
    // only txtPopupDescription is missing, its ID is reported instead.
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

      // Runs only after both children are found. The cast throws if the root is not a
      // LinearLayout.
      return new PopupSamsungHealthInfoBinding((LinearLayout) rootView, btnOK, txtPopupDescription);
    }
    // getResourceName turns the failing numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
