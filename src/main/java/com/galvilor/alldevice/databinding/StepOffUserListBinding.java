/*
 * Binds the step_off_user_list layout, whose root is a ConstraintLayout, to typed fields for a
 * FrameLayout, a CircularImageView, a ProgressBar and four TextViews. inflate creates the tree and
 * passes its root to bind. bind looks up the seven children in a fixed order and constructs the
 * binding only when all of them exist. Otherwise it throws an exception that names the first
 * missing ID.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class StepOffUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUser;

  @NonNull
  public final CircularImageView imgUser;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStepCount;

  @NonNull
  public final TextView txtTotalSteps;

  @NonNull
  public final TextView txtUserName;

  private StepOffUserListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flUser,
      @NonNull CircularImageView imgUser, @NonNull ProgressBar pbSteps,
      @NonNull TextView txtNumber, @NonNull TextView txtStepCount, @NonNull TextView txtTotalSteps,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.flUser = flUser;
    this.imgUser = imgUser;
    this.pbSteps = pbSteps;
    this.txtNumber = txtNumber;
    this.txtStepCount = txtStepCount;
    this.txtTotalSteps = txtTotalSteps;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepOffUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepOffUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout params while
    // still returning the row view for binding.
    View root = inflater.inflate(R.layout.step_off_user_list, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepOffUserListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value identifies the failed lookup after a break.
    int id;
    // Every lookup that returns null breaks out of this block, skipping the remaining lookups and
    // the constructor.
    missingId: {
      id = R.id.flUser;
      FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircularImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // Example: with flUser and imgUser present but pbSteps absent, the break happens here with
      // id equal to R.id.pbSteps, and the message reports that ID.
      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtStepCount;
      TextView txtStepCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStepCount == null) {
        break missingId;
      }

      id = R.id.txtTotalSteps;
      TextView txtTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other root type throws ClassCastException at
      // this cast.
      return new StepOffUserListBinding((ConstraintLayout) rootView, flUser, imgUser, pbSteps,
          txtNumber, txtStepCount, txtTotalSteps, txtUserName);
    }
    // Converts the numeric ID into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
