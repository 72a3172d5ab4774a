/*
 * Wraps a row_new_ui_team_user_list row, giving typed access to a CircularImageView, a TextView
 * and the LinearLayout root, which is also exposed as llMainLayout. bind looks up only the two
 * child views. The inflate overloads create the tree and delegate to bind.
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
import com.galvilor.alldevice.views.CircularImageView;

public final class RowNewUiTeamUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView groupImage;

  /**
   * Refers to the root view itself, not to a child; bind passes the same object here and as
   * rootView.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView txtCompanyName;

  private RowNewUiTeamUserListBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView groupImage, @NonNull LinearLayout llMainLayout,
      @NonNull TextView txtCompanyName) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.llMainLayout = llMainLayout;
    this.txtCompanyName = txtCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewUiTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewUiTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_new_ui_team_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewUiTeamUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupImage;
      CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot trigger the missing-view
      // exception. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      return new RowNewUiTeamUserListBinding((LinearLayout) rootView, groupImage, llMainLayout,
          txtCompanyName);
    }
    // For example, with groupImage found but txtCompanyName missing, id is R.id.txtCompanyName
    // here, and its full resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
