/*
 * Binds layout_food_item_details into a holder with fourteen child views under a LinearLayout
 * root: two CustomButtons, a CheckBox, two CustomEditTexts, five ImageViews and four
 * CustomTextViews. inflate builds the tree from the layout resource and hands it to bind, which
 * finds each view by id in field order and calls the private constructor only once all are found.
 * The fields are final and public, so callers read them directly and a binding never changes which
 * views it refers to. If a lookup fails, no binding is made and a NullPointerException names the
 * missing id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutFoodItemDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAdd;

  @NonNull
  public final CustomButton btnUpdate;

  @NonNull
  public final CheckBox cbServings;

  @NonNull
  public final CustomEditText edtFoodName;

  @NonNull
  public final CustomEditText edtServings;

  /**
   * img1 through img5 are five separate ImageView fields, each needing its own id in the layout.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final CustomTextView txtCaloriesConsumed;

  @NonNull
  public final CustomTextView txtCategory;

  @NonNull
  public final CustomTextView txtKcal;

  @NonNull
  public final CustomTextView txtServingType;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded.
   */
  private LayoutFoodItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAdd, @NonNull CustomButton btnUpdate, @NonNull CheckBox cbServings,
      @NonNull CustomEditText edtFoodName, @NonNull CustomEditText edtServings,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull CustomTextView txtCaloriesConsumed,
      @NonNull CustomTextView txtCategory, @NonNull CustomTextView txtKcal,
      @NonNull CustomTextView txtServingType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUpdate = btnUpdate;
    this.cbServings = cbServings;
    this.edtFoodName = edtFoodName;
    this.edtServings = edtServings;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.txtCaloriesConsumed = txtCaloriesConsumed;
    this.txtCategory = txtCategory;
    this.txtKcal = txtKcal;
    this.txtServingType = txtServingType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoodItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoodItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attachToRoot false; attachment happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_food_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoodItemDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; for example, with img2 and txtKcal both missing, the break
    // happens at img2 and only that id is reported, and once img2 is present the next bind reports
    // txtKcal.
    missingId: {
      id = R.id.btnAdd;
      CustomButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      CustomButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cbServings;
      CheckBox cbServings = ViewBindings.findChildViewById(rootView, id);
      if (cbServings == null) {
        break missingId;
      }

      id = R.id.edtFoodName;
      CustomEditText edtFoodName = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodName == null) {
        break missingId;
      }

      id = R.id.edtServings;
      CustomEditText edtServings = ViewBindings.findChildViewById(rootView, id);
      if (edtServings == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.txtCaloriesConsumed;
      CustomTextView txtCaloriesConsumed = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesConsumed == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtKcal;
      CustomTextView txtKcal = ViewBindings.findChildViewById(rootView, id);
      if (txtKcal == null) {
        break missingId;
      }

      id = R.id.txtServingType;
      CustomTextView txtServingType = ViewBindings.findChildViewById(rootView, id);
      if (txtServingType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException even though
      // every lookup has already passed.
      return new LayoutFoodItemDetailsBinding((LinearLayout) rootView, btnAdd, btnUpdate,
          cbServings, edtFoodName, edtServings, img1, img2, img3, img4, img5, txtCaloriesConsumed,
          txtCategory, txtKcal, txtServingType);
    }
    // getResourceName gives the full resource name of id, so the message identifies the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
