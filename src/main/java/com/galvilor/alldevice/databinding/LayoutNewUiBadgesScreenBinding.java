/*
 * Binds the layout_new_ui_badges_screen layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and passes its root to bind; bind finds each child by id in order and
 * throws a NullPointerException naming the first id it cannot find. One entry, layoutEmptyView, is
 * not kept as a plain view. The view found under that id is handed to
 * MyBadgesEmptyViewBinding.bind, and the resulting nested binding is stored, so its children are
 * reached through that object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.TierView;

public final class LayoutNewUiBadgesScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnNotUsed;

  @NonNull
  public final FrameLayout flMainBadges;

  /**
   * A binding, not a view; its root is the view found under R.id.layoutEmptyView, and the views
   * inside it are reached through its own fields.
   */
  @NonNull
  public final MyBadgesEmptyViewBinding layoutEmptyView;

  @NonNull
  public final LinearLayout llyShowBadges;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TierView tierView;

  /**
   * Private; only bind creates instances, after every lookup and the nested bind have succeeded.
   */
  private LayoutNewUiBadgesScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnNotUsed, @NonNull FrameLayout flMainBadges,
      @NonNull MyBadgesEmptyViewBinding layoutEmptyView, @NonNull LinearLayout llyShowBadges,
      @NonNull RecyclerView rcvFilter, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TierView tierView) {
    this.rootView = rootView;
    this.btnNotUsed = btnNotUsed;
    this.flMainBadges = flMainBadges;
    this.layoutEmptyView = layoutEmptyView;
    this.llyShowBadges = llyShowBadges;
    this.rcvFilter = rcvFilter;
    this.refreshView = refreshView;
    this.tierView = tierView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUiBadgesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUiBadgesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and parent is used only for layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_new_ui_badges_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUiBadgesScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNotUsed;
      CustomButton btnNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUsed == null) {
        break missingId;
      }

      id = R.id.flMainBadges;
      FrameLayout flMainBadges = ViewBindings.findChildViewById(rootView, id);
      if (flMainBadges == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      // Typed as a plain View because it is not stored; it only serves as the root handed to the
      // nested binding.
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever MyBadgesEmptyViewBinding.bind does with
      // this view happens before llyShowBadges and the later views are looked for.
      MyBadgesEmptyViewBinding binding_layoutEmptyView = MyBadgesEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.llyShowBadges;
      LinearLayout llyShowBadges = ViewBindings.findChildViewById(rootView, id);
      if (llyShowBadges == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tierView;
      TierView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      // Reached only after every lookup, so the nested binding and all the views are present; the
      // cast requires a LinearLayout root.
      return new LayoutNewUiBadgesScreenBinding((LinearLayout) rootView, btnNotUsed, flMainBadges,
          binding_layoutEmptyView, llyShowBadges, rcvFilter, refreshView, tierView);
    }
    // id still holds the id of the lookup that broke out of the block, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
