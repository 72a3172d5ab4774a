/*
 * Creates or wraps the view tree of the row_choose_member layout and exposes its views as final
 * fields: an ImageView, a RoundedImageView and two CustomTextViews, plus the LinearLayout root.
 * Both inflate overloads end in bind, which looks up each child by id and either returns a binding
 * with every field set or throws. No binding exists with a null field. llFriend is not a separate
 * child: it and getRoot() return the same root object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

public final class RowChooseMemberBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; it is the same object as llFriend.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final RoundedImageView imgUserImage;

    @NonNull
    public final LinearLayout llFriend;

    @NonNull
    public final CustomTextView txtName;

    @NonNull
    public final CustomTextView txtSelected;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private RowChooseMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
            @NonNull RoundedImageView imgUserImage, @NonNull LinearLayout llFriend,
            @NonNull CustomTextView txtName, @NonNull CustomTextView txtSelected) {
        this.rootView = rootView;
        this.imgStatus = imgStatus;
        this.imgUserImage = imgUserImage;
        this.llFriend = llFriend;
        this.txtName = txtName;
        this.txtSelected = txtSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the parent supplies no layout parameters; the caller decides
        // where getRoot() is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent's layout parameters still apply without attaching
        // yet. Attaching happens on the next line, and only on request, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.row_choose_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowChooseMemberBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imgStatus;
            // findChildViewById returns null when no view below the root has this id; that null
            // triggers the break.
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.imgUserImage;
            RoundedImageView imgUserImage = ViewBindings.findChildViewById(rootView, id);
            if (imgUserImage == null) {
                break missingId;
            }

            // The root itself serves as llFriend. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            LinearLayout llFriend = (LinearLayout) rootView;

            id = R.id.txtName;
            CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtSelected;
            CustomTextView txtSelected = ViewBindings.findChildViewById(rootView, id);
            if (txtSelected == null) {
                break missingId;
            }

            return new RowChooseMemberBinding((LinearLayout) rootView, imgStatus, imgUserImage,
                    llFriend, txtName, txtSelected);
        }
        // Example: if imgStatus is found but imgUserImage is not, id still holds R.id.imgUserImage
        // here. The message then ends with that id's resource name, in the package:id/imgUserImage
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
