/*
 * Binds the row_search_club layout: the root LinearLayout, also exposed as llMainLayout, a
 * CircularImageView named groupImage and a text view named txtViewName. bind looks up groupImage
 * and then txtViewName by id and takes llMainLayout straight from the root. It throws naming the
 * first id it cannot find.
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
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowSearchClubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularImageView groupImage;

    /**
     * Same object as rootView and getRoot, not a nested layout.
     */
    @NonNull
    public final LinearLayout llMainLayout;

    @NonNull
    public final CustomTextView txtViewName;

    private RowSearchClubBinding(@NonNull LinearLayout rootView,
                                 @NonNull CircularImageView groupImage, @NonNull LinearLayout llMainLayout,
                                 @NonNull CustomTextView txtViewName) {
        this.rootView = rootView;
        this.groupImage = groupImage;
        this.llMainLayout = llMainLayout;
        this.txtViewName = txtViewName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSearchClubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the root to parent only when asked. A null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static RowSearchClubBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_search_club, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSearchClubBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.groupImage;
            CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }

            // Obtained by casting the root, so no id is checked, and id keeps R.id.groupImage
            // until the next lookup.
            LinearLayout llMainLayout = (LinearLayout) rootView;

            // If this lookup fails, id was just set here, so the error names txtViewName.
            id = R.id.txtViewName;
            CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
            if (txtViewName == null) {
                break missingId;
            }

            return new RowSearchClubBinding((LinearLayout) rootView, groupImage, llMainLayout,
                    txtViewName);
        }
        // getResourceName turns id into its package:type/entry name and itself throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
