/*
 * Maps the row_virtual_walk_child_item layout onto nineteen typed fields: two buttons, three
 * linear containers, a RectangleProgressbar and thirteen text views. inflate creates the view tree
 * and hands it to bind. bind checks every required child in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first missing id. All fields
 * are final, so a binding stays tied to the one view tree it was created from. Unlike some sibling
 * bindings, no public field aliases the root, which is reached only through getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

/**
 * Callers read the public view fields directly; getRoot returns the container to hand to a list or
 * parent view.
 */
public final class RowVirtualWalkChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnInfo;

  @NonNull
  public final CustomButton btnMap;

  @NonNull
  public final LinearLayout llAvgGoal;

  @NonNull
  public final LinearLayout llAvgSteps;

  @NonNull
  public final LinearLayout llStepsToGo;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtStepsToGo;

  @NonNull
  public final CustomTextView txtTarget;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewMsg;

  @NonNull
  public final CustomTextView txtViewStartDate;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewStepsToGO;

  @NonNull
  public final CustomTextView txtViewTarget;

  /**
   * Arguments are positional and many share the CustomTextView type, so reordering them here or at
   * the call in bind would still compile while silently swapping views.
   */
  private RowVirtualWalkChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnInfo, @NonNull CustomButton btnMap, @NonNull LinearLayout llAvgGoal,
      @NonNull LinearLayout llAvgSteps, @NonNull LinearLayout llStepsToGo,
      @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtStepsToGo,
      @NonNull CustomTextView txtTarget, @NonNull CustomTextView txtViewEndDate,
      @NonNull CustomTextView txtViewMsg, @NonNull CustomTextView txtViewStartDate,
      @NonNull CustomTextView txtViewSteps, @NonNull CustomTextView txtViewStepsToGO,
      @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnMap = btnMap;
    this.llAvgGoal = llAvgGoal;
    this.llAvgSteps = llAvgSteps;
    this.llStepsToGo = llStepsToGo;
    this.stepsProgress = stepsProgress;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtSteps = txtSteps;
    this.txtStepsToGo = txtStepsToGo;
    this.txtTarget = txtTarget;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewMsg = txtViewMsg;
    this.txtViewStartDate = txtViewStartDate;
    this.txtViewSteps = txtViewSteps;
    this.txtViewStepsToGO = txtViewStepsToGO;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVirtualWalkChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the row themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVirtualWalkChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that attachment happens only through the explicit addView.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_virtual_walk_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVirtualWalkChildItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for all nineteen lookups. Breaking out skips the
    // return and falls through to the error path, with id left on the failing resource.
    missingId: {
      // Lookups run in the same order as the fields, which decides which id is reported when
      // several are missing.
      id = R.id.btnInfo;
      CustomButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnMap;
      CustomButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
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

      id = R.id.llStepsToGo;
      LinearLayout llStepsToGo = ViewBindings.findChildViewById(rootView, id);
      if (llStepsToGo == null) {
        break missingId;
      }

      // The custom progress bar type is inferred from this declaration. A view with this id but a
      // different class would throw ClassCastException here instead of taking the missing-view
      // path.
      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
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

      id = R.id.txtStepsToGo;
      CustomTextView txtStepsToGo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsToGo == null) {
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

      id = R.id.txtViewMsg;
      CustomTextView txtViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMsg == null) {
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

      // This id differs from txtStepsToGo only by letter case. It is a separate resource and needs
      // its own view in the layout.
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

      // The root is cast rather than looked up; if the layout root is not a LinearLayout, this
      // throws ClassCastException after all the lookups have succeeded.
      return new RowVirtualWalkChildItemBinding((LinearLayout) rootView, btnInfo, btnMap, llAvgGoal,
          llAvgSteps, llStepsToGo, stepsProgress, txtEndDate, txtName, txtStartDate, txtSteps,
          txtStepsToGo, txtTarget, txtViewEndDate, txtViewMsg, txtViewStartDate, txtViewSteps,
          txtViewStepsToGO, txtViewTarget);
    }
    // Example: with only btnMap and txtTarget absent, the block exits at btnMap, so the message
    // names btnMap and txtTarget is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
