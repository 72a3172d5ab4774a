/*
 * Binds the row_badge_challenge_icon_child_item layout: a RelativeLayout root with a badge image
 * and a count area, rlCount, holding a count text. bind looks up imgBadge, rlCount and txtCount in
 * that order, stops at the first one not found and throws with its name; otherwise the private
 * constructor sets all three fields.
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

public final class RowBadgeChallengeIconChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final CustomTextView txtCount;

  private RowBadgeChallengeIconChildItemBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static RowBadgeChallengeIconChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBadgeChallengeIconChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only informs layout parameters and the caller's
    // flag decides whether addView runs.
    View root = inflater.inflate(R.layout.row_badge_challenge_icon_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBadgeChallengeIconChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return; completing the block by the return means all
    // three views were found.
    missingId: {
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

      // Reached only when imgBadge and rlCount exist; if txtCount alone is absent, the message
      // names txtCount.
      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new RowBadgeChallengeIconChildItemBinding((RelativeLayout) rootView, imgBadge, rlCount,
          txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
