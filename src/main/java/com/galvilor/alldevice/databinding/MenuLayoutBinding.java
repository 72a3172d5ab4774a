/*
 * Holds typed references to the views of the menu_layout layout: an icon ImageView, a name
 * TextView, and the root LinearLayout, which is also exposed as llMain. inflate creates the tree
 * and calls bind. bind checks the icon first and the name second, and returns a binding only when
 * both are present.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class MenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenuIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView txtmenuName;

  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenuIcon,
      @NonNull LinearLayout llMain, @NonNull TextView txtmenuName) {
    this.rootView = rootView;
    this.imgMenuIcon = imgMenuIcon;
    this.llMain = llMain;
    this.txtmenuName = txtmenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params. Attaching is a
    // separate addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgMenuIcon;
      ImageView imgMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIcon == null) {
        break missingId;
      }

      // llMain is the root itself. The cast sits between the two lookups, so if the icon is found
      // but the root is not a LinearLayout, ClassCastException is thrown before txtmenuName is
      // checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.txtmenuName;
      TextView txtmenuName = ViewBindings.findChildViewById(rootView, id);
      if (txtmenuName == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above was checked and the root was
      // cast.
      return new MenuLayoutBinding((LinearLayout) rootView, imgMenuIcon, llMain, txtmenuName);
    }
    // If imgMenuIcon was found and txtmenuName was not, id is R.id.txtmenuName and the message
    // ends with id/txtmenuName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
