/*
 * Holds typed references to the views of the layout_won_tournament_challenge layout: two buttons,
 * a RoundedImageView, a winner row and seven CustomTextViews, all under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind resolves the eleven child views by id in a
 * fixed order and either returns a binding with every field set or throws naming the first id it
 * could not find. Nothing changes after construction, so the binding can be kept for as long as
 * its view tree is in use.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class LayoutWonTournamentChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnRules;

  @NonNull
  public final CustomButton btnViewDetails;

  @NonNull
  public final RoundedImageView imgTeam1;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout llWinner;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtTeamName1;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  @NonNull
  public final CustomTextView txtWonMsg;

  /**
   * Private, and reached only from bind once every view has been found.
   */
  private LayoutWonTournamentChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnRules, @NonNull CustomButton btnViewDetails,
      @NonNull RoundedImageView imgTeam1, @NonNull LinearLayout llWinner,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtTeamName1,
      @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewStartDate,
      @NonNull CustomTextView txtWonMsg) {
    this.rootView = rootView;
    this.btnRules = btnRules;
    this.btnViewDetails = btnViewDetails;
    this.imgTeam1 = imgTeam1;
    this.llWinner = llWinner;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtTeamName1 = txtTeamName1;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
    this.txtWonMsg = txtWonMsg;
  }

  /**
   * Returns the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the layout file are not applied
   * and nothing is attached.
   */
  @NonNull
  public static LayoutWonTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWonTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root. Attaching stays manual so the
    // view passed to bind is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_won_tournament_challenge, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches below rootView, and the order of the checks decides which
   * id is reported when more than one view is missing.
   */
  @NonNull
  public static LayoutWonTournamentChallengeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRules;
      CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.btnViewDetails;
      CustomButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.imgTeam1;
      RoundedImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.llWinner;
      LinearLayout llWinner = ViewBindings.findChildViewById(rootView, id);
      if (llWinner == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtTeamName1;
      CustomTextView txtTeamName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName1 == null) {
        break missingId;
      }

      id = R.id.txtViewEndDate;
      CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEndDate == null) {
        break missingId;
      }

      id = R.id.txtViewStartDate;
      CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStartDate == null) {
        break missingId;
      }

      id = R.id.txtWonMsg;
      CustomTextView txtWonMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtWonMsg == null) {
        break missingId;
      }

      // The root is cast only at this point, after all eleven lookups succeed. A root that is not
      // a LinearLayout therefore throws ClassCastException only when no view is missing.
      return new LayoutWonTournamentChallengeBinding((LinearLayout) rootView, btnRules,
          btnViewDetails, imgTeam1, llWinner, txtEndDate, txtName, txtStartDate, txtTeamName1,
          txtViewEndDate, txtViewStartDate, txtWonMsg);
    }
    // id holds the failed lookup's id. For example, if txtStartDate is absent after the six views
    // before it were found, id is R.id.txtStartDate and the message ends with id/txtStartDate.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with a null field is ever returned, so callers see a bad layout here rather than
    // on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
