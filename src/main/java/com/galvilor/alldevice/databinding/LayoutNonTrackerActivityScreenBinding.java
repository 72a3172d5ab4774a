/*
 * Binds the non-tracker activity screen, a LinearLayout root holding twelve required child views.
 * These include buttons, left and right image buttons, an expandable activity list, a refresh view
 * and a date text. The inflate overloads create the tree and pass the root straight to bind. bind
 * searches for each view below the root in a fixed order and either returns a fully populated
 * instance or throws for the first ID it cannot find. No field is ever null on a returned
 * instance.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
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

public final class LayoutNonTrackerActivityScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAddActivity;

  @NonNull
  public final CustomButton btnGraphicalView;

  @NonNull
  public final CustomButton btnLogSteps;

  @NonNull
  public final CustomButton btnNotUsed;

  @NonNull
  public final ImageButton imgbtnLeft;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final LinearLayout llLogSteps;

  /**
   * This is an ExpandableListView, so its adapter must be an ExpandableListAdapter rather than a
   * plain ListAdapter.
   */
  @NonNull
  public final ExpandableListView lvActivity;

  /**
   * This refresh view is found below the root by ID. It is not the root, which is a LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final CustomButton tempButton;

  @NonNull
  public final CustomTextView txtCalDate;

  private LayoutNonTrackerActivityScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAddActivity, @NonNull CustomButton btnGraphicalView,
      @NonNull CustomButton btnLogSteps, @NonNull CustomButton btnNotUsed,
      @NonNull ImageButton imgbtnLeft, @NonNull ImageButton imgbtnRight,
      @NonNull LinearLayout llLogSteps, @NonNull ExpandableListView lvActivity,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RelativeLayout relativeLayout1,
      @NonNull CustomButton tempButton, @NonNull CustomTextView txtCalDate) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnGraphicalView = btnGraphicalView;
    this.btnLogSteps = btnLogSteps;
    this.btnNotUsed = btnNotUsed;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.llLogSteps = llLogSteps;
    this.lvActivity = lvActivity;
    this.refreshView = refreshView;
    this.relativeLayout1 = relativeLayout1;
    this.tempButton = tempButton;
    this.txtCalDate = txtCalDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonTrackerActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonTrackerActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned value
    // is the inflated root that bind expects.
    View root = inflater.inflate(R.layout.layout_non_tracker_activity_screen, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonTrackerActivityScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break out of the block always carries the ID that
    // just failed. For example, if btnLogSteps and tempButton are both absent, the loop stops at
    // btnLogSteps, and tempButton is never searched.
    missingId: {
      id = R.id.btnAddActivity;
      CustomButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btnGraphicalView;
      CustomButton btnGraphicalView = ViewBindings.findChildViewById(rootView, id);
      if (btnGraphicalView == null) {
        break missingId;
      }

      id = R.id.btnLogSteps;
      CustomButton btnLogSteps = ViewBindings.findChildViewById(rootView, id);
      if (btnLogSteps == null) {
        break missingId;
      }

      id = R.id.btnNotUsed;
      CustomButton btnNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUsed == null) {
        break missingId;
      }

      id = R.id.imgbtnLeft;
      ImageButton imgbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnLeft == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.llLogSteps;
      LinearLayout llLogSteps = ViewBindings.findChildViewById(rootView, id);
      if (llLogSteps == null) {
        break missingId;
      }

      id = R.id.lvActivity;
      // The declared type must match the view in the layout. A different class at this ID fails at
      // the assignment with ClassCastException rather than taking the missing-view path.
      ExpandableListView lvActivity = ViewBindings.findChildViewById(rootView, id);
      if (lvActivity == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.tempButton;
      CustomButton tempButton = ViewBindings.findChildViewById(rootView, id);
      if (tempButton == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      CustomTextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      // The final cast requires the root to be a LinearLayout. The twelve children are passed in
      // the same order as the constructor parameters.
      return new LayoutNonTrackerActivityScreenBinding((LinearLayout) rootView, btnAddActivity,
          btnGraphicalView, btnLogSteps, btnNotUsed, imgbtnLeft, imgbtnRight, llLogSteps, lvActivity,
          refreshView, relativeLayout1, tempButton, txtCalDate);
    }
    // This is reached only by a break, never by a normal fall through, since the block ends with a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
