/*
 * Binds layout_team_user_list, a SwipeRefreshLayout root holding a CustomEditText, an ImageButton
 * and a ListView. Its fields and lookup ids match LayoutTeamListBinding, and only the inflated
 * layout differs. Both inflate overloads route through bind, which resolves the children in a
 * fixed order before building the binding. The root fills both rootView and refreshView, so the
 * two refer to one view.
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

public final class LayoutTeamUserListBinding implements ViewBinding {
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

  /**
   * Both rootView and refreshView receive the same object from bind.
   */
  private LayoutTeamUserListBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static LayoutTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout params and never attaches the root
    // itself. The explicit addView below does that, so a true attachToParent with a null parent is
    // not allowed.
    View root = inflater.inflate(R.layout.layout_team_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamUserListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, and the first null result breaks out with that id
    // still set. For example, a layout lacking only listTeams leaves id at R.id.listTeams.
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

      // The root doubles as the refresh view, so no search is done. The cast throws
      // ClassCastException when the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      return new LayoutTeamUserListBinding((SwipeRefreshLayout) rootView, edtSearch, imgBtnClear,
          listTeams, refreshView);
    }
    // The id is turned into its full resource name, so the message shows which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
