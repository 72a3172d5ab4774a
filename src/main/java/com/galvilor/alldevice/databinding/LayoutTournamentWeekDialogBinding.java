/*
 * Binds the tournament week dialog layout, a LinearLayout root with a single required ListView.
 * Both inflate overloads call bind, which returns an instance when the ListView is found and
 * otherwise throws naming its id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutTournamentWeekDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView List;

  private LayoutTournamentWeekDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView List) {
    this.rootView = rootView;
    this.List = List;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentWeekDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentWeekDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachment is left to addView. An attachToParent of
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_tournament_week_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentWeekDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.List;
      ListView List = ViewBindings.findChildViewById(rootView, id);
      if (List == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutTournamentWeekDialogBinding((LinearLayout) rootView, List);
    }
    // With only one lookup, the name is always that of R.id.List, in package:id/List form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
