/*
 * Binds the category_carousel_view layout, a LinearLayout root containing a CardView, an image and
 * two text views, into final typed fields. inflate produces the view and hands it to bind, which
 * checks four ids in order and builds the binding only when all are found. layoutParent is not
 * searched for: it is the root itself, so it and getRoot() return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class CategoryCarouselViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCategory;

  @NonNull
  public final ImageView imgModel;

  /**
   * Same object as rootView, so padding, background or visibility set through this field applies
   * to the whole inflated view.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvShortDesc;

  @NonNull
  public final TextView tvTitle;

  private CategoryCarouselViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCategory,
      @NonNull ImageView imgModel, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvShortDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCategory = cvCategory;
    this.imgModel = imgModel;
    this.layoutParent = layoutParent;
    this.tvShortDesc = tvShortDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done separately so that bind always
    // receives the carousel's own root.
    View root = inflater.inflate(R.layout.category_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCarouselViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      id = R.id.cvCategory;
      CardView cvCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvCategory == null) {
        break missingId;
      }

      id = R.id.imgModel;
      ImageView imgModel = ViewBindings.findChildViewById(rootView, id);
      if (imgModel == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root's own id can never
      // be found that way; the root is cast instead, which needs no null check and cannot end the
      // lookup chain.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tvShortDesc;
      TextView tvShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose root is not a
      // LinearLayout.
      return new CategoryCarouselViewBinding((LinearLayout) rootView, cvCategory, imgModel,
          layoutParent, tvShortDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
