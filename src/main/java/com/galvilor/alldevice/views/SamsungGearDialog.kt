/*
 * Shows a title-less popup from the popup_samsung_gear layout with a connect button and a go-back
 * button. Connect closes it and opens the Samsung Health info alert through
 * Utils.displaySamsungHealthInfoAlert, passing on the SamsungHealthListener given to the
 * constructor. Go back has no branch of its own and is closed by the dismiss that follows the
 * when.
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
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener

class SamsungGearDialog(var mActivity: Activity, var samsungHealthListener: SamsungHealthListener) :
    Dialog(mActivity), View.OnClickListener {
    //UI OBJECT
    var d: Dialog? = null

    var btnConnect: TextView? = null
    var btnGoBack: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_samsung_gear)

        btnConnect = findViewById(R.id.btnConnect)
        btnGoBack = findViewById(R.id.btnGoBack)
        btnConnect!!.setOnClickListener(this)
        btnGoBack!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConnect -> {
                dismiss()
                // The listener is only passed through here; this dialog never calls it itself.
                Utils.displaySamsungHealthInfoAlert(mActivity, samsungHealthListener, false)
            }
        }

        dismiss()
    }

    companion object {
        //LOG TAG
        val TAG = "SamsungGearDialog"
    }
}
