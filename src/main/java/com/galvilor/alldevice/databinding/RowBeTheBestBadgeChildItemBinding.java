/*
 * Binds the row_be_the_best_badge_child_item layout, a RelativeLayout root with one image view.
 * bind looks that image up and returns a binding holding it, or throws a NullPointerException
 * naming the image when it is not found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class RowBeTheBestBadgeChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDestination;

  private RowBeTheBestBadgeChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDestination) {
    this.rootView = rootView;
    this.imgDestination = imgDestination;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static RowBeTheBestBadgeChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeTheBestBadgeChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching depends on attachToParent below.
    View root = inflater.inflate(R.layout.row_be_the_best_badge_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBeTheBestBadgeChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break skips the return and reaches the throw after the block.
    missingId: {
      id = R.id.imgDestination;
      ImageView imgDestination = ViewBindings.findChildViewById(rootView, id);
      if (imgDestination == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new RowBeTheBestBadgeChildItemBinding((RelativeLayout) rootView, imgDestination);
    }
    // With only imgDestination looked up, id here always equals R.id.imgDestination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
