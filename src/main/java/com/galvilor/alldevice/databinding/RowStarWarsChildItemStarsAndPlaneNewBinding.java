/*
 * Wraps one inflated row layout in an object whose final fields hold its views, so callers can
 * reach each view without looking it up again. Callers either go through inflate, which inflates
 * the layout and passes it to bind, or call bind directly on a view tree inflated elsewhere. bind
 * looks up every required id in a fixed order and throws on the first one it cannot find, so a
 * returned binding has every field filled. The fields never change after construction, and the
 * class keeps no other state.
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
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Implements ViewBinding by returning the private rootView from getRoot. The return type is
 * narrowed to RelativeLayout, so callers get the top view already cast.
 */
public final class RowStarWarsChildItemStarsAndPlaneNewBinding implements ViewBinding {
  /**
   * Root of the row, reached only through getRoot(). bind fills it by casting its argument to
   * RelativeLayout, and that cast runs only after every id lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout FrameLayout1;

  /**
   * imgTeam1 to imgTeam5 line up by number with llTeamN, llTeamNNameAndSteps, txtTeamNName and
   * txtTeamNSteps. The number is the only link between them in this class, so code that fills one
   * team slot must pick all of that slot's views by the same number.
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
   * Holds the binding of an included layout, not a plain view. bind builds it from the view found
   * under R.id.llTop, so views inside that layout are reached through this object and not through
   * fields of this class.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final LinearLayout lldates;

  @NonNull
  public final CustomTextView txtDaysLeft;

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

  /**
   * Private, so instances come only from bind, which passes a checked non-null value for every
   * parameter. The constructor itself only stores the values and checks nothing.
   */
  private RowStarWarsChildItemStarsAndPlaneNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FrameLayout1, @NonNull ImageView imgTeam1,
      @NonNull ImageView imgTeam2, @NonNull ImageView imgTeam3, @NonNull ImageView imgTeam4,
      @NonNull ImageView imgTeam5, @NonNull ImageView imgbigGlobe,
      @NonNull ImageView imgmediumGlobe, @NonNull ImageView imgsmallGlobe,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llTeam1,
      @NonNull LinearLayout llTeam1NameAndSteps, @NonNull LinearLayout llTeam2,
      @NonNull LinearLayout llTeam2NameAndSteps, @NonNull LinearLayout llTeam3,
      @NonNull LinearLayout llTeam3NameAndSteps, @NonNull LinearLayout llTeam4,
      @NonNull LinearLayout llTeam4NameAndSteps, @NonNull LinearLayout llTeam5,
      @NonNull LinearLayout llTeam5NameAndSteps, @NonNull LayoutChallengeTitleBinding llTop,
      @NonNull LinearLayout lldates, @NonNull CustomTextView txtDaysLeft,
      @NonNull CustomTextView txtTeam1Name, @NonNull CustomTextView txtTeam1Steps,
      @NonNull CustomTextView txtTeam2Name, @NonNull CustomTextView txtTeam2Steps,
      @NonNull CustomTextView txtTeam3Name, @NonNull CustomTextView txtTeam3Steps,
      @NonNull CustomTextView txtTeam4Name, @NonNull CustomTextView txtTeam4Steps,
      @NonNull CustomTextView txtTeam5Name, @NonNull CustomTextView txtTeam5Steps) {
    // Parameters are assigned in order, and bind's final call must list its locals in that same
    // order. Many neighbouring parameters share a type, for example the ten CustomTextView values,
    // so a swapped pair would still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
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
    this.llTop = llTop;
    this.lldates = lldates;
    this.txtDaysLeft = txtDaysLeft;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, so for a binding made by inflate this is the newly inflated
    // row rather than any parent.
    return rootView;
  }

  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The layout_ attributes
    // on the layout's root therefore do not become layout params until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the row to it. This overload never lets the inflater attach the view itself.
    View root = inflater.inflate(R.layout.row_star_wars_child_item_stars_and_plane_new, parent, false);
    // Attaching here rather than in the inflater keeps root as the row's own top view in both
    // cases; inflating with attachToRoot true would return parent instead, which bind cannot use.
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate. Each step sets id
   * before its lookup, so the first null stops the block with that exact id. For example, if both
   * llTeam3 and txtDaysLeft are absent, llTeam3 is checked first, so the error names llTeam3 and
   * txtDaysLeft is never looked up.
   */
  @NonNull
  public static RowStarWarsChildItemStarsAndPlaneNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.FrameLayout1;
      // findChildViewById is generic, so assigning its result to a RelativeLayout variable casts
      // it. A view of another type under this id throws ClassCastException here rather than the
      // missing-view error. The same holds for every typed lookup below.
      RelativeLayout FrameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayout1 == null) {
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

      id = R.id.llTop;
      // Looked up as a plain View because the field stores the included layout's binding, not the
      // view itself.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // The nested bind runs before lldates and the later ids are checked. Any exception it throws
      // leaves this method before those lookups take place.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.lldates;
      LinearLayout lldates = ViewBindings.findChildViewById(rootView, id);
      if (lldates == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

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

      // Reached only when all 32 lookups returned a view. The root's cast to RelativeLayout
      // happens here, so a root of another type fails only after every id was found.
      return new RowStarWarsChildItemStarsAndPlaneNewBinding((RelativeLayout) rootView, FrameLayout1,
          imgTeam1, imgTeam2, imgTeam3, imgTeam4, imgTeam5, imgbigGlobe, imgmediumGlobe,
          imgsmallGlobe, llMain, llTeam1, llTeam1NameAndSteps, llTeam2, llTeam2NameAndSteps,
          llTeam3, llTeam3NameAndSteps, llTeam4, llTeam4NameAndSteps, llTeam5, llTeam5NameAndSteps,
          binding_llTop, lldates, txtDaysLeft, txtTeam1Name, txtTeam1Steps, txtTeam2Name,
          txtTeam2Steps, txtTeam3Name, txtTeam3Steps, txtTeam4Name, txtTeam4Steps, txtTeam5Name,
          txtTeam5Steps);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/name
    // form for the message, for example "com.galvilor.alldevice:id/llTeam3".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind never yields a partial binding: callers either
    // get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
