/*
 * Wraps the olympic challenge layout in an object holding typed references to its root
 * ConstraintLayout and eight child views. Both inflate overloads end in bind. bind looks up each
 * child by ID in a fixed order and calls the private constructor only after all eight are found,
 * so every public field is set once and never reassigned. The first lookup that fails ends the
 * search with a NullPointerException naming that view's resource, so a partly filled binding is
 * never returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutOlympicChallengeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which hands back the same view bind received,
   * after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  
  public final AppCompatImageView imgJourneyChallege;

  @NonNull
  public final LinearLayout llyOlympicChallenge;

  @NonNull
  public final RecyclerView rcvTeamchallenge;

  @NonNull
  public final AppCompatTextView tvDaysLeft;

  @NonNull
  public final AppCompatTextView txtCategory;

  @NonNull
  public final TextView txtLeaderBoard;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it, and every
   * argument has already been checked for null.
   */
  private LayoutOlympicChallengeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView imgBack,
                                        @NonNull AppCompatImageView imgJourneyChallege,
                                        @NonNull LinearLayout llyOlympicChallenge,
                                        @NonNull RecyclerView rcvTeamchallenge,
                                        
                                        @NonNull AppCompatTextView tvDaysLeft,
                                        @NonNull AppCompatTextView txtCategory,
                                        @NonNull TextView txtLeaderBoard,
                                        @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgJourneyChallege = imgJourneyChallege;
    this.llyOlympicChallenge = llyOlympicChallenge;
    this.rcvTeamchallenge = rcvTeamchallenge;
    
    this.tvDaysLeft = tvDaysLeft;
    this.txtCategory = txtCategory;
    this.txtLeaderBoard = txtLeaderBoard;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOlympicChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOlympicChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, so inflate returns the layout's own root
    // rather than the parent. The parent is still used to build fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_olympic_challenge, parent, false);
    // Attaching is done here by hand. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOlympicChallengeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The return inside it
    // runs only when all eight views are found.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgJourneyChallege;
      AppCompatImageView imgJourneyChallege = ViewBindings.findChildViewById(rootView, id);
      if (imgJourneyChallege == null) {
        break missingId;
      }

      id = R.id.llyOlympicChallenge;
      LinearLayout llyOlympicChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llyOlympicChallenge == null) {
        break missingId;
      }

      id = R.id.rcvTeamchallenge;
      RecyclerView rcvTeamchallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamchallenge == null) {
        break missingId;
      }



      id = R.id.tvDaysLeft;
      AppCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      AppCompatTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtLeaderBoard;
      TextView txtLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderBoard == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new LayoutOlympicChallengeBinding((ConstraintLayout) rootView, imgBack,
          imgJourneyChallege, llyOlympicChallenge, rcvTeamchallenge,
          tvDaysLeft, txtCategory, txtLeaderBoard, txtTitle);
    }
    // Say the first four lookups succeed and tvDaysLeft's fails: id still holds R.id.tvDaysLeft,
    // so that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
