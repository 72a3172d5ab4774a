/*
 * Shows a non-cancelable popup about a force-closed app for the "google:fit" and "samsung:health"
 * device models. onCreate builds the view and picks the description by model, and onClick runs the
 * tapped action and then always dismisses. The overridden dismiss passes each close on to the
 * DeviceErrorClosed callback, so the caller hears about every exit made through onClick.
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
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * mActivity is forced non-null with !! when handed to Dialog, so a null activity throws at
 * construction.
 */
class AppForceClosedDialog(mActivity: GalviLorFragmentActivity?, var deviceModel: String?, var deviceErrorClosed: DeviceErrorClosed?) : Dialog(mActivity!!), View.OnClickListener {

    var d: Dialog? = null
    var txtPopupDescription: TextView? = null
    var btnOK: TextView? = null
    var txtClose: TextView? = null
    var txtDesc: TextView? = null
    var txtDoNotRemindAgain: CheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no model the method returns before setContentView, so no listeners are attached and
        // onClick cannot run.
        if (deviceModel == null) {
            AndroidLog.i(TAG, "deviceModel is null")
            return
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(R.layout.popup_app_force_closed)

        txtDesc = findViewById(R.id.txtDesc)
        txtClose = findViewById(R.id.txtClose)
        txtDoNotRemindAgain = findViewById(R.id.txtDoNotRemindAgain)
        txtDoNotRemindAgain!!.setOnClickListener(this)
        txtClose!!.setOnClickListener(this)

        // Any other model keeps the layout's own description text.
        if (deviceModel != null) {

            if (deviceModel == "google:fit") {
                txtDesc!!.setText(R.string.app_force_closed_desc_google_fit)
            } else if (deviceModel == "samsung:health") {
                txtDesc!!.setText(R.string.app_force_closed_desc_samsung_health)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clears the current force-closed error and stores a time 30 days ahead as the next
            // scheduled time for this alert. Failures are only logged, and the dialog still
            // closes.
            R.id.txtClose -> try {

                Utils.removeAppForceClosedError();
                val next_calendar = Calendar.getInstance()
                // Calendar.DATE moves 30 calendar days forward, rolling over month and year ends.
                // The same millis value is both logged and stored.
                next_calendar.add(Calendar.DATE, 30)
                val sf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
                AndroidLog.i(TAG, "next time for app force close alert after 30 day:" + sf.format(next_calendar.getTimeInMillis()))
                AppPreferences.setNextSchduledTimeForAppForceKilledErrorAlert(next_calendar.getTimeInMillis())
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in close" + e.message + e.cause)
            }

            // Tapping the checkbox acts at once: it records the do-not-warn choice and closes the
            // dialog in the same click.
            R.id.txtDoNotRemindAgain -> {
                try {
                    Utils.doNotWarnAppForceClosedError()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in do not remind me again" + e.message + e.cause)
                }
            }

            else -> {
            }
        }
        // Runs for every click, including ids that match no branch.
        dismiss()
    }

    /**
     * The callback runs after super.dismiss, so the listener sees the dialog already closed. A
     * null deviceErrorClosed is skipped.
     */
    override fun dismiss() {
        super.dismiss()
        if (this.deviceErrorClosed != null) {
            deviceErrorClosed!!.onDeviceErrorClosed()
        }
    }

    companion object {
        val TAG = "AppForceClosedDialog"
    }
}
