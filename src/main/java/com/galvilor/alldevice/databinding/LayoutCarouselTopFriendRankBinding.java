/*
 * Gives typed access to a ConstraintLayout-rooted layout with ten required children. These include
 * a RecyclerView, two LinearLayouts, a RelativeLayout, a FrameLayout, a nested ConstraintLayout,
 * an AppCompatImageView and three CustomTextViews. inflate builds the tree from the layout
 * resource and passes the root to bind, which resolves each child by ID in a fixed order. A
 * binding is returned only once all ten are found; the first missing ID aborts with a
 * NullPointerException naming it. The holder keeps only final view references, so reading its
 * fields has no side effects.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Fields are public final and assigned only in the private constructor, so a binding always refers
 * to the views present when bind ran.
 */
public final class LayoutCarouselTopFriendRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnAddFriend is typed as CustomTextView, so the view with this ID in the layout must be that
     * class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final CustomTextView btnAddFriend;

    @NonNull
    public final ConstraintLayout cnLayoutFriends;

    @NonNull
    public final FrameLayout flMonthDate;

    @NonNull
    public final AppCompatImageView imgStepOff;

    @NonNull
    public final LinearLayout llyPersonalGoal;

    @NonNull
    public final LinearLayout noFriends;

    @NonNull
    public final CustomTextView noFriendsMsg;

    @NonNull
    public final RelativeLayout noFriendsbtnlayout;

    @NonNull
    public final RecyclerView rcvFriendRank;

    @NonNull
    public final CustomTextView txtFriendTitle;

    /**
     * Called only from bind after all ten lookups succeed. The argument order must stay in step
     * with the parameter list, since several parameters share a type and a swap would still
     * compile.
     */
    private LayoutCarouselTopFriendRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView btnAddFriend, @NonNull ConstraintLayout cnLayoutFriends,
            @NonNull FrameLayout flMonthDate, @NonNull AppCompatImageView imgStepOff,
            @NonNull LinearLayout llyPersonalGoal, @NonNull LinearLayout noFriends,
            @NonNull CustomTextView noFriendsMsg, @NonNull RelativeLayout noFriendsbtnlayout,
            @NonNull RecyclerView rcvFriendRank, @NonNull CustomTextView txtFriendTitle) {
        this.rootView = rootView;
        this.btnAddFriend = btnAddFriend;
        this.cnLayoutFriends = cnLayoutFriends;
        this.flMonthDate = flMonthDate;
        this.imgStepOff = imgStepOff;
        this.llyPersonalGoal = llyPersonalGoal;
        this.noFriends = noFriends;
        this.noFriendsMsg = noFriendsMsg;
        this.noFriendsbtnlayout = noFriendsbtnlayout;
        this.rcvFriendRank = rcvFriendRank;
        this.txtFriendTitle = txtFriendTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselTopFriendRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment. The returned root is not in any container
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselTopFriendRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so the inflated root is what bind receives. A true
        // attachToParent adds it afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_carousel_top_friend_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselTopFriendRankBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the shared throw. The id variable,
        // overwritten before each lookup, carries the ID of the view that was not found.
        missingId: {
            id = R.id.btnAddFriend;
            CustomTextView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFriend == null) {
                break missingId;
            }

            id = R.id.cnLayoutFriends;
            ConstraintLayout cnLayoutFriends = ViewBindings.findChildViewById(rootView, id);
            if (cnLayoutFriends == null) {
                break missingId;
            }

            id = R.id.flMonthDate;
            FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
            if (flMonthDate == null) {
                break missingId;
            }

            id = R.id.imgStepOff;
            AppCompatImageView imgStepOff = ViewBindings.findChildViewById(rootView, id);
            if (imgStepOff == null) {
                break missingId;
            }

            id = R.id.llyPersonalGoal;
            LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
            if (llyPersonalGoal == null) {
                break missingId;
            }

            id = R.id.noFriends;
            LinearLayout noFriends = ViewBindings.findChildViewById(rootView, id);
            if (noFriends == null) {
                break missingId;
            }

            id = R.id.noFriendsMsg;
            CustomTextView noFriendsMsg = ViewBindings.findChildViewById(rootView, id);
            if (noFriendsMsg == null) {
                break missingId;
            }

            id = R.id.noFriendsbtnlayout;
            RelativeLayout noFriendsbtnlayout = ViewBindings.findChildViewById(rootView, id);
            if (noFriendsbtnlayout == null) {
                break missingId;
            }

            id = R.id.rcvFriendRank;
            // A RecyclerView is bound like any other child. Only its presence is checked here; no
            // adapter or layout manager is set.
            RecyclerView rcvFriendRank = ViewBindings.findChildViewById(rootView, id);
            if (rcvFriendRank == null) {
                break missingId;
            }

            id = R.id.txtFriendTitle;
            CustomTextView txtFriendTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtFriendTitle == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout; a different view class throws a
            // ClassCastException at this cast.
            return new LayoutCarouselTopFriendRankBinding((ConstraintLayout) rootView, btnAddFriend,
                    cnLayoutFriends, flMonthDate, imgStepOff, llyPersonalGoal, noFriends,
                    noFriendsMsg, noFriendsbtnlayout, rcvFriendRank, txtFriendTitle);
        }
        // Example: if noFriendsMsg is missing, the six lookups before it succeed, id holds
        // R.id.noFriendsMsg, and the exception message ends with its resource name.
        // noFriendsbtnlayout, rcvFriendRank and txtFriendTitle are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
