/*
 * Gives typed access to seven required views of the row_point_details layout. inflate creates the
 * tree, optionally attaches it to a parent and passes the root to bind. bind resolves llPointType
 * and the six CustomTextView children in declaration order. It either returns a final holder or
 * throws naming the first id it could not find.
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

public final class RowPointDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to LinearLayout without checking, so
     * another root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by id under the root, unlike the root itself, which is taken directly from the
     * argument.
     */
    @NonNull
    public final LinearLayout llPointType;

    @NonNull
    public final CustomTextView txtActivityValue;

    @NonNull
    public final CustomTextView txtPointsAwarded;

    @NonNull
    public final CustomTextView txtPointsFormula;

    @NonNull
    public final CustomTextView txtStepsData;

    @NonNull
    public final CustomTextView txtViewPoints;

    @NonNull
    public final CustomTextView txtViewPointsFormula;

    private RowPointDetailsBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout llPointType, @NonNull CustomTextView txtActivityValue,
                                   @NonNull CustomTextView txtPointsAwarded, @NonNull CustomTextView txtPointsFormula,
                                   @NonNull CustomTextView txtStepsData, @NonNull CustomTextView txtViewPoints,
                                   @NonNull CustomTextView txtViewPointsFormula) {
        this.rootView = rootView;
        this.llPointType = llPointType;
        this.txtActivityValue = txtActivityValue;
        this.txtPointsAwarded = txtPointsAwarded;
        this.txtPointsFormula = txtPointsFormula;
        this.txtStepsData = txtStepsData;
        this.txtViewPoints = txtViewPoints;
        this.txtViewPointsFormula = txtViewPointsFormula;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload. No parent means no container layout parameters and no attachment.
     */
    @NonNull
    public static RowPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then calls addView only when asked, so the parent shapes layout
     * parameters without being the inflater's return value. A null parent with attachToParent true
     * throws at addView.
     */
    @NonNull
    public static RowPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_point_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the seven children one by one. The labelled block lets any null skip straight to
     * the error path, with id still set to the failed lookup.
     */
    @NonNull
    public static RowPointDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first stores its id, so the error after the block names the right view.
            // For example, id is R.id.txtStepsData if the first four views were found and that one
            // was not.
            id = R.id.llPointType;
            LinearLayout llPointType = ViewBindings.findChildViewById(rootView, id);
            if (llPointType == null) {
                break missingId;
            }

            id = R.id.txtActivityValue;
            CustomTextView txtActivityValue = ViewBindings.findChildViewById(rootView, id);
            if (txtActivityValue == null) {
                break missingId;
            }

            id = R.id.txtPointsAwarded;
            CustomTextView txtPointsAwarded = ViewBindings.findChildViewById(rootView, id);
            if (txtPointsAwarded == null) {
                break missingId;
            }

            id = R.id.txtPointsFormula;
            CustomTextView txtPointsFormula = ViewBindings.findChildViewById(rootView, id);
            if (txtPointsFormula == null) {
                break missingId;
            }

            id = R.id.txtStepsData;
            CustomTextView txtStepsData = ViewBindings.findChildViewById(rootView, id);
            if (txtStepsData == null) {
                break missingId;
            }

            id = R.id.txtViewPoints;
            CustomTextView txtViewPoints = ViewBindings.findChildViewById(rootView, id);
            if (txtViewPoints == null) {
                break missingId;
            }

            id = R.id.txtViewPointsFormula;
            CustomTextView txtViewPointsFormula = ViewBindings.findChildViewById(rootView, id);
            if (txtViewPointsFormula == null) {
                break missingId;
            }

            // All seven references are non-null at this point, matching the @NonNull fields.
            return new RowPointDetailsBinding((LinearLayout) rootView, llPointType, txtActivityValue,
                    txtPointsAwarded, txtPointsFormula, txtStepsData, txtViewPoints,
                    txtViewPointsFormula);
        }
        // Builds the message from the resource name of id, so the exception reads "Missing
        // required view with ID: " followed by something like package:id/txtStepsData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
