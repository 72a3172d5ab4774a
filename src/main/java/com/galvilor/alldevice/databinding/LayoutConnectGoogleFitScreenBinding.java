/*
 * Binds the views of layout_connect_google_fit_screen, a ScrollView holding eleven required
 * children, to public final fields. inflate creates the tree from the layout and passes the root
 * to bind. bind looks up each child by id in declaration order and, only when every lookup
 * succeeds, builds the binding. Otherwise it throws with the name of the first missing id. Callers
 * then read the views straight from the fields and use getRoot for the top view.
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

public final class LayoutConnectGoogleFitScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView imgAllSteps;

  @NonNull
  public final ImageView imgAppWithMaxSteps;

  @NonNull
  public final ImageView imgGoogleFit;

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
   * Several parameters share a type: three ImageViews, three LinearLayouts and three
   * CustomTextViews. The call in bind must pass them in exactly this order, because swapping two
   * of the same type still compiles but binds the wrong view to a field.
   */
  private LayoutConnectGoogleFitScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnInstall, @NonNull ImageView imgAllSteps,
      @NonNull ImageView imgAppWithMaxSteps, @NonNull ImageView imgGoogleFit,
      @NonNull ListView listApps, @NonNull LinearLayout llAllSteps, @NonNull LinearLayout llApps,
      @NonNull LinearLayout llMaxSteps, @NonNull CustomTextView txtAllSteps,
      @NonNull CustomTextView txtMaxSteps, @NonNull CustomTextView txtViewMsg) {
    // Only bind reaches this constructor, after all eleven null checks, so each field is non-null
    // for the life of the binding.
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.imgAllSteps = imgAllSteps;
    this.imgAppWithMaxSteps = imgAppWithMaxSteps;
    this.imgGoogleFit = imgGoogleFit;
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
  public static LayoutConnectGoogleFitScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout params from the layout file are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectGoogleFitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call. Adding to parent happens separately below, so the same
    // root object is passed to bind whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_connect_google_fit_screen, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectGoogleFitScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup. If the first six views are found but llApps is not, the
    // break leaves id equal to R.id.llApps, and that name goes into the message.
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

      id = R.id.imgGoogleFit;
      ImageView imgGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogleFit == null) {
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

      // A lookup that fails stops the search, so any views declared after this one are not checked
      // in that call.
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

      // The argument order mirrors the constructor. The cast requires the root passed to bind to
      // be a ScrollView, or a ClassCastException is thrown.
      return new LayoutConnectGoogleFitScreenBinding((ScrollView) rootView, btnInstall, imgAllSteps,
          imgAppWithMaxSteps, imgGoogleFit, listApps, llAllSteps, llApps, llMaxSteps, txtAllSteps,
          txtMaxSteps, txtViewMsg);
    }
    // getResourceName turns the leftover numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so it reaches
    // the caller unless caught by that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
