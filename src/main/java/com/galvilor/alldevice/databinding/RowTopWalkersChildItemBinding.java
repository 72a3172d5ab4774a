/*
 * Wraps a top-walkers ranking row: a LinearLayout root with two RoundedImageViews, a nested
 * llTopWalkers layout, an indicator ImageView, a RectangleProgressbar and four CustomTextViews.
 * inflate creates the row and passes it to bind. bind looks up nine children by id in declaration
 * order and reuses the root itself as llYouMain. An instance is built only when every lookup
 * succeeds; otherwise the first missing id is reported by resource name.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowTopWalkersChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView imgAddFriend;

  /**
   * Found by id beneath the root, so it is a different layout from llYouMain.
   */
  @NonNull
  public final LinearLayout llTopWalkers;

  /**
   * The root view itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llYouMain;

  @NonNull
  public final ImageView loggedUserIndicator;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final CustomTextView txtRank;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtViewName;

  @NonNull
  public final CustomTextView txtViewStatsType;

  /**
   * Private; only bind constructs it, once all nine lookups have succeeded.
   */
  private RowTopWalkersChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull RoundedImageView imgAddFriend,
      @NonNull LinearLayout llTopWalkers, @NonNull LinearLayout llYouMain,
      @NonNull ImageView loggedUserIndicator, @NonNull RectangleProgressbar stepsProgress,
      @NonNull CustomTextView txtRank, @NonNull CustomTextView txtSteps,
      @NonNull CustomTextView txtViewName, @NonNull CustomTextView txtViewStatsType) {
    this.rootView = rootView;
    this.image = image;
    this.imgAddFriend = imgAddFriend;
    this.llTopWalkers = llTopWalkers;
    this.llYouMain = llYouMain;
    this.loggedUserIndicator = loggedUserIndicator;
    this.stepsProgress = stepsProgress;
    this.txtRank = txtRank;
    this.txtSteps = txtSteps;
    this.txtViewName = txtViewName;
    this.txtViewStatsType = txtViewStatsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTopWalkersChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopWalkersChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets layout params for that
    // parent. Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_top_walkers_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTopWalkersChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here and skips the return, so control reaches the throw with id
    // naming the view that was absent.
    missingId: {
      // Order matters for error reporting. If image and txtRank are both missing, id stops at
      // image, and only image is named.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      RoundedImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFriend == null) {
        break missingId;
      }

      id = R.id.llTopWalkers;
      LinearLayout llTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (llTopWalkers == null) {
        break missingId;
      }

      // Taken from the root without any lookup, so id keeps the llTopWalkers value. If the root is
      // not a LinearLayout, this cast throws ClassCastException before the remaining lookups run.
      LinearLayout llYouMain = (LinearLayout) rootView;

      id = R.id.loggedUserIndicator;
      ImageView loggedUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtRank;
      CustomTextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtViewName;
      CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      id = R.id.txtViewStatsType;
      CustomTextView txtViewStatsType = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStatsType == null) {
        break missingId;
      }

      // All children are present here, and the root was already cast once above, so this cast
      // cannot fail.
      return new RowTopWalkersChildItemBinding((LinearLayout) rootView, image, imgAddFriend,
          llTopWalkers, llYouMain, loggedUserIndicator, stepsProgress, txtRank, txtSteps,
          txtViewName, txtViewStatsType);
    }
    // getResourceName expands the failing numeric id into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, so a caller never receives a binding whose fields could be
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
