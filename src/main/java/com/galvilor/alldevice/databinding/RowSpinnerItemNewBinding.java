/*
 * Wraps the row_spinner_item_new layout, whose whole content is one TextView root. inflate creates
 * that view, optionally adds it to the parent, and bind null-checks and casts it.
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

public final class RowSpinnerItemNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowSpinnerItemNewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_spinner_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the row itself and not the parent, because inflate was told not to attach.
    return bind(root);
  }

  @NonNull
  public static RowSpinnerItemNewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null argument into a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSpinnerItemNewBinding((TextView) rootView);
  }
}
