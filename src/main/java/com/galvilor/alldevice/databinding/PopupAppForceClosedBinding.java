/*
 * Binds the popup_app_force_closed layout, a LinearLayout holding title, description and close
 * TextViews plus a CheckBox. inflate builds the tree and passes it to bind, which looks each view
 * up by ID in a fixed order and builds the binding only if all four exist. Callers then read the
 * views through final fields and display getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupAppForceClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  /**
   * Despite the txt prefix, this field holds a CheckBox, so callers get checked state and
   * listeners from CheckBox rather than plain TextView methods.
   */
  @NonNull
  public final CheckBox txtDoNotRemindAgain;

  @NonNull
  public final TextView txtTitle;

  private PopupAppForceClosedBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClose,
      @NonNull TextView txtDesc, @NonNull CheckBox txtDoNotRemindAgain, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtDoNotRemindAgain = txtDoNotRemindAgain;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppForceClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppForceClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the popup root itself, which bind needs; the branch below does
    // the attaching.
    View root = inflater.inflate(R.layout.popup_app_force_closed, parent, false);
    // addView is called on parent without a check, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppForceClosedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDoNotRemindAgain;
      // The generic lookup result is cast to CheckBox on assignment, so a different view type at
      // this ID throws ClassCastException rather than taking the missing-view path.
      CheckBox txtDoNotRemindAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtDoNotRemindAgain == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the popup root to be a
      // LinearLayout.
      return new PopupAppForceClosedBinding((LinearLayout) rootView, txtClose, txtDesc,
          txtDoNotRemindAgain, txtTitle);
    }
    // The first missing ID in lookup order becomes the exception text, e.g.
    // "com.galvilor.alldevice:id/txtDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
