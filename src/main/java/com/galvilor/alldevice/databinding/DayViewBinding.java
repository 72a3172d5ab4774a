/*
 * Binds day_view, a RelativeLayout root with nine flag, star and line images, a today frame, a
 * date text and an inner RelativeLayout, into thirteen final fields. inflate creates the view and
 * passes it to bind, which resolves twelve children by id in a fixed order and constructs the
 * binding only after all are present. rl is not looked up: it is the root cast to RelativeLayout,
 * so rl and getRoot() return one object, while rlmain is a separate child found by id. The first
 * absent id stops the lookups and is named in the thrown exception.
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

public final class DayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBadFlag;

  @NonNull
  public final ImageView imgGoodFlag;

  @NonNull
  public final ImageView imgGreenFlag;

  @NonNull
  public final ImageView imgHorizontalLineBottom;

  @NonNull
  public final ImageView imgRedFlag;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgVerticalLineRight;

  @NonNull
  public final ImageView imgVeryBadFlag;

  @NonNull
  public final ImageView imgVeryGoodFlag;

  /**
   * Refers to the root itself, not to a child, so anything set on rl changes the whole inflated
   * view.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Found by id below the root, so it is a different view from rl even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlmain;

  /**
   * The field name differs from its id: the lookup in bind uses R.id.today_frame, so renaming that
   * id in the layout means changing that lookup.
   */
  @NonNull
  public final ImageView todayFrame;

  @NonNull
  public final CustomTextView txtDate;

  /**
   * Argument order must match the call in bind; most parameters share the type ImageView, so two
   * swapped arguments would still compile and store the wrong images in the fields.
   */
  private DayViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBadFlag,
      @NonNull ImageView imgGoodFlag, @NonNull ImageView imgGreenFlag,
      @NonNull ImageView imgHorizontalLineBottom, @NonNull ImageView imgRedFlag,
      @NonNull ImageView imgStar, @NonNull ImageView imgVerticalLineRight,
      @NonNull ImageView imgVeryBadFlag, @NonNull ImageView imgVeryGoodFlag,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlmain, @NonNull ImageView todayFrame,
      @NonNull CustomTextView txtDate) {
    this.rootView = rootView;
    this.imgBadFlag = imgBadFlag;
    this.imgGoodFlag = imgGoodFlag;
    this.imgGreenFlag = imgGreenFlag;
    this.imgHorizontalLineBottom = imgHorizontalLineBottom;
    this.imgRedFlag = imgRedFlag;
    this.imgStar = imgStar;
    this.imgVerticalLineRight = imgVerticalLineRight;
    this.imgVeryBadFlag = imgVeryBadFlag;
    this.imgVeryGoodFlag = imgVeryGoodFlag;
    this.rl = rl;
    this.rlmain = rlmain;
    this.todayFrame = todayFrame;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the day_view root; a true flag here would return
    // parent instead.
    View root = inflater.inflate(R.layout.day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      // Twelve lookups run in this order; with, for example, imgStar and txtDate both absent, id
      // is R.id.imgStar when the block is left, so only imgStar is reported.
      id = R.id.imgBadFlag;
      ImageView imgBadFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgBadFlag == null) {
        break missingId;
      }

      id = R.id.imgGoodFlag;
      ImageView imgGoodFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodFlag == null) {
        break missingId;
      }

      id = R.id.imgGreenFlag;
      ImageView imgGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgGreenFlag == null) {
        break missingId;
      }

      id = R.id.imgHorizontalLineBottom;
      ImageView imgHorizontalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalLineBottom == null) {
        break missingId;
      }

      id = R.id.imgRedFlag;
      ImageView imgRedFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgRedFlag == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgVerticalLineRight;
      ImageView imgVerticalLineRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVerticalLineRight == null) {
        break missingId;
      }

      id = R.id.imgVeryBadFlag;
      ImageView imgVeryBadFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgVeryBadFlag == null) {
        break missingId;
      }

      id = R.id.imgVeryGoodFlag;
      ImageView imgVeryGoodFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgVeryGoodFlag == null) {
        break missingId;
      }

      // Taken from the root by cast, so unlike the other fields it can neither be missing nor
      // trigger the exception.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rlmain;
      RelativeLayout rlmain = ViewBindings.findChildViewById(rootView, id);
      if (rlmain == null) {
        break missingId;
      }

      id = R.id.today_frame;
      ImageView todayFrame = ViewBindings.findChildViewById(rootView, id);
      if (todayFrame == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all twelve children
      // were already found.
      return new DayViewBinding((RelativeLayout) rootView, imgBadFlag, imgGoodFlag, imgGreenFlag,
          imgHorizontalLineBottom, imgRedFlag, imgStar, imgVerticalLineRight, imgVeryBadFlag,
          imgVeryGoodFlag, rl, rlmain, todayFrame, txtDate);
    }
    // The id left by the failing lookup is turned into a resource name, so the message shows which
    // of the twelve children is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
