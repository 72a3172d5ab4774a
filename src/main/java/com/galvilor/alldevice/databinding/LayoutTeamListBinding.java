/*
 * Binds layout_team_list, whose root is a SwipeRefreshLayout holding a CustomEditText, an
 * ImageButton and a ListView. Both inflate overloads end in bind, which finds each child by id in
 * a fixed order and hands the views to the private constructor. The root is stored twice, as
 * rootView and as refreshView, so getRoot() and refreshView return the same object. A missing
 * child ends bind with a NullPointerException that carries the resource name of the first id not
 * found.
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

public final class LayoutTeamListBinding implements ViewBinding {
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

  private LayoutTeamListBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static LayoutTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater give the root the
    // parent's layout params without adding it. attachToParent then decides whether the root is
    // added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If imgBtnClear and listTeams are both absent, id still holds R.id.imgBtnClear when the break
    // fires, so the message names imgBtnClear and never reaches the listTeams lookup.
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

      // The refresh view needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the root is of another type.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      return new LayoutTeamListBinding((SwipeRefreshLayout) rootView, edtSearch, imgBtnClear,
          listTeams, refreshView);
    }
    // Reached only through a break. The full resource name of the id that failed goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
