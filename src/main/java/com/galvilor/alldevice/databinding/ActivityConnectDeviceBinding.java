/*
 * Gives typed access to the views of the activity_connect_device layout: five buttons, a main
 * LinearLayout, a help TextView, and two included sections that are wrapped in their own bindings.
 * Callers either use one of the inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind finds every required view before it calls the private
 * constructor, so any instance it returns holds a non-null reference for each view it looked up.
 * The root is stored privately and returned by getRoot.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityConnectDeviceBinding implements ViewBinding {
    public final Button btnDiffTracker;
    public final Button btnFitbit;
    public final Button btnGarmin;
    public final Button btnNoDevice;
    public final Button btnSamsungGear;
    public final LinearLayout llMainLayout;
    /**
     * mainTopLayout and topLayout hold the bindings built from the included layouts' roots, not
     * the root views themselves.
     */
    public final LayoutOnboardingMainTopBinding mainTopLayout;
    /**
     * The field is typed LinearLayout because bind casts the passed root to that class, and
     * getRoot narrows its return type to match.
     */
    private final LinearLayout rootView;
    public final LayoutOnboardingTopBinding topLayout;
    public final TextView txtDeviceHelp;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has succeeded. The constructor just stores the references.
     */
    private ActivityConnectDeviceBinding(LinearLayout rootView, Button btnDiffTracker, Button btnFitbit, Button btnGarmin, Button btnNoDevice, Button btnSamsungGear, LinearLayout llMainLayout, LayoutOnboardingMainTopBinding mainTopLayout, LayoutOnboardingTopBinding topLayout, TextView txtDeviceHelp) {
        this.rootView = rootView;
        this.btnDiffTracker = btnDiffTracker;
        this.btnFitbit = btnFitbit;
        this.btnGarmin = btnGarmin;
        this.btnNoDevice = btnNoDevice;
        this.btnSamsungGear = btnSamsungGear;
        this.llMainLayout = llMainLayout;
        this.mainTopLayout = mainTopLayout;
        this.topLayout = topLayout;
        this.txtDeviceHelp = txtDeviceHelp;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConnectDeviceBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // layout_ attributes are dropped. Whatever later adds this view must supply its own
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout parameters of the parent's
        // type. Attaching is done by hand below so that the method returns the new root rather
        // than the parent. attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_connect_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up one at a time in a fixed order. id always holds the ID being looked up
     * right now, so a failure reports the first missing view in this order.
     */
    public static ActivityConnectDeviceBinding bind(View rootView) {
        View mainTopLayoutView;
        int id = R.id.btnDiffTracker;
        Button btnDiffTracker = ViewBindings.findChildViewById(rootView, id);
        if (btnDiffTracker != null) {
            id = R.id.btnFitbit;
            Button btnFitbit = ViewBindings.findChildViewById(rootView, id);
            if (btnFitbit != null) {
                id = R.id.btnGarmin;
                Button btnGarmin = ViewBindings.findChildViewById(rootView, id);
                if (btnGarmin != null) {
                    id = R.id.btnNoDevice;
                    Button btnNoDevice = ViewBindings.findChildViewById(rootView, id);
                    if (btnNoDevice != null) {
                        id = R.id.btnSamsungGear;
                        Button btnSamsungGear = ViewBindings.findChildViewById(rootView, id);
                        if (btnSamsungGear != null) {
                            id = R.id.llMainLayout;
                            LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
                            // The llMainLayout check and the mainTopLayout lookup share this
                            // condition. If llMainLayout is null, && short-circuits before the
                            // assignment, so id still names llMainLayout and the error reports it.
                            if (llMainLayout != null && (mainTopLayoutView = ViewBindings.findChildViewById(rootView, (id = R.id.mainTopLayout))) != null) {
                                // There is no try here, so any exception from the nested bind
                                // leaves this method unchanged, with its own message instead of
                                // the one at the end.
                                LayoutOnboardingMainTopBinding mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayoutView);
                                id = R.id.topLayout;
                                View topLayoutView = ViewBindings.findChildViewById(rootView, id);
                                if (topLayoutView != null) {
                                    LayoutOnboardingTopBinding topLayout = LayoutOnboardingTopBinding.bind(topLayoutView);
                                    id = R.id.txtDeviceHelp;
                                    TextView txtDeviceHelp = ViewBindings.findChildViewById(rootView, id);
                                    if (txtDeviceHelp != null) {
                                        // The cast requires the root to be a LinearLayout; any
                                        // other root type fails here with a ClassCastException
                                        // even after every child was found.
                                        return new ActivityConnectDeviceBinding((LinearLayout) rootView, btnDiffTracker, btnFitbit, btnGarmin, btnNoDevice, btnSamsungGear, llMainLayout, mainTopLayout, topLayout, txtDeviceHelp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. id still names that view, so the message shows
        // its resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
