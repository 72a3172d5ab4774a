/*
 * Binds four required child views of R.layout.layout_select_apps_screen, which include a list and
 * an image, to final fields. inflate creates the tree and passes it to bind, which can also take a
 * tree from elsewhere. bind resolves the four ids in a fixed order and throws on the first one not
 * found. A returned instance therefore always holds all four views plus the LinearLayout root that
 * getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutSelectAppsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppWithMaxSteps;

  /**
   * Typed as ListView; the binding attaches no adapter, so callers must set one before the list
   * shows rows.
   */
  @NonNull
  public final ListView listApps;

  @NonNull
  public final LinearLayout llMaxSteps;

  @NonNull
  public final CustomTextView txtMaxSteps;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private LayoutSelectAppsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAppWithMaxSteps, @NonNull ListView listApps,
      @NonNull LinearLayout llMaxSteps, @NonNull CustomTextView txtMaxSteps) {
    this.rootView = rootView;
    this.imgAppWithMaxSteps = imgAppWithMaxSteps;
    this.listApps = listApps;
    this.llMaxSteps = llMaxSteps;
    this.txtMaxSteps = txtMaxSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's LayoutParams only. addView below attaches it and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_apps_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If imgAppWithMaxSteps is missing, the message names it and
    // listApps, llMaxSteps and txtMaxSteps are never checked.
    missingId: {
      id = R.id.imgAppWithMaxSteps;
      ImageView imgAppWithMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (imgAppWithMaxSteps == null) {
        break missingId;
      }

      id = R.id.listApps;
      ListView listApps = ViewBindings.findChildViewById(rootView, id);
      if (listApps == null) {
        break missingId;
      }

      id = R.id.llMaxSteps;
      LinearLayout llMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (llMaxSteps == null) {
        break missingId;
      }

      id = R.id.txtMaxSteps;
      CustomTextView txtMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxSteps == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four children were found.
      return new LayoutSelectAppsScreenBinding((LinearLayout) rootView, imgAppWithMaxSteps,
          listApps, llMaxSteps, txtMaxSteps);
    }
    // id still holds the first id not found, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
