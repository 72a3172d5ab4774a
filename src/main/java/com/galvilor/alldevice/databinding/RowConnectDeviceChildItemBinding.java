/*
 * Wraps the row layout row_connect_device_child_item, exposing its LinearLayout root and nine
 * child views as final fields so callers reach them without their own lookups. Both inflate
 * overloads inflate the layout and pass the new view to bind. bind finds each child by id in a
 * fixed order and calls the private constructor only after all nine lookups succeed. An instance
 * therefore exists only when every child was found; otherwise bind throws and no object is made.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowConnectDeviceChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView connectEmail;

  @NonNull
  public final CustomButton connectStatus;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout llDevice;

  /**
   * Typed as ConstraintLayout, while llDevice is a LinearLayout. If the layout element with this
   * id has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSources;

  @NonNull
  public final ImageView subMenuIcon;

  @NonNull
  public final CustomTextView subMenuName;

  @NonNull
  public final CustomTextView txtLastSyncTime;

  @NonNull
  public final CustomTextView txtSources;

  private RowConnectDeviceChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView connectEmail, @NonNull CustomButton connectStatus,
      @NonNull ImageView imgArrow, @NonNull LinearLayout llDevice,
      @NonNull ConstraintLayout llSources, @NonNull ImageView subMenuIcon,
      @NonNull CustomTextView subMenuName, @NonNull CustomTextView txtLastSyncTime,
      @NonNull CustomTextView txtSources) {
    this.rootView = rootView;
    this.connectEmail = connectEmail;
    this.connectStatus = connectStatus;
    this.imgArrow = imgArrow;
    this.llDevice = llDevice;
    this.llSources = llSources;
    this.subMenuIcon = subMenuIcon;
    this.subMenuName = subMenuName;
    this.txtLastSyncTime = txtLastSyncTime;
    this.txtSources = txtSources;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConnectDeviceChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container; with
    // attachToParent false, the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConnectDeviceChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the row's own root rather
    // than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_connect_device_child_item, parent, false);
    // Attaching happens here instead, so passing true together with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConnectDeviceChildItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connectEmail;
      // findChildViewById searches below rootView, so nested children are found; an absent id
      // gives null rather than an exception.
      CustomTextView connectEmail = ViewBindings.findChildViewById(rootView, id);
      if (connectEmail == null) {
        break missingId;
      }

      id = R.id.connectStatus;
      CustomButton connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llSources;
      ConstraintLayout llSources = ViewBindings.findChildViewById(rootView, id);
      if (llSources == null) {
        break missingId;
      }

      id = R.id.subMenuIcon;
      ImageView subMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (subMenuIcon == null) {
        break missingId;
      }

      id = R.id.subMenuName;
      CustomTextView subMenuName = ViewBindings.findChildViewById(rootView, id);
      if (subMenuName == null) {
        break missingId;
      }

      id = R.id.txtLastSyncTime;
      CustomTextView txtLastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncTime == null) {
        break missingId;
      }

      id = R.id.txtSources;
      CustomTextView txtSources = ViewBindings.findChildViewById(rootView, id);
      if (txtSources == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all children were found.
      return new RowConnectDeviceChildItemBinding((LinearLayout) rootView, connectEmail,
          connectStatus, imgArrow, llDevice, llSources, subMenuIcon, subMenuName, txtLastSyncTime,
          txtSources);
    }
    // id still holds the value set before the failed lookup. For example, if imgArrow is absent,
    // connectEmail and connectStatus are found, id is R.id.imgArrow, and the message ends in
    // id/imgArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
