/*
 * Binds the top-twenty walkers layout, whose root is a LinearLayout, to typed final fields. A
 * caller either uses inflate, which inflates the layout and then calls bind, or calls bind
 * directly on a view it already has. bind looks up the ten required children by id in a fixed
 * order and wraps the included llYou row in its own row binding. It builds the instance only when
 * every child is found; otherwise it throws, naming the first id that was missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view found
 * under the same root.
 */
public final class LayoutTopTwentyWalkersScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnChat;

  @NonNull
  public final CustomButton btnTeamAction;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llTeamAction;

  /**
   * A nested binding over the included row rather than the raw View, so the row's own child views
   * are reached through this field.
   */
  @NonNull
  public final RowTopWalkersChildItemBinding llYou;

  @NonNull
  public final ImageView loggedUserIndicator1;

  /**
   * Found by id as a child of the root here, unlike the two other walkers screens, where the
   * refresh view is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Stores the views exactly as given and checks nothing, so bind must already have resolved every
   * one of them.
   */
  private LayoutTopTwentyWalkersScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnChat, @NonNull CustomButton btnTeamAction,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ListView listTopWalkers, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llTeamAction, @NonNull RowTopWalkersChildItemBinding llYou,
      @NonNull ImageView loggedUserIndicator1, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnTeamAction = btnTeamAction;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.listTopWalkers = listTopWalkers;
    this.llChat = llChat;
    this.llTeamAction = llTeamAction;
    this.llYou = llYou;
    this.loggedUserIndicator1 = loggedUserIndicator1;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to one.
   */
  @NonNull
  public static LayoutTopTwentyWalkersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopTwentyWalkersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; a parent, when given, only
    // supplies layout params. Attaching happens through addView below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_twenty_walkers_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * The LinearLayout cast happens only at construction, after all ten lookups succeed, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  public static LayoutTopTwentyWalkersScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChat;
      // findChildViewById yields null when no descendant carries the id, and that null is what
      // ends the block.
      CustomButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnTeamAction;
      CustomButton btnTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamAction == null) {
        break missingId;
      }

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
      LinearLayout llTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAction == null) {
        break missingId;
      }

      id = R.id.llYou;
      View llYou = ViewBindings.findChildViewById(rootView, id);
      if (llYou == null) {
        break missingId;
      }
      // The row binding is created before loggedUserIndicator1 and refreshView are checked, so it
      // is dropped if either of those is missing.
      RowTopWalkersChildItemBinding binding_llYou = RowTopWalkersChildItemBinding.bind(llYou);

      id = R.id.loggedUserIndicator1;
      ImageView loggedUserIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator1 == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new LayoutTopTwentyWalkersScreenBinding((LinearLayout) rootView, btnChat, btnTeamAction,
          edtSearch, imgBtnClear, listTopWalkers, llChat, llTeamAction, binding_llYou,
          loggedUserIndicator1, refreshView);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // R.id.llChat when the first five views were found. getResourceName turns that id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers are not forced to handle a layout that
    // lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
