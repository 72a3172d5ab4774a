/*
 * Binds the top walkers screen layout, a LinearLayout root, to typed fields. These cover the chat
 * and team action controls, a search box with a clear button, the walker list, a refresh view and
 * the current user's row. bind searches for each view by ID in a fixed order and stops at the
 * first one absent. The user row is not stored as a View. Its subtree is passed to
 * RowTopWalkersChildItemBinding.bind, and that nested binding is kept instead. inflate only
 * creates the tree and delegates to bind, so both paths apply the same checks.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutNewUiTopTwentyWalkersScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnChat;

  @NonNull
  public final CustomButton btnTeamAction1;

  @NonNull
  public final com.galvilor.alldevice.views.CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final RelativeLayout llTeamAction;

  @NonNull
  public final LinearLayout llTeamAction1;

  /**
   * This field holds the nested binding returned for the llYou view, not the view itself. Callers
   * reach that row's children through this object.
   */
  @NonNull
  public final RowTopWalkersChildItemBinding llYou;

  @NonNull
  public final ImageView loggedUserIndicator1;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomTextView txtTeamAction;

  private LayoutNewUiTopTwentyWalkersScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnChat, @NonNull CustomButton btnTeamAction1,
      @NonNull com.galvilor.alldevice.views.CustomEditText edtSearch,
      @NonNull ImageButton imgBtnClear, @NonNull ListView listTopWalkers,
      @NonNull LinearLayout llChat, @NonNull RelativeLayout llTeamAction,
      @NonNull LinearLayout llTeamAction1, @NonNull RowTopWalkersChildItemBinding llYou,
      @NonNull ImageView loggedUserIndicator1, @NonNull SwipeRefreshLayout refreshView,
      @NonNull CustomTextView txtTeamAction) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnTeamAction1 = btnTeamAction1;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.listTopWalkers = listTopWalkers;
    this.llChat = llChat;
    this.llTeamAction = llTeamAction;
    this.llTeamAction1 = llTeamAction1;
    this.llYou = llYou;
    this.loggedUserIndicator1 = loggedUserIndicator1;
    this.refreshView = refreshView;
    this.txtTeamAction = txtTeamAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUiTopTwentyWalkersScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUiTopTwentyWalkersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach happens separately. Because of
    // that, bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_new_ui_top_twenty_walkers_screen, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUiTopTwentyWalkersScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The error therefore names the earliest missing ID, even if later
    // views are missing too.
    missingId: {
      id = R.id.btnChat;
      CustomButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnTeamAction1;
      CustomButton btnTeamAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamAction1 == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      com.galvilor.alldevice.views.CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.listTopWalkers;
      ListView listTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (listTopWalkers == null) {
        break missingId;
      }

      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llTeamAction;
      RelativeLayout llTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAction == null) {
        break missingId;
      }

      id = R.id.llTeamAction1;
      LinearLayout llTeamAction1 = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAction1 == null) {
        break missingId;
      }

      id = R.id.llYou;
      // This is fetched as a plain View because only the nested binding below needs its concrete
      // type.
      View llYou = ViewBindings.findChildViewById(rootView, id);
      if (llYou == null) {
        break missingId;
      }
      // This line is reached only when llYou exists. It runs before loggedUserIndicator1 and the
      // views after it are checked, so any failure inside the nested bind surfaces ahead of those
      // lookups.
      RowTopWalkersChildItemBinding binding_llYou = RowTopWalkersChildItemBinding.bind(llYou);

      id = R.id.loggedUserIndicator1;
      ImageView loggedUserIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator1 == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // Unlike the team list layout, the refresh view here is a descendant that is found by ID,
      // not the root.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.txtTeamAction;
      CustomTextView txtTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamAction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind requires a LinearLayout root. Any other root
      // type throws ClassCastException.
      return new LayoutNewUiTopTwentyWalkersScreenBinding((LinearLayout) rootView, btnChat,
          btnTeamAction1, edtSearch, imgBtnClear, listTopWalkers, llChat, llTeamAction,
          llTeamAction1, binding_llYou, loggedUserIndicator1, refreshView, txtTeamAction);
    }
    // Only a failed lookup reaches this point, and id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
