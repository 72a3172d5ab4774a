/*
 * Wraps the row_tournament_scores layout in a typed holder whose public fields point straight at
 * the row's two team images, its containers and its text views, so callers avoid repeated
 * findViewById calls. An instance comes from inflate, which builds the view tree and passes it on
 * to bind, or from bind alone when a row view already exists. bind looks up each required child by
 * id and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. Every field is final and refers to a view inside the tree that getRoot returns.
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

/**
 * The constructor is private, so only the static factories create instances, and every field has
 * already passed bind's null checks.
 */
public final class RowTournamentScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgTeam1;

  @NonNull
  public final RoundedImageView imgTeam2;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam2;

  @NonNull
  public final CustomTextView txtMatchTitle;

  @NonNull
  public final CustomTextView txtTeamName1;

  @NonNull
  public final CustomTextView txtTeamName2;

  @NonNull
  public final CustomTextView txtTeamSteps1;

  @NonNull
  public final CustomTextView txtTeamSteps2;

  private RowTournamentScoresBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgTeam1, @NonNull RoundedImageView imgTeam2,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam2,
      @NonNull CustomTextView txtMatchTitle, @NonNull CustomTextView txtTeamName1,
      @NonNull CustomTextView txtTeamName2, @NonNull CustomTextView txtTeamSteps1,
      @NonNull CustomTextView txtTeamSteps2) {
    this.rootView = rootView;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.llMain = llMain;
    this.llTeam1 = llTeam1;
    this.llTeam2 = llTeam2;
    this.txtMatchTitle = txtMatchTitle;
    this.txtTeamName1 = txtTeamName1;
    this.txtTeamName2 = txtTeamName2;
    this.txtTeamSteps1 = txtTeamSteps1;
    this.txtTeamSteps2 = txtTeamSteps2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object as llMain, because bind uses the root itself for that field.
    return rootView;
  }

  @NonNull
  public static RowTournamentScoresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTournamentScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attachToRoot
    // is false so that the explicit addView below decides attachment. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_tournament_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTournamentScoresBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the resource being
    // sought, so the code after the block can report it. Only a complete set of matches reaches
    // the return.
    missingId: {
      id = R.id.imgTeam1;
      RoundedImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.imgTeam2;
      RoundedImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam2 == null) {
        break missingId;
      }

      // This needs no lookup because the root serves as llMain. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.llTeam1;
      LinearLayout llTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.llTeam2;
      LinearLayout llTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam2 == null) {
        break missingId;
      }

      id = R.id.txtMatchTitle;
      CustomTextView txtMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchTitle == null) {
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

      return new RowTournamentScoresBinding((LinearLayout) rootView, imgTeam1, imgTeam2, llMain,
          llTeam1, llTeam2, txtMatchTitle, txtTeamName1, txtTeamName2, txtTeamSteps1, txtTeamSteps2);
    }
    // Example: if every view except txtTeamSteps2 is found, id is R.id.txtTeamSteps2 here, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
