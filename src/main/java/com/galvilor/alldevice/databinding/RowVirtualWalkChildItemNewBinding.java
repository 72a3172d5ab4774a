/*
 * Provides typed access to the row_virtual_walk_child_item_new layout, whose top section is itself
 * wrapped in a nested LayoutChallengeTitleBinding. The rest is a progress bar and seven text
 * views. inflate builds the tree and calls bind. bind first finds the top section's view and binds
 * it through the nested class, then checks each remaining child by id. The first missing child
 * stops the process with a NullPointerException naming its id.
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
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class RowVirtualWalkChildItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view, so callers reach the top section's children through this
   * field's own members.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final CustomTextView txtDaysLeft;

  @NonNull
  public final CustomTextView txtDestination;

  @NonNull
  public final CustomTextView txtDestinationLab;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtTarget;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewTarget;

  private RowVirtualWalkChildItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChallengeTitleBinding llTop,
      @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtDaysLeft,
      @NonNull CustomTextView txtDestination, @NonNull CustomTextView txtDestinationLab,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtTarget,
      @NonNull CustomTextView txtViewSteps, @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.stepsProgress = stepsProgress;
    this.txtDaysLeft = txtDaysLeft;
    this.txtDestination = txtDestination;
    this.txtDestinationLab = txtDestinationLab;
    this.txtSteps = txtSteps;
    this.txtTarget = txtTarget;
    this.txtViewSteps = txtViewSteps;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVirtualWalkChildItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVirtualWalkChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; attaching is done only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_virtual_walk_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVirtualWalkChildItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break out of this block always reports the view
    // that was not found.
    missingId: {
      id = R.id.llTop;
      // The include is fetched as a plain View because its only use is as input to the nested bind
      // call.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Delegates the included section's own lookups to its binding class. Anything that call
      // throws propagates directly instead of going through the missingId path below.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      // Reassigning id after the nested bind means a later failure reports this row's view, not
      // the included one.
      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      CustomTextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDestinationLab;
      CustomTextView txtDestinationLab = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinationLab == null) {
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

      // The root is cast to LinearLayout and stored only as rootView; llTop holds the nested
      // binding built above.
      return new RowVirtualWalkChildItemNewBinding((LinearLayout) rootView, binding_llTop,
          stepsProgress, txtDaysLeft, txtDestination, txtDestinationLab, txtSteps, txtTarget,
          txtViewSteps, txtViewTarget);
    }
    // Example: if txtDestinationLab alone is missing, id is R.id.txtDestinationLab when the block
    // exits, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
