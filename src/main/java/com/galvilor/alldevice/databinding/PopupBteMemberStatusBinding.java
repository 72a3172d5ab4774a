/*
 * Binds the popup_bte_member_status layout: a LinearLayout root holding two nested LinearLayouts
 * and an MPAndroidChart PieChart. inflate creates the tree and passes it to bind, which finds the
 * three children by ID and builds the binding only when all are present. Callers reach the chart
 * and the two containers through final fields and display getRoot.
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

import com.github.mikephil.charting.charts.PieChart;
import com.galvilor.alldevice.R;

public final class PopupBteMemberStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final PieChart piechart;

  private PopupBteMemberStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llNoData,
      @NonNull PieChart piechart) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llNoData = llNoData;
    this.piechart = piechart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBteMemberStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBteMemberStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the popup root for bind; when attachToParent is
    // true, parent must be non-null so addView can attach it.
    View root = inflater.inflate(R.layout.popup_bte_member_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBteMemberStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run llClose, llNoData, piechart. If only piechart is absent, the block exits after
    // the two LinearLayouts are found, with id equal to R.id.piechart.
    missingId: {
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.piechart;
      // The generic result is cast to PieChart on assignment, so a non-chart view under this ID
      // fails with ClassCastException.
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      // All three views were found; the root cast fails unless the layout root is a LinearLayout.
      return new PopupBteMemberStatusBinding((LinearLayout) rootView, llClose, llNoData, piechart);
    }
    // Resolves the id to its full resource name, such as "com.galvilor.alldevice:id/piechart", for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
