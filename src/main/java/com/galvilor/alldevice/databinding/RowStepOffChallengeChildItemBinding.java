/*
 * Binds a scrolling row layout that holds two buttons, a ListView and six text views. inflate
 * inflates the layout, optionally adds it to a parent, and passes it to bind. bind fetches each
 * view by id in field order and either returns a binding with every field set or throws naming the
 * first id it could not find. The class keeps no static state, so each bind call repeats every
 * lookup.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowStepOffChallengeChildItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The lookup result is cast to CustomButton on assignment, so a view of any other type under
   * this id makes bind throw ClassCastException instead of the missing-view error. The same
   * applies to btnViewDetails.
   */
  @NonNull
  public final CustomButton btnRules;

  @NonNull
  public final CustomButton btnViewDetails;

  /**
   * Typed as ListView despite its ll prefix. bind casts the found view to ListView, so the layout
   * must use a ListView under this id.
   */
  @NonNull
  public final ListView llTeams;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMessage;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  /**
   * Private, so only bind creates instances, and it passes every view already checked for null.
   */
  private RowStepOffChallengeChildItemBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnRules, @NonNull CustomButton btnViewDetails,
      @NonNull ListView llTeams, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtMessage, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtViewEndDate,
      @NonNull CustomTextView txtViewStartDate) {
    this.rootView = rootView;
    this.btnRules = btnRules;
    this.btnViewDetails = btnViewDetails;
    this.llTeams = llTeams;
    this.txtEndDate = txtEndDate;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStepOffChallengeChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_ attributes produce no layout params
    // until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStepOffChallengeChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attachToRoot stays false
    // so root is the ScrollView itself and not the parent.
    View root = inflater.inflate(R.layout.row_step_off_challenge_child_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ScrollView only at the return, after all nine lookups succeed. A root of
   * another type therefore passes every check and then throws ClassCastException.
   */
  @NonNull
  public static RowStepOffChallengeChildItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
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

      id = R.id.llTeams;
      ListView llTeams = ViewBindings.findChildViewById(rootView, id);
      if (llTeams == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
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

      return new RowStepOffChallengeChildItemBinding((ScrollView) rootView, btnRules,
          btnViewDetails, llTeams, txtEndDate, txtMessage, txtName, txtStartDate, txtViewEndDate,
          txtViewStartDate);
    }
    // Reached only through a break, so id always names a lookup that returned null. The first
    // absent view in field order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
