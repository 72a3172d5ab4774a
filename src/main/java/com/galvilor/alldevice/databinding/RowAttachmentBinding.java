/*
 * Binds the row_attachment layout, whose LinearLayout root carries a file name text and a close
 * image. bind resolves fileName and then imgClose and builds the binding only when both are
 * present; otherwise it reports the first one not found.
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

public final class RowAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to it rather than finding a separate
   * child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomTextView fileName;

  @NonNull
  public final ImageView imgClose;

  private RowAttachmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull CustomTextView fileName, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.content = content;
    this.fileName = fileName;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is only read for layout parameters.
    View root = inflater.inflate(R.layout.row_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws ClassCastException
      // even when both children exist.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.fileName;
      CustomTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // imgClose is looked up only after fileName succeeded, so id ends as R.id.imgClose only when
      // the close image alone is absent.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new RowAttachmentBinding((LinearLayout) rootView, content, fileName, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
