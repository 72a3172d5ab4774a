/*
 * Binds the popup_permission_not_revoked_ble_off layout, a LinearLayout root with five required
 * text views exposed as public final fields. Both inflate overloads end in bind, which resolves
 * the ids in declaration order. bind builds the binding through the private constructor only when
 * every lookup succeeds, and otherwise throws naming the first missing id.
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

public final class PopupPermissionNotRevokedBleOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNoDevice;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTurnOn;

  /**
   * Private and called only from bind after all five lookups succeeded, so no field can be null.
   */
  private PopupPermissionNotRevokedBleOffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull TextView txtNoDevice, @NonNull TextView txtOpen,
      @NonNull TextView txtTitle, @NonNull TextView txtTurnOn) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtNoDevice = txtNoDevice;
    this.txtOpen = txtOpen;
    this.txtTitle = txtTitle;
    this.txtTurnOn = txtTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionNotRevokedBleOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionNotRevokedBleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView below runs when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_permission_not_revoked_ble_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionNotRevokedBleOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtDesc;
      // A null result leaves the block before the later four ids are looked up; a non-TextView
      // under this id throws ClassCastException at this assignment.
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNoDevice;
      TextView txtNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDevice == null) {
        break missingId;
      }

      id = R.id.txtOpen;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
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

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new PopupPermissionNotRevokedBleOffBinding((LinearLayout) rootView, txtDesc,
          txtNoDevice, txtOpen, txtTitle, txtTurnOn);
    }
    // Example: with txtDesc present and txtNoDevice missing, the second check breaks, and id holds
    // R.id.txtNoDevice for the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
