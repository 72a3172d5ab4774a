/*
 * Wraps an inflated step-ticker row and exposes its children as final public fields: a
 * LinearLayout root holding a button, a RectangleProgressbar and ten CustomTextViews. Callers
 * either call inflate, which always ends in bind, or pass an existing root straight to bind. bind
 * looks up every child by id in a fixed order. It constructs the object only when all twelve are
 * found; otherwise it throws, naming the first absent id by its resource name.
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

public final class RowStepTickerChildItemBinding implements ViewBinding {
  /**
   * The row's top-level view, returned by getRoot. bind casts the supplied root to LinearLayout,
   * so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnInfo;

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
  public final CustomTextView txtViewTarget;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private RowStepTickerChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnInfo, @NonNull RectangleProgressbar stepsProgress,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtSteps,
      @NonNull CustomTextView txtTarget, @NonNull CustomTextView txtViewEndDate,
      @NonNull CustomTextView txtViewMsg, @NonNull CustomTextView txtViewStartDate,
      @NonNull CustomTextView txtViewSteps, @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.stepsProgress = stepsProgress;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtSteps = txtSteps;
    this.txtTarget = txtTarget;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewMsg = txtViewMsg;
    this.txtViewStartDate = txtViewStartDate;
    this.txtViewSteps = txtViewSteps;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching. The root then gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static RowStepTickerChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStepTickerChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds layout params suited to
    // that parent but leaves attachment to the next step. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.row_step_ticker_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs on the fresh root, so a layout that lacks any required id fails here
    // rather than at a later field access.
    return bind(root);
  }

  @NonNull
  public static RowStepTickerChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. At that point id still holds the id that was not found.
    missingId: {
      // The order of these lookups decides which id is reported. If both txtName and txtSteps are
      // absent, the block breaks at txtName first, so the message names only txtName.
      id = R.id.btnInfo;
      CustomButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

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

      id = R.id.txtViewTarget;
      CustomTextView txtViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTarget == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. If the root is not a LinearLayout, the
      // cast throws ClassCastException instead.
      return new RowStepTickerChildItemBinding((LinearLayout) rootView, btnInfo, stepsProgress,
          txtEndDate, txtName, txtStartDate, txtSteps, txtTarget, txtViewEndDate, txtViewMsg,
          txtViewStartDate, txtViewSteps, txtViewTarget);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, the
    // txtViewMsg id comes back as the app package followed by :id/txtViewMsg.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as NullPointerException, so callers can never hold a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
