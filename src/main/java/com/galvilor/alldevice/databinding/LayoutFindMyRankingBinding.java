/*
 * Binds layout_find_my_ranking: a LinearLayout root with a CustomButton btnNotUsed, a ListView
 * listTopWalkers and a SwipeRefreshLayout refreshView. inflate builds the tree and forwards it to
 * bind, which looks up the three views in that order. It builds the holder only when every view is
 * found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

public final class LayoutFindMyRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnNotUsed;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private LayoutFindMyRankingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnNotUsed, @NonNull ListView listTopWalkers,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.btnNotUsed = btnNotUsed;
    this.listTopWalkers = listTopWalkers;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindMyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindMyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to addView; with attachToParent
    // true, a null parent fails there.
    View root = inflater.inflate(R.layout.layout_find_my_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindMyRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if listTopWalkers and refreshView are both absent, the break happens at
    // listTopWalkers and only that id is reported.
    missingId: {
      id = R.id.btnNotUsed;
      CustomButton btnNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUsed == null) {
        break missingId;
      }

      id = R.id.listTopWalkers;
      ListView listTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (listTopWalkers == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutFindMyRankingBinding((LinearLayout) rootView, btnNotUsed, listTopWalkers,
          refreshView);
    }
    // id still holds whichever lookup failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
