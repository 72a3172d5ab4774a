/*
 * Binds the new-UI variant of the top walkers screen, rooted at a SwipeRefreshLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind; callers with a ready view
 * call bind themselves. bind checks twelve children by id in a fixed order and wraps the included
 * llYou row in the new-UI row binding. refreshView is the root itself. The first missing id makes
 * bind throw, so an instance exists only when every view is present.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;
import com.galvilor.alldevice.views.TierView;

/**
 * The constructor is private, so every instance comes from bind, with all fields resolved from one
 * root.
 */
public final class LayoutTopWalkersScreenNewUiBinding implements ViewBinding {
  /**
   * The same object as refreshView, since bind passes the root for both arguments.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as AppCompatEditText here, unlike the other walkers screens, where the search field is a
   * CustomEditText.
   */
  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llTeamName;

  /**
   * A binding over the included row rather than the raw View; it uses the new-UI row binding type,
   * not the one the other walkers screens use.
   */
  @NonNull
  public final RowTopWalkersChildItemNewUiMeBinding llYou;

  @NonNull
  public final ImageView loggedUserIndicator1;

  /**
   * The root view itself, so bind does not look it up by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final Spinner spinnerStatsType;

  @NonNull
  public final TierView tierView;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtDefaultTeamName;

  /**
   * Only assigns fields and checks none; bind ensures every argument was found.
   */
  private LayoutTopWalkersScreenNewUiBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ImageButton imgbtnRight, @NonNull ListView listTopWalkers,
      @NonNull LinearLayout llTeamName, @NonNull RowTopWalkersChildItemNewUiMeBinding llYou,
      @NonNull ImageView loggedUserIndicator1, @NonNull SwipeRefreshLayout refreshView,
      @NonNull NewSpinner spinnerRange, @NonNull Spinner spinnerStatsType,
      @NonNull TierView tierView, @NonNull CustomTextView txtDateTitle,
      @NonNull CustomTextView txtDefaultTeamName) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.imgbtnRight = imgbtnRight;
    this.listTopWalkers = listTopWalkers;
    this.llTeamName = llTeamName;
    this.llYou = llYou;
    this.loggedUserIndicator1 = loggedUserIndicator1;
    this.refreshView = refreshView;
    this.spinnerRange = spinnerRange;
    this.spinnerStatsType = spinnerStatsType;
    this.tierView = tierView;
    this.txtDateTitle = txtDateTitle;
    this.txtDefaultTeamName = txtDefaultTeamName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no layout params from a container and stays detached.
   */
  @NonNull
  public static LayoutTopWalkersScreenNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopWalkersScreenNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params. If
    // attachToParent is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_top_walkers_screen_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a failing bind leaves it in the
    // parent.
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first one that fails decides the id named in the
   * exception.
   */
  @NonNull
  public static LayoutTopWalkersScreenNewUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtSearch;
      // findChildViewById returns null when no descendant has the id, which triggers the break.
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.listTopWalkers;
      ListView listTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (listTopWalkers == null) {
        break missingId;
      }

      id = R.id.llTeamName;
      LinearLayout llTeamName = ViewBindings.findChildViewById(rootView, id);
      if (llTeamName == null) {
        break missingId;
      }

      id = R.id.llYou;
      View llYou = ViewBindings.findChildViewById(rootView, id);
      if (llYou == null) {
        break missingId;
      }
      // Built before the views after it are checked, so it is dropped if any of them is missing.
      RowTopWalkersChildItemNewUiMeBinding binding_llYou = RowTopWalkersChildItemNewUiMeBinding.bind(llYou);

      id = R.id.loggedUserIndicator1;
      ImageView loggedUserIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator1 == null) {
        break missingId;
      }

      // A cast, not a lookup, because the root is the refresh view, and id is left unchanged. A
      // root of another type throws ClassCastException here, before spinnerRange is checked.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.spinnerRange;
      NewSpinner spinnerRange = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRange == null) {
        break missingId;
      }

      id = R.id.spinnerStatsType;
      Spinner spinnerStatsType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatsType == null) {
        break missingId;
      }

      id = R.id.tierView;
      TierView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtDefaultTeamName;
      CustomTextView txtDefaultTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultTeamName == null) {
        break missingId;
      }

      return new LayoutTopWalkersScreenNewUiBinding((SwipeRefreshLayout) rootView, edtSearch,
          imgBtnClear, imgbtnRight, listTopWalkers, llTeamName, binding_llYou, loggedUserIndicator1,
          refreshView, spinnerRange, spinnerStatsType, tierView, txtDateTitle, txtDefaultTeamName);
    }
    // id holds the failed lookup. For example, if only txtDefaultTeamName is missing, it is
    // R.id.txtDefaultTeamName, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers learn about a broken layout at bind time instead of
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
