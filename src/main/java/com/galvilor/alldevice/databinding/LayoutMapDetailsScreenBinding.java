/*
 * Binds the map details screen, whose root is a ScrollView, to eleven typed children. These
 * include two choice buttons, a ChipView, two containers, a member-progress list, a walk spinner
 * and four status labels. inflate creates the tree and calls bind. bind checks the children one by
 * one in a fixed order and throws at the first one it cannot find. Only a fully resolved set
 * reaches the private constructor, so every field is non-null.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.plumillonforge.android.chipview.ChipView;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutMapDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnChooseMember;

  @NonNull
  public final CustomButton btnChoosePath;

  /**
   * A ChipView from the com.plumillonforge chipview library; the layout must use that class for
   * this id.
   */
  @NonNull
  public final ChipView chipview;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llWalks;

  @NonNull
  public final RecyclerView rvMemberProgress;

  @NonNull
  public final Spinner spnWalks;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMode;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtStatus;

  private LayoutMapDetailsScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnChooseMember, @NonNull CustomButton btnChoosePath,
      @NonNull ChipView chipview, @NonNull LinearLayout llProgress, @NonNull LinearLayout llWalks,
      @NonNull RecyclerView rvMemberProgress, @NonNull Spinner spnWalks,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtMode,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtStatus) {
    this.rootView = rootView;
    this.btnChooseMember = btnChooseMember;
    this.btnChoosePath = btnChoosePath;
    this.chipview = chipview;
    this.llProgress = llProgress;
    this.llWalks = llWalks;
    this.rvMemberProgress = rvMemberProgress;
    this.spnWalks = spnWalks;
    this.txtEndDate = txtEndDate;
    this.txtMode = txtMode;
    this.txtStartDate = txtStartDate;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapDetailsScreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnChooseMember;
      // id is updated before each of the eleven lookups, so after a break it names the one that
      // failed; with txtMode missing, the first eight succeed and the error names id/txtMode.
      CustomButton btnChooseMember = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseMember == null) {
        break missingId;
      }

      id = R.id.btnChoosePath;
      CustomButton btnChoosePath = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePath == null) {
        break missingId;
      }

      id = R.id.chipview;
      // The generic lookup result is cast to ChipView at this assignment, so a different class
      // under this id throws ClassCastException.
      ChipView chipview = ViewBindings.findChildViewById(rootView, id);
      if (chipview == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llWalks;
      LinearLayout llWalks = ViewBindings.findChildViewById(rootView, id);
      if (llWalks == null) {
        break missingId;
      }

      id = R.id.rvMemberProgress;
      RecyclerView rvMemberProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberProgress == null) {
        break missingId;
      }

      id = R.id.spnWalks;
      // Must be a Spinner under this id; a view of another type fails at this assignment, not
      // through the missing-view path.
      Spinner spnWalks = ViewBindings.findChildViewById(rootView, id);
      if (spnWalks == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtMode;
      CustomTextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed; the cast requires a ScrollView root.
      return new LayoutMapDetailsScreenBinding((ScrollView) rootView, btnChooseMember, btnChoosePath,
          chipview, llProgress, llWalks, rvMemberProgress, spnWalks, txtEndDate, txtMode,
          txtStartDate, txtStatus);
    }
    // The resource name of the failed id goes into the message, so the exception points at the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
