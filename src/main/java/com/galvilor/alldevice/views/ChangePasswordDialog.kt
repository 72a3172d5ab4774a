/*
 * Shows a title-less popup that offers to change the password. The Change button pushes a
 * ChangePasswordFragment onto the hosting activity, and both buttons then close the dialog.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.ChangePasswordFragment

class ChangePasswordDialog(var mActivity: GalviLorFragmentActivity) : Dialog(mActivity), View.OnClickListener {

    var btnChange: TextView? = null
    var btnCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_change_password)
        // Back presses and outside touches do not close the dialog, so one of the two buttons is
        // the only way out.
        setCancelable(false)

        btnChange = findViewById(R.id.btnChange)
        btnCancel = findViewById(R.id.btnCancel)
        // The `!!` calls require the layout to contain both ids. Otherwise `onCreate` throws.
        btnChange!!.setOnClickListener(this)
        btnCancel!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnChange) {
            try {
                mActivity.pushFragments(ChangePasswordFragment())
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
        // This runs for every click, whether the user chose Change or Cancel.
        dismiss()
    }

    companion object {
        val TAG = "ChangePasswordDialog"
    }
}
