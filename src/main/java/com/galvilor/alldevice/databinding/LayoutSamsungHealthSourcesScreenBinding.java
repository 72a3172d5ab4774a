/*
 * Exposes ten required child views of R.layout.layout_samsung_health_sources_screen, under a
 * CoordinatorLayout root. inflate creates the tree and passes it to bind, and bind also accepts a
 * tree built elsewhere. bind walks the ten ids in a fixed order and stops at the first with no
 * matching child; otherwise it builds the instance in one step. The fields are final and never
 * reassigned, so each binding reflects the tree it was created from for as long as it lives.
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

public final class LayoutSamsungHealthSourcesScreenBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings beside it, this root is a CoordinatorLayout. getRoot
   * returns it with that type, and the cast in bind requires it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgAllSteps;

  @NonNull
  public final ImageView imgAppWithMaxSteps;

  @NonNull
  public final ImageView imgSettings;

  /**
   * Typed as ListView, so the view under listApps must be a ListView or a subclass. The binding
   * sets no adapter; callers supply one.
   */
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
   * Receives views that bind has already found; it performs no lookups or null checks of its own.
   */
  private LayoutSamsungHealthSourcesScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgAllSteps, @NonNull ImageView imgAppWithMaxSteps,
      @NonNull ImageView imgSettings, @NonNull ListView listApps, @NonNull LinearLayout llAllSteps,
      @NonNull LinearLayout llApps, @NonNull LinearLayout llMaxSteps,
      @NonNull CustomTextView txtAllSteps, @NonNull CustomTextView txtMaxSteps,
      @NonNull CustomTextView txtViewMsg) {
    this.rootView = rootView;
    this.imgAllSteps = imgAllSteps;
    this.imgAppWithMaxSteps = imgAppWithMaxSteps;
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSamsungHealthSourcesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSamsungHealthSourcesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent is used here only for
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_samsung_health_sources_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSamsungHealthSourcesScreenBinding bind(@NonNull View rootView) {
    int id;
    // Example: if imgAllSteps through llApps are found but llMaxSteps is not, the break leaves id
    // at R.id.llMaxSteps and the exception names it. txtAllSteps, txtMaxSteps and txtViewMsg are
    // never looked up.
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

      // Reached only when all ten lookups returned non-null. A root that is not a
      // CoordinatorLayout still fails here with ClassCastException.
      return new LayoutSamsungHealthSourcesScreenBinding((CoordinatorLayout) rootView, imgAllSteps,
          imgAppWithMaxSteps, imgSettings, listApps, llAllSteps, llApps, llMaxSteps, txtAllSteps,
          txtMaxSteps, txtViewMsg);
    }
    // The id's resource name makes the failure point to the exact child that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
