/*
 * Binds the row_tournament_challenge layout, whose root is a LinearLayout holding two buttons, a
 * ListView and several text views. Both inflate overloads inflate the layout and then call bind on
 * the result. bind searches for eleven children by id, in field order, and fails on the first one
 * absent. Otherwise bind builds an immutable holder whose lldates field and getRoot both return
 * the root itself.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowTournamentChallengeBinding implements ViewBinding {
    /**
     * The root given to bind. It is held privately and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton btnRules;

    @NonNull
    public final CustomButton btnViewDetails;

    /**
     * Only the ListView reference is held here; any adapter on it is set outside this class.
     */
    @NonNull
    public final ListView listMatches;

    /**
     * Set from the root view, so it is identical to getRoot's result.
     */
    @NonNull
    public final LinearLayout lldates;

    @NonNull
    public final CustomTextView txtDefaultMsg;

    @NonNull
    public final CustomTextView txtEndDate;

    @NonNull
    public final CustomTextView txtName;

    @NonNull
    public final CustomTextView txtStartDate;

    @NonNull
    public final CustomTextView txtViewEndDate;

    @NonNull
    public final CustomTextView txtViewStartDate;

    @NonNull
    public final CustomTextView txtWeekNo;

    @NonNull
    public final CustomTextView txtWeekRange;

    /**
     * Takes the twelve views plus the root, in the order bind found them; only bind calls it.
     */
    private RowTournamentChallengeBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton btnRules, @NonNull CustomButton btnViewDetails,
            @NonNull ListView listMatches, @NonNull LinearLayout lldates,
            @NonNull CustomTextView txtDefaultMsg, @NonNull CustomTextView txtEndDate,
            @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
            @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewStartDate,
            @NonNull CustomTextView txtWeekNo, @NonNull CustomTextView txtWeekRange) {
        this.rootView = rootView;
        this.btnRules = btnRules;
        this.btnViewDetails = btnViewDetails;
        this.listMatches = listMatches;
        this.lldates = lldates;
        this.txtDefaultMsg = txtDefaultMsg;
        this.txtEndDate = txtEndDate;
        this.txtName = txtName;
        this.txtStartDate = txtStartDate;
        this.txtViewEndDate = txtViewEndDate;
        this.txtViewStartDate = txtViewStartDate;
        this.txtWeekNo = txtWeekNo;
        this.txtWeekRange = txtWeekRange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToParent false, so the returned root
        // has no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTournamentChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. A non-null parent only shapes the root's
        // layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.row_tournament_challenge, parent, false);
        if (attachToParent) {
            // A true flag with a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTournamentChallengeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this block with id set to the view that was not found.
        // For example, if btnRules, btnViewDetails and listMatches exist but txtDefaultMsg does
        // not, the message names txtDefaultMsg.
        missingId: {
            id = R.id.btnRules;
            // findChildViewById looks through the descendants of rootView for a view with this id.
            CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = R.id.btnViewDetails;
            CustomButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnViewDetails == null) {
                break missingId;
            }

            id = R.id.listMatches;
            ListView listMatches = ViewBindings.findChildViewById(rootView, id);
            if (listMatches == null) {
                break missingId;
            }

            // This needs no search because it is the root. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            LinearLayout lldates = (LinearLayout) rootView;

            id = R.id.txtDefaultMsg;
            CustomTextView txtDefaultMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtDefaultMsg == null) {
                break missingId;
            }

            id = R.id.txtEndDate;
            CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
            if (txtEndDate == null) {
                break missingId;
            }

            id = R.id.txtName;
            CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtStartDate;
            CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
            if (txtStartDate == null) {
                break missingId;
            }

            id = R.id.txtViewEndDate;
            CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
            if (txtViewEndDate == null) {
                break missingId;
            }

            id = R.id.txtViewStartDate;
            CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
            if (txtViewStartDate == null) {
                break missingId;
            }

            id = R.id.txtWeekNo;
            CustomTextView txtWeekNo = ViewBindings.findChildViewById(rootView, id);
            if (txtWeekNo == null) {
                break missingId;
            }

            id = R.id.txtWeekRange;
            CustomTextView txtWeekRange = ViewBindings.findChildViewById(rootView, id);
            if (txtWeekRange == null) {
                break missingId;
            }

            // Every one of the eleven lookups succeeded, so each constructor argument is non-null.
            return new RowTournamentChallengeBinding((LinearLayout) rootView, btnRules,
                    btnViewDetails, listMatches, lldates, txtDefaultMsg, txtEndDate, txtName, txtStartDate, txtViewEndDate,
                    txtViewStartDate, txtWeekNo, txtWeekRange);
        }
        // Runs only after a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException at bind time, not later when a field is
        // first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
