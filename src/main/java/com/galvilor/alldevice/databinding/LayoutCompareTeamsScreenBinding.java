/*
 * Binds the layout_compare_teams_screen view tree under a SwipeRefreshLayout root and keeps typed
 * references to a search field and its clear button, the teams ListView, two spinners, a TierView
 * and two CustomTextViews. Both inflate overloads end in bind. bind looks up eight children in
 * field order and throws at the first one missing. The root is exposed both through getRoot and as
 * refreshView.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class LayoutCompareTeamsScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ListView listTeams;

  /**
   * The same instance as rootView, because the root of this layout carries this ID.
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
  public final CustomTextView txtNotFound;

  private LayoutCompareTeamsScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ListView listTeams, @NonNull SwipeRefreshLayout refreshView,
      @NonNull NewSpinner spinnerRange, @NonNull Spinner spinnerStatsType,
      @NonNull TierView tierView, @NonNull CustomTextView txtDateTitle,
      @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.listTeams = listTeams;
    this.refreshView = refreshView;
    this.spinnerRange = spinnerRange;
    this.spinnerStatsType = spinnerStatsType;
    this.tierView = tierView;
    this.txtDateTitle = txtDateTitle;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareTeamsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareTeamsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the root's layout params without
    // adding it; the addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_compare_teams_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareTeamsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup so that a break carries the failing ID to the error
    // path; a failed check skips every later lookup.
    missingId: {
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

      id = R.id.listTeams;
      ListView listTeams = ViewBindings.findChildViewById(rootView, id);
      if (listTeams == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below the root, so
      // it is cast directly; this step never breaks out.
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

      // TierView is looked up like any other child; the typed assignment fails if the view with
      // this ID is of another class.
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

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and refreshView hold one
      // object.
      return new LayoutCompareTeamsScreenBinding((SwipeRefreshLayout) rootView, edtSearch,
          imgBtnClear, listTeams, refreshView, spinnerRange, spinnerStatsType, tierView,
          txtDateTitle, txtNotFound);
    }
    // Example: if edtSearch, imgBtnClear and listTeams exist but tierView does not, id ends at
    // R.id.tierView and the exception message names it, even if txtDateTitle and txtNotFound are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
