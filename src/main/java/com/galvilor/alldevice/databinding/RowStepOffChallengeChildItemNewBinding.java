/*
 * Binds a scrolling row that holds a ListView, an included title layout and a days-left text view.
 * bind looks up the three ids in order and wraps the title view in its own binding before moving
 * on. It throws on the first absent id. inflate feeds a freshly inflated layout to bind.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowStepOffChallengeChildItemNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView llTeams;

  /**
   * Holds the nested binding rather than a view, so the title's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final CustomTextView txtDaysLeft;

  private RowStepOffChallengeChildItemNewBinding(@NonNull ScrollView rootView,
      @NonNull ListView llTeams, @NonNull LayoutChallengeTitleBinding llTop,
      @NonNull CustomTextView txtDaysLeft) {
    this.rootView = rootView;
    this.llTeams = llTeams;
    this.llTop = llTop;
    this.txtDaysLeft = txtDaysLeft;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStepOffChallengeChildItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStepOffChallengeChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the row itself. parent only supplies layout params, and
    // attaching happens below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_step_off_challenge_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStepOffChallengeChildItemNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.llTeams;
      ListView llTeams = ViewBindings.findChildViewById(rootView, id);
      if (llTeams == null) {
        break missingId;
      }

      id = R.id.llTop;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Built before txtDaysLeft is checked, so any exception from the nested bind leaves this
      // method before that lookup runs.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.txtDaysLeft;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three lookups succeed, so a root of another type
      // fails here and not at an earlier check.
      return new RowStepOffChallengeChildItemNewBinding((ScrollView) rootView, llTeams,
          binding_llTop, txtDaysLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
