/*
 * Binds a layout whose only view is a WebView that is also the root. Both inflate overloads
 * inflate the layout detached, optionally add it to the parent, and pass it to bind. bind performs
 * no id lookup; it casts the root, so rootView and webview hold the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached for the same reason as the attachToParent handling below: root must be the
    // WebView, not the parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this explicit check a null root would pass through
    // and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView fails here with a ClassCastException rather than a missing-view
    // error.
    WebView webview = (WebView) rootView;

    return new ActivityWebviewBinding((WebView) rootView, webview);
  }
}
