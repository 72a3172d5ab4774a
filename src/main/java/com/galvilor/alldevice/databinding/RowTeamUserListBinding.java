/*
 * Wraps a team user row whose LinearLayout root holds a CircularImageView and a TextView. bind
 * resolves both children by id and treats the root itself as llMainLayout. It returns an instance
 * only when both are found, and otherwise throws naming the absent id.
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

public final class RowTeamUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView groupImage;

  /**
   * Refers to the root LinearLayout itself, so this field and getRoot return one and the same
   * view.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView txtCompanyName;

  private RowTeamUserListBinding(@NonNull LinearLayout rootView,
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
  public static RowTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params.
    // Attachment is done by the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_team_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupImage;
      CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so id is untouched. A root of another type
      // fails here with ClassCastException.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      return new RowTeamUserListBinding((LinearLayout) rootView, groupImage, llMainLayout,
          txtCompanyName);
    }
    // With groupImage present and txtCompanyName absent, id was last set to txtCompanyName, which
    // is the name put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
