/*
 * Binds the popup_bte_exec_compare layout: a LinearLayout root containing two nested
 * LinearLayouts, a RecyclerView and a CustomTextView. inflate builds the tree and bind resolves
 * the four children by ID, throwing if any is absent. The binding exposes llClose, llNoData,
 * rvbteCompare and txtStepsTypeAndValue as final fields, with getRoot as the container to show.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class PopupBteExecCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvbteCompare;

  @NonNull
  public final CustomTextView txtStepsTypeAndValue;

  private PopupBteExecCompareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView rvbteCompare, @NonNull CustomTextView txtStepsTypeAndValue) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llNoData = llNoData;
    this.rvbteCompare = rvbteCompare;
    this.txtStepsTypeAndValue = txtStepsTypeAndValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBteExecCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBteExecCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root rather than parent because attach is false; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.popup_bte_exec_compare, parent, false);
    // This path calls addView on parent directly, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBteExecCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Search order is llClose, llNoData, rvbteCompare, txtStepsTypeAndValue. If the two
    // LinearLayouts are found but the RecyclerView is not, id stays R.id.rvbteCompare and the text
    // view is never searched.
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

      id = R.id.rvbteCompare;
      // The lookup result is cast to RecyclerView on assignment; a view of another class at this
      // ID throws ClassCastException instead of breaking out.
      RecyclerView rvbteCompare = ViewBindings.findChildViewById(rootView, id);
      if (rvbteCompare == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeAndValue;
      CustomTextView txtStepsTypeAndValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeAndValue == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast needs the popup root to be a
      // LinearLayout.
      return new PopupBteExecCompareBinding((LinearLayout) rootView, llClose, llNoData, rvbteCompare,
          txtStepsTypeAndValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
