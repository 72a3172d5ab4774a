/*
 * Binds the popup_enable_notification layout, holding its LinearLayout root and four TextView
 * children in final fields. Callers inflate through either overload, which hands the new tree to
 * bind. bind checks the children in the order txtDesc, txtNoThanks, txtTitle, txtTurnOn and
 * constructs the binding only when all are present.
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

public final class PopupEnableNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNoThanks;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTurnOn;

  private PopupEnableNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull TextView txtNoThanks, @NonNull TextView txtTitle,
      @NonNull TextView txtTurnOn) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtNoThanks = txtNoThanks;
    this.txtTitle = txtTitle;
    this.txtTurnOn = txtTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEnableNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing, so the caller must still add the returned root to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEnableNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; the manual addView below keeps attaching separate from
    // layout-param resolution.
    View root = inflater.inflate(R.layout.popup_enable_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEnableNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // If several views are missing, only the first in this order is reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNoThanks;
      TextView txtNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtNoThanks == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTurnOn;
      TextView txtTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (txtTurnOn == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which matches the @NonNull fields.
      return new PopupEnableNotificationBinding((LinearLayout) rootView, txtDesc, txtNoThanks,
          txtTitle, txtTurnOn);
    }
    // getResourceName maps the stored ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
