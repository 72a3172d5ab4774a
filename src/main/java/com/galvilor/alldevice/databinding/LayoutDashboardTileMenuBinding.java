/*
 * Maps the tile menu layout onto a holder for one image, one linear layout and one text view under
 * a FrameLayout root. inflate creates the tree, optionally adds it to a parent, and calls bind;
 * bind looks up the three ids in order and throws on the first one it cannot find, so a returned
 * binding always has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

/**
 * Can be bound to a root that is already inflated, so one binding per inflated copy lets a screen
 * hold several tiles from the same layout.
 */
public final class LayoutDashboardTileMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTileMenu;

  @NonNull
  public final LinearLayout llTileMenu;

  @NonNull
  public final TextView txtTileMenuName;

  private LayoutDashboardTileMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgTileMenu, @NonNull LinearLayout llTileMenu,
      @NonNull TextView txtTileMenuName) {
    this.rootView = rootView;
    this.imgTileMenu = imgTileMenu;
    this.llTileMenu = llTileMenu;
    this.txtTileMenuName = txtTileMenuName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardTileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardTileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is this layout's root; the step below does any
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dashboard_tile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardTileMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break leaves id at the first missing view; for example, if llTileMenu is absent, id is
    // R.id.llTileMenu and txtTileMenuName is not searched.
    missingId: {
      id = R.id.imgTileMenu;
      ImageView imgTileMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgTileMenu == null) {
        break missingId;
      }

      id = R.id.llTileMenu;
      LinearLayout llTileMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTileMenu == null) {
        break missingId;
      }

      id = R.id.txtTileMenuName;
      TextView txtTileMenuName = ViewBindings.findChildViewById(rootView, id);
      if (txtTileMenuName == null) {
        break missingId;
      }

      // Casting here makes a root that is not a FrameLayout fail with ClassCastException after all
      // three lookups have succeeded.
      return new LayoutDashboardTileMenuBinding((FrameLayout) rootView, imgTileMenu, llTileMenu,
          txtTileMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from the previous line makes the message identify the view rather than its
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
