/*
 * Binds the friends-list screen, whose root is a SwipeRefreshLayout. It covers a search field, a
 * RecyclerView, add and compare containers, several text views, and a nested
 * FriendEmptyViewBinding for the empty-state subtree. inflate() passes the new root to bind(),
 * which resolves the children in a fixed order and builds the nested binding in the middle of that
 * sequence. It then either constructs the holder or throws on the first missing id. refreshView is
 * the root itself, so it matches getRoot().
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutViewFriendsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnViewAllBuddies;

  @NonNull
  public final CustomEditText edtSearch;

  /**
   * This holds the nested binding, not the view, so code reaches the empty-state widgets and its
   * root through this object's own fields and getRoot().
   */
  @NonNull
  public final FriendEmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout llViewAllBuddies;

  @NonNull
  public final LinearLayout llcompareFriends;

  @NonNull
  public final RecyclerView rcvBuddies;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final LinearLayout rlBuddiesFound;

  @NonNull
  public final RelativeLayout rlyAddFriend;

  @NonNull
  public final RelativeLayout rlyCompareFriend;

  @NonNull
  public final CustomTextView txtCompareFriend;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtFriendAdd;

  @NonNull
  public final CustomTextView txtNotFound;

  /**
   * This is private so that only bind() creates instances, after it has verified each looked-up
   * child and built the nested empty-view binding.
   */
  private LayoutViewFriendsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnViewAllBuddies, @NonNull CustomEditText edtSearch,
      @NonNull FriendEmptyViewBinding emptyView, @NonNull LinearLayout llViewAllBuddies,
      @NonNull LinearLayout llcompareFriends, @NonNull RecyclerView rcvBuddies,
      @NonNull SwipeRefreshLayout refreshView, @NonNull LinearLayout rlBuddiesFound,
      @NonNull RelativeLayout rlyAddFriend, @NonNull RelativeLayout rlyCompareFriend,
      @NonNull CustomTextView txtCompareFriend, @NonNull CustomTextView txtDateTitle,
      @NonNull CustomTextView txtFriendAdd, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.btnViewAllBuddies = btnViewAllBuddies;
    this.edtSearch = edtSearch;
    this.emptyView = emptyView;
    this.llViewAllBuddies = llViewAllBuddies;
    this.llcompareFriends = llcompareFriends;
    this.rcvBuddies = rcvBuddies;
    this.refreshView = refreshView;
    this.rlBuddiesFound = rlBuddiesFound;
    this.rlyAddFriend = rlyAddFriend;
    this.rlyCompareFriend = rlyCompareFriend;
    this.txtCompareFriend = txtCompareFriend;
    this.txtDateTitle = txtDateTitle;
    this.txtFriendAdd = txtFriendAdd;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and false: nothing is
    // attached and no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, the root is added on
    // the next lines, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so the reported id is the earliest missing one in this
    // order, even when later ids are also absent.
    missingId: {
      id = R.id.btnViewAllBuddies;
      Button btnViewAllBuddies = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllBuddies == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The empty-state child is looked up as a plain View because its own binding class, not this
      // one, resolves the widgets inside it.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // This runs only after the null check above; any exception the nested bind throws propagates
      // out of this method, and the lookups after it never run.
      FriendEmptyViewBinding binding_emptyView = FriendEmptyViewBinding.bind(emptyView);

      id = R.id.llViewAllBuddies;
      LinearLayout llViewAllBuddies = ViewBindings.findChildViewById(rootView, id);
      if (llViewAllBuddies == null) {
        break missingId;
      }

      id = R.id.llcompareFriends;
      LinearLayout llcompareFriends = ViewBindings.findChildViewById(rootView, id);
      if (llcompareFriends == null) {
        break missingId;
      }

      id = R.id.rcvBuddies;
      RecyclerView rcvBuddies = ViewBindings.findChildViewById(rootView, id);
      if (rcvBuddies == null) {
        break missingId;
      }

      // This is the root itself rather than a looked-up child, so it needs no null check; a root
      // of another type throws a ClassCastException at this point.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.rlBuddiesFound;
      LinearLayout rlBuddiesFound = ViewBindings.findChildViewById(rootView, id);
      if (rlBuddiesFound == null) {
        break missingId;
      }

      id = R.id.rlyAddFriend;
      RelativeLayout rlyAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlyAddFriend == null) {
        break missingId;
      }

      id = R.id.rlyCompareFriend;
      RelativeLayout rlyCompareFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlyCompareFriend == null) {
        break missingId;
      }

      id = R.id.txtCompareFriend;
      CustomTextView txtCompareFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtCompareFriend == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtFriendAdd;
      CustomTextView txtFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendAdd == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and refreshView refer to the same
      // SwipeRefreshLayout.
      return new LayoutViewFriendsBinding((SwipeRefreshLayout) rootView, btnViewAllBuddies,
          edtSearch, binding_emptyView, llViewAllBuddies, llcompareFriends, rcvBuddies, refreshView,
          rlBuddiesFound, rlyAddFriend, rlyCompareFriend, txtCompareFriend, txtDateTitle,
          txtFriendAdd, txtNotFound);
    }
    // id still holds the id of the lookup that failed, and it is converted to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
