/*
 * Binds the GPS-tracking layout: the root LinearLayout plus two buttons, a text field, two inner
 * LinearLayouts and five text views become public final fields. The one-argument inflate()
 * delegates to the three-argument form, which inflates the layout and hands the root to bind().
 * bind() resolves the ten children in a fixed order and then either constructs the holder or
 * throws. No static state is kept, so each inflate or bind call returns a new holder over whatever
 * view it was given.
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
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutTrackGpsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnEndWalk;

  @NonNull
  public final CustomEditText edtName;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llStopEnd;

  @NonNull
  public final CustomTextView txtDistance;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtPace;

  @NonNull
  public final CustomTextView txtStartTime;

  @NonNull
  public final CustomTextView txtViewDistance;

  private LayoutTrackGpsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull CustomButton btnEndWalk,
      @NonNull CustomEditText edtName, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llStopEnd, @NonNull CustomTextView txtDistance,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtPace,
      @NonNull CustomTextView txtStartTime, @NonNull CustomTextView txtViewDistance) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEndWalk = btnEndWalk;
    this.edtName = edtName;
    this.llBottomView = llBottomView;
    this.llStopEnd = llStopEnd;
    this.txtDistance = txtDistance;
    this.txtDuration = txtDuration;
    this.txtPace = txtPace;
    this.txtStartTime = txtStartTime;
    this.txtViewDistance = txtViewDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackGpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackGpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When attachToParent is true the root is added on
    // the next lines instead, so passing a null parent together with true throws from addView
    // rather than from the inflater.
    View root = inflater.inflate(R.layout.layout_track_gps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackGpsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If both btnEndWalk and txtPace are
    // absent, for example, the block exits at btnEndWalk, and only that name is reported.
    missingId: {
      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEndWalk;
      CustomButton btnEndWalk = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWalk == null) {
        break missingId;
      }

      id = R.id.edtName;
      CustomEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llStopEnd;
      LinearLayout llStopEnd = ViewBindings.findChildViewById(rootView, id);
      if (llStopEnd == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      CustomTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtPace;
      CustomTextView txtPace = ViewBindings.findChildViewById(rootView, id);
      if (txtPace == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      CustomTextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txtViewDistance;
      CustomTextView txtViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDistance == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; all ten children have
      // already been found at this point, so a wrong root type is the only failure left.
      return new LayoutTrackGpsActivityBinding((LinearLayout) rootView, btnCancel, btnEndWalk,
          edtName, llBottomView, llStopEnd, txtDistance, txtDuration, txtPace, txtStartTime,
          txtViewDistance);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into the full
    // resource name that is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
