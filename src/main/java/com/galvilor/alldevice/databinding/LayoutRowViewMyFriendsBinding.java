/*
 * Gives typed access to the six required child views of R.layout.layout_row_view_my_friends. These
 * are the same fields as LayoutRowViewBuddiesBinding without txtViewSteps. Either inflate overload
 * inflates that layout and then calls bind, and bind alone handles a tree that already exists.
 * bind resolves the ids in turn and throws on the first miss, so any instance it returns has all
 * fields set and attached under the root returned by getRoot.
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

public final class LayoutRowViewMyFriendsBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind casts the given view to LinearLayout, so other root types are
   * rejected.
   */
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

  private LayoutRowViewMyFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrow, @NonNull RoundedImageView imgProfile,
      @NonNull ImageView imgStatus, @NonNull LinearLayout llCount, @NonNull CustomTextView txtCount,
      @NonNull CustomTextView txtName) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgProfile = imgProfile;
    this.imgStatus = imgStatus;
    this.llCount = llCount;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowViewMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowViewMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root LayoutParams matching
    // that parent without adding it. addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_row_view_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowViewMyFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break skips the constructor and falls through to the
    // throw, with id set to the view that was not found.
    missingId: {
      id = R.id.imgArrow;
      // findChildViewById returns its result through an unchecked generic cast. If the view under
      // this id exists but is not an ImageView, a ClassCastException is thrown at this assignment
      // instead of the missing-view message.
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

      return new LayoutRowViewMyFriendsBinding((LinearLayout) rootView, imgArrow, imgProfile,
          imgStatus, llCount, txtCount, txtName);
    }
    // Reached only by a break. Resources.getResourceName throws NotFoundException if the id has no
    // name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
