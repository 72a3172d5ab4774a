/*
 * Gives typed access to the views of the row_bte_exec_compare_popup layout: a profile image, a
 * LinearLayout, a RectangleProgressbar and a combined name-and-steps text. bind finds all four
 * children by id and throws on the first missing one, so the constructor only runs once every
 * field is found. The inflate overloads just build the view tree and pass it to bind.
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
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.RoundedImageView;

@SuppressWarnings("ALL")
public final class RowBteExecComparePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout llProgress;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final RectangleProgressbar stepsProgress;

  @NonNull
  public final CustomTextView txtNameAndSteps;

  private RowBteExecComparePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgProfile, @NonNull LinearLayout llProgress,
      @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtNameAndSteps) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.llProgress = llProgress;
    this.stepsProgress = stepsProgress;
    this.txtNameAndSteps = txtNameAndSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBteExecComparePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBteExecComparePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater only borrows parent for layout params, and the
    // row is added by hand below, which throws if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.row_bte_exec_compare_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBteExecComparePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in the order the constructor takes them; id is reassigned before each
      // lookup so the break below leaves the failing id in place.
      id = R.id.imgProfile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.stepsProgress;
      RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepsProgress == null) {
        break missingId;
      }

      id = R.id.txtNameAndSteps;
      CustomTextView txtNameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtNameAndSteps == null) {
        break missingId;
      }

      return new RowBteExecComparePopupBinding((LinearLayout) rootView, imgProfile, llProgress,
          stepsProgress, txtNameAndSteps);
    }
    // For example, a layout lacking only txtNameAndSteps passes three checks and ends here with id
    // equal to R.id.txtNameAndSteps, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
