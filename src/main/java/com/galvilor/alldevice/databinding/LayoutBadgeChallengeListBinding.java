/*
 * Turns the badge-challenge list item layout into typed view references. Inflation builds the view
 * tree and hands its root to bind, which either returns a binding holding every required child or
 * throws naming the first child it could not find. The root RelativeLayout doubles as
 * layoutMainBadge, so that field and getRoot return the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutBadgeChallengeListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBadge;

    @NonNull
    public final RelativeLayout layoutMainBadge;

    @NonNull
    public final RelativeLayout rlCount;

    @NonNull
    public final CustomTextView txtCount;

    private LayoutBadgeChallengeListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBadge,
            @NonNull RelativeLayout layoutMainBadge,
            @NonNull RelativeLayout rlCount,
            @NonNull CustomTextView txtCount) {
        this.rootView = rootView;
        this.imgBadge = imgBadge;
        this.layoutMainBadge = layoutMainBadge;
        this.rlCount = rlCount;
        this.txtCount = txtCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeChallengeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching was requested, so parent only supplies the
        // root's layout params; the addView below does the attaching, and when attachToParent is
        // true parent must be non-null or that call throws.
        View root = inflater.inflate(R.layout.layout_badge_challenge_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeChallengeListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break leaves this labeled block, skipping the return and reaching the error path
        // with id still set to the lookup that returned null.
        missingId: {
            id = R.id.imgBadge;
            ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
            if (imgBadge == null) {
                break missingId;
            }

            // layoutMainBadge is the root itself, so it has no lookup and no id; a root that is
            // not a RelativeLayout fails here with ClassCastException rather than the missing-view
            // message.
            RelativeLayout layoutMainBadge = (RelativeLayout) rootView;

            id = R.id.rlCount;
            RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
            if (rlCount == null) {
                break missingId;
            }

            id = R.id.txtCount;
            CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            return new LayoutBadgeChallengeListBinding((RelativeLayout) rootView, imgBadge,
                    layoutMainBadge, rlCount, txtCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing txtCount leaves id at R.id.txtCount, which getResourceName
        // expands to its full package:id/txtCount name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
