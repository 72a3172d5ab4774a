/*
 * Binds the my_custom_slider_layout resource to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds the Slider and CustomTextView beneath the LinearLayout root
 * and gives both to the private constructor. Callers read the widgets through sliderAnswer and
 * txtValue, and use getRoot as the view to place on screen.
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

import com.google.android.material.slider.Slider;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class MyCustomSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider sliderAnswer;

  @NonNull
  public final CustomTextView txtValue;

  private MyCustomSliderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Slider sliderAnswer, @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.sliderAnswer = sliderAnswer;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false makes
    // the call return the inflated LinearLayout itself rather than parent, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.my_custom_slider_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomSliderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sliderAnswer;
      // findChildViewById searches the children of rootView, and its generic result is cast to
      // Slider on assignment, so a view of another type under this ID fails with
      // ClassCastException rather than returning null.
      Slider sliderAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sliderAnswer == null) {
        break missingId;
      }

      id = R.id.txtValue;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast also requires the layout's root to be a
      // LinearLayout.
      return new MyCustomSliderLayoutBinding((LinearLayout) rootView, sliderAnswer, txtValue);
    }
    // Gives a name such as "com.galvilor.alldevice:id/txtValue" for the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
