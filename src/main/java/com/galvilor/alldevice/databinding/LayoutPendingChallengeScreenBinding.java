/*
 * Binds the pending challenge screen: a LinearLayout root that holds a SwipeRefreshLayout and a
 * RecyclerView for pending challenge invites. inflate builds the view tree and calls bind. bind
 * finds both views by ID, the refresh view first, and returns a binding whose two public fields
 * are never null. If either view is absent, bind throws a NullPointerException naming it rather
 * than returning.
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

public final class LayoutPendingChallengeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvPendingChallengeInvites;

  private LayoutPendingChallengeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rvPendingChallengeInvites) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvPendingChallengeInvites = rvPendingChallengeInvites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind can work on it. A true attachToParent adds it
    // afterwards and needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_pending_challenge_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingChallengeScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // refreshView is looked up before the list, so when both are absent, the reported ID is
    // R.id.refreshView.
    missingId: {
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvPendingChallengeInvites;
      RecyclerView rvPendingChallengeInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingChallengeInvites == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutPendingChallengeScreenBinding((LinearLayout) rootView, refreshView,
          rvPendingChallengeInvites);
    }
    // id keeps the value set just before the failed lookup; for instance
    // R.id.rvPendingChallengeInvites when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
