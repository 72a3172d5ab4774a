/*
 * Wraps the layout_points_date layout, a LinearLayout root holding one CustomTextView, and exposes
 * that child as a typed field. Either inflate builds the view tree and passes it to bind, or a
 * caller hands bind a tree that was inflated elsewhere.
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
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutPointsDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDate;

  private LayoutPointsDateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDate) {
    this.rootView = rootView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters to the root, while
    // false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.layout_points_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new LayoutPointsDateBinding((LinearLayout) rootView, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
