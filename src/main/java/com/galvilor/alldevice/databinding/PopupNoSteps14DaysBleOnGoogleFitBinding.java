/*
 * Gives direct access to six text views of the popup_no_steps_14_days_ble_on_google_fit layout
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up every required id
 * in the order the fields are declared. It throws on the first id it cannot find rather than
 * returning a partly filled object. The fields are public and final, so callers read the views
 * straight from the binding once it exists.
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

public final class PopupNoSteps14DaysBleOnGoogleFitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devicehaspermission;

  @NonNull
  public final TextView trackerConnectedToDevice;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDisconnect;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWShasPermission;

  private PopupNoSteps14DaysBleOnGoogleFitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView devicehaspermission, @NonNull TextView trackerConnectedToDevice,
      @NonNull TextView txtDesc, @NonNull TextView txtDisconnect, @NonNull TextView txtTitle,
      @NonNull TextView txtWShasPermission) {
    this.rootView = rootView;
    this.devicehaspermission = devicehaspermission;
    this.trackerConnectedToDevice = trackerConnectedToDevice;
    this.txtDesc = txtDesc;
    this.txtDisconnect = txtDisconnect;
    this.txtTitle = txtTitle;
    this.txtWShasPermission = txtWShasPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoSteps14DaysBleOnGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes, and the root is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoSteps14DaysBleOnGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; calling with a null parent and
    // attachToParent true reaches parent.addView on null, so that pairing must not be used.
    View root = inflater.inflate(R.layout.popup_no_steps_14_days_ble_on_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoSteps14DaysBleOnGoogleFitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.devicehaspermission;
      // The result is null if the id is absent under rootView, and is cast to TextView on
      // assignment, so a view of another class with this id fails with ClassCastException instead.
      TextView devicehaspermission = ViewBindings.findChildViewById(rootView, id);
      if (devicehaspermission == null) {
        break missingId;
      }

      id = R.id.trackerConnectedToDevice;
      TextView trackerConnectedToDevice = ViewBindings.findChildViewById(rootView, id);
      if (trackerConnectedToDevice == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDisconnect;
      TextView txtDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnect == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWShasPermission;
      TextView txtWShasPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtWShasPermission == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so every field of the new object is
      // set; the cast requires the root to be a LinearLayout.
      return new PopupNoSteps14DaysBleOnGoogleFitBinding((LinearLayout) rootView, devicehaspermission,
          trackerConnectedToDevice, txtDesc, txtDisconnect, txtTitle, txtWShasPermission);
    }
    // If both txtDesc and txtTitle are missing, id still holds R.id.txtDesc here, because the
    // block was left at that check before txtTitle was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
