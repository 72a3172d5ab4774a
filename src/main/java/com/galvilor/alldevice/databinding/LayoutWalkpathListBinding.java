/*
 * Exposes the single RecyclerView of layout_walkpath_list as a typed field under a LinearLayout
 * root. inflate builds the tree and calls bind, which looks up rvWalkPath by id and, when it is
 * absent, throws a NullPointerException carrying that id's resource name.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutWalkpathListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWalkPath;

  private LayoutWalkpathListBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView rvWalkPath) {
    this.rootView = rootView;
    this.rvWalkPath = rvWalkPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkpathListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkpathListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is attached by addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_walkpath_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkpathListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvWalkPath;
      RecyclerView rvWalkPath = ViewBindings.findChildViewById(rootView, id);
      if (rvWalkPath == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; finding the list alone is not enough.
      return new LayoutWalkpathListBinding((LinearLayout) rootView, rvWalkPath);
    }
    // Only one lookup exists, so id is R.id.rvWalkPath whenever this runs, giving "Missing
    // required view with ID: com.galvilor.alldevice:id/rvWalkPath".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
