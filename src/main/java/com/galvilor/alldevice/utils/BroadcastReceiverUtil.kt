package com.galvilor.alldevice.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers the screens' receivers. From Android 13 a receiver must say whether other apps may
 * send to it: the app's own broadcasts are received unexported, the download manager's exported.
 */
object BroadcastReceiverUtil {

    @JvmStatic
    fun registerReceiver(context: Context?, receiver: BroadcastReceiver?, filter: IntentFilter?) {
        if (context == null || receiver == null || filter == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flag = if (filter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
            context.registerReceiver(receiver, filter, flag)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun unregisterReceiver(context: Context?, receiver: BroadcastReceiver?) {
        if (context == null || receiver == null) return
        context.unregisterReceiver(receiver)
    }
}
