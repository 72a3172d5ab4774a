/*
 * Holds typed references to the views of the activity_profile layout, including two nested holders
 * for included sub-layouts. inflate builds the view tree, then calls bind. bind looks up each
 * required child in a fixed order, and for the two sub-layouts it hands the found view to that
 * layout's own bind. The first lookup that returns null stops the search, and its ID's resource
 * name is thrown in a NullPointerException. No holder is returned unless all lookups succeed.
 * llMainProfileLayout is the same LinearLayout as the root returned by getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.galvilor.alldevice.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final RadioGroup genderRadio;

  @NonNull
  public final ImageView imgPhoneInfo;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHeight;

  /**
   * The same object as rootView; bind casts the root to fill it and does no lookup for it.
   */
  @NonNull
  public final LinearLayout llMainProfileLayout;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llScreenName;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * A holder for an included sub-layout rather than a single view, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  /**
   * A second nested holder, built the same way as mainTopLayout from the view found under the
   * topLayout ID.
   */
  @NonNull
  public final LayoutOnboardingTopBinding topLayout;

  @NonNull
  public final TextView txtProfileHelp;

  @NonNull
  public final TextView txtScreenNameDesc;

  @NonNull
  public final TextView txtViewGender;

  @NonNull
  public final TextView txtViewHeight;

  @NonNull
  public final TextView txtViewPhoneNo;

  @NonNull
  public final TextView txtViewScreenName;

  @NonNull
  public final TextView txtViewWeight;

  /**
   * The constructor is private, so every instance comes from bind with all twenty-five references
   * filled.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull CountryCodePicker ccp, @NonNull EditText edtHeight,
      @NonNull EditText edtPhoneNumber, @NonNull EditText edtScreenName,
      @NonNull EditText edtWeight, @NonNull RadioGroup genderRadio,
      @NonNull ImageView imgPhoneInfo, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llMainProfileLayout,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llScreenName,
      @NonNull LinearLayout llWeight, @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale,
      @NonNull LayoutOnboardingTopBinding topLayout, @NonNull TextView txtProfileHelp,
      @NonNull TextView txtScreenNameDesc, @NonNull TextView txtViewGender,
      @NonNull TextView txtViewHeight, @NonNull TextView txtViewPhoneNo,
      @NonNull TextView txtViewScreenName, @NonNull TextView txtViewWeight) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ccp = ccp;
    this.edtHeight = edtHeight;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtScreenName = edtScreenName;
    this.edtWeight = edtWeight;
    this.genderRadio = genderRadio;
    this.imgPhoneInfo = imgPhoneInfo;
    this.llGender = llGender;
    this.llHeight = llHeight;
    this.llMainProfileLayout = llMainProfileLayout;
    this.llPhoneNumber = llPhoneNumber;
    this.llScreenName = llScreenName;
    this.llWeight = llWeight;
    this.mainTopLayout = mainTopLayout;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.topLayout = topLayout;
    this.txtProfileHelp = txtProfileHelp;
    this.txtScreenNameDesc = txtScreenNameDesc;
    this.txtViewGender = txtViewGender;
    this.txtViewHeight = txtViewHeight;
    this.txtViewPhoneNo = txtViewPhoneNo;
    this.txtViewScreenName = txtViewScreenName;
    this.txtViewWeight = txtViewWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params; attaching is done
    // by addView below. attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, so only the first missing ID is reported. For example, if both
    // edtWeight and txtViewWeight were absent, the message names edtWeight, because its check runs
    // first and breaks out.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The found view is cast to the requested type on assignment. A view with this ID that is
      // not a CountryCodePicker fails with a ClassCastException rather than the missing-view
      // message.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.genderRadio;
      RadioGroup genderRadio = ViewBindings.findChildViewById(rootView, id);
      if (genderRadio == null) {
        break missingId;
      }

      id = R.id.imgPhoneInfo;
      ImageView imgPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneInfo == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      // The root is cast, not looked up, and sits between the other checks without changing id. A
      // root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout llMainProfileLayout = (LinearLayout) rootView;

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llScreenName;
      LinearLayout llScreenName = ViewBindings.findChildViewById(rootView, id);
      if (llScreenName == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      // The included sub-layout is first found as a plain View, so its presence is checked before
      // its own bind runs.
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the found view and throws on its own missing
      // children. Such a failure leaves this method directly, not through the missingId break.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      // The resource IDs use underscores while the fields use camel case, so renaming an ID in the
      // layout means changing the lookup here.
      id = R.id.radio_female;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Same pattern as mainTopLayout: the included view is checked for null, then bound into its
      // own holder.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutOnboardingTopBinding binding_topLayout = LayoutOnboardingTopBinding.bind(topLayout);

      id = R.id.txtProfileHelp;
      TextView txtProfileHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileHelp == null) {
        break missingId;
      }

      id = R.id.txtScreenNameDesc;
      TextView txtScreenNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenNameDesc == null) {
        break missingId;
      }

      id = R.id.txtViewGender;
      TextView txtViewGender = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGender == null) {
        break missingId;
      }

      id = R.id.txtViewHeight;
      TextView txtViewHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtViewHeight == null) {
        break missingId;
      }

      id = R.id.txtViewPhoneNo;
      TextView txtViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.txtViewScreenName;
      TextView txtViewScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewScreenName == null) {
        break missingId;
      }

      id = R.id.txtViewWeight;
      TextView txtViewWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWeight == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter list. Both nested holders go
      // in where the sub-layout fields sit, not the raw views.
      return new ActivityProfileBinding((LinearLayout) rootView, btnFinish, ccp, edtHeight,
          edtPhoneNumber, edtScreenName, edtWeight, genderRadio, imgPhoneInfo, llGender, llHeight,
          llMainProfileLayout, llPhoneNumber, llScreenName, llWeight, binding_mainTopLayout,
          radioFemale, radioMale, binding_topLayout, txtProfileHelp, txtScreenNameDesc,
          txtViewGender, txtViewHeight, txtViewPhoneNo, txtViewScreenName, txtViewWeight);
    }
    // id still holds the ID whose lookup came back null, so getResourceName reports exactly the
    // view that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
