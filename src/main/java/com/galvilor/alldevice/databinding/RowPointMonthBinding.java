/*
 * Binds the two required children of the row_point_month layout, imgExpand and txtMonthName, to
 * fields. inflate builds the tree and bind checks both ids in that order. bind returns a holder
 * around the root LinearLayout or throws with the name of the first missing view.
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

public final class RowPointMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final CustomTextView txtMonthName;

    private RowPointMonthBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExpand,
                                 @NonNull CustomTextView txtMonthName) {
        this.rootView = rootView;
        this.imgExpand = imgExpand;
        this.txtMonthName = txtMonthName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPointMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached. addView is called only when attachToParent is true, and
     * then parent must be non-null.
     */
    @NonNull
    public static RowPointMonthBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_point_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPointMonthBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Stored before the lookup so the error path can report it. If imgExpand is present
            // but txtMonthName is absent, id ends as R.id.txtMonthName.
            id = R.id.imgExpand;
            ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
            if (imgExpand == null) {
                break missingId;
            }

            id = R.id.txtMonthName;
            CustomTextView txtMonthName = ViewBindings.findChildViewById(rootView, id);
            if (txtMonthName == null) {
                break missingId;
            }

            return new RowPointMonthBinding((LinearLayout) rootView, imgExpand, txtMonthName);
        }
        // Resources.getResourceName throws NotFoundException on an unknown id before the
        // NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
