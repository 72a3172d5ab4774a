/*
 * Gives typed access to the single required child of the layout_club_invites layout, a
 * RecyclerView named rvInvites under a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind. bind throws with the full resource name when rvInvites is absent, and
 * otherwise wraps the root and the list in a binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutClubInvitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInvites;

  private LayoutClubInvitesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInvites) {
    this.rootView = rootView;
    this.rvInvites = rvInvites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_club_invites, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClubInvitesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.rvInvites;
      RecyclerView rvInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvInvites == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after rvInvites is found, so a root of another type
      // fails here with a ClassCastException.
      return new LayoutClubInvitesBinding((LinearLayout) rootView, rvInvites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
