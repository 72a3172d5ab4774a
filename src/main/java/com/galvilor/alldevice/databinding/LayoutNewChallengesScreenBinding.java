/*
 * Gives typed access to the nine child views of the layout_new_challenges_screen layout, whose
 * root is a ConstraintLayout. inflate creates the layout and hands its root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind finds each child by id in turn and
 * creates the binding only if all nine exist; otherwise it throws a NullPointerException naming
 * the first missing id. The children include two RecyclerViews, a SwipeRefreshLayout, and a
 * floating action layout and button from the RapidFloatingActionButton library.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public final class LayoutNewChallengesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidFloatingActionLayout activityMainRfal;

  @NonNull
  public final RapidFloatingActionButton floatingMenuIcon;

  @NonNull
  public final ImageButton imgChallengeClose;

  @NonNull
  public final LinearLayout llChallengeMessage;

  @NonNull
  public final RecyclerView rcvChallenges;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlyTier;

  @NonNull
  public final CustomTextView txtMsg;

  /**
   * Private; only bind creates instances, and only once every lookup has returned a view.
   */
  private LayoutNewChallengesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidFloatingActionLayout activityMainRfal,
      @NonNull RapidFloatingActionButton floatingMenuIcon, @NonNull ImageButton imgChallengeClose,
      @NonNull LinearLayout llChallengeMessage, @NonNull RecyclerView rcvChallenges,
      @NonNull RecyclerView rcvFilter, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RelativeLayout rlyTier, @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.activityMainRfal = activityMainRfal;
    this.floatingMenuIcon = floatingMenuIcon;
    this.imgChallengeClose = imgChallengeClose;
    this.llChallengeMessage = llChallengeMessage;
    this.rcvChallenges = rcvChallenges;
    this.rcvFilter = rcvFilter;
    this.refreshView = refreshView;
    this.rlyTier = rlyTier;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false, so the
   * root gets no layout params from a parent.
   */
  @NonNull
  public static LayoutNewChallengesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewChallengesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_new_challenges_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewChallengesScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this block skips the return and drops to the throw, with id left at the
    // lookup that failed.
    missingId: {
      // The layout id is activity_main_rfal while the field is activityMainRfal, so a text search
      // for one name does not find the other.
      id = R.id.activity_main_rfal;
      RapidFloatingActionLayout activityMainRfal = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRfal == null) {
        break missingId;
      }

      id = R.id.floatingMenuIcon;
      RapidFloatingActionButton floatingMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuIcon == null) {
        break missingId;
      }

      id = R.id.imgChallengeClose;
      ImageButton imgChallengeClose = ViewBindings.findChildViewById(rootView, id);
      if (imgChallengeClose == null) {
        break missingId;
      }

      id = R.id.llChallengeMessage;
      LinearLayout llChallengeMessage = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeMessage == null) {
        break missingId;
      }

      id = R.id.rcvChallenges;
      RecyclerView rcvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rcvChallenges == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rlyTier;
      RelativeLayout rlyTier = ViewBindings.findChildViewById(rootView, id);
      if (rlyTier == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type throws a
      // ClassCastException, and only after all nine lookups have passed.
      return new LayoutNewChallengesScreenBinding((ConstraintLayout) rootView, activityMainRfal,
          floatingMenuIcon, imgChallengeClose, llChallengeMessage, rcvChallenges, rcvFilter,
          refreshView, rlyTier, txtMsg);
    }
    // getResourceName gives the package, type and entry of the failing id, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
