/*
 * Binds the layout_new_ui_compare_teams_screen layout, whose root is itself a SwipeRefreshLayout,
 * to typed fields. inflate creates the layout and passes the root to bind. bind finds the search
 * field, the clear button, the list, two NewSpinner views, the TierView and two CustomTextViews by
 * id, and throws a NullPointerException naming the first one that is missing. The refreshView
 * entry is not searched for: it is the root, so refreshView and getRoot return the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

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

public final class LayoutNewUiCompareTeamsScreenBinding implements ViewBinding {
  /**
   * Set from the same view as refreshView, so the two fields refer to one object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final ListView listTeams;

  /**
   * Same object as getRoot(), so anything configured through this field is configured on the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final NewSpinner spinnerStatsType;

  @NonNull
  public final TierView tierView;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtNotFound;

  /**
   * Private; only bind creates instances, once every lookup has returned a view.
   */
  private LayoutNewUiCompareTeamsScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ListView listTeams, @NonNull SwipeRefreshLayout refreshView,
      @NonNull NewSpinner spinnerRange, @NonNull NewSpinner spinnerStatsType,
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
  public static LayoutNewUiCompareTeamsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUiCompareTeamsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; when attachToParent is true, the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_ui_compare_teams_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUiCompareTeamsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the lookup that failed and skips to the throw below.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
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

      // No id lookup and no null check, because the root itself is the SwipeRefreshLayout; this
      // step can fail only through the cast, which throws a ClassCastException before the spinner
      // lookups run if the root is of another type.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.spinnerRange;
      NewSpinner spinnerRange = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRange == null) {
        break missingId;
      }

      id = R.id.spinnerStatsType;
      NewSpinner spinnerStatsType = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // The root was already cast above, so this second cast of the same view cannot fail here.
      return new LayoutNewUiCompareTeamsScreenBinding((SwipeRefreshLayout) rootView, edtSearch,
          imgBtnClear, listTeams, refreshView, spinnerRange, spinnerStatsType, tierView,
          txtDateTitle, txtNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the resource name of the failing id; for example, a missing
    // txtNotFound gives a name ending in id/txtNotFound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
