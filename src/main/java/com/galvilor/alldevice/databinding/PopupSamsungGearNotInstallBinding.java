/*
 * Binds the popup_samsung_gear_not_install layout, giving typed access to its LinearLayout root
 * and the TextViews btnGoBack, btnInstall and txtPopupDescription. The inflate overloads create
 * and optionally attach the tree, then hand the root to bind. bind checks the three IDs in order
 * and throws on the first one that is absent, so every returned holder is complete.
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

public final class PopupSamsungGearNotInstallBinding implements ViewBinding {
  /**
   * The popup's root LinearLayout, exposed only via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupSamsungGearNotInstallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoBack, @NonNull TextView btnInstall,
      @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnInstall = btnInstall;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSamsungGearNotInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The root's XML layout attributes yield no LayoutParams, and
    // the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSamsungGearNotInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. The parent, if given,
    // supplies LayoutParams only.
    View root = inflater.inflate(R.layout.popup_samsung_gear_not_install, parent, false);
    // With attachToParent set, parent has to be non-null or addView cannot run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSamsungGearNotInstallBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup either fills its local or breaks with id on that lookup. A missing btnInstall,
    // for example, leaves id at R.id.btnInstall and skips txtPopupDescription.
    missingId: {
      id = R.id.btnGoBack;
      // The search is limited to views below rootView. A non-TextView under this ID throws on
      // assignment.
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Every child has been found at this point. The LinearLayout cast throws if the root is of
      // another type.
      return new PopupSamsungGearNotInstallBinding((LinearLayout) rootView, btnGoBack, btnInstall,
          txtPopupDescription);
    }
    // The failing ID is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
