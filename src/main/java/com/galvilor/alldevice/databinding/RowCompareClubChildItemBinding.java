/*
 * Wraps row_compare_club_child_item: a LinearLayout root with a CircularImageView, a
 * CircularImageViewTwoBorder, an ImageButton, a FrameLayout, a RectangleProgressbar and four
 * CustomTextViews, each found by id. inflate creates the tree and passes it to bind. bind checks
 * each required id in turn and either constructs the binding or throws. llCompareTeam is not a
 * child but the root itself, so it and getRoot() refer to one view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CircularImageViewTwoBorder;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RectangleProgressbar;

public final class RowCompareClubChildItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; the same object as llCompareTeam.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularImageView groupImage;

    @NonNull
    public final CircularImageViewTwoBorder groupImageBorder;

    @NonNull
    public final ImageButton imgbtnRight;

    @NonNull
    public final FrameLayout layRelImg;

    /**
     * Holds the root, not a child. Changes made through it, such as padding or a click listener,
     * apply to the whole row.
     */
    @NonNull
    public final LinearLayout llCompareTeam;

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
     * Receives the root twice, as rootView and as llCompareTeam; only bind calls it.
     */
    private RowCompareClubChildItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImageView groupImage,
            @NonNull CircularImageViewTwoBorder groupImageBorder, @NonNull ImageButton imgbtnRight,
            @NonNull FrameLayout layRelImg, @NonNull LinearLayout llCompareTeam,
            @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtRank,
            @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtViewName,
            @NonNull CustomTextView txtViewStatsType) {
        this.rootView = rootView;
        this.groupImage = groupImage;
        this.groupImageBorder = groupImageBorder;
        this.imgbtnRight = imgbtnRight;
        this.layRelImg = layRelImg;
        this.llCompareTeam = llCompareTeam;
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
    public static RowCompareClubChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout parameters apply; the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompareClubChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the parent's layout parameters without attaching. The row is
        // added below only when attachToParent is true, and then parent has to be non-null.
        View root = inflater.inflate(R.layout.row_compare_club_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompareClubChildItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups follow field order, from groupImage to txtViewStatsType. Only the first missing
        // id is reported.
        missingId: {
            id = R.id.groupImage;
            CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }

            id = R.id.groupImageBorder;
            CircularImageViewTwoBorder groupImageBorder = ViewBindings.findChildViewById(rootView, id);
            if (groupImageBorder == null) {
                break missingId;
            }

            id = R.id.imgbtnRight;
            ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnRight == null) {
                break missingId;
            }

            id = R.id.lay_rel_img;
            // The layout id is lay_rel_img while the field is layRelImg, so a search for the field
            // name will not find this id.
            FrameLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
            if (layRelImg == null) {
                break missingId;
            }

            // No lookup: the root is reused, and the cast throws ClassCastException for a
            // non-LinearLayout root.
            LinearLayout llCompareTeam = (LinearLayout) rootView;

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

            // rootView and llCompareTeam are passed the same object.
            return new RowCompareClubChildItemBinding((LinearLayout) rootView, groupImage,
                    groupImageBorder, imgbtnRight, layRelImg, llCompareTeam, stepsProgress,
                    txtRank, txtSteps, txtViewName, txtViewStatsType);
        }
        // Example: if groupImage is found but groupImageBorder is not, id holds
        // R.id.groupImageBorder. The message then ends with its resource name, in the
        // package:id/groupImageBorder form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
