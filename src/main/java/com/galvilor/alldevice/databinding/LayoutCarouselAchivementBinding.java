/*
 * Binds the achievement carousel item layout, a ConstraintLayout holding a frame, a linear
 * container and two text views, to final fields. The inflate methods inflate the layout and then
 * delegate to bind. bind finds the four children by id and throws, naming the id, if one is
 * missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutCarouselAchivementBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after it is cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFootSteps;

  @NonNull
  public final LinearLayout lldesc;

  @NonNull
  public final CustomTextView txtAchivementDesc;

  @NonNull
  public final CustomTextView txtAchivementSteps;

  private LayoutCarouselAchivementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFootSteps, @NonNull LinearLayout lldesc,
      @NonNull CustomTextView txtAchivementDesc, @NonNull CustomTextView txtAchivementSteps) {
    this.rootView = rootView;
    this.flFootSteps = flFootSteps;
    this.lldesc = lldesc;
    this.txtAchivementDesc = txtAchivementDesc;
    this.txtAchivementSteps = txtAchivementSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselAchivementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselAchivementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so root is this layout's ConstraintLayout and not the
    // parent. This holds even when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_carousel_achivement, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselAchivementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Checks the four ids in declaration order. If flFootSteps and lldesc exist but
    // txtAchivementDesc does not, id is R.id.txtAchivementDesc when the block exits.
    missingId: {
      id = R.id.flFootSteps;
      FrameLayout flFootSteps = ViewBindings.findChildViewById(rootView, id);
      if (flFootSteps == null) {
        break missingId;
      }

      id = R.id.lldesc;
      LinearLayout lldesc = ViewBindings.findChildViewById(rootView, id);
      if (lldesc == null) {
        break missingId;
      }

      id = R.id.txtAchivementDesc;
      CustomTextView txtAchivementDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAchivementDesc == null) {
        break missingId;
      }

      id = R.id.txtAchivementSteps;
      CustomTextView txtAchivementSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtAchivementSteps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCarouselAchivementBinding((ConstraintLayout) rootView, flFootSteps, lldesc,
          txtAchivementDesc, txtAchivementSteps);
    }
    // Converts the failing id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
