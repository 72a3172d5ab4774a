/*
 * Shows a popup that cannot be cancelled and offers two choices for a device error: open the
 * Garmin app or go back. onCreate inflates the layout and wires both buttons. onClick routes by
 * view id, and every exit except a successful back goes through the overridden dismiss, which
 * notifies the shared DeviceErrorClosed listener. A successful back passes the same model and
 * listener to the permission dialog and closes without notifying.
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

class WhyIDoNeedGarminDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null

    var txtPopupDescription: TextView? = null
    var txtOpen: TextView? = null
    var txtBack: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false)
        setContentView(R.layout.popup_why_i_need_open_garmin)

        this.txtOpen = findViewById(R.id.txtOpen)
        this.txtOpen!!.setOnClickListener(this)

        this.txtBack = findViewById(R.id.txtBack)
        this.txtBack!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Going back reopens the permission dialog
            R.id.txtBack -> try {
                PermissionNotRevokedGarminDialog(mActivity, deviceModel, deviceErrorClosed).show()
                // Calls the base dismiss, so the listener is not notified while the permission
                // dialog it was handed is open.
                super.dismiss()
                return
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in clicking back.." + e.message + e.cause)
            }

            R.id.txtOpen -> {
                try {
                    Utils.openOtherApp(mActivity, "com.garmin.android.apps.connectmobile")
                } catch (e: Exception) {
                    // The failure is only logged, and the dialog still closes below with
                    // notification.
                    AndroidLog.i(TAG, "Exception in opening garmin." + e.message + e.cause)
                }
            }
        }
        // Runs for either button, even after a caught exception; going back returns before it once
        // the permission dialog sharing the listener is showing.
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        if (deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    companion object {
        val TAG = "WhyIDoNeedGarminDialog"
    }
}
