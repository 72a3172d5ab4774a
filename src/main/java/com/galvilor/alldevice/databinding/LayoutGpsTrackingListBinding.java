/*
 * Binds the GPS tracking list screen by inflating layout_gps_tracking_list or wrapping a given
 * tree, then finding a walk button, a RecyclerView and a SwipeRefreshLayout under a LinearLayout
 * root. inflate always hands off to bind, which builds the binding only when all three views are
 * found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class LayoutGpsTrackingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnStartWalk;

  @NonNull
  public final RecyclerView lvActivity;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Only bind calls this, with all three views already checked non-null.
   */
  private LayoutGpsTrackingListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnStartWalk, @NonNull RecyclerView lvActivity,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.btnStartWalk = btnStartWalk;
    this.lvActivity = lvActivity;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsTrackingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and then attached with addView when asked, so the binding's
   * root is always the inflated LinearLayout; a null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutGpsTrackingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gps_tracking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsTrackingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnStartWalk;
      CustomButton btnStartWalk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWalk == null) {
        break missingId;
      }

      id = R.id.lvActivity;
      RecyclerView lvActivity = ViewBindings.findChildViewById(rootView, id);
      if (lvActivity == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when the button and the list were both
      // found.
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new LayoutGpsTrackingListBinding((LinearLayout) rootView, btnStartWalk, lvActivity,
          refreshView);
    }
    // Example: if lvActivity is missing, id still holds R.id.lvActivity here, and getResourceName
    // yields its package:id/lvActivity name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
