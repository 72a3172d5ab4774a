/*
 * Binds the row_country_code layout. inflate builds the view and bind resolves txtDialCode and
 * txtFlag under its LinearLayout root, returning a binding only when both exist.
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

public final class RowCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDialCode;

  @NonNull
  public final TextView txtFlag;

  private RowCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDialCode,
      @NonNull TextView txtFlag) {
    this.rootView = rootView;
    this.txtDialCode = txtDialCode;
    this.txtFlag = txtFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params; addView below does
    // any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCountryCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtDialCode;
      TextView txtDialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDialCode == null) {
        break missingId;
      }

      // Checked second, so if both views are missing, the exception names txtDialCode rather than
      // txtFlag.
      id = R.id.txtFlag;
      TextView txtFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout passes them
      // and then throws ClassCastException.
      return new RowCountryCodeBinding((LinearLayout) rootView, txtDialCode, txtFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
