/*
 * Wraps a team list row whose LinearLayout root holds a CircularImageView and a TextView. bind
 * finds the two children by id and reuses the root itself as llMainLayout. If a child is missing,
 * it throws with the resource name of the first missing id.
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

public final class RowTeamListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView groupImage;

  /**
   * The same view object as rootView. bind assigns the root to both, so getRoot and this field
   * refer to one layout.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView txtCompanyName;

  private RowTeamListItemBinding(@NonNull LinearLayout rootView,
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
  public static RowTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. The next step attaches the row when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_team_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupImage;
      CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      // There is no lookup for the root layout, so id is not changed. A failed cast here throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      return new RowTeamListItemBinding((LinearLayout) rootView, groupImage, llMainLayout,
          txtCompanyName);
    }
    // id holds whichever lookup failed: groupImage if the image is absent, otherwise
    // txtCompanyName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
