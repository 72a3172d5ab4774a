/*
 * Keeps typed references to the views of the row_my_challenge layout: a CustomButton, two
 * LinearLayouts and four plain TextViews under a LinearLayout root. Every instance is built in
 * bind, which both inflate overloads call after creating the view tree. bind throws when any of
 * the seven ids is absent. The fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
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
import com.galvilor.alldevice.views.CustomButton;

public final class RowMyChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnInvite;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private RowMyChallengeBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnInvite,
      @NonNull LinearLayout llEndDate, @NonNull LinearLayout llStartDate,
      @NonNull TextView txtDesc, @NonNull TextView txtEndDate, @NonNull TextView txtName,
      @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.txtDesc = txtDesc;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added to parent
    // afterwards, which requires parent to be non-null. With attachToParent false, a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.row_my_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is followed by a null check that leaves the block at once, so later ids are not
    // searched. For example, if txtDesc is missing, txtEndDate, txtName and txtStartDate are never
    // looked up.
    missingId: {
      id = R.id.btnInvite;
      CustomButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.llEndDate;
      LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.llStartDate;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      return new RowMyChallengeBinding((LinearLayout) rootView, btnInvite, llEndDate, llStartDate,
          txtDesc, txtEndDate, txtName, txtStartDate);
    }
    // Only reached through a break. getResourceName expands the failed id into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
