/*
 * Gives typed access to the eight child views of the layout_activity_screen layout, which has a
 * LinearLayout root. Either inflate overload builds the tree and passes the root to bind. bind
 * resolves the children one by one in the order the fields are declared and builds the binding
 * only when every one exists. A missing child stops the lookups at once and becomes a
 * NullPointerException naming its resource id, so a caller gets either a fully populated binding
 * or none.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.NewSpinner;

public final class LayoutActivityScreenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the other fields are public and final, set once by
   * the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout graphView;

  @NonNull
  public final ImageView imgDateLeft;

  @NonNull
  public final ImageView imgDateRight;

  @NonNull
  public final ListView lvActivityData;

  @NonNull
  public final Spinner spinnerActivity;

  /**
   * Typed as NewSpinner, unlike spinnerActivity, which is a plain Spinner. If the view with this
   * id is not a NewSpinner, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NewSpinner spinnerRange;

  @NonNull
  public final CustomTextView txtDateTitle;

  @NonNull
  public final CustomTextView txtNoDataFound;

  private LayoutActivityScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout graphView, @NonNull ImageView imgDateLeft,
      @NonNull ImageView imgDateRight, @NonNull ListView lvActivityData,
      @NonNull Spinner spinnerActivity, @NonNull NewSpinner spinnerRange,
      @NonNull CustomTextView txtDateTitle, @NonNull CustomTextView txtNoDataFound) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.imgDateLeft = imgDateLeft;
    this.imgDateRight = imgDateRight;
    this.lvActivityData = lvActivityData;
    this.spinnerActivity = spinnerActivity;
    this.spinnerRange = spinnerRange;
    this.txtDateTitle = txtDateTitle;
    this.txtNoDataFound = txtNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent reaches the inflater only for layout parameters, since the attach flag there is always
   * false. The root is added by hand afterwards when attachToParent is true, and a null parent in
   * that case throws NullPointerException.
   */
  @NonNull
  public static LayoutActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so on a break id names the child that failed. For
    // instance, with graphView, both date images and lvActivityData present but spinnerActivity
    // absent, the fifth check breaks, the last three lookups are never tried, and the message
    // names spinnerActivity.
    missingId: {
      id = R.id.graphView;
      LinearLayout graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.imgDateLeft;
      ImageView imgDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDateLeft == null) {
        break missingId;
      }

      id = R.id.imgDateRight;
      ImageView imgDateRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDateRight == null) {
        break missingId;
      }

      id = R.id.lvActivityData;
      ListView lvActivityData = ViewBindings.findChildViewById(rootView, id);
      if (lvActivityData == null) {
        break missingId;
      }

      id = R.id.spinnerActivity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinnerRange;
      NewSpinner spinnerRange = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRange == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      CustomTextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtNoDataFound;
      CustomTextView txtNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataFound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups, so a root of another
      // type raises ClassCastException rather than the missing-view error.
      return new LayoutActivityScreenBinding((LinearLayout) rootView, graphView, imgDateLeft,
          imgDateRight, lvActivityData, spinnerActivity, spinnerRange, txtDateTitle,
          txtNoDataFound);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
