/*
 * Gives typed access to the activity_connect_fitbit layout: two buttons, a back image, a main
 * LinearLayout and two TextViews. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then pass the root to bind. bind looks up each child in turn
 * and builds the binding only when all six are found; otherwise it throws a NullPointerException.
 * The root stays private and is reached through getRoot.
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

public final class ActivityConnectFitbitBinding implements ViewBinding {
    public final Button btnConnect;
    public final Button btnNext;
    public final ImageView imgBackFitbit;
    public final LinearLayout llMainLayout;
    /**
     * Typed LinearLayout because bind casts the root to that class.
     */
    private final LinearLayout rootView;
    public final TextView txtFitbitInfo;
    public final TextView txtFitbitStatus;

    /**
     * Private; bind calls it only after every view has been found, so none of the public view
     * fields is null.
     */
    private ActivityConnectFitbitBinding(LinearLayout rootView, Button btnConnect, Button btnNext, ImageView imgBackFitbit, LinearLayout llMainLayout, TextView txtFitbitInfo, TextView txtFitbitStatus) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnNext = btnNext;
        this.imgBackFitbit = imgBackFitbit;
        this.llMainLayout = llMainLayout;
        this.txtFitbitInfo = txtFitbitInfo;
        this.txtFitbitStatus = txtFitbitStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConnectFitbitBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, and the caller must give
        // layout parameters when adding the view.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectFitbitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the call returns the inflated root
        // instead of the parent. The parent still supplies the type of layout parameters. A true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_connect_fitbit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id. When a view is absent, control falls through to the
     * throw with id still naming that view, so the first absent view in this order is the one
     * reported.
     */
    public static ActivityConnectFitbitBinding bind(View rootView) {
        // Example: for a layout that lacks btnNext, the second check fails, every later lookup is
        // skipped, and id is still R.id.btnNext at the throw.
        int id = R.id.btnConnect;
        Button btnConnect = ViewBindings.findChildViewById(rootView, id);
        if (btnConnect != null) {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                id = R.id.imgBackFitbit;
                ImageView imgBackFitbit = ViewBindings.findChildViewById(rootView, id);
                if (imgBackFitbit != null) {
                    id = R.id.llMainLayout;
                    LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
                    if (llMainLayout != null) {
                        id = R.id.txtFitbitInfo;
                        TextView txtFitbitInfo = ViewBindings.findChildViewById(rootView, id);
                        if (txtFitbitInfo != null) {
                            id = R.id.txtFitbitStatus;
                            TextView txtFitbitStatus = ViewBindings.findChildViewById(rootView, id);
                            if (txtFitbitStatus != null) {
                                // The root must be a LinearLayout. Any other root type throws a
                                // ClassCastException here, even though each child lookup
                                // succeeded.
                                return new ActivityConnectFitbitBinding((LinearLayout) rootView, btnConnect, btnNext, imgBackFitbit, llMainLayout, txtFitbitInfo, txtFitbitStatus);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry form, so the message
        // for the missing btnNext ends in id/btnNext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
