/*
 * Collects the three required children of the activity_help layout, an image, a frame container
 * and a text view, into one object. inflate creates the tree and passes its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first one missing, so an
 * instance always has all three.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final TextView txtHelp;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull FrameLayout realtabcontent, @NonNull TextView txtHelp) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.realtabcontent = realtabcontent;
    this.txtHelp = txtHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the view is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image, the frame and the text in that order and reports the first missing one. For
   * example, if both realtabcontent and txtHelp are absent, the message names realtabcontent.
   */
  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, imgBack, realtabcontent, txtHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
