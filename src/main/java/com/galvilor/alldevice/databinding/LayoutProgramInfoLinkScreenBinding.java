/*
 * Binds the layout_program_info_link_screen layout, whose root is a SwipeRefreshLayout also
 * exposed as refreshView, wrapping an ObservableWebView. inflate builds the tree and calls bind,
 * which casts the root, then looks up the web view and throws if it is absent.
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

public final class LayoutProgramInfoLinkScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ObservableWebView webViewContent;

  private LayoutProgramInfoLinkScreenBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static LayoutProgramInfoLinkScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramInfoLinkScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_program_info_link_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramInfoLinkScreenBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view exception.
    SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.webViewContent;
      // The web view is the only child checked, so once it is present construction cannot fail.
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      return new LayoutProgramInfoLinkScreenBinding((SwipeRefreshLayout) rootView, refreshView,
          webViewContent);
    }
    // Example: a missing web view yields a message ending in id/webViewContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
