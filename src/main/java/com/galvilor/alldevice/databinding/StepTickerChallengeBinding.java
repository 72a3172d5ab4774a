/*
 * Binds the step_ticker_challenge layout, whose root is a ConstraintLayout, to nine typed
 * children: two AppCompatImageViews, a ProgressBar and six AppCompatTextViews. inflate builds the
 * view tree and delegates to bind. bind resolves the children in a fixed order, stopping at the
 * first one that is missing. It returns a complete binding only if all nine are found, and
 * otherwise throws an exception naming the missing ID.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class StepTickerChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatImageView imgStepTicker;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final AppCompatTextView txtDaysLeft;

  @NonNull
  public final AppCompatTextView txtStepsCount;

  @NonNull
  public final AppCompatTextView txtStepsTaken;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTotalSteps;

  @NonNull
  public final AppCompatTextView txtVirtualCategory;

  private StepTickerChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRightArrow, @NonNull AppCompatImageView imgStepTicker,
      @NonNull ProgressBar pbSteps, @NonNull AppCompatTextView txtDaysLeft,
      @NonNull AppCompatTextView txtStepsCount, @NonNull AppCompatTextView txtStepsTaken,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTotalSteps,
      @NonNull AppCompatTextView txtVirtualCategory) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.imgStepTicker = imgStepTicker;
    this.pbSteps = pbSteps;
    this.txtDaysLeft = txtDaysLeft;
    this.txtStepsCount = txtStepsCount;
    this.txtStepsTaken = txtStepsTaken;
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
  public static StepTickerChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepTickerChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachToRoot false makes inflate
    // return the challenge root itself rather than the parent.
    View root = inflater.inflate(R.layout.step_ticker_challenge, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepTickerChallengeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, and after a break it is the ID that was not found.
    int id;
    // The labeled block lets any null lookup jump straight to the error code, so the constructor
    // runs only when all nine lookups succeed.
    missingId: {
      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.imgStepTicker;
      AppCompatImageView imgStepTicker = ViewBindings.findChildViewById(rootView, id);
      if (imgStepTicker == null) {
        break missingId;
      }

      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      // Example: if the first three views are found and this lookup returns null, the break leaves
      // id as R.id.txtDaysLeft, and the remaining five lookups never run.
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

      id = R.id.txtStepsTaken;
      AppCompatTextView txtStepsTaken = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTaken == null) {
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

      // The cast requires the root to be a ConstraintLayout, and another type throws
      // ClassCastException after all lookups succeed.
      return new StepTickerChallengeBinding((ConstraintLayout) rootView, imgRightArrow,
          imgStepTicker, pbSteps, txtDaysLeft, txtStepsCount, txtStepsTaken, txtTitle, txtTotalSteps,
          txtVirtualCategory);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
