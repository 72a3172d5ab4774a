/*
 * Wraps the row_add_new_device layout, whose LinearLayout root holds one required text view for
 * the new device name. inflate builds the tree, optionally adds it to a parent and passes it to
 * bind, which throws unless the name view is found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowAddNewDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtNewDeviceName;

  /**
   * Private, so bind is the only way to get an instance, and both fields are set once a lookup has
   * succeeded.
   */
  private RowAddNewDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtNewDeviceName) {
    this.rootView = rootView;
    this.txtNewDeviceName = txtNewDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_add_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddNewDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtNewDeviceName;
      CustomTextView txtNewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtNewDeviceName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new RowAddNewDeviceBinding((LinearLayout) rootView, txtNewDeviceName);
    }
    // With a single lookup, reaching here means txtNewDeviceName was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
