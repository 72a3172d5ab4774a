/*
 * Gives typed access to the activity_connect_fit_option layout: an image, a bottom help
 * LinearLayout, three TextViews, and an included top section wrapped in its own binding. Both
 * inflate methods inflate the layout without attaching it, then hand the root to bind. bind finds
 * each required child before it builds the instance, so a returned binding holds a non-null
 * reference for every view it looked up. If a view is missing, bind throws a NullPointerException
 * instead of returning.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityConnectFitOptionBinding implements ViewBinding {
    public final ImageView imgConnectDevice;
    public final LinearLayout llHelpBottom;
    public final LayoutOnboardingMainTopBinding mainTopLayout;
    /**
     * Typed RelativeLayout to match the cast in bind; getRoot returns this narrowed type.
     */
    private final RelativeLayout rootView;
    public final TextView txtDeviceHelp;
    public final TextView txtGoogleFit;
    public final TextView txtSamsungHealth;

    /**
     * Private, so instances come only from bind, once all lookups have succeeded.
     */
    private ActivityConnectFitOptionBinding(RelativeLayout rootView, ImageView imgConnectDevice, LinearLayout llHelpBottom, LayoutOnboardingMainTopBinding mainTopLayout, TextView txtDeviceHelp, TextView txtGoogleFit, TextView txtSamsungHealth) {
        this.rootView = rootView;
        this.imgConnectDevice = imgConnectDevice;
        this.llHelpBottom = llHelpBottom;
        this.mainTopLayout = mainTopLayout;
        this.txtDeviceHelp = txtDeviceHelp;
        this.txtGoogleFit = txtGoogleFit;
        this.txtSamsungHealth = txtSamsungHealth;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConnectFitOptionBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes have nothing to resolve against and
        // are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectFitOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, even when attaching is wanted, so that the returned
        // view is the new root and not the parent. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(R.layout.activity_connect_fit_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so on failure it identifies the first view that was not
     * found. Reordering the checks changes which ID a broken layout reports.
     */
    public static ActivityConnectFitOptionBinding bind(View rootView) {
        View mainTopLayoutView;
        int id = R.id.imgConnectDevice;
        ImageView imgConnectDevice = ViewBindings.findChildViewById(rootView, id);
        if (imgConnectDevice != null) {
            id = R.id.llHelpBottom;
            // If this is null, the && in the next condition stops before the mainTopLayout lookup
            // runs, so id keeps llHelpBottom's ID and the error names llHelpBottom.
            LinearLayout llHelpBottom = ViewBindings.findChildViewById(rootView, id);
            // mainTopLayout is assigned inside the condition, so id already holds its ID if the
            // include is missing.
            if (llHelpBottom != null && (mainTopLayoutView = ViewBindings.findChildViewById(rootView, (id = R.id.mainTopLayout))) != null) {
                // Exceptions from the nested bind are not caught here and propagate with their own
                // message.
                LayoutOnboardingMainTopBinding mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayoutView);
                id = R.id.txtDeviceHelp;
                TextView txtDeviceHelp = ViewBindings.findChildViewById(rootView, id);
                if (txtDeviceHelp != null) {
                    id = R.id.txtGoogleFit;
                    TextView txtGoogleFit = ViewBindings.findChildViewById(rootView, id);
                    if (txtGoogleFit != null) {
                        id = R.id.txtSamsungHealth;
                        TextView txtSamsungHealth = ViewBindings.findChildViewById(rootView, id);
                        if (txtSamsungHealth != null) {
                            // The root must be a RelativeLayout. A root of any other type throws a
                            // ClassCastException at this cast.
                            return new ActivityConnectFitOptionBinding((RelativeLayout) rootView, imgConnectDevice, llHelpBottom, mainTopLayout, txtDeviceHelp, txtGoogleFit, txtSamsungHealth);
                        }
                    }
                }
            }
        }
        // Only reachable when some required view was null; the NullPointerException carries the
        // resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
