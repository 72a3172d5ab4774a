/*
 * Gives typed, non-null references to the views of the challenge winner layout. Both inflate
 * overloads end in bind, which finds each required child by id and either wraps them in a new
 * instance or throws naming the first id it missed. The constructor is private, so inflate and
 * bind are the only entry points.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class LayoutTournamentChallengeWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final RecyclerView rvTournamentWinner;

  @NonNull
  public final CircularImageView teamImage;

  @NonNull
  public final TextView tvTeamRank;

  private LayoutTournamentChallengeWinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCross, @NonNull RecyclerView rvTournamentWinner,
      @NonNull CircularImageView teamImage, @NonNull TextView tvTeamRank) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.rvTournamentWinner = rvTournamentWinner;
    this.teamImage = teamImage;
    this.tvTeamRank = tvTeamRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentChallengeWinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentChallengeWinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root rather than the parent, and
    // parent only supplies layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tournament_challenge_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentChallengeWinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: if ivCross and rvTournamentWinner are found but teamImage is
    // not, id still holds R.id.teamImage when the block exits.
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.rvTournamentWinner;
      RecyclerView rvTournamentWinner = ViewBindings.findChildViewById(rootView, id);
      if (rvTournamentWinner == null) {
        break missingId;
      }

      id = R.id.teamImage;
      CircularImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.tvTeamRank;
      TextView tvTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamRank == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutTournamentChallengeWinnerBinding((LinearLayout) rootView, ivCross,
          rvTournamentWinner, teamImage, tvTeamRank);
    }
    // In the example above the name reads package:id/teamImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
