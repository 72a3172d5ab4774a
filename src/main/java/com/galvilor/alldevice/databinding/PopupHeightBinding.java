/*
 * Binds the popup_height layout, keeping its LinearLayout root, a TextView, three EditTexts, two
 * nested LinearLayouts and a Spinner in final fields. The inflate overloads produce the tree and
 * pass it to bind, which resolves all seven children by ID in field order. Any missing child stops
 * bind with a NullPointerException naming it, so a built binding never holds a null view.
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

public final class PopupHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnset;

  @NonNull
  public final EditText edtInch;

  @NonNull
  public final EditText edtcm;

  @NonNull
  public final EditText edtft;

  @NonNull
  public final LinearLayout llCm;

  @NonNull
  public final LinearLayout llFt;

  @NonNull
  public final Spinner spnType;

  /**
   * Parameters follow the field order, and every one comes from bind's lookups.
   */
  private PopupHeightBinding(@NonNull LinearLayout rootView, @NonNull TextView btnset,
      @NonNull EditText edtInch, @NonNull EditText edtcm, @NonNull EditText edtft,
      @NonNull LinearLayout llCm, @NonNull LinearLayout llFt, @NonNull Spinner spnType) {
    this.rootView = rootView;
    this.btnset = btnset;
    this.edtInch = edtInch;
    this.edtcm = edtcm;
    this.edtft = edtft;
    this.llCm = llCm;
    this.llFt = llFt;
    this.spnType = spnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets it supply layout params even when the view is not attached to
    // it.
    View root = inflater.inflate(R.layout.popup_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeightBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Seven lookups run in sequence and id is overwritten at each one, so on a break it names
    // exactly the child whose lookup returned null.
    missingId: {
      id = R.id.btnset;
      TextView btnset = ViewBindings.findChildViewById(rootView, id);
      if (btnset == null) {
        break missingId;
      }

      id = R.id.edtInch;
      EditText edtInch = ViewBindings.findChildViewById(rootView, id);
      if (edtInch == null) {
        break missingId;
      }

      id = R.id.edtcm;
      EditText edtcm = ViewBindings.findChildViewById(rootView, id);
      if (edtcm == null) {
        break missingId;
      }

      id = R.id.edtft;
      EditText edtft = ViewBindings.findChildViewById(rootView, id);
      if (edtft == null) {
        break missingId;
      }

      id = R.id.llCm;
      LinearLayout llCm = ViewBindings.findChildViewById(rootView, id);
      if (llCm == null) {
        break missingId;
      }

      id = R.id.llFt;
      LinearLayout llFt = ViewBindings.findChildViewById(rootView, id);
      if (llFt == null) {
        break missingId;
      }

      id = R.id.spnType;
      // The Spinner is found like the other views; if the ID belongs to a view of another type,
      // this assignment throws ClassCastException.
      Spinner spnType = ViewBindings.findChildViewById(rootView, id);
      if (spnType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root element throws ClassCastException.
      return new PopupHeightBinding((LinearLayout) rootView, btnset, edtInch, edtcm, edtft, llCm,
          llFt, spnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
