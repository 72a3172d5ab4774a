/*
 * Binds the popup_i_do_not_have_device layout, holding its LinearLayout root and four TextView
 * children. inflate creates the tree and calls bind, which must find every child before the
 * private constructor runs; otherwise it throws, naming the missing ID.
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

public final class PopupIDoNotHaveDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtYes;

  /**
   * Reachable only from bind, which passes each view after its null check.
   */
  private PopupIDoNotHaveDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDesc,
      @NonNull TextView txtNo, @NonNull TextView txtTitle, @NonNull TextView txtYes) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtNo = txtNo;
    this.txtTitle = txtTitle;
    this.txtYes = txtYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIDoNotHaveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller decides where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIDoNotHaveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_i_do_not_have_device, parent, false);
    if (attachToParent) {
      // parent is @Nullable but dereferenced here, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIDoNotHaveDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // For example, if txtNo and txtYes are both absent, the break after the txtNo lookup leaves id
    // equal to R.id.txtNo, and only that ID is reported.
    missingId: {
      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtYes;
      TextView txtYes = ViewBindings.findChildViewById(rootView, id);
      if (txtYes == null) {
        break missingId;
      }

      // Runs only when all four lookups returned non-null.
      return new PopupIDoNotHaveDeviceBinding((LinearLayout) rootView, txtDesc, txtNo, txtTitle,
          txtYes);
    }
    // getResourceName gives the full name for the ID that the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
