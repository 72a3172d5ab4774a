/*
 * Handles action buttons on an app update notification. For the "openPlayStore" action it opens
 * this app's own store listing, then, whenever extras are present, it cancels the notification
 * whose id came in the extras. Opening the store sits in its own try, so a failure there is logged
 * and the notification is still dismissed.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.utils.Utils

class AppUpdateNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        if (intent != null) {
            // An intent without an action is ignored entirely, including the dismissal below.
            if(intent.action != null){

                // for open playstore
                try {
                    if (intent.action == "openPlayStore") {
                        val packageName = context.packageName
                        Utils.openAppInPlayStorebackground(context, packageName)
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in opening play store from app update notification" + e.message + e.cause)
                }

                if (intent.extras != null) {
                    val bundle = intent.extras
                    // getInt returns 0 when "notificationId" is absent, so cancel then targets
                    // notification id 0.
                    val notificationId = bundle!!.getInt("notificationId")

                    try {
                        val notificationManager = context
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(notificationId)
                    } catch (e1: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception in dismissing notification")
                    }

                }
            }
        }
    }

    companion object {
        val TAG = "AppUpdateNotificationReceiver"
    }

}
