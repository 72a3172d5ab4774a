/*
 * Gives typed access to the views of the row_be_the_best_team layout. Both inflate overloads end
 * in bind, which looks up each child by id and throws on the first one missing, so the private
 * constructor only runs once all five children are found and no public field is null.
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
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.RoundedImageView;

@SuppressWarnings("ALL")
public final class RowBeTheBestTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewSteps;

  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final RoundedImageView teamImage;

  @NonNull
  public final CustomTextView txtViewName;

  @NonNull
  public final CustomTextView txtViewSteps;

  private RowBeTheBestTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewSteps,
      @NonNull RectangleProgressbar stepsProgress, @NonNull RoundedImageView teamImage,
      @NonNull CustomTextView txtViewName, @NonNull CustomTextView txtViewSteps) {
    this.rootView = rootView;
    this.ivViewSteps = ivViewSteps;
    this.stepsProgress = stepsProgress;
    this.teamImage = teamImage;
    this.txtViewName = txtViewName;
    this.txtViewSteps = txtViewSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBeTheBestTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeTheBestTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so inflate returns the row rather
    // than the parent, while a non-null parent still supplies layout params. Asking to attach with
    // a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.row_be_the_best_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBeTheBestTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Id is set before each lookup, so on a break it still holds the id that failed; with only
      // txtViewName absent, the first three checks pass and the error names id/txtViewName.
      id = R.id.ivViewSteps;
      ImageView ivViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivViewSteps == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.teamImage;
      RoundedImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.txtViewName;
      CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      return new RowBeTheBestTeamBinding((LinearLayout) rootView, ivViewSteps, stepsProgress,
          teamImage, txtViewName, txtViewSteps);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
