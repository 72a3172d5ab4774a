/*
 * Gives typed access to the views of a card layout rooted in a ConstraintLayout: a FrameLayout, an
 * AppCompatImageView, a nested ConstraintLayout and a CustomTextView. inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks each child up by ID and constructs
 * the binding only after all four lookups succeed. Callers then read the public final fields
 * directly.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutCarouselCustomCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flCustomCardtext;

    @NonNull
    public final AppCompatImageView imgCustomCard;

    @NonNull
    public final ConstraintLayout layoutCommon;

    @NonNull
    public final CustomTextView txtCustomCardText;

    private LayoutCarouselCustomCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flCustomCardtext, @NonNull AppCompatImageView imgCustomCard,
            @NonNull ConstraintLayout layoutCommon, @NonNull CustomTextView txtCustomCardText) {
        this.rootView = rootView;
        this.flCustomCardtext = flCustomCardtext;
        this.imgCustomCard = imgCustomCard;
        this.layoutCommon = layoutCommon;
        this.txtCustomCardText = txtCustomCardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselCustomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselCustomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added afterwards, so the parent still
        // supplies layout params and the method works on the returned root, not on the parent.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_carousel_custom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselCustomCardBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return and falling
        // through to one shared throw. Because id is reassigned before each lookup, it always
        // holds the ID that just failed.
        missingId: {
            id = R.id.flCustomCardtext;
            FrameLayout flCustomCardtext = ViewBindings.findChildViewById(rootView, id);
            if (flCustomCardtext == null) {
                break missingId;
            }

            id = R.id.imgCustomCard;
            AppCompatImageView imgCustomCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCustomCard == null) {
                break missingId;
            }

            id = R.id.layoutCommon;
            ConstraintLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommon == null) {
                break missingId;
            }

            id = R.id.txtCustomCardText;
            CustomTextView txtCustomCardText = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomCardText == null) {
                break missingId;
            }

            // The cast requires the supplied root to be a ConstraintLayout; otherwise it throws a
            // ClassCastException after all four children have been found.
            return new LayoutCarouselCustomCardBinding((ConstraintLayout) rootView,
                    flCustomCardtext, imgCustomCard, layoutCommon, txtCustomCardText);
        }
        // Example: if flCustomCardtext is found but imgCustomCard is not, id equals
        // R.id.imgCustomCard here and the message ends with that ID's resource name. layoutCommon
        // and txtCustomCardText are never looked up, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
