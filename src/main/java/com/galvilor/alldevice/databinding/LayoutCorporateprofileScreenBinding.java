/*
 * Binds the views of layout_corporateprofile_screen to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up twenty-three child views by id in a fixed order and hands them, with the
 * root cast to LinearLayout, to the private constructor. Instances can only come from bind, so
 * every field of an instance refers to a found view. If a child view is missing, bind throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomScrollView;
import com.galvilor.alldevice.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutCorporateprofileScreenBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object bind received, only cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and holds the view bind
   * found under the id of the same name.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CustomEditText edtDepartment;

  @NonNull
  public final CustomEditText edtEmailAddress;

  @NonNull
  public final CustomEditText edtFirstName;

  @NonNull
  public final CustomEditText edtLastName;

  @NonNull
  public final CustomEditText edtMobile;

  @NonNull
  public final CustomEditText edtScreenName;

  /**
   * bind looks up only img1, img2, img3, img4, img6 and img8, so there are no fields for other
   * numbers in this run.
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
  public final ImageView img6;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView imgEmailClear;

  @NonNull
  public final ImageView imgFirstNameClear;

  @NonNull
  public final ImageView imgLastNameClear;

  @NonNull
  public final ImageView imgMobileNumberClear;

  @NonNull
  public final ImageView imgScreenNameClear;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final RelativeLayout llMobile;

  @NonNull
  public final CustomScrollView mainScroll;

  /**
   * A descendant of the root found by id like the others, unlike the detail-page binding where the
   * refresh layout is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomTextView txtviewMobile;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded; arguments are
   * stored unchecked and must follow the order bind passes them.
   */
  private LayoutCorporateprofileScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull CustomEditText edtDepartment,
      @NonNull CustomEditText edtEmailAddress, @NonNull CustomEditText edtFirstName,
      @NonNull CustomEditText edtLastName, @NonNull CustomEditText edtMobile,
      @NonNull CustomEditText edtScreenName, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img6,
      @NonNull ImageView img8, @NonNull ImageView imgEmailClear,
      @NonNull ImageView imgFirstNameClear, @NonNull ImageView imgLastNameClear,
      @NonNull ImageView imgMobileNumberClear, @NonNull ImageView imgScreenNameClear,
      @NonNull CircleImageView imgUser, @NonNull RelativeLayout llMobile,
      @NonNull CustomScrollView mainScroll, @NonNull SwipeRefreshLayout refreshView,
      @NonNull CustomTextView txtviewMobile) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.edtDepartment = edtDepartment;
    this.edtEmailAddress = edtEmailAddress;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMobile = edtMobile;
    this.edtScreenName = edtScreenName;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img6 = img6;
    this.img8 = img8;
    this.imgEmailClear = imgEmailClear;
    this.imgFirstNameClear = imgFirstNameClear;
    this.imgLastNameClear = imgLastNameClear;
    this.imgMobileNumberClear = imgMobileNumberClear;
    this.imgScreenNameClear = imgScreenNameClear;
    this.imgUser = imgUser;
    this.llMobile = llMobile;
    this.mainScroll = mainScroll;
    this.refreshView = refreshView;
    this.txtviewMobile = txtviewMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCorporateprofileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCorporateprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent rather than
    // the layout root, so attaching is done separately with addView.
    View root = inflater.inflate(R.layout.layout_corporateprofile_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a LinearLayout root holding all twenty-three
   * ids, or construction fails.
   */
  @NonNull
  public static LayoutCorporateprofileScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was null; for
    // example, a missing edtMobile leaves id equal to R.id.edtMobile, and the seventeen lookups
    // after it never run.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edtDepartment;
      CustomEditText edtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (edtDepartment == null) {
        break missingId;
      }

      id = R.id.edtEmailAddress;
      CustomEditText edtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      CustomEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      CustomEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      CustomEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtScreenName;
      CustomEditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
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

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.imgEmailClear;
      ImageView imgEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailClear == null) {
        break missingId;
      }

      id = R.id.imgFirstNameClear;
      ImageView imgFirstNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstNameClear == null) {
        break missingId;
      }

      id = R.id.imgLastNameClear;
      ImageView imgLastNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imgLastNameClear == null) {
        break missingId;
      }

      id = R.id.imgMobileNumberClear;
      ImageView imgMobileNumberClear = ViewBindings.findChildViewById(rootView, id);
      if (imgMobileNumberClear == null) {
        break missingId;
      }

      id = R.id.imgScreenNameClear;
      ImageView imgScreenNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imgScreenNameClear == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.llMobile;
      RelativeLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      CustomScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.txtviewMobile;
      CustomTextView txtviewMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtviewMobile == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the cast runs last, so a root
      // that is not a LinearLayout throws ClassCastException rather than the missing-view error.
      return new LayoutCorporateprofileScreenBinding((LinearLayout) rootView, ccp, edtDepartment,
          edtEmailAddress, edtFirstName, edtLastName, edtMobile, edtScreenName, img1, img2, img3,
          img4, img6, img8, imgEmailClear, imgFirstNameClear, imgLastNameClear,
          imgMobileNumberClear, imgScreenNameClear, imgUser, llMobile, mainScroll, refreshView,
          txtviewMobile);
    }
    // The local missingId may share the block label's name because Java keeps labels in a separate
    // namespace; getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; the message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
