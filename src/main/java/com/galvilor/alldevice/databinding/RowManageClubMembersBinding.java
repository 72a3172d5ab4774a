/*
 * Binds the row_manage_club_members layout, keeping its LinearLayout root, three CustomButton
 * children, a CircularImageView and a CustomTextView as final fields. Callers either inflate
 * through one of the inflate overloads or pass an existing view to bind. Both paths run the same
 * five id lookups, and if any one fails, bind throws instead of returning a partial binding.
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

public final class RowManageClubMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnDemote;

  @NonNull
  public final CustomButton btnPromote;

  @NonNull
  public final CustomButton btnRemove;

  @NonNull
  public final CircularImageView imgMember;

  @NonNull
  public final CustomTextView txtName;

  /**
   * Private, so instances come only from bind, after it has checked that every argument is
   * non-null.
   */
  private RowManageClubMembersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnDemote, @NonNull CustomButton btnPromote,
      @NonNull CustomButton btnRemove, @NonNull CircularImageView imgMember,
      @NonNull CustomTextView txtName) {
    this.rootView = rootView;
    this.btnDemote = btnDemote;
    this.btnPromote = btnPromote;
    this.btnRemove = btnRemove;
    this.imgMember = imgMember;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManageClubMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageClubMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_manage_club_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageClubMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDemote;
      CustomButton btnDemote = ViewBindings.findChildViewById(rootView, id);
      if (btnDemote == null) {
        break missingId;
      }

      id = R.id.btnPromote;
      CustomButton btnPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnPromote == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      CustomButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imgMember;
      CircularImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new RowManageClubMembersBinding((LinearLayout) rootView, btnDemote, btnPromote,
          btnRemove, imgMember, txtName);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, with
    // btnDemote and btnPromote found but btnRemove missing, the NullPointerException message ends
    // with the full resource name of btnRemove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
