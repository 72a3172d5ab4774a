/*
 * Binds the row_star_wars_child_item layout to 28 typed child views plus its LinearLayout root.
 * Either inflate overload builds the view tree from the resource and passes the root to bind. bind
 * looks up every child by ID, in the same order as the fields are declared, and hands them all to
 * the private constructor. Apart from a few single views, the children form three team groups,
 * One, Two and Three, each with a container, a steps container and name, rank, steps and
 * steps-type texts. bind throws NullPointerException naming the first ID it cannot find, so no
 * object is built from a layout that lacks any child.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.ExpandableHeightGridView;

/**
 * Fields are declared in alphabetical order of their IDs, which is also the order in which bind
 * checks them and the constructor takes them.
 */
public final class RowStarWarsChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnRules;

  /**
   * Typed by its project class, so the view at this ID must be an ExpandableHeightGridView or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableHeightGridView iconGrid;

  @NonNull
  public final ImageView imgRank;

  /**
   * Team views come in three parallel sets named One, Two and Three. Because the fields are
   * alphabetical, Three sorts before Two, so a team's set is not contiguous here or in the
   * constructor.
   */
  @NonNull
  public final LinearLayout llTeamOne;

  @NonNull
  public final LinearLayout llTeamOneSteps;

  @NonNull
  public final LinearLayout llTeamThree;

  @NonNull
  public final LinearLayout llTeamThreeSteps;

  @NonNull
  public final LinearLayout llTeamTwo;

  @NonNull
  public final LinearLayout llTeamTwoSteps;

  /**
   * This is a ListView, unlike the other ll-prefixed fields, which are LinearLayouts. A layout
   * that changes this view to a LinearLayout would fail the cast in bind.
   */
  @NonNull
  public final ListView llTeams;

  /**
   * txtEndDate and txtViewEndDate are separate views, as are txtStartDate and txtViewStartDate,
   * and each is looked up and stored on its own.
   */
  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMessage;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtStepsOne;

  @NonNull
  public final CustomTextView txtStepsThree;

  @NonNull
  public final CustomTextView txtStepsTwo;

  @NonNull
  public final CustomTextView txtStepsTypeOne;

  @NonNull
  public final CustomTextView txtStepsTypeThree;

  @NonNull
  public final CustomTextView txtStepsTypeTwo;

  @NonNull
  public final CustomTextView txtTeamOne;

  @NonNull
  public final CustomTextView txtTeamOneRank;

  @NonNull
  public final CustomTextView txtTeamThree;

  @NonNull
  public final CustomTextView txtTeamThreeRank;

  @NonNull
  public final CustomTextView txtTeamTwo;

  @NonNull
  public final CustomTextView txtTeamTwoRank;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  /**
   * Takes the root and all 28 children by position. Eighteen of the children are CustomTextView,
   * so swapping two of them at the call in bind would still compile but would put text in the
   * wrong view; keep the argument order identical to this parameter list.
   */
  private RowStarWarsChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnRules, @NonNull ExpandableHeightGridView iconGrid,
      @NonNull ImageView imgRank, @NonNull LinearLayout llTeamOne,
      @NonNull LinearLayout llTeamOneSteps, @NonNull LinearLayout llTeamThree,
      @NonNull LinearLayout llTeamThreeSteps, @NonNull LinearLayout llTeamTwo,
      @NonNull LinearLayout llTeamTwoSteps, @NonNull ListView llTeams,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtMessage,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
      @NonNull CustomTextView txtStepsOne, @NonNull CustomTextView txtStepsThree,
      @NonNull CustomTextView txtStepsTwo, @NonNull CustomTextView txtStepsTypeOne,
      @NonNull CustomTextView txtStepsTypeThree, @NonNull CustomTextView txtStepsTypeTwo,
      @NonNull CustomTextView txtTeamOne, @NonNull CustomTextView txtTeamOneRank,
      @NonNull CustomTextView txtTeamThree, @NonNull CustomTextView txtTeamThreeRank,
      @NonNull CustomTextView txtTeamTwo, @NonNull CustomTextView txtTeamTwoRank,
      @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewStartDate) {
    // Only stores references; no view is changed here.
    this.rootView = rootView;
    this.btnRules = btnRules;
    this.iconGrid = iconGrid;
    this.imgRank = imgRank;
    this.llTeamOne = llTeamOne;
    this.llTeamOneSteps = llTeamOneSteps;
    this.llTeamThree = llTeamThree;
    this.llTeamThreeSteps = llTeamThreeSteps;
    this.llTeamTwo = llTeamTwo;
    this.llTeamTwoSteps = llTeamTwoSteps;
    this.llTeams = llTeams;
    this.txtEndDate = txtEndDate;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtStepsOne = txtStepsOne;
    this.txtStepsThree = txtStepsThree;
    this.txtStepsTwo = txtStepsTwo;
    this.txtStepsTypeOne = txtStepsTypeOne;
    this.txtStepsTypeThree = txtStepsTypeThree;
    this.txtStepsTypeTwo = txtStepsTypeTwo;
    this.txtTeamOne = txtTeamOne;
    this.txtTeamOneRank = txtTeamOneRank;
    this.txtTeamThree = txtTeamThree;
    this.txtTeamThreeRank = txtTeamThreeRank;
    this.txtTeamTwo = txtTeamTwo;
    this.txtTeamTwoRank = txtTeamTwoRank;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind passed in.
    return rootView;
  }

  @NonNull
  public static RowStarWarsChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarWarsChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the call returns the row root; LayoutInflater would
    // return the parent instead if asked to attach. A non-null parent still provides layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_star_wars_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 28 ID searches below rootView, one per child, each followed by a null check; the first
   * failure skips all the lookups after it.
   */
  @NonNull
  public static RowStarWarsChildItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The order decides which ID the error reports. If both llTeamOne and txtName are missing,
      // the break happens at llTeamOne, the fourth lookup, and txtName is never searched.
      id = R.id.btnRules;
      CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.iconGrid;
      ExpandableHeightGridView iconGrid = ViewBindings.findChildViewById(rootView, id);
      if (iconGrid == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.llTeamOne;
      LinearLayout llTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (llTeamOne == null) {
        break missingId;
      }

      id = R.id.llTeamOneSteps;
      LinearLayout llTeamOneSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamOneSteps == null) {
        break missingId;
      }

      id = R.id.llTeamThree;
      LinearLayout llTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (llTeamThree == null) {
        break missingId;
      }

      id = R.id.llTeamThreeSteps;
      LinearLayout llTeamThreeSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamThreeSteps == null) {
        break missingId;
      }

      id = R.id.llTeamTwo;
      LinearLayout llTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTeamTwo == null) {
        break missingId;
      }

      id = R.id.llTeamTwoSteps;
      LinearLayout llTeamTwoSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamTwoSteps == null) {
        break missingId;
      }

      id = R.id.llTeams;
      // The result is assigned to a ListView variable, so a view of another type under this ID
      // throws ClassCastException instead of counting as missing.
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

      id = R.id.txtStepsOne;
      CustomTextView txtStepsOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsOne == null) {
        break missingId;
      }

      id = R.id.txtStepsThree;
      CustomTextView txtStepsThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsThree == null) {
        break missingId;
      }

      id = R.id.txtStepsTwo;
      CustomTextView txtStepsTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTwo == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeOne;
      CustomTextView txtStepsTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeOne == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeThree;
      CustomTextView txtStepsTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeThree == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeTwo;
      CustomTextView txtStepsTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeTwo == null) {
        break missingId;
      }

      id = R.id.txtTeamOne;
      CustomTextView txtTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamOne == null) {
        break missingId;
      }

      id = R.id.txtTeamOneRank;
      CustomTextView txtTeamOneRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamOneRank == null) {
        break missingId;
      }

      id = R.id.txtTeamThree;
      CustomTextView txtTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamThree == null) {
        break missingId;
      }

      id = R.id.txtTeamThreeRank;
      CustomTextView txtTeamThreeRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamThreeRank == null) {
        break missingId;
      }

      id = R.id.txtTeamTwo;
      CustomTextView txtTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamTwo == null) {
        break missingId;
      }

      id = R.id.txtTeamTwoRank;
      CustomTextView txtTeamTwoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamTwoRank == null) {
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
        // txtViewStartDate is the last lookup, so its ID is reported only when every other child
        // is present.
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new RowStarWarsChildItemBinding((LinearLayout) rootView, btnRules, iconGrid, imgRank,
          llTeamOne, llTeamOneSteps, llTeamThree, llTeamThreeSteps, llTeamTwo, llTeamTwoSteps,
          llTeams, txtEndDate, txtMessage, txtName, txtStartDate, txtStepsOne, txtStepsThree,
          txtStepsTwo, txtStepsTypeOne, txtStepsTypeThree, txtStepsTypeTwo, txtTeamOne,
          txtTeamOneRank, txtTeamThree, txtTeamThreeRank, txtTeamTwo, txtTeamTwoRank,
          txtViewEndDate, txtViewStartDate);
    }
    // id still holds the ID from the failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
