/*
 * Exposes the four required children of the layout_club_invite layout under a LinearLayout root:
 * an invite button, a search field, a clear button and a member RecyclerView. The inflate
 * overloads create the tree and pass its root to bind. bind finds the children in field order and
 * throws on the first one missing, otherwise returning a binding whose fields are all set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutClubInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnInvite;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * Private, so every argument comes from a successful lookup in bind.
   */
  private LayoutClubInviteBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnInvite,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull RecyclerView rvMembers) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.rvMembers = rvMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container resolves the root's layout params and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by hand below, while parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_club_invite, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClubInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // With btnInvite and imgBtnClear both absent, btnInvite is reported, since it is looked up
    // first.
    missingId: {
      id = R.id.btnInvite;
      CustomButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      // The root cast happens only after the four lookups succeed, so a non-LinearLayout root
      // throws a ClassCastException here.
      return new LayoutClubInviteBinding((LinearLayout) rootView, btnInvite, edtSearch, imgBtnClear,
          rvMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
