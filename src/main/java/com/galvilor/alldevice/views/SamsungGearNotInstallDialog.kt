/*
 * Shows a title-less popup from the popup_samsung_gear_not_install layout that offers to install
 * the app with package com.sec.android.app.shealth. Install closes the popup and opens that
 * package's store listing through Utils.openAppInPlayStore, while go back falls through the when
 * and is only dismissed.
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

class SamsungGearNotInstallDialog(var mActivity: Activity) :
    Dialog(mActivity),
    View.OnClickListener {

    //UI OBJECT

    var d: Dialog? = null

    var btnInstall: TextView? = null
    var btnGoBack: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_samsung_gear_not_install)

        btnInstall = findViewById(R.id.btnInstall)
        btnGoBack = findViewById(R.id.btnGoBack)
        btnInstall!!.setOnClickListener(this)
        btnGoBack!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInstall -> {
                dismiss()
                //samsung health install
                Utils.openAppInPlayStore(mActivity, "com.sec.android.app.shealth")
            }
        }
        // Closes the dialog for every click, and that is all the go-back button does.
        dismiss()
    }

    companion object {
        //LOG TAG
        val TAG = "SamsungGearNotInstallDialog"
    }
}
