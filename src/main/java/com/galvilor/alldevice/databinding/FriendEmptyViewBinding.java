/*
 * Wraps the views of the friend_empty_view layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each required child by id and throws if any is absent, and only then builds the
 * instance through the private constructor. The root itself doubles as clNoBuddiesFound, so that
 * field and getRoot return the same ConstraintLayout object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class FriendEmptyViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; like every field here it is final and
   * set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clNoBuddiesFound;

  @NonNull
  public final ImageView imgBuddyLogo;

  @NonNull
  public final RelativeLayout rlNoBuddiesFound;

  @NonNull
  public final RelativeLayout rlyAdd;

  @NonNull
  public final CustomTextView txtAddFriend;

  @NonNull
  public final CustomTextView txtFriendAdd;

  @NonNull
  public final CustomTextView txtNoBuddy;

  /**
   * Private, so bind is the only way to get an instance, and by then each argument has already
   * passed a null check.
   */
  private FriendEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoBuddiesFound, @NonNull ImageView imgBuddyLogo,
      @NonNull RelativeLayout rlNoBuddiesFound, @NonNull RelativeLayout rlyAdd,
      @NonNull CustomTextView txtAddFriend, @NonNull CustomTextView txtFriendAdd,
      @NonNull CustomTextView txtNoBuddy) {
    this.rootView = rootView;
    this.clNoBuddiesFound = clNoBuddiesFound;
    this.imgBuddyLogo = imgBuddyLogo;
    this.rlNoBuddiesFound = rlNoBuddiesFound;
    this.rlyAdd = rlyAdd;
    this.txtAddFriend = txtAddFriend;
    this.txtFriendAdd = txtFriendAdd;
    this.txtNoBuddy = txtNoBuddy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. The root
   * is added by hand when attachToParent is true, and in that case a null parent makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static FriendEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if imgBuddyLogo is found but rlNoBuddiesFound is not, the second check breaks,
    // the last four lookups are skipped, and the message names rlNoBuddiesFound.
    missingId: {
      // This cast throws ClassCastException, not the missing-view exception, when the root is not
      // a ConstraintLayout.
      ConstraintLayout clNoBuddiesFound = (ConstraintLayout) rootView;

      id = R.id.imgBuddyLogo;
      ImageView imgBuddyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBuddyLogo == null) {
        break missingId;
      }

      id = R.id.rlNoBuddiesFound;
      RelativeLayout rlNoBuddiesFound = ViewBindings.findChildViewById(rootView, id);
      if (rlNoBuddiesFound == null) {
        break missingId;
      }

      id = R.id.rlyAdd;
      RelativeLayout rlyAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlyAdd == null) {
        break missingId;
      }

      id = R.id.txtAddFriend;
      CustomTextView txtAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFriend == null) {
        break missingId;
      }

      id = R.id.txtFriendAdd;
      CustomTextView txtFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendAdd == null) {
        break missingId;
      }

      id = R.id.txtNoBuddy;
      CustomTextView txtNoBuddy = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBuddy == null) {
        break missingId;
      }

      return new FriendEmptyViewBinding((ConstraintLayout) rootView, clNoBuddiesFound,
          imgBuddyLogo, rlNoBuddiesFound, rlyAdd, txtAddFriend, txtFriendAdd, txtNoBuddy);
    }
    // Turns the numeric id into its package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
