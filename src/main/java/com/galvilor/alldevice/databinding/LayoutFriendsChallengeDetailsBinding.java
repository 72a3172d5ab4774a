/*
 * Binds the friends challenge details layout: four buttons, four images, three linear layouts, one
 * relative layout and five text views under a LinearLayout root. inflate builds the layout from
 * resources and calls bind. bind searches for all seventeen children by id in a fixed order and
 * raises an error naming the first one it cannot find. The resulting binding holds final
 * references only, so it stays fixed to the view tree it was built from.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;

/**
 * Created only through bind. The root view passed there must be a LinearLayout, or the cast before
 * construction fails.
 */
public final class LayoutFriendsChallengeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAccept;

  @NonNull
  public final CustomButton btnDecline;

  @NonNull
  public final CustomButton btnInviteClubs;

  @NonNull
  public final CustomButton btnInviteFriends;

  @NonNull
  public final ImageView imgBlackLayer;

  @NonNull
  public final ImageView imgChallenge;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLineView;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llDays;

  /**
   * Typed as RelativeLayout even though its neighbours are LinearLayouts, so bind expects a
   * RelativeLayout under this id, and callers get that type.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtSteps;

  /**
   * Takes the root and all seventeen children positionally. The argument order must match the
   * field order used in bind's constructor call, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private LayoutFriendsChallengeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAccept, @NonNull CustomButton btnDecline,
      @NonNull CustomButton btnInviteClubs, @NonNull CustomButton btnInviteFriends,
      @NonNull ImageView imgBlackLayer, @NonNull ImageView imgChallenge, @NonNull ImageView imgClose,
      @NonNull ImageView imgLineView, @NonNull LinearLayout llAction, @NonNull LinearLayout llDays,
      @NonNull RelativeLayout llMain, @NonNull LinearLayout llSteps, @NonNull TextView txtDays,
      @NonNull TextView txtDesc, @NonNull TextView txtName, @NonNull TextView txtRules,
      @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.btnInviteClubs = btnInviteClubs;
    this.btnInviteFriends = btnInviteFriends;
    this.imgBlackLayer = imgBlackLayer;
    this.imgChallenge = imgChallenge;
    this.imgClose = imgClose;
    this.imgLineView = imgLineView;
    this.llAction = llAction;
    this.llDays = llDays;
    this.llMain = llMain;
    this.llSteps = llSteps;
    this.txtDays = txtDays;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.txtRules = txtRules;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendsChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no parent, leaving it detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendsChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater create layout params for the root
    // from that parent. Adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.layout_friends_challenge_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so attachment needs a real
      // container.
      parent.addView(root);
    }
    // Binding happens after any attach. A failed lookup therefore throws while the root may
    // already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFriendsChallengeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields: buttons, then images, layouts and texts. If imgClose
    // is absent, the six lookups before it have already succeeded, the break leaves id set to
    // imgClose, and none of the ten after it is attempted.
    missingId: {
      id = R.id.btnAccept;
      CustomButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      CustomButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btnInviteClubs;
      CustomButton btnInviteClubs = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteClubs == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      CustomButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.imgBlackLayer;
      ImageView imgBlackLayer = ViewBindings.findChildViewById(rootView, id);
      if (imgBlackLayer == null) {
        break missingId;
      }

      id = R.id.imgChallenge;
      ImageView imgChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLineView;
      ImageView imgLineView = ViewBindings.findChildViewById(rootView, id);
      if (imgLineView == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llDays;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.llMain;
      RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llSteps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned views. The root is cast here, not
      // searched for, so a root of a different type fails at this line.
      return new LayoutFriendsChallengeDetailsBinding((LinearLayout) rootView, btnAccept,
          btnDecline, btnInviteClubs, btnInviteFriends, imgBlackLayer, imgChallenge, imgClose,
          imgLineView, llAction, llDays, llMain, llSteps, txtDays, txtDesc, txtName, txtRules,
          txtSteps);
    }
    // Since control arrives here only through a break, id names the earliest missing child in
    // lookup order. getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also passes through both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
