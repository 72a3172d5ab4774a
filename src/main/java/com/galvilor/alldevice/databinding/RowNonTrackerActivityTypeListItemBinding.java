/*
 * Wraps the row_non_tracker_activity_type_list_item layout, whose root is itself the only view the
 * binding exposes: txtNonTrackerActivityTypeName and getRoot return the same TextView.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class RowNonTrackerActivityTypeListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, so setting its text changes the whole row.
     */
    @NonNull
    public final TextView txtNonTrackerActivityTypeName;

    private RowNonTrackerActivityTypeListItemBinding(@NonNull TextView rootView,
                                                     @NonNull TextView txtNonTrackerActivityTypeName) {
        this.rootView = rootView;
        this.txtNonTrackerActivityTypeName = txtNonTrackerActivityTypeName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNonTrackerActivityTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNonTrackerActivityTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_non_tracker_activity_type_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNonTrackerActivityTypeListItemBinding bind(@NonNull View rootView) {
        // Guards the null argument explicitly, since no child lookup exists that would fail first;
        // the message just names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is made, so a root that is not a TextView fails here with a
        // ClassCastException.
        TextView txtNonTrackerActivityTypeName = (TextView) rootView;

        return new RowNonTrackerActivityTypeListItemBinding((TextView) rootView,
                txtNonTrackerActivityTypeName);
    }
}
