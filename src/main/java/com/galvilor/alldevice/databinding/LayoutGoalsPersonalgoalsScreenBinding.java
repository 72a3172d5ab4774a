/*
 * Binds the personal goals screen. It inflates layout_goals_personalgoals_screen or wraps a given
 * view tree, then finds six child views under a ScrollView root and keeps them in public final
 * fields. Both inflate overloads end in bind, so a failed lookup stops construction with an
 * exception instead of leaving a field null. Lookups run in the declared order, and that order
 * decides which ID is named when several are missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutGoalsPersonalgoalsScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnUpdateGoal;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llEditPersonalGoal;

  @NonNull
  public final LinearLayout llPointsGoal;

  @NonNull
  public final CustomEditText txtGoalPoints;

  @NonNull
  public final CustomEditText txtGoalSteps;

  /**
   * Reached only from bind after all six lookups succeed, so no field is ever stored as null.
   */
  private LayoutGoalsPersonalgoalsScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnUpdateGoal, @NonNull ImageView imageView1,
      @NonNull LinearLayout llEditPersonalGoal, @NonNull LinearLayout llPointsGoal,
      @NonNull CustomEditText txtGoalPoints, @NonNull CustomEditText txtGoalSteps) {
    this.rootView = rootView;
    this.btnUpdateGoal = btnUpdateGoal;
    this.imageView1 = imageView1;
    this.llEditPersonalGoal = llEditPersonalGoal;
    this.llPointsGoal = llPointsGoal;
    this.txtGoalPoints = txtGoalPoints;
    this.txtGoalSteps = txtGoalSteps;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static LayoutGoalsPersonalgoalsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutGoalsPersonalgoalsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the ScrollView root itself, which bind needs; parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.layout_goals_personalgoals_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ScrollView, or the cast in the return throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static LayoutGoalsPersonalgoalsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnUpdateGoal;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // ID but of another class throws ClassCastException instead of yielding null.
      CustomButton btnUpdateGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateGoal == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.llEditPersonalGoal;
      LinearLayout llEditPersonalGoal = ViewBindings.findChildViewById(rootView, id);
      if (llEditPersonalGoal == null) {
        break missingId;
      }

      id = R.id.llPointsGoal;
      LinearLayout llPointsGoal = ViewBindings.findChildViewById(rootView, id);
      if (llPointsGoal == null) {
        break missingId;
      }

      id = R.id.txtGoalPoints;
      CustomEditText txtGoalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalPoints == null) {
        break missingId;
      }

      id = R.id.txtGoalSteps;
      CustomEditText txtGoalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalSteps == null) {
        break missingId;
      }

      return new LayoutGoalsPersonalgoalsScreenBinding((ScrollView) rootView, btnUpdateGoal,
          imageView1, llEditPersonalGoal, llPointsGoal, txtGoalPoints, txtGoalSteps);
    }
    // Example: if only txtGoalPoints is absent, id holds R.id.txtGoalPoints here and the message
    // ends with its full resource name, in package:id/txtGoalPoints form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
