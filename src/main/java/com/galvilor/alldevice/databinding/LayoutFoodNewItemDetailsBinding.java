/*
 * Holds typed references to the six edit fields, nine images and three text views of the food item
 * details layout, plus its scrolling root. There are two ways to get a binding. inflate builds the
 * layout from resources and then calls bind, or a caller can call bind directly on a view tree
 * that already exists. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent. Every field is set once in the private constructor and never
 * reassigned.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomScrollView;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private. The root view must be a
 * CustomScrollView, or the casts in bind fail with a ClassCastException.
 */
public final class LayoutFoodNewItemDetailsBinding implements ViewBinding {
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final CustomEditText edtBrand;

  @NonNull
  public final CustomEditText edtCalories;

  @NonNull
  public final CustomEditText edtCarbs;

  @NonNull
  public final CustomEditText edtFat;

  @NonNull
  public final CustomEditText edtProtein;

  @NonNull
  public final CustomEditText edtServings;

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
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final CustomScrollView mainScroll;

  @NonNull
  public final CustomTextView txtCategory;

  @NonNull
  public final CustomTextView txtFood;

  @NonNull
  public final CustomTextView txtServingType;

  /**
   * Only stores what bind found and makes no checks of its own. Every argument is non-null because
   * bind returns only after all lookups succeed.
   */
  private LayoutFoodNewItemDetailsBinding(@NonNull CustomScrollView rootView,
      @NonNull CustomEditText edtBrand, @NonNull CustomEditText edtCalories,
      @NonNull CustomEditText edtCarbs, @NonNull CustomEditText edtFat,
      @NonNull CustomEditText edtProtein, @NonNull CustomEditText edtServings, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull ImageView img6, @NonNull ImageView img7,
      @NonNull ImageView img8, @NonNull ImageView img9, @NonNull CustomScrollView mainScroll,
      @NonNull CustomTextView txtCategory, @NonNull CustomTextView txtFood,
      @NonNull CustomTextView txtServingType) {
    this.rootView = rootView;
    this.edtBrand = edtBrand;
    this.edtCalories = edtCalories;
    this.edtCarbs = edtCarbs;
    this.edtFat = edtFat;
    this.edtProtein = edtProtein;
    this.edtServings = edtServings;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.mainScroll = mainScroll;
    this.txtCategory = txtCategory;
    this.txtFood = txtFood;
    this.txtServingType = txtServingType;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add the
   * view somewhere itself.
   */
  @NonNull
  public static LayoutFoodNewItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoodNewItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive the root's layout
    // params from it, while the actual adding is left to the step below.
    View root = inflater.inflate(R.layout.layout_food_new_item_details, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so if a child is missing, bind throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. For example, binding a tree that
   * lacks txtFood fails only after the sixteen lookups before it succeed, and the message then
   * names the txtFood resource.
   */
  @NonNull
  public static LayoutFoodNewItemDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When a lookup fails, the break leaves this block with id still holding that view's id, so
    // control falls to the error code below. Only a complete set of views reaches the return
    // inside.
    missingId: {
      id = R.id.edtBrand;
      CustomEditText edtBrand = ViewBindings.findChildViewById(rootView, id);
      if (edtBrand == null) {
        break missingId;
      }

      id = R.id.edtCalories;
      CustomEditText edtCalories = ViewBindings.findChildViewById(rootView, id);
      if (edtCalories == null) {
        break missingId;
      }

      id = R.id.edtCarbs;
      CustomEditText edtCarbs = ViewBindings.findChildViewById(rootView, id);
      if (edtCarbs == null) {
        break missingId;
      }

      id = R.id.edtFat;
      CustomEditText edtFat = ViewBindings.findChildViewById(rootView, id);
      if (edtFat == null) {
        break missingId;
      }

      id = R.id.edtProtein;
      CustomEditText edtProtein = ViewBindings.findChildViewById(rootView, id);
      if (edtProtein == null) {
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

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      // The root itself serves as mainScroll, so no id lookup is made for it.
      CustomScrollView mainScroll = (CustomScrollView) rootView;

      id = R.id.txtCategory;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtFood;
      CustomTextView txtFood = ViewBindings.findChildViewById(rootView, id);
      if (txtFood == null) {
        break missingId;
      }

      id = R.id.txtServingType;
      CustomTextView txtServingType = ViewBindings.findChildViewById(rootView, id);
      if (txtServingType == null) {
        break missingId;
      }

      return new LayoutFoodNewItemDetailsBinding((CustomScrollView) rootView, edtBrand, edtCalories,
          edtCarbs, edtFat, edtProtein, edtServings, img1, img2, img3, img4, img5, img6, img7,
          img8, img9, mainScroll, txtCategory, txtFood, txtServingType);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns that
    // int into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also escapes both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
