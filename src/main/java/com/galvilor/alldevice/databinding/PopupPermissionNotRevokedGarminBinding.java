/*
 * Wraps the popup_permission_not_revoked_garmin layout in a holder that gives typed access to its
 * LinearLayout root and five TextViews. The two inflate overloads and bind form a single path:
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each required child or fails naming the first one it could not find. The resulting
 * object holds final references and does no further lookups.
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

public final class PopupPermissionNotRevokedGarminBinding implements ViewBinding {
  /**
   * The popup's outer view, handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDisconnect;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWhy;

  private PopupPermissionNotRevokedGarminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull TextView txtDisconnect, @NonNull TextView txtOpen,
      @NonNull TextView txtTitle, @NonNull TextView txtWhy) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtDisconnect = txtDisconnect;
    this.txtOpen = txtOpen;
    this.txtTitle = txtTitle;
    this.txtWhy = txtWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionNotRevokedGarminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes from XML are not turned into
    // LayoutParams, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionNotRevokedGarminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. attachToRoot stays false
    // so that the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.popup_permission_not_revoked_garmin, parent, false);
    // Attaching happens here rather than inside inflate. This keeps the value handed to bind the
    // same in both cases, and it requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionNotRevokedGarminBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any of the five checks jump straight to the error path with id set to
    // the failing ID. For example, a missing txtTitle after three successful lookups skips txtWhy
    // and reports txtTitle.
    missingId: {
      id = R.id.txtDesc;
      // findChildViewById searches the views below rootView, not rootView itself. Assigning the
      // result to a TextView local fails if the view found under that ID is of another type.
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDisconnect;
      TextView txtDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnect == null) {
        break missingId;
      }

      id = R.id.txtOpen;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWhy;
      TextView txtWhy = ViewBindings.findChildViewById(rootView, id);
      if (txtWhy == null) {
        break missingId;
      }

      // Every child has been found at this point. The root must still be a LinearLayout, or the
      // cast throws.
      return new PopupPermissionNotRevokedGarminBinding((LinearLayout) rootView, txtDesc,
          txtDisconnect, txtOpen, txtTitle, txtWhy);
    }
    // id holds the ID of the first view that was not found. It is turned into a full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
