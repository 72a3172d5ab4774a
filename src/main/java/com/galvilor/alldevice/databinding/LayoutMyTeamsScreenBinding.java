/*
 * Binds a layout whose LinearLayout root contains one ListView, exposed as lstmyTeams. inflate
 * builds the tree and bind resolves the single ID, so a binding exists only when that list is
 * present.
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

public final class LayoutMyTeamsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstmyTeams;

  private LayoutMyTeamsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstmyTeams) {
    this.rootView = rootView;
    this.lstmyTeams = lstmyTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTeamsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTeamsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps the inflated root, not the parent,
    // as bind's argument; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_teams_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTeamsScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lstmyTeams;
      ListView lstmyTeams = ViewBindings.findChildViewById(rootView, id);
      if (lstmyTeams == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutMyTeamsScreenBinding((LinearLayout) rootView, lstmyTeams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // There is only one lookup, so any failure here reports lstmyTeams.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
