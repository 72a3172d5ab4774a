/*
 * Holds typed references to the views of the map_member_chip_view layout. These are the root
 * LinearLayout, also exposed as content, a close ImageView, and a TextView that uses the platform
 * id text1. inflate creates the tree and calls bind. bind resolves the two child views and either
 * returns a binding or throws naming the first view that is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class MapMemberChipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView text1;

  private MapMemberChipViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView imgClose, @NonNull TextView text1) {
    this.rootView = rootView;
    this.content = content;
    this.imgClose = imgClose;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMemberChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMemberChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params, while attaching, if asked
    // for, is done separately below.
    View root = inflater.inflate(R.layout.map_member_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMemberChipViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // content is the root itself. This cast runs before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before id is set.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // android.R.id.text1 is a framework id, so if this view is missing, getResourceName gives
      // android:id/text1 rather than a name in the app package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Only reached after both lookups succeed. content and rootView are the same object.
      return new MapMemberChipViewBinding((LinearLayout) rootView, content, imgClose, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
