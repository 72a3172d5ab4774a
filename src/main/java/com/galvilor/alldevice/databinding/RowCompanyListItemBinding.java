/*
 * Wraps the row_company_list_item layout, whose LinearLayout root holds one required TextView,
 * txtCompanyName. inflate builds the tree and passes it to bind. bind either returns a binding
 * with both views set or throws, naming the missing id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class RowCompanyListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCompanyName;

    /**
     * Private; instances come from bind only, once txtCompanyName has been found.
     */
    private RowCompanyListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtCompanyName) {
        this.rootView = rootView;
        this.txtCompanyName = txtCompanyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout parameters. It is attached next
        // only if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_company_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompanyListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.txtCompanyName;
            // This is the only lookup, so the break always reports txtCompanyName's resource name.
            TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (txtCompanyName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new RowCompanyListItemBinding((LinearLayout) rootView, txtCompanyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
