/*
 * Holds typed references to the views of the row_top_walkers_child_item_new_ui layout, so callers
 * avoid repeated findViewById calls. Either inflate overload builds the layout and passes its root
 * to bind. bind finds each required child by id in a fixed order and passes them all to the
 * private constructor. bind can also be called directly on a view that was inflated elsewhere.
 * Each field is final and set once, and getRoot returns the same LinearLayout that bind received.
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

public final class RowTopWalkersChildItemNewUiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RoundedImageView imgAddFriend;

    @NonNull
    public final LinearLayout llTopWalkers;

    /**
     * This is the root view itself, not a child, so it is the same object that getRoot returns.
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

    private RowTopWalkersChildItemNewUiBinding(@NonNull LinearLayout rootView,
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
    public static RowTopWalkersChildItemNewUiBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTopWalkersChildItemNewUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps attaching under this method's control. A non-null parent still
        // supplies the layout params for the root.
        View root = inflater.inflate(R.layout.row_top_walkers_child_item_new_ui, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTopWalkersChildItemNewUiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the id most recently tried. For example, if image and imgAddFriend are
        // found but llTopWalkers is not, the break leaves id as R.id.llTopWalkers, and the later
        // ids are never looked up.
        missingId: {
            id = R.id.image;
            // findChildViewById searches the children of rootView and their descendants, so a
            // required view may be nested below the root.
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

            // There is no lookup here: the root is cast and used directly, so this view can never
            // be reported missing. A root that is not a LinearLayout throws ClassCastException at
            // this point.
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

            // Reached only when every lookup has succeeded. The root is cast again for the private
            // rootView field.
            return new RowTopWalkersChildItemNewUiBinding((LinearLayout) rootView, image,
                    imgAddFriend, llTopWalkers, llYouMain, loggedUserIndicator, stepsProgress, txtRank, txtSteps, txtViewName,
                    txtViewStatsType);
        }
        // Reachable only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException reports a layout that lacks a required id, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
