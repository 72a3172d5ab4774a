/*
 * Collects the views of the activity_download_fit_option layout into one object with a typed field
 * for each of its six required children, one of which is an included layout. inflate builds the
 * tree and passes its root to bind. bind finds each child by id in a fixed order, wraps the
 * included view in its own binding, and then calls the private constructor. A missing child ends
 * bind with a NullPointerException naming that view's id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityDownloadFitOptionBinding implements ViewBinding {
  /**
   * Unlike the connect screens, this layout's root is a RelativeLayout. bind casts to that type,
   * so changing the root element means changing this class too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgConnectDevice;

  @NonNull
  public final LinearLayout llHelpBottom;

  /**
   * This holds the included layout's binding, not its raw view, so callers reach that layout's
   * children through it.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final TextView txtDeviceHelp;

  @NonNull
  public final TextView txtGoogleFit;

  @NonNull
  public final TextView txtSamsungHealth;

  private ActivityDownloadFitOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgConnectDevice, @NonNull LinearLayout llHelpBottom,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout, @NonNull TextView txtDeviceHelp,
      @NonNull TextView txtGoogleFit, @NonNull TextView txtSamsungHealth) {
    this.rootView = rootView;
    this.imgConnectDevice = imgConnectDevice;
    this.llHelpBottom = llHelpBottom;
    this.mainTopLayout = mainTopLayout;
    this.txtDeviceHelp = txtDeviceHelp;
    this.txtGoogleFit = txtGoogleFit;
    this.txtSamsungHealth = txtSamsungHealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFitOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only to resolve layout parameters, then attaches manually. With
   * attachToParent true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ActivityDownloadFitOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_fit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view. For example, with txtDeviceHelp
   * and txtSamsungHealth both missing, the exception names txtDeviceHelp.
   */
  @NonNull
  public static ActivityDownloadFitOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgConnectDevice;
      ImageView imgConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectDevice == null) {
        break missingId;
      }

      id = R.id.llHelpBottom;
      LinearLayout llHelpBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHelpBottom == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the included view passed in is never null.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.txtDeviceHelp;
      TextView txtDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceHelp == null) {
        break missingId;
      }

      id = R.id.txtGoogleFit;
      TextView txtGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (txtGoogleFit == null) {
        break missingId;
      }

      id = R.id.txtSamsungHealth;
      TextView txtSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (txtSamsungHealth == null) {
        break missingId;
      }

      return new ActivityDownloadFitOptionBinding((RelativeLayout) rootView, imgConnectDevice,
          llHelpBottom, binding_mainTopLayout, txtDeviceHelp, txtGoogleFit, txtSamsungHealth);
    }
    // id still holds the id from the failed lookup. getResourceName gives its readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
