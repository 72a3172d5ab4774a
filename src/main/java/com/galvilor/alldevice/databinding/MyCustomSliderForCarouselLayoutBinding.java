/*
 * Holds typed references to a Material Components Slider and a CustomTextView in the
 * my_custom_slider_for_carousel_layout layout, under a LinearLayout root. inflate builds the tree
 * and calls bind. bind finds the slider and then the text view by id, and returns a binding only
 * when both exist.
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

public final class MyCustomSliderForCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material Components Slider found by id below the root.
   */
  @NonNull
  public final Slider sliderAnswer;

  @NonNull
  public final CustomTextView txtValue;

  private MyCustomSliderForCarouselLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MyCustomSliderForCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomSliderForCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only. Attaching is done below by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.my_custom_slider_for_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomSliderForCarouselLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The slider is checked first, so if both views are absent, the message names sliderAnswer.
      id = R.id.sliderAnswer;
      Slider sliderAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sliderAnswer == null) {
        break missingId;
      }

      id = R.id.txtValue;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing view is reported before a
      // root of the wrong type would throw ClassCastException.
      return new MyCustomSliderForCarouselLayoutBinding((LinearLayout) rootView, sliderAnswer,
          txtValue);
    }
    // If the slider was found but txtValue was not, id is R.id.txtValue here and the message ends
    // with id/txtValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
