/*
 * Wraps an inflated menu item layout: an image, a title text and the LinearLayout root, which is
 * exposed both as rootView and as llyMenu. inflate builds the tree and passes it to bind, which
 * looks up the image and the title and throws naming the first one missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenu;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llyMenu;

  @NonNull
  public final AppCompatTextView txtMenuTitle;

  private LayoutBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMenu, @NonNull LinearLayout llyMenu,
      @NonNull AppCompatTextView txtMenuTitle) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.llyMenu = llyMenu;
    this.txtMenuTitle = txtMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; any attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.layout_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // findChildViewById only searches under the root, so the root's own view is taken by cast; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout llyMenu = (LinearLayout) rootView;

      // id is overwritten before this search, so a failure here reports txtMenuTitle, not ivMenu.
      id = R.id.txtMenuTitle;
      AppCompatTextView txtMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuTitle == null) {
        break missingId;
      }

      return new LayoutBottomMenuBinding((LinearLayout) rootView, ivMenu, llyMenu, txtMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
