/*
 * Binds the challenge teams layout, whose root is a SwipeRefreshLayout holding a ListView with ID
 * listTeams. bind looks up only the list; the refresh layout is the root, so refreshView and
 * getRoot() return the same object. A missing listTeams makes bind throw a NullPointerException
 * with its resource name, and a root of another type fails the cast with a ClassCastException.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutChallengeTeamsScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView listTeams;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private LayoutChallengeTeamsScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView listTeams, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.listTeams = listTeams;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeTeamsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeTeamsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_challenge_teams_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeTeamsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listTeams is the only required lookup, so id can name nothing else when the exception
      // below is thrown.
      id = R.id.listTeams;
      ListView listTeams = ViewBindings.findChildViewById(rootView, id);
      if (listTeams == null) {
        break missingId;
      }

      // The root view is itself the refresh layout.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      // The root and refreshView parameters both receive this same instance, so a listener set
      // through either field acts on one view.
      return new LayoutChallengeTeamsScreenBinding((SwipeRefreshLayout) rootView, listTeams,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
