/*
 * Wraps challenges_box_layout, a LinearLayout root holding a cancel image and a title text, and
 * exposes them as final fields once bind has checked both ids. layoutFlexBox is the root itself,
 * so the three public fields refer to two looked-up children and the root.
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

public final class ChallengesBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  /**
   * Refers to the root rather than to a separate container nested inside it, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutFlexBox;

  @NonNull
  public final TextView txtTitle;

  private ChallengesBoxLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCancel,
      @NonNull LinearLayout layoutFlexBox, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.layoutFlexBox = layoutFlexBox;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is this layout's root and not
    // parent; addView then attaches it if requested.
    View root = inflater.inflate(R.layout.challenges_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesBoxLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      // Lookups run in declaration order; if both imgCancel and txtTitle are missing, only
      // imgCancel is reported, because the first failure breaks out before txtTitle is tried.
      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      // The root is taken by cast rather than by a search, so a layout whose root lacks the
      // layoutFlexBox id still binds.
      LinearLayout layoutFlexBox = (LinearLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ChallengesBoxLayoutBinding((LinearLayout) rootView, imgCancel, layoutFlexBox,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
