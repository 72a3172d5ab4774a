/*
 * Clears the app's database cache when started, then tells the app and stops itself. Each start
 * logs the time and calls deleteCache. That asks the shared database helper from GalviLor to clear
 * its cache, sends a broadcast limited to this package only if that worked, and calls stopSelf
 * either way. Creation and destruction also log a timestamp built with dateFormat.
 */
package com.galvilor.alldevice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor

import java.text.SimpleDateFormat
import java.util.Calendar

class DeleteCacheService : Service() {

    companion object {
        private val TAG = DeleteCacheService::class.java.simpleName
    }

    /**
     * Timestamps in the logs use day, short month name and year, then 12-hour time with an AM/PM
     * marker.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")

    override fun onBind(intent: Intent): IBinder {
        // TODO: Return the communication channel to the service.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        AndroidLog.i(TAG, "Service Created")
        AndroidLog.i(
            TAG,
            "Time : " + dateFormat.format(Calendar.getInstance().timeInMillis)
        )
        super.onCreate()
    }

    override fun onDestroy() {
        AndroidLog.i(TAG, "Service Destroy")
        AndroidLog.i(
            TAG,
            "Time : " + dateFormat.format(Calendar.getInstance().timeInMillis)
        )
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AndroidLog.i(TAG, "Service Running ")

        AndroidLog.i(
            TAG,
            "Time : " + dateFormat.format(Calendar.getInstance().timeInMillis)
        )

        try {
            // deleteCache already catches its own failures, so this outer catch only logs what
            // escapes from it.
            this.deleteCache()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calling deleteCache from service")
        }
        // The restart behaviour is whatever the base Service implementation returns.
        return super.onStartCommand(intent, flags, startId)

    }

    fun deleteCache() {
        AndroidLog.i(TAG, "Delete cache called...")
        try {
            // The !! throws when no helper is available. The catch below then logs it, and the
            // broadcast is skipped.
            GalviLor.getDBHelper()!!.deleteCache()
            this.sendCacheDeletedBroadcast()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calling deleteCache function..")
        }

        // Runs after success or failure, so every start command ends by asking the service to
        // stop.
        stopSelf()
    }

    /**
     * Sends a broadcast within the app that the cache delete job has completed.
     */
    fun sendCacheDeletedBroadcast() {

        AndroidLog.i(TAG, "cache delete job completed broadcast will be send.")
        val intent = Intent()
        intent.action = "broadcast_cache_delete_job_completed"
        try {
            // Setting the package keeps the broadcast inside this app. If that step fails, the
            // intent is still sent without a package.
            intent.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        this.sendBroadcast(intent)
    }

}
