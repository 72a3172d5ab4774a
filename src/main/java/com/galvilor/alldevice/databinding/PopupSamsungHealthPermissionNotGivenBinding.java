/*
 * Holds typed references to a popup's root LinearLayout and its five TextViews. Both inflate
 * overloads end in bind, and bind can also be called on a view tree that already exists. bind
 * looks up each required child by id in a fixed order and builds the object only when all five are
 * found; otherwise it throws naming the first missing id.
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

public final class PopupSamsungHealthPermissionNotGivenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDoNotConnect;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTryAgain;

  private PopupSamsungHealthPermissionNotGivenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull TextView txtDoNotConnect, @NonNull TextView txtHelp,
      @NonNull TextView txtTitle, @NonNull TextView txtTryAgain) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtDoNotConnect = txtDoNotConnect;
    this.txtHelp = txtHelp;
    this.txtTitle = txtTitle;
    this.txtTryAgain = txtTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSamsungHealthPermissionNotGivenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSamsungHealthPermissionNotGivenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching stays false
    // here and is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_samsung_health_permission_not_given, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSamsungHealthPermissionNotGivenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block with id still holding that view's id; e.g. if txtDesc is
    // found and txtDoNotConnect is not, the message names txtDoNotConnect and the last three
    // lookups never run.
    missingId: {
      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDoNotConnect;
      TextView txtDoNotConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDoNotConnect == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTryAgain;
      TextView txtTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtTryAgain == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException unless the
      // layout's root is a LinearLayout.
      return new PopupSamsungHealthPermissionNotGivenBinding((LinearLayout) rootView, txtDesc,
          txtDoNotConnect, txtHelp, txtTitle, txtTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
