/*
 * Holds typed references to every view of the buddies profile layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up each required view by id once, in a fixed order, and throws on
 * the first one that is absent. Every reference is final and set only by the private constructor,
 * so an instance never changes after it is created.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class LayoutBuddiesProfileBinding implements ViewBinding {
  /**
   * The top of the tree passed to bind; bind casts that view, so the layout's root element must be
   * a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnChat;

  @NonNull
  public final Button btnDay;

  @NonNull
  public final Button btnMonth;

  @NonNull
  public final Button btnWeek;

  @NonNull
  public final FrameLayout flTabContent;

  @NonNull
  public final RoundedImageView imgUserImage;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final CustomTextView tvAboutBuddy;

  @NonNull
  public final CustomTextView tvBuddyName;

  @NonNull
  public final CustomTextView txtCount;

  @NonNull
  public final CustomTextView txtViewSteps;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already found.
   */
  private LayoutBuddiesProfileBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnChat,
      @NonNull Button btnDay, @NonNull Button btnMonth, @NonNull Button btnWeek,
      @NonNull FrameLayout flTabContent, @NonNull RoundedImageView imgUserImage,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llTab,
      @NonNull CustomTextView tvAboutBuddy, @NonNull CustomTextView tvBuddyName,
      @NonNull CustomTextView txtCount, @NonNull CustomTextView txtViewSteps) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnDay = btnDay;
    this.btnMonth = btnMonth;
    this.btnWeek = btnWeek;
    this.flTabContent = flTabContent;
    this.imgUserImage = imgUserImage;
    this.llCount = llCount;
    this.llTab = llTab;
    this.tvAboutBuddy = tvAboutBuddy;
    this.tvBuddyName = tvBuddyName;
    this.txtCount = txtCount;
    this.txtViewSteps = txtViewSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuddiesProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuddiesProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true: inflate with attach true
    // would return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_buddies_profile, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuddiesProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Views are found in the order listed below, and the search stops at the first miss; if
    // btnChat is found but btnDay is not, the block is left with id equal to R.id.btnDay and the
    // later views are never looked up.
    missingId: {
      id = R.id.btnChat;
      // findChildViewById searches below the root and returns null when nothing has the id; the
      // result is cast to the declared type on assignment.
      CustomButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnDay;
      Button btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      Button btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      Button btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.flTabContent;
      FrameLayout flTabContent = ViewBindings.findChildViewById(rootView, id);
      if (flTabContent == null) {
        break missingId;
      }

      id = R.id.imgUserImage;
      RoundedImageView imgUserImage = ViewBindings.findChildViewById(rootView, id);
      if (imgUserImage == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tvAboutBuddy;
      CustomTextView tvAboutBuddy = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutBuddy == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      CustomTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      // Reached only when all twelve child views were found.
      return new LayoutBuddiesProfileBinding((LinearLayout) rootView, btnChat, btnDay, btnMonth,
          btnWeek, flTabContent, imgUserImage, llCount, llTab, tvAboutBuddy, tvBuddyName, txtCount,
          txtViewSteps);
    }
    // Turns the numeric id into its readable "package:id/name" form for the message; an id these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required id is caught when it is bound, not later
    // when one of the fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
