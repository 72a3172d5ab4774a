/*
 * Binds the views of one inflated layout with a RelativeLayout root to typed, non-null fields.
 * Both inflate methods end in bind, which looks up eight child views by id in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first id that was not found. Two of the fields are floating action button types from
 * an imported library; they are only held here, not configured.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.TierView;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public final class LayoutAllChallengesScreenBinding implements ViewBinding {
  /**
   * The layout's top view, stored after bind casts it to RelativeLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RapidFloatingActionButton activityMainRfab;

  @NonNull
  public final RapidFloatingActionLayout activityMainRfal;

  @NonNull
  public final ImageButton imgChallengeClose;

  @NonNull
  public final RecyclerView listChallenge;

  @NonNull
  public final LinearLayout llChallengeMessage;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TierView tierView;

  @NonNull
  public final CustomTextView txtMsg;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked for null.
   */
  private LayoutAllChallengesScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RapidFloatingActionButton activityMainRfab,
      @NonNull RapidFloatingActionLayout activityMainRfal,
      @NonNull ImageButton imgChallengeClose, @NonNull RecyclerView listChallenge,
      @NonNull LinearLayout llChallengeMessage, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TierView tierView, @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.activityMainRfab = activityMainRfab;
    this.activityMainRfal = activityMainRfal;
    this.imgChallengeClose = imgChallengeClose;
    this.listChallenge = listChallenge;
    this.llChallengeMessage = llChallengeMessage;
    this.refreshView = refreshView;
    this.tierView = tierView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllChallengesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllChallengesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout itself. The parent, if any, only
    // supplies layout params until the manual addView below.
    View root = inflater.inflate(R.layout.layout_all_challenges_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails. If a later lookup in
    // bind fails, root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllChallengesScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids written with underscores fill camel-case fields, so R.id.activity_main_rfab fills
      // activityMainRfab. Because id is set before each lookup, a break leaves it naming the first
      // missing view in this order.
      id = R.id.activity_main_rfab;
      RapidFloatingActionButton activityMainRfab = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRfab == null) {
        break missingId;
      }

      id = R.id.activity_main_rfal;
      RapidFloatingActionLayout activityMainRfal = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRfal == null) {
        break missingId;
      }

      id = R.id.imgChallengeClose;
      ImageButton imgChallengeClose = ViewBindings.findChildViewById(rootView, id);
      if (imgChallengeClose == null) {
        break missingId;
      }

      id = R.id.listChallenge;
      RecyclerView listChallenge = ViewBindings.findChildViewById(rootView, id);
      if (listChallenge == null) {
        break missingId;
      }

      id = R.id.llChallengeMessage;
      LinearLayout llChallengeMessage = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeMessage == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tierView;
      TierView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // top view is not a RelativeLayout.
      return new LayoutAllChallengesScreenBinding((RelativeLayout) rootView, activityMainRfab,
          activityMainRfal, imgChallengeClose, listChallenge, llChallengeMessage, refreshView,
          tierView, txtMsg);
    }
    // getResourceName turns the id left by the failed step into its package:type/entry name, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
