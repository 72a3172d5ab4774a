/*
 * Wraps the challenge-walkers screen layout and holds typed references to its views, so callers
 * use fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing view tree to bind, and both paths end in bind. bind
 * resolves every required view before the private constructor stores them. A missing view makes
 * bind throw before any binding object exists, so a returned binding has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutChallengeWalkersScreenBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnFindMyRanking;

  @NonNull
  public final CustomButton btnTeamAction;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llTeamAction;

  /**
   * Not a View but a nested binding built over the included row, so that row's own child views are
   * reached through this object.
   */
  @NonNull
  public final RowChallengeWalkersChildItemBinding llYou;

  @NonNull
  public final LinearLayout llfindButton;

  @NonNull
  public final ImageView loggedUserIndicator1;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Private, so instances come from bind, which has already checked every argument for null.
   */
  private LayoutChallengeWalkersScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnFindMyRanking, @NonNull CustomButton btnTeamAction,
      @NonNull ListView listTopWalkers, @NonNull LinearLayout llTeamAction,
      @NonNull RowChallengeWalkersChildItemBinding llYou, @NonNull LinearLayout llfindButton,
      @NonNull ImageView loggedUserIndicator1, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.btnFindMyRanking = btnFindMyRanking;
    this.btnTeamAction = btnTeamAction;
    this.listTopWalkers = listTopWalkers;
    this.llTeamAction = llTeamAction;
    this.llYou = llYou;
    this.llfindButton = llfindButton;
    this.loggedUserIndicator1 = loggedUserIndicator1;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeWalkersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself here; parent only supplies layout parameters, and the view
   * is added to parent afterwards when attachToParent is true, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static LayoutChallengeWalkersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_challenge_walkers_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeWalkersScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still naming it; for example, if
    // btnFindMyRanking is found but btnTeamAction is not, id is R.id.btnTeamAction at the break
    // and the views after it are never looked up.
    missingId: {
      id = R.id.btnFindMyRanking;
      CustomButton btnFindMyRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnFindMyRanking == null) {
        break missingId;
      }

      id = R.id.btnTeamAction;
      CustomButton btnTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamAction == null) {
        break missingId;
      }

      id = R.id.listTopWalkers;
      ListView listTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (listTopWalkers == null) {
        break missingId;
      }

      id = R.id.llTeamAction;
      LinearLayout llTeamAction = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAction == null) {
        break missingId;
      }

      id = R.id.llYou;
      // Looked up as a plain View because the nested binding's bind below takes the included
      // layout's root, and that call can throw its own missing-view error.
      View llYou = ViewBindings.findChildViewById(rootView, id);
      if (llYou == null) {
        break missingId;
      }
      RowChallengeWalkersChildItemBinding binding_llYou = RowChallengeWalkersChildItemBinding.bind(llYou);

      id = R.id.llfindButton;
      LinearLayout llfindButton = ViewBindings.findChildViewById(rootView, id);
      if (llfindButton == null) {
        break missingId;
      }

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

      return new LayoutChallengeWalkersScreenBinding((LinearLayout) rootView, btnFindMyRanking,
          btnTeamAction, listTopWalkers, llTeamAction, binding_llYou, llfindButton,
          loggedUserIndicator1, refreshView);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
