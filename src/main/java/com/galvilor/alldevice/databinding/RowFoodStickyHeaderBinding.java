/*
 * Binds row_food_sticky_header, whose LinearLayout root has two ImageViews, a RelativeLayout and a
 * CustomTextView beneath it. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up those four children by id and takes llHeaderRow from the root itself. If a child
 * is not found, it throws a NullPointerException naming the first such child.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowFoodStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddInCategory;

  @NonNull
  public final ImageView imgCategoryIcon;

  /**
   * Same view as rootView, set from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout llHeaderRow;

  @NonNull
  public final RelativeLayout rlHeaderRow;

  @NonNull
  public final CustomTextView txtStickyHeader;

  private RowFoodStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddInCategory, @NonNull ImageView imgCategoryIcon,
      @NonNull LinearLayout llHeaderRow, @NonNull RelativeLayout rlHeaderRow,
      @NonNull CustomTextView txtStickyHeader) {
    this.rootView = rootView;
    this.imgAddInCategory = imgAddInCategory;
    this.imgCategoryIcon = imgCategoryIcon;
    this.llHeaderRow = llHeaderRow;
    this.rlHeaderRow = rlHeaderRow;
    this.txtStickyHeader = txtStickyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching is done next, only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_food_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodStickyHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for the error: if imgAddInCategory and txtStickyHeader are both absent, id
    // still equals R.id.imgAddInCategory after the break, so that name is reported.
    missingId: {
      id = R.id.imgAddInCategory;
      ImageView imgAddInCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgAddInCategory == null) {
        break missingId;
      }

      id = R.id.imgCategoryIcon;
      ImageView imgCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryIcon == null) {
        break missingId;
      }

      // A cast instead of a lookup, so this step cannot break out; it throws ClassCastException
      // when the root is not a LinearLayout.
      LinearLayout llHeaderRow = (LinearLayout) rootView;

      id = R.id.rlHeaderRow;
      RelativeLayout rlHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderRow == null) {
        break missingId;
      }

      id = R.id.txtStickyHeader;
      CustomTextView txtStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtStickyHeader == null) {
        break missingId;
      }

      return new RowFoodStickyHeaderBinding((LinearLayout) rootView, imgAddInCategory, imgCategoryIcon,
          llHeaderRow, rlHeaderRow, txtStickyHeader);
    }
    // Reached only when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
