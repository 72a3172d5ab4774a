/*
 * Holds typed references to every view of the sub-dashboard layout that screen code reads or
 * updates: four ArcProgress arcs, four GifImageView animations, two ImageView arrows, ten text
 * fields and the containers. inflate builds the view tree and passes it to bind, which resolves
 * each view by id in a fixed order. bind constructs the binding only once every view is found.
 * Because each field is final and non-null, code holding an instance can use any view without null
 * checks. A layout missing one id never yields a binding at all.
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
 * generated from the `layout/layout_sub_dashboard.xml` file
 */
@SuppressWarnings("all")
public final class LayoutSubDashboardBinding implements ViewBinding {
  /**
   * The root LinearLayout. mainLayout refers to this same object, since bind fills both from
   * rootView.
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
   * Not looked up by id: it is the root view itself, so it is always identical to getRoot().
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
  public final TextView txt7Day;

  @NonNull
  public final TextView txtCalDate;

  @NonNull
  public final TextView txtCalorie;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtMinutes;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtPersonalGoal;

  @NonNull
  public final TextView txtQuarter;

  @NonNull
  public final TextView txtViewDaily;

  @NonNull
  public final TextView txtViewPersonalGoal;

  @NonNull
  public final GifImageView weekGoalAnimation;

  /**
   * Private, so instances come only from bind, which ensures each argument was found in the tree
   * before it is stored.
   */
  private LayoutSubDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgress arcMonthAvg, @NonNull ArcProgress arcPersonalGoal,
      @NonNull ArcProgress arcQuarterAvg, @NonNull ArcProgress arcWeekAvg,
      @NonNull ImageView imgbtnLeft, @NonNull ImageView imgbtnRight,
      @NonNull FrameLayout llProgramGoal, @NonNull LinearLayout mainLayout,
      @NonNull GifImageView monthGoalAnimation, @NonNull GifImageView personalGoalAnimation,
      @NonNull GifImageView quarterGoalAnimation, @NonNull LinearLayout relativeLayout1,
      @NonNull TextView txt7Day, @NonNull TextView txtCalDate, @NonNull TextView txtCalorie,
      @NonNull TextView txtDistance, @NonNull TextView txtMinutes, @NonNull TextView txtMonth,
      @NonNull TextView txtPersonalGoal, @NonNull TextView txtQuarter,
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
    this.txt7Day = txt7Day;
    this.txtCalDate = txtCalDate;
    this.txtCalorie = txtCalorie;
    this.txtDistance = txtDistance;
    this.txtMinutes = txtMinutes;
    this.txtMonth = txtMonth;
    this.txtPersonalGoal = txtPersonalGoal;
    this.txtQuarter = txtQuarter;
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
  public static LayoutSubDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container.
    // The caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so that the returned view is the layout root rather than
    // the parent, and the attach happens explicitly afterwards. Precondition: parent must be
    // non-null when attachToParent is true, or addView below throws.
    View root = inflater.inflate(R.layout.layout_sub_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. A missing id therefore throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSubDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path; reaching the return means all
    // twenty-two id lookups succeeded. Example: suppose the four arcs, both arrows and
    // llProgramGoal are found but monthGoalAnimation is not. Then id is still
    // R.id.monthGoalAnimation when the break fires, so the message names that view.
    missingId: {
      id = R.id.arcMonthAvg;
      // findChildViewById searches below the root and returns a generically typed result that is
      // assigned without an explicit cast here. A view with this id but of another class therefore
      // fails at this assignment with a ClassCastException.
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

      // This cast is not checked. A layout whose root is not a LinearLayout throws a
      // ClassCastException here, before the remaining lookups run.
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

      id = R.id.txt7Day;
      TextView txt7Day = ViewBindings.findChildViewById(rootView, id);
      if (txt7Day == null) {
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

      id = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtPersonalGoal;
      TextView txtPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalGoal == null) {
        break missingId;
      }

      id = R.id.txtQuarter;
      TextView txtQuarter = ViewBindings.findChildViewById(rootView, id);
      if (txtQuarter == null) {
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

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // so a swap would still compile but wire the wrong view to a field.
      return new LayoutSubDashboardBinding((LinearLayout) rootView, arcMonthAvg, arcPersonalGoal,
          arcQuarterAvg, arcWeekAvg, imgbtnLeft, imgbtnRight, llProgramGoal, mainLayout,
          monthGoalAnimation, personalGoalAnimation, quarterGoalAnimation, relativeLayout1, txt7Day,
          txtCalDate, txtCalorie, txtDistance, txtMinutes, txtMonth, txtPersonalGoal, txtQuarter,
          txtViewDaily, txtViewPersonalGoal, weekGoalAnimation);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
