/*
 * Holds the views of one row_my_teams_child_item row: a RoundedImageView and three CustomTextViews
 * inside a LinearLayout root. The inflate overloads create the tree and pass its root to bind.
 * bind finds the four children by id and returns a binding only when all four exist; otherwise it
 * throws, naming the first id that was not found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowMyTeamsChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView groupImage;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView totalMembers;

  @NonNull
  public final CustomTextView totalMembersText;

  /**
   * Private, and reached only from bind once all four lookups have returned views.
   */
  private RowMyTeamsChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView groupImage, @NonNull CustomTextView name,
      @NonNull CustomTextView totalMembers, @NonNull CustomTextView totalMembersText) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.name = name;
    this.totalMembers = totalMembers;
    this.totalMembersText = totalMembersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyTeamsChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyTeamsChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_my_teams_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyTeamsChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupImage;
      RoundedImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.totalMembers;
      CustomTextView totalMembers = ViewBindings.findChildViewById(rootView, id);
      if (totalMembers == null) {
        break missingId;
      }

      id = R.id.totalMembersText;
      CustomTextView totalMembersText = ViewBindings.findChildViewById(rootView, id);
      if (totalMembersText == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout. A root of another type throws
      // ClassCastException here, even after all four lookups have succeeded.
      return new RowMyTeamsChildItemBinding((LinearLayout) rootView, groupImage, name, totalMembers,
          totalMembersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
