/*
 * Binds the row_tournament_standings layout to typed fields for one standings row: a divider, an
 * icon, the row container and four text views. inflate creates the tree and delegates to bind,
 * which resolves each required child in a fixed order and throws at the first one that is absent.
 * The root LinearLayout is kept both as the private rootView and as the public llMainRow.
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
 * Immutable after construction, and only reachable through inflate or bind, so callers never see a
 * partly filled binding.
 */
public final class RowTournamentStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RoundedImageView imgIcon;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final CustomTextView txtTeamName;

  @NonNull
  public final CustomTextView txtTeamRank;

  @NonNull
  public final CustomTextView txtTeamSteps;

  @NonNull
  public final CustomTextView txtTeamWins;

  private RowTournamentStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull RoundedImageView imgIcon, @NonNull LinearLayout llMainRow,
      @NonNull CustomTextView txtTeamName, @NonNull CustomTextView txtTeamRank,
      @NonNull CustomTextView txtTeamSteps, @NonNull CustomTextView txtTeamWins) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imgIcon = imgIcon;
    this.llMainRow = llMainRow;
    this.txtTeamName = txtTeamName;
    this.txtTeamRank = txtTeamRank;
    this.txtTeamSteps = txtTeamSteps;
    this.txtTeamWins = txtTeamWins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTournamentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new row detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTournamentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call to succeed.
    View root = inflater.inflate(R.layout.row_tournament_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTournamentStandingsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always names the most recent lookup, so breaking out reports exactly the
    // view that was missing.
    missingId: {
      id = R.id.dividerView;
      // The field is typed as a plain View, so this lookup accepts any widget with this id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      RoundedImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root doubles as llMainRow rather than being looked up among its children.
      LinearLayout llMainRow = (LinearLayout) rootView;

      id = R.id.txtTeamName;
      CustomTextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      id = R.id.txtTeamRank;
      CustomTextView txtTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamRank == null) {
        break missingId;
      }

      id = R.id.txtTeamSteps;
      CustomTextView txtTeamSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamSteps == null) {
        break missingId;
      }

      id = R.id.txtTeamWins;
      CustomTextView txtTeamWins = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamWins == null) {
        break missingId;
      }

      return new RowTournamentStandingsBinding((LinearLayout) rootView, dividerView, imgIcon,
          llMainRow, txtTeamName, txtTeamRank, txtTeamSteps, txtTeamWins);
    }
    // Views are checked in field order, so if both txtTeamRank and txtTeamWins are absent, only
    // txtTeamRank is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
