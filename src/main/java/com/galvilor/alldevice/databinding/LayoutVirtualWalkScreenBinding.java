/*
 * Wraps layout_virtual_walk_screen, a LinearLayout root holding one ListView, so callers get the
 * list as a typed field. inflate builds the tree and calls bind, which looks up the list by id and
 * throws a NullPointerException naming that id when it is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutVirtualWalkScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listVirtualWalk;

  private LayoutVirtualWalkScreenBinding(@NonNull LinearLayout rootView,
                                         @NonNull ListView listVirtualWalk) {
    this.rootView = rootView;
    this.listVirtualWalk = listVirtualWalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualWalkScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualWalkScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root; attaching waits for addView below, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_virtual_walk_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVirtualWalkScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.listVirtualWalk;
      ListView listVirtualWalk = ViewBindings.findChildViewById(rootView, id);
      if (listVirtualWalk == null) {
        break missingId;
      }

      // Reached only with the list found; the cast still needs a LinearLayout root.
      return new LayoutVirtualWalkScreenBinding((LinearLayout) rootView, listVirtualWalk);
    }
    // With a single lookup, id here is always R.id.listVirtualWalk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
