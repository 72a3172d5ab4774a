/*
 * Binds a small layout whose LinearLayout root holds a SwipeRefreshLayout and a RecyclerView,
 * exposed as two public fields. Both inflate overloads end in bind, which resolves the two IDs in
 * order and throws a NullPointerException naming the first one that is absent.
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

public final class LayoutMyChallengesScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvMyChallenge;

  private LayoutMyChallengesScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvMyChallenge) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvMyChallenge = rvMyChallenge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyChallengesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is known, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyChallengesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root, which is what bind needs; attaching happens
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_challenges_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyChallengesScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // If both views are missing, only refreshView is reported, because it is looked up first.
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvMyChallenge;
      RecyclerView rvMyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rvMyChallenge == null) {
        break missingId;
      }

      // With both children found, the only remaining requirement is that rootView is a
      // LinearLayout, or the cast throws.
      return new LayoutMyChallengesScreenBinding((LinearLayout) rootView, refreshView,
          rvMyChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
