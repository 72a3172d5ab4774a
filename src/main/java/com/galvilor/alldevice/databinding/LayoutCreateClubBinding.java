/*
 * Binds the views of layout_create_club to typed final fields, with a ScrollView as the root. The
 * inflate overloads inflate the layout and delegate to bind. bind finds nine child views by id in
 * a set order and builds the binding through the private constructor. If any child is missing,
 * bind throws a NullPointerException naming the first absent id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutCreateClubBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts its argument to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final CustomButton btnUploadImage;

  @NonNull
  public final CheckBox chkInviteOnly;

  @NonNull
  public final FrameLayout frameClubImage;

  @NonNull
  public final ImageView imgClub;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final CustomEditText txtDesc;

  @NonNull
  public final CustomEditText txtName;

  /**
   * Only bind calls this, after all nine lookups have succeeded, so every public field refers to a
   * found view.
   */
  private LayoutCreateClubBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnSubmit, @NonNull CustomButton btnUploadImage,
      @NonNull CheckBox chkInviteOnly, @NonNull FrameLayout frameClubImage,
      @NonNull ImageView imgClub, @NonNull ImageView imgclose, @NonNull CustomEditText txtDesc,
      @NonNull CustomEditText txtName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.btnUploadImage = btnUploadImage;
    this.chkInviteOnly = chkInviteOnly;
    this.frameClubImage = frameClubImage;
    this.imgClub = imgClub;
    this.imgclose = imgclose;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_create_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's id; if
    // imgClub is absent, for example, imgclose, txtDesc and txtName are never searched.
    missingId: {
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

      id = R.id.btnUploadImage;
      CustomButton btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.chkInviteOnly;
      CheckBox chkInviteOnly = ViewBindings.findChildViewById(rootView, id);
      if (chkInviteOnly == null) {
        break missingId;
      }

      id = R.id.frameClubImage;
      FrameLayout frameClubImage = ViewBindings.findChildViewById(rootView, id);
      if (frameClubImage == null) {
        break missingId;
      }

      id = R.id.imgClub;
      ImageView imgClub = ViewBindings.findChildViewById(rootView, id);
      if (imgClub == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      CustomEditText txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup succeeds, so a root of another type
      // throws ClassCastException here.
      return new LayoutCreateClubBinding((ScrollView) rootView, btnCancel, btnSubmit,
          btnUploadImage, chkInviteOnly, frameClubImage, imgClub, imgclose, txtDesc, txtName);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
