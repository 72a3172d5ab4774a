/*
 * Gives typed access to six children of the layout_step_off layout: two image views, a
 * RecyclerView and three text views. inflate builds the tree from R.layout.layout_step_off and
 * hands its root to bind. bind looks each id up in field order and builds a binding only when all
 * six are found, so every public field of a binding is non-null. A missing view ends bind with a
 * NullPointerException naming its id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutStepOffBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgJourneyChallege;

    @NonNull
    public final AppCompatImageView imgRightArrow;

    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rcvStepOffUser;

    @NonNull
    public final AppCompatTextView txtDaysLeft;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final AppCompatTextView txtVirtualCategory;

    /**
     * Parameter order matches field order. imgJourneyChallege and imgRightArrow share a type, as
     * do the three text views, so swapping them in bind would compile yet wire fields to the wrong
     * views.
     */
    private LayoutStepOffBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgJourneyChallege,
            @NonNull AppCompatImageView imgRightArrow, @NonNull RecyclerView rcvStepOffUser,
            @NonNull AppCompatTextView txtDaysLeft, @NonNull AppCompatTextView txtTitle,
            @NonNull AppCompatTextView txtVirtualCategory) {
        this.rootView = rootView;
        this.imgJourneyChallege = imgJourneyChallege;
        this.imgRightArrow = imgRightArrow;
        this.rcvStepOffUser = rcvStepOffUser;
        this.txtDaysLeft = txtDaysLeft;
        this.txtTitle = txtTitle;
        this.txtVirtualCategory = txtVirtualCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStepOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStepOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the layout parameters fit parent and the
        // returned view is the root that bind expects. attachToParent true requires a non-null
        // parent, and the root stays attached even if bind then throws.
        View root = inflater.inflate(R.layout.layout_step_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStepOffBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failing check breaks to the throw with id holding the id just tried, so the first
        // missing view in field order is the one named.
        missingId: {
            id = R.id.imgJourneyChallege;
            AppCompatImageView imgJourneyChallege = ViewBindings.findChildViewById(rootView, id);
            if (imgJourneyChallege == null) {
                break missingId;
            }

            id = R.id.imgRightArrow;
            AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.rcvStepOffUser;
            RecyclerView rcvStepOffUser = ViewBindings.findChildViewById(rootView, id);
            if (rcvStepOffUser == null) {
                break missingId;
            }

            id = R.id.txtDaysLeft;
            AppCompatTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysLeft == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtVirtualCategory;
            AppCompatTextView txtVirtualCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtVirtualCategory == null) {
                break missingId;
            }

            // The cast sits here, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all six lookups pass.
            return new LayoutStepOffBinding((ConstraintLayout) rootView, imgJourneyChallege,
                    imgRightArrow, rcvStepOffUser, txtDaysLeft, txtTitle, txtVirtualCategory);
        }
        // Turns the numeric id into its package:id/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
