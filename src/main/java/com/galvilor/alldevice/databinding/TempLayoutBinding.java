/*
 * Wraps the views of the temp_layout resource in one object whose final fields give direct, typed
 * access to the root ConstraintLayout and its nineteen named children. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up every child by id and throws on the
 * first one not found. Only then does it call the private constructor, so no instance exists with
 * an unset field. Callers either inflate a new tree or bind an existing one, then read the fields
 * or getRoot; the object holds no other state.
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

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot;
 * every field is final and set once in the constructor.
 */
public final class TempLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot; bind casts the given
   * view to ConstraintLayout, so a layout with another root type fails there with a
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
   * Private so instances come only from bind, which has already found every argument in the tree;
   * arguments are stored as given, in the same order as the fields.
   */
  private TempLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the same view that was passed to bind, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since it is dereferenced
   * to add the view.
   */
  @NonNull
  public static TempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when requested, so the inflater can still use parent to
    // build layout parameters while the add below is done separately.
    View root = inflater.inflate(R.layout.temp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as on the one from inflate. The lookups run in
   * field order and only read the tree, so a failure leaves the views untouched.
   */
  @NonNull
  public static TempLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed and skips the
    // return, so control reaches the exception below only on a missing view. For example, if
    // pbSteps is absent, the first seven lookups succeed and the eighth returns null. The message
    // then names the pbSteps id, even if a later view is also missing.
    missingId: {
      id = R.id.imgJourneyChallege;
      AppCompatImageView imgJourneyChallege = ViewBindings.findChildViewById(rootView, id);
      if (imgJourneyChallege == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all nineteen lookups succeed; the cast of rootView to ConstraintLayout
      // is the one check made on the root's own type.
      return new TempLayoutBinding((ConstraintLayout) rootView, imgJourneyChallege, imgRightArrow,
          llyBadgeChallenge, llyJourneyChallenge, llyOlyChallenge, llyOlympicChallenge,
          llyVirtualChallenges, pbSteps, rcvBagdeChallenge, rcvTeamchallenge, tvOlyDaysLeft,
          txtDaysLeft, txtLeaderBoard, txtOlympicDaysLeft, txtOlympicTotalSteps, txtStepsCount,
          txtTitle, txtTotalSteps, txtVirtualCategory);
    }
    // Turns the integer id into its resource name for the message. The exception type is
    // NullPointerException even though the cause is a missing view, so callers catching by type
    // must expect that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
