/*
 * Binds the layout_connect_device_screen view tree and keeps typed references to its LinearLayout
 * root, a sync CustomButton, a submenu ListView and a message CustomTextView. Both inflate
 * overloads delegate to bind. bind looks up the three children in field order and throws on the
 * first one missing, so every field of a returned binding is non-null.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutConnectDeviceScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnSyncSummary;

  @NonNull
  public final ListView listSubMenu;

  @NonNull
  public final CustomTextView txtMaxStepsAppMsg;

  private LayoutConnectDeviceScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnSyncSummary, @NonNull ListView listSubMenu,
      @NonNull CustomTextView txtMaxStepsAppMsg) {
    this.rootView = rootView;
    this.btnSyncSummary = btnSyncSummary;
    this.listSubMenu = listSubMenu;
    this.txtMaxStepsAppMsg = txtMaxStepsAppMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectDeviceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectDeviceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, and the root is attached only through the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connect_device_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectDeviceScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks on null, which jumps past the return to the error
    // path with id naming the missing view.
    missingId: {
      id = R.id.btnSyncSummary;
      CustomButton btnSyncSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSummary == null) {
        break missingId;
      }

      id = R.id.listSubMenu;
      ListView listSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (listSubMenu == null) {
        break missingId;
      }

      id = R.id.txtMaxStepsAppMsg;
      CustomTextView txtMaxStepsAppMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxStepsAppMsg == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root cast throws ClassCastException
      // if the bound view is not a LinearLayout.
      return new LayoutConnectDeviceScreenBinding((LinearLayout) rootView, btnSyncSummary,
          listSubMenu, txtMaxStepsAppMsg);
    }
    // Example: a tree with btnSyncSummary and listSubMenu but no txtMaxStepsAppMsg leaves id at
    // R.id.txtMaxStepsAppMsg, and that full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
