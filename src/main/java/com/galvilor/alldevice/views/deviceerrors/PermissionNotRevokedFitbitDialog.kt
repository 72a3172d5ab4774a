/*
 * Presents a Fitbit permission prompt: onCreate builds the layout and wires three buttons to one
 * click handler, which routes by view id. Open and Disconnect pass the work to Utils and the
 * activity, then close through the overridden dismiss. That override closes the window and then
 * notifies the shared listener. Why shows WhyIDoNeedFitbitDialog with the same activity, model and
 * listener. That dialog's Back builds a fresh instance of this class, so the two alternate and
 * pass the listener along without calling it on a handover.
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
 * Non-cancelable prompt with Open, Why and Disconnect actions. Every close reports to
 * deviceErrorClosed, except Why handing over to its dialog, which reports when it closes.
 */
class PermissionNotRevokedFitbitDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) :
    Dialog(mActivity), View.OnClickListener {

    /**
     * These are set in onCreate only when deviceModel is non-null; otherwise they stay null and no
     * button gets a click listener.
     */
    var txtOpen: TextView? = null
    var txtWhy: TextView? = null
    var txtDisconnect: TextView? = null
    var txtPopupDescription: TextView? = null
    var d: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.popup_permission_not_revoked_fitbit)
        // The as TextView cast throws if the layout has no view with this id, so every id wired
        // here must exist in the layout.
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
                    // Any exception from launching the app is logged and swallowed; the dismiss at
                    // the end of onClick still runs and reports the close.
                    Utils.openOtherApp(mActivity, "com.fitbit.FitbitMobile")
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in opening fitbit" + e.message + e.cause
                    )
                }
            }
            R.id.txtDisconnect -> {
                try {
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
                    // The new dialog shares deviceErrorClosed and reports when it closes, so this
                    // dialog closes without the callback.
                    WhyIDoNeedFitbitDialog(mActivity,deviceModel,deviceErrorClosed).show()
                    super.dismiss()
                    return
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in opening why do i alert" + e.message + e.cause
                    )
                }
            }
            else -> {
            }
        }
        // This runs after every click except a shown Why dialog, even when the action threw and
        // was only logged.
        dismiss()
    }

    companion object {
        val TAG = "PermissionNotRevokedFitbitDialog"
    }

    /**
     * Closes the window first, then calls the listener if one was given; the Why branch calls
     * super.dismiss directly to skip this report.
     */
    override fun dismiss() {
        super.dismiss()
        deviceErrorClosed?.onDeviceErrorClosed()
    }
}
