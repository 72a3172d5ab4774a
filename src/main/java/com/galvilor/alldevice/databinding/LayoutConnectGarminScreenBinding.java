/*
 * Binds layout_connect_garmin_screen to four typed fields and exposes its ScrollView root through
 * getRoot. inflate creates the view tree and hands it to bind. bind searches the root for each
 * required child by id and builds the binding only when all four are found. If one is absent, it
 * throws an exception carrying the name of the first missing id, so a mismatch between this class
 * and the layout shows up as soon as the view is bound.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutConnectGarminScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView imgGarmin;

  @NonNull
  public final CustomTextView txtConnectedAs;

  @NonNull
  public final CustomTextView txtGarminDesc;

  /**
   * Private constructor, called only after every lookup in bind has passed, so no field is ever
   * null.
   */
  private LayoutConnectGarminScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnInstall, @NonNull ImageView imgGarmin,
      @NonNull CustomTextView txtConnectedAs, @NonNull CustomTextView txtGarminDesc) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.imgGarmin = imgGarmin;
    this.txtConnectedAs = txtConnectedAs;
    this.txtGarminDesc = txtGarminDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectGarminScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectGarminScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets layout params come from the container while
    // leaving the decision to add the view to the check below.
    View root = inflater.inflate(R.layout.layout_connect_garmin_screen, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectGarminScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return. The assignment to id made just before
    // the failing check is what the message then reports, for example R.id.txtConnectedAs when
    // that view alone is missing.
    missingId: {
      id = R.id.btnInstall;
      CustomButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.imgGarmin;
      ImageView imgGarmin = ViewBindings.findChildViewById(rootView, id);
      if (imgGarmin == null) {
        break missingId;
      }

      id = R.id.txtConnectedAs;
      CustomTextView txtConnectedAs = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedAs == null) {
        break missingId;
      }

      id = R.id.txtGarminDesc;
      CustomTextView txtGarminDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtGarminDesc == null) {
        break missingId;
      }

      // Only a ScrollView root is accepted. Another root type throws ClassCastException here even
      // when all four children were found.
      return new LayoutConnectGarminScreenBinding((ScrollView) rootView, btnInstall, imgGarmin,
          txtConnectedAs, txtGarminDesc);
    }
    // The numeric id is converted to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
