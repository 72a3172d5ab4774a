/*
 * Binds the manual step-logging layout, whose root is a ScrollView, to five typed children: a log
 * button, a step input, a container and two labels. The inflate overloads create the tree and
 * delegate to bind. bind collects the children in order and throws on the first one that is
 * absent, so a binding only exists with all fields set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutLogManualStepsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnLogSteps;

  @NonNull
  public final CustomEditText edtSteps;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CustomTextView txtAddTitle;

  @NonNull
  public final CustomTextView txtStartDate;

  private LayoutLogManualStepsBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnLogSteps, @NonNull CustomEditText edtSteps, @NonNull LinearLayout ll,
      @NonNull CustomTextView txtAddTitle, @NonNull CustomTextView txtStartDate) {
    this.rootView = rootView;
    this.btnLogSteps = btnLogSteps;
    this.edtSteps = edtSteps;
    this.ll = ll;
    this.txtAddTitle = txtAddTitle;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogManualStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogManualStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, and only when asked; that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_log_manual_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogManualStepsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnLogSteps;
      // Setting id before the lookup lets the code after the block report exactly this view if it
      // is absent.
      CustomButton btnLogSteps = ViewBindings.findChildViewById(rootView, id);
      if (btnLogSteps == null) {
        break missingId;
      }

      id = R.id.edtSteps;
      CustomEditText edtSteps = ViewBindings.findChildViewById(rootView, id);
      if (edtSteps == null) {
        break missingId;
      }

      id = R.id.ll;
      // A view with id ll must exist and be a LinearLayout, or this assignment throws
      // ClassCastException instead of the missing-view error.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.txtAddTitle;
      CustomTextView txtAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddTitle == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // The root passed in must be a ScrollView for this cast to succeed.
      return new LayoutLogManualStepsBinding((ScrollView) rootView, btnLogSteps, edtSteps, ll,
          txtAddTitle, txtStartDate);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
