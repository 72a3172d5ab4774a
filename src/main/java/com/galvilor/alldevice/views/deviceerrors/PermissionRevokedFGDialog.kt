/*
 * Shows a revoked-permission prompt and picks its description text in onCreate by comparing
 * deviceModel with fitbit and garmin. For either model, both Reconnect and No longer use send the
 * activity to the connect-device screen. Every click then closes through the overridden dismiss,
 * which notifies the listener after the window closes.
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

class PermissionRevokedFGDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) :
    Dialog(mActivity), View.OnClickListener {

    var txtDesc: TextView? = null
    var txtReconnect: TextView? = null
    var txtNoLongerUse: TextView? = null
    var txtPopupDescription: TextView? = null
    var d: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.popup_permission_revoked_fg)
        // The cast allows a null TextView, but the !! calls below throw if the view is absent and
        // the model is fitbit or garmin.
        txtDesc = findViewById<View>(R.id.txtDesc) as TextView?
        txtReconnect = findViewById<View>(R.id.txtReconnect) as TextView
        txtReconnect!!.setOnClickListener(this)
        txtNoLongerUse = findViewById<View>(R.id.txtNoLongerUse) as TextView
        txtNoLongerUse!!.setOnClickListener(this)
        if (deviceModel != null) {
            // Matching is exact and case-sensitive. fitbit or garmin sets a model-specific string,
            // while a value such as Fitbit matches neither, and the layout's own text stays.
            if (deviceModel == "fitbit") {
                txtDesc!!.setText(R.string.permission_revoked_fitbit)
            } else if (deviceModel == "garmin") {
                txtDesc!!.setText(R.string.permission_revoked_garmin)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Navigation happens only for those two exact values; for any other non-null model,
            // the click just dismisses.
            R.id.txtReconnect -> if (deviceModel != null) {
                if (deviceModel == "fitbit") {
                    mActivity.navigateToConnectDeviceScreen()
                } else if (deviceModel == "garmin") {
                    mActivity.navigateToConnectDeviceScreen()
                }
            }
            R.id.txtNoLongerUse -> if (deviceModel != null) {
                if (deviceModel == "fitbit") {
                    mActivity.navigateToConnectDeviceScreen()
                } else if (deviceModel == "garmin") {
                    mActivity.navigateToConnectDeviceScreen()
                }
            }
        }
        dismiss()
    }

    companion object {
        val TAG = "PermissionRevokedFGDialog"
    }

    override fun dismiss() {
        super.dismiss()
        deviceErrorClosed?.onDeviceErrorClosed()
    }
}
