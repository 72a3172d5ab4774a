/*
 * Binds the tournament standings layout, a LinearLayout root with nine required children: a
 * ListView, an inner LinearLayout, a SwipeRefreshLayout and six CustomTextViews. The inflate
 * overloads create the root and delegate to bind, which resolves the children one by one and
 * constructs the instance only when all are present. If any is absent, bind throws a
 * NullPointerException naming the first missing id in lookup order, so no partly filled binding
 * escapes.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutTournamentStaningScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listStanding;

  @NonNull
  public final LinearLayout llStandings;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomTextView txtDefaultMsg;

  @NonNull
  public final CustomTextView txtMsg;

  @NonNull
  public final CustomTextView txtTeamName;

  @NonNull
  public final CustomTextView txtTeamRank;

  @NonNull
  public final CustomTextView txtTeamSteps;

  @NonNull
  public final CustomTextView txtTeamWins;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private LayoutTournamentStaningScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listStanding, @NonNull LinearLayout llStandings,
      @NonNull SwipeRefreshLayout refreshView, @NonNull CustomTextView txtDefaultMsg,
      @NonNull CustomTextView txtMsg, @NonNull CustomTextView txtTeamName,
      @NonNull CustomTextView txtTeamRank, @NonNull CustomTextView txtTeamSteps,
      @NonNull CustomTextView txtTeamWins) {
    this.rootView = rootView;
    this.listStanding = listStanding;
    this.llStandings = llStandings;
    this.refreshView = refreshView;
    this.txtDefaultMsg = txtDefaultMsg;
    this.txtMsg = txtMsg;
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
  public static LayoutTournamentStaningScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentStaningScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root instead of parent. Attachment is then done
    // by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_tournament_staning_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentStaningScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: when the first five lookups succeed and txtTeamName fails, id ends as
    // R.id.txtTeamName, and the checks for rank, steps and wins are skipped.
    missingId: {
      id = R.id.listStanding;
      ListView listStanding = ViewBindings.findChildViewById(rootView, id);
      if (listStanding == null) {
        break missingId;
      }

      // llStandings is a child LinearLayout distinct from the root. It is checked after
      // listStanding, so a layout missing both reports listStanding.
      id = R.id.llStandings;
      LinearLayout llStandings = ViewBindings.findChildViewById(rootView, id);
      if (llStandings == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.txtDefaultMsg;
      CustomTextView txtDefaultMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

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

      // ClassCastException results if rootView is not a LinearLayout, even after all nine children
      // resolve.
      return new LayoutTournamentStaningScreenBinding((LinearLayout) rootView, listStanding,
          llStandings, refreshView, txtDefaultMsg, txtMsg, txtTeamName, txtTeamRank, txtTeamSteps,
          txtTeamWins);
    }
    // Resolves the id to text of the form package:id/txtTeamName for the case above. The local
    // reuses the label's name, which Java allows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
