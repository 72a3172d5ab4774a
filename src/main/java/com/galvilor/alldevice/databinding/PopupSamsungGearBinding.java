/*
 * Binds the popup_samsung_gear layout, exposing its LinearLayout root and three TextViews: two
 * buttons and a description. Both inflate overloads lead to bind. bind resolves btnConnect,
 * btnGoBack and txtPopupDescription in that order and throws on the first one that is absent. A
 * returned instance always holds all three views.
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

public final class PopupSamsungGearBinding implements ViewBinding {
  /**
   * The outer LinearLayout, available through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupSamsungGearBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConnect,
      @NonNull TextView btnGoBack, @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnGoBack = btnGoBack;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSamsungGearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes produce no LayoutParams and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSamsungGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. A non-null parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_samsung_gear, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSamsungGearBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // A break exits with id on the failing lookup. If btnGoBack is missing, the message names
    // btnGoBack and txtPopupDescription is not searched.
    missingId: {
      id = R.id.btnConnect;
      // Only views below rootView are searched. A non-TextView under this ID fails on assignment.
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Reached once all three children are found. The cast throws if the root is not a
      // LinearLayout.
      return new PopupSamsungGearBinding((LinearLayout) rootView, btnConnect, btnGoBack,
          txtPopupDescription);
    }
    // Converts the unresolved ID into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
