/*
 * Handles the shop-now and remind-me-later buttons on a device subsidy notification. Both actions
 * call Utils.updateTime, and shop-now then opens a browser at the store URL. Whenever extras are
 * present, the notification whose id arrived in them is then cancelled.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.utils.Utils

class DeviceSubsidyNotificationReceiver : BroadcastReceiver() {


    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        this.context = context

        if (intent != null) {
            // Without an action nothing runs, not even the dismissal.
            if(intent.action != null){

                // shop now
                try {
                    if (intent.action == "shopNowNotification") {
                        // goto store
                        Utils.updateTime()
                        Utils.openBrowser(Utils.getStoreURL(context), context)

                    }else if(intent.action == "RemindMeLaterNotification")
                    {
                        AndroidLog.i(TAG, "user has chosen Remind me later ")
                        Utils.updateTime()
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in accepting friend request.." + e.message + e.cause)
                }

                if (intent.extras != null) {
                    val bundle = intent.extras
                    // With no "notificationId" extra, getInt yields 0 and notification 0 is
                    // cancelled.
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
        val TAG = "DeviceSubsidyNotificationReceiver"
    }
}
