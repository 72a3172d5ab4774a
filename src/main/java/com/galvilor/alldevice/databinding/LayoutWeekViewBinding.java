/*
 * Exposes the ListView lstWeek of layout_week_view under a LinearLayout root. The inflate
 * overloads build the tree and hand it to bind, which finds the list by id and builds the binding,
 * or throws a NullPointerException naming the id when the list is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutWeekViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstWeek;

  private LayoutWeekViewBinding(@NonNull LinearLayout rootView, @NonNull ListView lstWeek) {
    this.rootView = rootView;
    this.lstWeek = lstWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params; attaching waits for the addView below, which is
    // taken only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lstWeek;
      ListView lstWeek = ViewBindings.findChildViewById(rootView, id);
      if (lstWeek == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new LayoutWeekViewBinding((LinearLayout) rootView, lstWeek);
    }
    // With lstWeek absent, the message reads "Missing required view with ID:
    // com.galvilor.alldevice:id/lstWeek".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
