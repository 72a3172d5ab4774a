/*
 * Binds the popup_company_help layout, whose LinearLayout root must contain one TextView, btnOK.
 * inflate builds the view tree and hands it to bind, which looks up btnOK once and either returns
 * the binding or throws.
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

public final class PopupCompanyHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  private PopupCompanyHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompanyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompanyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_company_help, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompanyHelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new PopupCompanyHelpBinding((LinearLayout) rootView, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
