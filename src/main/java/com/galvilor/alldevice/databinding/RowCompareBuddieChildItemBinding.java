/*
 * Wraps row_compare_buddie_child_item: a LinearLayout root plus seven required children. The
 * children are a RoundedImageView, an ImageButton, a RectangleProgressbar and four
 * CustomTextViews. Callers get a binding from inflate, which creates the views, or from bind,
 * which wraps an existing tree. Both paths end in bind's lookups, so every public field is
 * non-null once a binding exists. All seven children are found by id; none aliases the root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowCompareBuddieChildItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView groupImage;

    @NonNull
    public final ImageButton imgbtnRight;

    @NonNull
    public final RectangleProgressbar stepsProgress;

    @NonNull
    public final CustomTextView txtRank;

    @NonNull
    public final CustomTextView txtSteps;

    @NonNull
    public final CustomTextView txtViewName;

    @NonNull
    public final CustomTextView txtViewStatsType;

    /**
     * Private, so only bind builds instances, and only after every argument was found.
     */
    private RowCompareBuddieChildItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView groupImage, @NonNull ImageButton imgbtnRight,
            @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtRank,
            @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtViewName,
            @NonNull CustomTextView txtViewStatsType) {
        this.rootView = rootView;
        this.groupImage = groupImage;
        this.imgbtnRight = imgbtnRight;
        this.stepsProgress = stepsProgress;
        this.txtRank = txtRank;
        this.txtSteps = txtSteps;
        this.txtViewName = txtViewName;
        this.txtViewStatsType = txtViewStatsType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCompareBuddieChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a row with no parent; the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompareBuddieChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the parent's layout parameters apply either way. The
        // explicit addView below runs only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.row_compare_buddie_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompareBuddieChildItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each id is checked in field order, from groupImage to txtViewStatsType. The first one
        // absent ends the block, so later missing views go unreported.
        missingId: {
            id = R.id.groupImage;
            RoundedImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }

            id = R.id.imgbtnRight;
            // findChildViewById is generic, so a view with this id but not an ImageButton surfaces
            // as ClassCastException, not as null.
            ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnRight == null) {
                break missingId;
            }

            id = R.id.stepsProgress;
            RectangleProgressbar stepsProgress = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgress == null) {
                break missingId;
            }

            id = R.id.txtRank;
            CustomTextView txtRank = ViewBindings.findChildViewById(rootView, id);
            if (txtRank == null) {
                break missingId;
            }

            id = R.id.txtSteps;
            CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtSteps == null) {
                break missingId;
            }

            id = R.id.txtViewName;
            CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
            if (txtViewName == null) {
                break missingId;
            }

            id = R.id.txtViewStatsType;
            CustomTextView txtViewStatsType = ViewBindings.findChildViewById(rootView, id);
            if (txtViewStatsType == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups, so a non-LinearLayout root fails
            // here with ClassCastException.
            return new RowCompareBuddieChildItemBinding((LinearLayout) rootView, groupImage,
                    imgbtnRight, stepsProgress, txtRank, txtSteps, txtViewName, txtViewStatsType);
        }
        // Example: with groupImage present and imgbtnRight absent, id holds R.id.imgbtnRight. The
        // exception message ends with that id's resource name, in the package:id/imgbtnRight form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
