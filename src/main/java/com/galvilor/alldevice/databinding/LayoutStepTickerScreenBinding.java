/*
 * Wraps the inflated step-ticker screen and gives typed access to its root LinearLayout and its
 * ListView. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated tree to bind. Both paths end in bind, which looks up the list and throws at
 * once if it is absent.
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

/**
 * A view binding with no use of reflection,
 * generated from the `layout/layout_step_ticker_screen.xml` file
 */
@SuppressWarnings("all")
public final class LayoutStepTickerScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listStepTicker;

  private LayoutStepTickerScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listStepTicker) {
    this.rootView = rootView;
    this.listStepTicker = listStepTicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepTickerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepTickerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_step_ticker_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepTickerScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup straight to the exception, with id still holding
    // the view that was being searched for.
    missingId: {
      id = R.id.listStepTicker;
      ListView listStepTicker = ViewBindings.findChildViewById(rootView, id);
      if (listStepTicker == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // fails here with a ClassCastException.
      return new LayoutStepTickerScreenBinding((LinearLayout) rootView, listStepTicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
