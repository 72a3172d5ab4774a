/*
 * Wraps the my_time_picker_dialog layout, whose root view is itself the TimePicker. The binding
 * therefore holds that single widget twice, as the root and as mytimePicker, and needs no child
 * lookups or missing-ID handling.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class MyTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker mytimePicker;

  private MyTimePickerDialogBinding(@NonNull TimePicker rootView,
      @NonNull TimePicker mytimePicker) {
    this.rootView = rootView;
    this.mytimePicker = mytimePicker;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the TimePicker root instead of parent; addView attaches it
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.my_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTimePickerDialogBinding bind(@NonNull View rootView) {
    // The explicit check means a null argument fails with a NullPointerException whose message
    // names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so any root that is not a TimePicker fails here with
    // ClassCastException.
    TimePicker mytimePicker = (TimePicker) rootView;

    return new MyTimePickerDialogBinding((TimePicker) rootView, mytimePicker);
  }
}
