/*
 * Gives typed, non-null access to the icon, category text and horizontal row container of a
 * layout_row_badges item, whose root is a LinearLayout. inflate creates the item and passes its
 * root to bind. bind finds the three child views by ID, then returns a binding or throws naming
 * the first ID that was missing.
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

public final class LayoutRowBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBadgeCatIcon;

  @NonNull
  public final LinearLayout llhorizontalRow;

  @NonNull
  public final CustomTextView txtBadgeCategory;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private LayoutRowBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBadgeCatIcon, @NonNull LinearLayout llhorizontalRow,
      @NonNull CustomTextView txtBadgeCategory) {
    this.rootView = rootView;
    this.imgBadgeCatIcon = imgBadgeCatIcon;
    this.llhorizontalRow = llhorizontalRow;
    this.txtBadgeCategory = txtBadgeCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout params; attachment, when requested, is done by addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowBadgesBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found. For
    // example, a missing llhorizontalRow leaves R.id.llhorizontalRow here.
    int id;
    missingId: {
      id = R.id.imgBadgeCatIcon;
      ImageView imgBadgeCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeCatIcon == null) {
        break missingId;
      }

      id = R.id.llhorizontalRow;
      LinearLayout llhorizontalRow = ViewBindings.findChildViewById(rootView, id);
      if (llhorizontalRow == null) {
        break missingId;
      }

      id = R.id.txtBadgeCategory;
      CustomTextView txtBadgeCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeCategory == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // after the three lookups have succeeded.
      return new LayoutRowBadgesBinding((LinearLayout) rootView, imgBadgeCatIcon, llhorizontalRow,
          txtBadgeCategory);
    }
    // Only the first missing ID in lookup order reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
