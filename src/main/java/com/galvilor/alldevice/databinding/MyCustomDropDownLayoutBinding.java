/*
 * Holds a typed reference to the single NewSpinner in the my_custom_drop_down_layout layout, under
 * a LinearLayout root. inflate builds the tree and passes it to bind. bind finds the spinner by id
 * and either returns a binding or throws naming its id.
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
import com.galvilor.alldevice.views.NewSpinner;

public final class MyCustomDropDownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewSpinner spinnerAnswer;

  private MyCustomDropDownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NewSpinner spinnerAnswer) {
    this.rootView = rootView;
    this.spinnerAnswer = spinnerAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for the root's layout params. Adding to the parent
    // is a separate step below and requires a non-null parent.
    View root = inflater.inflate(R.layout.my_custom_drop_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomDropDownLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only required view, so any missing-view exception from this method names
      // spinnerAnswer.
      id = R.id.spinnerAnswer;
      NewSpinner spinnerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnswer == null) {
        break missingId;
      }

      // The root is cast only after the spinner is found, so an absent spinner is reported before
      // a root of the wrong type would throw ClassCastException.
      return new MyCustomDropDownLayoutBinding((LinearLayout) rootView, spinnerAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
