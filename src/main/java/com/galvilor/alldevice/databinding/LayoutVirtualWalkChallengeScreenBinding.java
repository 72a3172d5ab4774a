/*
 * Gives typed access to the fourteen child views of layout_virtual_walk_challenge_screen: an
 * ImageView, five LinearLayouts, an ObservableWebView and seven CustomTextViews. Either inflate
 * overload builds the tree and passes its root to bind, and bind can also wrap a root inflated by
 * other code. bind looks the children up one at a time in field order and stops at the first that
 * is missing, turning its id into a resource name for a NullPointerException. A binding exists
 * only after all fourteen are found, so every public field holds a view and none is ever
 * reassigned.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.ObservableWebView;

/**
 * Fields mirror the layout's ids; the root is a LinearLayout, and getRoot hands it back with that
 * type.
 */
public final class LayoutVirtualWalkChallengeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout llChallenge;

  @NonNull
  public final LinearLayout llCurrentWalk;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llSeeSummary;

  @NonNull
  public final LinearLayout llStepsDetails;

  /**
   * Typed as the app's ObservableWebView, so a view of another class under this id makes bind fail
   * with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ObservableWebView mapWebview;

  @NonNull
  public final CustomTextView txtChallengeName;

  @NonNull
  public final CustomTextView txtCumulativeSteps;

  @NonNull
  public final CustomTextView txtCurrentWalk;

  @NonNull
  public final CustomTextView txtNextDest;

  @NonNull
  public final CustomTextView txtPathCompleted;

  @NonNull
  public final CustomTextView txtStepsTaken;

  @NonNull
  public final CustomTextView txtVisitedPlaces;

  /**
   * Only bind calls this, after every argument has been checked for null; each argument is stored
   * in the field of the same name.
   */
  private LayoutVirtualWalkChallengeScreenBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ImageView imgExpand, @NonNull LinearLayout llChallenge,
                                                  @NonNull LinearLayout llCurrentWalk, @NonNull LinearLayout llExpand,
                                                  @NonNull LinearLayout llSeeSummary, @NonNull LinearLayout llStepsDetails,
                                                  @NonNull ObservableWebView mapWebview, @NonNull CustomTextView txtChallengeName,
                                                  @NonNull CustomTextView txtCumulativeSteps, @NonNull CustomTextView txtCurrentWalk,
                                                  @NonNull CustomTextView txtNextDest, @NonNull CustomTextView txtPathCompleted,
                                                  @NonNull CustomTextView txtStepsTaken, @NonNull CustomTextView txtVisitedPlaces) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.llChallenge = llChallenge;
    this.llCurrentWalk = llCurrentWalk;
    this.llExpand = llExpand;
    this.llSeeSummary = llSeeSummary;
    this.llStepsDetails = llStepsDetails;
    this.mapWebview = mapWebview;
    this.txtChallengeName = txtChallengeName;
    this.txtCumulativeSteps = txtCumulativeSteps;
    this.txtCurrentWalk = txtCurrentWalk;
    this.txtNextDest = txtNextDest;
    this.txtPathCompleted = txtPathCompleted;
    this.txtStepsTaken = txtStepsTaken;
    this.txtVisitedPlaces = txtVisitedPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualWalkChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualWalkChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; the false flag defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_virtual_walk_challenge_screen, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    // Missing views surface from bind, so both inflate overloads throw the same
    // NullPointerException as a direct bind call.
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches below rootView and gives null when
   * no view carries the id.
   */
  @NonNull
  public static LayoutVirtualWalkChallengeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for reporting: with both txtNextDest and txtStepsTaken absent, id still
      // holds txtNextDest when the break fires, so that one is named.
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.llChallenge;
      LinearLayout llChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llChallenge == null) {
        break missingId;
      }

      id = R.id.llCurrentWalk;
      LinearLayout llCurrentWalk = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentWalk == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.llSeeSummary;
      LinearLayout llSeeSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSeeSummary == null) {
        break missingId;
      }

      id = R.id.llStepsDetails;
      LinearLayout llStepsDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStepsDetails == null) {
        break missingId;
      }

      id = R.id.mapWebview;
      ObservableWebView mapWebview = ViewBindings.findChildViewById(rootView, id);
      if (mapWebview == null) {
        break missingId;
      }

      id = R.id.txtChallengeName;
      CustomTextView txtChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeName == null) {
        break missingId;
      }

      id = R.id.txtCumulativeSteps;
      CustomTextView txtCumulativeSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtCumulativeSteps == null) {
        break missingId;
      }

      id = R.id.txtCurrentWalk;
      CustomTextView txtCurrentWalk = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentWalk == null) {
        break missingId;
      }

      id = R.id.txtNextDest;
      CustomTextView txtNextDest = ViewBindings.findChildViewById(rootView, id);
      if (txtNextDest == null) {
        break missingId;
      }

      id = R.id.txtPathCompleted;
      CustomTextView txtPathCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtPathCompleted == null) {
        break missingId;
      }

      id = R.id.txtStepsTaken;
      CustomTextView txtStepsTaken = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTaken == null) {
        break missingId;
      }

      id = R.id.txtVisitedPlaces;
      CustomTextView txtVisitedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitedPlaces == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here, after all fourteen lookups succeed.
      return new LayoutVirtualWalkChallengeScreenBinding((LinearLayout) rootView, imgExpand,
          llChallenge, llCurrentWalk, llExpand, llSeeSummary, llStepsDetails, mapWebview,
          txtChallengeName, txtCumulativeSteps, txtCurrentWalk, txtNextDest, txtPathCompleted,
          txtStepsTaken, txtVisitedPlaces);
    }
    // Turns the kept id into a readable name for the message, e.g. "Missing required view with ID:
    // com.galvilor.alldevice:id/txtNextDest".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
