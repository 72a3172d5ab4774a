/*
 * Binds the row_received_chat_message layout: an avatar, three text views and the root
 * LinearLayout, which is exposed twice, as getRoot and as layout1. bind checks imgAvatar, txtDate,
 * txtMessage and txtName in that order and throws naming the first absent one. inflate creates the
 * tree and forwards it to bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowReceivedChatMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgAvatar;

    /**
     * Same object as rootView, not a separate child, so changes made through layout1 apply to the
     * whole row.
     */
    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final CustomTextView txtDate;

    @NonNull
    public final CustomTextView txtMessage;

    @NonNull
    public final CustomTextView txtName;

    private RowReceivedChatMessageBinding(@NonNull LinearLayout rootView,
                                          @NonNull CircleImageView imgAvatar, @NonNull LinearLayout layout1,
                                          @NonNull CustomTextView txtDate, @NonNull CustomTextView txtMessage,
                                          @NonNull CustomTextView txtName) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.layout1 = layout1;
        this.txtDate = txtDate;
        this.txtMessage = txtMessage;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReceivedChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only on request, so attachToParent
     * true with a null parent throws a NullPointerException.
     */
    @NonNull
    public static RowReceivedChatMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_received_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required children in a fixed order. The labelled block exits to the throw at the
     * first null, with id holding that child's resource id.
     */
    @NonNull
    public static RowReceivedChatMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgAvatar;
            CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by id lookup, so it cannot be missing and id
            // is not updated for it. A root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout layout1 = (LinearLayout) rootView;

            id = R.id.txtDate;
            CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            CustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtName;
            CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            return new RowReceivedChatMessageBinding((LinearLayout) rootView, imgAvatar, layout1,
                    txtDate, txtMessage, txtName);
        }
        // Produces a message such as "Missing required view with ID: " plus a name ending in
        // id/txtDate when that view is the first absent one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
