/*
 * Gives typed, non-null access to the fields, check box, buttons and text views of the
 * layout_register_screen layout, whose root is a ScrollView. inflate builds the tree from the
 * layout resource and passes its root to bind. bind resolves fourteen child views by ID in a fixed
 * order and returns a binding only when all fourteen exist. Otherwise it throws naming the first
 * ID it could not find, so a layout edit that drops or renames one of these IDs fails at bind time
 * rather than later at use.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutRegisterScreenBinding implements ViewBinding {
  /**
   * The scrolling container at the top of the layout, returned by getRoot; it is not looked up by
   * ID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView autoTxtCompany;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final CustomEditText edtConfirmPassword;

  @NonNull
  public final CustomEditText edtEmailAddress;

  @NonNull
  public final CustomEditText edtEmployeeId;

  @NonNull
  public final CustomEditText edtMembershipId;

  @NonNull
  public final CustomEditText edtMobileNumber;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final CustomTextView txtHelp;

  @NonNull
  public final CustomTextView txtLogin;

  @NonNull
  public final CustomTextView txtTerms;

  @NonNull
  public final CustomTextView txtViewOR;

  /**
   * Private, so bind is the only way to get an instance, and it passes views only after every
   * lookup has returned non-null.
   */
  private LayoutRegisterScreenBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView autoTxtCompany, @NonNull Button btnSubmit,
      @NonNull CheckBox chkTerms, @NonNull CustomEditText edtConfirmPassword,
      @NonNull CustomEditText edtEmailAddress, @NonNull CustomEditText edtEmployeeId,
      @NonNull CustomEditText edtMembershipId, @NonNull CustomEditText edtMobileNumber,
      @NonNull CustomEditText edtPassword, @NonNull LinearLayout llRegister,
      @NonNull CustomTextView txtHelp, @NonNull CustomTextView txtLogin,
      @NonNull CustomTextView txtTerms, @NonNull CustomTextView txtViewOR) {
    this.rootView = rootView;
    this.autoTxtCompany = autoTxtCompany;
    this.btnSubmit = btnSubmit;
    this.chkTerms = chkTerms;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmailAddress = edtEmailAddress;
    this.edtEmployeeId = edtEmployeeId;
    this.edtMembershipId = edtMembershipId;
    this.edtMobileNumber = edtMobileNumber;
    this.edtPassword = edtPassword;
    this.llRegister = llRegister;
    this.txtHelp = txtHelp;
    this.txtLogin = txtLogin;
    this.txtTerms = txtTerms;
    this.txtViewOR = txtViewOR;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller owns placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater, so the parent only supplies layout
    // params. Attachment happens through addView below, which requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.layout_register_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is assigned before each search, it still
    // identifies the failed view after any break out of the labelled block.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and the first miss ends the block. If
      // the ninth lookup, edtPassword, fails, the eight views already found are discarded and the
      // message names edtPassword.
      id = R.id.autoTxtCompany;
      AutoCompleteTextView autoTxtCompany = ViewBindings.findChildViewById(rootView, id);
      if (autoTxtCompany == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkTerms;
      CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      CustomEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtEmailAddress;
      CustomEditText edtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edtEmployeeId;
      CustomEditText edtEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (edtEmployeeId == null) {
        break missingId;
      }

      id = R.id.edtMembershipId;
      CustomEditText edtMembershipId = ViewBindings.findChildViewById(rootView, id);
      if (edtMembershipId == null) {
        break missingId;
      }

      id = R.id.edtMobileNumber;
      CustomEditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      CustomEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      CustomTextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      CustomTextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      CustomTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtViewOR;
      CustomTextView txtViewOR = ViewBindings.findChildViewById(rootView, id);
      if (txtViewOR == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed. A root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutRegisterScreenBinding((ScrollView) rootView, autoTxtCompany, btnSubmit,
          chkTerms, edtConfirmPassword, edtEmailAddress, edtEmployeeId, edtMembershipId,
          edtMobileNumber, edtPassword, llRegister, txtHelp, txtLogin, txtTerms, txtViewOR);
    }
    // Converts the failing ID into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
