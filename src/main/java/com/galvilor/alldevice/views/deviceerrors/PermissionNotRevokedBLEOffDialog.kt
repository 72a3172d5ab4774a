/*
 * Shows a popup that cannot be cancelled and offers three actions: ask for Bluetooth to be turned
 * on, launch the app that matches the model, or move to IDoNotHaveDeviceDialog. onCreate builds
 * the layout, wires the three buttons and labels the open button from one of four model strings.
 * onClick runs the chosen action and always ends with dismiss(). The overridden dismiss() then
 * notifies the DeviceErrorClosed listener, so each close path reaches the same callback.
 */
package com.galvilor.alldevice.views.deviceerrors

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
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
 * deviceModel selects both the button label and the app to launch. deviceErrorClosed is optional.
 */
class PermissionNotRevokedBLEOffDialog(
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null

    var txtPopupDescription: TextView? = null
    var txtTurnOn: TextView? = null
    var txtOpen: TextView? = null
    var txtNoDevice: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null model, no layout is set and no buttons are wired, because the method returns
        // before setContentView.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        // Android needs this call before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The back key and outside taps are ignored, so leaving the dialog goes through the
        // dismiss() at the end of onClick.
        setCancelable(false)
        setContentView(R.layout.popup_permission_not_revoked_ble_off)

        txtTurnOn = findViewById(R.id.txtTurnOn)
        txtTurnOn!!.setOnClickListener(this)
        txtOpen = findViewById(R.id.txtOpen)
        txtOpen!!.setOnClickListener(this)
        txtNoDevice = findViewById(R.id.txtNoDevice)
        txtNoDevice!!.setOnClickListener(this)
        // Each of the four exact model strings has its own txtOpen label, and any other model
        // keeps the layout's label.
        deviceModel?.let {
            if (it.equals("fitbit")) {
                txtOpen!!.setText(R.string.open_fitbit_to_check_device)
            } else if (deviceModel.equals("garmin")) {
                txtOpen!!.setText(R.string.open_garmin_to_check_device)
            } else if (deviceModel.equals("google:fit")) {
                txtOpen!!.setText(R.string.open_google_fit_to_check_device)
            } else if (deviceModel.equals("samsung:health")) {
                txtOpen!!.setText(R.string.open_samsung_health_to_check_device)
            }
        }
    }

    /**
     * Every branch, whether it succeeds or catches an exception, falls through to dismiss(), so
     * one tap always closes this dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtNoDevice -> {
                try {
                    // The new dialog gets no close listener. It is shown first, and then this
                    // dialog is dismissed, so deviceErrorClosed fires while IDoNotHaveDeviceDialog
                    // is still on screen.
                    val iDoNotHaveDeviceDialog = IDoNotHaveDeviceDialog(
                        mActivity,
                        deviceModel
                    )
                    iDoNotHaveDeviceDialog.show()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in i dont use device" + e.message + e.cause)
                }
            }
            R.id.txtOpen -> {
                try {
                    // The same four strings as in onCreate each map to an app package. An
                    // unmatched model opens nothing, and a thrown exception is only logged, but
                    // the dialog still closes.
                    deviceModel?.let {
                        if (it.equals("fitbit")) {
                            Utils.openOtherApp(mActivity, "com.fitbit.FitbitMobile")
                        } else if (deviceModel.equals("garmin")) {
                            Utils.openOtherApp(mActivity, "com.garmin.android.apps.connectmobile")
                        } else if (deviceModel.equals("google:fit")) {
                            Utils.openOtherApp(mActivity, "com.google.android.apps.fitness")
                        } else if (deviceModel.equals("samsung:health")) {
                            Utils.openOtherApp(mActivity, "com.sec.android.app.shealth")
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in opening app" + e.message + e.cause)
                }
            }
            R.id.txtTurnOn -> {
                try {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The request is started on the activity, so the system's answer arrives in
                    // that activity's result handling with REQUEST_ENABLE_BT, after this dialog
                    // has already closed.
                    mActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in turning on ble" + e.message + e.cause)
                }
            }
        }

        dismiss()
    }

    /**
     * super.dismiss() runs first and the optional listener is called afterwards, for every close
     * path.
     */
    override fun dismiss() {
        super.dismiss()
        if (deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    companion object {
        val TAG: String = "PermissionNotRevokedBLEOffDialog"

        /**
         * The request code passed with the Bluetooth-enable intent.
         */
        const val REQUEST_ENABLE_BT = 1
    }
}
