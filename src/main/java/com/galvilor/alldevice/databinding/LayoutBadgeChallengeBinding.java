/*
 * Holds typed references to the seven children of the layout_badge_challenge layout and to its
 * ConstraintLayout root. inflate creates the tree and attaches it to a parent only on request. It
 * then hands the root to bind, which checks the children in field order and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutBadgeChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, unlike imgJourneyChallege, so AppCompat-specific methods are
   * not reachable through this field's type.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgJourneyChallege;

  /**
   * bind sets no adapter or anything else on it; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rcvBagdeChallenge;

  @NonNull
  public final AppCompatTextView txtBadgesEarned;

  @NonNull
  public final AppCompatTextView txtDaysLeft;

  @NonNull
  public final AppCompatTextView txtIdividual;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private; only reached from bind once all seven lookups have succeeded.
   */
  private LayoutBadgeChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgJourneyChallege,
      @NonNull RecyclerView rcvBagdeChallenge, @NonNull AppCompatTextView txtBadgesEarned,
      @NonNull AppCompatTextView txtDaysLeft, @NonNull AppCompatTextView txtIdividual,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgJourneyChallege = imgJourneyChallege;
    this.rcvBagdeChallenge = rcvBagdeChallenge;
    this.txtBadgesEarned = txtBadgesEarned;
    this.txtDaysLeft = txtDaysLeft;
    this.txtIdividual = txtIdividual;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_badge_challenge, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeChallengeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in an exception naming its ID.
    int id;
    // The label lets any failed lookup skip straight past the return to the error code, carrying
    // the failing ID in id.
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

      id = R.id.rcvBagdeChallenge;
      RecyclerView rcvBagdeChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvBagdeChallenge == null) {
        break missingId;
      }

      id = R.id.txtBadgesEarned;
      AppCompatTextView txtBadgesEarned = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgesEarned == null) {
        break missingId;
      }

      // Order decides the report: with txtDaysLeft and txtTitle both absent, the exception names
      // txtDaysLeft and the later lookups never run.
      id = R.id.txtDaysLeft;
      AppCompatTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtIdividual;
      AppCompatTextView txtIdividual = ViewBindings.findChildViewById(rootView, id);
      if (txtIdividual == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup has passed, so a wrong
      // root type shows up as ClassCastException instead of the missing-view message.
      return new LayoutBadgeChallengeBinding((ConstraintLayout) rootView, imgBack,
          imgJourneyChallege, rcvBagdeChallenge, txtBadgesEarned, txtDaysLeft, txtIdividual,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
