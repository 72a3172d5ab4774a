/*
 * Binds the row_be_the_best_all_team layout, exposing a rounded team icon, a steps image, a steps
 * text, a rank text and a team name text from a LinearLayout root. inflate builds the tree, and
 * bind checks the five children in a fixed order, ivTeamIcon first and txtTeamName last. A binding
 * is returned only when all five are found; the first one not found is named in a
 * NullPointerException.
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
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowBeTheBestAllTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivTeamIcon;

  @NonNull
  public final ImageView ivTeamOneSteps;

  @NonNull
  public final CustomTextView tvTeamSteps;

  @NonNull
  public final CustomTextView txtRank;

  @NonNull
  public final CustomTextView txtTeamName;

  /**
   * Private, so instances come only from bind after every view was checked.
   */
  private RowBeTheBestAllTeamBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivTeamIcon, @NonNull ImageView ivTeamOneSteps,
      @NonNull CustomTextView tvTeamSteps, @NonNull CustomTextView txtRank,
      @NonNull CustomTextView txtTeamName) {
    this.rootView = rootView;
    this.ivTeamIcon = ivTeamIcon;
    this.ivTeamOneSteps = ivTeamOneSteps;
    this.tvTeamSteps = tvTeamSteps;
    this.txtRank = txtRank;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the row neither gets a parent's layout
   * parameters nor is attached.
   */
  @NonNull
  public static RowBeTheBestAllTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeTheBestAllTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, the root is added below
    // with addView.
    View root = inflater.inflate(R.layout.row_be_the_best_all_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBeTheBestAllTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivTeamIcon;
      // findChildViewById returns null when no view with this id is found, and the check below
      // turns that into a break.
      RoundedImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.ivTeamOneSteps;
      ImageView ivTeamOneSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamOneSteps == null) {
        break missingId;
      }

      id = R.id.tvTeamSteps;
      CustomTextView tvTeamSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamSteps == null) {
        break missingId;
      }

      id = R.id.txtRank;
      CustomTextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the other four views exist.
      id = R.id.txtTeamName;
      CustomTextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise ClassCastException is thrown.
      return new RowBeTheBestAllTeamBinding((LinearLayout) rootView, ivTeamIcon, ivTeamOneSteps,
          tvTeamSteps, txtRank, txtTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
