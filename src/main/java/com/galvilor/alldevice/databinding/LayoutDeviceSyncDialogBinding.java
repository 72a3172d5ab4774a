/*
 * Binds the device sync dialog layout, which has close and sync icons, a device RecyclerView, a
 * help text and a title, all under a LinearLayout root. inflate creates the tree, optionally adds
 * it to a parent, and calls bind. bind looks up the five ids in a fixed order, throws on the first
 * one missing, and otherwise builds the holder whose getRoot returns the same root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutDeviceSyncDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass; a
   * plain ImageView would fail with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgSync;

  /**
   * Only the view is bound here; its adapter and layout manager are left to whoever uses this
   * binding.
   */
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvHelp;

  /**
   * Declared as plain TextView while tvHelp is AppCompatTextView, so this field accepts any
   * TextView subclass but gives callers only the TextView methods.
   */
  @NonNull
  public final TextView tvTitle;

  private LayoutDeviceSyncDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView imgSync,
      @NonNull RecyclerView rvDeviceList, @NonNull AppCompatTextView tvHelp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgSync = imgSync;
    this.rvDeviceList = rvDeviceList;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching happens below and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_sync_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSyncDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run imgClose, imgSync, rvDeviceList, tvHelp and then tvTitle; for example, with
    // only tvHelp absent, the error names tvHelp after three successful lookups.
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSync;
      AppCompatImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all five lookups returned views; the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutDeviceSyncDialogBinding((LinearLayout) rootView, imgClose, imgSync,
          rvDeviceList, tvHelp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports by resource name so a missing id can be matched to the layout file without
    // translating a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
