/*
 * Reopens GalviLorFragmentActivity as a fresh task aimed at the connect-device screen, copying the
 * connect and disconnect choices from the broadcast. The activity is started even when the intent
 * or its extras are null; in that case the two flags are simply not added.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.utils.AppConstants

class CctBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, receivedIntent: Intent?) {

        AndroidLog.i(TAG, "onReceive called...")
        var isConnect = false
        var isDisConnect = false

        // Only the class of this instance is used, to build the component for the intent.
        val fragmentActivity = GalviLorFragmentActivity()
        // makeRestartActivityTask yields an intent flagged NEW_TASK and CLEAR_TASK, so any
        // existing task for the activity is replaced; NO_HISTORY keeps it out of the back stack
        // once the user leaves.
        val i = Intent.makeRestartActivityTask(Intent(context, fragmentActivity::class.java).component)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        if (receivedIntent != null) {
            try {
                val bundle = receivedIntent.extras
                if (bundle != null) {
                    // Both values default to false when their keys are missing.
                    isConnect = bundle.getBoolean("isConnectClicked")
                    isDisConnect = bundle.getBoolean("isDisConnectClicked")
                    i.putExtra("isConnectClicked", isConnect)
                    i.putExtra("isDisConnectClicked", isDisConnect)
                    AndroidLog.i(TAG, "broad cast receiver connect : $isConnect Disconnect : $isDisConnect")
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
        i.putExtra("menuFragment", AppConstants.NAVIGATE_CONNECT_DEVICE_SCREEN)
        // Starting an activity from a receiver's Context needs FLAG_ACTIVITY_NEW_TASK, which this
        // intent carries.
        context.startActivity(i)
    }

    companion object {
        val TAG = "CctBroadcastReceiver"
    }
}
