/*
 * Gives typed access to a layout with a root LinearLayout and two CustomButton children. Instances
 * are built only by bind, which both inflate overloads call on the freshly inflated root; bind
 * confirms that button1 and then button2 exist before constructing the binding, and throws
 * otherwise.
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
import com.galvilor.alldevice.views.CustomButton;

public final class RadioTypeButtonForCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button1;

  @NonNull
  public final CustomButton button2;

  private RadioTypeButtonForCarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton button1, @NonNull CustomButton button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTypeButtonForCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form: the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTypeButtonForCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_type_button_for_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTypeButtonForCarouselLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If button1 is missing, the block exits at once with id equal to R.id.button1, so button2 is
    // never searched and the message names button1.
    missingId: {
      id = R.id.button1;
      CustomButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      CustomButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new RadioTypeButtonForCarouselLayoutBinding((LinearLayout) rootView, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
