/*
 * Holds typed references to every view in the row_be_the_best_child_item layout, whose root is a
 * ScrollView. The two inflate methods build the view tree from that layout resource and pass its
 * root to bind. bind looks up each required child by id in a fixed order. If every view is found,
 * it builds the binding; otherwise it throws, naming the first id it could not find. After that
 * the views are reached through the public final fields, and getRoot hands back the ScrollView so
 * the caller can place it on screen.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.ExpandableHeightGridView;

/**
 * Each field is set once in the private constructor, which only bind calls. Because bind returns
 * only after every lookup succeeds, a binding never holds a null view.
 */
public final class RowBeTheBestChildItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ScrollView because bind casts the
   * root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnRules;

  @NonNull
  public final ExpandableHeightGridView iconGrid;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final LinearLayout llStepsAll;

  /**
   * The team views come in three parallel sets with the suffixes One, Two and Three. Each set has
   * a container, a steps container, name and rank texts, and steps and steps-type texts, so a
   * change to one set usually has to be repeated in the other two.
   */
  @NonNull
  public final LinearLayout llTeamOne;

  @NonNull
  public final LinearLayout llTeamOneSteps;

  @NonNull
  public final LinearLayout llTeamThree;

  @NonNull
  public final LinearLayout llTeamThreeSteps;

  @NonNull
  public final LinearLayout llTeamTwo;

  @NonNull
  public final LinearLayout llTeamTwoSteps;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMessage;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtStepsOne;

  @NonNull
  public final CustomTextView txtStepsThree;

  @NonNull
  public final CustomTextView txtStepsTwo;

  @NonNull
  public final CustomTextView txtStepsTypeOne;

  @NonNull
  public final CustomTextView txtStepsTypeThree;

  @NonNull
  public final CustomTextView txtStepsTypeTwo;

  @NonNull
  public final CustomTextView txtTeamOne;

  @NonNull
  public final CustomTextView txtTeamOneRank;

  @NonNull
  public final CustomTextView txtTeamThree;

  @NonNull
  public final CustomTextView txtTeamThreeRank;

  @NonNull
  public final CustomTextView txtTeamTwo;

  @NonNull
  public final CustomTextView txtTeamTwoRank;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  /**
   * Private so that bind is the only way in: every argument reaching here has already passed its
   * null check.
   */
  private RowBeTheBestChildItemBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnRules, @NonNull ExpandableHeightGridView iconGrid,
      @NonNull ImageView imgRank, @NonNull LinearLayout llStepsAll, @NonNull LinearLayout llTeamOne,
      @NonNull LinearLayout llTeamOneSteps, @NonNull LinearLayout llTeamThree,
      @NonNull LinearLayout llTeamThreeSteps, @NonNull LinearLayout llTeamTwo,
      @NonNull LinearLayout llTeamTwoSteps, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtMessage, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtStepsOne,
      @NonNull CustomTextView txtStepsThree, @NonNull CustomTextView txtStepsTwo,
      @NonNull CustomTextView txtStepsTypeOne, @NonNull CustomTextView txtStepsTypeThree,
      @NonNull CustomTextView txtStepsTypeTwo, @NonNull CustomTextView txtTeamOne,
      @NonNull CustomTextView txtTeamOneRank, @NonNull CustomTextView txtTeamThree,
      @NonNull CustomTextView txtTeamThreeRank, @NonNull CustomTextView txtTeamTwo,
      @NonNull CustomTextView txtTeamTwoRank, @NonNull CustomTextView txtViewEndDate,
      @NonNull CustomTextView txtViewStartDate) {
    // Each parameter is copied to the field of the same name. The assignments depend on none of
    // the others, so their order has no effect.
    this.rootView = rootView;
    this.btnRules = btnRules;
    this.iconGrid = iconGrid;
    this.imgRank = imgRank;
    this.llStepsAll = llStepsAll;
    this.llTeamOne = llTeamOne;
    this.llTeamOneSteps = llTeamOneSteps;
    this.llTeamThree = llTeamThree;
    this.llTeamThreeSteps = llTeamThreeSteps;
    this.llTeamTwo = llTeamTwo;
    this.llTeamTwoSteps = llTeamTwoSteps;
    this.txtEndDate = txtEndDate;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtStepsOne = txtStepsOne;
    this.txtStepsThree = txtStepsThree;
    this.txtStepsTwo = txtStepsTwo;
    this.txtStepsTypeOne = txtStepsTypeOne;
    this.txtStepsTypeThree = txtStepsTypeThree;
    this.txtStepsTypeTwo = txtStepsTypeTwo;
    this.txtTeamOne = txtTeamOne;
    this.txtTeamOneRank = txtTeamOneRank;
    this.txtTeamThree = txtTeamThree;
    this.txtTeamThreeRank = txtTeamThreeRank;
    this.txtTeamTwo = txtTeamTwo;
    this.txtTeamTwoRank = txtTeamTwoRank;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element have no parent to be
   * resolved against. The returned view is detached and must be added to a container by the
   * caller.
   */
  @NonNull
  public static RowBeTheBestChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeTheBestChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.row_be_the_best_child_item, parent, false);
    // Attaching is done here by hand instead of by the inflater. This keeps root pointing at the
    // ScrollView that bind expects, and it means parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Lookups search rootView's descendants by id, and the
   * cast at the end happens only after all of them succeed.
   */
  @NonNull
  public static RowBeTheBestChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // For example, if btnRules is found but iconGrid is not, id equals R.id.iconGrid at the
      // break. The later lookups never run, and the message names iconGrid.
      id = R.id.btnRules;
      CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.iconGrid;
      ExpandableHeightGridView iconGrid = ViewBindings.findChildViewById(rootView, id);
      if (iconGrid == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.llStepsAll;
      LinearLayout llStepsAll = ViewBindings.findChildViewById(rootView, id);
      if (llStepsAll == null) {
        break missingId;
      }

      id = R.id.llTeamOne;
      LinearLayout llTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (llTeamOne == null) {
        break missingId;
      }

      id = R.id.llTeamOneSteps;
      LinearLayout llTeamOneSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamOneSteps == null) {
        break missingId;
      }

      id = R.id.llTeamThree;
      LinearLayout llTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (llTeamThree == null) {
        break missingId;
      }

      id = R.id.llTeamThreeSteps;
      LinearLayout llTeamThreeSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamThreeSteps == null) {
        break missingId;
      }

      id = R.id.llTeamTwo;
      LinearLayout llTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTeamTwo == null) {
        break missingId;
      }

      id = R.id.llTeamTwoSteps;
      LinearLayout llTeamTwoSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTeamTwoSteps == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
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

      id = R.id.txtStepsOne;
      CustomTextView txtStepsOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsOne == null) {
        break missingId;
      }

      id = R.id.txtStepsThree;
      CustomTextView txtStepsThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsThree == null) {
        break missingId;
      }

      id = R.id.txtStepsTwo;
      CustomTextView txtStepsTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTwo == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeOne;
      CustomTextView txtStepsTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeOne == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeThree;
      CustomTextView txtStepsTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeThree == null) {
        break missingId;
      }

      id = R.id.txtStepsTypeTwo;
      CustomTextView txtStepsTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTypeTwo == null) {
        break missingId;
      }

      id = R.id.txtTeamOne;
      CustomTextView txtTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamOne == null) {
        break missingId;
      }

      id = R.id.txtTeamOneRank;
      CustomTextView txtTeamOneRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamOneRank == null) {
        break missingId;
      }

      id = R.id.txtTeamThree;
      CustomTextView txtTeamThree = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamThree == null) {
        break missingId;
      }

      id = R.id.txtTeamThreeRank;
      CustomTextView txtTeamThreeRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamThreeRank == null) {
        break missingId;
      }

      id = R.id.txtTeamTwo;
      CustomTextView txtTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamTwo == null) {
        break missingId;
      }

      id = R.id.txtTeamTwoRank;
      CustomTextView txtTeamTwoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamTwoRank == null) {
        break missingId;
      }

      id = R.id.txtViewEndDate;
      CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEndDate == null) {
        break missingId;
      }

      id = R.id.txtViewStartDate;
      CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStartDate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView. A missing child is
      // caught earlier, before the cast is reached.
      return new RowBeTheBestChildItemBinding((ScrollView) rootView, btnRules, iconGrid, imgRank,
          llStepsAll, llTeamOne, llTeamOneSteps, llTeamThree, llTeamThreeSteps, llTeamTwo,
          llTeamTwoSteps, txtEndDate, txtMessage, txtName, txtStartDate, txtStepsOne, txtStepsThree,
          txtStepsTwo, txtStepsTypeOne, txtStepsTypeThree, txtStepsTypeTwo, txtTeamOne,
          txtTeamOneRank, txtTeamThree, txtTeamThreeRank, txtTeamTwo, txtTeamTwoRank,
          txtViewEndDate, txtViewStartDate);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with an exception instead of returning null, so no caller ever gets a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
