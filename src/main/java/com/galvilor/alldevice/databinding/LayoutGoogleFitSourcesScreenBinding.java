/*
 * Binds the Google Fit sources screen. It inflates layout_google_fit_sources_screen or wraps a
 * given tree, then finds nine child views under a CoordinatorLayout root and exposes them as
 * public final fields: a ListView, three LinearLayout sections, two image views and three text
 * views. Both inflate overloads pass the inflated root to bind, which checks each view in turn and
 * throws on the first one absent. Callers therefore get either a complete binding or an exception.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutGoogleFitSourcesScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgAllSteps;

  @NonNull
  public final ImageView imgAppWithMaxSteps;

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
   * Private and fed only by bind, so every stored reference has been checked non-null.
   */
  private LayoutGoogleFitSourcesScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgAllSteps, @NonNull ImageView imgAppWithMaxSteps,
      @NonNull ListView listApps, @NonNull LinearLayout llAllSteps, @NonNull LinearLayout llApps,
      @NonNull LinearLayout llMaxSteps, @NonNull CustomTextView txtAllSteps,
      @NonNull CustomTextView txtMaxSteps, @NonNull CustomTextView txtViewMsg) {
    this.rootView = rootView;
    this.imgAllSteps = imgAllSteps;
    this.imgAppWithMaxSteps = imgAppWithMaxSteps;
    this.listApps = listApps;
    this.llAllSteps = llAllSteps;
    this.llApps = llApps;
    this.llMaxSteps = llMaxSteps;
    this.txtAllSteps = txtAllSteps;
    this.txtMaxSteps = txtMaxSteps;
    this.txtViewMsg = txtViewMsg;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
   * class without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleFitSourcesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static LayoutGoogleFitSourcesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the CoordinatorLayout root rather than parent,
    // and bind's cast depends on that.
    View root = inflater.inflate(R.layout.layout_google_fit_sources_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleFitSourcesScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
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

      // Declared as ListView here, so the layout must hold a ListView or a subclass under this ID;
      // another class fails with ClassCastException at this assignment.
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // given to bind is not a CoordinatorLayout.
      return new LayoutGoogleFitSourcesScreenBinding((CoordinatorLayout) rootView, imgAllSteps,
          imgAppWithMaxSteps, listApps, llAllSteps, llApps, llMaxSteps, txtAllSteps, txtMaxSteps,
          txtViewMsg);
    }
    // Example: with listApps and txtViewMsg both absent, the block is left at listApps, so only
    // that ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
