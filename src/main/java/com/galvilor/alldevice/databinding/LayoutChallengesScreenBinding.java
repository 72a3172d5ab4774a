/*
 * Gives typed access to the views of the challenges screen layout, which has a RelativeLayout at
 * its root and includes widgets from the rapidfloatingactionbutton library. Both inflate overloads
 * funnel into bind, which finds the fourteen required child views in a fixed order, stops at the
 * first one absent and reports it by resource name. A binding can leave bind only once every
 * lookup has returned a non-null view, because the private constructor is reached after the last
 * check passes.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public final class LayoutChallengesScreenBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the RelativeLayout that bind casts the
   * passed view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.activity_main_rfab; the field names here follow the ids with underscores
   * removed and camel case applied.
   */
  @NonNull
  public final RapidFloatingActionButton activityMainRfab;

  @NonNull
  public final RapidFloatingActionLayout activityMainRfal;

  @NonNull
  public final CustomButton btnCompareTeams;

  @NonNull
  public final FrameLayout flCompareTeams;

  @NonNull
  public final FrameLayout flMainChallenges;

  @NonNull
  public final ImageButton imgChallengeClose;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout llChallengeMessage;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final CustomTextView txtMsg;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtTitle1;

  /**
   * Called only from bind after each lookup has returned a non-null view; it just stores the
   * references.
   */
  private LayoutChallengesScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RapidFloatingActionButton activityMainRfab,
      @NonNull RapidFloatingActionLayout activityMainRfal, @NonNull CustomButton btnCompareTeams,
      @NonNull FrameLayout flCompareTeams, @NonNull FrameLayout flMainChallenges,
      @NonNull ImageButton imgChallengeClose, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull LinearLayout llChallengeMessage,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RelativeLayout rlNavigation,
      @NonNull CustomTextView txtMsg, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView txtTitle1) {
    this.rootView = rootView;
    this.activityMainRfab = activityMainRfab;
    this.activityMainRfal = activityMainRfal;
    this.btnCompareTeams = btnCompareTeams;
    this.flCompareTeams = flCompareTeams;
    this.flMainChallenges = flMainChallenges;
    this.imgChallengeClose = imgChallengeClose;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.llChallengeMessage = llChallengeMessage;
    this.refreshView = refreshView;
    this.rlNavigation = rlNavigation;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
  }

  /**
   * Returns the view handed to bind, not a copy, so every field of this binding sits inside this
   * tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root's layout parameters are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static LayoutChallengesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the view by hand;
   * this way bind receives the layout's own root rather than parent, which inflate would return if
   * it attached.
   */
  @NonNull
  public static LayoutChallengesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_challenges_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengesScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup follows the same pattern of setting id, finding, and breaking on null; a layout
    // lacking only txtTitle1 passes thirteen checks and fails on the last, so the message names
    // txtTitle1.
    missingId: {
      id = R.id.activity_main_rfab;
      // The declared type drives the generic lookup; if the view with this id is of another class,
      // the assignment fails with a ClassCastException rather than yielding null.
      RapidFloatingActionButton activityMainRfab = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRfab == null) {
        break missingId;
      }

      id = R.id.activity_main_rfal;
      RapidFloatingActionLayout activityMainRfal = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRfal == null) {
        break missingId;
      }

      id = R.id.btnCompareTeams;
      CustomButton btnCompareTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareTeams == null) {
        break missingId;
      }

      id = R.id.flCompareTeams;
      FrameLayout flCompareTeams = ViewBindings.findChildViewById(rootView, id);
      if (flCompareTeams == null) {
        break missingId;
      }

      id = R.id.flMainChallenges;
      FrameLayout flMainChallenges = ViewBindings.findChildViewById(rootView, id);
      if (flMainChallenges == null) {
        break missingId;
      }

      id = R.id.imgChallengeClose;
      ImageButton imgChallengeClose = ViewBindings.findChildViewById(rootView, id);
      if (imgChallengeClose == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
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

      id = R.id.rlNavigation;
      RelativeLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      CustomTextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the rootView field type.
      return new LayoutChallengesScreenBinding((RelativeLayout) rootView, activityMainRfab,
          activityMainRfal, btnCompareTeams, flCompareTeams, flMainChallenges, imgChallengeClose,
          imgLeft, imgRight, llChallengeMessage, refreshView, rlNavigation, txtMsg, txtTitle,
          txtTitle1);
    }
    // Reached only through a break, so id is the first absent view's id; getResourceName yields
    // its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
