/*
 * Binds layout_toolbar, whose root is an appcompat Toolbar holding twelve child views: frames,
 * image views, linear layouts and text views, each found by its id. Both inflate overloads end in
 * bind, which resolves the children in a fixed order, casts the root and passes the root plus
 * thirteen field values to the private constructor. The root appears twice, as rootView and as the
 * public toolbar field. LayoutToolbarNewBinding calls bind on a view it finds by id, so any change
 * to the children required here also changes what that binding needs.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Every field is final and non-null, and set once by bind through the private constructor.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgProgramInfoHome;

  @NonNull
  public final ImageView imgProgramInfoUpdateHome;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final FrameLayout llProgramInfoHome;

  @NonNull
  public final LinearLayout llyIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtHeaderRight;

  @NonNull
  public final CustomTextView txtPendingChallengeCount;

  @NonNull
  public final CustomTextView txtSecondHeaderRight;

  @NonNull
  public final TextView txtSync;

  /**
   * Several parameters share a type: four ImageView, three CustomTextView, two FrameLayout and two
   * LinearLayout. A swapped argument in bind would still compile but would put views in the wrong
   * fields, so the argument order there must match this list.
   */
  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull FrameLayout frameNext,
      @NonNull ImageView imgNext, @NonNull ImageView imgProgramInfoHome,
      @NonNull ImageView imgProgramInfoUpdateHome, @NonNull ImageView imgSync,
      @NonNull LinearLayout layoutSync, @NonNull FrameLayout llProgramInfoHome,
      @NonNull LinearLayout llyIcon, @NonNull Toolbar toolbar,
      @NonNull CustomTextView txtHeaderRight, @NonNull CustomTextView txtPendingChallengeCount,
      @NonNull CustomTextView txtSecondHeaderRight, @NonNull TextView txtSync) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.imgNext = imgNext;
    this.imgProgramInfoHome = imgProgramInfoHome;
    this.imgProgramInfoUpdateHome = imgProgramInfoUpdateHome;
    this.imgSync = imgSync;
    this.layoutSync = layoutSync;
    this.llProgramInfoHome = llProgramInfoHome;
    this.llyIcon = llyIcon;
    this.toolbar = toolbar;
    this.txtHeaderRight = txtHeaderRight;
    this.txtPendingChallengeCount = txtPendingChallengeCount;
    this.txtSecondHeaderRight = txtSecondHeaderRight;
    this.txtSync = txtSync;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching happens through
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The twelve lookups run top to bottom, and the first null result breaks out to the throw with
    // id still naming that view. If imgSync and txtSync are both missing, the message names
    // imgSync, because the search stops there.
    missingId: {
      id = R.id.frameNext;
      FrameLayout frameNext = ViewBindings.findChildViewById(rootView, id);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgProgramInfoHome;
      ImageView imgProgramInfoHome = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramInfoHome == null) {
        break missingId;
      }

      id = R.id.imgProgramInfoUpdateHome;
      ImageView imgProgramInfoUpdateHome = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramInfoUpdateHome == null) {
        break missingId;
      }

      id = R.id.imgSync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.layoutSync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.llProgramInfoHome;
      FrameLayout llProgramInfoHome = ViewBindings.findChildViewById(rootView, id);
      if (llProgramInfoHome == null) {
        break missingId;
      }

      id = R.id.llyIcon;
      LinearLayout llyIcon = ViewBindings.findChildViewById(rootView, id);
      if (llyIcon == null) {
        break missingId;
      }

      // The root is cast between lookups. If the first eight children are found and the root is
      // not a Toolbar, a ClassCastException is thrown here. If one of those eight is missing, the
      // NullPointerException comes first.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.txtHeaderRight;
      CustomTextView txtHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderRight == null) {
        break missingId;
      }

      id = R.id.txtPendingChallengeCount;
      CustomTextView txtPendingChallengeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingChallengeCount == null) {
        break missingId;
      }

      id = R.id.txtSecondHeaderRight;
      CustomTextView txtSecondHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondHeaderRight == null) {
        break missingId;
      }

      id = R.id.txtSync;
      TextView txtSync = ViewBindings.findChildViewById(rootView, id);
      if (txtSync == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and toolbar and the first
      // argument are the same root object.
      return new LayoutToolbarBinding((Toolbar) rootView, frameNext, imgNext, imgProgramInfoHome,
          imgProgramInfoUpdateHome, imgSync, layoutSync, llProgramInfoHome, llyIcon, toolbar,
          txtHeaderRight, txtPendingChallengeCount, txtSecondHeaderRight, txtSync);
    }
    // The failing id is expanded to its package:id/name form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
