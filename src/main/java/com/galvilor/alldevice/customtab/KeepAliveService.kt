/*
 * Bound service that returns the same shared Binder to every client and does no other work.
 */
package com.galvilor.alldevice.customtab

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class KeepAliveService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return sBinder
    }

    companion object {
        private val sBinder = Binder()
    }
}
