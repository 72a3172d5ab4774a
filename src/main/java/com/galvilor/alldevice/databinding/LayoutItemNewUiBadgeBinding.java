/*
 * Gives typed access to the views of the layout_item_new_ui_badge layout under a LinearLayout
 * root, using the same seven ids and checking order as LayoutItemBadgeBinding. It differs in the
 * layout resource it inflates and in imgBadge, which must be an AppCompatImageView. Both inflate
 * overloads build the tree and call bind. bind stops at the first id it cannot find, throwing
 * NullPointerException with that id's resource name, and otherwise passes every view to the
 * private constructor, whose fields are never reassigned.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutItemNewUiBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view found under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgBadge;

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

  private LayoutItemNewUiBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBadge, @NonNull LinearLayout llNoOfTimesEarned,
      @NonNull CustomTextView txtBadgeDesc, @NonNull CustomTextView txtBadgeDescMore,
      @NonNull CustomTextView txtBadgeName, @NonNull CustomTextView txtNoOfSteps,
      @NonNull CustomTextView txtViewNoOfTimesEarned) {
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
  public static LayoutItemNewUiBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNewUiBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, addView attaches the root
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_new_ui_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNewUiBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, the error path after this block always reports
    // the view whose check failed; if every view is missing, that is imgBadge, the first one
    // checked.
    missingId: {
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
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

      // Several arguments share the CustomTextView type, so their order must follow the
      // constructor's parameters; a swap would compile and bind views to the wrong fields.
      return new LayoutItemNewUiBadgeBinding((LinearLayout) rootView, imgBadge, llNoOfTimesEarned,
          txtBadgeDesc, txtBadgeDescMore, txtBadgeName, txtNoOfSteps, txtViewNoOfTimesEarned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
