/*
 * Binds the row_recent_food_child_item layout, whose root LinearLayout holds two required text
 * views, txtFoodChildItem and txtKcal. inflate creates the row and passes it to bind. bind
 * resolves the two views in that order and throws naming the first one it cannot find.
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

public final class RowRecentFoodChildItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtFoodChildItem;

    @NonNull
    public final CustomTextView txtKcal;

    private RowRecentFoodChildItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull CustomTextView txtFoodChildItem, @NonNull CustomTextView txtKcal) {
        this.rootView = rootView;
        this.txtFoodChildItem = txtFoodChildItem;
        this.txtKcal = txtKcal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowRecentFoodChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes layout parameters during inflation. The root is attached by
     * addView only when attachToParent is true.
     */
    @NonNull
    public static RowRecentFoodChildItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_recent_food_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowRecentFoodChildItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before the lookup lets the error path name the failed view. If
            // txtFoodChildItem is absent, txtKcal is never searched for.
            id = R.id.txtFoodChildItem;
            CustomTextView txtFoodChildItem = ViewBindings.findChildViewById(rootView, id);
            if (txtFoodChildItem == null) {
                break missingId;
            }

            id = R.id.txtKcal;
            CustomTextView txtKcal = ViewBindings.findChildViewById(rootView, id);
            if (txtKcal == null) {
                break missingId;
            }

            // Both lookups succeeded at this point; the cast still requires the root to be a
            // LinearLayout.
            return new RowRecentFoodChildItemBinding((LinearLayout) rootView, txtFoodChildItem,
                    txtKcal);
        }
        // An id with no resource name makes this line throw Resources.NotFoundException rather
        // than reach the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
