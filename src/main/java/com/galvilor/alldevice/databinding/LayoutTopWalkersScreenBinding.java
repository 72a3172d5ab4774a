/*
 * Binds the top walkers screen layout, whose root is a SwipeRefreshLayout, to typed final fields.
 * inflate creates the layout and hands its root to bind, or a caller passes an existing root to
 * bind directly. bind resolves thirteen children by id in a fixed order, wraps the included llYou
 * row in a row binding, and takes refreshView from the root itself. Any lookup that fails throws
 * with the name of that id, so no instance ever has a null field.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;
import com.galvilor.alldevice.views.TierView;

/**
 * The constructor is private, so bind is the only way to build an instance, and every field comes
 * from one root.
 */
public final class LayoutTopWalkersScreenBinding implements ViewBinding {
  /**
   * This is the same object as refreshView, because bind passes the root for both arguments.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final AutoCompleteTextView edtTeam;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final ListView listTopWalkers;

  @NonNull
  public final LinearLayout llTeamName;

  /**
   * Holds the row binding made from the included view, not the view itself, so the row's children
   * are reached through it.
   */
  @NonNull
  public final RowTopWalkersChildItemBinding llYou;

  @NonNull
  public final ImageView loggedUserIndicator1;

  /**
   * This is the root view, not a child, which is why bind never looks it up by id.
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
   * Only assigns fields and does no checking; bind guarantees that none of the arguments is null.
   */
  private LayoutTopWalkersScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull AutoCompleteTextView edtTeam,
      @NonNull ImageButton imgBtnClear, @NonNull ImageButton imgbtnRight,
      @NonNull ListView listTopWalkers, @NonNull LinearLayout llTeamName,
      @NonNull RowTopWalkersChildItemBinding llYou, @NonNull ImageView loggedUserIndicator1,
      @NonNull SwipeRefreshLayout refreshView, @NonNull NewSpinner spinnerRange,
      @NonNull Spinner spinnerStatsType, @NonNull TierView tierView,
      @NonNull CustomTextView txtDateTitle, @NonNull CustomTextView txtDefaultTeamName) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.edtTeam = edtTeam;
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
   * With a null parent and no attach, the root has no layout params from a container until a
   * caller adds it somewhere.
   */
  @NonNull
  public static LayoutTopWalkersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopWalkersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the step below; the parent, if any, only provides layout
    // params for the root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_top_walkers_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so a layout missing a required child is already attached when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first one to fail decides which id the exception
   * names.
   */
  @NonNull
  public static LayoutTopWalkersScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtSearch;
      // findChildViewById returns null when no descendant has this id, and the break relies on
      // that.
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.edtTeam;
      AutoCompleteTextView edtTeam = ViewBindings.findChildViewById(rootView, id);
      if (edtTeam == null) {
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
      // The row binding is made as soon as the row is found, before the later views are checked,
      // so it is thrown away if any of those is missing.
      RowTopWalkersChildItemBinding binding_llYou = RowTopWalkersChildItemBinding.bind(llYou);

      id = R.id.loggedUserIndicator1;
      ImageView loggedUserIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator1 == null) {
        break missingId;
      }

      // The root is the refresh view, so it is cast rather than searched for, and id keeps its
      // previous value. A root that is not a SwipeRefreshLayout throws ClassCastException here,
      // before the spinners are checked.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      // NewSpinner is the range picker, while spinnerStatsType below is a plain Spinner, so the
      // two are typed differently.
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

      return new LayoutTopWalkersScreenBinding((SwipeRefreshLayout) rootView, edtSearch, edtTeam,
          imgBtnClear, imgbtnRight, listTopWalkers, llTeamName, binding_llYou, loggedUserIndicator1,
          refreshView, spinnerRange, spinnerStatsType, tierView, txtDateTitle, txtDefaultTeamName);
    }
    // id names the first failed lookup. For example, if every view up to tierView was found but
    // tierView was not, it is R.id.tierView. getResourceName gives the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so the failure surfaces at bind time and not later through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
