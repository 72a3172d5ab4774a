/*
 * Wraps one inflated row layout and exposes its seven required child views as final fields. Both
 * inflate overloads build the tree from R.layout.layout_row_view_buddies and pass it to bind; bind
 * can also be called on a tree inflated elsewhere. bind looks up each child by id and throws on
 * the first one it cannot find. A returned instance therefore has every field non-null, each
 * pointing into the tree that getRoot returns, and it keeps no other state.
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
import com.galvilor.alldevice.views.RoundedImageView;

public final class LayoutRowViewBuddiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final CustomTextView txtCount;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtViewSteps;

  /**
   * Private, so an instance can only come from bind once all seven lookups have returned a view.
   */
  private LayoutRowViewBuddiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull RoundedImageView imgProfile, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llCount, @NonNull CustomTextView txtCount,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtViewSteps) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgProfile = imgProfile;
    this.imgStatus = imgStatus;
    this.llCount = llCount;
    this.txtCount = txtCount;
    this.txtName = txtName;
    this.txtViewSteps = txtViewSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowViewBuddiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, so the
    // root's layout_ attributes are not applied until some caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowViewBuddiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies LayoutParams for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_row_view_buddies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowViewBuddiesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still names that view. The order is fixed. For example, if imgArrow and imgProfile are found
    // but imgStatus is not, the message names imgStatus, and llCount onward are never searched.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      return new LayoutRowViewBuddiesBinding((LinearLayout) rootView, imgArrow, imgProfile,
          imgStatus, llCount, txtCount, txtName, txtViewSteps);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception text
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
