/*
 * Binds the tournament team list layout, whose root is a ConstraintLayout holding a
 * CircularImageView and two TextViews. The inflate overloads hand the inflated root to bind, which
 * finds the three children by id and throws on the first one missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class LayoutTournamentTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imgUserIcon;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserStepCnt;

  /**
   * Reached only from bind, so every argument is a view already found.
   */
  private LayoutTournamentTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgUserIcon, @NonNull TextView txtUserName,
      @NonNull TextView txtUserStepCnt) {
    this.rootView = rootView;
    this.imgUserIcon = imgUserIcon;
    this.txtUserName = txtUserName;
    this.txtUserStepCnt = txtUserStepCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view, which bind needs, while parent
    // still supplies layout params. An attachToParent of true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_tournament_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentTeamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If imgUserIcon resolves but txtUserName does not, id is R.id.txtUserName on exit, and
    // txtUserStepCnt is not searched.
    missingId: {
      id = R.id.imgUserIcon;
      CircularImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserStepCnt;
      TextView txtUserStepCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStepCnt == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, the root here must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new LayoutTournamentTeamListBinding((ConstraintLayout) rootView, imgUserIcon,
          txtUserName, txtUserStepCnt);
    }
    // The message ends with the entry name, such as package:id/txtUserName in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
