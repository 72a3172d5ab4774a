/*
 * Binds the row_won_beat_the_executives_challenge_child_item_new layout, whose root is a
 * ScrollView. It exposes a team-name CustomTextView and an included title section, the latter
 * wrapped in its own LayoutChallengeTitleBinding. inflate builds the tree and passes the root to
 * bind. bind resolves and wraps llTop first, then looks for txtTeamName, and throws with the first
 * ID it cannot find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowWonBeatTheExecutivesChallengeChildItemNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final CustomTextView txtTeamName;

  private RowWonBeatTheExecutivesChallengeChildItemNewBinding(@NonNull ScrollView rootView,
      @NonNull LayoutChallengeTitleBinding llTop, @NonNull CustomTextView txtTeamName) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWonBeatTheExecutivesChallengeChildItemNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWonBeatTheExecutivesChallengeChildItemNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.row_won_beat_the_executives_challenge_child_item_new, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWonBeatTheExecutivesChallengeChildItemNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llTop;
      // Looked up as a plain View because it is the root of an included layout, and its own
      // children are resolved by LayoutChallengeTitleBinding.bind below.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Runs before txtTeamName is looked up, so the included section is bound even when the later
      // lookup fails and this method throws.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.txtTeamName;
      CustomTextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new RowWonBeatTheExecutivesChallengeChildItemNewBinding((ScrollView) rootView,
          binding_llTop, txtTeamName);
    }
    // id holds whichever ID broke out of the block, either llTop or txtTeamName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
