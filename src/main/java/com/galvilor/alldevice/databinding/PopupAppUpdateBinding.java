/*
 * Binds the popup_app_update layout: a LinearLayout root with four TextViews for title,
 * description, an update action and a close action. inflate produces the tree and bind looks up
 * the four children by ID, building the binding only when all are present. The final fields and
 * getRoot give callers the views and the container to display.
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

public final class PopupAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdate;

  private PopupAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClose,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull TextView txtUpdate) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.txtUpdate = txtUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the popup's root, not parent; parent still shapes
    // the layout params when given.
    View root = inflater.inflate(R.layout.popup_app_update, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is txtClose, txtDesc, txtTitle, txtUpdate. With txtClose and txtDesc found but
    // txtTitle missing, id ends as R.id.txtTitle and txtUpdate is skipped.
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      // All four views exist at this point; the root cast fails with ClassCastException unless the
      // layout root is a LinearLayout.
      return new PopupAppUpdateBinding((LinearLayout) rootView, txtClose, txtDesc, txtTitle,
          txtUpdate);
    }
    // The numeric id becomes a full name such as "com.galvilor.alldevice:id/txtTitle", which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
