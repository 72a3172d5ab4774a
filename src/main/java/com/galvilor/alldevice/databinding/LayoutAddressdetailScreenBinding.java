/*
 * Binds the views of one inflated layout to typed, non-null fields. Both inflate methods end in
 * bind, which looks up fourteen child views by id and takes mainScroll from the root itself. It
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id, in lookup order, that was not found. The instance holds only these final
 * references and does no work of its own.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomScrollView;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutAddressdetailScreenBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the same object as mainScroll.
   */
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final CustomEditText edtCity;

  @NonNull
  public final CustomEditText edtStreet1;

  @NonNull
  public final CustomEditText edtStreet2;

  @NonNull
  public final CustomEditText edtZip;

  @NonNull
  public final ImageView img1;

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

  /**
   * Refers to the same object as rootView, because bind assigns the root to it instead of
   * searching the children.
   */
  @NonNull
  public final CustomScrollView mainScroll;

  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final Spinner spnState;

  @NonNull
  public final CustomTextView txtviewState;

  @NonNull
  public final CustomTextView txtviewZipCode;

  /**
   * The constructor is private, so the only way in is bind, which has already null-checked every
   * child argument.
   */
  private LayoutAddressdetailScreenBinding(@NonNull CustomScrollView rootView,
      @NonNull CustomEditText edtCity, @NonNull CustomEditText edtStreet1,
      @NonNull CustomEditText edtStreet2, @NonNull CustomEditText edtZip,
      @NonNull ImageView img1, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull ImageView img6, @NonNull ImageView img7,
      @NonNull CustomScrollView mainScroll, @NonNull Spinner spnCountry,
      @NonNull Spinner spnState, @NonNull CustomTextView txtviewState,
      @NonNull CustomTextView txtviewZipCode) {
    this.rootView = rootView;
    this.edtCity = edtCity;
    this.edtStreet1 = edtStreet1;
    this.edtStreet2 = edtStreet2;
    this.edtZip = edtZip;
    this.img1 = img1;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.mainScroll = mainScroll;
    this.spnCountry = spnCountry;
    this.spnState = spnState;
    this.txtviewState = txtviewState;
    this.txtviewZipCode = txtviewZipCode;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutAddressdetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressdetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent.
    // The parent is passed only for layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.layout_addressdetail_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressdetailScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which id is reported. If both edtZip and spnState are
    // missing, id still holds R.id.edtZip when the block is left.
    missingId: {
      id = R.id.edtCity;
      CustomEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtStreet1;
      CustomEditText edtStreet1 = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet1 == null) {
        break missingId;
      }

      id = R.id.edtStreet2;
      CustomEditText edtStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet2 == null) {
        break missingId;
      }

      id = R.id.edtZip;
      CustomEditText edtZip = ViewBindings.findChildViewById(rootView, id);
      if (edtZip == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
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

      // The root is the mainScroll view itself, so it is taken from rootView by a cast, with no
      // lookup and no missing-id check. A root of another type throws ClassCastException here,
      // before spnCountry and the later lookups run.
      CustomScrollView mainScroll = (CustomScrollView) rootView;

      id = R.id.spnCountry;
      Spinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.spnState;
      Spinner spnState = ViewBindings.findChildViewById(rootView, id);
      if (spnState == null) {
        break missingId;
      }

      id = R.id.txtviewState;
      CustomTextView txtviewState = ViewBindings.findChildViewById(rootView, id);
      if (txtviewState == null) {
        break missingId;
      }

      id = R.id.txtviewZipCode;
      CustomTextView txtviewZipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtviewZipCode == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainScroll.
      return new LayoutAddressdetailScreenBinding((CustomScrollView) rootView, edtCity, edtStreet1,
          edtStreet2, edtZip, img1, img3, img4, img5, img6, img7, mainScroll, spnCountry, spnState,
          txtviewState, txtviewZipCode);
    }
    // The id left from the failed step is turned into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
