/*
 * Binds the challenge title layout, giving typed access to an option image, two LinearLayout
 * containers and two CustomTextView labels under a LinearLayout root. Either inflate method builds
 * the layout and passes its root to bind. bind looks up the five children by ID in field order and
 * returns a binding when all are present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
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

public final class LayoutChallengeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtType;

  /**
   * Private, so a binding exists only after bind has confirmed all five views; from then on each
   * field is final and non-null.
   */
  private LayoutChallengeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOption, @NonNull LinearLayout llName, @NonNull LinearLayout llOption,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.imgOption = imgOption;
    this.llName = llName;
    this.llOption = llOption;
    this.txtName = txtName;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its layout_ attributes are not turned into
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_challenge_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeTitleBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, which is the one the exception reports.
    int id;
    missingId: {
      id = R.id.imgOption;
      ImageView imgOption = ViewBindings.findChildViewById(rootView, id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      // txtName and txtType are both CustomTextView, so swapping them in the constructor call
      // below would compile and silently exchange the two labels.
      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new LayoutChallengeTitleBinding((LinearLayout) rootView, imgOption, llName, llOption,
          txtName, txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
