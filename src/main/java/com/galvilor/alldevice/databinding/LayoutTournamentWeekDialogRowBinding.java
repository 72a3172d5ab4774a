/*
 * Builds a typed holder for a week row whose root is a LinearLayout holding two CustomTextView
 * children. Both inflate overloads end in bind(), which looks up each child by id and then either
 * builds the holder or throws with the name of the first missing id. The constructor is private,
 * so bind() is the only way to get an instance.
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

public final class LayoutTournamentWeekDialogRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtWeekName;

  @NonNull
  public final CustomTextView txtWeekRange;

  private LayoutTournamentWeekDialogRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtWeekName, @NonNull CustomTextView txtWeekRange) {
    this.rootView = rootView;
    this.txtWeekName = txtWeekName;
    this.txtWeekRange = txtWeekRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentWeekDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentWeekDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout parameters; attaching
    // is done by hand below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tournament_week_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentWeekDialogRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break out of this block leaves
    // id set to the view that was not found.
    missingId: {
      id = R.id.txtWeekName;
      CustomTextView txtWeekName = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekName == null) {
        break missingId;
      }

      id = R.id.txtWeekRange;
      CustomTextView txtWeekRange = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekRange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of returning a holder.
      return new LayoutTournamentWeekDialogRowBinding((LinearLayout) rootView, txtWeekName,
          txtWeekRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
