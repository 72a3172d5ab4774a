/*
 * Maps the views of an inflated day-view layout, rooted in a RelativeLayout, to typed fields: a
 * progress frame and circle plus five text views. Both inflate overloads end in bind, which finds
 * the seven children in a fixed order and throws NullPointerException naming the first missing id,
 * so a returned instance has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutBuddiesDayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentProgress;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final CustomTextView txtCalsSteps;

  @NonNull
  public final CustomTextView txtCompletionValue;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtTargetDay;

  @NonNull
  public final CustomTextView txtViewTarget;

  /**
   * Private, so callers obtain instances only through bind; the five CustomTextView parameters
   * share a type, so their order must match the call in bind.
   */
  private LayoutBuddiesDayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentProgress, @NonNull ProgressBar progressCircle,
      @NonNull CustomTextView txtCalsSteps, @NonNull CustomTextView txtCompletionValue,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtTargetDay,
      @NonNull CustomTextView txtViewTarget) {
    this.rootView = rootView;
    this.contentProgress = contentProgress;
    this.progressCircle = progressCircle;
    this.txtCalsSteps = txtCalsSteps;
    this.txtCompletionValue = txtCompletionValue;
    this.txtDate = txtDate;
    this.txtTargetDay = txtTargetDay;
    this.txtViewTarget = txtViewTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuddiesDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuddiesDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the RelativeLayout root, not the parent, which
    // here only lends layout params.
    View root = inflater.inflate(R.layout.layout_buddies_day_view, parent, false);
    if (attachToParent) {
      // Attaches only on request; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuddiesDayViewBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for lookup failures: id is set before each search, so after a break it names the
    // missing view; if contentProgress and progressCircle are found but txtCalsSteps is not, the
    // exception names txtCalsSteps and the later four are never searched.
    missingId: {
      id = R.id.contentProgress;
      FrameLayout contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.txtCalsSteps;
      CustomTextView txtCalsSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtCalsSteps == null) {
        break missingId;
      }

      id = R.id.txtCompletionValue;
      CustomTextView txtCompletionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCompletionValue == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTargetDay;
      CustomTextView txtTargetDay = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetDay == null) {
        break missingId;
      }

      id = R.id.txtViewTarget;
      CustomTextView txtViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTarget == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // all seven lookups succeed.
      return new LayoutBuddiesDayViewBinding((RelativeLayout) rootView, contentProgress,
          progressCircle, txtCalsSteps, txtCompletionValue, txtDate, txtTargetDay, txtViewTarget);
    }
    // getResourceName gives the readable name of the stored id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
