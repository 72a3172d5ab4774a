/*
 * Wraps the newer step-ticker row, whose LinearLayout root holds a nested challenge-title section,
 * a RectangleProgressbar and seven CustomTextViews. inflate builds the row layout and passes its
 * root to bind. bind resolves every child by id, turning the llTop view into its own
 * LayoutChallengeTitleBinding before it checks the rest. An instance is built only when all nine
 * lookups succeed; the first missing id aborts with an exception naming it.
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

public final class RowStepTickerChildItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a binding of the included section rather than as a raw view, so callers reach its
   * children through that binding's own fields.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final CustomTextView txtAvg;

  @NonNull
  public final CustomTextView txtDaysLeft;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtTarget;

  @NonNull
  public final CustomTextView txtViewAvf;

  @NonNull
  public final CustomTextView txtViewSteps;

  @NonNull
  public final CustomTextView txtViewTarget;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private RowStepTickerChildItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChallengeTitleBinding llTop, @NonNull RectangleProgressbar stepsProgress,
      @NonNull CustomTextView txtAvg, @NonNull CustomTextView txtDaysLeft,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtTarget,
      @NonNull CustomTextView txtViewAvf, @NonNull CustomTextView txtViewSteps,
      @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.stepsProgress = stepsProgress;
    this.txtAvg = txtAvg;
    this.txtDaysLeft = txtDaysLeft;
    this.txtSteps = txtSteps;
    this.txtTarget = txtTarget;
    this.txtViewAvf = txtViewAvf;
    this.txtViewSteps = txtViewSteps;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStepTickerChildItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStepTickerChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater sizes the root for that parent
    // without adding it. addView below does the attaching when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_step_ticker_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStepTickerChildItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and reaches the throw after it, with id set to the
    // id that was not found.
    missingId: {
      id = R.id.llTop;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Bound right after the null check and before the remaining lookups, so the nested section
      // is complete by the time the constructor runs.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtAvg;
      CustomTextView txtAvg = ViewBindings.findChildViewById(rootView, id);
      if (txtAvg == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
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

      id = R.id.txtViewAvf;
      CustomTextView txtViewAvf = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAvf == null) {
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

      // Runs only when all nine lookups found their view. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new RowStepTickerChildItemNewBinding((LinearLayout) rootView, binding_llTop,
          stepsProgress, txtAvg, txtDaysLeft, txtSteps, txtTarget, txtViewAvf, txtViewSteps,
          txtViewTarget);
    }
    // The reported name follows lookup order. If both txtAvg and txtTarget are absent, id was last
    // set to txtAvg, so only txtAvg is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding with a missing child ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
