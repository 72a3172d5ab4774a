/*
 * Binds a small row layout whose root is itself one of the exposed views. inflate inflates the
 * layout and hands it to bind, which looks up an image and two text views under the root and
 * throws naming the first absent id. The result holds those views in final fields next to the
 * root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class RowStarWarsTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlane;

  /**
   * Always the same object as rootView, since bind fills both from the one cast of its argument.
   */
  @NonNull
  public final LinearLayout llTeamParent;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamProgress;

  private RowStarWarsTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlane,
      @NonNull LinearLayout llTeamParent, @NonNull TextView teamName,
      @NonNull TextView teamProgress) {
    this.rootView = rootView;
    this.imgPlane = imgPlane;
    this.llTeamParent = llTeamParent;
    this.teamName = teamName;
    this.teamProgress = teamProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStarWarsTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarWarsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_star_wars_team, parent, false);
    // attachToParent true needs a non-null parent. The row is added only after inflation, so root
    // stays the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStarWarsTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.imgPlane;
      ImageView imgPlane = ViewBindings.findChildViewById(rootView, id);
      if (imgPlane == null) {
        break missingId;
      }

      // The root itself is used here rather than looked up, so this field has no missing-id check.
      // A root that is not a LinearLayout throws ClassCastException here, before teamName and
      // teamProgress are checked.
      LinearLayout llTeamParent = (LinearLayout) rootView;

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamProgress;
      TextView teamProgress = ViewBindings.findChildViewById(rootView, id);
      if (teamProgress == null) {
        break missingId;
      }

      return new RowStarWarsTeamBinding((LinearLayout) rootView, imgPlane, llTeamParent, teamName,
          teamProgress);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
