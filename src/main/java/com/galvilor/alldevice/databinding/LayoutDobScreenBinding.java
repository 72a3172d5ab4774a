/*
 * Binds the views of the layout_dob_screen resource to typed fields. inflate turns the layout into
 * a view tree and hands it to bind, which looks up three CustomButtons, three WheelHorizontalViews
 * and one TextView by id and stores them with the LinearLayout root. The private constructor sets
 * every field once, so instances come only from inflate or bind. If any id is absent, bind throws
 * instead of returning a partly filled binding.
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

import antistatic.spinnerwheel.WheelHorizontalView;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class LayoutDobScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts it, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnBack;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final WheelHorizontalView hvWheeelDate;

  @NonNull
  public final WheelHorizontalView hvWheeelMonth;

  @NonNull
  public final WheelHorizontalView hvWheeelYear;

  @NonNull
  public final TextView txtQue;

  private LayoutDobScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnBack,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNext,
      @NonNull WheelHorizontalView hvWheeelDate, @NonNull WheelHorizontalView hvWheeelMonth,
      @NonNull WheelHorizontalView hvWheeelYear, @NonNull TextView txtQue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.hvWheeelDate = hvWheeelDate;
    this.hvWheeelMonth = hvWheeelMonth;
    this.hvWheeelYear = hvWheeelYear;
    this.txtQue = txtQue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDobScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDobScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params; attaching
    // happens below through addView, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dob_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDobScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the missing view's id; lookups run in field order, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.btnBack;
      CustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.hvWheeelDate;
      WheelHorizontalView hvWheeelDate = ViewBindings.findChildViewById(rootView, id);
      if (hvWheeelDate == null) {
        break missingId;
      }

      id = R.id.hvWheeelMonth;
      WheelHorizontalView hvWheeelMonth = ViewBindings.findChildViewById(rootView, id);
      if (hvWheeelMonth == null) {
        break missingId;
      }

      id = R.id.hvWheeelYear;
      WheelHorizontalView hvWheeelYear = ViewBindings.findChildViewById(rootView, id);
      if (hvWheeelYear == null) {
        break missingId;
      }

      id = R.id.txtQue;
      TextView txtQue = ViewBindings.findChildViewById(rootView, id);
      if (txtQue == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutDobScreenBinding((LinearLayout) rootView, btnBack, btnClose, btnNext,
          hvWheeelDate, hvWheeelMonth, hvWheeelYear, txtQue);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
