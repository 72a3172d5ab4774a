/*
 * Binds the popup_permission_revoked_fg layout: a LinearLayout root holding four TextViews,
 * exposed as final fields. inflate creates the view tree, adds it to a parent when asked, and
 * delegates to bind. bind checks the four IDs in field order and throws on the first one that is
 * absent, so a built instance always has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupPermissionRevokedFgBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNoLongerUse;

  @NonNull
  public final TextView txtReconnect;

  @NonNull
  public final TextView txtTitle;

  private PopupPermissionRevokedFgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull TextView txtNoLongerUse, @NonNull TextView txtReconnect,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtNoLongerUse = txtNoLongerUse;
    this.txtReconnect = txtReconnect;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionRevokedFgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root's XML layout attributes then have no
    // container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionRevokedFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. A non-null parent still
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.popup_permission_revoked_fg, parent, false);
    // When attachToParent is true, the parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionRevokedFgBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // A break carries the current id out of the block. If txtNoLongerUse is absent, for example,
    // id equals R.id.txtNoLongerUse and txtReconnect and txtTitle are never searched.
    missingId: {
      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNoLongerUse;
      TextView txtNoLongerUse = ViewBindings.findChildViewById(rootView, id);
      if (txtNoLongerUse == null) {
        break missingId;
      }

      id = R.id.txtReconnect;
      TextView txtReconnect = ViewBindings.findChildViewById(rootView, id);
      if (txtReconnect == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupPermissionRevokedFgBinding((LinearLayout) rootView, txtDesc, txtNoLongerUse,
          txtReconnect, txtTitle);
    }
    // Resolves the failing numeric ID to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
