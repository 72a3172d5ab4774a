/*
 * Binds the onboarding top section: a LinearLayout root with a progress ImageView, a nested
 * LinearLayout and a heading TextView. The inflate overloads produce the root and pass it to bind.
 * bind searches for the three children by ID in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first view
 * it could not find.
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

public final class LayoutOnboardingTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSingUpProgress;

  @NonNull
  public final LinearLayout subScreen;

  @NonNull
  public final TextView txtHeading;

  private LayoutOnboardingTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSingUpProgress, @NonNull LinearLayout subScreen,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.imgSingUpProgress = imgSingUpProgress;
    this.subScreen = subScreen;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind. The parent, when
    // given, only shapes the layout parameters until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_onboarding_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The labeled block collects the three children; any null lookup breaks out with id set to
    // that child's ID.
    missingId: {
      id = R.id.imgSingUpProgress;
      ImageView imgSingUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgSingUpProgress == null) {
        break missingId;
      }

      id = R.id.subScreen;
      LinearLayout subScreen = ViewBindings.findChildViewById(rootView, id);
      if (subScreen == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException for a root of another type.
      return new LayoutOnboardingTopBinding((LinearLayout) rootView, imgSingUpProgress, subScreen,
          txtHeading);
    }
    // Example: with imgSingUpProgress and subScreen found but txtHeading missing, id is
    // R.id.txtHeading, so the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
