/*
 * Binds the layout_points_screen_new_ui layout, whose LinearLayout root is also exposed as
 * llyPointTop. The root holds the same set of children that LayoutPointsScreenBinding binds: an
 * info image, a graph container, a LineChart, a SwipeRefreshLayout, a RecyclerView and three
 * CustomTextViews. inflate builds the tree and delegates to bind. bind resolves eight children by
 * id in a fixed order, takes llyPointTop from the root directly and throws at the first child that
 * is missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutPointsScreenNewUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPointsInfo;

  @NonNull
  public final LinearLayout llPointGraph;

  /**
   * Refers to the same object as rootView, so getRoot() and llyPointTop can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout llyPointTop;

  @NonNull
  public final LineChart pointGraph;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final CustomTextView txtHeader;

  @NonNull
  public final CustomTextView txtYearTotal;

  @NonNull
  public final CustomTextView txtYearTotalGraph;

  private LayoutPointsScreenNewUiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPointsInfo, @NonNull LinearLayout llPointGraph,
      @NonNull LinearLayout llyPointTop, @NonNull LineChart pointGraph,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvPoints,
      @NonNull CustomTextView txtHeader, @NonNull CustomTextView txtYearTotal,
      @NonNull CustomTextView txtYearTotalGraph) {
    this.rootView = rootView;
    this.imgPointsInfo = imgPointsInfo;
    this.llPointGraph = llPointGraph;
    this.llyPointTop = llyPointTop;
    this.pointGraph = pointGraph;
    this.refreshView = refreshView;
    this.rvPoints = rvPoints;
    this.txtHeader = txtHeader;
    this.txtYearTotal = txtYearTotal;
    this.txtYearTotalGraph = txtYearTotalGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsScreenNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsScreenNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates afresh, so every binding returned here has its own view tree.
    View root = inflater.inflate(R.layout.layout_points_screen_new_ui, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsScreenNewUiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw statement, and the id variable
    // carries which lookup failed.
    missingId: {
      id = R.id.imgPointsInfo;
      ImageView imgPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPointsInfo == null) {
        break missingId;
      }

      id = R.id.llPointGraph;
      LinearLayout llPointGraph = ViewBindings.findChildViewById(rootView, id);
      if (llPointGraph == null) {
        break missingId;
      }

      // The root is assigned without a lookup or null check, and it sits between lookups, so a
      // root that is not a LinearLayout fails with ClassCastException only after imgPointsInfo and
      // llPointGraph have been found.
      LinearLayout llyPointTop = (LinearLayout) rootView;

      id = R.id.pointGraph;
      LineChart pointGraph = ViewBindings.findChildViewById(rootView, id);
      if (pointGraph == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      CustomTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtYearTotal;
      CustomTextView txtYearTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtYearTotal == null) {
        break missingId;
      }

      id = R.id.txtYearTotalGraph;
      CustomTextView txtYearTotalGraph = ViewBindings.findChildViewById(rootView, id);
      if (txtYearTotalGraph == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field; it is the same object as
      // llyPointTop.
      return new LayoutPointsScreenNewUiBinding((LinearLayout) rootView, imgPointsInfo,
          llPointGraph, llyPointTop, pointGraph, refreshView, rvPoints, txtHeader, txtYearTotal,
          txtYearTotalGraph);
    }
    // Example: if rvPoints is absent, the four earlier lookups succeed, id is R.id.rvPoints when
    // the break occurs, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
