/*
 * Wraps the topfriend_carousel_list layout and exposes its ConstraintLayout root and seven
 * children as final fields: a FrameLayout, a CircularImageView, a ProgressBar and four TextViews.
 * inflate builds the tree and hands it to bind. bind finds each child by id in a fixed order and
 * throws on the first one absent, so a returned binding always has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class TopfriendCarouselListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUser;

  @NonNull
  public final CircularImageView imgUser;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStepCount;

  @NonNull
  public final TextView txtTotalSteps;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so only bind can create an instance, and only after all seven views are found.
   */
  private TopfriendCarouselListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUser, @NonNull CircularImageView imgUser, @NonNull ProgressBar pbSteps,
      @NonNull TextView txtNumber, @NonNull TextView txtStepCount, @NonNull TextView txtTotalSteps,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.flUser = flUser;
    this.imgUser = imgUser;
    this.pbSteps = pbSteps;
    this.txtNumber = txtNumber;
    this.txtStepCount = txtStepCount;
    this.txtTotalSteps = txtTotalSteps;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopfriendCarouselListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. It is also passed to the inflater with
   * attachment off, so it supplies layout parameters while the add is done separately.
   */
  @NonNull
  public static TopfriendCarouselListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topfriend_carousel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopfriendCarouselListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return with id set to the failed lookup. For example, a layout
    // lacking both txtNumber and txtUserName reports txtNumber, the fourth lookup, because the
    // search stops at the first null.
    missingId: {
      id = R.id.flUser;
      FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircularImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.pbSteps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtStepCount;
      TextView txtStepCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStepCount == null) {
        break missingId;
      }

      id = R.id.txtTotalSteps;
      TextView txtTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException, but only after all lookups pass.
      return new TopfriendCarouselListBinding((ConstraintLayout) rootView, flUser, imgUser, pbSteps,
          txtNumber, txtStepCount, txtTotalSteps, txtUserName);
    }
    // The id is resolved to its resource name only on this failure path, which gives the message a
    // readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
