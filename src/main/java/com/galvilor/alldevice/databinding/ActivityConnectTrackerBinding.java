/*
 * Collects the views of the activity_connect_tracker layout into one object with a typed field for
 * each of its sixteen required children, including two headline text views. The inflate overloads
 * create the view tree and pass its root to bind. bind finds each child by id in a fixed order,
 * turns the two included layouts into nested binding objects, and builds the instance through the
 * private constructor. When a child is missing, bind throws a NullPointerException whose message
 * carries that child's resource name, so callers never see an instance with some fields null.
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

public final class ActivityConnectTrackerBinding implements ViewBinding {
  /**
   * Top of the view tree. bind casts the given view to LinearLayout, so the layout's outermost
   * element must be a LinearLayout.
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
  public final Button btnNoDevice;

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
   * This is a binding for an included layout rather than a view. The included view itself was
   * found by id, and its contents are exposed through this object.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final LayoutOnboardingTopBinding topLayout;

  /**
   * This field and the next one are checked after the two included layouts, so they appear in an
   * error message only when everything before them was found.
   */
  @NonNull
  public final TextView txtConnectedDevices;

  @NonNull
  public final TextView txtHeading2;

  @NonNull
  public final TextView txtSkip;

  /**
   * The constructor is private, so the only route to an instance is bind, which passes nothing
   * until every lookup has succeeded.
   */
  private ActivityConnectTrackerBinding(@NonNull LinearLayout rootView, @NonNull Button btnFitbit,
      @NonNull Button btnGarmin, @NonNull Button btnGoogleFit, @NonNull Button btnNoDevice,
      @NonNull Button btnSamsungGear, @NonNull Button btnSamsungHealth,
      @NonNull LinearLayout llGoogleFit, @NonNull LinearLayout llMainLayout,
      @NonNull LinearLayout llSamsungGear, @NonNull LinearLayout llSamsungHealth,
      @NonNull LinearLayout llSkip, @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull LayoutOnboardingTopBinding topLayout, @NonNull TextView txtConnectedDevices,
      @NonNull TextView txtHeading2, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.btnFitbit = btnFitbit;
    this.btnGarmin = btnGarmin;
    this.btnGoogleFit = btnGoogleFit;
    this.btnNoDevice = btnNoDevice;
    this.btnSamsungGear = btnSamsungGear;
    this.btnSamsungHealth = btnSamsungHealth;
    this.llGoogleFit = llGoogleFit;
    this.llMainLayout = llMainLayout;
    this.llSamsungGear = llSamsungGear;
    this.llSamsungHealth = llSamsungHealth;
    this.llSkip = llSkip;
    this.mainTopLayout = mainTopLayout;
    this.topLayout = topLayout;
    this.txtConnectedDevices = txtConnectedDevices;
    this.txtHeading2 = txtHeading2;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and without attaching, so the caller must
    // place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false. Attaching is done by hand afterwards, so the
    // returned root is the layout's own top view and not the parent. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connect_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required children in declaration order. Each missing one breaks out with id still
   * set, so only the first gap is reported. For example, if llSamsungGear and txtHeading2 are both
   * missing, the message names llSamsungGear.
   */
  @NonNull
  public static ActivityConnectTrackerBinding bind(@NonNull View rootView) {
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

      id = R.id.btnNoDevice;
      Button btnNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDevice == null) {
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
      // The nested binding is created only after the included view is known to exist, so it never
      // receives null.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutOnboardingTopBinding binding_topLayout = LayoutOnboardingTopBinding.bind(topLayout);

      // The search covers the views below rootView, not rootView itself, so the root's own id
      // never satisfies a lookup.
      id = R.id.txtConnectedDevices;
      TextView txtConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedDevices == null) {
        break missingId;
      }

      id = R.id.txtHeading2;
      TextView txtHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading2 == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Swapping two views of the
      // same type would compile but bind the wrong widgets to the fields.
      return new ActivityConnectTrackerBinding((LinearLayout) rootView, btnFitbit, btnGarmin,
          btnGoogleFit, btnNoDevice, btnSamsungGear, btnSamsungHealth, llGoogleFit, llMainLayout,
          llSamsungGear, llSamsungHealth, llSkip, binding_mainTopLayout, binding_topLayout,
          txtConnectedDevices, txtHeading2, txtSkip);
    }
    // Reached only through a break, so id is the first required child that was not found.
    // getResourceName produces a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
