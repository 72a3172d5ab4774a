/*
 * Holds typed references to nine views found under the row_device_model_child_item layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or hand an already inflated root straight to bind. bind
 * looks up each view once, so later code reads the public fields without searching again. If any
 * view is absent, bind throws a NullPointerException naming the first absent id, and no partly
 * filled object is returned.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowDeviceModelChildItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView connectStatus;

  @NonNull
  public final CustomTextView devicename;

  @NonNull
  public final FrameLayout flDeviceState;

  @NonNull
  public final AppCompatImageView imgConnect;

  @NonNull
  public final AppCompatImageView imgStepUpdate;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final RelativeLayout rlconnection;

  @NonNull
  public final CustomTextView txtLastSyncTime;

  @NonNull
  public final AppCompatTextView txtStepUpdates;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor itself only stores them.
   */
  private RowDeviceModelChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView connectStatus, @NonNull CustomTextView devicename,
      @NonNull FrameLayout flDeviceState, @NonNull AppCompatImageView imgConnect,
      @NonNull AppCompatImageView imgStepUpdate, @NonNull LinearLayout llDevice,
      @NonNull RelativeLayout rlconnection, @NonNull CustomTextView txtLastSyncTime,
      @NonNull AppCompatTextView txtStepUpdates) {
    this.rootView = rootView;
    this.connectStatus = connectStatus;
    this.devicename = devicename;
    this.flDeviceState = flDeviceState;
    this.imgConnect = imgConnect;
    this.imgStepUpdate = imgStepUpdate;
    this.llDevice = llDevice;
    this.rlconnection = rlconnection;
    this.txtLastSyncTime = txtLastSyncTime;
    this.txtStepUpdates = txtStepUpdates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeviceModelChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeviceModelChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.row_device_model_child_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeviceModelChildItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and each break leaves id at the value of the failed lookup.
    // For example, if both devicename and txtStepUpdates are absent, the message names devicename,
    // the earlier one. Reaching the return means all nine were found.
    missingId: {
      id = R.id.connectStatus;
      CustomTextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.devicename;
      CustomTextView devicename = ViewBindings.findChildViewById(rootView, id);
      if (devicename == null) {
        break missingId;
      }

      id = R.id.flDeviceState;
      FrameLayout flDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceState == null) {
        break missingId;
      }

      id = R.id.imgConnect;
      AppCompatImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.imgStepUpdate;
      AppCompatImageView imgStepUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgStepUpdate == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.rlconnection;
      RelativeLayout rlconnection = ViewBindings.findChildViewById(rootView, id);
      if (rlconnection == null) {
        break missingId;
      }

      id = R.id.txtLastSyncTime;
      CustomTextView txtLastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncTime == null) {
        break missingId;
      }

      id = R.id.txtStepUpdates;
      AppCompatTextView txtStepUpdates = ViewBindings.findChildViewById(rootView, id);
      if (txtStepUpdates == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a LinearLayout, even when
      // every child was found.
      return new RowDeviceModelChildItemBinding((LinearLayout) rootView, connectStatus, devicename,
          flDeviceState, imgConnect, imgStepUpdate, llDevice, rlconnection, txtLastSyncTime,
          txtStepUpdates);
    }
    // Only reached by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
