/*
 * Binds the layout_points_title layout, a LinearLayout root with a nested LinearLayout,
 * llPointType, and three CustomTextViews for daily activity, formula and points. inflate builds
 * the tree and then calls bind, and bind resolves the four children in declaration order, throwing
 * on the first one missing.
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

public final class LayoutPointsTitleBinding implements ViewBinding {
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

  /**
   * Reached only from bind, after all four children were found non-null.
   */
  private LayoutPointsTitleBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPointsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the check below decides attachment, and that
    // step requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_points_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsTitleBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree with llPointType and txtDailyActivity but no txtFormula leaves id as
    // R.id.txtFormula when the third check breaks, and txtPoints is never searched for.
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

      // A root that is not a LinearLayout fails this cast even after every child was found.
      return new LayoutPointsTitleBinding((LinearLayout) rootView, llPointType, txtDailyActivity,
          txtFormula, txtPoints);
    }
    // The resource name makes the message readable, for instance ending in id/txtFormula in the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
