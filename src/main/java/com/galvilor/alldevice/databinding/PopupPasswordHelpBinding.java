/*
 * Binds popup_password_help, which needs only the btnOK text view under its LinearLayout root.
 * inflate creates the tree and passes it to bind, which returns a binding only once btnOK is found
 * and otherwise throws.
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

public final class PopupPasswordHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  private PopupPasswordHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPasswordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it directly after
    // inflation.
    View root = inflater.inflate(R.layout.popup_password_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPasswordHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOK;
      // The only lookup, so a null result here is the sole way to reach the throw below.
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      return new PopupPasswordHelpBinding((LinearLayout) rootView, btnOK);
    }
    // When btnOK is missing, id still equals R.id.btnOK, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
