/*
 * Binds layout_earned_new_ui_badges_screen into a holder shaped like the badges binding: a
 * CustomScrollView root and one LinearLayout, llBadgesRoot. bind looks up only llBadgesRoot and
 * reuses the root as mainScroll, so both names point at one view. A missing llBadgesRoot ends in a
 * NullPointerException naming its id.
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

public final class LayoutEarnedNewUiBadgesScreenBinding implements ViewBinding {
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final LinearLayout llBadgesRoot;

  @NonNull
  public final CustomScrollView mainScroll;

  private LayoutEarnedNewUiBadgesScreenBinding(@NonNull CustomScrollView rootView,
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
  public static LayoutEarnedNewUiBadgesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarnedNewUiBadgesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachment is asked for, it happens
    // through parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_earned_new_ui_badges_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnedNewUiBadgesScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llBadgesRoot;
      LinearLayout llBadgesRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBadgesRoot == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a CustomScrollView throws ClassCastException here.
      CustomScrollView mainScroll = (CustomScrollView) rootView;

      return new LayoutEarnedNewUiBadgesScreenBinding((CustomScrollView) rootView, llBadgesRoot,
          mainScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
