/*
 * Wraps the row_club_member_child_item layout: a LinearLayout root plus nine required children
 * held in public final fields. The children are two RoundedImageViews, a nested LinearLayout, an
 * ImageView, a RectangleProgressbar and four CustomTextViews. inflate creates the tree and hands
 * it to bind. bind can also wrap a tree the caller already has, and it returns a binding only when
 * every child id is found. Every field, llTopWalkers included, is a separate child found by id, so
 * no field aliases the root.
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
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowClubMemberChildItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RoundedImageView imgAddFriend;

    @NonNull
    public final LinearLayout llTopWalkers;

    @NonNull
    public final ImageView loggedUserIndicator;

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

    private RowClubMemberChildItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView image, @NonNull RoundedImageView imgAddFriend,
            @NonNull LinearLayout llTopWalkers, @NonNull ImageView loggedUserIndicator,
            @NonNull RectangleProgressbar stepsProgress, @NonNull CustomTextView txtRank,
            @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtViewName,
            @NonNull CustomTextView txtViewStatsType) {
        this.rootView = rootView;
        this.image = image;
        this.imgAddFriend = imgAddFriend;
        this.llTopWalkers = llTopWalkers;
        this.loggedUserIndicator = loggedUserIndicator;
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
    public static RowClubMemberChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row with no parent, so the parent supplies no layout parameters; the
        // caller chooses where to add getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowClubMemberChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent still shapes the layout parameters. Adding to the
        // parent happens below, and only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_club_member_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowClubMemberChildItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in field order, from image to txtViewStatsType. When several views are
        // missing, only the first in this order is reported.
        missingId: {
            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imgAddFriend;
            RoundedImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (imgAddFriend == null) {
                break missingId;
            }

            id = R.id.llTopWalkers;
            // Unlike the root, llTopWalkers is a child LinearLayout found by its own id, so a
            // layout without it fails here.
            LinearLayout llTopWalkers = ViewBindings.findChildViewById(rootView, id);
            if (llTopWalkers == null) {
                break missingId;
            }

            id = R.id.loggedUserIndicator;
            // findChildViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at the assignment instead of yielding null.
            ImageView loggedUserIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loggedUserIndicator == null) {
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

            // The root is cast only here. A root that is not a LinearLayout passes every lookup
            // and then fails with ClassCastException.
            return new RowClubMemberChildItemBinding((LinearLayout) rootView, image, imgAddFriend,
                    llTopWalkers, loggedUserIndicator, stepsProgress, txtRank, txtSteps,
                    txtViewName, txtViewStatsType);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, e.g. ending in id/txtSteps when that view is the first one
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
