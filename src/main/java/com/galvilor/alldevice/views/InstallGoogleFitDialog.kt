/*
 * onCreate builds the dialog from its layout and makes itself the click listener of both buttons;
 * onClick closes it on any click and acts further only for Yes.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils

/**
 * Shown when Google Fit is not installed: "Yes" opens it in the Play Store.
 */
class InstallGoogleFitDialog(var mActivity: Activity) : Dialog(mActivity), View.OnClickListener {

    var btnYes: TextView? = null
    var btnNo: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_install_google_fit)

        btnYes = findViewById(R.id.btnYes)
        btnNo = findViewById(R.id.btnNo)
        btnYes!!.setOnClickListener(this)
        btnNo!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Dismissing first means both buttons close the dialog; No has no branch, so closing is
        // all it does.
        dismiss()
        when (v.id) {
            // The argument is the package name of the app to show in the store.
            R.id.btnYes -> Utils.openAppInPlayStore(mActivity, "com.google.android.apps.fitness")
        }
    }

    companion object {
        val TAG = "InstallGoogleFitDialog"
    }
}
