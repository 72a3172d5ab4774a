/*
 * Binds the popup_connect_none_signup layout: a LinearLayout root with six TextViews, btnGoBack,
 * btnGoogleFit, btnRegistration, btnSamsungHealth, btnWait and txtMainText, each stored in a
 * public final field. The inflate overloads create the view tree and pass it to bind. bind
 * resolves all six children before constructing the binding, so a returned instance holds no null
 * fields.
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

public final class PopupConnectNoneSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView btnGoogleFit;

  @NonNull
  public final TextView btnRegistration;

  @NonNull
  public final TextView btnSamsungHealth;

  @NonNull
  public final TextView btnWait;

  @NonNull
  public final TextView txtMainText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PopupConnectNoneSignupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoBack,
      @NonNull TextView btnGoogleFit, @NonNull TextView btnRegistration,
      @NonNull TextView btnSamsungHealth, @NonNull TextView btnWait,
      @NonNull TextView txtMainText) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnGoogleFit = btnGoogleFit;
    this.btnRegistration = btnRegistration;
    this.btnSamsungHealth = btnSamsungHealth;
    this.btnWait = btnWait;
    this.txtMainText = txtMainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectNoneSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectNoneSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters
    // suited to that parent without adding it. The addView below adds it only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.popup_connect_none_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectNoneSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the current lookup, and a null result jumps past the return; with btnRegistration
    // absent, the third lookup breaks and the exception names btnRegistration.
    missingId: {
      id = R.id.btnGoBack;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnGoogleFit;
      TextView btnGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleFit == null) {
        break missingId;
      }

      id = R.id.btnRegistration;
      TextView btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.btnSamsungHealth;
      TextView btnSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungHealth == null) {
        break missingId;
      }

      id = R.id.btnWait;
      TextView btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.txtMainText;
      TextView txtMainText = ViewBindings.findChildViewById(rootView, id);
      if (txtMainText == null) {
        break missingId;
      }

      // Runs only when all six views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new PopupConnectNoneSignupBinding((LinearLayout) rootView, btnGoBack, btnGoogleFit,
          btnRegistration, btnSamsungHealth, btnWait, txtMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
