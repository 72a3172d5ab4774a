/*
 * Gives typed access to the average-steps carousel layout: two arc progress views, three frames,
 * an image, a linear container and three text views under a ConstraintLayout root. The inflate
 * methods create the view tree and pass its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind resolves all ten children once, and any id it cannot find ends
 * binding with an exception that names the id. The resulting instance holds only final references.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ArcProgress;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutCarouselAvgStepsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcAvgSteps;

  @NonNull
  public final ArcProgress arcQuaAvgSteps;

  @NonNull
  public final FrameLayout flMonthDate;

  @NonNull
  public final AppCompatImageView imgStepOff;

  @NonNull
  public final FrameLayout layoutQuaStep;

  @NonNull
  public final FrameLayout layoutStep;

  @NonNull
  public final LinearLayout llyPersonalGoal;

  @NonNull
  public final CustomTextView txtAverageTitle;

  /**
   * A plain platform TextView, unlike txtAverageTitle, so the layout must use a view that is
   * assignable to TextView for this id.
   */
  @NonNull
  public final TextView txtMonthValue;

  @NonNull
  public final TextView txtQuaValue;

  /**
   * Private, so instances come only from bind, which passes views that were all found.
   */
  private LayoutCarouselAvgStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcAvgSteps, @NonNull ArcProgress arcQuaAvgSteps,
      @NonNull FrameLayout flMonthDate, @NonNull AppCompatImageView imgStepOff,
      @NonNull FrameLayout layoutQuaStep, @NonNull FrameLayout layoutStep,
      @NonNull LinearLayout llyPersonalGoal, @NonNull CustomTextView txtAverageTitle,
      @NonNull TextView txtMonthValue, @NonNull TextView txtQuaValue) {
    this.rootView = rootView;
    this.arcAvgSteps = arcAvgSteps;
    this.arcQuaAvgSteps = arcQuaAvgSteps;
    this.flMonthDate = flMonthDate;
    this.imgStepOff = imgStepOff;
    this.layoutQuaStep = layoutQuaStep;
    this.layoutStep = layoutStep;
    this.llyPersonalGoal = llyPersonalGoal;
    this.txtAverageTitle = txtAverageTitle;
    this.txtMonthValue = txtMonthValue;
    this.txtQuaValue = txtQuaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselAvgStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselAvgStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent; this
    // lets bind cast and search the correct view.
    View root = inflater.inflate(R.layout.layout_carousel_avg_steps, parent, false);
    // Attaching is done by hand here, which requires parent to be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselAvgStepsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each lookup stores its id before searching, so when the block exits, id names the view that
    // was missing. For example, if the two arcs and flMonthDate resolve but imgStepOff does not,
    // the exception names imgStepOff and the remaining six views are never searched.
    missingId: {
      id = R.id.arcAvgSteps;
      // findChildViewById returns a generic type, so the cast to ArcProgress happens here; a view
      // of another class under this id throws ClassCastException.
      ArcProgress arcAvgSteps = ViewBindings.findChildViewById(rootView, id);
      if (arcAvgSteps == null) {
        break missingId;
      }

      id = R.id.arcQuaAvgSteps;
      ArcProgress arcQuaAvgSteps = ViewBindings.findChildViewById(rootView, id);
      if (arcQuaAvgSteps == null) {
        break missingId;
      }

      id = R.id.flMonthDate;
      FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (flMonthDate == null) {
        break missingId;
      }

      id = R.id.imgStepOff;
      AppCompatImageView imgStepOff = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOff == null) {
        break missingId;
      }

      id = R.id.layoutQuaStep;
      FrameLayout layoutQuaStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuaStep == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      FrameLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.llyPersonalGoal;
      LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (llyPersonalGoal == null) {
        break missingId;
      }

      id = R.id.txtAverageTitle;
      CustomTextView txtAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageTitle == null) {
        break missingId;
      }

      id = R.id.txtMonthValue;
      TextView txtMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthValue == null) {
        break missingId;
      }

      id = R.id.txtQuaValue;
      TextView txtQuaValue = ViewBindings.findChildViewById(rootView, id);
      if (txtQuaValue == null) {
        break missingId;
      }

      // Reached once all ten lookups have returned non-null views.
      return new LayoutCarouselAvgStepsBinding((ConstraintLayout) rootView, arcAvgSteps,
          arcQuaAvgSteps, flMonthDate, imgStepOff, layoutQuaStep, layoutStep, llyPersonalGoal,
          txtAverageTitle, txtMonthValue, txtQuaValue);
    }
    // Fails with Resources.NotFoundException instead if the id cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, with the resource name added to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
