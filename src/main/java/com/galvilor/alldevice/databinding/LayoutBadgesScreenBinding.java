/*
 * Turns the badges screen layout into typed references for a swipe-to-refresh container, a frame,
 * a tier view and a button. Inflation builds the tree and hands the root to bind. Bind looks up
 * all four children by id and either wraps them with the root LinearLayout or throws naming the
 * first missing one. Here no field aliases the root; getRoot is the only way to reach it.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.TierView;

public final class LayoutBadgesScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton btnNotUsed;

    @NonNull
    public final FrameLayout flMainBadges;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final TierView tierView;

    private LayoutBadgesScreenBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton btnNotUsed, @NonNull FrameLayout flMainBadges,
            @NonNull SwipeRefreshLayout refreshView, @NonNull TierView tierView) {
        this.rootView = rootView;
        this.btnNotUsed = btnNotUsed;
        this.flMainBadges = flMainBadges;
        this.refreshView = refreshView;
        this.tierView = tierView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgesScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater. parent only supplies layout params, and
        // when attachToParent is true the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_badges_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgesScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the error path, where id still holds the
        // id that was not found.
        missingId: {
            // Checked in alphabetical order, so if both btnNotUsed and tierView are absent, the
            // message names btnNotUsed.
            id = R.id.btnNotUsed;
            CustomButton btnNotUsed = ViewBindings.findChildViewById(rootView, id);
            if (btnNotUsed == null) {
                break missingId;
            }

            id = R.id.flMainBadges;
            FrameLayout flMainBadges = ViewBindings.findChildViewById(rootView, id);
            if (flMainBadges == null) {
                break missingId;
            }

            id = R.id.refreshView;
            SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.tierView;
            TierView tierView = ViewBindings.findChildViewById(rootView, id);
            if (tierView == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found. A root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new LayoutBadgesScreenBinding((LinearLayout) rootView, btnNotUsed, flMainBadges,
                    refreshView, tierView);
        }
        // getResourceName expands the failing id to its package:id/name form, e.g. a missing
        // refreshView is reported as package:id/refreshView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
