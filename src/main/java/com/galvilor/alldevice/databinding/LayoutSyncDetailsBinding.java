/*
 * Binds the sync-details layout, whose root is a SwipeRefreshLayout wrapping a ScrollView. Only
 * the ScrollView needs an id lookup. refreshView is the root itself, so getRoot() and refreshView
 * return the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

/**
 * A view binding with no use of reflection,
 * generated from the `layout/layout_sync_details.xml` file
 */
@SuppressWarnings("all")
public final class LayoutSyncDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ScrollView mainLayout;

  /**
   * Filled from the root view rather than by id, so it always equals the value returned by
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  private LayoutSyncDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ScrollView mainLayout, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSyncDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSyncDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that the SwipeRefreshLayout root is returned. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sync_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSyncDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so the exception can only ever name mainLayout.
    missingId: {
      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // This cast is not checked. A layout with another root type throws a ClassCastException
      // instead of the missing-id error.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      return new LayoutSyncDetailsBinding((SwipeRefreshLayout) rootView, mainLayout, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
