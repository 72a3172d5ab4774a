/*
 * Exposes the single list of an inflated layout whose root is a LinearLayout. inflate builds the
 * tree and passes it to bind, which finds the list once and throws if it is missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutBeTheBestScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listBeTheBest;

  private LayoutBeTheBestScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listBeTheBest) {
    this.rootView = rootView;
    this.listBeTheBest = listBeTheBest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeTheBestScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeTheBestScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_be_the_best_screen, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeTheBestScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listBeTheBest;
      ListView listBeTheBest = ViewBindings.findChildViewById(rootView, id);
      if (listBeTheBest == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree handed to bind has a different root
      // type.
      return new LayoutBeTheBestScreenBinding((LinearLayout) rootView, listBeTheBest);
    }
    // Only reached via the break; the resource name makes the error readable instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
