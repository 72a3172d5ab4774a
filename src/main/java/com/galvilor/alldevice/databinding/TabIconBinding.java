/*
 * Binds the tab_icon layout, a LinearLayout holding an ImageView and a CustomTextView. inflate
 * creates the tree and passes it to bind. bind looks up the icon and then the title, and it builds
 * the binding only if both are found, otherwise it throws with the missing ID.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class TabIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTabIcon;

  @NonNull
  public final CustomTextView txtTabTitle;

  private TabIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTabIcon,
      @NonNull CustomTextView txtTabTitle) {
    this.rootView = rootView;
    this.imgTabIcon = imgTabIcon;
    this.txtTabTitle = txtTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the tab root, while the parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.tab_icon, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgTabIcon;
      ImageView imgTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTabIcon == null) {
        break missingId;
      }

      // Example: if imgTabIcon was found but this lookup fails, id is R.id.txtTabTitle at the
      // break, so the message names txtTabTitle.
      id = R.id.txtTabTitle;
      CustomTextView txtTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTabTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new TabIconBinding((LinearLayout) rootView, imgTabIcon, txtTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
