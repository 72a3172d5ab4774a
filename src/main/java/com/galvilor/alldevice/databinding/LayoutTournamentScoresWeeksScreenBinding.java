/*
 * Binds the scores weeks layout: a LinearLayout root holding a ListView and two CustomTextViews.
 * Each inflate overload inflates the layout and hands it to bind, which resolves the three
 * children in order and throws on the first one it cannot find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutTournamentScoresWeeksScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listWeeks;

  @NonNull
  public final CustomTextView txtWeekNo;

  @NonNull
  public final CustomTextView txtWeekRange;

  /**
   * Only bind calls this private constructor, so each field refers to a view that bind found.
   */
  private LayoutTournamentScoresWeeksScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listWeeks, @NonNull CustomTextView txtWeekNo,
      @NonNull CustomTextView txtWeekRange) {
    this.rootView = rootView;
    this.listWeeks = listWeeks;
    this.txtWeekNo = txtWeekNo;
    this.txtWeekRange = txtWeekRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentScoresWeeksScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentScoresWeeksScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root as the layout's top view. An
    // attachToParent of true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_tournament_scores_weeks_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentScoresWeeksScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if listWeeks is found and txtWeekNo is not, id stays R.id.txtWeekNo, and
    // txtWeekRange is never looked up.
    missingId: {
      id = R.id.listWeeks;
      ListView listWeeks = ViewBindings.findChildViewById(rootView, id);
      if (listWeeks == null) {
        break missingId;
      }

      id = R.id.txtWeekNo;
      CustomTextView txtWeekNo = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekNo == null) {
        break missingId;
      }

      id = R.id.txtWeekRange;
      CustomTextView txtWeekRange = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekRange == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new LayoutTournamentScoresWeeksScreenBinding((LinearLayout) rootView, listWeeks,
          txtWeekNo, txtWeekRange);
    }
    // The resource name of that id, package:id/txtWeekNo in the example, ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
