/*
 * Binds day_of_week, a RelativeLayout root holding a bottom line image and a CustomTextView, into
 * final fields. inflate creates the view and bind verifies both ids before the private constructor
 * runs, so a returned binding never has a null field. A missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class DayOfWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHorizontalLineBottom;

  /**
   * Typed as CustomTextView; a plain TextView under R.id.txtCalDay would fail the implicit cast in
   * bind with ClassCastException.
   */
  @NonNull
  public final CustomTextView txtCalDay;

  private DayOfWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHorizontalLineBottom, @NonNull CustomTextView txtCalDay) {
    this.rootView = rootView;
    this.imgHorizontalLineBottom = imgHorizontalLineBottom;
    this.txtCalDay = txtCalDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so that inflate returns this layout's root, which is what bind needs to
    // search.
    View root = inflater.inflate(R.layout.day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayOfWeekBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    missingId: {
      // imgHorizontalLineBottom is checked first, so if both children are missing the exception
      // names it and not txtCalDay.
      id = R.id.imgHorizontalLineBottom;
      ImageView imgHorizontalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalLineBottom == null) {
        break missingId;
      }

      id = R.id.txtCalDay;
      CustomTextView txtCalDay = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast fails after both children were
      // found.
      return new DayOfWeekBinding((RelativeLayout) rootView, imgHorizontalLineBottom, txtCalDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
