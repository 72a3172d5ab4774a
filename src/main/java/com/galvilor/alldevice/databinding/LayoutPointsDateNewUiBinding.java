/*
 * Binds the layout_points_date_new_ui layout, whose LinearLayout root is exposed both as the root
 * and as llyDateMain, and whose one required child is a CustomTextView. inflate creates the tree
 * and passes it to bind, and bind may also be called on a tree inflated elsewhere.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutPointsDateNewUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyDateMain;

  @NonNull
  public final CustomTextView txtDate;

  private LayoutPointsDateNewUiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyDateMain, @NonNull CustomTextView txtDate) {
    this.rootView = rootView;
    this.llyDateMain = llyDateMain;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsDateNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsDateNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_points_date_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsDateNewUiBinding bind(@NonNull View rootView) {
    // The root itself is llyDateMain, so it is cast rather than searched for and has no missing
    // check; a root of another type throws ClassCastException here, before any lookup.
    LinearLayout llyDateMain = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new LayoutPointsDateNewUiBinding((LinearLayout) rootView, llyDateMain, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing txtDate is reported as a NullPointerException carrying the resource name, so the
    // failure names the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
