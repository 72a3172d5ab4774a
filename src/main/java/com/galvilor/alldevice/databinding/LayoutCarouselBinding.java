/*
 * Wraps the single-image carousel card layout: a CardView root with one ImageView. Binding fails
 * if that image is missing. Both inflate methods delegate to bind.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutCarouselBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so the layout root must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgModel;

  private LayoutCarouselBinding(@NonNull CardView rootView, @NonNull ImageView imgModel) {
    this.rootView = rootView;
    this.imgModel = imgModel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the CardView itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.layout_carousel, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // With only one lookup, a missing imgModel is the only way the block can exit without
    // returning.
    missingId: {
      id = R.id.imgModel;
      ImageView imgModel = ViewBindings.findChildViewById(rootView, id);
      if (imgModel == null) {
        break missingId;
      }

      return new LayoutCarouselBinding((CardView) rootView, imgModel);
    }
    // Resolves the id's resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
