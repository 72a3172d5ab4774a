/*
 * Wraps the category_list_fragment layout, whose ConstraintLayout root must contain a RecyclerView
 * with id rcvCategoryList. inflate builds the view and passes it to bind, which looks up that
 * single child and either returns the binding or throws.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class CategoryListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the lookup happens here; the binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rcvCategoryList;

  private CategoryListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvCategoryList) {
    this.rootView = rootView;
    this.rcvCategoryList = rcvCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      id = R.id.rcvCategoryList;
      // With only one required child, the label is used only when the list is absent, and id then
      // still holds R.id.rcvCategoryList for the message.
      RecyclerView rcvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategoryList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though the list was found.
      return new CategoryListFragmentBinding((ConstraintLayout) rootView, rcvCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
