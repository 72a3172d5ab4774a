/*
 * Wraps row_compare_team_child_item: a LinearLayout root with nine required children looked up by
 * id. The children are a CircularImageView, a CircularImageViewTwoBorder, an ImageButton, a
 * FrameLayout, a RectangleProgressbar and four CustomTextViews. Both inflate overloads end in
 * bind, which returns a binding only after every child is found and otherwise throws with the
 * first missing id. llCompareTeam holds the root itself rather than a child, so it and getRoot()
 * return the same view.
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

public final class RowCompareTeamChildItemBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to LinearLayout, and returned by getRoot.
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
     * The root again, not a separate child. Changes made through it, such as padding or listeners,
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
     * Called only from bind, which passes the root as both rootView and llCompareTeam.
     */
    private RowCompareTeamChildItemBinding(@NonNull LinearLayout rootView,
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
    public static RowCompareTeamChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the caller adds getRoot() to a container and no parent layout
        // parameters apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompareTeamChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still determines layout parameters. Attachment happens
        // next, only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.row_compare_team_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompareTeamChildItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Ids are checked in field order, from groupImage to txtViewStatsType. When several are
        // missing, the exception names the earliest.
        missingId: {
            id = R.id.groupImage;
            CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }

            id = R.id.groupImageBorder;
            // findChildViewById is generic, so a view with this id of another class fails with
            // ClassCastException at the assignment rather than returning null.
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
            // The layout id is lay_rel_img while the field is layRelImg; the id, not the field
            // name, is what the layout must contain.
            FrameLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
            if (layRelImg == null) {
                break missingId;
            }

            // Not looked up: the root is reused here, and the cast throws ClassCastException if
            // the root is not a LinearLayout.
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

            // The root is passed twice, for rootView and for llCompareTeam.
            return new RowCompareTeamChildItemBinding((LinearLayout) rootView, groupImage,
                    groupImageBorder, imgbtnRight, layRelImg, llCompareTeam, stepsProgress,
                    txtRank, txtSteps, txtViewName, txtViewStatsType);
        }
        // Example: if every view up to txtSteps is found but txtViewName is absent, id holds
        // R.id.txtViewName. The message then ends with its resource name, in the
        // package:id/txtViewName form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
