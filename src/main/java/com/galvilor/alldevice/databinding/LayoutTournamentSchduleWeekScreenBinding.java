/*
 * Binds the schedule week layout: a LinearLayout root with a ListView and two CustomTextViews.
 * Both inflate overloads inflate the layout and then call bind. Because bind is public, a view
 * inflated elsewhere can also be wrapped directly.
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

public final class LayoutTournamentSchduleWeekScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSchdule;

  @NonNull
  public final CustomTextView txtWeekNo;

  @NonNull
  public final CustomTextView txtWeekRange;

  private LayoutTournamentSchduleWeekScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listSchdule, @NonNull CustomTextView txtWeekNo,
      @NonNull CustomTextView txtWeekRange) {
    this.rootView = rootView;
    this.listSchdule = listSchdule;
    this.txtWeekNo = txtWeekNo;
    this.txtWeekRange = txtWeekRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentSchduleWeekScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentSchduleWeekScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tournament_schdule_week_screen, parent, false);
    // Attachment goes through addView rather than the inflater, so the returned binding stays
    // rooted at the layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentSchduleWeekScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups stop at the first null, so at most one missing id is reported even when
    // several views are absent.
    missingId: {
      id = R.id.listSchdule;
      ListView listSchdule = ViewBindings.findChildViewById(rootView, id);
      if (listSchdule == null) {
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

      // A root that is not a LinearLayout fails here with ClassCastException, after all lookups
      // have succeeded.
      return new LayoutTournamentSchduleWeekScreenBinding((LinearLayout) rootView, listSchdule,
          txtWeekNo, txtWeekRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
