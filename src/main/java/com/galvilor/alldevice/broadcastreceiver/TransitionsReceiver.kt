package com.galvilor.alldevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.utils.AppPreferences

class TransitionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without transition data are ignored.
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent)
            result?.run {
                val events = result.transitionEvents
                events.let {
                    handleTransitionEvents(it)
                }
            }
        }
    }

    /**
     * Marks the phone as not moving when the STILL activity is entered
     * and as moving when it is exited.
     */
    private fun handleTransitionEvents(transitionEvents: List<ActivityTransitionEvent>) {
        // Only the last STILL event of a batch is applied, so if one batch holds both an enter
        // and an exit, the phone ends up in the state given by the later one.
        val lastStillEvent = transitionEvents.lastOrNull { it.activityType == DetectedActivity.STILL }
        transitionEvents
            .filter { transition ->
                transition.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER
                        && transition.activityType == DetectedActivity.STILL
                        && transition === lastStillEvent

            }.also {
                // Each match writes the same value, so several STILL enters in one batch act like
                // one.
                it.forEach { stillEvent ->
                    AndroidLog.i(TAG, "entered still")
                    AppPreferences.setPhoneMoving(false)
                }
            }


        transitionEvents
            .filter { transition ->
                transition.transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT
                        && transition.activityType == DetectedActivity.STILL
                        && transition === lastStillEvent
            }.also {
                it.forEach { stillEvent ->

                    AndroidLog.i(TAG, "Exit still")
                    AppPreferences.setPhoneMoving(true)
                }
            }
    }

    companion object {
        private const val TAG = "TransitionsReceiver"
    }
}
