/*
 * Binds the program goal screen by inflating layout_goals_programgoal_screen or wrapping a given
 * tree, then finding an ImageView and a CustomTextView under its LinearLayout root; inflate always
 * routes through bind, which throws if either view is missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutGoalsProgramgoalScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final CustomTextView txtGoalSteps;

  /**
   * Only bind calls this, after both lookups return non-null views.
   */
  private LayoutGoalsProgramgoalScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView0, @NonNull CustomTextView txtGoalSteps) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.txtGoalSteps = txtGoalSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoalsProgramgoalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand, so the returned binding's root is the inflated layout,
   * never parent; attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutGoalsProgramgoalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goals_programgoal_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoalsProgramgoalScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      // Checked second, so if both views are absent the exception names imageView0, not
      // txtGoalSteps.
      id = R.id.txtGoalSteps;
      CustomTextView txtGoalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalSteps == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new LayoutGoalsProgramgoalScreenBinding((LinearLayout) rootView, imageView0,
          txtGoalSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
