/*
 * Binds the layout_club_invitation view tree to typed fields. Under a LinearLayout root it holds
 * an accept button, a decline button, an image, and texts for the club name and description. The
 * inflate overloads build the tree and delegate to bind. bind checks the five children in field
 * order and throws, naming the first one absent; otherwise it returns a binding with all fields
 * set.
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
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class LayoutClubInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAccept;

  @NonNull
  public final CustomButton btnDecline;

  @NonNull
  public final CircularImageView imgInvite;

  @NonNull
  public final CustomTextView txtClubDesc;

  @NonNull
  public final CustomTextView txtClubName;

  /**
   * Private, so each argument is a view that bind has already found.
   */
  private LayoutClubInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAccept, @NonNull CustomButton btnDecline,
      @NonNull CircularImageView imgInvite, @NonNull CustomTextView txtClubDesc,
      @NonNull CustomTextView txtClubName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.imgInvite = imgInvite;
    this.txtClubDesc = txtClubDesc;
    this.txtClubName = txtClubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the attach step is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_club_invitation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClubInvitationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // If imgInvite and txtClubName are both missing, imgInvite is named, since it is checked third
    // and txtClubName last.
    missingId: {
      id = R.id.btnAccept;
      CustomButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      CustomButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.imgInvite;
      CircularImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.txtClubDesc;
      CustomTextView txtClubDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtClubDesc == null) {
        break missingId;
      }

      id = R.id.txtClubName;
      CustomTextView txtClubName = ViewBindings.findChildViewById(rootView, id);
      if (txtClubName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a root of another
      // type fails here with a ClassCastException.
      return new LayoutClubInvitationBinding((LinearLayout) rootView, btnAccept, btnDecline,
          imgInvite, txtClubDesc, txtClubName);
    }
    // The reported name is the full resource name, such as
    // "com.galvilor.alldevice:id/btnDecline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
