/*
 * Holds typed references to the views of the map_member_chip_view_no_delete layout: the root
 * LinearLayout, also exposed as content, and one TextView with the platform id text1. inflate
 * builds the tree and hands it to bind. bind makes the single lookup and returns a binding or
 * throws.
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

public final class MapMemberChipViewNoDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView text1;

  private MapMemberChipViewNoDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView text1) {
    this.rootView = rootView;
    this.content = content;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMemberChipViewNoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMemberChipViewNoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. When attachToParent is true, the root
    // is added below and a null parent throws there.
    View root = inflater.inflate(R.layout.map_member_chip_view_no_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMemberChipViewNoDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is reused as content without a lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before id is assigned.
      LinearLayout content = (LinearLayout) rootView;

      // This is the only lookup, so any missing-view exception from this method names the
      // framework id, as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Both layout arguments are the same root object.
      return new MapMemberChipViewNoDeleteBinding((LinearLayout) rootView, content, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
