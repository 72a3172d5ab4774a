/*
 * Gives typed fields for the ten child views of layout_virtual_walk_winner under a LinearLayout
 * root. Among them are two RecyclerViews, a NestedScrollView, and an ExpandableHeightGridView and
 * CircularImageView from the app's own views package. The inflate overloads build the tree and
 * pass its root to bind, which finds each child by id in field order. The first child not found
 * ends the lookups and is named in a NullPointerException; the object is built only when all ten
 * are present, and its fields are final.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.ExpandableHeightGridView;

public final class LayoutVirtualWalkWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ExpandableHeightGridView; a view of another class under this id makes bind
   * fail with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final ExpandableHeightGridView destinationGrid;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final NestedScrollView nScroll;

  @NonNull
  public final RecyclerView rvContributor;

  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final CircularImageView teamImage;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvTeamRank;

  @NonNull
  public final TextView txtTopContributors;

  @NonNull
  public final TextView txtTopDestinations;

  /**
   * Private; bind is the only caller, and it passes only views that have all been found.
   */
  private LayoutVirtualWalkWinnerBinding(@NonNull LinearLayout rootView,
                                         @NonNull ExpandableHeightGridView destinationGrid, @NonNull ImageView ivCross,
                                         @NonNull NestedScrollView nScroll, @NonNull RecyclerView rvContributor,
                                         @NonNull RecyclerView rvDestination, @NonNull CircularImageView teamImage,
                                         @NonNull TextView tvCompletedTime, @NonNull TextView tvTeamRank,
                                         @NonNull TextView txtTopContributors, @NonNull TextView txtTopDestinations) {
    this.rootView = rootView;
    this.destinationGrid = destinationGrid;
    this.ivCross = ivCross;
    this.nScroll = nScroll;
    this.rvContributor = rvContributor;
    this.rvDestination = rvDestination;
    this.teamImage = teamImage;
    this.tvCompletedTime = tvCompletedTime;
    this.tvTeamRank = tvTeamRank;
    this.txtTopContributors = txtTopContributors;
    this.txtTopDestinations = txtTopDestinations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualWalkWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualWalkWinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; false defers attaching to the addView just below.
    View root = inflater.inflate(R.layout.layout_virtual_walk_winner, parent, false);
    // Taken only when attachToParent is true; a null parent at that point fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every lookup, so inflate throws the same missing-view error as a direct bind.
    return bind(root);
  }

  /**
   * Accepts a root inflated by other code too; ViewBindings.findChildViewById searches below it
   * and returns null for an id that none of its views carry.
   */
  @NonNull
  public static LayoutVirtualWalkWinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order; if both rvDestination and teamImage are absent, the break
      // happens at rvDestination and that id is reported.
      id = R.id.destinationGrid;
      ExpandableHeightGridView destinationGrid = ViewBindings.findChildViewById(rootView, id);
      if (destinationGrid == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.nScroll;
      NestedScrollView nScroll = ViewBindings.findChildViewById(rootView, id);
      if (nScroll == null) {
        break missingId;
      }

      id = R.id.rvContributor;
      RecyclerView rvContributor = ViewBindings.findChildViewById(rootView, id);
      if (rvContributor == null) {
        break missingId;
      }

      id = R.id.rvDestination;
      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, id);
      if (rvDestination == null) {
        break missingId;
      }

      id = R.id.teamImage;
      CircularImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.tvCompletedTime;
      TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tvTeamRank;
      TextView tvTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamRank == null) {
        break missingId;
      }

      id = R.id.txtTopContributors;
      TextView txtTopContributors = ViewBindings.findChildViewById(rootView, id);
      if (txtTopContributors == null) {
        break missingId;
      }

      id = R.id.txtTopDestinations;
      TextView txtTopDestinations = ViewBindings.findChildViewById(rootView, id);
      if (txtTopDestinations == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException once all ten
      // children have been found.
      return new LayoutVirtualWalkWinnerBinding((LinearLayout) rootView, destinationGrid, ivCross,
          nScroll, rvContributor, rvDestination, teamImage, tvCompletedTime, tvTeamRank,
          txtTopContributors, txtTopDestinations);
    }
    // For example, "Missing required view with ID: com.galvilor.alldevice:id/teamImage" when
    // teamImage is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
