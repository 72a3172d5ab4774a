/*
 * Holds typed references to the views of the row_star_wars_child_item_stars_and_plane layout:
 * name, date and message texts, three globe images, a rules button and five numbered team slots.
 * inflate builds the view tree from that layout and passes its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up all thirty-eight child views in a
 * fixed order. It either returns a binding whose fields are all non-null or throws naming the
 * first absent view. Fields are final, so a new tree needs a new binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowStarWarsChildItemStarsAndPlaneBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to RelativeLayout, so the
   * layout's root must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this field and its lookup in bind expect a RelativeLayout. If the view with
   * this id is of another class, the assignment in bind fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final RelativeLayout FrameLayout1;

  @NonNull
  public final CustomButton btnRules;

  /**
   * imgTeam1 to imgTeam5 form five team slots together with llTeam1 to llTeam5,
   * llTeam1NameAndSteps to llTeam5NameAndSteps, and txtTeam1Name and txtTeam1Steps through
   * txtTeam5Name and txtTeam5Steps. The digit is the only link between the views of one slot, so
   * code that fills slot n must use fields with the same n.
   */
  @NonNull
  public final ImageView imgTeam1;

  @NonNull
  public final ImageView imgTeam2;

  @NonNull
  public final ImageView imgTeam3;

  @NonNull
  public final ImageView imgTeam4;

  @NonNull
  public final ImageView imgTeam5;

  /**
   * The three globe images are separate required fields. A layout without any one of them fails in
   * bind even if no caller touches it.
   */
  @NonNull
  public final ImageView imgbigGlobe;

  @NonNull
  public final ImageView imgmediumGlobe;

  @NonNull
  public final ImageView imgsmallGlobe;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam1NameAndSteps;

  @NonNull
  public final LinearLayout llTeam2;

  @NonNull
  public final LinearLayout llTeam2NameAndSteps;

  @NonNull
  public final LinearLayout llTeam3;

  @NonNull
  public final LinearLayout llTeam3NameAndSteps;

  @NonNull
  public final LinearLayout llTeam4;

  @NonNull
  public final LinearLayout llTeam4NameAndSteps;

  @NonNull
  public final LinearLayout llTeam5;

  @NonNull
  public final LinearLayout llTeam5NameAndSteps;

  /**
   * R.id constants are shared across layouts, so lldates and the date and name text views use the
   * same id values as the same-named fields of RowStarWarsChildItemNewBinding. The views
   * themselves belong to different trees.
   */
  @NonNull
  public final LinearLayout lldates;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMsg;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtTeam1Name;

  @NonNull
  public final CustomTextView txtTeam1Steps;

  @NonNull
  public final CustomTextView txtTeam2Name;

  @NonNull
  public final CustomTextView txtTeam2Steps;

  @NonNull
  public final CustomTextView txtTeam3Name;

  @NonNull
  public final CustomTextView txtTeam3Steps;

  @NonNull
  public final CustomTextView txtTeam4Name;

  @NonNull
  public final CustomTextView txtTeam4Steps;

  @NonNull
  public final CustomTextView txtTeam5Name;

  @NonNull
  public final CustomTextView txtTeam5Steps;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  /**
   * Private so instances come only from bind. Many parameters share a type, so the argument order
   * in bind must match this list exactly. Swapping two CustomTextView arguments would still
   * compile but would leave fields pointing at the wrong views.
   */
  private RowStarWarsChildItemStarsAndPlaneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FrameLayout1, @NonNull CustomButton btnRules,
      @NonNull ImageView imgTeam1, @NonNull ImageView imgTeam2, @NonNull ImageView imgTeam3,
      @NonNull ImageView imgTeam4, @NonNull ImageView imgTeam5, @NonNull ImageView imgbigGlobe,
      @NonNull ImageView imgmediumGlobe, @NonNull ImageView imgsmallGlobe,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llTeam1,
      @NonNull LinearLayout llTeam1NameAndSteps, @NonNull LinearLayout llTeam2,
      @NonNull LinearLayout llTeam2NameAndSteps, @NonNull LinearLayout llTeam3,
      @NonNull LinearLayout llTeam3NameAndSteps, @NonNull LinearLayout llTeam4,
      @NonNull LinearLayout llTeam4NameAndSteps, @NonNull LinearLayout llTeam5,
      @NonNull LinearLayout llTeam5NameAndSteps, @NonNull LinearLayout lldates,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtMsg,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
      @NonNull CustomTextView txtTeam1Name, @NonNull CustomTextView txtTeam1Steps,
      @NonNull CustomTextView txtTeam2Name, @NonNull CustomTextView txtTeam2Steps,
      @NonNull CustomTextView txtTeam3Name, @NonNull CustomTextView txtTeam3Steps,
      @NonNull CustomTextView txtTeam4Name, @NonNull CustomTextView txtTeam4Steps,
      @NonNull CustomTextView txtTeam5Name, @NonNull CustomTextView txtTeam5Steps,
      @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewStartDate) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.btnRules = btnRules;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.imgTeam3 = imgTeam3;
    this.imgTeam4 = imgTeam4;
    this.imgTeam5 = imgTeam5;
    this.imgbigGlobe = imgbigGlobe;
    this.imgmediumGlobe = imgmediumGlobe;
    this.imgsmallGlobe = imgsmallGlobe;
    this.llMain = llMain;
    this.llTeam1 = llTeam1;
    this.llTeam1NameAndSteps = llTeam1NameAndSteps;
    this.llTeam2 = llTeam2;
    this.llTeam2NameAndSteps = llTeam2NameAndSteps;
    this.llTeam3 = llTeam3;
    this.llTeam3NameAndSteps = llTeam3NameAndSteps;
    this.llTeam4 = llTeam4;
    this.llTeam4NameAndSteps = llTeam4NameAndSteps;
    this.llTeam5 = llTeam5;
    this.llTeam5NameAndSteps = llTeam5NameAndSteps;
    this.lldates = lldates;
    this.txtEndDate = txtEndDate;
    this.txtMsg = txtMsg;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtTeam1Name = txtTeam1Name;
    this.txtTeam1Steps = txtTeam1Steps;
    this.txtTeam2Name = txtTeam2Name;
    this.txtTeam2Steps = txtTeam2Steps;
    this.txtTeam3Name = txtTeam3Name;
    this.txtTeam3Steps = txtTeam3Steps;
    this.txtTeam4Name = txtTeam4Name;
    this.txtTeam4Steps = txtTeam4Steps;
    this.txtTeam5Name = txtTeam5Name;
    this.txtTeam5Steps = txtTeam5Steps;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not turned into layout
    // params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the row's own root rather than the
    // parent, while a non-null parent still supplies layout params for it. Attaching, when asked
    // for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.row_star_wars_child_item_stars_and_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below with id still
    // holding the failing id. The block is left normally only through the return.
    missingId: {
      // Lookups run in this order and stop at the first absent view. With both imgTeam4 and txtMsg
      // missing, id is R.id.imgTeam4 at the break, so the message names imgTeam4 alone, and txtMsg
      // is reported only once imgTeam4 exists.
      id = R.id.FrameLayout1;
      RelativeLayout FrameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayout1 == null) {
        break missingId;
      }

      id = R.id.btnRules;
      CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.imgTeam1;
      ImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.imgTeam2;
      ImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam2 == null) {
        break missingId;
      }

      id = R.id.imgTeam3;
      ImageView imgTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam3 == null) {
        break missingId;
      }

      id = R.id.imgTeam4;
      ImageView imgTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam4 == null) {
        break missingId;
      }

      id = R.id.imgTeam5;
      ImageView imgTeam5 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam5 == null) {
        break missingId;
      }

      id = R.id.imgbigGlobe;
      ImageView imgbigGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgbigGlobe == null) {
        break missingId;
      }

      id = R.id.imgmediumGlobe;
      ImageView imgmediumGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgmediumGlobe == null) {
        break missingId;
      }

      id = R.id.imgsmallGlobe;
      ImageView imgsmallGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgsmallGlobe == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // Each slot's container and its NameAndSteps container are checked together, slot 1 through
      // 5, before any team text view is looked up.
      id = R.id.llTeam1;
      LinearLayout llTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.llTeam1NameAndSteps;
      LinearLayout llTeam1NameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeam1NameAndSteps == null) {
        break missingId;
      }

      id = R.id.llTeam2;
      LinearLayout llTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam2 == null) {
        break missingId;
      }

      id = R.id.llTeam2NameAndSteps;
      LinearLayout llTeam2NameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeam2NameAndSteps == null) {
        break missingId;
      }

      id = R.id.llTeam3;
      LinearLayout llTeam3 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam3 == null) {
        break missingId;
      }

      id = R.id.llTeam3NameAndSteps;
      LinearLayout llTeam3NameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeam3NameAndSteps == null) {
        break missingId;
      }

      id = R.id.llTeam4;
      LinearLayout llTeam4 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam4 == null) {
        break missingId;
      }

      id = R.id.llTeam4NameAndSteps;
      LinearLayout llTeam4NameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeam4NameAndSteps == null) {
        break missingId;
      }

      id = R.id.llTeam5;
      LinearLayout llTeam5 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam5 == null) {
        break missingId;
      }

      id = R.id.llTeam5NameAndSteps;
      LinearLayout llTeam5NameAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeam5NameAndSteps == null) {
        break missingId;
      }

      id = R.id.lldates;
      LinearLayout lldates = ViewBindings.findChildViewById(rootView, id);
      if (lldates == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // Name and steps texts alternate slot by slot. A slot missing only its steps text is
      // therefore reported after every earlier slot's two texts were found.
      id = R.id.txtTeam1Name;
      CustomTextView txtTeam1Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam1Name == null) {
        break missingId;
      }

      id = R.id.txtTeam1Steps;
      CustomTextView txtTeam1Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam1Steps == null) {
        break missingId;
      }

      id = R.id.txtTeam2Name;
      CustomTextView txtTeam2Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam2Name == null) {
        break missingId;
      }

      id = R.id.txtTeam2Steps;
      CustomTextView txtTeam2Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam2Steps == null) {
        break missingId;
      }

      id = R.id.txtTeam3Name;
      CustomTextView txtTeam3Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam3Name == null) {
        break missingId;
      }

      id = R.id.txtTeam3Steps;
      CustomTextView txtTeam3Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam3Steps == null) {
        break missingId;
      }

      id = R.id.txtTeam4Name;
      CustomTextView txtTeam4Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam4Name == null) {
        break missingId;
      }

      id = R.id.txtTeam4Steps;
      CustomTextView txtTeam4Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam4Steps == null) {
        break missingId;
      }

      id = R.id.txtTeam5Name;
      CustomTextView txtTeam5Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam5Name == null) {
        break missingId;
      }

      id = R.id.txtTeam5Steps;
      CustomTextView txtTeam5Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam5Steps == null) {
        break missingId;
      }

      id = R.id.txtViewEndDate;
      CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEndDate == null) {
        break missingId;
      }

      // This is the last lookup, so a missing txtViewStartDate is reported only when every other
      // view is present.
      id = R.id.txtViewStartDate;
      CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStartDate == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeeded. The cast requires the layout's root
      // to be a RelativeLayout, and the arguments follow the constructor's parameter order.
      return new RowStarWarsChildItemStarsAndPlaneBinding((RelativeLayout) rootView, FrameLayout1,
          btnRules, imgTeam1, imgTeam2, imgTeam3, imgTeam4, imgTeam5, imgbigGlobe, imgmediumGlobe,
          imgsmallGlobe, llMain, llTeam1, llTeam1NameAndSteps, llTeam2, llTeam2NameAndSteps,
          llTeam3, llTeam3NameAndSteps, llTeam4, llTeam4NameAndSteps, llTeam5, llTeam5NameAndSteps,
          lldates, txtEndDate, txtMsg, txtName, txtStartDate, txtTeam1Name, txtTeam1Steps,
          txtTeam2Name, txtTeam2Steps, txtTeam3Name, txtTeam3Steps, txtTeam4Name, txtTeam4Steps,
          txtTeam5Name, txtTeam5Steps, txtViewEndDate, txtViewStartDate);
    }
    // Gives the full resource name, for example "com.galvilor.alldevice:id/txtTeam4Steps", so
    // the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
