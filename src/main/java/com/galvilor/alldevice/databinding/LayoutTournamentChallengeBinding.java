/*
 * Binds the tournament challenge layout, whose root is a ConstraintLayout, to seven typed final
 * fields. inflate creates the layout and passes its root to bind, or a caller calls bind on an
 * existing root. bind finds each child by id in field order and builds the instance only when all
 * seven are present. Otherwise it throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

/**
 * The constructor is private, so bind is the only source of instances, and every field is
 * non-null.
 */
public final class LayoutTournamentChallengeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgJourneyChallege;

  @NonNull
  public final LinearLayout llyOlympicChallenge;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager have to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rcvTeamchallenge;

  @NonNull
  public final AppCompatTextView tvDaysLeft;

  @NonNull
  public final AppCompatTextView txtCategory;

  @NonNull
  public final TextView txtTitle;

  /**
   * Just stores the views; bind has already checked each one.
   */
  private LayoutTournamentChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgJourneyChallege,
      @NonNull LinearLayout llyOlympicChallenge, @NonNull RecyclerView rcvTeamchallenge,
      @NonNull AppCompatTextView tvDaysLeft, @NonNull AppCompatTextView txtCategory,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgJourneyChallege = imgJourneyChallege;
    this.llyOlympicChallenge = llyOlympicChallenge;
    this.rcvTeamchallenge = rcvTeamchallenge;
    this.tvDaysLeft = tvDaysLeft;
    this.txtCategory = txtCategory;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static LayoutTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the root; the parent only supplies layout params. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_tournament_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only at construction, so a root of another type fails after
   * all seven lookups succeed.
   */
  @NonNull
  public static LayoutTournamentChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      // findChildViewById returns null when no descendant has the id, which ends the block.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgJourneyChallege;
      AppCompatImageView imgJourneyChallege = ViewBindings.findChildViewById(rootView, id);
      if (imgJourneyChallege == null) {
        break missingId;
      }

      id = R.id.llyOlympicChallenge;
      LinearLayout llyOlympicChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyOlympicChallenge == null) {
        break missingId;
      }

      id = R.id.rcvTeamchallenge;
      RecyclerView rcvTeamchallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamchallenge == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      AppCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      AppCompatTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutTournamentChallengeBinding((ConstraintLayout) rootView, imgBack,
          imgJourneyChallege, llyOlympicChallenge, rcvTeamchallenge, tvDaysLeft, txtCategory,
          txtTitle);
    }
    // id holds the failed lookup. For example, if only txtTitle is missing, it is R.id.txtTitle,
    // and getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
