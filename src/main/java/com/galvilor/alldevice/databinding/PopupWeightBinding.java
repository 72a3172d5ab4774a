/*
 * Wraps a popup layout whose root LinearLayout holds a Spinner, two EditTexts, two LinearLayouts
 * and a TextView. Instances come only from bind, reached either directly or through the inflate
 * overloads, and bind refuses to build one unless all six children are present. The fields are
 * final and public, so callers read the views straight from the binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnset;

  @NonNull
  public final EditText edtkg;

  @NonNull
  public final EditText edtpound;

  @NonNull
  public final LinearLayout llPound;

  @NonNull
  public final LinearLayout llkg;

  @NonNull
  public final Spinner spnType;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private PopupWeightBinding(@NonNull LinearLayout rootView, @NonNull TextView btnset,
      @NonNull EditText edtkg, @NonNull EditText edtpound, @NonNull LinearLayout llPound,
      @NonNull LinearLayout llkg, @NonNull Spinner spnType) {
    this.rootView = rootView;
    this.btnset = btnset;
    this.edtkg = edtkg;
    this.edtpound = edtpound;
    this.llPound = llPound;
    this.llkg = llkg;
    this.spnType = spnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // afterwards with addView keeps that while still honouring attachToParent.
    View root = inflater.inflate(R.layout.popup_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six lookups in declaration order; the first null one ends the block with id set to it, so if
    // edtpound is missing the message names edtpound, and llPound, llkg and spnType are not
    // searched.
    missingId: {
      id = R.id.btnset;
      TextView btnset = ViewBindings.findChildViewById(rootView, id);
      if (btnset == null) {
        break missingId;
      }

      id = R.id.edtkg;
      EditText edtkg = ViewBindings.findChildViewById(rootView, id);
      if (edtkg == null) {
        break missingId;
      }

      id = R.id.edtpound;
      EditText edtpound = ViewBindings.findChildViewById(rootView, id);
      if (edtpound == null) {
        break missingId;
      }

      id = R.id.llPound;
      LinearLayout llPound = ViewBindings.findChildViewById(rootView, id);
      if (llPound == null) {
        break missingId;
      }

      id = R.id.llkg;
      LinearLayout llkg = ViewBindings.findChildViewById(rootView, id);
      if (llkg == null) {
        break missingId;
      }

      id = R.id.spnType;
      Spinner spnType = ViewBindings.findChildViewById(rootView, id);
      if (spnType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here rather than the missing-view error.
      return new PopupWeightBinding((LinearLayout) rootView, btnset, edtkg, edtpound, llPound, llkg,
          spnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
