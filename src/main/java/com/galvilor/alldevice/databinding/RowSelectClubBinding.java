/*
 * Binds the row_select_club layout, a LinearLayout row holding a CircularImageView and a
 * RadioButton, to typed fields. inflate builds the row from the layout resource and passes it to
 * bind, which finds both children by ID and wraps them with the root. bind checks imgIcon before
 * radioMember, so if both are absent the exception names imgIcon.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class RowSelectClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imgIcon;

  @NonNull
  public final RadioButton radioMember;

  /**
   * Private, so the only way to get an instance is through bind, after both lookups have
   * succeeded.
   */
  private RowSelectClubBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView imgIcon, @NonNull RadioButton radioMember) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.radioMember = radioMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the return value the row itself, since
    // LayoutInflater returns the parent when asked to attach.
    View root = inflater.inflate(R.layout.row_select_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectClubBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.imgIcon;
      CircularImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.radioMember;
      RadioButton radioMember = ViewBindings.findChildViewById(rootView, id);
      if (radioMember == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RowSelectClubBinding((LinearLayout) rootView, imgIcon, radioMember);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
