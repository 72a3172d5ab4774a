/*
 * Gives typed access to the button, two images, refresh layout, sticky-header list and date title
 * of the food screen layout, under a LinearLayout root. inflate builds the layout and hands the
 * root to bind, which finds the six children by id in order. bind throws on the first one it
 * cannot find, naming that id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Can only be created through bind, and the root passed there must be a LinearLayout for the final
 * cast to succeed.
 */
public final class LayoutFoodScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnNotUsed;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final StickyListHeadersListView stickyList;

  @NonNull
  public final CustomTextView txtDateTitle;

  private LayoutFoodScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnNotUsed,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull SwipeRefreshLayout refreshView, @NonNull StickyListHeadersListView stickyList,
      @NonNull CustomTextView txtDateTitle) {
    this.rootView = rootView;
    this.btnNotUsed = btnNotUsed;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.refreshView = refreshView;
    this.stickyList = stickyList;
    this.txtDateTitle = txtDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoodScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoodScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that fit that
    // parent; the attach step, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.layout_food_screen, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoodScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run from btnNotUsed to txtDateTitle. If imgRight is absent, btnNotUsed and
    // imgLeft have already been found, the break leaves id set to imgRight, and nothing after it
    // is searched.
    missingId: {
      id = R.id.btnNotUsed;
      CustomButton btnNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUsed == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.stickyList;
      StickyListHeadersListView stickyList = ViewBindings.findChildViewById(rootView, id);
      if (stickyList == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type raises ClassCastException
      // here, after all six children were found.
      return new LayoutFoodScreenBinding((LinearLayout) rootView, btnNotUsed, imgLeft, imgRight,
          refreshView, stickyList, txtDateTitle);
    }
    // Only a break gets here, so the message always names the first missing view and never a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
