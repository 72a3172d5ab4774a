/*
 * Holds typed references to the views of the layout_home layout so callers can reach them without
 * repeated id lookups. Instances come only from bind, which is called directly or through either
 * inflate overload. inflate builds the view tree from the layout resource, and bind walks a fixed
 * list of ids beneath the root, failing on the first one that is absent. Every reference is final
 * and set once in the private constructor. The carousel child is wrapped in its own binding object
 * rather than held as a plain View.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomRecyclerView;

public final class LayoutHomeBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBtnLeft;

  @NonNull
  public final ImageView imgBtnRight;

  @NonNull
  public final ImageView imgCorporateLogo;

  @NonNull
  public final LinearLayout llcatAll;

  @NonNull
  public final LinearLayout llyCateOne;

  @NonNull
  public final LinearLayout llyCateSecond;

  @NonNull
  public final LinearLayout llyCateThree;

  @NonNull
  public final LinearLayout llyDotIndicatorOne;

  @NonNull
  public final LinearLayout llyDotIndicatorSecond;

  @NonNull
  public final LinearLayout llyDotIndicatorThree;

  @NonNull
  public final LinearLayout llyHome;

  @NonNull
  public final CustomRecyclerView rcvCateOne;

  @NonNull
  public final CustomRecyclerView rcvCateSecond;

  @NonNull
  public final CustomRecyclerView rcvCateThree;

  @NonNull
  public final TextView txtCategorySecondTitle;

  @NonNull
  public final TextView txtCategoryThirdTitle;

  @NonNull
  public final AppCompatTextView txtCategoryTitle;

  @NonNull
  public final AppCompatTextView txtSeeAll;

  @NonNull
  public final TextView txtSeeAllSecond;

  @NonNull
  public final TextView txtSeeAllThird;

  /**
   * Not a View but the binding built over the included carousel view, so its inner children are
   * reached through this object.
   */
  @NonNull
  public final LayoutCarouselWithOutTitleBinding viewMainCaroussel;

  @NonNull
  public final ViewPager2 vpArcStep;

  private LayoutHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBtnLeft,
      @NonNull ImageView imgBtnRight, @NonNull ImageView imgCorporateLogo,
      @NonNull LinearLayout llcatAll, @NonNull LinearLayout llyCateOne,
      @NonNull LinearLayout llyCateSecond, @NonNull LinearLayout llyCateThree,
      @NonNull LinearLayout llyDotIndicatorOne, @NonNull LinearLayout llyDotIndicatorSecond,
      @NonNull LinearLayout llyDotIndicatorThree, @NonNull LinearLayout llyHome,
      @NonNull CustomRecyclerView rcvCateOne, @NonNull CustomRecyclerView rcvCateSecond,
      @NonNull CustomRecyclerView rcvCateThree, @NonNull TextView txtCategorySecondTitle,
      @NonNull TextView txtCategoryThirdTitle, @NonNull AppCompatTextView txtCategoryTitle,
      @NonNull AppCompatTextView txtSeeAll, @NonNull TextView txtSeeAllSecond,
      @NonNull TextView txtSeeAllThird, @NonNull LayoutCarouselWithOutTitleBinding viewMainCaroussel,
      @NonNull ViewPager2 vpArcStep) {
    this.rootView = rootView;
    this.imgBtnLeft = imgBtnLeft;
    this.imgBtnRight = imgBtnRight;
    this.imgCorporateLogo = imgCorporateLogo;
    this.llcatAll = llcatAll;
    this.llyCateOne = llyCateOne;
    this.llyCateSecond = llyCateSecond;
    this.llyCateThree = llyCateThree;
    this.llyDotIndicatorOne = llyDotIndicatorOne;
    this.llyDotIndicatorSecond = llyDotIndicatorSecond;
    this.llyDotIndicatorThree = llyDotIndicatorThree;
    this.llyHome = llyHome;
    this.rcvCateOne = rcvCateOne;
    this.rcvCateSecond = rcvCateSecond;
    this.rcvCateThree = rcvCateThree;
    this.txtCategorySecondTitle = txtCategorySecondTitle;
    this.txtCategoryThirdTitle = txtCategoryThirdTitle;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtSeeAll = txtSeeAll;
    this.txtSeeAllSecond = txtSeeAllSecond;
    this.txtSeeAllThird = txtSeeAllThird;
    this.viewMainCaroussel = viewMainCaroussel;
    this.vpArcStep = vpArcStep;
  }

  /**
   * Returns the same ConstraintLayout object bind received, narrowed from the View type the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout_ attributes give no LayoutParams until it is added somewhere.
   */
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; attaching is left to addView below, so both paths end in the
    // same bind call.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails and control leaves the block it still
    // holds the id that was not found.
    int id;
    // Any break out of this labeled block skips the constructor and lands on the error path after
    // it; reaching the return means all lookups succeeded. Lookups run in the listed order, so
    // only the first absent view is reported, even when several are missing.
    missingId: {
      id = R.id.imgBtnLeft;
      // ViewBindings.findChildViewById searches beneath rootView rather than rootView itself, and
      // the assignment relies on the layout using an ImageView for this id; a mismatched type
      // fails at runtime with ClassCastException.
      ImageView imgBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLeft == null) {
        break missingId;
      }

      id = R.id.imgBtnRight;
      ImageView imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.imgCorporateLogo;
      ImageView imgCorporateLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCorporateLogo == null) {
        break missingId;
      }

      id = R.id.llcatAll;
      LinearLayout llcatAll = ViewBindings.findChildViewById(rootView, id);
      if (llcatAll == null) {
        break missingId;
      }

      id = R.id.llyCateOne;
      LinearLayout llyCateOne = ViewBindings.findChildViewById(rootView, id);
      if (llyCateOne == null) {
        break missingId;
      }

      id = R.id.llyCateSecond;
      LinearLayout llyCateSecond = ViewBindings.findChildViewById(rootView, id);
      if (llyCateSecond == null) {
        break missingId;
      }

      id = R.id.llyCateThree;
      LinearLayout llyCateThree = ViewBindings.findChildViewById(rootView, id);
      if (llyCateThree == null) {
        break missingId;
      }

      id = R.id.llyDotIndicatorOne;
      LinearLayout llyDotIndicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (llyDotIndicatorOne == null) {
        break missingId;
      }

      id = R.id.llyDotIndicatorSecond;
      LinearLayout llyDotIndicatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (llyDotIndicatorSecond == null) {
        break missingId;
      }

      id = R.id.llyDotIndicatorThree;
      LinearLayout llyDotIndicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (llyDotIndicatorThree == null) {
        break missingId;
      }

      id = R.id.llyHome;
      LinearLayout llyHome = ViewBindings.findChildViewById(rootView, id);
      if (llyHome == null) {
        break missingId;
      }

      id = R.id.rcvCateOne;
      CustomRecyclerView rcvCateOne = ViewBindings.findChildViewById(rootView, id);
      if (rcvCateOne == null) {
        break missingId;
      }

      id = R.id.rcvCateSecond;
      CustomRecyclerView rcvCateSecond = ViewBindings.findChildViewById(rootView, id);
      if (rcvCateSecond == null) {
        break missingId;
      }

      id = R.id.rcvCateThree;
      CustomRecyclerView rcvCateThree = ViewBindings.findChildViewById(rootView, id);
      if (rcvCateThree == null) {
        break missingId;
      }

      id = R.id.txtCategorySecondTitle;
      TextView txtCategorySecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategorySecondTitle == null) {
        break missingId;
      }

      id = R.id.txtCategoryThirdTitle;
      TextView txtCategoryThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryThirdTitle == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitle;
      AppCompatTextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      AppCompatTextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.txtSeeAllSecond;
      TextView txtSeeAllSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllSecond == null) {
        break missingId;
      }

      id = R.id.txtSeeAllThird;
      TextView txtSeeAllThird = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllThird == null) {
        break missingId;
      }

      id = R.id.viewMainCaroussel;
      // Fetched as a plain View because the nested binding's bind takes a View; the null check
      // comes before that call so an absent carousel is reported under this id.
      View viewMainCaroussel = ViewBindings.findChildViewById(rootView, id);
      if (viewMainCaroussel == null) {
        break missingId;
      }
      // Only the wrapped binding reaches the constructor; the raw View is not kept.
      LayoutCarouselWithOutTitleBinding binding_viewMainCaroussel = LayoutCarouselWithOutTitleBinding.bind(viewMainCaroussel);

      id = R.id.vpArcStep;
      ViewPager2 vpArcStep = ViewBindings.findChildViewById(rootView, id);
      if (vpArcStep == null) {
        break missingId;
      }

      return new LayoutHomeBinding((ConstraintLayout) rootView, imgBtnLeft, imgBtnRight,
          imgCorporateLogo, llcatAll, llyCateOne, llyCateSecond, llyCateThree, llyDotIndicatorOne,
          llyDotIndicatorSecond, llyDotIndicatorThree, llyHome, rcvCateOne, rcvCateSecond,
          rcvCateThree, txtCategorySecondTitle, txtCategoryThirdTitle, txtCategoryTitle, txtSeeAll,
          txtSeeAllSecond, txtSeeAllThird, binding_viewMainCaroussel, vpArcStep);
    }
    // Turns the numeric id into its full resource name, for example package:id/txtSeeAll when
    // txtSeeAll was the first absent view, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an unset field;
    // the whole layout must be present for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
