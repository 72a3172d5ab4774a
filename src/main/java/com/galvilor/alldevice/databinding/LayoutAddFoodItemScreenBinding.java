/*
 * Holds typed references to the three children of the layout_add_food_item_screen layout under a
 * LinearLayout root: a list view with sticky section headers and two CustomTextViews. inflate
 * produces the tree and hands its root to bind. bind checks the three ids in field order and
 * throws NullPointerException naming the first one absent; otherwise it returns a binding whose
 * fields are all non-null.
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class LayoutAddFoodItemScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id with the sticky-header list class; any other view type there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListView lstRecentSearch;

  @NonNull
  public final CustomTextView txtEmptyView;

  @NonNull
  public final CustomTextView txtSearch;

  /**
   * Private, so instances come only from bind after every view is found.
   */
  private LayoutAddFoodItemScreenBinding(@NonNull LinearLayout rootView,
      @NonNull StickyListHeadersListView lstRecentSearch, @NonNull CustomTextView txtEmptyView,
      @NonNull CustomTextView txtSearch) {
    this.rootView = rootView;
    this.lstRecentSearch = lstRecentSearch;
    this.txtEmptyView = txtEmptyView;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddFoodItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, leaving parent to supply layout parameters only. The root is
   * added by hand when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutAddFoodItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_food_item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddFoodItemScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is recorded before each lookup, so a break reports the right view. For example, if
    // lstRecentSearch and txtEmptyView exist but txtSearch does not, the third check breaks and
    // the message names txtSearch.
    missingId: {
      id = R.id.lstRecentSearch;
      StickyListHeadersListView lstRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (lstRecentSearch == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      CustomTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      CustomTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutAddFoodItemScreenBinding((LinearLayout) rootView, lstRecentSearch,
          txtEmptyView, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
