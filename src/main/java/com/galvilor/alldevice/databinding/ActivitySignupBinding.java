/*
 * Holds typed references to the views of the sign-up layout, so callers use fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated tree to bind. Both paths end in bind, which looks up each id under
 * the root in field order and passes the results to the private constructor. Two sub-trees are
 * wrapped in their own binding types rather than stored as plain views. If any required id is
 * absent, bind throws and names the first missing resource, so a returned binding has every field
 * filled.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. bind casts the passed root to LinearLayout, so a layout
   * whose root is another type fails with a ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox chkSpouse;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final EditText edtBirthdate;

  @NonNull
  public final EditText edtBirthdateSpouse;

  @NonNull
  public final AutoCompleteTextView edtCompany;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtEmpId;

  @NonNull
  public final EditText edtExistingEmpID;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtLastNameSpouse;

  @NonNull
  public final EditText edtMemberShipCode;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgCompanyInfo;

  @NonNull
  public final ImageView imgEmailInfo;

  @NonNull
  public final ImageView imgPasswordStrength;

  @NonNull
  public final ImageView imgPwdInfo;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final LinearLayout llBirthdate;

  @NonNull
  public final LinearLayout llBirthdateSpouse;

  @NonNull
  public final LinearLayout llEmpId;

  @NonNull
  public final LinearLayout llExistingEmpDetails;

  @NonNull
  public final LinearLayout llExistingEmpID;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llLastName;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout llMainSignUpLayout;

  @NonNull
  public final LinearLayout llMemberShipCode;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPasswordStrength;

  @NonNull
  public final LinearLayout llSpouse;

  /**
   * Wraps an included sub-layout; its own views are reached through this nested binding, not
   * through fields on this class.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final ScrollView scrollSignUp;

  /**
   * A second nested binding, built the same way as mainTopLayout from the view found under the
   * topLayout id.
   */
  @NonNull
  public final LayoutOnboardingTopBinding topLayout;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmpDesc;

  @NonNull
  public final TextView txtEmpId;

  @NonNull
  public final TextView txtEmpIdHelp;

  @NonNull
  public final TextView txtExistingEmpDesc;

  @NonNull
  public final TextView txtExistingEmpID;

  @NonNull
  public final TextView txtOR;

  @NonNull
  public final TextView txtPasswordStrength;

  @NonNull
  public final TextView txtSpouse;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtViewBirthDate;

  @NonNull
  public final TextView txtViewBirthDateSpouse;

  @NonNull
  public final TextView txtViewFirstName;

  @NonNull
  public final TextView txtViewLastName;

  @NonNull
  public final TextView txtViewLastNameSpouse;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox chkSpouse, @NonNull CheckBox chkTerms, @NonNull EditText edtBirthdate,
      @NonNull EditText edtBirthdateSpouse, @NonNull AutoCompleteTextView edtCompany,
      @NonNull EditText edtEmail, @NonNull EditText edtEmpId, @NonNull EditText edtExistingEmpID,
      @NonNull EditText edtFirstName, @NonNull EditText edtLastName,
      @NonNull EditText edtLastNameSpouse, @NonNull EditText edtMemberShipCode,
      @NonNull EditText edtPassword, @NonNull ImageView imgCompanyInfo,
      @NonNull ImageView imgEmailInfo, @NonNull ImageView imgPasswordStrength,
      @NonNull ImageView imgPwdInfo, @NonNull ImageView ivShowPassword,
      @NonNull LinearLayout llBirthdate, @NonNull LinearLayout llBirthdateSpouse,
      @NonNull LinearLayout llEmpId, @NonNull LinearLayout llExistingEmpDetails,
      @NonNull LinearLayout llExistingEmpID, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llLastName, @NonNull LinearLayout llMainSignUpLayout,
      @NonNull LinearLayout llMemberShipCode, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPasswordStrength, @NonNull LinearLayout llSpouse,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout, @NonNull ScrollView scrollSignUp,
      @NonNull LayoutOnboardingTopBinding topLayout, @NonNull TextView txtEmail,
      @NonNull TextView txtEmpDesc, @NonNull TextView txtEmpId, @NonNull TextView txtEmpIdHelp,
      @NonNull TextView txtExistingEmpDesc, @NonNull TextView txtExistingEmpID,
      @NonNull TextView txtOR, @NonNull TextView txtPasswordStrength, @NonNull TextView txtSpouse,
      @NonNull TextView txtTerms, @NonNull TextView txtViewBirthDate,
      @NonNull TextView txtViewBirthDateSpouse, @NonNull TextView txtViewFirstName,
      @NonNull TextView txtViewLastName, @NonNull TextView txtViewLastNameSpouse) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.chkSpouse = chkSpouse;
    this.chkTerms = chkTerms;
    this.edtBirthdate = edtBirthdate;
    this.edtBirthdateSpouse = edtBirthdateSpouse;
    this.edtCompany = edtCompany;
    this.edtEmail = edtEmail;
    this.edtEmpId = edtEmpId;
    this.edtExistingEmpID = edtExistingEmpID;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtLastNameSpouse = edtLastNameSpouse;
    this.edtMemberShipCode = edtMemberShipCode;
    this.edtPassword = edtPassword;
    this.imgCompanyInfo = imgCompanyInfo;
    this.imgEmailInfo = imgEmailInfo;
    this.imgPasswordStrength = imgPasswordStrength;
    this.imgPwdInfo = imgPwdInfo;
    this.ivShowPassword = ivShowPassword;
    this.llBirthdate = llBirthdate;
    this.llBirthdateSpouse = llBirthdateSpouse;
    this.llEmpId = llEmpId;
    this.llExistingEmpDetails = llExistingEmpDetails;
    this.llExistingEmpID = llExistingEmpID;
    this.llFirstName = llFirstName;
    this.llLastName = llLastName;
    this.llMainSignUpLayout = llMainSignUpLayout;
    this.llMemberShipCode = llMemberShipCode;
    this.llName = llName;
    this.llPasswordStrength = llPasswordStrength;
    this.llSpouse = llSpouse;
    this.mainTopLayout = mainTopLayout;
    this.scrollSignUp = scrollSignUp;
    this.topLayout = topLayout;
    this.txtEmail = txtEmail;
    this.txtEmpDesc = txtEmpDesc;
    this.txtEmpId = txtEmpId;
    this.txtEmpIdHelp = txtEmpIdHelp;
    this.txtExistingEmpDesc = txtExistingEmpDesc;
    this.txtExistingEmpID = txtExistingEmpID;
    this.txtOR = txtOR;
    this.txtPasswordStrength = txtPasswordStrength;
    this.txtSpouse = txtSpouse;
    this.txtTerms = txtTerms;
    this.txtViewBirthDate = txtViewBirthDate;
    this.txtViewBirthDateSpouse = txtViewBirthDateSpouse;
    this.txtViewFirstName = txtViewFirstName;
    this.txtViewLastName = txtViewLastName;
    this.txtViewLastNameSpouse = txtViewLastNameSpouse;
  }

  /**
   * Returns the stored root, which for this layout is the same LinearLayout held in
   * llMainSignUpLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller gets a detached tree, for example
   * to pass getRoot() to setContentView.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView and that call on a null parent throws a NullPointerException.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent; passing parent still lets the root's layout parameters be resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view, which is what
    // bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the missing-view check applies however the
    // binding is created.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout. Each required id is searched among
   * the descendants of rootView, and the first one not found aborts the whole bind.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup stores its id before searching and breaks out of this block on null. That skips
    // the constructor call and lands on the error path below. The order of lookups therefore
    // decides which id the error names when several are missing.
    missingId: {
      // findChildViewById takes its view type from the variable it is assigned to, so a view found
      // under this id but of another class fails with a ClassCastException instead of returning
      // null.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chkSpouse;
      CheckBox chkSpouse = ViewBindings.findChildViewById(rootView, id);
      if (chkSpouse == null) {
        break missingId;
      }

      id = R.id.chkTerms;
      CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.edtBirthdate;
      EditText edtBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthdate == null) {
        break missingId;
      }

      id = R.id.edtBirthdateSpouse;
      EditText edtBirthdateSpouse = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthdateSpouse == null) {
        break missingId;
      }

      // Declared as AutoCompleteTextView, unlike the other edt fields, so the view under this id
      // must be that class or a subclass.
      id = R.id.edtCompany;
      AutoCompleteTextView edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtEmpId;
      EditText edtEmpId = ViewBindings.findChildViewById(rootView, id);
      if (edtEmpId == null) {
        break missingId;
      }

      id = R.id.edtExistingEmpID;
      EditText edtExistingEmpID = ViewBindings.findChildViewById(rootView, id);
      if (edtExistingEmpID == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtLastNameSpouse;
      EditText edtLastNameSpouse = ViewBindings.findChildViewById(rootView, id);
      if (edtLastNameSpouse == null) {
        break missingId;
      }

      id = R.id.edtMemberShipCode;
      EditText edtMemberShipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMemberShipCode == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imgCompanyInfo;
      ImageView imgCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgCompanyInfo == null) {
        break missingId;
      }

      id = R.id.imgEmailInfo;
      ImageView imgEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailInfo == null) {
        break missingId;
      }

      id = R.id.imgPasswordStrength;
      ImageView imgPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordStrength == null) {
        break missingId;
      }

      id = R.id.imgPwdInfo;
      ImageView imgPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPwdInfo == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.llBirthdate;
      LinearLayout llBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (llBirthdate == null) {
        break missingId;
      }

      id = R.id.llBirthdateSpouse;
      LinearLayout llBirthdateSpouse = ViewBindings.findChildViewById(rootView, id);
      if (llBirthdateSpouse == null) {
        break missingId;
      }

      id = R.id.llEmpId;
      LinearLayout llEmpId = ViewBindings.findChildViewById(rootView, id);
      if (llEmpId == null) {
        break missingId;
      }

      id = R.id.llExistingEmpDetails;
      LinearLayout llExistingEmpDetails = ViewBindings.findChildViewById(rootView, id);
      if (llExistingEmpDetails == null) {
        break missingId;
      }

      id = R.id.llExistingEmpID;
      LinearLayout llExistingEmpID = ViewBindings.findChildViewById(rootView, id);
      if (llExistingEmpID == null) {
        break missingId;
      }

      id = R.id.llFirstName;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.llLastName;
      LinearLayout llLastName = ViewBindings.findChildViewById(rootView, id);
      if (llLastName == null) {
        break missingId;
      }

      // Unlike its neighbours, this value is the root itself cast to LinearLayout. No id lookup or
      // null check happens, so this step can never trigger the missing-view error.
      LinearLayout llMainSignUpLayout = (LinearLayout) rootView;

      id = R.id.llMemberShipCode;
      LinearLayout llMemberShipCode = ViewBindings.findChildViewById(rootView, id);
      if (llMemberShipCode == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPasswordStrength;
      LinearLayout llPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordStrength == null) {
        break missingId;
      }

      id = R.id.llSpouse;
      LinearLayout llSpouse = ViewBindings.findChildViewById(rootView, id);
      if (llSpouse == null) {
        break missingId;
      }

      // Fetched as a plain View because only its wrapping binding is stored; the null check must
      // come before that binding's bind is handed the view.
      id = R.id.mainTopLayout;
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // Lookup of the included layout's own views is delegated to that binding's bind; whatever it
      // throws propagates out of this method unchanged.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.scrollSignUp;
      ScrollView scrollSignUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollSignUp == null) {
        break missingId;
      }

      // Same pattern as mainTopLayout: first confirm the included view exists, then wrap it in its
      // own binding.
      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutOnboardingTopBinding binding_topLayout = LayoutOnboardingTopBinding.bind(topLayout);

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmpDesc;
      TextView txtEmpDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpDesc == null) {
        break missingId;
      }

      id = R.id.txtEmpId;
      TextView txtEmpId = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpId == null) {
        break missingId;
      }

      id = R.id.txtEmpIdHelp;
      TextView txtEmpIdHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpIdHelp == null) {
        break missingId;
      }

      id = R.id.txtExistingEmpDesc;
      TextView txtExistingEmpDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtExistingEmpDesc == null) {
        break missingId;
      }

      id = R.id.txtExistingEmpID;
      TextView txtExistingEmpID = ViewBindings.findChildViewById(rootView, id);
      if (txtExistingEmpID == null) {
        break missingId;
      }

      id = R.id.txtOR;
      TextView txtOR = ViewBindings.findChildViewById(rootView, id);
      if (txtOR == null) {
        break missingId;
      }

      id = R.id.txtPasswordStrength;
      TextView txtPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordStrength == null) {
        break missingId;
      }

      id = R.id.txtSpouse;
      TextView txtSpouse = ViewBindings.findChildViewById(rootView, id);
      if (txtSpouse == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtViewBirthDate;
      TextView txtViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewBirthDate == null) {
        break missingId;
      }

      id = R.id.txtViewBirthDateSpouse;
      TextView txtViewBirthDateSpouse = ViewBindings.findChildViewById(rootView, id);
      if (txtViewBirthDateSpouse == null) {
        break missingId;
      }

      id = R.id.txtViewFirstName;
      TextView txtViewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewFirstName == null) {
        break missingId;
      }

      id = R.id.txtViewLastName;
      TextView txtViewLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewLastName == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor call below means every id above was found.
      id = R.id.txtViewLastNameSpouse;
      TextView txtViewLastNameSpouse = ViewBindings.findChildViewById(rootView, id);
      if (txtViewLastNameSpouse == null) {
        break missingId;
      }

      // This cast repeats the one done for llMainSignUpLayout, so the rootView field and
      // llMainSignUpLayout refer to the same object.
      return new ActivitySignupBinding((LinearLayout) rootView, btnNext, chkSpouse, chkTerms,
          edtBirthdate, edtBirthdateSpouse, edtCompany, edtEmail, edtEmpId, edtExistingEmpID,
          edtFirstName, edtLastName, edtLastNameSpouse, edtMemberShipCode, edtPassword,
          imgCompanyInfo, imgEmailInfo, imgPasswordStrength, imgPwdInfo, ivShowPassword,
          llBirthdate, llBirthdateSpouse, llEmpId, llExistingEmpDetails, llExistingEmpID,
          llFirstName, llLastName, llMainSignUpLayout, llMemberShipCode, llName,
          llPasswordStrength, llSpouse, binding_mainTopLayout, scrollSignUp, binding_topLayout,
          txtEmail, txtEmpDesc, txtEmpId, txtEmpIdHelp, txtExistingEmpDesc, txtExistingEmpID,
          txtOR, txtPasswordStrength, txtSpouse, txtTerms, txtViewBirthDate,
          txtViewBirthDateSpouse, txtViewFirstName, txtViewLastName, txtViewLastNameSpouse);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name for the message; for example, a missing chkTerms yields a name ending in
    // "id/chkTerms".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller guarding against a mismatched layout must
    // catch that type; no binding is returned when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
