/*
 * Binds the many views of an inflated screen layout to typed final fields: arrow images, grouping
 * LinearLayouts, image, name and step views for two teams, and text views for the user's team, a
 * notice and a summary. inflate creates the tree and hands it to bind, and bind can also take an
 * existing tree. bind searches for each child in a fixed order and throws NullPointerException
 * naming the first id it cannot find, so a returned instance has every field non-null. The root
 * LinearLayout is stored twice, as rootView and as llMain.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutBeatTheExecutivesDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final ImageView imgUpArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFinish;

  /**
   * Same object as rootView; bind takes it by casting the root instead of searching, so it is
   * never looked up by id.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMemberStatus;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llTeam1Img;

  @NonNull
  public final LinearLayout llTeam2Img;

  @NonNull
  public final LinearLayout llUserTeamCompare;

  @NonNull
  public final LinearLayout llViewSummary;

  /**
   * Each team group holds an image, a name and a step view, which bind finds in that order: image,
   * then name, then steps.
   */
  @NonNull
  public final ImageView team1Img;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team1Steps;

  @NonNull
  public final ImageView team2Img;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final TextView team2Steps;

  @NonNull
  public final CustomTextView txtNotify;

  @NonNull
  public final CustomTextView txtUserTeamClosePersonName;

  @NonNull
  public final CustomTextView txtUserTeamName;

  @NonNull
  public final CustomTextView txtUserTeamSteps;

  @NonNull
  public final CustomTextView txtViewSummary;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; arguments must
   * follow this parameter order, since many share a type and a swap would still compile.
   */
  private LayoutBeatTheExecutivesDetailsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDownArrow, @NonNull ImageView imgUpArrow,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMemberStatus,
      @NonNull LinearLayout llStart, @NonNull LinearLayout llTeam1Img,
      @NonNull LinearLayout llTeam2Img, @NonNull LinearLayout llUserTeamCompare,
      @NonNull LinearLayout llViewSummary, @NonNull ImageView team1Img,
      @NonNull TextView team1Name, @NonNull TextView team1Steps, @NonNull ImageView team2Img,
      @NonNull TextView team2Name, @NonNull TextView team2Steps,
      @NonNull CustomTextView txtNotify,
      @NonNull CustomTextView txtUserTeamClosePersonName,
      @NonNull CustomTextView txtUserTeamName, @NonNull CustomTextView txtUserTeamSteps,
      @NonNull CustomTextView txtViewSummary) {
    this.rootView = rootView;
    this.imgDownArrow = imgDownArrow;
    this.imgUpArrow = imgUpArrow;
    this.llBottom = llBottom;
    this.llFinish = llFinish;
    this.llMain = llMain;
    this.llMemberStatus = llMemberStatus;
    this.llStart = llStart;
    this.llTeam1Img = llTeam1Img;
    this.llTeam2Img = llTeam2Img;
    this.llUserTeamCompare = llUserTeamCompare;
    this.llViewSummary = llViewSummary;
    this.team1Img = team1Img;
    this.team1Name = team1Name;
    this.team1Steps = team1Steps;
    this.team2Img = team2Img;
    this.team2Name = team2Name;
    this.team2Steps = team2Steps;
    this.txtNotify = txtNotify;
    this.txtUserTeamClosePersonName = txtUserTeamClosePersonName;
    this.txtUserTeamName = txtUserTeamName;
    this.txtUserTeamSteps = txtUserTeamSteps;
    this.txtViewSummary = txtViewSummary;
  }

  /**
   * Returns the inflated root, the view a caller places in a window or container; it is the same
   * object as llMain.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeatTheExecutivesDetailsScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeatTheExecutivesDetailsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; the
    // parent is used only for layout params here.
    View root = inflater.inflate(R.layout.layout_beat_the_executives_details_screen, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeatTheExecutivesDetailsScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup: id is assigned before each
    // search, so after a break it names the missing view, and if several are missing only the
    // first in this order is reported.
    missingId: {
      id = R.id.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.imgUpArrow;
      ImageView imgUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgUpArrow == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFinish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view cannot be found
      // that way; it is taken by cast, which fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.llMemberStatus;
      LinearLayout llMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMemberStatus == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.llTeam1Img;
      LinearLayout llTeam1Img = ViewBindings.findChildViewById(rootView, id);
      if (llTeam1Img == null) {
        break missingId;
      }

      id = R.id.llTeam2Img;
      LinearLayout llTeam2Img = ViewBindings.findChildViewById(rootView, id);
      if (llTeam2Img == null) {
        break missingId;
      }

      id = R.id.llUserTeamCompare;
      LinearLayout llUserTeamCompare = ViewBindings.findChildViewById(rootView, id);
      if (llUserTeamCompare == null) {
        break missingId;
      }

      id = R.id.llViewSummary;
      LinearLayout llViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (llViewSummary == null) {
        break missingId;
      }

      id = R.id.team1Img;
      ImageView team1Img = ViewBindings.findChildViewById(rootView, id);
      if (team1Img == null) {
        break missingId;
      }

      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team1Steps;
      TextView team1Steps = ViewBindings.findChildViewById(rootView, id);
      if (team1Steps == null) {
        break missingId;
      }

      id = R.id.team2Img;
      ImageView team2Img = ViewBindings.findChildViewById(rootView, id);
      if (team2Img == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team2Steps;
      TextView team2Steps = ViewBindings.findChildViewById(rootView, id);
      if (team2Steps == null) {
        break missingId;
      }

      id = R.id.txtNotify;
      CustomTextView txtNotify = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify == null) {
        break missingId;
      }

      id = R.id.txtUserTeamClosePersonName;
      CustomTextView txtUserTeamClosePersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTeamClosePersonName == null) {
        break missingId;
      }

      id = R.id.txtUserTeamName;
      CustomTextView txtUserTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTeamName == null) {
        break missingId;
      }

      id = R.id.txtUserTeamSteps;
      CustomTextView txtUserTeamSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTeamSteps == null) {
        break missingId;
      }

      // Last of the 21 lookups; passing it means every searched field is non-null, and with llMain
      // from the cast all 22 public view fields are set.
      id = R.id.txtViewSummary;
      CustomTextView txtViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSummary == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; rootView and llMain are passed as
      // the same object.
      return new LayoutBeatTheExecutivesDetailsScreenBinding((LinearLayout) rootView, imgDownArrow,
          imgUpArrow, llBottom, llFinish, llMain, llMemberStatus, llStart, llTeam1Img, llTeam2Img,
          llUserTeamCompare, llViewSummary, team1Img, team1Name, team1Steps, team2Img, team2Name,
          team2Steps, txtNotify, txtUserTeamClosePersonName, txtUserTeamName, txtUserTeamSteps,
          txtViewSummary);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
