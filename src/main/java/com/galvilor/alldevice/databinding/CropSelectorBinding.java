/*
 * Binds crop_selector, a LinearLayout root with an icon image and a name text, into two final
 * fields plus the root. Both inflate overloads create the view and pass it to bind, which checks
 * imgIcon then txtName and only then constructs the binding.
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

public final class CropSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtName;

  /**
   * Private so that instances come only from bind, which has already rejected any null child
   * before calling it.
   */
  private CropSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind is given this layout's root and not parent.
    View root = inflater.inflate(R.layout.crop_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      id = R.id.imgIcon;
      // findChildViewById looks inside the root's children, so imgIcon must be a descendant; the
      // root carrying that id would not count.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view's root is not a LinearLayout.
      return new CropSelectorBinding((LinearLayout) rootView, imgIcon, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
