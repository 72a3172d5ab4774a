/*
 * Binds the views of the layout_tab_view resource: a CoordinatorLayout root holding a
 * BottomNavigationView, a LinearLayout and a FrameLayout, each found by its id. Both inflate
 * overloads end in bind, and bind can also be called directly on a view that is already inflated.
 * bind looks each child up once and keeps it in a final field, so callers reach the views later
 * without searching again. A missing child fails inside bind with an exception that names its id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvilor.alldevice.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is non-null
 * once constructed.
 */
public final class LayoutTabViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout lltoolFrame;

  @NonNull
  public final FrameLayout realtabcontent;

  private LayoutTabViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout lltoolFrame,
      @NonNull FrameLayout realtabcontent) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.lltoolFrame = lltoolFrame;
    this.realtabcontent = realtabcontent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, and that call requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The three lookups run in a fixed order and stop at the first null. If the LinearLayout and
    // the FrameLayout are both missing, id still holds R.id.lltoolFrame at the break, so only that
    // id is reported.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.lltoolFrame;
      LinearLayout lltoolFrame = ViewBindings.findChildViewById(rootView, id);
      if (lltoolFrame == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and it throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new LayoutTabViewBinding((CoordinatorLayout) rootView, bottomNavigationView,
          lltoolFrame, realtabcontent);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
