/*
 * Dismisses a notification on request. Intents that are null, carry no extras or have another
 * action do nothing, and any exception from the system call is only logged.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog

/**
 * On "closeNotification", cancels the notification whose id is in the "notificationId" extra.
 */
class CloseNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        if (intent != null && intent.action == "closeNotification" && intent.extras != null) {
            // Bundle.getInt returns 0 when the "notificationId" extra is missing, so such a
            // broadcast cancels notification id 0.
            val notificationId = intent.extras!!.getInt("notificationId")
            try {
                val notificationManager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in dismissing notification")
            }
        }
    }

    companion object {
        val TAG = "CloseNotificationReceiver"
    }
}
