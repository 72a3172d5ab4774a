/*
 * Binds the layout_article_detail_screen layout: two CustomButton views, a LinearLayout, an
 * ObservableWebView and the LinearLayout root. bind looks up the four children and builds the
 * object, or throws naming the first missing ID. refreshView is not looked up at all; it is the
 * root view itself.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.ObservableWebView;

public final class LayoutArticleDetailScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnLeaveUsMessage;

  @NonNull
  public final CustomButton btnLiveChat;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Same object as rootView: bind assigns the root here, so anything done through refreshView acts
   * on the whole layout.
   */
  @NonNull
  public final LinearLayout refreshView;

  @NonNull
  public final ObservableWebView webViewContent;

  private LayoutArticleDetailScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnLeaveUsMessage, @NonNull CustomButton btnLiveChat,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout refreshView,
      @NonNull ObservableWebView webViewContent) {
    this.rootView = rootView;
    this.btnLeaveUsMessage = btnLeaveUsMessage;
    this.btnLiveChat = btnLiveChat;
    this.llButtons = llButtons;
    this.refreshView = refreshView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root even when a parent is given; the
    // parent then only shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_article_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleDetailScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btnLeaveUsMessage;
      CustomButton btnLeaveUsMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveUsMessage == null) {
        break missingId;
      }

      id = R.id.btnLiveChat;
      CustomButton btnLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveChat == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // Taken from the root directly instead of by lookup, because findChildViewById skips the
      // root; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout refreshView = (LinearLayout) rootView;

      id = R.id.webViewContent;
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as refreshView.
      return new LayoutArticleDetailScreenBinding((LinearLayout) rootView, btnLeaveUsMessage,
          btnLiveChat, llButtons, refreshView, webViewContent);
    }
    // Reached only by break; id is the ID of the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
