/*
 * Binds row_image_chooser, whose root is a single RadioGroup, so bind looks up no children and
 * both getRoot and rbChooser yield the same view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class RowImageChooserBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * Same object as rootView, set by a cast in bind.
   */
  @NonNull
  public final RadioGroup rbChooser;

  private RowImageChooserBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup rbChooser) {
    this.rootView = rootView;
    this.rbChooser = rbChooser;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RadioGroup itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_image_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageChooserBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the casts below, since casting null succeeds,
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioGroup.
    RadioGroup rbChooser = (RadioGroup) rootView;

    return new RowImageChooserBinding((RadioGroup) rootView, rbChooser);
  }
}
