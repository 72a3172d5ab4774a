/*
 * Gives typed access to the two text views of the row_calorie_in_sticky_list layout under its
 * LinearLayout root. bind looks up both by id and throws naming the first one missing. The inflate
 * overloads create the view tree and finish through bind, so no instance has a null field.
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

@SuppressWarnings("ALL")
public final class RowCalorieInStickyListBinding implements ViewBinding {
  @SuppressWarnings("NullableProblems")
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtCaloriesConsumed;

  @NonNull
  public final CustomTextView txtLblCaloriesConsumed;

  private RowCalorieInStickyListBinding(@SuppressWarnings("NullableProblems") @NonNull LinearLayout rootView,
      @NonNull CustomTextView txtCaloriesConsumed,
      @NonNull CustomTextView txtLblCaloriesConsumed) {
    this.rootView = rootView;
    this.txtCaloriesConsumed = txtCaloriesConsumed;
    this.txtLblCaloriesConsumed = txtLblCaloriesConsumed;
  }

  @Override
  @SuppressWarnings("NullableProblems")
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCalorieInStickyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalorieInStickyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so the method returns the row, not the parent; adding to
    // parent happens below and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.row_calorie_in_sticky_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalorieInStickyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The value comes before the label in the check order, so a row missing both reports
      // txtCaloriesConsumed.
      id = R.id.txtCaloriesConsumed;
      CustomTextView txtCaloriesConsumed = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesConsumed == null) {
        break missingId;
      }

      id = R.id.txtLblCaloriesConsumed;
      CustomTextView txtLblCaloriesConsumed = ViewBindings.findChildViewById(rootView, id);
      if (txtLblCaloriesConsumed == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given view is not a LinearLayout, after both
      // children were found.
      return new RowCalorieInStickyListBinding((LinearLayout) rootView, txtCaloriesConsumed,
          txtLblCaloriesConsumed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
