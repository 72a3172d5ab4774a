/*
 * Wraps the popup_connect_samsung_health_signup layout, holding its root LinearLayout and seven
 * TextView children in final fields. Both inflate overloads build the view tree and pass it to
 * bind, which looks up every child by ID and is the only caller of the private constructor. A
 * binding therefore either has every field non-null or is never created, because bind throws on
 * the first child it cannot find.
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

public final class PopupConnectSamsungHealthSignupBinding implements ViewBinding {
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

  @NonNull
  public final TextView txtSubText;

  /**
   * Private, so instances come only from bind, after each argument has been found.
   */
  private PopupConnectSamsungHealthSignupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoBack, @NonNull TextView btnGoogleFit,
      @NonNull TextView btnRegistration, @NonNull TextView btnSamsungHealth,
      @NonNull TextView btnWait, @NonNull TextView txtMainText, @NonNull TextView txtSubText) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnGoogleFit = btnGoogleFit;
    this.btnRegistration = btnRegistration;
    this.btnSamsungHealth = btnSamsungHealth;
    this.btnWait = btnWait;
    this.txtMainText = txtMainText;
    this.txtSubText = txtSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectSamsungHealthSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectSamsungHealthSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The add happens below, so
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.popup_connect_samsung_health_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectSamsungHealthSignupBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // id is set just before each lookup, so after a break it still holds the ID that failed.
    // Falling through to the return means all seven views exist.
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

      id = R.id.txtSubText;
      TextView txtSubText = ViewBindings.findChildViewById(rootView, id);
      if (txtSubText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new PopupConnectSamsungHealthSignupBinding((LinearLayout) rootView, btnGoBack,
          btnGoogleFit, btnRegistration, btnSamsungHealth, btnWait, txtMainText, txtSubText);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
