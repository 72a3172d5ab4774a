/*
 * Binds the row_top_walkers_child_item_new_ui_me layout to the same field names, types and lookup
 * order as RowTopWalkersChildItemNewUiBinding; only the layout resource differs. inflate builds
 * the view tree and hands it to bind. bind finds each required child, stops at the first one
 * missing, and otherwise returns an object whose final fields point into that tree. getRoot gives
 * back the LinearLayout passed to bind, which is also the object stored in llYouMain.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowTopWalkersChildItemNewUiMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RoundedImageView imgAddFriend;

    @NonNull
    public final LinearLayout llTopWalkers;

    /**
     * Aliases the root view, not a separate child.
     */
    @NonNull
    public final LinearLayout llYouMain;

    @NonNull
    public final ImageView loggedUserIndicator;

    @NonNull
    public final ProgressBar stepsProgress;

    @NonNull
    public final CustomTextView txtRank;

    @NonNull
    public final CustomTextView txtSteps;

    @NonNull
    public final CustomTextView txtViewName;

    @NonNull
    public final CustomTextView txtViewStatsType;

    /**
     * Private, so bind is the only way in, and it passes each view only after finding it.
     */
    private RowTopWalkersChildItemNewUiMeBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView image, @NonNull RoundedImageView imgAddFriend,
            @NonNull LinearLayout llTopWalkers, @NonNull LinearLayout llYouMain,
            @NonNull ImageView loggedUserIndicator, @NonNull ProgressBar stepsProgress,
            @NonNull CustomTextView txtRank, @NonNull CustomTextView txtSteps,
            @NonNull CustomTextView txtViewName, @NonNull CustomTextView txtViewStatsType) {
        this.rootView = rootView;
        this.image = image;
        this.imgAddFriend = imgAddFriend;
        this.llTopWalkers = llTopWalkers;
        this.llYouMain = llYouMain;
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
    public static RowTopWalkersChildItemNewUiMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTopWalkersChildItemNewUiMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params; attaching happens below.
        View root = inflater.inflate(R.layout.row_top_walkers_child_item_new_ui_me, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTopWalkersChildItemNewUiMeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. The first null one breaks out with id still naming it; for
        // example, a layout missing only txtSteps fails after seven successful lookups, with id
        // equal to R.id.txtSteps.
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
            LinearLayout llTopWalkers = ViewBindings.findChildViewById(rootView, id);
            if (llTopWalkers == null) {
                break missingId;
            }

            // Taken from the root by a cast instead of a search, so it cannot trigger the
            // missing-view error. A root of any other view type throws ClassCastException here
            // instead.
            LinearLayout llYouMain = (LinearLayout) rootView;

            id = R.id.loggedUserIndicator;
            ImageView loggedUserIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loggedUserIndicator == null) {
                break missingId;
            }

            id = R.id.stepsProgress;
            ProgressBar stepsProgress = ViewBindings.findChildViewById(rootView, id);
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

            // All nine searched views were found, so the object is built.
            return new RowTopWalkersChildItemNewUiMeBinding((LinearLayout) rootView, image,
                    imgAddFriend, llTopWalkers, llYouMain, loggedUserIndicator, stepsProgress, txtRank, txtSteps, txtViewName,
                    txtViewStatsType);
        }
        // getResourceName turns the id left by the break into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
