/*
 * Wraps the popup_permission_not_revoked_fitbit layout in a typed holder for its root LinearLayout
 * and five TextViews, so callers avoid repeated view lookups. Both inflate overloads end in bind,
 * which finds each child once and builds the holder with final fields. Callers then show the popup
 * through getRoot and set text or click handling through the fields.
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

public final class PopupPermissionNotRevokedFitbitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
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

  private PopupPermissionNotRevokedFitbitBinding(@NonNull LinearLayout rootView,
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
  public static PopupPermissionNotRevokedFitbitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams built from its XML layout attributes, and
    // it stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionNotRevokedFitbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent exists. The parent then only supplies
    // LayoutParams for the root, and this call returns the root itself rather than the parent,
    // which is what bind below needs.
    View root = inflater.inflate(R.layout.popup_permission_not_revoked_fitbit, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionNotRevokedFitbitBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the ID just tried. For
    // example, if txtDesc and txtDisconnect are found but txtOpen is not, the message names
    // txtOpen and the later views are never searched.
    missingId: {
      id = R.id.txtDesc;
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

      // The cast fails with ClassCastException if the view passed in is not a LinearLayout, even
      // when all five children were found.
      return new PopupPermissionNotRevokedFitbitBinding((LinearLayout) rootView, txtDesc,
          txtDisconnect, txtOpen, txtTitle, txtWhy);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
