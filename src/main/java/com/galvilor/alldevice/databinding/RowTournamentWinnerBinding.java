/*
 * Holds typed references to the row_tournament_winner layout's member image, step and trophy
 * icons, and rank, steps and title text views. inflate builds the tree and calls bind, which
 * fetches each child by id and throws a NullPointerException naming the first id that is not
 * present. Unlike the sibling row bindings, the root is kept only as the private rootView and no
 * public field aliases it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.RoundedImageView;

/**
 * The private constructor means bind is the only path to an instance, so all six public fields are
 * guaranteed non-null.
 */
public final class RowTournamentWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivMember;

  @NonNull
  public final ImageView ivSteps;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTitle;

  private RowTournamentWinnerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivMember, @NonNull ImageView ivSteps, @NonNull ImageView ivTrophy,
      @NonNull TextView tvRank, @NonNull TextView tvSteps, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMember = ivMember;
    this.ivSteps = ivSteps;
    this.ivTrophy = ivTrophy;
    this.tvRank = tvRank;
    this.tvSteps = tvSteps;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTournamentWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTournamentWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout parameters correct, and the addView
    // below honours attachToParent. A null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.row_tournament_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTournamentWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the view that failed, so the lookups must assign
    // id before searching.
    missingId: {
      id = R.id.ivMember;
      // The result's type comes from the assignment target, so a view with this id but a different
      // class fails with ClassCastException rather than returning null.
      RoundedImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.ivSteps;
      ImageView ivSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps == null) {
        break missingId;
      }

      id = R.id.ivTrophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws here.
      return new RowTournamentWinnerBinding((LinearLayout) rootView, ivMember, ivSteps, ivTrophy,
          tvRank, tvSteps, tvTitle);
    }
    // Builds a readable error from the resource name of the last id tried instead of reporting a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
