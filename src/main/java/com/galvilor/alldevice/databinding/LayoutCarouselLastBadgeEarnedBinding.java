/*
 * Gives typed access to the eight named children of a ConstraintLayout-rooted layout: a nested
 * ConstraintLayout, a FrameLayout, an ImageView, an AppCompatImageView, a LinearLayout and three
 * CustomTextViews. Both inflate overloads funnel into bind, which finds each child by ID in a
 * fixed order. bind stops at the first ID it cannot find and builds the binding only when all
 * eight are present. The result is an immutable holder whose fields can be used without null
 * checks.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * All fields are final and assigned once in the constructor. A binding therefore keeps pointing at
 * the same view objects even if the tree is later changed.
 */
public final class LayoutCarouselLastBadgeEarnedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cnLayoutBadge;

    @NonNull
    public final FrameLayout flMonthDate;

    @NonNull
    public final ImageView imgBadge;

    @NonNull
    public final AppCompatImageView imgStepOff;

    @NonNull
    public final LinearLayout llyPersonalGoal;

    @NonNull
    public final CustomTextView txtBadgeDes;

    @NonNull
    public final CustomTextView txtBadgeSteps;

    @NonNull
    public final CustomTextView txtBadgeTitle;

    /**
     * The constructor is reachable only from bind, so an instance is never created with a missing
     * child.
     */
    private LayoutCarouselLastBadgeEarnedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cnLayoutBadge, @NonNull FrameLayout flMonthDate,
            @NonNull ImageView imgBadge, @NonNull AppCompatImageView imgStepOff,
            @NonNull LinearLayout llyPersonalGoal, @NonNull CustomTextView txtBadgeDes,
            @NonNull CustomTextView txtBadgeSteps, @NonNull CustomTextView txtBadgeTitle) {
        this.rootView = rootView;
        this.cnLayoutBadge = cnLayoutBadge;
        this.flMonthDate = flMonthDate;
        this.imgBadge = imgBadge;
        this.imgStepOff = imgStepOff;
        this.llyPersonalGoal = llyPersonalGoal;
        this.txtBadgeDes = txtBadgeDes;
        this.txtBadgeSteps = txtBadgeSteps;
        this.txtBadgeTitle = txtBadgeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselLastBadgeEarnedBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent. Any layout params from the layout's
        // root element then cannot be resolved against a container, and the caller must attach the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselLastBadgeEarnedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach to the parent, so the root view is returned. If attachToParent
        // is true, it is added manually afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_carousel_last_badge_earned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselLastBadgeEarnedBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block gives all eight lookups a single exit for failure. A break jumps past
        // the return to the throw below, with id still set to the ID that failed.
        missingId: {
            id = R.id.cnLayoutBadge;
            ConstraintLayout cnLayoutBadge = ViewBindings.findChildViewById(rootView, id);
            if (cnLayoutBadge == null) {
                break missingId;
            }

            id = R.id.flMonthDate;
            FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
            if (flMonthDate == null) {
                break missingId;
            }

            id = R.id.imgBadge;
            // The lookup result is cast to the declared local type at assignment. If the view with
            // this ID is of a different class in the layout, the result is a ClassCastException,
            // not a null.
            ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
            if (imgBadge == null) {
                break missingId;
            }

            id = R.id.imgStepOff;
            AppCompatImageView imgStepOff = ViewBindings.findChildViewById(rootView, id);
            if (imgStepOff == null) {
                break missingId;
            }

            id = R.id.llyPersonalGoal;
            LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
            if (llyPersonalGoal == null) {
                break missingId;
            }

            id = R.id.txtBadgeDes;
            CustomTextView txtBadgeDes = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgeDes == null) {
                break missingId;
            }

            id = R.id.txtBadgeSteps;
            CustomTextView txtBadgeSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgeSteps == null) {
                break missingId;
            }

            id = R.id.txtBadgeTitle;
            CustomTextView txtBadgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgeTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root is cast to
            // ConstraintLayout, so binding a root of another type throws here.
            return new LayoutCarouselLastBadgeEarnedBinding((ConstraintLayout) rootView,
                    cnLayoutBadge, flMonthDate, imgBadge, imgStepOff, llyPersonalGoal, txtBadgeDes,
                    txtBadgeSteps, txtBadgeTitle);
        }
        // Example: if the first six views are found but txtBadgeSteps is missing, id is
        // R.id.txtBadgeSteps and the exception names that resource. txtBadgeTitle is not looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
