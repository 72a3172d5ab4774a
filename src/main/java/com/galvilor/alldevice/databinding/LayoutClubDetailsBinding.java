/*
 * Maps the layout_club_details view tree, whose root is a SwipeRefreshLayout, onto typed fields
 * for the club header, action buttons and labels, search bar and top-walkers list. The inflate
 * overloads create the tree and call bind. bind looks up twenty-one children by id in a fixed
 * order, wraps the llYou row in its own RowTopWalkersChildItemBinding and uses the root itself for
 * refreshView. A missing child ends the lookups and raises an exception naming it, so a returned
 * binding has every field set.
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
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomScrollView;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutClubDetailsBinding implements ViewBinding {
  /**
   * Same object as refreshView; getRoot returns it typed as SwipeRefreshLayout, so callers get the
   * refresh API without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomButton btnChat;

  @NonNull
  public final CustomButton btnInvite;

  @NonNull
  public final CustomButton btnManage;

  /**
   * Held and looked up as a CustomTextView, not as a CustomButton like the other btn fields, so
   * only text-view methods are available on it.
   */
  @NonNull
  public final CustomTextView btnTeamAction;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final CircularImageView imgClub;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final LinearLayout llTeamAction;

  /**
   * Holds a binding rather than a view. bind finds the view with id llYou and passes it to
   * RowTopWalkersChildItemBinding.bind, so the row's inner views are reached through this object.
   */
  @NonNull
  public final RowTopWalkersChildItemBinding llYou;

  @NonNull
  public final ImageView loggedUserIndicator1;

  @NonNull
  public final CustomScrollView mainScroll;

  /**
   * The root view itself rather than a looked-up child, so setting its refresh state acts on the
   * whole screen's root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final CustomTextView txtClubDesc;

  @NonNull
  public final CustomTextView txtClubName;

  @NonNull
  public final CustomTextView txtLeaders;

  @NonNull
  public final CustomTextView txtNoUse;

  @NonNull
  public final CustomTextView txtPrivacy;

  /**
   * Private, so bind is the only way to create an instance, and every argument comes from a lookup
   * that returned non-null.
   */
  private LayoutClubDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomButton btnChat, @NonNull CustomButton btnInvite,
      @NonNull CustomButton btnManage, @NonNull CustomTextView btnTeamAction,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull CircularImageView imgClub, @NonNull ListView listTopWalkers,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llInvite, @NonNull LinearLayout llManage,
      @NonNull LinearLayout llTeamAction, @NonNull RowTopWalkersChildItemBinding llYou,
      @NonNull ImageView loggedUserIndicator1, @NonNull CustomScrollView mainScroll,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RelativeLayout rlSearch,
      @NonNull CustomTextView txtClubDesc, @NonNull CustomTextView txtClubName,
      @NonNull CustomTextView txtLeaders, @NonNull CustomTextView txtNoUse,
      @NonNull CustomTextView txtPrivacy) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnInvite = btnInvite;
    this.btnManage = btnManage;
    this.btnTeamAction = btnTeamAction;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.imgClub = imgClub;
    this.listTopWalkers = listTopWalkers;
    this.llChat = llChat;
    this.llInvite = llInvite;
    this.llManage = llManage;
    this.llTeamAction = llTeamAction;
    this.llYou = llYou;
    this.loggedUserIndicator1 = loggedUserIndicator1;
    this.mainScroll = mainScroll;
    this.refreshView = refreshView;
    this.rlSearch = rlSearch;
    this.txtClubDesc = txtClubDesc;
    this.txtClubName = txtClubName;
    this.txtLeaders = txtLeaders;
    this.txtNoUse = txtNoUse;
    this.txtPrivacy = txtPrivacy;
  }

  /**
   * The override narrows the return type to SwipeRefreshLayout, which matches the root cast done
   * in bind.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params from the XML are not resolved against any
    // container and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by hand below, but the parent is still passed so
    // the inflater can derive layout params for the root.
    View root = inflater.inflate(R.layout.layout_club_details, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so the caller never gets null fields.
    return bind(root);
  }

  @NonNull
  public static LayoutClubDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups follow field order, so when several children are missing only the earliest is
    // reported; with btnChat and txtPrivacy both gone, btnChat is named.
    missingId: {
      id = R.id.btnChat;
      CustomButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      CustomButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnManage;
      CustomButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnTeamAction;
      CustomTextView btnTeamAction = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imgClub;
      CircularImageView imgClub = ViewBindings.findChildViewById(rootView, id);
      if (imgClub == null) {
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

      id = R.id.llInvite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llManage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.llTeamAction;
      LinearLayout llTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAction == null) {
        break missingId;
      }

      id = R.id.llYou;
      // Looked up as a plain View, because its typed access is supplied by the nested binding
      // instead.
      View llYou = ViewBindings.findChildViewById(rootView, id);
      if (llYou == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives the found row view.
      RowTopWalkersChildItemBinding binding_llYou = RowTopWalkersChildItemBinding.bind(llYou);

      // id moves on only after the row has been bound, so a missing llYou is reported under its
      // own id.
      id = R.id.loggedUserIndicator1;
      ImageView loggedUserIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator1 == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      CustomScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      // The root is the refresh layout, so it is cast rather than searched for. A root of another
      // type throws a ClassCastException here, after the first fifteen lookups have passed.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.txtClubDesc;
      CustomTextView txtClubDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtClubDesc == null) {
        break missingId;
      }

      id = R.id.txtClubName;
      CustomTextView txtClubName = ViewBindings.findChildViewById(rootView, id);
      if (txtClubName == null) {
        break missingId;
      }

      id = R.id.txtLeaders;
      CustomTextView txtLeaders = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaders == null) {
        break missingId;
      }

      id = R.id.txtNoUse;
      CustomTextView txtNoUse = ViewBindings.findChildViewById(rootView, id);
      if (txtNoUse == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      CustomTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root is passed twice, as rootView
      // and as refreshView, and the llYou row is passed as its binding rather than as a view.
      return new LayoutClubDetailsBinding((SwipeRefreshLayout) rootView, btnChat, btnInvite,
          btnManage, btnTeamAction, edtSearch, imgBtnClear, imgClub, listTopWalkers, llChat,
          llInvite, llManage, llTeamAction, binding_llYou, loggedUserIndicator1, mainScroll,
          refreshView, rlSearch, txtClubDesc, txtClubName, txtLeaders, txtNoUse, txtPrivacy);
    }
    // The message names the first absent view in full, such as
    // "com.galvilor.alldevice:id/llYou" when the included row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to survive a mismatched layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
