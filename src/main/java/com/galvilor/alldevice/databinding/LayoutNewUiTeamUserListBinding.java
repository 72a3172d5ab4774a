/*
 * Holds typed references to the views of the team user list layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up a search field, a clear button and a list below the root, and throws if any of them is
 * absent. The result keeps all four references in final fields and never changes them.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutNewUiTeamUserListBinding implements ViewBinding {
  /**
   * This is the same object as refreshView, because bind takes both from the view it is given.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ListView listTeams;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private LayoutNewUiTeamUserListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ListView listTeams, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.listTeams = listTeams;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUiTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUiTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_new_ui_team_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUiTeamUserListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched for. A break out of this block therefore leaves the ID
    // of the first missing view for the error message below.
    missingId: {
      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.listTeams;
      ListView listTeams = ViewBindings.findChildViewById(rootView, id);
      if (listTeams == null) {
        break missingId;
      }

      // The root itself serves as the refresh view, so it is cast rather than searched for. A root
      // of any other type throws ClassCastException here.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      return new LayoutNewUiTeamUserListBinding((SwipeRefreshLayout) rootView, edtSearch,
          imgBtnClear, listTeams, refreshView);
    }
    // getResourceName turns the int ID into its full resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
