/*
 * Binds layout_daily_journal_article_detail_page, whose root is itself the SwipeRefreshLayout, to
 * typed fields. inflate inflates the layout and calls bind. bind casts the root to fill
 * refreshView and then looks up the web view by id. getRoot and refreshView therefore return the
 * same object. A missing web view makes bind throw a NullPointerException with its resource name.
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

public final class LayoutDailyJournalArticleDetailPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same instance as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ObservableWebView webViewContent;

  private LayoutDailyJournalArticleDetailPageBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static LayoutDailyJournalArticleDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyJournalArticleDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_journal_article_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyJournalArticleDetailPageBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

    // Holds the id being searched, so the throw below can name it after a break.
    int id;
    missingId: {
      id = R.id.webViewContent;
      // The search runs only beneath the root; a root that is not a SwipeRefreshLayout has already
      // failed at the cast above with ClassCastException.
      ObservableWebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // Both root arguments are the same object, so getRoot and refreshView always agree.
      return new LayoutDailyJournalArticleDetailPageBinding((SwipeRefreshLayout) rootView, refreshView, webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
