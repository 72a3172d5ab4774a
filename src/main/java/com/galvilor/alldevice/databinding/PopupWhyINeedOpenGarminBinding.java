/*
 * Holds typed references to the root LinearLayout and four TextViews of one popup layout. Creation
 * always goes through bind: the single-argument inflate delegates to the three-argument one, which
 * inflates, optionally attaches and then calls bind. bind checks each child in a fixed order and
 * stops at the first missing one with an exception naming it.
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

public final class PopupWhyINeedOpenGarminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so no instance can hold a null view; the only caller is bind after all its checks
   * pass.
   */
  private PopupWhyINeedOpenGarminBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBack,
      @NonNull TextView txtDesc, @NonNull TextView txtOpen, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtBack = txtBack;
    this.txtDesc = txtDesc;
    this.txtOpen = txtOpen;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhyINeedOpenGarminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhyINeedOpenGarminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because inflating with attach
    // true would return the parent instead of the layout's root, and bind must see the root.
    View root = inflater.inflate(R.layout.popup_why_i_need_open_garmin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhyINeedOpenGarminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With txtBack found and txtDesc absent, the block exits after the second lookup and the
    // message names txtDesc.
    missingId: {
      id = R.id.txtBack;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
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

      return new PopupWhyINeedOpenGarminBinding((LinearLayout) rootView, txtBack, txtDesc, txtOpen,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
