/*
 * Binds the challenge templates layout: a LinearLayout root under which a SwipeRefreshLayout and
 * two RecyclerViews must be found by ID. inflate builds the layout and hands it to bind, which
 * checks refreshView, rvFriendsChallenges and rvPendingChallengeInvites in that order. bind
 * returns a binding only when all three exist. The first ID that is not found is reported by name
 * in a NullPointerException.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutChallengeTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike in the teams screen binding, refreshView here is a descendant found by ID rather than
   * the root, so getRoot() and refreshView are different views.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvFriendsChallenges;

  @NonNull
  public final RecyclerView rvPendingChallengeInvites;

  private LayoutChallengeTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvFriendsChallenges,
      @NonNull RecyclerView rvPendingChallengeInvites) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvFriendsChallenges = rvFriendsChallenges;
    this.rvPendingChallengeInvites = rvPendingChallengeInvites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_challenge_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeTemplatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshView;
      // findChildViewById does not match the root, so a layout whose root carried this ID would
      // still fail this lookup.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvFriendsChallenges;
      RecyclerView rvFriendsChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendsChallenges == null) {
        break missingId;
      }

      id = R.id.rvPendingChallengeInvites;
      RecyclerView rvPendingChallengeInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingChallengeInvites == null) {
        break missingId;
      }

      // The two RecyclerViews come from distinct IDs, so they are separate lists; the argument
      // order must match the constructor's parameters.
      return new LayoutChallengeTemplatesBinding((LinearLayout) rootView, refreshView,
          rvFriendsChallenges, rvPendingChallengeInvites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
