/*
 * Holds typed references to the progress bar and two text views of one inflated layout rooted in a
 * ConstraintLayout. Both inflate overloads route through bind, which resolves the three children
 * in a fixed order and stops at the first one that is missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutBeatTheExecutiveChallengeUserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserStepCnt;

  private LayoutBeatTheExecutiveChallengeUserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbSteps, @NonNull TextView txtUserName,
      @NonNull TextView txtUserStepCnt) {
    this.rootView = rootView;
    this.pbSteps = pbSteps;
    this.txtUserName = txtUserName;
    this.txtUserStepCnt = txtUserStepCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeatTheExecutiveChallengeUserlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeatTheExecutiveChallengeUserlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; when
    // attachToParent is true the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_beat_the_executive_challenge_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeatTheExecutiveChallengeUserlistBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit: any null lookup breaks out with id still set to
    // the view not found; for example, pbSteps and txtUserName present but txtUserStepCnt absent
    // leaves id equal to R.id.txtUserStepCnt.
    missingId: {
      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserStepCnt;
      TextView txtUserStepCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStepCnt == null) {
        break missingId;
      }

      return new LayoutBeatTheExecutiveChallengeUserlistBinding((ConstraintLayout) rootView,
          pbSteps, txtUserName, txtUserStepCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
