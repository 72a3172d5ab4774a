/*
 * Binds the popup_add_non_tracker_activity_steps_with_device layout. inflate builds the tree and
 * bind collects four TextViews (close, description, review and title) from under the LinearLayout
 * root. The binding exposes them as final fields and offers getRoot as the view to show. This
 * layout has no buy, connect or list views.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupAddNonTrackerActivityStepsWithDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtReview;

  @NonNull
  public final TextView txtTitle;

  private PopupAddNonTrackerActivityStepsWithDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtClose, @NonNull TextView txtDesc, @NonNull TextView txtReview,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtReview = txtReview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsWithDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsWithDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the popup's own root rather than parent; the
    // attachToParent branch then adds it by hand.
    View root = inflater.inflate(R.layout.popup_add_non_tracker_activity_steps_with_device, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddNonTrackerActivityStepsWithDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Search order is txtClose, txtDesc, txtReview, txtTitle. If txtClose and txtDesc resolve but
    // txtReview is absent, the break leaves id as R.id.txtReview and txtTitle is never looked up.
    missingId: {
      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtReview;
      TextView txtReview = ViewBindings.findChildViewById(rootView, id);
      if (txtReview == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only once all four views are found; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new PopupAddNonTrackerActivityStepsWithDeviceBinding((LinearLayout) rootView, txtClose,
          txtDesc, txtReview, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.galvilor.alldevice:id/txtReview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
