/*
 * Mirrors the Fitbit prompt for Garmin: onCreate inflates the Garmin layout and wires Open, Why
 * and Disconnect to onClick, which dispatches on view id. Open launches the package named in the
 * call through Utils, and Disconnect asks the activity for the connect-device screen. Both end in
 * the overridden dismiss, which notifies the listener. Why shows WhyIDoNeedGarminDialog with the
 * same three values and closes this window through super.dismiss, so the handover makes no report.
 */
package com.galvilor.alldevice.views.deviceerrors

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed
import com.galvilor.alldevice.utils.Utils

/**
 * Same flow as the Fitbit variant with the Garmin layout and app. Every close reports to
 * deviceErrorClosed, except Why handing over to its dialog, which reports when it closes.
 */
class PermissionNotRevokedGarminDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) :
    Dialog(mActivity), View.OnClickListener {

    var txtOpen: TextView? = null
    var txtWhy: TextView? = null
    var txtDisconnect: TextView? = null
    var txtPopupDescription: TextView? = null
    var d: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null deviceModel, onCreate stops after logging, so no layout or click listeners
        // are set and there are no buttons to press.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside touches do not close the dialog, so the three buttons are the
        // ways out.
        setCancelable(false)
        setContentView(R.layout.popup_permission_not_revoked_garmin)
        txtOpen = findViewById<View>(R.id.txtOpen) as TextView
        txtOpen!!.setOnClickListener(this)
        txtWhy = findViewById<View>(R.id.txtWhy) as TextView
        txtWhy!!.setOnClickListener(this)
        txtDisconnect = findViewById<View>(R.id.txtDisconnect) as TextView
        txtDisconnect!!.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtOpen -> {
                try {
                    Utils.openOtherApp(mActivity, "com.garmin.android.apps.connectmobile")
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in opening garmin" + e.message + e.cause
                    )
                }
            }
            R.id.txtDisconnect -> {
                try {
                    // A failure here is only logged; the dialog still dismisses and reports
                    // afterwards.
                    mActivity.navigateToConnectDeviceScreen()
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in redirecting to connect screen" + e.message + e.cause
                    )
                }
            }
            R.id.txtWhy -> {
                try {
                    // This shares deviceErrorClosed, so the listener is called only when the new
                    // dialog closes.
                    WhyIDoNeedGarminDialog(mActivity,deviceModel,deviceErrorClosed).show()
                    super.dismiss()
                    return
                } catch (e: Exception) {
                    // This is reached when the Why dialog fails to construct or show. Execution
                    // then falls through to dismiss below, so the listener is still told that this
                    // prompt closed.
                    AndroidLog.i(
                        TAG,
                        "Exception in opening why do i alert" + e.message + e.cause
                    )
                }
            }
            else -> {
            }
        }
        // Runs for Open, Disconnect, any other id and a failed Why handover, and fires
        // onDeviceErrorClosed through the override.
        dismiss()
    }

    companion object {
        val TAG = "PermissionNotRevokedGarminDialog"
    }

    override fun dismiss() {
        super.dismiss()
        deviceErrorClosed?.onDeviceErrorClosed()
    }
}
