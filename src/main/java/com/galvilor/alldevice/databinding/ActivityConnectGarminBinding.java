/*
 * Gives typed access to the activity_connect_garmin layout: two buttons, a back image, a main
 * LinearLayout and two status and info TextViews. Both inflate overloads end in bind, and bind may
 * also be called on a root that is already inflated. bind creates the binding only after each of
 * its six lookups returns a view; any failed lookup ends in a NullPointerException. The private
 * root is returned by getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityConnectGarminBinding implements ViewBinding {
    public final Button btnConnect;
    public final Button btnNext;
    public final ImageView imgBackGarmin;
    public final LinearLayout llMainLayout;
    /**
     * Declared as LinearLayout to match the cast in bind, which lets getRoot return the narrower
     * type.
     */
    private final LinearLayout rootView;
    public final TextView txtGarminInfo;
    public final TextView txtGarminStatus;

    /**
     * Private, so the only instances are those bind creates after all lookups succeed. It just
     * stores the references.
     */
    private ActivityConnectGarminBinding(LinearLayout rootView, Button btnConnect, Button btnNext, ImageView imgBackGarmin, LinearLayout llMainLayout, TextView txtGarminInfo, TextView txtGarminStatus) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnNext = btnNext;
        this.imgBackGarmin = imgBackGarmin;
        this.llMainLayout = llMainLayout;
        this.txtGarminInfo = txtGarminInfo;
        this.txtGarminStatus = txtGarminStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConnectGarminBinding inflate(LayoutInflater inflater) {
        // Passing no parent drops the root's layout_ attributes; whoever adds the view later must
        // set layout parameters.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectGarminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build matching layout parameters. Attaching is done
        // separately so that the return value is the new root, not the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_connect_garmin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and id tracks the current ID. A layout missing several views
     * therefore reports only the first one checked.
     */
    public static ActivityConnectGarminBinding bind(View rootView) {
        // Example: if imgBackGarmin is missing, btnConnect and btnNext are found, the third check
        // fails, and id is R.id.imgBackGarmin when control reaches the throw.
        int id = R.id.btnConnect;
        Button btnConnect = ViewBindings.findChildViewById(rootView, id);
        if (btnConnect != null) {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                id = R.id.imgBackGarmin;
                ImageView imgBackGarmin = ViewBindings.findChildViewById(rootView, id);
                if (imgBackGarmin != null) {
                    id = R.id.llMainLayout;
                    LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
                    if (llMainLayout != null) {
                        id = R.id.txtGarminInfo;
                        TextView txtGarminInfo = ViewBindings.findChildViewById(rootView, id);
                        if (txtGarminInfo != null) {
                            id = R.id.txtGarminStatus;
                            TextView txtGarminStatus = ViewBindings.findChildViewById(rootView, id);
                            if (txtGarminStatus != null) {
                                // The cast needs a LinearLayout root. Any other type throws a
                                // ClassCastException even when every child exists.
                                return new ActivityConnectGarminBinding((LinearLayout) rootView, btnConnect, btnNext, imgBackGarmin, llMainLayout, txtGarminInfo, txtGarminStatus);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message uses id's resource name so the missing view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
