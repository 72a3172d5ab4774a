/*
 * Binds the login screen layout to typed fields. One field is a nested binding for an included top
 * section, not a plain view. The inflate methods build the tree and call bind. bind looks up seven
 * children by id and wraps the included section with its own bind. It reuses the root itself as
 * one more field. The first child it cannot find stops the process with an exception naming that
 * id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutLoginScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUsername;

  /**
   * Holds a LayoutOnboardingMainTopBinding built from the included view, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  /**
   * Set to the root view itself in bind, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout scrollLoginMainLayout;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtHeading;

  private LayoutLoginScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSignUp, @NonNull EditText edtPassword, @NonNull EditText edtUsername,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull LinearLayout scrollLoginMainLayout, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.mainTopLayout = mainTopLayout;
    this.scrollLoginMainLayout = scrollLoginMainLayout;
    this.txtForgotPassword = txtForgotPassword;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginScreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      // Found as a plain View because it is the root of an included layout; the nested binding is
      // built from it just below.
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // This nested bind runs before the last two lookups, so it works on the included view as
      // soon as that view is found.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      // No lookup and no change to id here: the field is just the root cast, so a root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout scrollLoginMainLayout = (LinearLayout) rootView;

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // Every required view was found; rootView and scrollLoginMainLayout here are the same
      // object.
      return new LayoutLoginScreenBinding((LinearLayout) rootView, btnLogin, btnSignUp, edtPassword,
          edtUsername, binding_mainTopLayout, scrollLoginMainLayout, txtForgotPassword, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
