/*
 * Binds the views of layout_connect_samsung_health_screen to typed fields: a ScrollView root and
 * twelve required children. The inflate overloads create the view tree and always end in bind.
 * bind looks each child up by id in field order and returns a binding only when every one is
 * present. If any is absent, it throws with the resource name of the first one it failed to find.
 * After that, callers use the fields and getRoot instead of searching the tree again.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutConnectSamsungHealthScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView imgAllSteps;

  @NonNull
  public final ImageView imgAppWithMaxSteps;

  @NonNull
  public final ImageView imgSamsungHealth;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ListView listApps;

  @NonNull
  public final LinearLayout llAllSteps;

  @NonNull
  public final LinearLayout llApps;

  @NonNull
  public final LinearLayout llMaxSteps;

  @NonNull
  public final CustomTextView txtAllSteps;

  @NonNull
  public final CustomTextView txtMaxSteps;

  @NonNull
  public final CustomTextView txtViewMsg;

  /**
   * Parameters of the same type sit next to each other: four ImageViews, three LinearLayouts and
   * three CustomTextViews. Keeping the call in bind in this exact order is what ties each view to
   * the right field, since a swap of two same-typed arguments would still compile.
   */
  private LayoutConnectSamsungHealthScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnInstall, @NonNull ImageView imgAllSteps,
      @NonNull ImageView imgAppWithMaxSteps, @NonNull ImageView imgSamsungHealth,
      @NonNull ImageView imgSettings, @NonNull ListView listApps, @NonNull LinearLayout llAllSteps,
      @NonNull LinearLayout llApps, @NonNull LinearLayout llMaxSteps,
      @NonNull CustomTextView txtAllSteps, @NonNull CustomTextView txtMaxSteps,
      @NonNull CustomTextView txtViewMsg) {
    // Reachable only from bind once all twelve lookups have returned non-null, so no field here is
    // ever null.
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.imgAllSteps = imgAllSteps;
    this.imgAppWithMaxSteps = imgAppWithMaxSteps;
    this.imgSamsungHealth = imgSamsungHealth;
    this.imgSettings = imgSettings;
    this.listApps = listApps;
    this.llAllSteps = llAllSteps;
    this.llApps = llApps;
    this.llMaxSteps = llMaxSteps;
    this.txtAllSteps = txtAllSteps;
    this.txtMaxSteps = txtMaxSteps;
    this.txtViewMsg = txtViewMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectSamsungHealthScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no container to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectSamsungHealthScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params at this point. Adding the root happens in the step
    // below, so bind receives the same view in both cases.
    View root = inflater.inflate(R.layout.layout_connect_samsung_health_screen, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectSamsungHealthScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The last value written to id is the one reported. If btnInstall through imgSamsungHealth are
    // found but imgSettings is missing, the break leaves id at R.id.imgSettings, and later views
    // such as listApps are not looked up.
    missingId: {
      id = R.id.btnInstall;
      CustomButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.imgAllSteps;
      ImageView imgAllSteps = ViewBindings.findChildViewById(rootView, id);
      if (imgAllSteps == null) {
        break missingId;
      }

      id = R.id.imgAppWithMaxSteps;
      ImageView imgAppWithMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (imgAppWithMaxSteps == null) {
        break missingId;
      }

      id = R.id.imgSamsungHealth;
      ImageView imgSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (imgSamsungHealth == null) {
        break missingId;
      }

      // This lookup sits between imgSamsungHealth and listApps, so its position decides which id
      // is named when more than one view is missing.
      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.listApps;
      ListView listApps = ViewBindings.findChildViewById(rootView, id);
      if (listApps == null) {
        break missingId;
      }

      id = R.id.llAllSteps;
      LinearLayout llAllSteps = ViewBindings.findChildViewById(rootView, id);
      if (llAllSteps == null) {
        break missingId;
      }

      id = R.id.llApps;
      LinearLayout llApps = ViewBindings.findChildViewById(rootView, id);
      if (llApps == null) {
        break missingId;
      }

      id = R.id.llMaxSteps;
      LinearLayout llMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (llMaxSteps == null) {
        break missingId;
      }

      id = R.id.txtAllSteps;
      CustomTextView txtAllSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtAllSteps == null) {
        break missingId;
      }

      id = R.id.txtMaxSteps;
      CustomTextView txtMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxSteps == null) {
        break missingId;
      }

      id = R.id.txtViewMsg;
      CustomTextView txtViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMsg == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The cast accepts only a ScrollView root and
      // throws ClassCastException for any other view type.
      return new LayoutConnectSamsungHealthScreenBinding((ScrollView) rootView, btnInstall,
          imgAllSteps, imgAppWithMaxSteps, imgSamsungHealth, imgSettings, listApps, llAllSteps,
          llApps, llMaxSteps, txtAllSteps, txtMaxSteps, txtViewMsg);
    }
    // The numeric id left by the break is turned into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so a caller catching a bind failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
