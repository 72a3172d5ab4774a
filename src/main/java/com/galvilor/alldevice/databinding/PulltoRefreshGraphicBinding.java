/*
 * Binds a layout whose root LinearLayout holds a single ImageView. bind looks that one child up
 * and throws a NullPointerException naming its id if it is absent; the inflate overloads inflate
 * the layout, optionally add it to a parent and then call bind.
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

public final class PulltoRefreshGraphicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding checks; any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final ImageView pulltoRefreshGraphic;

  private PulltoRefreshGraphicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pulltoRefreshGraphic) {
    this.rootView = rootView;
    this.pulltoRefreshGraphic = pulltoRefreshGraphic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltoRefreshGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulltoRefreshGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pullto_refresh_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulltoRefreshGraphicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With just one lookup, the only id this block can leave with is R.id.pulltoRefreshGraphic.
    missingId: {
      id = R.id.pulltoRefreshGraphic;
      ImageView pulltoRefreshGraphic = ViewBindings.findChildViewById(rootView, id);
      if (pulltoRefreshGraphic == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout for the cast.
      return new PulltoRefreshGraphicBinding((LinearLayout) rootView, pulltoRefreshGraphic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
