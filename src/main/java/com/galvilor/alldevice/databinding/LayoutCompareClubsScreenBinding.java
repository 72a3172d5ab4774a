/*
 * Binds the layout_compare_clubs_screen view tree, whose root is a SwipeRefreshLayout, and keeps
 * typed references to its search image, the club ListView, the invite section and RecyclerView,
 * two spinners and three CustomTextViews. The two inflate overloads both end in bind. bind looks
 * up eight children in field order and stops at the first one absent. The root is exposed both
 * through getRoot and as refreshView, so a caller can use either field to handle the
 * pull-to-refresh container. A returned binding has every field non-null.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;

public final class LayoutCompareClubsScreenBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so bind throws ClassCastException if handed a view of another
   * type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgSearchClubs;

  @NonNull
  public final ListView listClubs;

  @NonNull
  public final LinearLayout llInvites;

  /**
   * Holds the same object as rootView, because the root view carries this ID rather than a child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvInvites;

  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final Spinner spinnerStatsType;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtInvites;

  @NonNull
  public final CustomTextView txtNotFound;

  private LayoutCompareClubsScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView imgSearchClubs, @NonNull ListView listClubs,
      @NonNull LinearLayout llInvites, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rvInvites, @NonNull NewSpinner spinnerRange,
      @NonNull Spinner spinnerStatsType, @NonNull CustomTextView txtDateTitle,
      @NonNull CustomTextView txtInvites, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.imgSearchClubs = imgSearchClubs;
    this.listClubs = listClubs;
    this.llInvites = llInvites;
    this.refreshView = refreshView;
    this.rvInvites = rvInvites;
    this.spinnerRange = spinnerRange;
    this.spinnerStatsType = spinnerStatsType;
    this.txtDateTitle = txtDateTitle;
    this.txtInvites = txtInvites;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareClubsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareClubsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the root is attached by
    // the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_compare_clubs_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareClubsScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the error path below, which avoids
    // nesting eight if-statements; each step writes id before its lookup.
    missingId: {
      id = R.id.imgSearchClubs;
      ImageView imgSearchClubs = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchClubs == null) {
        break missingId;
      }

      id = R.id.listClubs;
      ListView listClubs = ViewBindings.findChildViewById(rootView, id);
      if (listClubs == null) {
        break missingId;
      }

      id = R.id.llInvites;
      LinearLayout llInvites = ViewBindings.findChildViewById(rootView, id);
      if (llInvites == null) {
        break missingId;
      }

      // Cast rather than found, since findChildViewById searches only the root's descendants and
      // would not match the root itself; placing it between llInvites and rvInvites keeps the
      // field order of the constructor.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.rvInvites;
      RecyclerView rvInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvInvites == null) {
        break missingId;
      }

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

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtInvites;
      CustomTextView txtInvites = ViewBindings.findChildViewById(rootView, id);
      if (txtInvites == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; rootView is cast again here, so the
      // root and refreshView are one instance.
      return new LayoutCompareClubsScreenBinding((SwipeRefreshLayout) rootView, imgSearchClubs,
          listClubs, llInvites, refreshView, rvInvites, spinnerRange, spinnerStatsType, txtDateTitle,
          txtInvites, txtNotFound);
    }
    // Example: if spinnerRange is missing, the lookups of imgSearchClubs, listClubs, llInvites and
    // rvInvites have already passed, id holds R.id.spinnerRange, and the exception names that
    // resource; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
