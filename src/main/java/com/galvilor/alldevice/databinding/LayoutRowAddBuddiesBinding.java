/*
 * Gives typed, non-null access to the views of one layout_row_add_buddies row, whose root is a
 * LinearLayout. inflate builds a row and passes it to bind. bind looks up six children by ID and
 * either returns a binding holding them or throws naming the first ID that was absent. The
 * instance keeps the views it found, so they can be read again without repeated searches.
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
import com.galvilor.alldevice.views.RoundedImageView;

public final class LayoutRowAddBuddiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final CustomTextView txtCount;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtViewSteps;

  /**
   * Reached only from bind after all six lookups succeed, which keeps every field non-null and
   * fixed.
   */
  private LayoutRowAddBuddiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdd,
      @NonNull RoundedImageView imgProfile, @NonNull LinearLayout llCount,
      @NonNull CustomTextView txtCount, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtViewSteps) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgProfile = imgProfile;
    this.llCount = llCount;
    this.txtCount = txtCount;
    this.txtName = txtName;
    this.txtViewSteps = txtViewSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowAddBuddiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowAddBuddiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here; the row joins the parent solely through
    // addView below, and a true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.layout_row_add_buddies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowAddBuddiesBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it identifies the lookup that returned null.
    // For example, a row lacking txtCount leaves id equal to R.id.txtCount.
    int id;
    missingId: {
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtViewSteps;
      CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSteps == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root of another type throws ClassCastException
      // only once all six children have been found.
      return new LayoutRowAddBuddiesBinding((LinearLayout) rootView, imgAdd, imgProfile, llCount,
          txtCount, txtName, txtViewSteps);
    }
    // Only the first missing view in lookup order is named; any later absent views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
