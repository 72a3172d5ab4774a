/*
 * WorkManager runs doWork on a background thread. It clears the cache through the app's database
 * helper, then sends the completion broadcast restricted to the app's own package.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvilor.alldevice.application.GalviLor
import com.library.galvilor.AndroidLog

/**
 * Periodic worker that deletes the response cache, then tells the app with the
 * "broadcast_cache_delete_job_completed" broadcast.
 */
class CacheDeleteWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        AndroidLog.i(TAG, "Delete cache called...")
        try {
            GalviLor.getDBHelper()!!.deleteCache()
            val intent = Intent(WsConstants.BROADCAST_CACHE_DELETE_JOB_COMPLETED)
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in deleting cache.." + e.message)
        }
        // Success is returned even when deletion threw, so WorkManager does not retry. The
        // broadcast is sent only when deleteCache returned normally.
        return Result.success()
    }

    companion object {
        private const val TAG = "CacheDeleteWorker"
    }
}
