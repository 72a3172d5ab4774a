/*
 * Binds the layout_company_corporate_profile_screen view tree and keeps typed references to a
 * refresh CustomButton, a WebView and the root LinearLayout. The root LinearLayout is exposed
 * twice, as getRoot and as urlContainer. Both inflate overloads delegate to bind, which looks up
 * btnRefresh and then webView and throws if either is missing.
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
import com.galvilor.alldevice.views.CustomButton;

public final class LayoutCompanyCorporateProfileScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnRefresh;

  /**
   * Holds the same object as rootView, because the layout's root view carries this ID.
   */
  @NonNull
  public final LinearLayout urlContainer;

  @NonNull
  public final WebView webView;

  private LayoutCompanyCorporateProfileScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnRefresh, @NonNull LinearLayout urlContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.urlContainer = urlContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyCorporateProfileScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyCorporateProfileScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching; attachToParent set to true needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_company_corporate_profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyCorporateProfileScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRefresh;
      CustomButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The ID belongs to the root itself, and findChildViewById searches only below the root, so
      // the root is cast here instead of looked up; this step cannot fail through a break.
      LinearLayout urlContainer = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutCompanyCorporateProfileScreenBinding((LinearLayout) rootView, btnRefresh,
          urlContainer, webView);
    }
    // The value of id depends on which lookup broke out: R.id.btnRefresh if the button was absent,
    // R.id.webView if the WebView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
