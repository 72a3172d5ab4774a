/*
 * Binds the views of the layout_virtual_journey_challenge layout to typed fields, so callers reach
 * them without their own lookups. The static inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child by id in a fixed order and builds the object only
 * once all nine are present. The first absent view ends the search and is reported by resource
 * name in a NullPointerException. Once built, the object holds the root and the child views in
 * final fields and never changes them.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

/**
 * Every field is final and is set only by the private constructor, so an instance can only come
 * from bind.
 */
public final class LayoutVirtualJourneyChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgJourneyChallege;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final LinearLayout llyJourneyChallenge;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final AppCompatTextView txtDaysLeft;

  @NonNull
  public final AppCompatTextView txtStepsCount;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTotalSteps;

  @NonNull
  public final AppCompatTextView txtVirtualCategory;

  /**
   * Private, so bind, which checks each view for null first, is the only way to build one; it
   * stores its arguments as given.
   */
  private LayoutVirtualJourneyChallengeBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull AppCompatImageView imgJourneyChallege, @NonNull AppCompatImageView imgRightArrow,
                                               @NonNull LinearLayout llyJourneyChallenge, @NonNull ProgressBar pbSteps,
                                               @NonNull AppCompatTextView txtDaysLeft, @NonNull AppCompatTextView txtStepsCount,
                                               @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTotalSteps,
                                               @NonNull AppCompatTextView txtVirtualCategory) {
    this.rootView = rootView;
    this.imgJourneyChallege = imgJourneyChallege;
    this.imgRightArrow = imgRightArrow;
    this.llyJourneyChallenge = llyJourneyChallenge;
    this.pbSteps = pbSteps;
    this.txtDaysLeft = txtDaysLeft;
    this.txtStepsCount = txtStepsCount;
    this.txtTitle = txtTitle;
    this.txtTotalSteps = txtTotalSteps;
    this.txtVirtualCategory = txtVirtualCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualJourneyChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualJourneyChallengeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but false keeps
    // it from attaching; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.layout_virtual_journey_challenge, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups and the missing-view check happen in bind, so inflate throws the same
    // NullPointerException when the layout lacks a view.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere; each view is looked up below rootView
   * with ViewBindings.findChildViewById, which returns null when no view has the id.
   */
  @NonNull
  public static LayoutVirtualJourneyChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in field order, so only the first missing view is named: with txtTitle and
      // txtTotalSteps both absent, id still holds txtTitle at the break and that name is reported.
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

      id = R.id.llyJourneyChallenge;
      LinearLayout llyJourneyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyJourneyChallenge == null) {
        break missingId;
      }

      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      AppCompatTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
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

      // The cast needs rootView to be a ConstraintLayout; any other root fails here with a
      // ClassCastException even when all nine children are found.
      return new LayoutVirtualJourneyChallengeBinding((ConstraintLayout) rootView, imgJourneyChallege,
          imgRightArrow, llyJourneyChallenge, pbSteps, txtDaysLeft, txtStepsCount, txtTitle,
          txtTotalSteps, txtVirtualCategory);
    }
    // getResourceName gives "package:type/entry". For example, it gives
    // "com.galvilor.alldevice:id/pbSteps" when pbSteps is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
