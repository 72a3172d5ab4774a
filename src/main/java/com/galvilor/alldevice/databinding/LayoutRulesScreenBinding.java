/*
 * Binds the two text views of R.layout.layout_rules_screen to final fields. inflate builds the
 * tree and hands it to bind, which checks txtRules first and txtViewRules second. bind throws if
 * either is absent, so an instance exists only when both are present.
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

public final class LayoutRulesScreenBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout only after both children are found. A wrong root type therefore
   * surfaces as ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtRules;

  @NonNull
  public final CustomTextView txtViewRules;

  private LayoutRulesScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtRules,
      @NonNull CustomTextView txtViewRules) {
    this.rootView = rootView;
    this.txtRules = txtRules;
    this.txtViewRules = txtViewRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRulesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rules_screen, parent, false);
    // The inflater ran with attachToRoot false, so the root joins parent only here. parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRulesScreenBinding bind(@NonNull View rootView) {
    int id;
    // If txtRules is missing, txtViewRules is never searched and the message names txtRules alone.
    missingId: {
      id = R.id.txtRules;
      CustomTextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txtViewRules;
      CustomTextView txtViewRules = ViewBindings.findChildViewById(rootView, id);
      if (txtViewRules == null) {
        break missingId;
      }

      return new LayoutRulesScreenBinding((LinearLayout) rootView, txtRules, txtViewRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
