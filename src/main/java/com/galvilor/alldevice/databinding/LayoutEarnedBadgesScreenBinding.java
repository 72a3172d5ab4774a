/*
 * Binds layout_earned_badges_screen, whose root is a CustomScrollView holding a LinearLayout,
 * llBadgesRoot; inflate builds the tree and bind fills the final fields. Only llBadgesRoot is
 * looked up by id; mainScroll is the root view itself, so mainScroll and getRoot() return the same
 * object.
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
import com.galvilor.alldevice.views.CustomScrollView;

public final class LayoutEarnedBadgesScreenBinding implements ViewBinding {
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final LinearLayout llBadgesRoot;

  @NonNull
  public final CustomScrollView mainScroll;

  private LayoutEarnedBadgesScreenBinding(@NonNull CustomScrollView rootView,
      @NonNull LinearLayout llBadgesRoot, @NonNull CustomScrollView mainScroll) {
    this.rootView = rootView;
    this.llBadgesRoot = llBadgesRoot;
    this.mainScroll = mainScroll;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEarnedBadgesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarnedBadgesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the caller must pass a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_earned_badges_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnedBadgesScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llBadgesRoot;
      LinearLayout llBadgesRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBadgesRoot == null) {
        break missingId;
      }

      // No lookup: the root itself is used, and the cast throws ClassCastException if the layout's
      // root is not a CustomScrollView.
      CustomScrollView mainScroll = (CustomScrollView) rootView;

      return new LayoutEarnedBadgesScreenBinding((CustomScrollView) rootView, llBadgesRoot,
          mainScroll);
    }
    // Reachable only when llBadgesRoot is missing, so that is the one name the message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
