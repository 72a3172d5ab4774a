/*
 * Turns the newer badge-challenge screen layout into typed references: a badge grid, step,
 * days-left and badge-count rows, and a title area. The title area gets its own nested binding,
 * made by passing the found view to LayoutChallengeTitleBinding.bind. Inflation passes the root to
 * bind, which checks each required child in turn. Bind either returns a complete binding or throws
 * naming the first id it could not find. The root LinearLayout is also stored as llmainBadge.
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
import com.galvilor.alldevice.views.ExpandableHeightGridView;

public final class LayoutBadgeChallengeScreenNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableHeightGridView iconGrid;

    @NonNull
    public final ImageView ivDivider;

    @NonNull
    public final LinearLayout llBadge;

    @NonNull
    public final LinearLayout llDaysLeft;

    @NonNull
    public final LinearLayout llSteps;

    /**
     * A nested binding rather than a view. Its own children are reached through it, and its root
     * is the view found under R.id.llTop.
     */
    @NonNull
    public final LayoutChallengeTitleBinding llTop;

    @NonNull
    public final LinearLayout llmainBadge;

    @NonNull
    public final CustomTextView txtBadgesEarned;

    @NonNull
    public final CustomTextView txtDaysLeft;

    @NonNull
    public final CustomTextView txtSteps;

    private LayoutBadgeChallengeScreenNewBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableHeightGridView iconGrid, @NonNull ImageView ivDivider,
            @NonNull LinearLayout llBadge, @NonNull LinearLayout llDaysLeft,
            @NonNull LinearLayout llSteps, @NonNull LayoutChallengeTitleBinding llTop,
            @NonNull LinearLayout llmainBadge, @NonNull CustomTextView txtBadgesEarned,
            @NonNull CustomTextView txtDaysLeft, @NonNull CustomTextView txtSteps) {
        this.rootView = rootView;
        this.iconGrid = iconGrid;
        this.ivDivider = ivDivider;
        this.llBadge = llBadge;
        this.llDaysLeft = llDaysLeft;
        this.llSteps = llSteps;
        this.llTop = llTop;
        this.llmainBadge = llmainBadge;
        this.txtBadgesEarned = txtBadgesEarned;
        this.txtDaysLeft = txtDaysLeft;
        this.txtSteps = txtSteps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeChallengeScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeChallengeScreenNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; parent, if given, only sets the root's layout params. A requested
        // attach is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_badge_challenge_screen_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeChallengeScreenNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break jumps past the return to the error path, with id left at the lookup that came
        // back null.
        missingId: {
            id = R.id.iconGrid;
            ExpandableHeightGridView iconGrid = ViewBindings.findChildViewById(rootView, id);
            if (iconGrid == null) {
                break missingId;
            }

            id = R.id.ivDivider;
            ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.llBadge;
            LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
            if (llBadge == null) {
                break missingId;
            }

            id = R.id.llDaysLeft;
            LinearLayout llDaysLeft = ViewBindings.findChildViewById(rootView, id);
            if (llDaysLeft == null) {
                break missingId;
            }

            id = R.id.llSteps;
            LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
            if (llSteps == null) {
                break missingId;
            }

            id = R.id.llTop;
            // Typed as plain View because only the nested bind below needs the view. Its concrete
            // class is left to that binding.
            View llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so it always receives a found
            // view.
            LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

            // The root is used as llmainBadge without a lookup, so id stays at R.id.llTop here. A
            // root that is not a LinearLayout fails with ClassCastException, not the missing-view
            // message.
            LinearLayout llmainBadge = (LinearLayout) rootView;

            id = R.id.txtBadgesEarned;
            CustomTextView txtBadgesEarned = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgesEarned == null) {
                break missingId;
            }

            id = R.id.txtDaysLeft;
            CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysLeft == null) {
                break missingId;
            }

            id = R.id.txtSteps;
            CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtSteps == null) {
                break missingId;
            }

            // The nested binding is passed where the title view would be, and the root appears
            // twice, as rootView and as llmainBadge.
            return new LayoutBadgeChallengeScreenNewBinding((LinearLayout) rootView, iconGrid,
                    ivDivider, llBadge, llDaysLeft, llSteps, binding_llTop, llmainBadge,
                    txtBadgesEarned, txtDaysLeft, txtSteps);
        }
        // For example, if txtDaysLeft is absent, id still holds R.id.txtDaysLeft, and
        // getResourceName gives its package:id/txtDaysLeft name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
