/*
 * Binds the gender screen layout. It inflates layout_gender_screen or takes a tree that is already
 * inflated, then finds five buttons under its LinearLayout root by ID and keeps them in public
 * final fields. Both inflate overloads lead into bind, and bind is the only place the lookups run,
 * so a binding object exists only when every required view was found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class LayoutGenderScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnBack;

  @NonNull
  public final Button btnBoy;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final Button btnGirl;

  @NonNull
  public final CustomButton btnNext;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutGenderScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnBack,
      @NonNull Button btnBoy, @NonNull CustomButton btnClose, @NonNull Button btnGirl,
      @NonNull CustomButton btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBoy = btnBoy;
    this.btnClose = btnClose;
    this.btnGirl = btnGirl;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static LayoutGenderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutGenderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_gender_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere; the root must be a
   * LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutGenderScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      CustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBoy;
      Button btnBoy = ViewBindings.findChildViewById(rootView, id);
      if (btnBoy == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGirl;
      Button btnGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnGirl == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new LayoutGenderScreenBinding((LinearLayout) rootView, btnBack, btnBoy, btnClose,
          btnGirl, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
