package com.galvilor.alldevice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.utils.AppPreferences

class DetectedActivitiesIntentService : Service() {

    companion object {
        private val TAG = DetectedActivitiesIntentService::class.java.simpleName
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Get the list of the probable activities associated with the current state of the
        // device. Each activity is associated with a confidence level, which is an int between
        // 0 and 100.
        val result = intent?.let { ActivityRecognitionResult.extractResult(it) }

        // The result is null for the null intent of a sticky restart and for an intent with no
        // recognition result; the moving flag is then left as it was.
        if (result != null) {
            val detectedActivities = result.probableActivities

            AndroidLog.i(TAG, "Activity Detected Notifying Activity")


            try {


                // Only the first entry is read; an empty list throws here, is caught below, and
                // leaves the flag unchanged.
                val probableActivity = detectedActivities[0]

                AndroidLog.i(TAG, "Activity Detected Notifying Activity type" + probableActivity.type)
                // STILL and UNKNOWN both count as not moving; every other type counts as moving.
                if (probableActivity.type == DetectedActivity.STILL || probableActivity.type == DetectedActivity.UNKNOWN) {
                    AppPreferences.setPhoneMoving(false)
                } else {
                    AppPreferences.setPhoneMoving(true)
                }

            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }

        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
