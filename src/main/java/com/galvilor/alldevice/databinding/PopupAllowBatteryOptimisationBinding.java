/*
 * Binds the popup_allow_battery_optimisation layout, whose LinearLayout root holds two TextViews
 * named as allow and cancel buttons and a description TextView. inflate creates the tree and
 * passes it to bind, which finds the three children by ID and builds the binding. The fields are
 * final, so a binding always refers to the views it was built with.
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

public final class PopupAllowBatteryOptimisationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView txtPopupDescription;

  private PopupAllowBatteryOptimisationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAllow, @NonNull TextView btnCancel,
      @NonNull TextView txtPopupDescription) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.txtPopupDescription = txtPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAllowBatteryOptimisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAllowBatteryOptimisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.popup_allow_battery_optimisation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAllowBatteryOptimisationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The three views are searched in the order btnAllow, btnCancel, txtPopupDescription. If
    // btnAllow is present and btnCancel is not, the break exits with id equal to R.id.btnCancel
    // and the description is never searched.
    missingId: {
      id = R.id.btnAllow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtPopupDescription;
      TextView txtPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupDescription == null) {
        break missingId;
      }

      // Only reached when every lookup succeeds; the root must also be a LinearLayout for the cast
      // to pass.
      return new PopupAllowBatteryOptimisationBinding((LinearLayout) rootView, btnAllow, btnCancel,
          txtPopupDescription);
    }
    // Converts the id back to a readable name such as "com.galvilor.alldevice:id/btnCancel" for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
