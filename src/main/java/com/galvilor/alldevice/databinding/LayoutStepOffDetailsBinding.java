/*
 * Binds the layout_step_off_details layout: a LinearLayout root holding one ListView under
 * R.id.llTeams. inflate builds the tree, and bind checks that the ListView exists before wrapping
 * both.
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

public final class LayoutStepOffDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ListView located by bind; this class sets no adapter on it.
     */
    @NonNull
    public final ListView llTeams;

    private LayoutStepOffDetailsBinding(@NonNull LinearLayout rootView, @NonNull ListView llTeams) {
        this.rootView = rootView;
        this.llTeams = llTeams;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStepOffDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStepOffDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so its layout parameters fit parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_step_off_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStepOffDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // With one lookup, the labeled block's only exit other than the return is a missing
        // llTeams, which the throw below reports by resource name. A root that is not a
        // LinearLayout fails the cast instead.
        missingId: {
            id = R.id.llTeams;
            ListView llTeams = ViewBindings.findChildViewById(rootView, id);
            if (llTeams == null) {
                break missingId;
            }

            return new LayoutStepOffDetailsBinding((LinearLayout) rootView, llTeams);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
