/*
 * Gives typed access to the six child views of the layout_add_new_friend layout, under a
 * LinearLayout root. Both inflate overloads create the tree and hand its root to bind. bind looks
 * up each child in field order and calls the private constructor only once all six are found. The
 * first absent child stops the process with a NullPointerException naming its resource id, so no
 * partial binding ever escapes.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutAddNewFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatEditText, so the view with this id must be an instance of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final ListView lstBuddies;

  @NonNull
  public final RelativeLayout rlyAddFriendDone;

  @NonNull
  public final CustomTextView txtFriendAdd;

  @NonNull
  public final CustomTextView txtNotFound;

  /**
   * Private, so only bind creates instances, after all six views are checked for null.
   */
  private LayoutAddNewFriendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageView imgReload,
      @NonNull ListView lstBuddies, @NonNull RelativeLayout rlyAddFriendDone,
      @NonNull CustomTextView txtFriendAdd, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgReload = imgReload;
    this.lstBuddies = lstBuddies;
    this.rlyAddFriendDone = rlyAddFriendDone;
    this.txtFriendAdd = txtFriendAdd;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutAddNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. The root
   * is added here when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LayoutAddNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNewFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. For example,
    // with edtSearch, imgReload and lstBuddies present but rlyAddFriendDone absent, the fourth
    // check breaks, txtFriendAdd and txtNotFound are skipped, and the message names
    // rlyAddFriendDone.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgReload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.lstBuddies;
      ListView lstBuddies = ViewBindings.findChildViewById(rootView, id);
      if (lstBuddies == null) {
        break missingId;
      }

      id = R.id.rlyAddFriendDone;
      RelativeLayout rlyAddFriendDone = ViewBindings.findChildViewById(rootView, id);
      if (rlyAddFriendDone == null) {
        break missingId;
      }

      id = R.id.txtFriendAdd;
      CustomTextView txtFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendAdd == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup has passed, so a root of another
      // type throws ClassCastException here.
      return new LayoutAddNewFriendBinding((LinearLayout) rootView, edtSearch, imgReload, lstBuddies,
          rlyAddFriendDone, txtFriendAdd, txtNotFound);
    }
    // getResourceName maps the failed numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
