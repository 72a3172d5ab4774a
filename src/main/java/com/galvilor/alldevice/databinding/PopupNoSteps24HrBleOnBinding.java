/*
 * Maps the popup_no_steps_24_hr_ble_on layout onto typed fields: four text views and a check box
 * under a LinearLayout root. Both inflate overloads lead to bind, which checks the five ids in
 * declaration order. bind either returns a complete binding or throws, naming the first id it
 * failed on.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupNoSteps24HrBleOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtTitle;

  /**
   * The only field typed CheckBox, so checked state is available directly; assigning a different
   * view class with this id fails in bind.
   */
  @NonNull
  public final CheckBox txtWarn;

  private PopupNoSteps24HrBleOnBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClose,
      @NonNull TextView txtDesc, @NonNull TextView txtOpen, @NonNull TextView txtTitle,
      @NonNull CheckBox txtWarn) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtOpen = txtOpen;
    this.txtTitle = txtTitle;
    this.txtWarn = txtWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoSteps24HrBleOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not applied, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoSteps24HrBleOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; adding to parent happens in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_no_steps_24_hr_ble_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoSteps24HrBleOnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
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

      id = R.id.txtWarn;
      CheckBox txtWarn = ViewBindings.findChildViewById(rootView, id);
      if (txtWarn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupNoSteps24HrBleOnBinding((LinearLayout) rootView, txtClose, txtDesc, txtOpen,
          txtTitle, txtWarn);
    }
    // id holds the last id assigned before the break, which is the first one whose lookup returned
    // null; if txtOpen is missing, txtTitle and txtWarn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
