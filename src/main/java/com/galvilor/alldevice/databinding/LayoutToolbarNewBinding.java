/*
 * Binds layout_toolbar_new, a FrameLayout root holding a view with id toolbar and a TextView
 * title. The toolbar child is not stored as a plain view: bind passes it to
 * LayoutToolbarBinding.bind, and the resulting nested binding gives access to all of that layout's
 * children. The root is stored as both rootView and frameTopBar. Errors can come from two places:
 * the labelled block here for the toolbar and txtHeaderTitle ids, or the nested bind for anything
 * missing inside the toolbar.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutToolbarNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameTopBar;

  /**
   * This field is a nested binding, not a view. The toolbar's own root can be reached through
   * toolbar.getRoot().
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView txtHeaderTitle;

  private LayoutToolbarNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameTopBar,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.frameTopBar = frameTopBar;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarNewBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing child is reported.
    FrameLayout frameTopBar = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because LayoutToolbarBinding.bind does its own cast
      // to Toolbar and its own child checks.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the inner toolbar layout is missing a child, LayoutToolbarBinding.bind throws with that
      // child's id, and the exception leaves this method without reaching the break. Because this
      // call runs before the txtHeaderTitle lookup, an inner failure is reported even when
      // txtHeaderTitle is also missing.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      return new LayoutToolbarNewBinding((FrameLayout) rootView, frameTopBar, binding_toolbar,
          txtHeaderTitle);
    }
    // Reached only when the toolbar id or txtHeaderTitle is not found, and the full resource name
    // of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
