/*
 * Collects the children of the layout_arc_date_chage layout, whose root is a ConstraintLayout,
 * into one object of typed final fields. inflate creates the tree and passes the root to bind.
 * bind looks up all fifteen children in field order and builds the binding only when each is
 * present; otherwise it throws, naming the first absent ID. The binding holds references and does
 * no other work.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ArcProgress;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutArcDateChageBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout; bind's cast fails with
   * ClassCastException if the bound view is any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcPersonalGoal;

  @NonNull
  public final ArcProgress arcPoint;

  @NonNull
  public final FrameLayout layoutPoint;

  @NonNull
  public final FrameLayout layoutStep;

  @NonNull
  public final LinearLayout llyMainArc;

  @NonNull
  public final LinearLayout llyPersonalGoal;

  @NonNull
  public final LinearLayout llyPoint;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library, so this binding needs that library
   * on the classpath; like the other fields it is typed so no cast is needed.
   */
  @NonNull
  public final GifImageView personalGoalAnimation;

  @NonNull
  public final GifImageView personalGoalAnimation1;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtPersonalValue;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtPointValue;

  @NonNull
  public final TextView txtSteps;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private LayoutArcDateChageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcPersonalGoal, @NonNull ArcProgress arcPoint,
      @NonNull FrameLayout layoutPoint, @NonNull FrameLayout layoutStep,
      @NonNull LinearLayout llyMainArc, @NonNull LinearLayout llyPersonalGoal,
      @NonNull LinearLayout llyPoint, @NonNull GifImageView personalGoalAnimation,
      @NonNull GifImageView personalGoalAnimation1, @NonNull TextView txtDate,
      @NonNull TextView txtDay, @NonNull TextView txtPersonalValue, @NonNull TextView txtPoint,
      @NonNull TextView txtPointValue, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.arcPersonalGoal = arcPersonalGoal;
    this.arcPoint = arcPoint;
    this.layoutPoint = layoutPoint;
    this.layoutStep = layoutStep;
    this.llyMainArc = llyMainArc;
    this.llyPersonalGoal = llyPersonalGoal;
    this.llyPoint = llyPoint;
    this.personalGoalAnimation = personalGoalAnimation;
    this.personalGoalAnimation1 = personalGoalAnimation1;
    this.txtDate = txtDate;
    this.txtDay = txtDay;
    this.txtPersonalValue = txtPersonalValue;
    this.txtPoint = txtPoint;
    this.txtPointValue = txtPointValue;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArcDateChageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no layout parameters from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArcDateChageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the inflated root; attaching happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_arc_date_chage, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArcDateChageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in an exception naming its ID.
    int id;
    // Leaving this block by break is the only path to the throw below; a full pass ends at the
    // return inside it.
    missingId: {
      id = R.id.arcPersonalGoal;
      ArcProgress arcPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (arcPersonalGoal == null) {
        break missingId;
      }

      // Each step first records its ID so that, when a lookup returns null, id identifies that
      // child; findChildViewById searches below the root and never matches the root itself.
      id = R.id.arcPoint;
      ArcProgress arcPoint = ViewBindings.findChildViewById(rootView, id);
      if (arcPoint == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      FrameLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      FrameLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.llyMainArc;
      LinearLayout llyMainArc = ViewBindings.findChildViewById(rootView, id);
      if (llyMainArc == null) {
        break missingId;
      }

      id = R.id.llyPersonalGoal;
      LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (llyPersonalGoal == null) {
        break missingId;
      }

      id = R.id.llyPoint;
      LinearLayout llyPoint = ViewBindings.findChildViewById(rootView, id);
      if (llyPoint == null) {
        break missingId;
      }

      id = R.id.personalGoalAnimation;
      GifImageView personalGoalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (personalGoalAnimation == null) {
        break missingId;
      }

      id = R.id.personalGoalAnimation1;
      GifImageView personalGoalAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (personalGoalAnimation1 == null) {
        break missingId;
      }

      // If txtDate and txtSteps were both absent, the block is left here with id equal to
      // R.id.txtDate, and txtSteps is never checked.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtPersonalValue;
      TextView txtPersonalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalValue == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtPointValue;
      TextView txtPointValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPointValue == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the two ArcProgress, two FrameLayout, three
      // LinearLayout, two GifImageView and six TextView values could be swapped within their type
      // and still compile.
      return new LayoutArcDateChageBinding((ConstraintLayout) rootView, arcPersonalGoal, arcPoint,
          layoutPoint, layoutStep, llyMainArc, llyPersonalGoal, llyPoint, personalGoalAnimation,
          personalGoalAnimation1, txtDate, txtDay, txtPersonalValue, txtPoint, txtPointValue,
          txtSteps);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
