/*
 * Wraps the row_activity_list_item layout so callers reach its date and step-count text views
 * through typed fields. Both inflate overloads build the view tree and pass it to bind, which
 * resolves every child view, so a binding exists only once all of them were found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowActivityListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtStepsCount;

  private RowActivityListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMainLayout, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtStepsCount) {
    this.rootView = rootView;
    this.rlMainLayout = rlMainLayout;
    this.txtDate = txtDate;
    this.txtStepsCount = txtStepsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read layout parameters from
    // parent, while the next step decides whether to attach.
    View root = inflater.inflate(R.layout.row_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any id is
      // checked.
      RelativeLayout rlMainLayout = (RelativeLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtStepsCount;
      CustomTextView txtStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsCount == null) {
        break missingId;
      }

      return new RowActivityListItemBinding((RelativeLayout) rootView, rlMainLayout, txtDate,
          txtStepsCount);
    }
    // id still holds the lookup that failed: with txtDate found but txtStepsCount absent, it is
    // R.id.txtStepsCount, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
