/*
 * Binds the map marker detail layout, a LinearLayout root holding an ObservableWebView. bind makes
 * only one lookup, for the web view. It uses the root itself as the refreshView field.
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

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.ObservableWebView;

public final class LayoutMapMarkerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout refreshView;

  @NonNull
  public final ObservableWebView webViewContent;

  private LayoutMapMarkerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshView, @NonNull ObservableWebView webViewContent) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMarkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMarkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_marker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMarkerDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // No id is set here, because nothing is searched; findChildViewById only looks below the
      // root, so the root is taken directly.
      LinearLayout refreshView = (LinearLayout) rootView;

      id = R.id.webViewContent;
      // This is the only lookup, so whenever the block is left early, id holds
      // R.id.webViewContent.
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      return new LayoutMapMarkerDetailBinding((LinearLayout) rootView, refreshView, webViewContent);
    }
    // The resource name can only be the web view's id, the single view that may be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
