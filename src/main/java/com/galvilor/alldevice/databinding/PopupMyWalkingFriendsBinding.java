/*
 * Gives typed access to the list and two text views of the popup_my_walking_friends layout, whose
 * root is a LinearLayout. Callers either inflate the layout, which hands the new root to bind, or
 * call bind on a view tree they already hold. bind checks each required child in turn and builds
 * the object through the private constructor only once all are found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class PopupMyWalkingFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstBuddies;

  @NonNull
  public final CustomTextView txtViewDone;

  @NonNull
  public final CustomTextView txtViewTitle;

  private PopupMyWalkingFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstBuddies, @NonNull CustomTextView txtViewDone,
      @NonNull CustomTextView txtViewTitle) {
    this.rootView = rootView;
    this.lstBuddies = lstBuddies;
    this.txtViewDone = txtViewDone;
    this.txtViewTitle = txtViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMyWalkingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMyWalkingFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view; attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_my_walking_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMyWalkingFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lstBuddies;
      // The result is null when no view under rootView has this id; the generic result is cast to
      // ListView on assignment, so a view of another type with this id throws ClassCastException
      // here.
      ListView lstBuddies = ViewBindings.findChildViewById(rootView, id);
      if (lstBuddies == null) {
        break missingId;
      }

      id = R.id.txtViewDone;
      CustomTextView txtViewDone = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDone == null) {
        break missingId;
      }

      id = R.id.txtViewTitle;
      CustomTextView txtViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a LinearLayout.
      return new PopupMyWalkingFriendsBinding((LinearLayout) rootView, lstBuddies, txtViewDone,
          txtViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
