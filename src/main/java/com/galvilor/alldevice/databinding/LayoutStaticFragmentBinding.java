/*
 * Wraps the layout_static_fragment layout, whose root is a LinearLayout with no children exposed
 * by this binding. inflate builds the tree, and bind only checks and casts the root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvilor.alldevice.R;

public final class LayoutStaticFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutStaticFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStaticFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStaticFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout parameters fit parent
        // while the root itself is returned. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_static_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStaticFragmentBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only null guard. A root of another
        // class fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutStaticFragmentBinding((LinearLayout) rootView);
    }
}
