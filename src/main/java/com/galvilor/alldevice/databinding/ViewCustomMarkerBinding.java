/*
 * Wraps the view_custom_marker layout, whose LinearLayout root is exposed twice, as getRoot and as
 * the customMarkerView field. bind takes the root directly and looks up only the two profile
 * images by id. It throws on the first missing image before building the binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageViewYellow;

public final class ViewCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customMarkerView;

  @NonNull
  public final CircularImageViewYellow profileImage;

  @NonNull
  public final ImageView profileImage1;

  /**
   * Private; instances come from bind, where rootView and customMarkerView receive the same
   * LinearLayout.
   */
  private ViewCustomMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customMarkerView, @NonNull CircularImageViewYellow profileImage,
      @NonNull ImageView profileImage1) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.profileImage = profileImage;
    this.profileImage1 = profileImage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Needs no lookup and cannot fail on absence, but throws ClassCastException if the root is
      // not a LinearLayout. It runs before id is assigned, and no break can occur before the first
      // assignment to id.
      LinearLayout customMarkerView = (LinearLayout) rootView;

      id = R.id.profile_image;
      CircularImageViewYellow profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Checked after profile_image, so if both images are missing the message names
      // profile_image.
      id = R.id.profile_image1;
      ImageView profileImage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileImage1 == null) {
        break missingId;
      }

      return new ViewCustomMarkerBinding((LinearLayout) rootView, customMarkerView, profileImage,
          profileImage1);
    }
    // Only a missing image leads here, since the root itself is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
