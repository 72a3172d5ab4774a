/*
 * Binds the layout_points_new_title layout, a LinearLayout root holding another LinearLayout and
 * three CustomTextViews, each exposed as a final field. inflate builds the tree and delegates to
 * bind, which looks up all four children in a fixed order and constructs the binding only if every
 * one is present.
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

public final class LayoutPointsNewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPointType;

  @NonNull
  public final CustomTextView txtDailyActivity;

  @NonNull
  public final CustomTextView txtFormula;

  @NonNull
  public final CustomTextView txtPoints;

  private LayoutPointsNewTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPointType, @NonNull CustomTextView txtDailyActivity,
      @NonNull CustomTextView txtFormula, @NonNull CustomTextView txtPoints) {
    this.rootView = rootView;
    this.llPointType = llPointType;
    this.txtDailyActivity = txtDailyActivity;
    this.txtFormula = txtFormula;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsNewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsNewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_points_new_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsNewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, so when several ids are missing
    // only the first, llPointType before the text views, is reported.
    missingId: {
      id = R.id.llPointType;
      LinearLayout llPointType = ViewBindings.findChildViewById(rootView, id);
      if (llPointType == null) {
        break missingId;
      }

      id = R.id.txtDailyActivity;
      CustomTextView txtDailyActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyActivity == null) {
        break missingId;
      }

      id = R.id.txtFormula;
      CustomTextView txtFormula = ViewBindings.findChildViewById(rootView, id);
      if (txtFormula == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      CustomTextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutPointsNewTitleBinding((LinearLayout) rootView, llPointType,
          txtDailyActivity, txtFormula, txtPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
