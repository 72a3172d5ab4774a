/*
 * Binds drawer_list_item, a RelativeLayout root holding two images and a menu text, into final
 * fields. bind looks up icon, imgArrow and txtMenuOption in that order and fills llMenu from the
 * root itself, so llMenu and getRoot() are the same view. Both inflate overloads end in bind, so
 * every binding has all four references set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Same object as rootView, so a listener or background set on llMenu applies to the whole item.
   */
  @NonNull
  public final RelativeLayout llMenu;

  @NonNull
  public final TextView txtMenuOption;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgArrow, @NonNull RelativeLayout llMenu,
      @NonNull TextView txtMenuOption) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgArrow = imgArrow;
    this.llMenu = llMenu;
    this.txtMenuOption = txtMenuOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent layout params; the caller adds it where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that inflate returns this layout's root; addView below attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      // icon is looked up first, so if it is missing the message names icon even when later
      // children are missing too.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // No lookup is needed because the root is the llMenu view; this step can never break out of
      // the block.
      RelativeLayout llMenu = (RelativeLayout) rootView;

      id = R.id.txtMenuOption;
      TextView txtMenuOption = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuOption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new DrawerListItemBinding((RelativeLayout) rootView, icon, imgArrow, llMenu,
          txtMenuOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced; it carries the name
    // of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
