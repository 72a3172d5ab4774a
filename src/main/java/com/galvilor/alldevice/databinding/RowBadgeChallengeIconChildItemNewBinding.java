/*
 * Binds the row_badge_challenge_icon_child_item_new layout with the same three views and lookup
 * order as RowBadgeChallengeIconChildItemBinding: imgBadge, rlCount and txtCount under a
 * RelativeLayout root. inflate creates the tree and bind resolves the views, so every returned
 * binding holds non-null references to all three.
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
import com.galvilor.alldevice.views.CustomTextView;

public final class RowBadgeChallengeIconChildItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final CustomTextView txtCount;

  private RowBadgeChallengeIconChildItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBadge, @NonNull RelativeLayout rlCount,
      @NonNull CustomTextView txtCount) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.rlCount = rlCount;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, which leaves the root without
   * container-derived layout parameters.
   */
  @NonNull
  public static RowBadgeChallengeIconChildItemNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBadgeChallengeIconChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; attachToParent is handled by the code below.
    View root = inflater.inflate(R.layout.row_badge_challenge_icon_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBadgeChallengeIconChildItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent the first in this order,
      // imgBadge, is the one reported.
      id = R.id.imgBadge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown instead of
      // the missing-view error.
      return new RowBadgeChallengeIconChildItemNewBinding((RelativeLayout) rootView, imgBadge,
          rlCount, txtCount);
    }
    // For example, with rlCount absent, id is R.id.rlCount and the message ends with that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
