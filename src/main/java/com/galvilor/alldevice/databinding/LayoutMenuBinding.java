/*
 * Binds the menu layout, whose root is a ConstraintLayout, to two name labels, a round profile
 * image and a menu list. inflate builds the tree and calls bind. bind finds the four children in
 * order and throws if any one is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstNameTextView;

  @NonNull
  public final TextView lastNameTextView;

  /**
   * Bound from the id profile_image, so a missing-view error names profile_image rather than this
   * field's name.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView rcvNewMenuList;

  private LayoutMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstNameTextView, @NonNull TextView lastNameTextView,
      @NonNull CircleImageView profileImage, @NonNull RecyclerView rcvNewMenuList) {
    this.rootView = rootView;
    this.firstNameTextView = firstNameTextView;
    this.lastNameTextView = lastNameTextView;
    this.profileImage = profileImage;
    this.rcvNewMenuList = rcvNewMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with a null parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.firstNameTextView;
      TextView firstNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextView == null) {
        break missingId;
      }

      id = R.id.lastNameTextView;
      TextView lastNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The view under this id must be a CircleImageView from the de.hdodenhof library, or the
      // assignment throws ClassCastException.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rcvNewMenuList;
      RecyclerView rcvNewMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rcvNewMenuList == null) {
        break missingId;
      }

      // All four children were found; the root must be a ConstraintLayout for this cast.
      return new LayoutMenuBinding((ConstraintLayout) rootView, firstNameTextView, lastNameTextView,
          profileImage, rcvNewMenuList);
    }
    // id holds the last id tried, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
