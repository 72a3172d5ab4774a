/*
 * Binds the row_current_tournament_challenge_teams layout, exposing its LinearLayout root plus two
 * RoundedImageView fields, one LinearLayout and eight CustomTextView fields. Both inflate
 * overloads inflate the layout and hand the view to bind. bind looks up the eleven ids one at a
 * time and constructs the binding only once all are present. A missing id stops the lookups at
 * that point and raises an exception naming it.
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

public final class RowCurrentTournamentChallengeTeamsBinding implements ViewBinding {
  /**
   * Returned by getRoot under its LinearLayout type; bind sets it to the very view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgTeam1;

  @NonNull
  public final RoundedImageView imgTeam2;

  @NonNull
  public final LinearLayout llNextGame;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView txtFinalGame;

  @NonNull
  public final CustomTextView txtMatchNo;

  @NonNull
  public final CustomTextView txtNextGame;

  @NonNull
  public final CustomTextView txtTeamName1;

  @NonNull
  public final CustomTextView txtTeamName2;

  @NonNull
  public final CustomTextView txtTeamSteps1;

  @NonNull
  public final CustomTextView txtTeamSteps2;

  /**
   * Private and called only from bind after every lookup is non-null, so none of the eleven view
   * fields can be null.
   */
  private RowCurrentTournamentChallengeTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgTeam1, @NonNull RoundedImageView imgTeam2,
      @NonNull LinearLayout llNextGame, @NonNull CustomTextView textView4,
      @NonNull CustomTextView txtFinalGame, @NonNull CustomTextView txtMatchNo,
      @NonNull CustomTextView txtNextGame, @NonNull CustomTextView txtTeamName1,
      @NonNull CustomTextView txtTeamName2, @NonNull CustomTextView txtTeamSteps1,
      @NonNull CustomTextView txtTeamSteps2) {
    this.rootView = rootView;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.llNextGame = llNextGame;
    this.textView4 = textView4;
    this.txtFinalGame = txtFinalGame;
    this.txtMatchNo = txtMatchNo;
    this.txtNextGame = txtNextGame;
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
  public static RowCurrentTournamentChallengeTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurrentTournamentChallengeTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false so it returns this row's root; the parent, if any,
    // only shapes layout params.
    View root = inflater.inflate(R.layout.row_current_tournament_challenge_teams, parent, false);
    // Attaching is done by hand here, so true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurrentTournamentChallengeTeamsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgTeam1;
      // Each assignment checks the found view's type; an element of another type under this id
      // throws ClassCastException here instead of returning null.
      RoundedImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.imgTeam2;
      RoundedImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam2 == null) {
        break missingId;
      }

      id = R.id.llNextGame;
      LinearLayout llNextGame = ViewBindings.findChildViewById(rootView, id);
      if (llNextGame == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtFinalGame;
      CustomTextView txtFinalGame = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalGame == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if txtMatchNo is absent, the first five ids
      // are found, id is R.id.txtMatchNo, and the later five are never searched.
      id = R.id.txtMatchNo;
      CustomTextView txtMatchNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchNo == null) {
        break missingId;
      }

      id = R.id.txtNextGame;
      CustomTextView txtNextGame = ViewBindings.findChildViewById(rootView, id);
      if (txtNextGame == null) {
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

      // The cast to LinearLayout comes after all eleven lookups, so a root of another type still
      // throws ClassCastException once its children are found.
      return new RowCurrentTournamentChallengeTeamsBinding((LinearLayout) rootView, imgTeam1,
          imgTeam2, llNextGame, textView4, txtFinalGame, txtMatchNo, txtNextGame, txtTeamName1,
          txtTeamName2, txtTeamSteps1, txtTeamSteps2);
    }
    // Uses the id from the last lookup, which is the failed one; the message then ends in
    // id/txtMatchNo for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
