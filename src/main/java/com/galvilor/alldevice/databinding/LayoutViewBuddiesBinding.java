/*
 * Binds the buddies-list screen, whose root is a SwipeRefreshLayout. The fields cover an add
 * button, two plain Buttons, a logo ImageView, two LinearLayout groups, a RecyclerView, found and
 * not-found containers, and two text views. The refreshView field is the root itself, cast rather
 * than looked up, so it always equals getRoot(). inflate() hands the new root to bind(), which
 * checks the eleven looked-up children in order and throws on the first one that is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutViewBuddiesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomButton btnAddNewBuddies;

  @NonNull
  public final Button btnCompareFriends;

  @NonNull
  public final Button btnViewAllBuddies;

  @NonNull
  public final ImageView imgBuddyLogo;

  @NonNull
  public final LinearLayout llViewAllBuddies;

  @NonNull
  public final LinearLayout llcompareFriends;

  @NonNull
  public final RecyclerView rcvBuddies;

  /**
   * This is the same object as rootView, because bind() fills it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final LinearLayout rlBuddiesFound;

  @NonNull
  public final RelativeLayout rlNoBuddiesFound;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtNoBuddy;

  /**
   * This is reached only from bind(), after every looked-up child has passed its null check, so
   * none of these arguments can be null.
   */
  private LayoutViewBuddiesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomButton btnAddNewBuddies, @NonNull Button btnCompareFriends,
      @NonNull Button btnViewAllBuddies, @NonNull ImageView imgBuddyLogo,
      @NonNull LinearLayout llViewAllBuddies, @NonNull LinearLayout llcompareFriends,
      @NonNull RecyclerView rcvBuddies, @NonNull SwipeRefreshLayout refreshView,
      @NonNull LinearLayout rlBuddiesFound, @NonNull RelativeLayout rlNoBuddiesFound,
      @NonNull CustomTextView txtDateTitle, @NonNull CustomTextView txtNoBuddy) {
    this.rootView = rootView;
    this.btnAddNewBuddies = btnAddNewBuddies;
    this.btnCompareFriends = btnCompareFriends;
    this.btnViewAllBuddies = btnViewAllBuddies;
    this.imgBuddyLogo = imgBuddyLogo;
    this.llViewAllBuddies = llViewAllBuddies;
    this.llcompareFriends = llcompareFriends;
    this.rcvBuddies = rcvBuddies;
    this.refreshView = refreshView;
    this.rlBuddiesFound = rlBuddiesFound;
    this.rlNoBuddiesFound = rlNoBuddiesFound;
    this.txtDateTitle = txtDateTitle;
    this.txtNoBuddy = txtNoBuddy;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBuddiesBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives the root no parent layout parameters and leaves it unattached; the caller must
    // add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBuddiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attachToParent is true, then attaches by hand on the next lines;
    // a null parent with true therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_view_buddies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBuddiesBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported. If rcvBuddies and txtNoBuddy are both
    // missing, only rcvBuddies appears in the message.
    missingId: {
      id = R.id.btnAddNewBuddies;
      // findChildViewById returns the found view as the declared type, so a child with the right
      // id but an incompatible class fails with a ClassCastException here rather than reaching the
      // missing-id path.
      CustomButton btnAddNewBuddies = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewBuddies == null) {
        break missingId;
      }

      id = R.id.btnCompareFriends;
      Button btnCompareFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareFriends == null) {
        break missingId;
      }

      id = R.id.btnViewAllBuddies;
      Button btnViewAllBuddies = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllBuddies == null) {
        break missingId;
      }

      id = R.id.imgBuddyLogo;
      ImageView imgBuddyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBuddyLogo == null) {
        break missingId;
      }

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

      // This needs no null check because it is the root itself; a root of any other type throws a
      // ClassCastException here, before rlBuddiesFound and the later ids are looked up.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.rlBuddiesFound;
      LinearLayout rlBuddiesFound = ViewBindings.findChildViewById(rootView, id);
      if (rlBuddiesFound == null) {
        break missingId;
      }

      id = R.id.rlNoBuddiesFound;
      RelativeLayout rlNoBuddiesFound = ViewBindings.findChildViewById(rootView, id);
      if (rlNoBuddiesFound == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtNoBuddy;
      CustomTextView txtNoBuddy = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBuddy == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and refreshView hold
      // one and the same instance.
      return new LayoutViewBuddiesBinding((SwipeRefreshLayout) rootView, btnAddNewBuddies,
          btnCompareFriends, btnViewAllBuddies, imgBuddyLogo, llViewAllBuddies, llcompareFriends,
          rcvBuddies, refreshView, rlBuddiesFound, rlNoBuddiesFound, txtDateTitle, txtNoBuddy);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
