/*
 * Wraps the popup_no_steps_24_hr_ble_off layout, a LinearLayout holding four text views and one
 * check box. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves the five ids one after another and builds the binding through the private constructor
 * only when all of them are present.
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

public final class PopupNoSteps24HrBleOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTurnOn;

  /**
   * Declared as a CheckBox rather than a TextView, so its checked state can be read and set
   * through this field.
   */
  @NonNull
  public final CheckBox txtWarn;

  private PopupNoSteps24HrBleOffBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClose,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull TextView txtTurnOn,
      @NonNull CheckBox txtWarn) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.txtTurnOn = txtTurnOn;
    this.txtWarn = txtWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoSteps24HrBleOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoSteps24HrBleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_no_steps_24_hr_ble_off, parent, false);
    // Attaching only when asked; with attachToParent true the parent must be non-null, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoSteps24HrBleOffBinding bind(@NonNull View rootView) {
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

      id = R.id.txtWarn;
      // The lookup result is cast to CheckBox on assignment, so a TextView carrying this id would
      // throw ClassCastException rather than yield null.
      CheckBox txtWarn = ViewBindings.findChildViewById(rootView, id);
      if (txtWarn == null) {
        break missingId;
      }

      return new PopupNoSteps24HrBleOffBinding((LinearLayout) rootView, txtClose, txtDesc, txtTitle,
          txtTurnOn, txtWarn);
    }
    // Example: a layout missing only txtTurnOn passes the first three checks and leaves with id
    // equal to R.id.txtTurnOn, whose resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
