/*
 * Binds the leave-us-a-message layout, whose root is a ScrollView, to nine typed child fields:
 * buttons, a file list, a problem spinner and text inputs. inflate builds the tree and then calls
 * bind. bind looks up each child in a fixed order and stops at the first one that is absent. The
 * private constructor only stores the found views, so every public field is non-null once a
 * binding exists.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutLeaveUsMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnAddAttachment;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final Spinner spnProblems;

  @NonNull
  public final CustomEditText txtEmail;

  @NonNull
  public final CustomEditText txtEmployer;

  @NonNull
  public final CustomEditText txtHelp;

  @NonNull
  public final CustomEditText txtName;

  private LayoutLeaveUsMessageBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnAddAttachment, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnSubmit, @NonNull RecyclerView rvFiles, @NonNull Spinner spnProblems,
      @NonNull CustomEditText txtEmail, @NonNull CustomEditText txtEmployer,
      @NonNull CustomEditText txtHelp, @NonNull CustomEditText txtName) {
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rvFiles = rvFiles;
    this.spnProblems = spnProblems;
    this.txtEmail = txtEmail;
    this.txtEmployer = txtEmployer;
    this.txtHelp = txtHelp;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaveUsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaveUsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true; that case
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_leave_us_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaveUsMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnAddAttachment;
      // The lookup order decides which id is reported: if btnCancel and txtName are both absent,
      // only btnCancel is named, because the block is left at its check.
      CustomButton btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      CustomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      // The lookup's generic result is cast to the variable's type, so a view with this id that is
      // not a RecyclerView throws ClassCastException at this assignment.
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.spnProblems;
      Spinner spnProblems = ViewBindings.findChildViewById(rootView, id);
      if (spnProblems == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      CustomEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmployer;
      CustomEditText txtEmployer = ViewBindings.findChildViewById(rootView, id);
      if (txtEmployer == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      CustomEditText txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires the layout root to be a
      // ScrollView.
      return new LayoutLeaveUsMessageBinding((ScrollView) rootView, btnAddAttachment, btnCancel,
          btnSubmit, rvFiles, spnProblems, txtEmail, txtEmployer, txtHelp, txtName);
    }
    // id still holds the id of the failed lookup, and its resource name is put into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
