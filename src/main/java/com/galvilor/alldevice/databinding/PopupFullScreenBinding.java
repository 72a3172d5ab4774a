/*
 * Binds the popup_full_screen layout, keeping its LinearLayout root and four typed children,
 * including a nested LinearLayout, in final fields. The inflate overloads create the tree and
 * defer to bind. bind finds each child by ID, casts it to its field's type, and throws on the
 * first ID it cannot find, so the private constructor is reached only with a full set.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class PopupFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final CustomTextView txtText;

  private PopupFullScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnClose,
      @NonNull LinearLayout llMainLayout, @NonNull ImageView popupImage,
      @NonNull CustomTextView txtText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llMainLayout = llMainLayout;
    this.popupImage = popupImage;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_full_screen, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFullScreenBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.btnClose;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      // Both this field and rootView are LinearLayouts, but the lookup searches below the root, so
      // it returns the nested layout.
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.popupImage;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // This is the last of the four lookups; a null here still breaks out with id set to
      // R.id.txtText.
      id = R.id.txtText;
      CustomTextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new PopupFullScreenBinding((LinearLayout) rootView, btnClose, llMainLayout, popupImage,
          txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, for example the popupImage entry when
    // that view is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
