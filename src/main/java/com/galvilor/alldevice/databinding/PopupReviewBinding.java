/*
 * Binds the popup_review layout: a LinearLayout root with five CustomTextView children held in
 * final fields. inflate creates the tree and optionally adds it to a parent, then defers to bind.
 * bind looks up the three button views and the message and title views in a fixed order and throws
 * on the first one that is missing. Callers use getRoot to display the popup and the fields to
 * wire up the buttons.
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

public final class PopupReviewBinding implements ViewBinding {
  /**
   * The popup's root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnNoThanks;

  @NonNull
  public final CustomTextView btnRateUs;

  @NonNull
  public final CustomTextView btnRemindMeLater;

  @NonNull
  public final CustomTextView txtMsg;

  @NonNull
  public final CustomTextView txtTitle;

  private PopupReviewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnNoThanks,
      @NonNull CustomTextView btnRateUs, @NonNull CustomTextView btnRemindMeLater,
      @NonNull CustomTextView txtMsg, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.btnRateUs = btnRateUs;
    this.btnRemindMeLater = btnRemindMeLater;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams built from its XML. The caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root. The parent, when
    // present, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.popup_review, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReviewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. A missing btnRateUs, for example, ends the block after
    // btnNoThanks succeeds, leaving id at R.id.btnRateUs.
    missingId: {
      id = R.id.btnNoThanks;
      // The generic result is checked against CustomTextView on assignment. A plain view under
      // this ID therefore fails with ClassCastException instead of reaching the error path below.
      CustomTextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      CustomTextView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnRemindMeLater;
      CustomTextView btnRemindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMeLater == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five children exist here. The root must still be a LinearLayout for the cast to
      // succeed.
      return new PopupReviewBinding((LinearLayout) rootView, btnNoThanks, btnRateUs,
          btnRemindMeLater, txtMsg, txtTitle);
    }
    // Turns the last tried ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
