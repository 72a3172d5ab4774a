/*
 * Holds typed references to the views of the my_badges_empty_view layout. These are a logo
 * ImageView, a CustomTextView, and the ConstraintLayout root, which is also exposed as
 * clBadgesEmptyView. The inflate methods build the tree and pass it to bind, which finds the two
 * child views by id. bind throws a NullPointerException naming the first child that is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class MyBadgesEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBadgesEmptyView;

  @NonNull
  public final ImageView imgBadgesLogo;

  @NonNull
  public final CustomTextView txtAddFriend;

  private MyBadgesEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBadgesEmptyView, @NonNull ImageView imgBadgesLogo,
      @NonNull CustomTextView txtAddFriend) {
    this.rootView = rootView;
    this.clBadgesEmptyView = clBadgesEmptyView;
    this.imgBadgesLogo = imgBadgesLogo;
    this.txtAddFriend = txtAddFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the interface's View return type to ConstraintLayout, so callers need no cast. The
    // result is the same object as clBadgesEmptyView.
    return rootView;
  }

  @NonNull
  public static MyBadgesEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBadgesEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout with the parent used only for layout params. Attaching happens below, so
    // bind always receives the layout's root.
    View root = inflater.inflate(R.layout.my_badges_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBadgesEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is reused without a lookup, so it needs no id. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before id is assigned.
      ConstraintLayout clBadgesEmptyView = (ConstraintLayout) rootView;

      // The logo is checked first, so if both children are missing, the message names
      // imgBadgesLogo.
      id = R.id.imgBadgesLogo;
      ImageView imgBadgesLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgesLogo == null) {
        break missingId;
      }

      id = R.id.txtAddFriend;
      CustomTextView txtAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFriend == null) {
        break missingId;
      }

      // Only reached when both children were found. The first two arguments are the same object.
      return new MyBadgesEmptyViewBinding((ConstraintLayout) rootView, clBadgesEmptyView,
          imgBadgesLogo, txtAddFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
