/*
 * Binds the invite_layout layout, whose LinearLayout root must contain a CircularImageView with
 * the id imgInvite. The inflate overloads build the tree and pass its root to bind, which looks up
 * that one child and either returns a binding or throws NullPointerException naming the id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;

public final class InviteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imgInvite;

  private InviteLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView imgInvite) {
    this.rootView = rootView;
    this.imgInvite = imgInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps parent for layout parameters only. The root is added
   * afterwards when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgInvite;
      CircularImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after the child is found, so a root of another type
      // fails with ClassCastException instead of the missing-view error.
      return new InviteLayoutBinding((LinearLayout) rootView, imgInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
