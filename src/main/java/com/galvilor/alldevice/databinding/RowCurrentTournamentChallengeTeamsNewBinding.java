/*
 * Binds the row_current_tournament_challenge_teams_new layout, which needs six of the ids used by
 * RowCurrentTournamentChallengeTeamsBinding, all with the same view types. inflate builds the view
 * and bind resolves the two team images and four team texts under the LinearLayout root, returning
 * a binding only when all six are found.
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
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowCurrentTournamentChallengeTeamsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgTeam1;

  @NonNull
  public final RoundedImageView imgTeam2;

  @NonNull
  public final CustomTextView txtTeamName1;

  @NonNull
  public final CustomTextView txtTeamName2;

  @NonNull
  public final CustomTextView txtTeamSteps1;

  @NonNull
  public final CustomTextView txtTeamSteps2;

  /**
   * Only bind calls this, and only with six non-null views.
   */
  private RowCurrentTournamentChallengeTeamsNewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgTeam1, @NonNull RoundedImageView imgTeam2,
      @NonNull CustomTextView txtTeamName1, @NonNull CustomTextView txtTeamName2,
      @NonNull CustomTextView txtTeamSteps1, @NonNull CustomTextView txtTeamSteps2) {
    this.rootView = rootView;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.txtTeamName1 = txtTeamName1;
    this.txtTeamName2 = txtTeamName2;
    this.txtTeamSteps1 = txtTeamSteps1;
    this.txtTeamSteps2 = txtTeamSteps2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurrentTournamentChallengeTeamsNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurrentTournamentChallengeTeamsNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root; any attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_current_tournament_challenge_teams_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurrentTournamentChallengeTeamsNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgTeam1;
      // findChildViewById searches below rootView and returns null when the id is absent; a view
      // of the wrong type throws ClassCastException at this assignment.
      RoundedImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.imgTeam2;
      RoundedImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam2 == null) {
        break missingId;
      }

      id = R.id.txtTeamName1;
      CustomTextView txtTeamName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName1 == null) {
        break missingId;
      }

      id = R.id.txtTeamName2;
      CustomTextView txtTeamName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName2 == null) {
        break missingId;
      }

      // Checked after both names. For example, if txtTeamName2 and txtTeamSteps1 are both missing,
      // the break happens at txtTeamName2, so only that id is reported.
      id = R.id.txtTeamSteps1;
      CustomTextView txtTeamSteps1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamSteps1 == null) {
        break missingId;
      }

      id = R.id.txtTeamSteps2;
      CustomTextView txtTeamSteps2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamSteps2 == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only once all six lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new RowCurrentTournamentChallengeTeamsNewBinding((LinearLayout) rootView, imgTeam1,
          imgTeam2, txtTeamName1, txtTeamName2, txtTeamSteps1, txtTeamSteps2);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
