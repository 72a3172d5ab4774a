/*
 * Binds the row_search_brand layout, exposing its root LinearLayout and one required text view,
 * selBrandName. bind finds that view by id or else throws naming the missing view.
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

public final class RowSearchBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView selBrandName;

    private RowSearchBrandBinding(@NonNull LinearLayout rootView,
                                  @NonNull CustomTextView selBrandName) {
        this.rootView = rootView;
        this.selBrandName = selBrandName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and calls addView only when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static RowSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_search_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSearchBrandBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so any failure means id is R.id.selBrandName.
            id = R.id.selBrandName;
            CustomTextView selBrandName = ViewBindings.findChildViewById(rootView, id);
            if (selBrandName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row's root is not a LinearLayout.
            return new RowSearchBrandBinding((LinearLayout) rootView, selBrandName);
        }
        // The message is "Missing required view with ID: " followed by the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
