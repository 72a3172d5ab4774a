/*
 * Binds the views of the layout_healthprofile_screen layout to final fields, so callers can reach
 * them directly instead of looking up ids again. The inflate methods build the view tree and pass
 * its root to bind. bind can also take a tree inflated elsewhere. bind looks up every expected
 * child by id in a fixed order and only calls the private constructor once all of them are found.
 * The first absent view stops the search and raises a NullPointerException that names its id. The
 * root must be a LinearLayout, and getRoot returns it.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutHealthprofileScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chksedentary;

  @NonNull
  public final CustomTextView edtHeight;

  @NonNull
  public final CustomTextView edtHeightCm;

  @NonNull
  public final CustomTextView edtWeight;

  @NonNull
  public final CustomTextView edtWeightKg;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final LinearLayout llDOB;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final Spinner spnUnit;

  @NonNull
  public final CustomTextView txtDOB;

  @NonNull
  public final CustomTextView txtGender;

  @NonNull
  public final CustomTextView txtViewWeightKG;

  @NonNull
  public final CustomTextView txtViewWeightLBS;

  @NonNull
  public final CustomTextView txtViewheightCM;

  @NonNull
  public final CustomTextView txtViewheightInches;

  /**
   * The arguments are positional and several share a type, such as edtHeight, edtHeightCm,
   * edtWeight and edtWeightKg, which are all CustomTextView. If this list and the call in bind get
   * out of order, the code still compiles but attaches views to the wrong fields.
   */
  private LayoutHealthprofileScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chksedentary, @NonNull CustomTextView edtHeight,
      @NonNull CustomTextView edtHeightCm, @NonNull CustomTextView edtWeight,
      @NonNull CustomTextView edtWeightKg, @NonNull ImageView imageView0,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView7, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img8,
      @NonNull LinearLayout llDOB, @NonNull LinearLayout llGender, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llWeight, @NonNull SwipeRefreshLayout refreshView,
      @NonNull Spinner spnUnit, @NonNull CustomTextView txtDOB, @NonNull CustomTextView txtGender,
      @NonNull CustomTextView txtViewWeightKG, @NonNull CustomTextView txtViewWeightLBS,
      @NonNull CustomTextView txtViewheightCM, @NonNull CustomTextView txtViewheightInches) {
    this.rootView = rootView;
    this.chksedentary = chksedentary;
    this.edtHeight = edtHeight;
    this.edtHeightCm = edtHeightCm;
    this.edtWeight = edtWeight;
    this.edtWeightKg = edtWeightKg;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView7 = imageView7;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img8 = img8;
    this.llDOB = llDOB;
    this.llGender = llGender;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.refreshView = refreshView;
    this.spnUnit = spnUnit;
    this.txtDOB = txtDOB;
    this.txtGender = txtGender;
    this.txtViewWeightKG = txtViewWeightKG;
    this.txtViewWeightLBS = txtViewWeightLBS;
    this.txtViewheightCM = txtViewheightCM;
    this.txtViewheightInches = txtViewheightInches;
  }

  /**
   * The covariant return type narrows ViewBinding's View to LinearLayout, so callers need no cast
   * to use the root's layout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout parameters for the
   * root, so use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static LayoutHealthprofileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A non-null parent still lets it build matching
   * layout parameters for the root. Attaching then happens through addView, and only when
   * attachToParent is true. In that case parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutHealthprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_healthprofile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. If rootView is not a LinearLayout, the cast in the final
   * constructor call throws ClassCastException, and this happens only after all the child lookups
   * have passed.
   */
  @NonNull
  public static LayoutHealthprofileScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is ever
    // reported. Example: if chksedentary is found but edtHeight is not, id holds R.id.edtHeight at
    // the break, none of the 25 later views are searched, and the exception names edtHeight.
    missingId: {
      id = R.id.chksedentary;
      // findChildViewById is generic, so the declared local type sets the expected class. A view
      // with this id but of another class fails with ClassCastException at this assignment, not
      // with the missing-view message.
      CheckBox chksedentary = ViewBindings.findChildViewById(rootView, id);
      if (chksedentary == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      CustomTextView edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtHeightCm;
      CustomTextView edtHeightCm = ViewBindings.findChildViewById(rootView, id);
      if (edtHeightCm == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      CustomTextView edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edtWeightKg;
      CustomTextView edtWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (edtWeightKg == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.llDOB;
      LinearLayout llDOB = ViewBindings.findChildViewById(rootView, id);
      if (llDOB == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      // The same type rule applies here: the view under this id must be a SwipeRefreshLayout, or
      // this assignment throws ClassCastException.
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.spnUnit;
      Spinner spnUnit = ViewBindings.findChildViewById(rootView, id);
      if (spnUnit == null) {
        break missingId;
      }

      id = R.id.txtDOB;
      CustomTextView txtDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtDOB == null) {
        break missingId;
      }

      id = R.id.txtGender;
      CustomTextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtViewWeightKG;
      CustomTextView txtViewWeightKG = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWeightKG == null) {
        break missingId;
      }

      id = R.id.txtViewWeightLBS;
      CustomTextView txtViewWeightLBS = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWeightLBS == null) {
        break missingId;
      }

      id = R.id.txtViewheightCM;
      CustomTextView txtViewheightCM = ViewBindings.findChildViewById(rootView, id);
      if (txtViewheightCM == null) {
        break missingId;
      }

      id = R.id.txtViewheightInches;
      CustomTextView txtViewheightInches = ViewBindings.findChildViewById(rootView, id);
      if (txtViewheightInches == null) {
        break missingId;
      }

      // Reached only after all 27 lookups return non-null views, which is what backs the @NonNull
      // fields. The arguments must follow the constructor's parameter order exactly.
      return new LayoutHealthprofileScreenBinding((LinearLayout) rootView, chksedentary, edtHeight,
          edtHeightCm, edtWeight, edtWeightKg, imageView0, imageView1, imageView2, imageView3,
          imageView7, img1, img2, img3, img4, img8, llDOB, llGender, llHeight, llWeight, refreshView,
          spnUnit, txtDOB, txtGender, txtViewWeightKG, txtViewWeightLBS, txtViewheightCM,
          txtViewheightInches);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name such as one ending in id/edtHeight rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these ids fails here when bind runs, rather than leaving a null
    // field to fail later when it is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
