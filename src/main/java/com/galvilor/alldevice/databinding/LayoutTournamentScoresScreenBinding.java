/*
 * Binds the tournament scores layout, a LinearLayout root with nine required children of mixed
 * view types. The inflate overloads produce the root view and pass it to bind, which checks every
 * child in declaration order and only then constructs the instance. A failed lookup stops the
 * chain and throws a NullPointerException naming that id, so a caller never receives a partly
 * filled binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutTournamentScoresScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMatchWon;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RecyclerView listScores;

  @NonNull
  public final LinearLayout llNoMatch;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomTextView txtDefaultMsg;

  @NonNull
  public final CustomTextView txtTeamName;

  @NonNull
  public final CustomTextView txtWeekTitle;

  /**
   * All ten arguments are non-null by the time bind calls this, and the final fields keep these
   * same view objects.
   */
  private LayoutTournamentScoresScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMatchWon, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull RecyclerView listScores, @NonNull LinearLayout llNoMatch,
      @NonNull SwipeRefreshLayout refreshView, @NonNull CustomTextView txtDefaultMsg,
      @NonNull CustomTextView txtTeamName, @NonNull CustomTextView txtWeekTitle) {
    this.rootView = rootView;
    this.frameMatchWon = frameMatchWon;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.listScores = listScores;
    this.llNoMatch = llNoMatch;
    this.refreshView = refreshView;
    this.txtDefaultMsg = txtDefaultMsg;
    this.txtTeamName = txtTeamName;
    this.txtWeekTitle = txtWeekTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentScoresScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentScoresScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; with attachToParent false, inflate returns the
    // layout root itself, which is what bind needs. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_tournament_scores_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentScoresScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if the first four views resolve but llNoMatch does not, the code breaks out
    // with id set to R.id.llNoMatch, and the five later lookups never run.
    missingId: {
      id = R.id.frameMatchWon;
      FrameLayout frameMatchWon = ViewBindings.findChildViewById(rootView, id);
      if (frameMatchWon == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.listScores;
      RecyclerView listScores = ViewBindings.findChildViewById(rootView, id);
      if (listScores == null) {
        break missingId;
      }

      id = R.id.llNoMatch;
      LinearLayout llNoMatch = ViewBindings.findChildViewById(rootView, id);
      if (llNoMatch == null) {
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

      id = R.id.txtTeamName;
      CustomTextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      id = R.id.txtWeekTitle;
      CustomTextView txtWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView has another type, even
      // though every child was found.
      return new LayoutTournamentScoresScreenBinding((LinearLayout) rootView, frameMatchWon,
          imgLeft, imgRight, listScores, llNoMatch, refreshView, txtDefaultMsg, txtTeamName,
          txtWeekTitle);
    }
    // getResourceName turns the id into package:type/entry text, ending in id/llNoMatch for the
    // case above. The label and this local share the name missingId without clashing, since Java
    // keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
