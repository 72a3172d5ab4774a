/*
 * Binds the row_select_app_child_item layout to typed view references. Either inflate overload
 * builds the view tree from the layout resource and passes its root to bind. bind finds the image
 * view, the inner LinearLayout and the text view by ID and wraps them, together with the root, in
 * one object. If any of the three is absent, bind throws NullPointerException naming the first ID
 * it cannot find, so a layout change that drops one of these views fails as soon as a row is
 * bound.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowSelectAppChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppSwitch;

  @NonNull
  public final LinearLayout llapps;

  @NonNull
  public final CustomTextView txtAppName;

  /**
   * Private, so instances come only from bind, and only after all three children have been found
   * non-null.
   */
  private RowSelectAppChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAppSwitch, @NonNull LinearLayout llapps,
      @NonNull CustomTextView txtAppName) {
    this.rootView = rootView;
    this.imgAppSwitch = imgAppSwitch;
    this.llapps = llapps;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectAppChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectAppChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so that this call returns the row root; LayoutInflater
    // would return the parent instead if asked to attach. A non-null parent still supplies layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_select_app_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectAppChildItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.imgAppSwitch;
      ImageView imgAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgAppSwitch == null) {
        break missingId;
      }

      id = R.id.llapps;
      LinearLayout llapps = ViewBindings.findChildViewById(rootView, id);
      if (llapps == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      CustomTextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RowSelectAppChildItemBinding((LinearLayout) rootView, imgAppSwitch, llapps,
          txtAppName);
    }
    // id still holds the ID from the failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
