/*
 * Binds the row_article layout, exposing the text views for an article's title and its number from
 * a LinearLayout root. Callers go through inflate or bind; bind looks up articleTitle, then
 * articleTitleNo, and returns only when both exist.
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
import com.galvilor.alldevice.views.CustomTextView;

public final class RowArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView articleTitle;

  @NonNull
  public final CustomTextView articleTitleNo;

  private RowArticleBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView articleTitle,
      @NonNull CustomTextView articleTitleNo) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.articleTitleNo = articleTitleNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw below
    // it.
    missingId: {
      id = R.id.articleTitle;
      CustomTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Checked only after articleTitle was found, so when both views are absent the error names
      // articleTitle.
      id = R.id.articleTitleNo;
      CustomTextView articleTitleNo = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleNo == null) {
        break missingId;
      }

      return new RowArticleBinding((LinearLayout) rootView, articleTitle, articleTitleNo);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
