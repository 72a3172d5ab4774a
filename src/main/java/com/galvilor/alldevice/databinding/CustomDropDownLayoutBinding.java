/*
 * Binds custom_drop_down_layout, a LinearLayout root holding two ImageButtons and a CustomButton,
 * into final fields. A binding is built only by bind after all three ids are found, so callers can
 * use every field without null checks. inflate creates the view and delegates to bind, and getRoot
 * returns the LinearLayout.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class CustomDropDownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttondown;

  @NonNull
  public final ImageButton buttonup;

  /**
   * The generic lookup result is assigned to CustomButton, so a view of another class under
   * R.id.buttonvalue makes bind throw ClassCastException rather than store null.
   */
  @NonNull
  public final CustomButton buttonvalue;

  private CustomDropDownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttondown, @NonNull ImageButton buttonup,
      @NonNull CustomButton buttonvalue) {
    this.rootView = rootView;
    this.buttondown = buttondown;
    this.buttonup = buttonup;
    this.buttonvalue = buttonvalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached; the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView so that bind receives the inflated root and not
    // parent.
    View root = inflater.inflate(R.layout.custom_drop_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDropDownLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      // Checked in the order buttondown, buttonup, buttonvalue; the first missing one is the one
      // named in the exception, and later ids are not tried.
      id = R.id.buttondown;
      ImageButton buttondown = ViewBindings.findChildViewById(rootView, id);
      if (buttondown == null) {
        break missingId;
      }

      id = R.id.buttonup;
      ImageButton buttonup = ViewBindings.findChildViewById(rootView, id);
      if (buttonup == null) {
        break missingId;
      }

      id = R.id.buttonvalue;
      CustomButton buttonvalue = ViewBindings.findChildViewById(rootView, id);
      if (buttonvalue == null) {
        break missingId;
      }

      return new CustomDropDownLayoutBinding((LinearLayout) rootView, buttondown, buttonup,
          buttonvalue);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
