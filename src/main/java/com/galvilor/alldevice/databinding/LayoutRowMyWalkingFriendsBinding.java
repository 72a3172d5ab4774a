/*
 * Gives typed, non-null access to the views of one layout_row_my_walking_friends row, whose root
 * is a LinearLayout that doubles as the llFriend container. inflate builds the row and passes it
 * to bind. bind looks up the four child views by ID, takes llFriend from the root itself, and
 * returns a binding or throws naming the first missing ID.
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

public final class LayoutRowMyWalkingFriendsBinding implements ViewBinding {
  /**
   * The same object as llFriend; getRoot and llFriend return one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtSelected;

  /**
   * Called only from bind once every lookup succeeds, so all fields are non-null.
   */
  private LayoutRowMyWalkingFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgProfile, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llFriend, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtSelected) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.imgStatus = imgStatus;
    this.llFriend = llFriend;
    this.txtName = txtName;
    this.txtSelected = txtSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowMyWalkingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowMyWalkingFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_my_walking_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowMyWalkingFriendsBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that a break names the missing view. For example, if
    // txtName is absent, id is R.id.txtName.
    int id;
    missingId: {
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

      // llFriend is the root, and findChildViewById searches only the root's descendants, so it is
      // obtained by a cast. A root of another type throws ClassCastException before the remaining
      // lookups run.
      LinearLayout llFriend = (LinearLayout) rootView;

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSelected;
      CustomTextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      return new LayoutRowMyWalkingFriendsBinding((LinearLayout) rootView, imgProfile, imgStatus,
          llFriend, txtName, txtSelected);
    }
    // The exception names only the first missing ID, given by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
