/*
 * Binds the row_new_ui_compare_team_child_item layout, whose LinearLayout root holds two circular
 * image views, an ImageButton, a FrameLayout, a ProgressBar and four CustomTextViews. bind
 * performs nine id lookups and also exposes the root itself as llCompareTeam. The binding
 * therefore has ten public fields, but only nine of its views can be missing. Both inflate
 * overloads create the tree and hand it to bind, and the private constructor is reached only after
 * every lookup has succeeded.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CircularImageViewTwoBorder;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowNewUiCompareTeamChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView groupImage;

  @NonNull
  public final CircularImageViewTwoBorder groupImageBorder;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final FrameLayout layRelImg;

  /**
   * The same object as rootView: bind passes the root for both parameters, so getRoot and
   * llCompareTeam return one view.
   */
  @NonNull
  public final LinearLayout llCompareTeam;

  @NonNull
  public final ProgressBar stepsProgress;

  @NonNull
  public final CustomTextView txtRank;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtViewName;

  @NonNull
  public final CustomTextView txtViewStatsType;

  private RowNewUiCompareTeamChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView groupImage,
      @NonNull CircularImageViewTwoBorder groupImageBorder, @NonNull ImageButton imgbtnRight,
      @NonNull FrameLayout layRelImg, @NonNull LinearLayout llCompareTeam,
      @NonNull ProgressBar stepsProgress, @NonNull CustomTextView txtRank,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtViewName,
      @NonNull CustomTextView txtViewStatsType) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.groupImageBorder = groupImageBorder;
    this.imgbtnRight = imgbtnRight;
    this.layRelImg = layRelImg;
    this.llCompareTeam = llCompareTeam;
    this.stepsProgress = stepsProgress;
    this.txtRank = txtRank;
    this.txtSteps = txtSteps;
    this.txtViewName = txtViewName;
    this.txtViewStatsType = txtViewStatsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewUiCompareTeamChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewUiCompareTeamChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and attaching happens through addView below. parent
    // must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_new_ui_compare_team_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewUiCompareTeamChildItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below reports the first missing view.
    int id;
    missingId: {
      id = R.id.groupImage;
      CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupImageBorder;
      CircularImageViewTwoBorder groupImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (groupImageBorder == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      // The resource id is lay_rel_img while the field is layRelImg. A failure here reports
      // lay_rel_img in the exception message.
      id = R.id.lay_rel_img;
      FrameLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      // Taken directly from the root, so this step has no null check and cannot break out. A root
      // that is not a LinearLayout throws ClassCastException here, before the remaining five
      // lookups run.
      LinearLayout llCompareTeam = (LinearLayout) rootView;

      id = R.id.stepsProgress;
      ProgressBar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtRank;
      CustomTextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtViewName;
      CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      id = R.id.txtViewStatsType;
      CustomTextView txtViewStatsType = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStatsType == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views, so each field of the binding is
      // non-null.
      return new RowNewUiCompareTeamChildItemBinding((LinearLayout) rootView, groupImage,
          groupImageBorder, imgbtnRight, layRelImg, llCompareTeam, stepsProgress, txtRank, txtSteps,
          txtViewName, txtViewStatsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
