/*
 * Shows a title-less popup from the popup_samsung_gear_connected layout with two buttons that
 * share one onClick. OK leads on to the profile screen through Utils.redirectToProfile, and the
 * other button launches the app with package com.sec.android.app.shealth through
 * Utils.openOtherApp.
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

class SamsungGearConnectedDialog(var mActivity: Activity) :
    Dialog(mActivity),
    View.OnClickListener {

    //UI OBJECT
    var d: Dialog? = null

    var btnOK: TextView? = null
    var btnOpenSH: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because Android rejects
        // the request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_samsung_gear_connected)

        btnOK = findViewById(R.id.btnOK)
        btnOpenSH = findViewById(R.id.btnOpenSH)
        // The layout must define both ids; if one is missing, findViewById returns null and the !!
        // throws.
        btnOK!!.setOnClickListener(this)
        btnOpenSH!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOK -> {
                dismiss()
                //move to next screen
                Utils.redirectToProfile(mActivity)
            }
            R.id.btnOpenSH -> {
                //need to open Samsung Health App
                dismiss()
                Utils.openOtherApp(mActivity, "com.sec.android.app.shealth")
            }
        }

        // Runs after every branch, so any click routed here closes the dialog.
        dismiss()
    }

    companion object {
        //LOG TAG
        val TAG = "SamsungGearConnectedDialog"
    }
}
