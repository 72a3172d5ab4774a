/*
 * Binds the pending-buddy profile layout: accept and reject buttons, a RoundedImageView and three
 * text views under a root LinearLayout. Construction always goes inflate, then bind, then the
 * private constructor. bind() confirms that all six children exist before the constructor runs, so
 * every public field is non-null. On the first missing child it throws with that child's resource
 * name and returns no partial holder.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class LayoutUnacceptedBuddiesProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAccept;

  @NonNull
  public final CustomButton btnReject;

  @NonNull
  public final RoundedImageView imgUserImage;

  @NonNull
  public final CustomTextView tvAboutBuddy;

  @NonNull
  public final CustomTextView tvBuddyName;

  @NonNull
  public final CustomTextView txtInviteText;

  private LayoutUnacceptedBuddiesProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAccept, @NonNull CustomButton btnReject,
      @NonNull RoundedImageView imgUserImage, @NonNull CustomTextView tvAboutBuddy,
      @NonNull CustomTextView tvBuddyName, @NonNull CustomTextView txtInviteText) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imgUserImage = imgUserImage;
    this.tvAboutBuddy = tvAboutBuddy;
    this.tvBuddyName = tvBuddyName;
    this.txtInviteText = txtInviteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnacceptedBuddiesProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads share this path; the one-argument form is the same as calling this one with a
   * null parent and false.
   */
  @NonNull
  public static LayoutUnacceptedBuddiesProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached separately below, so a
    // true flag with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_unaccepted_buddies_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnacceptedBuddiesProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight past the return to the throw below, so a holder is only constructed
    // once all six lookups have succeeded.
    missingId: {
      id = R.id.btnAccept;
      CustomButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      CustomButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.imgUserImage;
      RoundedImageView imgUserImage = ViewBindings.findChildViewById(rootView, id);
      if (imgUserImage == null) {
        break missingId;
      }

      id = R.id.tvAboutBuddy;
      CustomTextView tvAboutBuddy = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutBuddy == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      CustomTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.txtInviteText;
      CustomTextView txtInviteText = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteText == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws a ClassCastException after
      // every child lookup has already passed.
      return new LayoutUnacceptedBuddiesProfileBinding((LinearLayout) rootView, btnAccept,
          btnReject, imgUserImage, tvAboutBuddy, tvBuddyName, txtInviteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a missing view must catch NullPointerException; the message names only the
    // first missing id in lookup order, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
