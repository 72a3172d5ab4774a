/*
 * Binds the top bar of the main onboarding screen: a LinearLayout root holding a back ImageView
 * and a help TextView. inflate creates the hierarchy and hands it to bind, which fetches both
 * children by ID before building the immutable binding. A missing child ends the call with a
 * NullPointerException instead of a binding with an empty field.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutOnboardingMainTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtHelp;

  private LayoutOnboardingMainTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView txtHelp) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.txtHelp = txtHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the bar's own root. Attaching, when requested, is
    // done by the following addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_onboarding_main_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingMainTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup jumps past the return to the error code after this block, and id keeps
    // the ID that failed.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after both
      // children have been found.
      return new LayoutOnboardingMainTopBinding((LinearLayout) rootView, imgBack, txtHelp);
    }
    // When txtHelp is absent but imgBack is present, id is R.id.txtHelp here, and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
