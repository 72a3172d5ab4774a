/*
 * Reports to the server, at most about once per 24 hours, whether notifications are enabled for
 * the app. WorkManager calls doWork, which checks login and the stored last-sent time, then has
 * callNotificationStatusAPI build a POST to account/mobile_track. The worker is also the listener
 * for that call, and onTaskComplete saves the send time in AppPreferences, which the next doWork
 * reads back.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Worker for making notification status of app call.
 *
 * @param context Application context.
 * @param params  Worker Parameters.
 */
class NotificationStatusWorker(private val context: Context, params: WorkerParameters) : Worker(context, params), AsyncTaskCompleteListener<ServiceResponse> {
    companion object {
        val TAG = "NotificationStatusWorker"
    }

    init {
        AndroidLog.i(TAG, "NotificationStatusWorker called..$context")
    }

    /**
     * Sends the notification status if the user is logged in and it was not sent in the last 24 hours.
     * @return Always a success result.
     */
    override fun doWork(): Result {
        try {
            // Without a login there is no access token to send, so the run ends without calling
            // the API.
            if (AppPreferences.isLogin()) {
                val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
                AndroidLog.i(TAG, "last time notification status run" + sdf.format(AppPreferences.lastTimeOfNotificationSent))
                AndroidLog.i(TAG, "current time" + sdf.format(Calendar.getInstance().timeInMillis))
                // A stored time of 0 means nothing was ever sent, so the call goes ahead.
                // Otherwise the gap must reach 86,400,000 ms; for example, a send 23 hours ago
                // gives 82,800,000, which is below the limit, so the run is skipped.
                if (AppPreferences.lastTimeOfNotificationSent != 0L && Calendar.getInstance().timeInMillis - AppPreferences.lastTimeOfNotificationSent < TimeUnit.DAYS.toMillis(1)) {
                    AndroidLog.i(TAG, "Notification status already sent in last 24 hours")
                    return Result.success()
                }
                // The stored time is not touched here; it changes only when a usable response
                // reaches onTaskComplete, so a failed call is tried again on the next run.
                callNotificationStatusAPI()
            } else {
                AndroidLog.i(TAG, "User is not logged in")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // Every path, including a caught exception, ends in success, so WorkManager does not retry
        // this run.
        return Result.success()
    }

    /**
     * Method to call notification status api
     */
    fun callNotificationStatusAPI() {
        AndroidLog.i(TAG, "callNotificationStatusAPI called..")
        // These stay empty strings if the package lookup throws, and the request is still sent
        // with those empty values.
        var appVersion = ""
        var osVersion = ""
        try {
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            osVersion = Build.VERSION.RELEASE
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        val request = APIRequest(WsConstants.SERVICE_URL + "account/mobile_track")
        request.addParam("access_token", AppPreferences.accessToken)
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.APP_VERSION, appVersion)
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS_VERSION, osVersion)
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.ENTITY, "notification")
        try {
            val isNotificationEnabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            AndroidLog.i(TAG, "notification enabled ? $isNotificationEnabled")
            // The server receives the current system setting as "on" or "off" under
            // selectedButton.
            request.addParam("selectedButton", if (isNotificationEnabled) "on" else "off")
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            // The method string passed here comes back in onTaskComplete and must match the check
            // there, or the send time is never saved.
            val serviceCallHelper = ServiceCallHelper(context, request, "account/mobile_track", this)
            serviceCallHelper.setShowProgressDialog(false, null)
            serviceCallHelper.callServiceAsyncTask()
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * Notify when all asynchronous tasks are complete.
     *
     * @param serviceResponse response from API
     * @param method          type of service
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            // Only a response that carries data and matches the method name counts as delivered.
            if (serviceResponse.data != null && method.equals("account/mobile_track", ignoreCase = true)) {
                AndroidLog.i(TAG, "notification status response.." + serviceResponse.data)
                try {
                    // This saved time is what the 24-hour check in doWork compares against.
                    AppPreferences.setLastTimeOfNotificationSent(Calendar.getInstance().timeInMillis)
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in setting last time of notification status process..." + e.message + e.cause)
                }
            }
        } else {
            AndroidLog.i(TAG, "response is null..")
        }
    }
}
