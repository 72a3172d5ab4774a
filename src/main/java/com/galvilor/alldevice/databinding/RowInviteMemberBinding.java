/*
 * Binds the row_invite_member layout, a LinearLayout root with a CheckBox and a CircularImageView
 * below it. inflate creates the row and passes it to bind. bind resolves both children by id and
 * either returns a binding holding them or throws a NullPointerException naming the missing one.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class RowInviteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkMember;

  @NonNull
  public final CircularImageView imgIcon;

  private RowInviteMemberBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkMember,
      @NonNull CircularImageView imgIcon) {
    this.rootView = rootView;
    this.chkMember = chkMember;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root rather than parent; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInviteMemberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // chkMember is searched first, so if both children are absent the message names chkMember.
    missingId: {
      id = R.id.chkMember;
      CheckBox chkMember = ViewBindings.findChildViewById(rootView, id);
      if (chkMember == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      CircularImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new RowInviteMemberBinding((LinearLayout) rootView, chkMember, imgIcon);
    }
    // Reached only when a lookup broke out; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
