/*
 * Wraps one row of the row_member_progress_map layout, exposing its LinearLayout root and eight
 * children: a RoundedImageView, two RelativeLayouts and five CustomTextViews. bind looks up the
 * eight children one by one, in field order, and builds the immutable holder only when all of them
 * are present. The two inflate overloads only create the view tree and delegate to bind.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowMemberProgressMapBinding implements ViewBinding {
  /**
   * The top view of the row, returned by getRoot. The eight public fields are all found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgMember;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlsteps;

  @NonNull
  public final CustomTextView txtDistance;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtRank;

  @NonNull
  public final CustomTextView txtSteps;

  @NonNull
  public final CustomTextView txtcomplete;

  private RowMemberProgressMapBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgMember, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlsteps, @NonNull CustomTextView txtDistance,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtRank,
      @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtcomplete) {
    this.rootView = rootView;
    this.imgMember = imgMember;
    this.rlName = rlName;
    this.rlsteps = rlsteps;
    this.txtDistance = txtDistance;
    this.txtName = txtName;
    this.txtRank = txtRank;
    this.txtSteps = txtSteps;
    this.txtcomplete = txtcomplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMemberProgressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMemberProgressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching is left to the addView call
    // below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_member_progress_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMemberProgressMapBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that when a lookup fails it holds the id the exception
    // should report.
    int id;
    missingId: {
      // findChildViewById returns a generic type. A view that carries this id but has another
      // class therefore raises a ClassCastException at this assignment rather than the
      // missing-view error.
      id = R.id.imgMember;
      RoundedImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlsteps;
      RelativeLayout rlsteps = ViewBindings.findChildViewById(rootView, id);
      if (rlsteps == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      CustomTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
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

      id = R.id.txtcomplete;
      CustomTextView txtcomplete = ViewBindings.findChildViewById(rootView, id);
      if (txtcomplete == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every field of the new binding is non-null, as the
      // annotations state.
      return new RowMemberProgressMapBinding((LinearLayout) rootView, imgMember, rlName, rlsteps,
          txtDistance, txtName, txtRank, txtSteps, txtcomplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
