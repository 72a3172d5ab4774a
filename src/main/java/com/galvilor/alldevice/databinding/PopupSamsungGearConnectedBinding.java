/*
 * Binds the popup_samsung_gear_connected layout: a LinearLayout root with the TextViews btnOK,
 * btnOpenSH and txtPopupDescription. inflate builds the tree and optionally attaches it, then bind
 * resolves the three children in order. bind either returns a holder with every field set or
 * throws, naming the first missing ID.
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

public final class PopupSamsungGearConnectedBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView btnOpenSH;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupSamsungGearConnectedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK,
      @NonNull TextView btnOpenSH, @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.btnOpenSH = btnOpenSH;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSamsungGearConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload. The root gets no LayoutParams from its XML attributes and is not
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSamsungGearConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the value passed to bind is the layout root, never the parent.
    // The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_samsung_gear_connected, parent, false);
    // Manual attach step. It needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSamsungGearConnectedBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Any missing child jumps past the constructor with id set to that child's ID. For example, a
    // missing btnOpenSH stops the search before txtPopupDescription.
    missingId: {
      id = R.id.btnOK;
      // The lookup covers descendants of rootView only. A view of the wrong type under this ID
      // fails at assignment.
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnOpenSH;
      TextView btnOpenSH = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSH == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Builds the holder after all lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new PopupSamsungGearConnectedBinding((LinearLayout) rootView, btnOK, btnOpenSH,
          txtPopupDescription);
    }
    // id is the ID that was not found. getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
