/*
 * Binds the row_tournament_schedule layout, a LinearLayout row with an image, a container and a
 * name text view for each of two teams. The inflate overloads build the view tree and pass it to
 * bind. bind searches for the six children by id in a fixed order and reports the first one
 * missing. Otherwise bind returns an immutable holder. Unlike the other row bindings, no field
 * aliases the root here; the root is reachable only through getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowTournamentScheduleBinding implements ViewBinding {
    /**
     * The only reference to the root; it is set by the cast when bind constructs the object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView imgTeam1;

    @NonNull
    public final RoundedImageView imgTeam2;

    /**
     * A child container found by id, not the root, so it can be reported missing.
     */
    @NonNull
    public final LinearLayout llTeam1;

    @NonNull
    public final LinearLayout llTeam2;

    @NonNull
    public final CustomTextView txtTeamName1;

    @NonNull
    public final CustomTextView txtTeamName2;

    /**
     * Called only from bind once all six lookups have returned non-null views.
     */
    private RowTournamentScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView imgTeam1, @NonNull RoundedImageView imgTeam2,
            @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam2,
            @NonNull CustomTextView txtTeamName1, @NonNull CustomTextView txtTeamName2) {
        this.rootView = rootView;
        this.imgTeam1 = imgTeam1;
        this.imgTeam2 = imgTeam2;
        this.llTeam1 = llTeam1;
        this.llTeam2 = llTeam2;
        this.txtTeamName1 = txtTeamName1;
        this.txtTeamName2 = txtTeamName2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTournamentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTournamentScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the root's layout params; attaching waits for the check
        // below.
        View root = inflater.inflate(R.layout.row_tournament_schedule, parent, false);
        // Assumes parent is non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTournamentScheduleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The team 1 views are checked before the team 2 views of the same kind. For example, a
        // layout missing both imgTeam2 and llTeam1 is reported as missing imgTeam2, since that
        // lookup comes first.
        missingId: {
            id = R.id.imgTeam1;
            RoundedImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam1 == null) {
                break missingId;
            }

            id = R.id.imgTeam2;
            RoundedImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam2 == null) {
                break missingId;
            }

            id = R.id.llTeam1;
            LinearLayout llTeam1 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam1 == null) {
                break missingId;
            }

            id = R.id.llTeam2;
            LinearLayout llTeam2 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam2 == null) {
                break missingId;
            }

            id = R.id.txtTeamName1;
            CustomTextView txtTeamName1 = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamName1 == null) {
                break missingId;
            }

            id = R.id.txtTeamName2;
            CustomTextView txtTeamName2 = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamName2 == null) {
                break missingId;
            }

            // The root is cast here and nowhere else; a root that is not a LinearLayout throws
            // ClassCastException only after every child has been found.
            return new RowTournamentScheduleBinding((LinearLayout) rootView, imgTeam1, imgTeam2,
                    llTeam1, llTeam2, txtTeamName1, txtTeamName2);
        }
        // Only a break reaches this point, with id naming the first absent team view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
