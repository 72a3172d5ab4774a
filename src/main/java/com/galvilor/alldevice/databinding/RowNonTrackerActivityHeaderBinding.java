/*
 * Holds typed references to the five required views of the row_non_tracker_activity_header layout.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and throws naming the first missing one; otherwise it wraps the root LinearLayout and the
 * children in a final holder.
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

public final class RowNonTrackerActivityHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind requires the root view to be a LinearLayout and casts it without a
     * check.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgActivityIcon;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final CustomTextView txtActivityName;

    @NonNull
    public final CustomTextView txtActivityTime;

    @NonNull
    public final CustomTextView txtDuration;

    private RowNonTrackerActivityHeaderBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView imgActivityIcon, @NonNull ImageView imgExpand,
                                               @NonNull CustomTextView txtActivityName, @NonNull CustomTextView txtActivityTime,
                                               @NonNull CustomTextView txtDuration) {
        this.rootView = rootView;
        this.imgActivityIcon = imgActivityIcon;
        this.imgExpand = imgExpand;
        this.txtActivityName = txtActivityName;
        this.txtActivityTime = txtActivityTime;
        this.txtDuration = txtDuration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the row is neither attached nor given container layout parameters.
     */
    @NonNull
    public static RowNonTrackerActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself does not attach. Attachment happens through addView only when
     * attachToParent is true, and that needs a non-null parent.
     */
    @NonNull
    public static RowNonTrackerActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_non_tracker_activity_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns only when all five lookups succeed; any failure exits the labelled block and throws.
     */
    @NonNull
    public static RowNonTrackerActivityHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id first keeps it equal to the child being looked up, so the exception after
            // the block reports that view. If only txtActivityTime were missing, the message would
            // name txtActivityTime.
            id = R.id.imgActivityIcon;
            ImageView imgActivityIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgActivityIcon == null) {
                break missingId;
            }

            id = R.id.imgExpand;
            ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
            if (imgExpand == null) {
                break missingId;
            }

            id = R.id.txtActivityName;
            CustomTextView txtActivityName = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityName == null) {
                break missingId;
            }

            id = R.id.txtActivityTime;
            CustomTextView txtActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityTime == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            return new RowNonTrackerActivityHeaderBinding((LinearLayout) rootView, imgActivityIcon,
                    imgExpand, txtActivityName, txtActivityTime, txtDuration);
        }
        // An unknown id makes getResourceName throw Resources.NotFoundException instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
