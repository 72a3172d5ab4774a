/*
 * Binds the layout_challenge_info_screen layout, a LinearLayout root with two CustomTextViews.
 * Both inflate overloads inflate the layout and pass it to bind. bind looks up txtInfo and then
 * txtViewInfo, and returns a binding only when both exist.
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

/**
 * All fields are final and are set once by the private constructor, which only bind calls.
 */
public final class LayoutChallengeInfoScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtInfo;

    @NonNull
    public final CustomTextView txtViewInfo;

    private LayoutChallengeInfoScreenBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView txtInfo, @NonNull CustomTextView txtViewInfo) {
        this.rootView = rootView;
        this.txtInfo = txtInfo;
        this.txtViewInfo = txtViewInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChallengeInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChallengeInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the layout root is returned; parent only provides layout
        // params. addView attaches the root when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_challenge_info_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChallengeInfoScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id at the first missing view's ID; txtInfo is checked first, so it is the
        // one named if both are absent.
        missingId: {
            id = R.id.txtInfo;
            CustomTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtViewInfo;
            CustomTextView txtViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtViewInfo == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new LayoutChallengeInfoScreenBinding((LinearLayout) rootView, txtInfo,
                    txtViewInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
