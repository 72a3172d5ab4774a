/*
 * Binds the popup_phone_help layout, whose only required child is the TextView btnOK under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and hands the root
 * to bind, which returns the holder or throws if btnOK is absent.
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

public final class PopupPhoneHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  private PopupPhoneHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhoneHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhoneHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root that bind expects. The optional
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_phone_help, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhoneHelpBinding bind(@NonNull View rootView) {
    // Looks up the child; if it is missing, it is reported by its ID.
    int id;
    // The single lookup still uses the labeled-block pattern, so a missing btnOK reaches the same
    // error path as in the other bindings.
    missingId: {
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the root is of another type.
      return new PopupPhoneHelpBinding((LinearLayout) rootView, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
