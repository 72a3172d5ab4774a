/*
 * Wraps the tier_view_item layout, whose root is itself a CustomButton, so the binding needs no
 * child lookups: bind only checks for null and casts, and both fields end up referring to the same
 * view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class TierViewItemBinding implements ViewBinding {
  @NonNull
  private final com.galvilor.alldevice.views.CustomButton rootView;

  @NonNull
  public final CustomButton customButton;

  private TierViewItemBinding(@NonNull CustomButton rootView, @NonNull CustomButton customButton) {
    this.rootView = rootView;
    this.customButton = customButton;
  }

  @Override
  @NonNull
  public CustomButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TierViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tier_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TierViewItemBinding bind(@NonNull View rootView) {
    // Guards explicitly despite the annotation, so a null from a Java caller fails here with the
    // message rootView rather than at a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomButton; customButton and rootView are
    // the same object, so a change made through either affects the one view.
    CustomButton customButton = (CustomButton) rootView;

    return new TierViewItemBinding((CustomButton) rootView, customButton);
  }
}
