/*
 * Binds the layout_compare_friends_screen view tree and keeps typed references to its LinearLayout
 * root, a Button, the friends ListView, a NewSpinner, a Spinner and a date-title CustomTextView.
 * Both inflate overloads delegate to bind. bind checks the five children in field order and throws
 * on the first one missing, so a binding is never built with some fields absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;

public final class LayoutCompareFriendsScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the bound view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMyWalkingFriends;

  @NonNull
  public final ListView listFriends;

  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final Spinner spinnerStatsType;

  @NonNull
  public final CustomTextView txtDateTitle;

  private LayoutCompareFriendsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMyWalkingFriends, @NonNull ListView listFriends,
      @NonNull NewSpinner spinnerRange, @NonNull Spinner spinnerStatsType,
      @NonNull CustomTextView txtDateTitle) {
    this.rootView = rootView;
    this.btnMyWalkingFriends = btnMyWalkingFriends;
    this.listFriends = listFriends;
    this.spinnerRange = spinnerRange;
    this.spinnerStatsType = spinnerStatsType;
    this.txtDateTitle = txtDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareFriendsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareFriendsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only; the attach decision is made by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_compare_friends_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareFriendsScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so the error path below always knows which view broke the
    // sequence.
    missingId: {
      id = R.id.btnMyWalkingFriends;
      Button btnMyWalkingFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnMyWalkingFriends == null) {
        break missingId;
      }

      id = R.id.listFriends;
      ListView listFriends = ViewBindings.findChildViewById(rootView, id);
      if (listFriends == null) {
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

      // Every lookup succeeded at this point, so all five children passed to the private
      // constructor are non-null.
      return new LayoutCompareFriendsScreenBinding((LinearLayout) rootView, btnMyWalkingFriends,
          listFriends, spinnerRange, spinnerStatsType, txtDateTitle);
    }
    // Example: with btnMyWalkingFriends and listFriends present but no spinnerRange, the break
    // leaves id at R.id.spinnerRange; the message names that resource, and the two remaining views
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
