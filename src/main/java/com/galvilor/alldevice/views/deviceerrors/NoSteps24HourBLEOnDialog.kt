/*
 * Shows a popup that cannot be cancelled for the no-steps-in-24-hours device error and offers two
 * actions: launch the companion app for the device model, or stop this warning for the model.
 * onCreate builds the layout, wires every button to onClick and sets both the description and the
 * open-button label from the model. Each tap runs its action and then calls dismiss(). That
 * override then reports the close to the DeviceErrorClosed listener.
 */
package com.galvilor.alldevice.views.deviceerrors

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils

class NoSteps24HourBLEOnDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null


    var txtPopupDescription: TextView? = null
    var txtDesc: TextView? = null
    var txtOpen: TextView? = null
    var txtClose: TextView? = null
    var txtWarn: CheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null model returns before the layout is set, so the view fields stay null and no
        // listeners are attached.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The dialog cannot be cancelled, so only the dismiss() in onClick closes it from the
        // user's side.
        setCancelable(false)
        setContentView(R.layout.popup_no_steps_24_hr_ble_on)

        txtDesc = findViewById(R.id.txtDesc)
        txtDesc!!.setOnClickListener(this)
        txtOpen = findViewById(R.id.txtOpen)
        txtOpen!!.setOnClickListener(this)
        txtWarn = findViewById(R.id.txtWarn)
        txtWarn!!.setOnClickListener(this)
        txtClose = findViewById(R.id.txtClose)
        txtClose!!.setOnClickListener(this)
        // Only the exact strings "fitbit" and "garmin" get custom text, and any other model keeps
        // the layout's default description and button label.
        deviceModel?.let {
            if (it.equals("fitbit")) {
                txtDesc!!.setText(R.string.no_steps_24_hr_ble_on_fitbit)
                txtOpen!!.setText(R.string.open_fitbit)
            } else if (deviceModel.equals("garmin")) {
                txtDesc!!.setText(R.string.no_steps_24_hr_ble_on_garmin)
                txtOpen!!.setText(R.string.open_garmin)
            }
        }
    }

    /**
     * Every wired view, including txtDesc and txtClose, falls through to dismiss(), so any tap
     * closes the dialog after its action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtOpen -> {
                try {
                    // The app package is chosen from the same two model strings that onCreate
                    // uses. An unmatched model launches nothing but still closes the dialog, and
                    // any exception from openOtherApp is only logged.
                    deviceModel?.let {
                        if (it.equals("fitbit")) {
                            Utils.openOtherApp(mActivity, "com.fitbit.FitbitMobile")
                        } else if (deviceModel.equals("garmin")) {
                            Utils.openOtherApp(mActivity, "com.garmin.android.apps.connectmobile")
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in opening app" + e.message + e.cause)
                }
            }
            R.id.txtWarn -> {
                try {
                    // Saves the NO_STEPS_24_HOURS_FG opt-out for this model. A failure is logged
                    // and the dialog still closes.
                    AppPreferences.DoNotWarnErrorForDevice(
                        deviceModel,
                        AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_24_HOURS_FG
                    )
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in i dont use device" + e.message + e.cause)
                }
            }
        }

        dismiss()
    }

    /**
     * The listener is told after every close, including the one that follows each tap.
     */
    override fun dismiss() {
        super.dismiss()
        if (deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    companion object {
        val TAG: String = "NoSteps24HourBLEOnDialog"

        const val REQUEST_ENABLE_BT = 1
    }
}
