/*
 * Binds layout_terms_and_conditions_screen, a LinearLayout root holding a single WebView. There is
 * only one lookup, so bind checks the WebView directly and does not use a labelled block. The
 * urlContainer field is the root itself, so urlContainer and getRoot() return the same view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutTermsAndConditionsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout urlContainer;

  @NonNull
  public final WebView webView;

  private LayoutTermsAndConditionsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout urlContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.urlContainer = urlContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsAndConditionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsAndConditionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_terms_and_conditions_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsAndConditionsScreenBinding bind(@NonNull View rootView) {
    // This cast runs before the WebView lookup, so a root of the wrong type throws
    // ClassCastException even when the WebView is present.
    LinearLayout urlContainer = (LinearLayout) rootView;

    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this id was found, so the full resource name goes into the
    // message.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutTermsAndConditionsScreenBinding((LinearLayout) rootView, urlContainer, webView
        );
  }
}
