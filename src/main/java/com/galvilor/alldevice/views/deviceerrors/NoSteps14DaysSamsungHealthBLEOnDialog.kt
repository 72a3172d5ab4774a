/*
 * Shows a non-cancelable popup from the popup_no_steps_14_days_ble_on_samsung_health layout, with
 * the same flow as the google:fit variant. onCreate wires four views to one listener, and any tap
 * dismisses. Only txtDisconnect navigates to the connect-device screen before closing. The dismiss
 * override forwards every close to the optional DeviceErrorClosed callback.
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

class NoSteps14DaysSamsungHealthBLEOnDialog(var mActivity: GalviLorFragmentActivity, var deviceModel: String?, var deviceErrorClosed: DeviceErrorClosed?) : Dialog(mActivity), View.OnClickListener {

    var d: Dialog? = null
    var txtPopupDescription: TextView? = null
    var txtWShasPermission: TextView? = null
   var devicehaspermission: TextView? = null
   var trackerConnectedToDevice: TextView? = null
    var txtDisconnect: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a model, setup ends here, so no content or click handling exists.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.popup_no_steps_14_days_ble_on_samsung_health)

        // Only txtDisconnect has its own branch in onClick. The other three views close the dialog
        // and do nothing else.
        txtWShasPermission = findViewById(R.id.txtWShasPermission)
        txtWShasPermission!!.setOnClickListener(this)
        devicehaspermission = findViewById(R.id.devicehaspermission)
        devicehaspermission!!.setOnClickListener(this)
        trackerConnectedToDevice = findViewById(R.id.trackerConnectedToDevice)
        trackerConnectedToDevice!!.setOnClickListener(this)
        txtDisconnect = findViewById(R.id.txtDisconnect)
        txtDisconnect!!.setOnClickListener(this)

    }

    override fun dismiss() {
        super.dismiss()
        // A null callback is skipped. Otherwise the callback fires once per dismiss, after the
        // window is gone.
        if (this.deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Exceptions from navigation are only logged, so the dismiss below still runs.
            R.id.txtDisconnect -> try {
                mActivity.navigateToConnectDeviceScreen()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in redirecting to connect screen" + e.message + e.cause)
            }

            else -> {
            }
        }
        dismiss()
    }

    companion object {
        val TAG = "NoSteps14DaysSamsungHealthBLEOnDialog"
    }
}
