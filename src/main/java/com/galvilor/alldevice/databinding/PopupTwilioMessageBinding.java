/*
 * Gives typed access to a popup's root LinearLayout, a plain View named separator1 and three
 * TextViews. inflate inflates the layout detached, optionally adds it to the given parent and
 * hands the root to bind; bind finds each child by id and fails fast with a NullPointerException
 * naming the first one that is absent.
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

public final class PopupTwilioMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMobileTitle;

  @NonNull
  public final TextView txtMobileYes;

  private PopupTwilioMessageBinding(@NonNull LinearLayout rootView, @NonNull View separator1,
      @NonNull TextView txtMobileNo, @NonNull TextView txtMobileTitle,
      @NonNull TextView txtMobileYes) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.txtMobileNo = txtMobileNo;
    this.txtMobileTitle = txtMobileTitle;
    this.txtMobileYes = txtMobileYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTwilioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTwilioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; inflating with attach true would return the
    // parent, so the root is added with addView below and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.popup_twilio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTwilioMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips construction and falls through to the throw; with
    // separator1 missing, for example, none of the three TextView lookups run.
    missingId: {
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtMobileTitle;
      TextView txtMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileTitle == null) {
        break missingId;
      }

      id = R.id.txtMobileYes;
      TextView txtMobileYes = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileYes == null) {
        break missingId;
      }

      return new PopupTwilioMessageBinding((LinearLayout) rootView, separator1, txtMobileNo,
          txtMobileTitle, txtMobileYes);
    }
    // getResourceName gives the package:type/name form rather than the raw integer, so the error
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
