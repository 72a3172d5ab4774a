/*
 * Binds the new-style point list layout: a ConstraintLayout root with two LinearLayouts and six
 * CustomTextView children. The inflate overloads create the tree and end in bind. bind looks up
 * all eight children by ID in a fixed order and passes them to the private constructor only when
 * every one is found. The first missing child stops the search with a NullPointerException naming
 * its resource, so callers can rely on every public field being non-null.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutPointListNewUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llyPoint;

  @NonNull
  public final LinearLayout llyPointDay;

  @NonNull
  public final CustomTextView txtPoint;

  @NonNull
  public final CustomTextView txtPoint1;

  @NonNull
  public final CustomTextView txtPointTitle;

  @NonNull
  public final CustomTextView txtStepsCount;

  @NonNull
  public final CustomTextView txtViewPoints;

  @NonNull
  public final CustomTextView txtViewPointsFormula;

  /**
   * Private, so bind is the only path to an instance, and all eight views it receives have passed
   * the null checks there.
   */
  private LayoutPointListNewUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llyPoint, @NonNull LinearLayout llyPointDay,
      @NonNull CustomTextView txtPoint, @NonNull CustomTextView txtPoint1,
      @NonNull CustomTextView txtPointTitle, @NonNull CustomTextView txtStepsCount,
      @NonNull CustomTextView txtViewPoints, @NonNull CustomTextView txtViewPointsFormula) {
    this.rootView = rootView;
    this.llyPoint = llyPoint;
    this.llyPointDay = llyPointDay;
    this.txtPoint = txtPoint;
    this.txtPoint1 = txtPoint1;
    this.txtPointTitle = txtPointTitle;
    this.txtStepsCount = txtStepsCount;
    this.txtViewPoints = txtViewPoints;
    this.txtViewPointsFormula = txtViewPointsFormula;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointListNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointListNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the layout's root rather than the parent. Attaching, when asked
    // for, happens in the next step and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_point_list_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointListNewUiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The eight lookups run from llyPoint to txtViewPointsFormula. Breaking out at the first null
    // leaves id pointing at that view.
    missingId: {
      id = R.id.llyPoint;
      LinearLayout llyPoint = ViewBindings.findChildViewById(rootView, id);
      if (llyPoint == null) {
        break missingId;
      }

      id = R.id.llyPointDay;
      LinearLayout llyPointDay = ViewBindings.findChildViewById(rootView, id);
      if (llyPointDay == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      CustomTextView txtPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtPoint1;
      CustomTextView txtPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint1 == null) {
        break missingId;
      }

      id = R.id.txtPointTitle;
      CustomTextView txtPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPointTitle == null) {
        break missingId;
      }

      id = R.id.txtStepsCount;
      CustomTextView txtStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsCount == null) {
        break missingId;
      }

      id = R.id.txtViewPoints;
      CustomTextView txtViewPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPoints == null) {
        break missingId;
      }

      id = R.id.txtViewPointsFormula;
      CustomTextView txtViewPointsFormula = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPointsFormula == null) {
        break missingId;
      }

      // Reached only with all eight views non-null. The root cast still throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new LayoutPointListNewUiBinding((ConstraintLayout) rootView, llyPoint, llyPointDay,
          txtPoint, txtPoint1, txtPointTitle, txtStepsCount, txtViewPoints, txtViewPointsFormula);
    }
    // Suppose the first six lookups succeed and txtViewPoints is absent: id is R.id.txtViewPoints,
    // so the exception names that view and not txtViewPointsFormula, which is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
