/*
 * Binds the challenge invite layout's button, search field, clear button and member list under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind finds the four
 * children by id in order and builds the binding only when all four are present.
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

public final class LayoutFriendChallengeInviteBinding implements ViewBinding {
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
   * Private, so every instance passes through bind's checks. The four children are stored as
   * found, and the root is stored as the cast LinearLayout.
   */
  private LayoutFriendChallengeInviteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnInvite, @NonNull CustomEditText edtSearch,
      @NonNull ImageButton imgBtnClear, @NonNull RecyclerView rvMembers) {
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
  public static LayoutFriendChallengeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendChallengeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; whether the view is actually added
    // depends on attachToParent just below.
    View root = inflater.inflate(R.layout.layout_friend_challenge_invite, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails at this call, so attachment requires a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendChallengeInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go btnInvite, edtSearch, imgBtnClear, rvMembers. For example, a tree lacking both
    // imgBtnClear and rvMembers breaks out at imgBtnClear, and only that id is reported.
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

      // All four lookups have succeeded by this point. A root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new LayoutFriendChallengeInviteBinding((LinearLayout) rootView, btnInvite, edtSearch,
          imgBtnClear, rvMembers);
    }
    // Reached only through a break, so id is always the first missing view, which getResourceName
    // then turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
