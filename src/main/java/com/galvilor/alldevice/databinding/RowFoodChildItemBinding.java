/*
 * Binds the row_food_child_item layout: a LinearLayout root whose descendants include two
 * CustomButtons, four ImageViews, four LinearLayouts and two CustomTextViews, all reached through
 * public final fields. inflate creates the view tree and delegates to bind, which resolves each of
 * those children by id and returns a binding only when all are present. swipe is not looked up
 * like the others; it is the root itself, so the same view is reachable both as getRoot() and as
 * swipe.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowFoodChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnDelete;

  @NonNull
  public final CustomButton btnEdit;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEdit1;

  @NonNull
  public final ImageView imgline;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llChildRow;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Refers to the same object as rootView; bind assigns it from the root by a cast instead of an
   * id lookup.
   */
  @NonNull
  public final LinearLayout swipe;

  @NonNull
  public final CustomTextView txtFoodChildItem;

  @NonNull
  public final CustomTextView txtKcal;

  /**
   * Takes rootView and swipe as separate arguments, although bind passes the same view for both.
   */
  private RowFoodChildItemBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnDelete,
      @NonNull CustomButton btnEdit, @NonNull ImageView imgDelete, @NonNull ImageView imgEdit,
      @NonNull ImageView imgEdit1, @NonNull ImageView imgline, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llChildRow, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout swipe,
      @NonNull CustomTextView txtFoodChildItem, @NonNull CustomTextView txtKcal) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgEdit1 = imgEdit1;
    this.imgline = imgline;
    this.llButtons = llButtons;
    this.llChildRow = llChildRow;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.swipe = swipe;
    this.txtFoodChildItem = txtFoodChildItem;
    this.txtKcal = txtKcal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated row root instead of parent, which bind
    // needs; the layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.row_food_child_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodChildItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Twelve lookups by id run top to bottom; the first one returning null breaks out with id
    // still set to it, and the rest are skipped.
    missingId: {
      id = R.id.btnDelete;
      CustomButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      CustomButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgEdit1;
      ImageView imgEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit1 == null) {
        break missingId;
      }

      id = R.id.imgline;
      ImageView imgline = ViewBindings.findChildViewById(rootView, id);
      if (imgline == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llChildRow;
      LinearLayout llChildRow = ViewBindings.findChildViewById(rootView, id);
      if (llChildRow == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // No null check is needed because the root is always present, so swipe can never be the id
      // reported as missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout swipe = (LinearLayout) rootView;

      id = R.id.txtFoodChildItem;
      CustomTextView txtFoodChildItem = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodChildItem == null) {
        break missingId;
      }

      id = R.id.txtKcal;
      CustomTextView txtKcal = ViewBindings.findChildViewById(rootView, id);
      if (txtKcal == null) {
        break missingId;
      }

      // All twelve lookups succeeded by this point; swipe and the cast root are the same view.
      return new RowFoodChildItemBinding((LinearLayout) rootView, btnDelete, btnEdit, imgDelete,
          imgEdit, imgEdit1, imgline, llButtons, llChildRow, llDelete, llEdit, swipe,
          txtFoodChildItem, txtKcal);
    }
    // getResourceName converts the failed id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
