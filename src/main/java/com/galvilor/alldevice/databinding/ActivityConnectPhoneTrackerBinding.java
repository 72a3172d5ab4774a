/*
 * Collects the views of the activity_connect_phone_tracker layout into one object with a typed
 * field for each of its fourteen required children. Calling inflate builds the tree and hands the
 * root to bind. bind looks up the children one by one in field order, wraps the two included
 * layouts in their own binding classes, and passes everything to the private constructor. The
 * first child that cannot be found ends bind with a NullPointerException naming that id, so no
 * instance ever exists with some views missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityConnectPhoneTrackerBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to LinearLayout, so the layout must have a
   * LinearLayout as its top element, or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFitbit;

  @NonNull
  public final Button btnGarmin;

  @NonNull
  public final Button btnGoogleFit;

  @NonNull
  public final Button btnOtherDevice;

  @NonNull
  public final Button btnSamsungGear;

  @NonNull
  public final Button btnSamsungHealth;

  @NonNull
  public final LinearLayout llGoogleFit;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llSamsungGear;

  @NonNull
  public final LinearLayout llSamsungHealth;

  @NonNull
  public final LinearLayout llSkip;

  /**
   * This holds the binding of an included layout, not the included view itself. Its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final LayoutOnboardingTopBinding topLayout;

  @NonNull
  public final TextView txtSkip;

  /**
   * The constructor is private and every field is final, so only bind creates instances, and the
   * references never change afterwards.
   */
  private ActivityConnectPhoneTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFitbit, @NonNull Button btnGarmin, @NonNull Button btnGoogleFit,
      @NonNull Button btnOtherDevice, @NonNull Button btnSamsungGear,
      @NonNull Button btnSamsungHealth, @NonNull LinearLayout llGoogleFit,
      @NonNull LinearLayout llMainLayout, @NonNull LinearLayout llSamsungGear,
      @NonNull LinearLayout llSamsungHealth, @NonNull LinearLayout llSkip,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull LayoutOnboardingTopBinding topLayout, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.btnFitbit = btnFitbit;
    this.btnGarmin = btnGarmin;
    this.btnGoogleFit = btnGoogleFit;
    this.btnOtherDevice = btnOtherDevice;
    this.btnSamsungGear = btnSamsungGear;
    this.btnSamsungHealth = btnSamsungHealth;
    this.llGoogleFit = llGoogleFit;
    this.llMainLayout = llMainLayout;
    this.llSamsungGear = llSamsungGear;
    this.llSamsungHealth = llSamsungHealth;
    this.llSkip = llSkip;
    this.mainTopLayout = mainTopLayout;
    this.topLayout = topLayout;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectPhoneTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is not attached anywhere and its layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectPhoneTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here. Attaching is done separately
    // below, and only when asked, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_connect_phone_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully filled instance or throws. Lookups run in a fixed order, so when several
   * children are missing, only the first one in that order appears in the message. For example,
   * with btnGarmin and txtSkip both gone, the message names btnGarmin.
   */
  @NonNull
  public static ActivityConnectPhoneTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFitbit;
      Button btnFitbit = ViewBindings.findChildViewById(rootView, id);
      if (btnFitbit == null) {
        break missingId;
      }

      id = R.id.btnGarmin;
      Button btnGarmin = ViewBindings.findChildViewById(rootView, id);
      if (btnGarmin == null) {
        break missingId;
      }

      id = R.id.btnGoogleFit;
      Button btnGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleFit == null) {
        break missingId;
      }

      id = R.id.btnOtherDevice;
      Button btnOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherDevice == null) {
        break missingId;
      }

      id = R.id.btnSamsungGear;
      Button btnSamsungGear = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungGear == null) {
        break missingId;
      }

      id = R.id.btnSamsungHealth;
      Button btnSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungHealth == null) {
        break missingId;
      }

      id = R.id.llGoogleFit;
      LinearLayout llGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleFit == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.llSamsungGear;
      LinearLayout llSamsungGear = ViewBindings.findChildViewById(rootView, id);
      if (llSamsungGear == null) {
        break missingId;
      }

      id = R.id.llSamsungHealth;
      LinearLayout llSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (llSamsungHealth == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the included view handed to the nested binding is
      // always present.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutOnboardingTopBinding binding_topLayout = LayoutOnboardingTopBinding.bind(topLayout);

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Inserting a new view means
      // adding it in the same position here, in the constructor and in the lookups above.
      return new ActivityConnectPhoneTrackerBinding((LinearLayout) rootView, btnFitbit, btnGarmin,
          btnGoogleFit, btnOtherDevice, btnSamsungGear, btnSamsungHealth, llGoogleFit, llMainLayout,
          llSamsungGear, llSamsungHealth, llSkip, binding_mainTopLayout, binding_topLayout,
          txtSkip);
    }
    // id keeps the last value assigned before the break, which is the id of the view that was not
    // found. getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
