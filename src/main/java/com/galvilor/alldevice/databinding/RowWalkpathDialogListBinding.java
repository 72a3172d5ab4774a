/*
 * Wraps the row_walkpath_dialog_list layout, a LinearLayout root holding one TextView, so callers
 * reach that TextView through a typed field. Callers either inflate the layout here, which then
 * calls bind, or pass an existing root straight to bind, which looks the child up once and throws
 * if it is absent.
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

public final class RowWalkpathDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalkPath;

  private RowWalkpathDialogListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWalkPath) {
    this.rootView = rootView;
    this.tvWalkPath = tvWalkPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalkpathDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWalkpathDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params from it, but attaching is left to
    // the next step so the returned view is the row itself and not the parent.
    View root = inflater.inflate(R.layout.row_walkpath_dialog_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalkpathDialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvWalkPath;
      TextView tvWalkPath = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkPath == null) {
        break missingId;
      }

      return new RowWalkpathDialogListBinding((LinearLayout) rootView, tvWalkPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
