/*
 * Binds the schedule screen layout, whose root is a LinearLayout holding a RecyclerView, a
 * SwipeRefreshLayout and a CustomTextView. Either inflate overload hands the inflated root to
 * bind, which resolves the three children by id in a fixed order. If one is absent, bind fails
 * fast with a NullPointerException.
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
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutTournamentSchduleScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSchdule;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomTextView txtDefaultMsg;

  /**
   * Private, so instances exist only once bind has found all three views.
   */
  private LayoutTournamentSchduleScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listSchdule, @NonNull SwipeRefreshLayout refreshView,
      @NonNull CustomTextView txtDefaultMsg) {
    this.rootView = rootView;
    this.listSchdule = listSchdule;
    this.refreshView = refreshView;
    this.txtDefaultMsg = txtDefaultMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentSchduleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentSchduleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is the layout's own top view.
    // Attachment, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tournament_schdule_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentSchduleScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With listSchdule present but refreshView absent, the block is left with id equal to
    // R.id.refreshView, and txtDefaultMsg is never looked up.
    missingId: {
      id = R.id.listSchdule;
      RecyclerView listSchdule = ViewBindings.findChildViewById(rootView, id);
      if (listSchdule == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.txtDefaultMsg;
      CustomTextView txtDefaultMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultMsg == null) {
        break missingId;
      }

      return new LayoutTournamentSchduleScreenBinding((LinearLayout) rootView, listSchdule,
          refreshView, txtDefaultMsg);
    }
    // The message names the resource entry of the first missing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
