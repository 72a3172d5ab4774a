/*
 * Shows a non-cancelable popup whose description comes from the device_error_remove_* string for
 * the "fitbit", "garmin", "google:fit" or "samsung:health" model. A tap on either yes or no closes
 * the dialog, and only yes first sends the activity to its connect-device screen. Unlike the other
 * dialogs in this package, it takes no DeviceErrorClosed callback, so closing it notifies no
 * caller.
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

class IDoNotHaveDeviceDialog(var mActivity: GalviLorFragmentActivity, var deviceModel: String?) : Dialog(mActivity), View.OnClickListener {

    var d: Dialog? = null
    var txtPopupDescription: TextView? = null
    var txtDesc: TextView? = null
    var txtYes: TextView? = null
    var txtNo: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before the layout and listeners are set up, so no button can trigger onClick.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.popup_i_do_not_have_device)

        txtDesc = findViewById(R.id.txtDesc)
        txtYes = findViewById(R.id.txtYes)
        txtYes!!.setOnClickListener(this)
        txtNo = findViewById(R.id.txtNo)
        txtNo!!.setOnClickListener(this)

        // Unknown models leave the layout's default description.
        if (deviceModel != null) {

            if (deviceModel == "fitbit") {
                txtDesc!!.setText(R.string.device_error_remove_fitbit)
            } else if (deviceModel == "garmin") {
                txtDesc!!.setText(R.string.device_error_remove_garmin)
            } else if (deviceModel == "google:fit") {
                txtDesc!!.setText(R.string.device_error_remove_google_fit)
            } else if (deviceModel == "samsung:health") {
                txtDesc!!.setText(R.string.device_error_remove_samsung_health)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All four known models lead to the same navigation, and an unknown model skips it.
            // Any exception is logged rather than rethrown.
            R.id.txtYes ->
                try {
                    if (deviceModel != null) {
                        if (deviceModel == "fitbit") {
                            mActivity.navigateToConnectDeviceScreen()
                        } else if (deviceModel == "garmin") {
                            mActivity.navigateToConnectDeviceScreen()
                        } else if (deviceModel == "google:fit") {
                            mActivity.navigateToConnectDeviceScreen()
                        } else if (deviceModel == "samsung:health") {
                            mActivity.navigateToConnectDeviceScreen()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in opening app" + e.message + e.cause)
                }

            else -> {
            }
        }
        // The no button reaches here through the empty else branch, so it only closes the dialog.
        dismiss()
    }

    companion object {
        val TAG = "IDoNotHaveDeviceDialog"
    }
}
