/*
 * Binds the challenge update carousel layout: a ConstraintLayout root holding a frame, an image, a
 * nested ConstraintLayout, two linear containers and a text view. A caller inflates the layout
 * through either inflate method or binds an existing tree. Both paths end in bind, which resolves
 * all six children by id and throws if any is absent. The fields are final and are assigned once,
 * in the private constructor.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutCarouselChallengeUpdateBinding implements ViewBinding {
  /**
   * The outer root; it is different from layoutCommon, which is a nested ConstraintLayout found by
   * its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMonthDate;

  @NonNull
  public final AppCompatImageView imgChallenge;

  @NonNull
  public final ConstraintLayout layoutCommon;

  @NonNull
  public final LinearLayout llyChallenge;

  @NonNull
  public final LinearLayout llyChallengeNew;

  @NonNull
  public final CustomTextView txtChallengeName;

  /**
   * Only bind calls this, and only after all six lookups have succeeded.
   */
  private LayoutCarouselChallengeUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMonthDate, @NonNull AppCompatImageView imgChallenge,
      @NonNull ConstraintLayout layoutCommon, @NonNull LinearLayout llyChallenge,
      @NonNull LinearLayout llyChallengeNew, @NonNull CustomTextView txtChallengeName) {
    this.rootView = rootView;
    this.flMonthDate = flMonthDate;
    this.imgChallenge = imgChallenge;
    this.layoutCommon = layoutCommon;
    this.llyChallenge = llyChallenge;
    this.llyChallengeNew = llyChallengeNew;
    this.txtChallengeName = txtChallengeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselChallengeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselChallengeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_carousel_challenge_update, parent, false);
    // Calls addView directly, so attachToParent set to true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselChallengeUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups follow declaration order and stop at the first miss. For example, if flMonthDate,
    // imgChallenge and layoutCommon are found but llyChallenge is not, id ends as
    // R.id.llyChallenge and the last two views are never looked up.
    missingId: {
      id = R.id.flMonthDate;
      FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (flMonthDate == null) {
        break missingId;
      }

      id = R.id.imgChallenge;
      AppCompatImageView imgChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.layoutCommon;
      // Must be a ConstraintLayout in the layout; a different view class under this id throws
      // ClassCastException on assignment.
      ConstraintLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.llyChallenge;
      LinearLayout llyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyChallenge == null) {
        break missingId;
      }

      id = R.id.llyChallengeNew;
      LinearLayout llyChallengeNew = ViewBindings.findChildViewById(rootView, id);
      if (llyChallengeNew == null) {
        break missingId;
      }

      id = R.id.txtChallengeName;
      CustomTextView txtChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeName == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutCarouselChallengeUpdateBinding((ConstraintLayout) rootView, flMonthDate,
          imgChallenge, layoutCommon, llyChallenge, llyChallengeNew, txtChallengeName);
    }
    // Maps the missing id to its resource entry name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes binding all-or-nothing: any missing view stops creation, and the message names that
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
