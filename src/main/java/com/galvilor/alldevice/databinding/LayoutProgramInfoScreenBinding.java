/*
 * Gives typed, non-null references to the views of the layout_program_info_screen layout, so
 * callers need neither findViewById calls nor casts. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by ID, stops at the first one
 * missing and throws with that ID's name, and otherwise hands every view to the private
 * constructor. getRoot returns the swipe-refresh root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.utils.ZoomageView;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.MySwipeRefreshLayout;
import com.galvilor.alldevice.views.ObservableWebView;
import com.galvilor.alldevice.views.TierView;

public final class LayoutProgramInfoScreenBinding implements ViewBinding {
  /**
   * Top of the inflated tree. refreshView holds this same object, so the two fields are
   * interchangeable.
   */
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final ZoomageView image1;

  @NonNull
  public final ZoomageView image2;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final MySwipeRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollInfo;

  @NonNull
  public final TierView tierView;

  @NonNull
  public final CustomTextView txtNoData;

  @NonNull
  public final ObservableWebView webViewContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each public field is
   * non-null and fixed for the life of the binding.
   */
  private LayoutProgramInfoScreenBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull ZoomageView image1, @NonNull ZoomageView image2, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llMain, @NonNull MySwipeRefreshLayout refreshView,
      @NonNull ScrollView scrollInfo, @NonNull TierView tierView,
      @NonNull CustomTextView txtNoData, @NonNull ObservableWebView webViewContent) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.llAll = llAll;
    this.llMain = llMain;
    this.refreshView = refreshView;
    this.scrollInfo = scrollInfo;
    this.tierView = tierView;
    this.txtNoData = txtNoData;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams size the root; attaching is left to the
    // explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_program_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramInfoScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break this names the view that
    // was missing. For example, if image1 and image2 are found but llAll is not, id still holds
    // R.id.llAll when the block exits.
    int id;
    missingId: {
      id = R.id.image1;
      ZoomageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ZoomageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // The refresh view is the root itself, and findChildViewById searches only the root's
      // descendants, so it is taken by a cast instead of a lookup. A root of any other type throws
      // ClassCastException here.
      MySwipeRefreshLayout refreshView = (MySwipeRefreshLayout) rootView;

      id = R.id.scrollInfo;
      ScrollView scrollInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollInfo == null) {
        break missingId;
      }

      id = R.id.tierView;
      TierView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      return new LayoutProgramInfoScreenBinding((MySwipeRefreshLayout) rootView, image1, image2,
          llAll, llMain, refreshView, scrollInfo, tierView, txtNoData, webViewContent);
    }
    // getResourceName turns the int ID into its readable package:type/entry name for the message.
    // Only the first missing view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
