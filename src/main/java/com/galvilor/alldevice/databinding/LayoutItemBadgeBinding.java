/*
 * Gives typed access to the views of the layout_item_badge layout: an ImageView, a LinearLayout
 * and five CustomTextView children under a LinearLayout root. Either inflate overload builds that
 * tree and hands it to bind. bind looks up the seven ids in a fixed order and stops at the first
 * one missing, throwing NullPointerException with its resource name. Otherwise it passes all seven
 * views to the private constructor, so every public field of a returned binding is set and never
 * reassigned.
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

public final class LayoutItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final LinearLayout llNoOfTimesEarned;

  @NonNull
  public final CustomTextView txtBadgeDesc;

  @NonNull
  public final CustomTextView txtBadgeDescMore;

  @NonNull
  public final CustomTextView txtBadgeName;

  @NonNull
  public final CustomTextView txtNoOfSteps;

  @NonNull
  public final CustomTextView txtViewNoOfTimesEarned;

  private LayoutItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBadge,
      @NonNull LinearLayout llNoOfTimesEarned, @NonNull CustomTextView txtBadgeDesc,
      @NonNull CustomTextView txtBadgeDescMore, @NonNull CustomTextView txtBadgeName,
      @NonNull CustomTextView txtNoOfSteps, @NonNull CustomTextView txtViewNoOfTimesEarned) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.llNoOfTimesEarned = llNoOfTimesEarned;
    this.txtBadgeDesc = txtBadgeDesc;
    this.txtBadgeDescMore = txtBadgeDescMore;
    this.txtBadgeName = txtBadgeName;
    this.txtNoOfSteps = txtNoOfSteps;
    this.txtViewNoOfTimesEarned = txtViewNoOfTimesEarned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added by addView rather than
   * by the inflater.
   */
  @NonNull
  public static LayoutItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id still set to the view being
    // sought. For example, if only txtBadgeName is absent, the first four checks pass and the
    // message names txtBadgeName.
    missingId: {
      id = R.id.imgBadge;
      // Declared as ImageView, so the layout may use ImageView or any subclass under this id;
      // LayoutItemNewUiBadgeBinding asks for AppCompatImageView instead.
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.llNoOfTimesEarned;
      LinearLayout llNoOfTimesEarned = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfTimesEarned == null) {
        break missingId;
      }

      id = R.id.txtBadgeDesc;
      CustomTextView txtBadgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeDesc == null) {
        break missingId;
      }

      id = R.id.txtBadgeDescMore;
      CustomTextView txtBadgeDescMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeDescMore == null) {
        break missingId;
      }

      id = R.id.txtBadgeName;
      CustomTextView txtBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeName == null) {
        break missingId;
      }

      id = R.id.txtNoOfSteps;
      CustomTextView txtNoOfSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfSteps == null) {
        break missingId;
      }

      id = R.id.txtViewNoOfTimesEarned;
      CustomTextView txtViewNoOfTimesEarned = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoOfTimesEarned == null) {
        break missingId;
      }

      // Argument order must match the parameter list, since several neighbours share the
      // CustomTextView type and a swap would still compile.
      return new LayoutItemBadgeBinding((LinearLayout) rootView, imgBadge, llNoOfTimesEarned,
          txtBadgeDesc, txtBadgeDescMore, txtBadgeName, txtNoOfSteps, txtViewNoOfTimesEarned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
