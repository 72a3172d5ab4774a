/*
 * Binds the layout_points_screen layout, a LinearLayout root containing an info image, a graph
 * container with a LineChart, a SwipeRefreshLayout, a RecyclerView and three CustomTextViews.
 * inflate creates the tree and hands it to bind, and bind looks up eight children one after
 * another, each keyed by its R.id constant. It builds the binding only when all eight are found. A
 * failed lookup anywhere breaks out to a single throw that names the id being searched for, so a
 * partly filled binding is never returned.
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

public final class LayoutPointsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPointsInfo;

  @NonNull
  public final LinearLayout llPointGraph;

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

  /**
   * Takes every view already resolved by bind; the constructor itself performs no checks.
   */
  private LayoutPointsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPointsInfo, @NonNull LinearLayout llPointGraph,
      @NonNull LineChart pointGraph, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rvPoints, @NonNull CustomTextView txtHeader,
      @NonNull CustomTextView txtYearTotal, @NonNull CustomTextView txtYearTotalGraph) {
    this.rootView = rootView;
    this.imgPointsInfo = imgPointsInfo;
    this.llPointGraph = llPointGraph;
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
  public static LayoutPointsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that place the root into a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_points_screen, parent, false);
    // Attaching after inflation, rather than through the inflater, means the root and not the
    // parent is what gets bound and returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsScreenBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays visible to the error path after a
    // break.
    int id;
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

      // pointGraph is searched for from the screen root, not from llPointGraph, so it is found
      // wherever it sits in the tree.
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

      return new LayoutPointsScreenBinding((LinearLayout) rootView, imgPointsInfo, llPointGraph,
          pointGraph, refreshView, rvPoints, txtHeader, txtYearTotal, txtYearTotalGraph);
    }
    // Reached only through a break, with id holding the constant of the first absent view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
