/*
 * Binds the popup_connect_both_signup layout: a LinearLayout root holding seven TextViews, from
 * btnGoBack to txtSubText, each kept as a public final field. inflate creates the view tree from
 * the layout and optionally adds it to a parent, then delegates to bind. bind finds the seven
 * children one after another and returns a binding only when all exist, so a returned binding has
 * no null field.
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

public final class PopupConnectBothSignupBinding implements ViewBinding {
  /**
   * Root of the whole popup; getRoot returns it, and bind casts the inflated root to this type.
   */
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

  private PopupConnectBothSignupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoBack,
      @NonNull TextView btnGoogleFit, @NonNull TextView btnRegistration,
      @NonNull TextView btnSamsungHealth, @NonNull TextView btnWait,
      @NonNull TextView txtMainText, @NonNull TextView txtSubText) {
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
  public static PopupConnectBothSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no parent is touched and the root lacks
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectBothSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is left to the
    // addView below, so it happens once and only when asked.
    View root = inflater.inflate(R.layout.popup_connect_both_signup, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectBothSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order, and the first absent view stops the chain; if both btnWait and
    // txtSubText were missing, only btnWait would be reported.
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

      // Only reached after all seven views are found; the cast throws ClassCastException if the
      // root is some other view type.
      return new PopupConnectBothSignupBinding((LinearLayout) rootView, btnGoBack, btnGoogleFit,
          btnRegistration, btnSamsungHealth, btnWait, txtMainText, txtSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
