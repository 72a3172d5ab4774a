/*
 * Binds the row_country_code_selected layout, using the same two child ids, view types and checks
 * as RowCountryCodeBinding. inflate builds the view, and bind returns a binding only when both
 * txtDialCode and txtFlag are found under the LinearLayout root.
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

public final class RowCountryCodeSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDialCode;

  @NonNull
  public final TextView txtFlag;

  /**
   * Only bind calls this, so both text fields are never null in a constructed binding.
   */
  private RowCountryCodeSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDialCode, @NonNull TextView txtFlag) {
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
  public static RowCountryCodeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCountryCodeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and attaching is left
    // to addView.
    View root = inflater.inflate(R.layout.row_country_code_selected, parent, false);
    if (attachToParent) {
      // Reached only when attach is true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCountryCodeSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtDialCode;
      TextView txtDialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDialCode == null) {
        break missingId;
      }

      id = R.id.txtFlag;
      TextView txtFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }

      return new RowCountryCodeSelectedBinding((LinearLayout) rootView, txtDialCode, txtFlag);
    }
    // For example, if only txtFlag is missing, id was last set to R.id.txtFlag, so the message
    // ends in id/txtFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
