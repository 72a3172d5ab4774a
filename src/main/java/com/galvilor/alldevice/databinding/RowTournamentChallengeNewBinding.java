/*
 * Binds the row_tournament_challenge_new layout. Its included title section is wrapped in a nested
 * LayoutChallengeTitleBinding instead of a plain view. inflate builds the tree and passes it to
 * bind. bind finds listMatches, the llTop container and txtDaysLeft, and binds llTop through
 * LayoutChallengeTitleBinding.bind before reading txtDaysLeft. lldates and getRoot both return the
 * root LinearLayout.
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
import com.galvilor.alldevice.views.CustomTextView;

public final class RowTournamentChallengeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listMatches;

    /**
     * A binding object, not a View; the included layout's views are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutChallengeTitleBinding llTop;

    @NonNull
    public final LinearLayout lldates;

    @NonNull
    public final CustomTextView txtDaysLeft;

    /**
     * Receives the already-built nested binding, so the nested bind has run before this object
     * exists.
     */
    private RowTournamentChallengeNewBinding(@NonNull LinearLayout rootView,
            @NonNull ListView listMatches, @NonNull LayoutChallengeTitleBinding llTop,
            @NonNull LinearLayout lldates, @NonNull CustomTextView txtDaysLeft) {
        this.rootView = rootView;
        this.listMatches = listMatches;
        this.llTop = llTop;
        this.lldates = lldates;
        this.txtDaysLeft = txtDaysLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTournamentChallengeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTournamentChallengeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params only; the attachToParent flag is handled by
        // addView below.
        View root = inflater.inflate(R.layout.row_tournament_challenge_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTournamentChallengeNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.listMatches;
            ListView listMatches = ViewBindings.findChildViewById(rootView, id);
            if (listMatches == null) {
                break missingId;
            }

            // llTop is looked up as a plain View first so the missing-id check applies to it like
            // any other view.
            id = R.id.llTop;
            View llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            // Runs before the txtDaysLeft lookup. Anything LayoutChallengeTitleBinding.bind throws
            // is not caught here and leaves this method before txtDaysLeft is checked.
            LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

            // The root, cast rather than searched, so it cannot produce the missing-view error.
            LinearLayout lldates = (LinearLayout) rootView;

            id = R.id.txtDaysLeft;
            CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysLeft == null) {
                break missingId;
            }

            return new RowTournamentChallengeNewBinding((LinearLayout) rootView, listMatches,
                    binding_llTop, lldates, txtDaysLeft);
        }
        // id names whichever of listMatches, llTop or txtDaysLeft was first absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
