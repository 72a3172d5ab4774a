/*
 * Binds the web page tile layout, whose root is itself a SwipeRefreshLayout holding an
 * ObservableWebView. inflate creates the tree, optionally adds it to a parent, and calls bind.
 * bind casts the root first and only then looks up the single web view id, so a root of the wrong
 * type fails before a missing web view can be reported.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ObservableWebView;

public final class LayoutDashboardTileWebPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one root both as the root and
   * as this field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ObservableWebView webViewContent;

  private LayoutDashboardTileWebPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull ObservableWebView webViewContent) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardTileWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardTileWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dashboard_tile_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardTileWebPageBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

    // Only one lookup follows, so any missing-view error here can only name webViewContent.
    int id;
    // The labeled block keeps the same error path as the other bindings, even with a single id to
    // check.
    missingId: {
      id = R.id.webViewContent;
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The second cast cannot fail here, because the same cast before the block has already
      // succeeded.
      return new LayoutDashboardTileWebPageBinding((SwipeRefreshLayout) rootView, refreshView,
          webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
