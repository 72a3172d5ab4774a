/*
 * Turns the badge-challenge screen layout into typed references for its progress bars, navigation
 * images, grid, rules button and many text views. Inflation builds the tree and passes the root to
 * bind, which resolves every required view by id in a fixed order. Bind either constructs the
 * binding from all of them or throws on the first absent one. The root LinearLayout is also
 * exposed as llmainBadge, so those two references always point at one object. Instances are
 * reachable only through the static inflate and bind methods, since the constructor is private.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.ExpandableHeightGridView;

public final class LayoutBadgeChallengeScreenBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the tree; the same object is also stored in llmainBadge.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar badgeProgressCircle;

    @NonNull
    public final ProgressBar badgeProgressCircleNew;

    @NonNull
    public final CustomButton btnRules;

    @NonNull
    public final FrameLayout contentProgress;

    @NonNull
    public final FrameLayout contentProgress1;

    @NonNull
    public final FrameLayout flEarnedBadges;

    @NonNull
    public final ExpandableHeightGridView iconGrid;

    @NonNull
    public final ImageView imgNext;

    @NonNull
    public final ImageView imgPrevious;

    @NonNull
    public final LinearLayout llTop;

    /**
     * Not a looked-up child: bind fills it by casting the root, so it equals getRoot().
     */
    @NonNull
    public final LinearLayout llmainBadge;

    @NonNull
    public final ProgressBar stepsProgressCircle;

    @NonNull
    public final TableLayout tblProgress;

    @NonNull
    public final CustomTextView txtBadgeGoal;

    @NonNull
    public final CustomTextView txtBadgesEarned;

    @NonNull
    public final CustomTextView txtBadgesEarnedText;

    @NonNull
    public final CustomTextView txtEndDate;

    @NonNull
    public final CustomTextView txtName;

    @NonNull
    public final CustomTextView txtStartDate;

    @NonNull
    public final CustomTextView txtSteps;

    @NonNull
    public final CustomTextView txtStepsGoal;

    @NonNull
    public final CustomTextView txtViewBadgeGoal;

    @NonNull
    public final CustomTextView txtViewBadgesEarned;

    @NonNull
    public final CustomTextView txtViewBadgesEarnedNew;

    @NonNull
    public final CustomTextView txtViewEndDate;

    @NonNull
    public final CustomTextView txtViewMySteps;

    @NonNull
    public final CustomTextView txtViewStartDate;

    @NonNull
    public final CustomTextView txtViewStepsGoal;

    private LayoutBadgeChallengeScreenBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar badgeProgressCircle,
            @NonNull ProgressBar badgeProgressCircleNew, @NonNull CustomButton btnRules,
            @NonNull FrameLayout contentProgress, @NonNull FrameLayout contentProgress1,
            @NonNull FrameLayout flEarnedBadges, @NonNull ExpandableHeightGridView iconGrid,
            @NonNull ImageView imgNext, @NonNull ImageView imgPrevious,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llmainBadge,
            @NonNull ProgressBar stepsProgressCircle, @NonNull TableLayout tblProgress,
            @NonNull CustomTextView txtBadgeGoal, @NonNull CustomTextView txtBadgesEarned,
            @NonNull CustomTextView txtBadgesEarnedText, @NonNull CustomTextView txtEndDate,
            @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
            @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtStepsGoal,
            @NonNull CustomTextView txtViewBadgeGoal, @NonNull CustomTextView txtViewBadgesEarned,
            @NonNull CustomTextView txtViewBadgesEarnedNew,
            @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewMySteps,
            @NonNull CustomTextView txtViewStartDate, @NonNull CustomTextView txtViewStepsGoal) {
        this.rootView = rootView;
        this.badgeProgressCircle = badgeProgressCircle;
        this.badgeProgressCircleNew = badgeProgressCircleNew;
        this.btnRules = btnRules;
        this.contentProgress = contentProgress;
        this.contentProgress1 = contentProgress1;
        this.flEarnedBadges = flEarnedBadges;
        this.iconGrid = iconGrid;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.llTop = llTop;
        this.llmainBadge = llmainBadge;
        this.stepsProgressCircle = stepsProgressCircle;
        this.tblProgress = tblProgress;
        this.txtBadgeGoal = txtBadgeGoal;
        this.txtBadgesEarned = txtBadgesEarned;
        this.txtBadgesEarnedText = txtBadgesEarnedText;
        this.txtEndDate = txtEndDate;
        this.txtName = txtName;
        this.txtStartDate = txtStartDate;
        this.txtSteps = txtSteps;
        this.txtStepsGoal = txtStepsGoal;
        this.txtViewBadgeGoal = txtViewBadgeGoal;
        this.txtViewBadgesEarned = txtViewBadgesEarned;
        this.txtViewBadgesEarnedNew = txtViewBadgesEarnedNew;
        this.txtViewEndDate = txtViewEndDate;
        this.txtViewMySteps = txtViewMySteps;
        this.txtViewStartDate = txtViewStartDate;
        this.txtViewStepsGoal = txtViewStepsGoal;
    }

    /**
     * Returns the narrowed LinearLayout type rather than View, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params, as no parent is
        // given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the root's layout params.
        // Attaching happens in the addView below when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_badge_challenge_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree of this layout, not just one built by inflate, as long as
     * all the required ids are present beneath rootView.
     */
    @NonNull
    public static LayoutBadgeChallengeScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this block lands on the error path below. Because id is assigned right
        // before each lookup and checked right after, it always holds the id that failed.
        missingId: {
            // Lookups run in alphabetical order of field name, so with several views absent the
            // message names the earliest. For example, if btnRules and txtName are both missing,
            // the break fires at btnRules and txtName is never searched.
            id = R.id.badgeProgressCircle;
            ProgressBar badgeProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (badgeProgressCircle == null) {
                break missingId;
            }

            id = R.id.badgeProgressCircleNew;
            ProgressBar badgeProgressCircleNew = ViewBindings.findChildViewById(rootView, id);
            if (badgeProgressCircleNew == null) {
                break missingId;
            }

            id = R.id.btnRules;
            CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = R.id.contentProgress;
            FrameLayout contentProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentProgress == null) {
                break missingId;
            }

            id = R.id.contentProgress1;
            FrameLayout contentProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (contentProgress1 == null) {
                break missingId;
            }

            id = R.id.flEarnedBadges;
            FrameLayout flEarnedBadges = ViewBindings.findChildViewById(rootView, id);
            if (flEarnedBadges == null) {
                break missingId;
            }

            id = R.id.iconGrid;
            // findChildViewById is generic and its result type comes from this assignment. A view
            // of another class carrying this id would fail here with ClassCastException instead of
            // being reported as missing.
            ExpandableHeightGridView iconGrid = ViewBindings.findChildViewById(rootView, id);
            if (iconGrid == null) {
                break missingId;
            }

            id = R.id.imgNext;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.imgPrevious;
            ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
            if (imgPrevious == null) {
                break missingId;
            }

            // In this layout llTop is a plain LinearLayout and is bound directly, with no nested
            // binding.
            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // The root is used directly, so id is not reassigned and this step cannot trigger the
            // missing-view message. A root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout llmainBadge = (LinearLayout) rootView;

            // Lookups resume after the root-self step, continuing the alphabetical order.
            id = R.id.stepsProgressCircle;
            ProgressBar stepsProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressCircle == null) {
                break missingId;
            }

            id = R.id.tblProgress;
            TableLayout tblProgress = ViewBindings.findChildViewById(rootView, id);
            if (tblProgress == null) {
                break missingId;
            }

            id = R.id.txtBadgeGoal;
            CustomTextView txtBadgeGoal = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgeGoal == null) {
                break missingId;
            }

            id = R.id.txtBadgesEarned;
            CustomTextView txtBadgesEarned = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgesEarned == null) {
                break missingId;
            }

            id = R.id.txtBadgesEarnedText;
            CustomTextView txtBadgesEarnedText = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgesEarnedText == null) {
                break missingId;
            }

            id = R.id.txtEndDate;
            CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
            if (txtEndDate == null) {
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

            id = R.id.txtSteps;
            CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtSteps == null) {
                break missingId;
            }

            id = R.id.txtStepsGoal;
            CustomTextView txtStepsGoal = ViewBindings.findChildViewById(rootView, id);
            if (txtStepsGoal == null) {
                break missingId;
            }

            // The txtView* group is checked like the rest; each is required, and one missing view
            // stops the scan.
            id = R.id.txtViewBadgeGoal;
            CustomTextView txtViewBadgeGoal = ViewBindings.findChildViewById(rootView, id);
            if (txtViewBadgeGoal == null) {
                break missingId;
            }

            id = R.id.txtViewBadgesEarned;
            CustomTextView txtViewBadgesEarned = ViewBindings.findChildViewById(rootView, id);
            if (txtViewBadgesEarned == null) {
                break missingId;
            }

            id = R.id.txtViewBadgesEarnedNew;
            CustomTextView txtViewBadgesEarnedNew = ViewBindings.findChildViewById(rootView, id);
            if (txtViewBadgesEarnedNew == null) {
                break missingId;
            }

            id = R.id.txtViewEndDate;
            CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
            if (txtViewEndDate == null) {
                break missingId;
            }

            id = R.id.txtViewMySteps;
            CustomTextView txtViewMySteps = ViewBindings.findChildViewById(rootView, id);
            if (txtViewMySteps == null) {
                break missingId;
            }

            id = R.id.txtViewStartDate;
            CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
            if (txtViewStartDate == null) {
                break missingId;
            }

            id = R.id.txtViewStepsGoal;
            CustomTextView txtViewStepsGoal = ViewBindings.findChildViewById(rootView, id);
            if (txtViewStepsGoal == null) {
                break missingId;
            }

            // The root is passed twice, once as the binding's root and once as llmainBadge
            // (already cast above), so both fields share one instance.
            return new LayoutBadgeChallengeScreenBinding((LinearLayout) rootView,
                    badgeProgressCircle, badgeProgressCircleNew, btnRules, contentProgress,
                    contentProgress1, flEarnedBadges, iconGrid, imgNext, imgPrevious, llTop,
                    llmainBadge, stepsProgressCircle, tblProgress, txtBadgeGoal, txtBadgesEarned,
                    txtBadgesEarnedText, txtEndDate, txtName, txtStartDate, txtSteps, txtStepsGoal,
                    txtViewBadgeGoal, txtViewBadgesEarned, txtViewBadgesEarnedNew, txtViewEndDate,
                    txtViewMySteps, txtViewStartDate, txtViewStepsGoal);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message names
        // the layout's id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown so that a mismatched layout fails at bind time rather
        // than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
