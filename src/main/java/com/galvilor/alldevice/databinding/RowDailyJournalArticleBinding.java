/*
 * Binds the row_daily_journal_article layout, exposing its LinearLayout root and a single
 * articleTitle text view. inflate builds the view and bind returns a binding only when
 * articleTitle is found under that root.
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

public final class RowDailyJournalArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView articleTitle;

  private RowDailyJournalArticleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView articleTitle) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDailyJournalArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDailyJournalArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false; a non-null parent only shapes layout params, and addView below
    // attaches it.
    View root = inflater.inflate(R.layout.row_daily_journal_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDailyJournalArticleBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only be R.id.articleTitle when the exception below is thrown.
    int id;
    missingId: {
      id = R.id.articleTitle;
      CustomTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Reached only when articleTitle was found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new RowDailyJournalArticleBinding((LinearLayout) rootView, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
