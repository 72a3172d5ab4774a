/*
 * Binds spinner_selected_item, a layout made of one TextView, so txtSpinnerItem and getRoot return
 * the same view. Both inflate overloads end in bind, which does no child search and only checks
 * and casts the given root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class SpinnerSelectedItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtSpinnerItem;

  private SpinnerSelectedItemBinding(@NonNull TextView rootView,
      @NonNull TextView txtSpinnerItem) {
    this.rootView = rootView;
    this.txtSpinnerItem = txtSpinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params, but it is not attached yet.
    View root = inflater.inflate(R.layout.spinner_selected_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSelectedItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation alone does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a TextView.
    TextView txtSpinnerItem = (TextView) rootView;
    return new SpinnerSelectedItemBinding((TextView) rootView, txtSpinnerItem);
  }
}
