/*
 * Exposes nine required child views of R.layout.layout_search_food_item_screen, including a
 * StickyListHeadersListView and a ToggleButton. Both inflate overloads inflate that layout and
 * then call bind; bind alone suits a tree inflated elsewhere. bind looks up the ids one by one and
 * throws on the first that has no child, so a returned instance holds all nine views. Those views
 * are final fields under the LinearLayout root that getRoot returns.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class LayoutSearchFoodItemScreenBinding implements ViewBinding {
  /**
   * bind requires this to be a LinearLayout; the cast runs only after all nine children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCustomFoodItem;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llEmptyview;

  /**
   * Typed as the StickyListHeadersListView class from the se.emilsjolander library, so the view
   * under stickyListFoodItem must be that class or a subclass. A mismatch fails in bind with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final StickyListHeadersListView stickyListFoodItem;

  /**
   * A ToggleButton keeps its own checked state. The binding reads nothing from it and only holds
   * the reference.
   */
  @NonNull
  public final ToggleButton toggleBrandFilter;

  @NonNull
  public final CustomTextView txtBrandName;

  @NonNull
  public final CustomTextView txtTap;

  /**
   * Receives views bind has already found and stores them unchanged; no checks happen here.
   */
  private LayoutSearchFoodItemScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddCustomFoodItem, @NonNull CustomEditText edtSearch,
      @NonNull ImageButton imgBtnClear, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llEmptyview, @NonNull StickyListHeadersListView stickyListFoodItem,
      @NonNull ToggleButton toggleBrandFilter, @NonNull CustomTextView txtBrandName,
      @NonNull CustomTextView txtTap) {
    this.rootView = rootView;
    this.btnAddCustomFoodItem = btnAddCustomFoodItem;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.llBrand = llBrand;
    this.llEmptyview = llEmptyview;
    this.stickyListFoodItem = stickyListFoodItem;
    this.toggleBrandFilter = toggleBrandFilter;
    this.txtBrandName = txtBrandName;
    this.txtTap = txtTap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFoodItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFoodItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the explicit addView. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_food_item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFoodItemScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. Example:
    // if btnAddCustomFoodItem, edtSearch and imgBtnClear are found but llBrand is not, the
    // exception names llBrand, and the remaining five ids are never searched.
    missingId: {
      id = R.id.btnAddCustomFoodItem;
      Button btnAddCustomFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomFoodItem == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.llBrand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llEmptyview;
      LinearLayout llEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyview == null) {
        break missingId;
      }

      id = R.id.stickyListFoodItem;
      // The unchecked generic cast in findChildViewById makes the type check happen at this
      // assignment.
      StickyListHeadersListView stickyListFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (stickyListFoodItem == null) {
        break missingId;
      }

      id = R.id.toggleBrandFilter;
      ToggleButton toggleBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (toggleBrandFilter == null) {
        break missingId;
      }

      id = R.id.txtBrandName;
      CustomTextView txtBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandName == null) {
        break missingId;
      }

      id = R.id.txtTap;
      CustomTextView txtTap = ViewBindings.findChildViewById(rootView, id);
      if (txtTap == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new LayoutSearchFoodItemScreenBinding((LinearLayout) rootView,
          btnAddCustomFoodItem, edtSearch, imgBtnClear, llBrand, llEmptyview, stickyListFoodItem,
          toggleBrandFilter, txtBrandName, txtTap);
    }
    // getResourceName reports the id as package:type/entry, which identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
