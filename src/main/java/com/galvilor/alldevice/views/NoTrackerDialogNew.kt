package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.utils.Utils

/**
 * Confirms that the user goes on without a tracker: "OK" moves on to the profile screen with the
 * Google Fit account chosen so far (may be null), "Cancel" stays on the tracker screen.
 */
class NoTrackerDialogNew(var mActivity: Activity, var googleFitAccountBean: GoogleFitAccountBean?) :
    Dialog(mActivity), View.OnClickListener {

    var btnOk: TextView? = null
    var btnCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_no_tracker_new)

        btnOk = findViewById(R.id.btnOk)
        btnCancel = findViewById(R.id.btnCancel)
        btnOk!!.setOnClickListener(this)
        btnCancel!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.btnOk -> Utils.redirectToProfile(mActivity, googleFitAccountBean)
        }
    }

    companion object {
        val TAG = "NoTrackerDialogNew"
    }
}
