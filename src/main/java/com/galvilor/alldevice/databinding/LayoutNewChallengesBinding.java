/*
 * Holds typed references to the views of the layout_new_challenges layout, so callers can reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes a root that is already inflated straight
 * to bind. bind looks up each of the nineteen child views by id, in the order the fields are
 * declared. It builds the binding only when every one is present; the first missing view stops the
 * search and raises a NullPointerException that names it. All fields are final, so one binding
 * keeps the same view objects for its whole life.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutNewChallengesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgJourneyChallege;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final LinearLayout llyBadgeChallenge;

  @NonNull
  public final LinearLayout llyJourneyChallenge;

  @NonNull
  public final LinearLayout llyOlyChallenge;

  @NonNull
  public final LinearLayout llyOlympicChallenge;

  @NonNull
  public final LinearLayout llyVirtualChallenges;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final RecyclerView rcvBagdeChallenge;

  @NonNull
  public final RecyclerView rcvTeamchallenge;

  @NonNull
  public final AppCompatTextView tvOlyDaysLeft;

  @NonNull
  public final AppCompatTextView txtDaysLeft;

  @NonNull
  public final TextView txtLeaderBoard;

  @NonNull
  public final TextView txtOlympicDaysLeft;

  @NonNull
  public final TextView txtOlympicTotalSteps;

  @NonNull
  public final AppCompatTextView txtStepsCount;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTotalSteps;

  @NonNull
  public final AppCompatTextView txtVirtualCategory;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view; the fields therefore never hold null.
   */
  private LayoutNewChallengesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgJourneyChallege, @NonNull AppCompatImageView imgRightArrow,
      @NonNull LinearLayout llyBadgeChallenge, @NonNull LinearLayout llyJourneyChallenge,
      @NonNull LinearLayout llyOlyChallenge, @NonNull LinearLayout llyOlympicChallenge,
      @NonNull LinearLayout llyVirtualChallenges, @NonNull ProgressBar pbSteps,
      @NonNull RecyclerView rcvBagdeChallenge, @NonNull RecyclerView rcvTeamchallenge,
      @NonNull AppCompatTextView tvOlyDaysLeft, @NonNull AppCompatTextView txtDaysLeft,
      @NonNull TextView txtLeaderBoard, @NonNull TextView txtOlympicDaysLeft,
      @NonNull TextView txtOlympicTotalSteps, @NonNull AppCompatTextView txtStepsCount,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTotalSteps,
      @NonNull AppCompatTextView txtVirtualCategory) {
    this.rootView = rootView;
    this.imgJourneyChallege = imgJourneyChallege;
    this.imgRightArrow = imgRightArrow;
    this.llyBadgeChallenge = llyBadgeChallenge;
    this.llyJourneyChallenge = llyJourneyChallenge;
    this.llyOlyChallenge = llyOlyChallenge;
    this.llyOlympicChallenge = llyOlympicChallenge;
    this.llyVirtualChallenges = llyVirtualChallenges;
    this.pbSteps = pbSteps;
    this.rcvBagdeChallenge = rcvBagdeChallenge;
    this.rcvTeamchallenge = rcvTeamchallenge;
    this.tvOlyDaysLeft = tvOlyDaysLeft;
    this.txtDaysLeft = txtDaysLeft;
    this.txtLeaderBoard = txtLeaderBoard;
    this.txtOlympicDaysLeft = txtOlympicDaysLeft;
    this.txtOlympicTotalSteps = txtOlympicTotalSteps;
    this.txtStepsCount = txtStepsCount;
    this.txtTitle = txtTitle;
    this.txtTotalSteps = txtTotalSteps;
    this.txtVirtualCategory = txtVirtualCategory;
  }

  /**
   * Returns the very view that was passed to bind, typed as ConstraintLayout; for a binding made
   * by inflate, that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * callers that need a parent's layout params should use the three-argument overload.
   */
  @NonNull
  public static LayoutNewChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params of the parent's type for the root, but
    // passes false so the inflater never attaches; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.layout_new_challenges, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and a NullPointerException results before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root that contains the layout's views, whether it came from inflate or from
   * elsewhere, and either gathers all nineteen children into one binding or throws.
   */
  @NonNull
  public static LayoutNewChallengesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that came back
    // null, and the error path reports that view.
    int id;
    // Labeled block used as a single exit: any break skips the return and falls through to the
    // shared error path below the block.
    missingId: {
      // id is assigned before each lookup rather than after, which is what lets the error path
      // know which view failed.
      id = R.id.imgJourneyChallege;
      AppCompatImageView imgJourneyChallege = ViewBindings.findChildViewById(rootView, id);
      if (imgJourneyChallege == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search at once; for example, if imgJourneyChallege is found but
      // imgRightArrow is not, the other seventeen lookups never run and the message names
      // imgRightArrow.
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.llyBadgeChallenge;
      LinearLayout llyBadgeChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyBadgeChallenge == null) {
        break missingId;
      }

      id = R.id.llyJourneyChallenge;
      LinearLayout llyJourneyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyJourneyChallenge == null) {
        break missingId;
      }

      id = R.id.llyOlyChallenge;
      LinearLayout llyOlyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyOlyChallenge == null) {
        break missingId;
      }

      id = R.id.llyOlympicChallenge;
      LinearLayout llyOlympicChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyOlympicChallenge == null) {
        break missingId;
      }

      id = R.id.llyVirtualChallenges;
      LinearLayout llyVirtualChallenges = ViewBindings.findChildViewById(rootView, id);
      if (llyVirtualChallenges == null) {
        break missingId;
      }

      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.rcvBagdeChallenge;
      RecyclerView rcvBagdeChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvBagdeChallenge == null) {
        break missingId;
      }

      id = R.id.rcvTeamchallenge;
      RecyclerView rcvTeamchallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamchallenge == null) {
        break missingId;
      }

      id = R.id.tvOlyDaysLeft;
      AppCompatTextView tvOlyDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOlyDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      AppCompatTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtLeaderBoard;
      TextView txtLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderBoard == null) {
        break missingId;
      }

      id = R.id.txtOlympicDaysLeft;
      TextView txtOlympicDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtOlympicDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtOlympicTotalSteps;
      TextView txtOlympicTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtOlympicTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsCount;
      AppCompatTextView txtStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalSteps;
      AppCompatTextView txtTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtVirtualCategory;
      AppCompatTextView txtVirtualCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualCategory == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new LayoutNewChallengesBinding((ConstraintLayout) rootView, imgJourneyChallege,
          imgRightArrow, llyBadgeChallenge, llyJourneyChallenge, llyOlyChallenge,
          llyOlympicChallenge, llyVirtualChallenges, pbSteps, rcvBagdeChallenge, rcvTeamchallenge,
          tvOlyDaysLeft, txtDaysLeft, txtLeaderBoard, txtOlympicDaysLeft, txtOlympicTotalSteps,
          txtStepsCount, txtTitle, txtTotalSteps, txtVirtualCategory);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.galvilor.alldevice:id/pbSteps", so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind and both inflate methods either return a complete
    // binding or fail, and callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
