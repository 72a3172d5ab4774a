/*
 * Binds one row of the olympic challenge user list, giving typed access to its ConstraintLayout
 * root, a FrameLayout, two CircularImageView children and two TextViews. A caller either inflates
 * the row layout or passes an existing root to bind. bind resolves the five children in order and
 * throws on the first one it cannot find, so the constructor only ever receives non-null views.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class LayoutOlympicChallengeUserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUserIcon;

  @NonNull
  public final CircularImageView imgUser;

  @NonNull
  public final CircularImageView imgUserIcon;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserStepCnt;

  private LayoutOlympicChallengeUserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUserIcon, @NonNull CircularImageView imgUser,
      @NonNull CircularImageView imgUserIcon, @NonNull TextView txtUserName,
      @NonNull TextView txtUserStepCnt) {
    this.rootView = rootView;
    this.flUserIcon = flUserIcon;
    this.imgUser = imgUser;
    this.imgUserIcon = imgUserIcon;
    this.txtUserName = txtUserName;
    this.txtUserStepCnt = txtUserStepCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOlympicChallengeUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOlympicChallengeUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself, which bind needs. When
    // attaching is asked for, the next step adds the row to parent directly.
    View root = inflater.inflate(R.layout.layout_olympic_challenge_userlist, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOlympicChallengeUserlistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The five lookups run top to bottom and stop at the first null, so at most one view is
    // reported per failure.
    missingId: {
      id = R.id.flUserIcon;
      FrameLayout flUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (flUserIcon == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircularImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      CircularImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserStepCnt;
      TextView txtUserStepCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStepCnt == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // here.
      return new LayoutOlympicChallengeUserlistBinding((ConstraintLayout) rootView, flUserIcon,
          imgUser, imgUserIcon, txtUserName, txtUserStepCnt);
    }
    // If, for example, only txtUserStepCnt is absent, id still equals R.id.txtUserStepCnt after
    // the break, and the exception carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
