/*
 * Gives typed access to a ConstraintLayout-rooted layout and its one required child, the
 * LinearLayout llyPersonalGoal. The inflate overloads build the view tree and hand its root to
 * bind. bind is also the entry point for an existing view, so both paths return the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutCarouselCommonImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llyPersonalGoal;

    private LayoutCarouselCommonImageBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull LinearLayout llyPersonalGoal) {
        this.rootView = rootView;
        this.llyPersonalGoal = llyPersonalGoal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselCommonImageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create layout params for the root, while
        // attachToRoot stays false so the call returns the inflated root itself. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_carousel_common_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselCommonImageBinding bind(@NonNull View rootView) {

        int id = R.id.llyPersonalGoal;
        LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
        // If the child is absent, no binding is returned. The NullPointerException message carries
        // the full resource name of the missing ID, which points straight to the layout that lacks
        // it.
        if (llyPersonalGoal == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a ConstraintLayout; any other view class fails this cast with a
        // ClassCastException.
        return new LayoutCarouselCommonImageBinding((ConstraintLayout) rootView,
                llyPersonalGoal);
    }
}
