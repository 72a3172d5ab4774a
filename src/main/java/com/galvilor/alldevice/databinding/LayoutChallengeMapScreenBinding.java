/*
 * Holds direct references to the 32 views of the challenge map layout, so callers read fields
 * instead of searching the view tree. The inflate methods build the layout from
 * R.layout.layout_challenge_map_screen and pass the new root to bind. bind looks up each required
 * child by ID in a fixed order and hands them all to the private constructor. If any lookup
 * returns null, bind stops at that ID and throws a NullPointerException naming it, so a returned
 * binding always has every field set. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

/**
 * Instances are fixed once built: every view field is final, and the private constructor is
 * reached only through bind, either directly or via inflate.
 */
public final class LayoutChallengeMapScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed as the ViewBinding root through getRoot; it is the same view that was
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three RectangleProgressbar fields, each resolved from its own ID and therefore a
   * separate view.
   */
  @NonNull
  public final RectangleProgressbar daysProgress;

  @NonNull
  public final ImageView imgExpand;

  /**
   * The nine LinearLayout fields appear in the same order as the constructor parameters and the
   * lookups in bind.
   */
  @NonNull
  public final LinearLayout llAvgGoal;

  @NonNull
  public final LinearLayout llAvgSteps;

  @NonNull
  public final LinearLayout llChallenge;

  @NonNull
  public final LinearLayout llCurrentWalk;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llSeeSummary;

  @NonNull
  public final LinearLayout llStepsDetails;

  @NonNull
  public final LinearLayout llStepsToGo;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final RectangleProgressbar stepsProgressTop;

  /**
   * Nineteen CustomTextView fields share one type, so the compiler cannot catch two of them being
   * swapped in the constructor call; only the position of each argument ties it to its ID.
   */
  @NonNull
  public final CustomTextView txtChallengeName;

  @NonNull
  public final CustomTextView txtCumulativeSteps;

  @NonNull
  public final CustomTextView txtCurrentWalk;

  @NonNull
  public final CustomTextView txtDays;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtNextDest;

  @NonNull
  public final CustomTextView txtPathCompleted;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtStepsTaken;

  @NonNull
  public final CustomTextView txtStepsToGo;

  @NonNull
  public final CustomTextView txtStepsTop;

  @NonNull
  public final CustomTextView txtTarget;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewStepsToGO;

  @NonNull
  public final CustomTextView txtViewTarget;

  @NonNull
  public final CustomTextView txtVisitedPlaces;

  /**
   * Assigns each argument to the field of the same name. bind supplies the views by position, so
   * adding or reordering a view means changing the field, this parameter list, the lookup and the
   * call in bind together.
   */
  private LayoutChallengeMapScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RectangleProgressbar daysProgress, @NonNull ImageView imgExpand,
      @NonNull LinearLayout llAvgGoal, @NonNull LinearLayout llAvgSteps,
      @NonNull LinearLayout llChallenge, @NonNull LinearLayout llCurrentWalk,
      @NonNull LinearLayout llDays, @NonNull LinearLayout llExpand, @NonNull LinearLayout llSeeSummary,
      @NonNull LinearLayout llStepsDetails, @NonNull LinearLayout llStepsToGo,
      @NonNull RectangleProgressbar stepsProgress, @NonNull RectangleProgressbar stepsProgressTop,
      @NonNull CustomTextView txtChallengeName, @NonNull CustomTextView txtCumulativeSteps,
      @NonNull CustomTextView txtCurrentWalk, @NonNull CustomTextView txtDays,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtNextDest,
      @NonNull CustomTextView txtPathCompleted, @NonNull CustomTextView txtStartDate,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtStepsTaken,
      @NonNull CustomTextView txtStepsToGo, @NonNull CustomTextView txtStepsTop,
      @NonNull CustomTextView txtTarget, @NonNull CustomTextView txtViewEndDate,
      @NonNull CustomTextView txtViewStartDate, @NonNull CustomTextView txtViewSteps,
      @NonNull CustomTextView txtViewStepsToGO, @NonNull CustomTextView txtViewTarget,
      @NonNull CustomTextView txtVisitedPlaces) {
    this.rootView = rootView;
    this.daysProgress = daysProgress;
    this.imgExpand = imgExpand;
    this.llAvgGoal = llAvgGoal;
    this.llAvgSteps = llAvgSteps;
    this.llChallenge = llChallenge;
    this.llCurrentWalk = llCurrentWalk;
    this.llDays = llDays;
    this.llExpand = llExpand;
    this.llSeeSummary = llSeeSummary;
    this.llStepsDetails = llStepsDetails;
    this.llStepsToGo = llStepsToGo;
    this.stepsProgress = stepsProgress;
    this.stepsProgressTop = stepsProgressTop;
    this.txtChallengeName = txtChallengeName;
    this.txtCumulativeSteps = txtCumulativeSteps;
    this.txtCurrentWalk = txtCurrentWalk;
    this.txtDays = txtDays;
    this.txtEndDate = txtEndDate;
    this.txtNextDest = txtNextDest;
    this.txtPathCompleted = txtPathCompleted;
    this.txtStartDate = txtStartDate;
    this.txtSteps = txtSteps;
    this.txtStepsTaken = txtStepsTaken;
    this.txtStepsToGo = txtStepsToGo;
    this.txtStepsTop = txtStepsTop;
    this.txtTarget = txtTarget;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
    this.txtViewSteps = txtViewSteps;
    this.txtViewStepsToGO = txtViewStepsToGO;
    this.txtViewTarget = txtViewTarget;
    this.txtVisitedPlaces = txtVisitedPlaces;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against, and the result is left detached for the caller to place.
   */
  @NonNull
  public static LayoutChallengeMapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeMapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. attachToRoot
    // stays false so that inflate returns the layout root itself rather than the parent it was
    // added to.
    View root = inflater.inflate(R.layout.layout_challenge_map_screen, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 32 child views beneath rootView. A ClassCastException results if a found view is
   * not of its field's type, or if rootView itself is not a LinearLayout.
   */
  @NonNull
  public static LayoutChallengeMapScreenBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names the view that was
    // missing.
    int id;
    // Leaving this labeled block early with break skips the return and falls through to the
    // exception below; the block ends normally only through the return.
    missingId: {
      id = R.id.daysProgress;
      // Searches the descendants of rootView for the ID and yields null when none has it. The root
      // itself is not matched, which is why the root is taken by casting rather than by lookup.
      RectangleProgressbar daysProgress = ViewBindings.findChildViewById(rootView, id);
      if (daysProgress == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.llAvgGoal;
      LinearLayout llAvgGoal = ViewBindings.findChildViewById(rootView, id);
      if (llAvgGoal == null) {
        break missingId;
      }

      id = R.id.llAvgSteps;
      LinearLayout llAvgSteps = ViewBindings.findChildViewById(rootView, id);
      if (llAvgSteps == null) {
        break missingId;
      }

      id = R.id.llChallenge;
      LinearLayout llChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llChallenge == null) {
        break missingId;
      }

      id = R.id.llCurrentWalk;
      LinearLayout llCurrentWalk = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentWalk == null) {
        break missingId;
      }

      id = R.id.llDays;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.llSeeSummary;
      LinearLayout llSeeSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSeeSummary == null) {
        break missingId;
      }

      id = R.id.llStepsDetails;
      LinearLayout llStepsDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStepsDetails == null) {
        break missingId;
      }

      id = R.id.llStepsToGo;
      LinearLayout llStepsToGo = ViewBindings.findChildViewById(rootView, id);
      if (llStepsToGo == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.stepsProgressTop;
      RectangleProgressbar stepsProgressTop = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgressTop == null) {
        break missingId;
      }

      id = R.id.txtChallengeName;
      CustomTextView txtChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeName == null) {
        break missingId;
      }

      id = R.id.txtCumulativeSteps;
      CustomTextView txtCumulativeSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtCumulativeSteps == null) {
        break missingId;
      }

      id = R.id.txtCurrentWalk;
      CustomTextView txtCurrentWalk = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentWalk == null) {
        break missingId;
      }

      id = R.id.txtDays;
      CustomTextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtNextDest;
      CustomTextView txtNextDest = ViewBindings.findChildViewById(rootView, id);
      if (txtNextDest == null) {
        break missingId;
      }

      id = R.id.txtPathCompleted;
      CustomTextView txtPathCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtPathCompleted == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsTaken;
      CustomTextView txtStepsTaken = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTaken == null) {
        break missingId;
      }

      id = R.id.txtStepsToGo;
      CustomTextView txtStepsToGo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsToGo == null) {
        break missingId;
      }

      id = R.id.txtStepsTop;
      CustomTextView txtStepsTop = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTop == null) {
        break missingId;
      }

      id = R.id.txtTarget;
      CustomTextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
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

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      id = R.id.txtViewStepsToGO;
      CustomTextView txtViewStepsToGO = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStepsToGO == null) {
        break missingId;
      }

      id = R.id.txtViewTarget;
      CustomTextView txtViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTarget == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 32 children were found.
      id = R.id.txtVisitedPlaces;
      CustomTextView txtVisitedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitedPlaces == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found, so a missing ID is
      // reported before a wrong root type.
      return new LayoutChallengeMapScreenBinding((LinearLayout) rootView, daysProgress, imgExpand,
          llAvgGoal, llAvgSteps, llChallenge, llCurrentWalk, llDays, llExpand, llSeeSummary,
          llStepsDetails, llStepsToGo, stepsProgress, stepsProgressTop, txtChallengeName,
          txtCumulativeSteps, txtCurrentWalk, txtDays, txtEndDate, txtNextDest, txtPathCompleted,
          txtStartDate, txtSteps, txtStepsTaken, txtStepsToGo, txtStepsTop, txtTarget, txtViewEndDate,
          txtViewStartDate, txtViewSteps, txtViewStepsToGO, txtViewTarget, txtVisitedPlaces);
    }
    // Turns the numeric ID into its full resource name. If txtDays were the first view missing,
    // the message would end with a name of the form package:id/txtDays.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: the method either returns with every field set or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
