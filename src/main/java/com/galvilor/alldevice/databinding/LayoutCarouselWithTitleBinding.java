/*
 * Binds the layout_carousel_with_title layout: a ConstraintLayout root with a DotPageIndicator, a
 * LinearLayout, a RecyclerView and two TextViews. Inflation always goes through bind, which
 * resolves the five child views by ID in a fixed order and returns a binding whose public fields
 * are all non-null. A missing view stops the lookup at that point and produces a
 * NullPointerException carrying that view's resource name.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.dotpageindicator.DotPageIndicator;

public final class LayoutCarouselWithTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DotPageIndicator dpiIndicator;

    @NonNull
    public final LinearLayout llyDotIndicator;

    @NonNull
    public final RecyclerView rcvCategoryCarousal;

    @NonNull
    public final TextView txtCategoryTitle;

    @NonNull
    public final TextView txtSeeAll;

    /**
     * Private, so instances exist only after bind has found every view; the constructor only
     * stores references.
     */
    private LayoutCarouselWithTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull DotPageIndicator dpiIndicator, @NonNull LinearLayout llyDotIndicator,
            @NonNull RecyclerView rcvCategoryCarousal, @NonNull TextView txtCategoryTitle,
            @NonNull TextView txtSeeAll) {
        this.rootView = rootView;
        this.dpiIndicator = dpiIndicator;
        this.llyDotIndicator = llyDotIndicator;
        this.rcvCategoryCarousal = rcvCategoryCarousal;
        this.txtCategoryTitle = txtCategoryTitle;
        this.txtSeeAll = txtSeeAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the layout itself and not
        // parent, while parent still supplies layout params. A true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_carousel_with_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselWithTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes the ID to id before its lookup, so breaking out on the first null
        // leaves id at the view that was not found. For example, with rcvCategoryCarousal absent,
        // id is R.id.rcvCategoryCarousal and the two views found earlier are discarded.
        missingId: {
            id = R.id.dpiIndicator;
            DotPageIndicator dpiIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dpiIndicator == null) {
                break missingId;
            }

            id = R.id.llyDotIndicator;
            LinearLayout llyDotIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llyDotIndicator == null) {
                break missingId;
            }

            id = R.id.rcvCategoryCarousal;
            RecyclerView rcvCategoryCarousal = ViewBindings.findChildViewById(rootView, id);
            if (rcvCategoryCarousal == null) {
                break missingId;
            }

            id = R.id.txtCategoryTitle;
            TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtCategoryTitle == null) {
                break missingId;
            }

            id = R.id.txtSeeAll;
            TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (txtSeeAll == null) {
                break missingId;
            }

            return new LayoutCarouselWithTitleBinding((ConstraintLayout) rootView, dpiIndicator,
                    llyDotIndicator, rcvCategoryCarousal, txtCategoryTitle, txtSeeAll);
        }
        // Converts the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
