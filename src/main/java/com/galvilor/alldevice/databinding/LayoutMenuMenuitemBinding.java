/*
 * Wraps one inflated menu item layout, a ConstraintLayout root holding an ImageView and a
 * TextView, and exposes those views as fields. Callers either use an inflate overload, which ends
 * in bind, or pass an already inflated view straight to bind. bind looks up each required child by
 * ID and either builds the binding or throws, naming the first ID it could not find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutMenuMenuitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMenuicon;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView menuText;

  private LayoutMenuMenuitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMenuicon, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.imgMenuicon = imgMenuicon;
    this.mainLayout = mainLayout;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false
    // leaves attaching to the attachToParent flag; when that flag is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_menu_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMenuitemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgMenuicon;
      ImageView imgMenuicon = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuicon == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a looked-up child, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      return new LayoutMenuMenuitemBinding((ConstraintLayout) rootView, imgMenuicon, mainLayout,
          menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if menuText is absent, id still holds R.id.menuText and the message ends with
    // that ID's full resource name in package:id/menuText form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
