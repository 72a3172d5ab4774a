/*
 * Binds the launch-challenge layout to typed fields, so callers reach its seven child views
 * without doing their own lookups. Both inflate methods build the view tree and pass it to bind.
 * Callers can also call bind on a tree they already hold. bind either finds every child or throws,
 * so a returned binding never has a null field.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutLaunchChallengeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed to LinearLayout for this
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnLaunch;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final CustomEditText txtDesc;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtLength;

  @NonNull
  public final CustomEditText txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  private LayoutLaunchChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnLaunch, @NonNull LinearLayout llLength,
      @NonNull CustomEditText txtDesc, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtLength, @NonNull CustomEditText txtName,
      @NonNull CustomTextView txtStartDate) {
    this.rootView = rootView;
    this.btnLaunch = btnLaunch;
    this.llLength = llLength;
    this.txtDesc = txtDesc;
    this.txtEndDate = txtEndDate;
    this.txtLength = txtLength;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaunchChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaunchChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and the root is added afterwards, so parent only shapes the
    // layout params; attachToParent true needs a non-null parent, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.layout_launch_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaunchChallengeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnLaunch;
      // id is set before each lookup so that after a break it still names the absent view; if
      // txtDesc is missing, the first two lookups pass, id holds R.id.txtDesc, and that name
      // reaches the message.
      CustomButton btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = R.id.llLength;
      LinearLayout llLength = ViewBindings.findChildViewById(rootView, id);
      if (llLength == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      CustomEditText txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtLength;
      CustomTextView txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // The inflated root must really be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new LayoutLaunchChallengeBinding((LinearLayout) rootView, btnLaunch, llLength,
          txtDesc, txtEndDate, txtLength, txtName, txtStartDate);
    }
    // getResourceName returns the package:id/name form, so the message ends in, for example,
    // id/txtDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
