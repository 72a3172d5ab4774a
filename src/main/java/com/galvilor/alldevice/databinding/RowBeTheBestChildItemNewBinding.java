/*
 * Binds the views of the row_be_the_best_child_item_new layout, whose root is also a ScrollView.
 * It follows the same inflate-then-bind path: inflate creates the tree and bind finds each
 * required child by id in a fixed order, throwing with the first missing id's name. One child,
 * llTop, is not stored as a plain view. It is found as a View and wrapped in a
 * LayoutChallengeTitleBinding, so its inner views are reached through that nested binding. The
 * fields are final and filled only by the private constructor, which bind calls once every lookup
 * has succeeded.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

/**
 * Instances can only be obtained from inflate or bind. Every field, including the nested llTop
 * binding, is non-null.
 */
public final class RowBeTheBestChildItemNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ScrollView to match the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final RoundedImageView ivTeamOne;

  @NonNull
  public final ImageView ivTeamOneSteps;

  @NonNull
  public final RoundedImageView ivTeamThree;

  @NonNull
  public final ImageView ivTeamThreeSteps;

  @NonNull
  public final RoundedImageView ivTeamTwo;

  @NonNull
  public final ImageView ivTeamTwoSteps;

  @NonNull
  public final ImageView ivTrophyTeamOne;

  @NonNull
  public final ImageView ivTrophyTeamThree;

  @NonNull
  public final ImageView ivTrophyTeamTwo;

  /**
   * A nested binding rather than a view. Code that needs the included layout's views goes through
   * this object, not through findViewById on the root.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  /**
   * The rl, iv, tv and txt team fields repeat for the suffixes One, Two and Three. Two exceptions:
   * viewTeamOne and viewTeamTwo have no Three counterpart, and txtStepsToWin stands alone.
   */
  @NonNull
  public final RelativeLayout rlTeamOne;

  @NonNull
  public final RelativeLayout rlTeamThree;

  @NonNull
  public final RelativeLayout rlTeamTwo;

  @NonNull
  public final CustomTextView tvTeamOneSteps;

  @NonNull
  public final CustomTextView tvTeamThreeSteps;

  @NonNull
  public final CustomTextView tvTeamTwoSteps;

  @NonNull
  public final CustomTextView txtStepsToWin;

  @NonNull
  public final CustomTextView txtTeamOne;

  @NonNull
  public final CustomTextView txtTeamThree;

  @NonNull
  public final CustomTextView txtTeamTwo;

  @NonNull
  public final ImageView viewTeamOne;

  @NonNull
  public final ImageView viewTeamTwo;

  /**
   * Called only from bind, after every view and the nested binding have been obtained.
   */
  private RowBeTheBestChildItemNewBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imgRank, @NonNull RoundedImageView ivTeamOne,
      @NonNull ImageView ivTeamOneSteps, @NonNull RoundedImageView ivTeamThree,
      @NonNull ImageView ivTeamThreeSteps, @NonNull RoundedImageView ivTeamTwo,
      @NonNull ImageView ivTeamTwoSteps, @NonNull ImageView ivTrophyTeamOne,
      @NonNull ImageView ivTrophyTeamThree, @NonNull ImageView ivTrophyTeamTwo,
      @NonNull LayoutChallengeTitleBinding llTop, @NonNull RelativeLayout rlTeamOne,
      @NonNull RelativeLayout rlTeamThree, @NonNull RelativeLayout rlTeamTwo,
      @NonNull CustomTextView tvTeamOneSteps, @NonNull CustomTextView tvTeamThreeSteps,
      @NonNull CustomTextView tvTeamTwoSteps, @NonNull CustomTextView txtStepsToWin,
      @NonNull CustomTextView txtTeamOne, @NonNull CustomTextView txtTeamThree,
      @NonNull CustomTextView txtTeamTwo, @NonNull ImageView viewTeamOne,
      @NonNull ImageView viewTeamTwo) {
    // Plain one-to-one copies of the parameters into the fields of the same name.
    this.rootView = rootView;
    this.imgRank = imgRank;
    this.ivTeamOne = ivTeamOne;
    this.ivTeamOneSteps = ivTeamOneSteps;
    this.ivTeamThree = ivTeamThree;
    this.ivTeamThreeSteps = ivTeamThreeSteps;
    this.ivTeamTwo = ivTeamTwo;
    this.ivTeamTwoSteps = ivTeamTwoSteps;
    this.ivTrophyTeamOne = ivTrophyTeamOne;
    this.ivTrophyTeamThree = ivTrophyTeamThree;
    this.ivTrophyTeamTwo = ivTrophyTeamTwo;
    this.llTop = llTop;
    this.rlTeamOne = rlTeamOne;
    this.rlTeamThree = rlTeamThree;
    this.rlTeamTwo = rlTeamTwo;
    this.tvTeamOneSteps = tvTeamOneSteps;
    this.tvTeamThreeSteps = tvTeamThreeSteps;
    this.tvTeamTwoSteps = tvTeamTwoSteps;
    this.txtStepsToWin = txtStepsToWin;
    this.txtTeamOne = txtTeamOne;
    this.txtTeamThree = txtTeamThree;
    this.txtTeamTwo = txtTeamTwo;
    this.viewTeamOne = viewTeamOne;
    this.viewTeamTwo = viewTeamTwo;
  }

  /**
   * Returns the same ScrollView passed to the constructor, narrowed from ViewBinding's View type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not resolved, and the caller must
   * attach the returned view.
   */
  @NonNull
  public static RowBeTheBestChildItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeTheBestChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's ScrollView itself. Attaching
    // to the parent, if requested, is done separately just below, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.row_be_the_best_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. The lookups only read the tree, and the single write is the
   * creation of the nested binding for llTop.
   */
  @NonNull
  public static RowBeTheBestChildItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the failed lookup and drops through to the throw
    // after it.
    missingId: {
      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.ivTeamOne;
      RoundedImageView ivTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamOne == null) {
        break missingId;
      }

      id = R.id.ivTeamOneSteps;
      ImageView ivTeamOneSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamOneSteps == null) {
        break missingId;
      }

      id = R.id.ivTeamThree;
      RoundedImageView ivTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamThree == null) {
        break missingId;
      }

      id = R.id.ivTeamThreeSteps;
      ImageView ivTeamThreeSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamThreeSteps == null) {
        break missingId;
      }

      id = R.id.ivTeamTwo;
      RoundedImageView ivTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamTwo == null) {
        break missingId;
      }

      id = R.id.ivTeamTwoSteps;
      ImageView ivTeamTwoSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamTwoSteps == null) {
        break missingId;
      }

      id = R.id.ivTrophyTeamOne;
      ImageView ivTrophyTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophyTeamOne == null) {
        break missingId;
      }

      id = R.id.ivTrophyTeamThree;
      ImageView ivTrophyTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophyTeamThree == null) {
        break missingId;
      }

      id = R.id.ivTrophyTeamTwo;
      ImageView ivTrophyTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophyTeamTwo == null) {
        break missingId;
      }

      // llTop is fetched as a plain View, since it is handed straight to the nested binding's bind
      // rather than used as a particular widget class.
      id = R.id.llTop;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Only the absence of llTop itself is caught by this block. Whatever the nested bind does
      // with the included layout's children happens inside that call, before the remaining lookups
      // run.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.rlTeamOne;
      RelativeLayout rlTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamOne == null) {
        break missingId;
      }

      id = R.id.rlTeamThree;
      RelativeLayout rlTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamThree == null) {
        break missingId;
      }

      id = R.id.rlTeamTwo;
      RelativeLayout rlTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamTwo == null) {
        break missingId;
      }

      id = R.id.tvTeamOneSteps;
      CustomTextView tvTeamOneSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOneSteps == null) {
        break missingId;
      }

      id = R.id.tvTeamThreeSteps;
      CustomTextView tvTeamThreeSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamThreeSteps == null) {
        break missingId;
      }

      id = R.id.tvTeamTwoSteps;
      CustomTextView tvTeamTwoSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTwoSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsToWin;
      CustomTextView txtStepsToWin = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsToWin == null) {
        break missingId;
      }

      id = R.id.txtTeamOne;
      CustomTextView txtTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamOne == null) {
        break missingId;
      }

      id = R.id.txtTeamThree;
      CustomTextView txtTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamThree == null) {
        break missingId;
      }

      id = R.id.txtTeamTwo;
      CustomTextView txtTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamTwo == null) {
        break missingId;
      }

      // For example, if every view up to viewTeamOne is found but viewTeamOne is not, id equals
      // R.id.viewTeamOne at the break. viewTeamTwo is then never looked up.
      id = R.id.viewTeamOne;
      ImageView viewTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (viewTeamOne == null) {
        break missingId;
      }

      id = R.id.viewTeamTwo;
      ImageView viewTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTeamTwo == null) {
        break missingId;
      }

      // Reached only when all lookups have passed. The cast here is the one point that requires
      // the root to be a ScrollView.
      return new RowBeTheBestChildItemNewBinding((ScrollView) rootView, imgRank, ivTeamOne,
          ivTeamOneSteps, ivTeamThree, ivTeamThreeSteps, ivTeamTwo, ivTeamTwoSteps, ivTrophyTeamOne,
          ivTrophyTeamThree, ivTrophyTeamTwo, binding_llTop, rlTeamOne, rlTeamThree, rlTeamTwo,
          tvTeamOneSteps, tvTeamThreeSteps, tvTeamTwoSteps, txtStepsToWin, txtTeamOne,
          txtTeamThree, txtTeamTwo, viewTeamOne, viewTeamTwo);
    }
    // Builds the message from the resource name of the id that failed. The exception replaces a
    // null return, so a partial binding is never handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
