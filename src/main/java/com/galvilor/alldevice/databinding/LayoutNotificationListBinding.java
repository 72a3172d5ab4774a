/*
 * Binds the notification list layout, a LinearLayout root, to two AppCompatImageView children.
 * Inflation feeds bind, which looks up both images in order. It returns a binding only when both
 * exist, and otherwise throws naming the first one missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotification;

  @NonNull
  public final AppCompatImageView imgNotificationTwo;

  private LayoutNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgNotification,
      @NonNull AppCompatImageView imgNotificationTwo) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.imgNotificationTwo = imgNotificationTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // If imgNotification is missing, the break happens before imgNotificationTwo is searched, so
    // the error names imgNotification.
    missingId: {
      id = R.id.imgNotification;
      AppCompatImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgNotificationTwo;
      AppCompatImageView imgNotificationTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Both images are passed in constructor
      // order.
      return new LayoutNotificationListBinding((LinearLayout) rootView, imgNotification,
          imgNotificationTwo);
    }
    // Only a failed lookup gets here, with id set to the image that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
