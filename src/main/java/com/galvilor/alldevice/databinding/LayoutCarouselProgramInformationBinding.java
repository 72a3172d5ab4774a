/*
 * Gives typed access to a ConstraintLayout-rooted layout holding ten required children. These are
 * a FrameLayout, two AppCompatImageViews, three nested ConstraintLayouts, two LinearLayouts and
 * two CustomTextViews. inflate creates the view tree from the layout resource and delegates to
 * bind, which performs one ID lookup per child in a fixed sequence. The binding is constructed
 * only if every lookup succeeds; otherwise a NullPointerException names the first ID not found.
 * The resulting object holds fixed references to the views and no other state.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Instances are immutable view holders: rootView stays private behind getRoot, and the ten
 * children are public final fields set once during construction.
 */
public final class LayoutCarouselProgramInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flMonthDate;

    @NonNull
    public final AppCompatImageView imgProgPhoto;

    @NonNull
    public final AppCompatImageView imgProgramInfo;

    @NonNull
    public final ConstraintLayout layoutCommon;

    @NonNull
    public final ConstraintLayout layoutCommonImg;

    @NonNull
    public final ConstraintLayout layoutCommonText;

    @NonNull
    public final LinearLayout llyCommonImage;

    @NonNull
    public final LinearLayout llyPersonalGoal;

    @NonNull
    public final CustomTextView txtProgmDesc;

    @NonNull
    public final CustomTextView txtPrograminfo;

    /**
     * Private so that bind is the only creator. Parameter order matches the order of the lookups
     * in bind, and every argument has already been null-checked there.
     */
    private LayoutCarouselProgramInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flMonthDate, @NonNull AppCompatImageView imgProgPhoto,
            @NonNull AppCompatImageView imgProgramInfo, @NonNull ConstraintLayout layoutCommon,
            @NonNull ConstraintLayout layoutCommonImg,
            @NonNull ConstraintLayout layoutCommonText, @NonNull LinearLayout llyCommonImage,
            @NonNull LinearLayout llyPersonalGoal, @NonNull CustomTextView txtProgmDesc,
            @NonNull CustomTextView txtPrograminfo) {
        this.rootView = rootView;
        this.flMonthDate = flMonthDate;
        this.imgProgPhoto = imgProgPhoto;
        this.imgProgramInfo = imgProgramInfo;
        this.layoutCommon = layoutCommon;
        this.layoutCommonImg = layoutCommonImg;
        this.layoutCommonText = layoutCommonText;
        this.llyCommonImage = llyCommonImage;
        this.llyPersonalGoal = llyPersonalGoal;
        this.txtProgmDesc = txtProgmDesc;
        this.txtPrograminfo = txtPrograminfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselProgramInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment. The caller is responsible for adding getRoot to a
        // container and for any layout params it needs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselProgramInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root. Attachment is done
        // separately when attachToParent is true, and parent must then be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.layout_carousel_program_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselProgramInformationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns ten separate null checks into one failure path. Each break
        // leaves id set to the ID whose lookup returned null, and the return inside the block is
        // reached only when none break.
        missingId: {
            id = R.id.flMonthDate;
            FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
            if (flMonthDate == null) {
                break missingId;
            }

            id = R.id.imgProgPhoto;
            AppCompatImageView imgProgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgProgPhoto == null) {
                break missingId;
            }

            id = R.id.imgProgramInfo;
            AppCompatImageView imgProgramInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgProgramInfo == null) {
                break missingId;
            }

            id = R.id.layoutCommon;
            ConstraintLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommon == null) {
                break missingId;
            }

            // layoutCommon, layoutCommonImg and layoutCommonText are all looked up under the same
            // rootView. A view with one of these IDs is found wherever it sits below the root, not
            // only as a direct child.
            id = R.id.layoutCommonImg;
            ConstraintLayout layoutCommonImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonImg == null) {
                break missingId;
            }

            id = R.id.layoutCommonText;
            ConstraintLayout layoutCommonText = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonText == null) {
                break missingId;
            }

            id = R.id.llyCommonImage;
            LinearLayout llyCommonImage = ViewBindings.findChildViewById(rootView, id);
            if (llyCommonImage == null) {
                break missingId;
            }

            id = R.id.llyPersonalGoal;
            LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
            if (llyPersonalGoal == null) {
                break missingId;
            }

            id = R.id.txtProgmDesc;
            CustomTextView txtProgmDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtProgmDesc == null) {
                break missingId;
            }

            id = R.id.txtPrograminfo;
            CustomTextView txtPrograminfo = ViewBindings.findChildViewById(rootView, id);
            if (txtPrograminfo == null) {
                break missingId;
            }

            // The cast to ConstraintLayout requires the root passed to bind to be of that class;
            // any other view type throws a ClassCastException here.
            return new LayoutCarouselProgramInformationBinding((ConstraintLayout) rootView,
                    flMonthDate, imgProgPhoto, imgProgramInfo, layoutCommon, layoutCommonImg,
                    layoutCommonText, llyCommonImage, llyPersonalGoal, txtProgmDesc, txtPrograminfo);
        }
        // Example: if llyCommonImage is absent, the first six lookups succeed, the seventh breaks
        // with id set to R.id.llyCommonImage, and the message ends with that resource name. The
        // remaining three IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
