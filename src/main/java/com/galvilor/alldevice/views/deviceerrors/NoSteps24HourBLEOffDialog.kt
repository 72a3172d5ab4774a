/*
 * Shows a popup that cannot be cancelled for the no-steps-in-24-hours device error and offers two
 * actions: ask the system to turn Bluetooth on, or stop this warning for the device. onCreate
 * builds the layout, sends every button to onClick and picks text for the model. onClick runs the
 * chosen action and then always calls dismiss(). The overridden dismiss() then notifies the
 * DeviceErrorClosed listener.
 */
package com.galvilor.alldevice.views.deviceerrors

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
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

/**
 * deviceModel picks the description text, and a null deviceErrorClosed means closing notifies no
 * one.
 */
class NoSteps24HourBLEOffDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null


    var txtPopupDescription: TextView? = null
    var txtDesc: TextView? = null
    var txtTurnOn: TextView? = null
    var txtWarn: CheckBox? = null
    var txtClose: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null model returns right after super.onCreate and before setContentView, so no views
        // are found and no listeners are attached.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The back key and outside taps do not close the dialog, so the dismiss() in onClick is
        // how the user leaves it.
        setCancelable(false)
        setContentView(R.layout.popup_no_steps_24_hr_ble_off)

        txtDesc = findViewById(R.id.txtDesc)
        txtDesc!!.setOnClickListener(this)
        txtTurnOn = findViewById(R.id.txtTurnOn)
        txtTurnOn!!.setOnClickListener(this)
        txtWarn = findViewById(R.id.txtWarn)
        txtWarn!!.setOnClickListener(this)
        txtClose = findViewById(R.id.txtClose)
        txtClose!!.setOnClickListener(this)
        // Only an exact, case-sensitive match on "fitbit" or "garmin" replaces the description,
        // and any other model keeps the layout's default text.
        deviceModel?.let {
            if (it.equals("fitbit")) {
                txtDesc!!.setText(R.string.no_steps_24_hr_ble_off_fitbit)
            } else if (deviceModel.equals("garmin")) {
                txtDesc!!.setText(R.string.no_steps_24_hr_ble_off_garmin)
            }
        }
    }

    /**
     * txtDesc and txtClose have no branch, yet they still reach dismiss(), so a tap on any wired
     * view closes the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtTurnOn -> {
                try {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The request is started from the hosting activity, so the Bluetooth-enable
                    // result goes to that activity with REQUEST_ENABLE_BT and not to this dialog.
                    mActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in turning on ble" + e.message + e.cause)
                }
            }
            R.id.txtWarn -> {
                try {
                    // Any failure while saving the do-not-warn choice is only logged, and the
                    // dialog still closes.
                    AppPreferences.DoNotWarnErrorForDevice(
                        deviceModel,
                        AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_24_HOURS_FG
                    )
                } catch (e: Exception) {
                    try {
                        AndroidLog.i(TAG, "Exception in i dont use device" + e.message + e.cause)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in i dont use device" + e.message + e.cause)
                    }
                }
            }
        }

        dismiss()
    }

    /**
     * This runs for every close, including the one from onClick, and calls the listener after the
     * window is removed.
     */
    override fun dismiss() {
        super.dismiss()
        if (deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    companion object {
        val TAG: String = "NoSteps24HourBLEOffDialog"

        const val REQUEST_ENABLE_BT = 1
    }
}
