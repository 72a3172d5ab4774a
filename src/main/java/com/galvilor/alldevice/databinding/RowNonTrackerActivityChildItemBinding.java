/*
 * Binds the views of the row_non_tracker_activity_child_item layout to typed fields, so callers
 * can set text and icons without looking views up by id. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each of the ten required children in a fixed order
 * and fails with the id of the first one that is absent. On success it returns a final holder
 * whose getRoot is the LinearLayout at the top of the tree.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowNonTrackerActivityChildItemBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
     * root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final TableRow trSteps;

    @NonNull
    public final CustomTextView txtDuration;

    @NonNull
    public final CustomTextView txtStartTime;

    @NonNull
    public final CustomTextView txtSteps;

    @NonNull
    public final CustomTextView txtSummary;

    @NonNull
    public final CustomTextView txtViewDuration;

    @NonNull
    public final CustomTextView txtViewStartTime;

    @NonNull
    public final CustomTextView txtViewSteps;

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null.
     */
    private RowNonTrackerActivityChildItemBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull TableRow trSteps,
                                                  @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtStartTime,
                                                  @NonNull CustomTextView txtSteps, @NonNull CustomTextView txtSummary,
                                                  @NonNull CustomTextView txtViewDuration, @NonNull CustomTextView txtViewStartTime,
                                                  @NonNull CustomTextView txtViewSteps) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.trSteps = trSteps;
        this.txtDuration = txtDuration;
        this.txtStartTime = txtStartTime;
        this.txtSteps = txtSteps;
        this.txtSummary = txtSummary;
        this.txtViewDuration = txtViewDuration;
        this.txtViewStartTime = txtViewStartTime;
        this.txtViewSteps = txtViewSteps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; callers must add getRoot themselves.
     */
    @NonNull
    public static RowNonTrackerActivityChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so the parent still
     * supplies layout parameters and the inflater returns the row root rather than the parent.
     * Passing true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static RowNonTrackerActivityChildItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_non_tracker_activity_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up with ViewBindings.findChildViewById in the order below and stops at the
     * first null, leaving id set to that child's resource id for the error message.
     */
    @NonNull
    public static RowNonTrackerActivityChildItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, when a break leaves the labelled block,
            // it still names the view that failed. For example, if imgDelete is found but imgEdit
            // is not, the break happens with id equal to R.id.imgEdit.
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.trSteps;
            TableRow trSteps = ViewBindings.findChildViewById(rootView, id);
            if (trSteps == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtStartTime;
            CustomTextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
            if (txtStartTime == null) {
                break missingId;
            }

            id = R.id.txtSteps;
            CustomTextView txtSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtSteps == null) {
                break missingId;
            }

            id = R.id.txtSummary;
            CustomTextView txtSummary = ViewBindings.findChildViewById(rootView, id);
            if (txtSummary == null) {
                break missingId;
            }

            id = R.id.txtViewDuration;
            CustomTextView txtViewDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtViewDuration == null) {
                break missingId;
            }

            id = R.id.txtViewStartTime;
            CustomTextView txtViewStartTime = ViewBindings.findChildViewById(rootView, id);
            if (txtViewStartTime == null) {
                break missingId;
            }

            id = R.id.txtViewSteps;
            CustomTextView txtViewSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtViewSteps == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null, so every final field of the
            // result is set.
            return new RowNonTrackerActivityChildItemBinding((LinearLayout) rootView, imgDelete, imgEdit,
                    trSteps, txtDuration, txtStartTime, txtSteps, txtSummary, txtViewDuration,
                    txtViewStartTime, txtViewSteps);
        }
        // getResourceName turns the id into its package:type/entry form, such as a name ending in
        // id/imgEdit, and itself throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
