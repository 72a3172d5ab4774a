/*
 * Gives typed access to the views of the points layout of the sub-dashboard. It has the same arcs,
 * GIF animations, arrows and containers as LayoutSubDashboardBinding, but no txt7Day, txtMonth or
 * txtQuarter fields. bind resolves the remaining ids in the same relative order. inflate builds
 * the tree and hands it to bind, which constructs the binding only when every lookup succeeds and
 * otherwise throws, naming the first missing id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ArcProgress;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding with no use of reflection,
 * generated from the `layout/layout_sub_dashboard_points.xml` file
 */
@SuppressWarnings("all")
public final class LayoutSubDashboardPointsBinding implements ViewBinding {
  /**
   * The same object as mainLayout; both come from the rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgress arcMonthAvg;

  @NonNull
  public final ArcProgress arcPersonalGoal;

  @NonNull
  public final ArcProgress arcQuarterAvg;

  @NonNull
  public final ArcProgress arcWeekAvg;

  @NonNull
  public final ImageView imgbtnLeft;

  @NonNull
  public final ImageView imgbtnRight;

  @NonNull
  public final FrameLayout llProgramGoal;

  /**
   * Assigned from the root rather than looked up by id, so it can never cause a missing-id
   * failure.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final GifImageView monthGoalAnimation;

  @NonNull
  public final GifImageView personalGoalAnimation;

  @NonNull
  public final GifImageView quarterGoalAnimation;

  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final TextView txtCalDate;

  @NonNull
  public final TextView txtCalorie;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtMinutes;

  @NonNull
  public final TextView txtPersonalGoal;

  @NonNull
  public final TextView txtViewDaily;

  @NonNull
  public final TextView txtViewPersonalGoal;

  @NonNull
  public final GifImageView weekGoalAnimation;

  /**
   * Private, so bind is the only way to obtain an instance, which ensures that each of these views
   * was found first.
   */
  private LayoutSubDashboardPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgress arcMonthAvg, @NonNull ArcProgress arcPersonalGoal,
      @NonNull ArcProgress arcQuarterAvg, @NonNull ArcProgress arcWeekAvg,
      @NonNull ImageView imgbtnLeft, @NonNull ImageView imgbtnRight,
      @NonNull FrameLayout llProgramGoal, @NonNull LinearLayout mainLayout,
      @NonNull GifImageView monthGoalAnimation, @NonNull GifImageView personalGoalAnimation,
      @NonNull GifImageView quarterGoalAnimation, @NonNull LinearLayout relativeLayout1,
      @NonNull TextView txtCalDate, @NonNull TextView txtCalorie, @NonNull TextView txtDistance,
      @NonNull TextView txtMinutes, @NonNull TextView txtPersonalGoal,
      @NonNull TextView txtViewDaily, @NonNull TextView txtViewPersonalGoal,
      @NonNull GifImageView weekGoalAnimation) {
    this.rootView = rootView;
    this.arcMonthAvg = arcMonthAvg;
    this.arcPersonalGoal = arcPersonalGoal;
    this.arcQuarterAvg = arcQuarterAvg;
    this.arcWeekAvg = arcWeekAvg;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.llProgramGoal = llProgramGoal;
    this.mainLayout = mainLayout;
    this.monthGoalAnimation = monthGoalAnimation;
    this.personalGoalAnimation = personalGoalAnimation;
    this.quarterGoalAnimation = quarterGoalAnimation;
    this.relativeLayout1 = relativeLayout1;
    this.txtCalDate = txtCalDate;
    this.txtCalorie = txtCalorie;
    this.txtDistance = txtDistance;
    this.txtMinutes = txtMinutes;
    this.txtPersonalGoal = txtPersonalGoal;
    this.txtViewDaily = txtViewDaily;
    this.txtViewPersonalGoal = txtViewPersonalGoal;
    this.weekGoalAnimation = weekGoalAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubDashboardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubDashboardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false and attaching is done by hand below. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sub_dashboard_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id can throw after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSubDashboardPointsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup leaves this block early; falling through to the return means all nineteen
    // lookups found their view. Example: if every view up to txtCalorie is found but txtDistance
    // is not, the break leaves id equal to R.id.txtDistance, and the exception message names it.
    missingId: {
      id = R.id.arcMonthAvg;
      // The generic return type assigns straight to the declared class. A view with this id but
      // another class throws a ClassCastException here instead of reaching the missing-id path.
      ArcProgress arcMonthAvg = ViewBindings.findChildViewById(rootView, id);
      if (arcMonthAvg == null) {
        break missingId;
      }

      id = R.id.arcPersonalGoal;
      ArcProgress arcPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (arcPersonalGoal == null) {
        break missingId;
      }

      id = R.id.arcQuarterAvg;
      ArcProgress arcQuarterAvg = ViewBindings.findChildViewById(rootView, id);
      if (arcQuarterAvg == null) {
        break missingId;
      }

      id = R.id.arcWeekAvg;
      ArcProgress arcWeekAvg = ViewBindings.findChildViewById(rootView, id);
      if (arcWeekAvg == null) {
        break missingId;
      }

      id = R.id.imgbtnLeft;
      ImageView imgbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnLeft == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageView imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.llProgramGoal;
      FrameLayout llProgramGoal = ViewBindings.findChildViewById(rootView, id);
      if (llProgramGoal == null) {
        break missingId;
      }

      // This cast is not checked. A layout with a different root type fails here with a
      // ClassCastException rather than with the missing-id error.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.monthGoalAnimation;
      GifImageView monthGoalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (monthGoalAnimation == null) {
        break missingId;
      }

      id = R.id.personalGoalAnimation;
      GifImageView personalGoalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (personalGoalAnimation == null) {
        break missingId;
      }

      id = R.id.quarterGoalAnimation;
      GifImageView quarterGoalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (quarterGoalAnimation == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      TextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      id = R.id.txtCalorie;
      TextView txtCalorie = ViewBindings.findChildViewById(rootView, id);
      if (txtCalorie == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtMinutes;
      TextView txtMinutes = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutes == null) {
        break missingId;
      }

      id = R.id.txtPersonalGoal;
      TextView txtPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalGoal == null) {
        break missingId;
      }

      id = R.id.txtViewDaily;
      TextView txtViewDaily = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDaily == null) {
        break missingId;
      }

      id = R.id.txtViewPersonalGoal;
      TextView txtViewPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPersonalGoal == null) {
        break missingId;
      }

      id = R.id.weekGoalAnimation;
      GifImageView weekGoalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (weekGoalAnimation == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so a swap
      // would compile yet bind the wrong view to a field.
      return new LayoutSubDashboardPointsBinding((LinearLayout) rootView, arcMonthAvg,
          arcPersonalGoal, arcQuarterAvg, arcWeekAvg, imgbtnLeft, imgbtnRight, llProgramGoal,
          mainLayout, monthGoalAnimation, personalGoalAnimation, quarterGoalAnimation,
          relativeLayout1, txtCalDate, txtCalorie, txtDistance, txtMinutes, txtPersonalGoal,
          txtViewDaily, txtViewPersonalGoal, weekGoalAnimation);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull result contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
