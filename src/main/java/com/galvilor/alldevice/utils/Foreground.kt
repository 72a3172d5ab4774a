package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether one of the app's activities is on screen. The application registers it with
 * init(); notifications and sync code ask get()!!.isForeground.
 */
class Foreground private constructor() : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    val isForeground: Boolean
        get() = startedActivities > 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: Foreground? = null

        /** The tracker, made on the first call; the caller registers it with the application. */
        @JvmStatic
        fun init(application: Application): Foreground {
            if (instance == null) instance = Foreground()
            return instance!!
        }

        @JvmStatic
        fun get(): Foreground? = instance
    }
}
