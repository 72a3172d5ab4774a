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

/**
 * Holds the views of activity_connect_garmin needed by bind; an instance is created only when
 * every one of them is found.
 */
public final class ActivityConnectGarminBinding implements ViewBinding {
    public final Button btnConnect;
    public final Button btnNext;
    public final ImageView imgBackGarmin;
    public final LinearLayout llMainLayout;
    private final LinearLayout rootView;
    public final TextView txtGarminInfo;
    public final TextView txtGarminStatus;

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
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout params without attachment during inflation. The view is attached
     * afterwards only when attachToParent is true, so passing true with a null parent throws at
     * addView.
     */
    public static ActivityConnectGarminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_connect_garmin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and i tracks the current ID. A layout missing several views
     * therefore reports only the first one checked.
     */
    public static ActivityConnectGarminBinding bind(View rootView) {
        int i = R.id.btnConnect;
        Button btnConnect = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnConnect != null) {
            i = R.id.btnNext;
            Button btnNext = (Button) ViewBindings.findChildViewById(rootView, i);
            if (btnNext != null) {
                i = R.id.imgBackGarmin;
                ImageView imgBackGarmin = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imgBackGarmin != null) {
                    i = R.id.llMainLayout;
                    LinearLayout llMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (llMainLayout != null) {
                        i = R.id.txtGarminInfo;
                        TextView txtGarminInfo = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (txtGarminInfo != null) {
                            i = R.id.txtGarminStatus;
                            TextView txtGarminStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (txtGarminStatus != null) {
                                // The cast requires the layout's root to be a LinearLayout.
                                return new ActivityConnectGarminBinding((LinearLayout) rootView, btnConnect, btnNext, imgBackGarmin, llMainLayout, txtGarminInfo, txtGarminStatus);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message uses i's resource name so the missing view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
