/*
 * Binds a screen layout whose LinearLayout root holds three CustomButtons, six LinearLayouts, a
 * SwipeRefreshLayout, a RecyclerView, a Spinner and seven CustomTextViews, exposing those nineteen
 * views as public final fields. inflate builds the view tree and hands it to bind. bind finds each
 * child by ID in a fixed order, and the private constructor only stores views that bind has
 * already checked are non-null. Any absent child stops bind with a NullPointerException naming it,
 * so a layout edit that drops or renames one of these IDs fails at bind time rather than later in
 * a caller.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutMindfulnessActivityScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAddActivity;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnUpdateActivity;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final Spinner spnrActivity;

  @NonNull
  public final CustomTextView txtAddTitle;

  @NonNull
  public final CustomTextView txtAwardNote;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtLogTitle;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtViewDuration;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. The
   * argument order must match the call in bind, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private LayoutMindfulnessActivityScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAddActivity, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnUpdateActivity, @NonNull LinearLayout ll,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llDesc, @NonNull LinearLayout llLog,
      @NonNull LinearLayout llRegister, @NonNull LinearLayout llUpdate,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvActivities,
      @NonNull Spinner spnrActivity, @NonNull CustomTextView txtAddTitle,
      @NonNull CustomTextView txtAwardNote, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtLogTitle,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtViewDuration) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnCancel = btnCancel;
    this.btnUpdateActivity = btnUpdateActivity;
    this.ll = ll;
    this.llAdd = llAdd;
    this.llDesc = llDesc;
    this.llLog = llLog;
    this.llRegister = llRegister;
    this.llUpdate = llUpdate;
    this.refreshView = refreshView;
    this.rvActivities = rvActivities;
    this.spnrActivity = spnrActivity;
    this.txtAddTitle = txtAddTitle;
    this.txtAwardNote = txtAwardNote;
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
    this.txtLogTitle = txtLogTitle;
    this.txtStartDate = txtStartDate;
    this.txtViewDuration = txtViewDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMindfulnessActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build LayoutParams from;
    // use the three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMindfulnessActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below with addView, so bind always
    // receives the inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_mindfulness_activity_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMindfulnessActivityScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing, only the first one
      // reached is reported.
      id = R.id.btnAddActivity;
      // findChildViewById searches the views below rootView at any depth, but not rootView itself,
      // and returns null when nothing matches.
      CustomButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdateActivity;
      CustomButton btnUpdateActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateActivity == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llLog;
      LinearLayout llLog = ViewBindings.findChildViewById(rootView, id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // The declared type is inferred from this assignment, so a view with this ID but of another
      // class throws ClassCastException instead of taking the missing-ID path.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvActivities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.spnrActivity;
      Spinner spnrActivity = ViewBindings.findChildViewById(rootView, id);
      if (spnrActivity == null) {
        break missingId;
      }

      id = R.id.txtAddTitle;
      CustomTextView txtAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddTitle == null) {
        break missingId;
      }

      id = R.id.txtAwardNote;
      CustomTextView txtAwardNote = ViewBindings.findChildViewById(rootView, id);
      if (txtAwardNote == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtLogTitle;
      CustomTextView txtLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLogTitle == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtViewDuration;
      CustomTextView txtViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDuration == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; another root type throws ClassCastException here
      // even after every child was found.
      return new LayoutMindfulnessActivityScreenBinding((LinearLayout) rootView, btnAddActivity,
          btnCancel, btnUpdateActivity, ll, llAdd, llDesc, llLog, llRegister, llUpdate,
          refreshView, rvActivities, spnrActivity, txtAddTitle, txtAwardNote, txtDescription,
          txtDuration, txtLogTitle, txtStartDate, txtViewDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from whichever ID was assigned last; for example, a layout lacking
    // spnrActivity but holding every earlier ID produces a message ending in id/spnrActivity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
