/*
 * Binds the popup_download_google_fit layout: a LinearLayout root plus a CustomButton, an
 * ImageView and a CustomTextView, each held in a final field. inflate builds the tree and defers
 * to bind. bind resolves the three children in field order and throws if one is absent, so the
 * constructor only receives views that were found.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class PopupDownloadGoogleFitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnDownload;

  @NonNull
  public final ImageView btnok;

  @NonNull
  public final CustomTextView txtConfigGoogleFitSteps;

  private PopupDownloadGoogleFitBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnDownload, @NonNull ImageView btnok,
      @NonNull CustomTextView txtConfigGoogleFitSteps) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnok = btnok;
    this.txtConfigGoogleFitSteps = txtConfigGoogleFitSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDownloadGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the layout params without adding the view.
    // The add is done by hand below, only when asked.
    View root = inflater.inflate(R.layout.popup_download_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDownloadGoogleFitBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.btnDownload;
      // findChildViewById is generic, so if the view with this ID is not a CustomButton, the
      // assignment throws ClassCastException instead of yielding null.
      CustomButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnok;
      ImageView btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.txtConfigGoogleFitSteps;
      CustomTextView txtConfigGoogleFitSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigGoogleFitSteps == null) {
        break missingId;
      }

      return new PopupDownloadGoogleFitBinding((LinearLayout) rootView, btnDownload, btnok,
          txtConfigGoogleFitSteps);
    }
    // Reached only by a break, with id naming the first of the three views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
