/*
 * Reports to the server whether the user allows notifications from this app, then tells the app
 * that a reply arrived. Each intent, handled on the IntentService worker thread, builds a POST
 * request to account/mobile_track. The request carries the access token, OS name, app version, OS
 * release and an on/off flag, and goes to ServiceCallHelper with this service as its listener.
 * onTaskComplete receives the reply under that same tag and broadcasts completion only when the
 * response has data.
 */
package com.galvilor.alldevice.service

import android.app.IntentService
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class NotificationStatusService : IntentService(NotificationStatusService.TAG),
    AsyncTaskCompleteListener<ServiceResponse> {
    private var uploadCount: Int = 0

    override fun onHandleIntent(intent: Intent?) {

        AndroidLog.i(NotificationStatusService.TAG, "onHandleIntent called..")

        try {
            callNotificationStatusAPI()
        } catch (e: Exception) {
            AndroidLog.i(NotificationStatusService.TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * The broadcast goes out for any response with data, whatever the method tag. Only the log
     * line is limited to account/mobile_track.
     */
    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        if (response != null) {

            if (response.data != null) {
                if (method.equals(
                        "account/mobile_track",
                        ignoreCase = true
                    )
                ) {
                    AndroidLog.i(
                        NotificationStatusService.TAG,
                        "notification status response.." + response.data
                    )

                }

                sendNotificationStatusSentBroadcast()
            }

        } else {
            AndroidLog.i(NotificationStatusService.TAG, "response is null..")
        }
    }

    /**
     * Sends a broadcast within the app that the notification status job has completed.
     */
    private fun sendNotificationStatusSentBroadcast() {

        AndroidLog.i(
            NotificationStatusService.TAG,
            "notification status job completed broadcast will be send."
        )
        val intent = Intent()
        intent.action =
            "broadcast_notification_status_job_completed"
        try {
            intent.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(NotificationStatusService.TAG, e)
        }

        this.sendBroadcast(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        AndroidLog.i(NotificationStatusService.TAG, "onDestroy called..")
    }

    private fun callNotificationStatusAPI() {
        AndroidLog.i(NotificationStatusService.TAG, "callNotificationStatusAPI called..")
        // These defaults keep the request buildable when the package lookup fails. versionName
        // stays empty, and osRelease stays empty because the exception is thrown before it is
        // read.
        var versionName: String? = ""
        var osRelease = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
            osRelease = Build.VERSION.RELEASE
        } catch (e: Exception) {
            AndroidLog.i(
                NotificationStatusService.TAG,
                "Exception.." + e.message + e.cause
            )
        }

        // The access token travels in the query string, and the other values are added as request
        // parameters.
        val request = APIRequest(
            WsConstants.SERVICE_URL + "account/mobile_track" + "?" + "access_token=" + AppPreferences.accessToken
        )
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.APP_VERSION, versionName)
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS_VERSION, osRelease)
        request.addParam(WsConstants.REVIEW_APP_DATA_KEYS.ENTITY, "notification")


        try {
            var buttonStatus = false
            val mNotificationManagerCompat =
                NotificationManagerCompat.from(applicationContext)
            // The app-wide notification switch from system settings becomes the on or off value of
            // selectedButton.
            if (mNotificationManagerCompat.areNotificationsEnabled()) {
                buttonStatus = true
            } else {
                buttonStatus = false
            }
            AndroidLog.i(NotificationStatusService.TAG, "notification enabled ? $buttonStatus")
            request.addParam("selectedButton", if (buttonStatus) "on" else "off")
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            val helper = ServiceCallHelper(
                this,
                request,
                "account/mobile_track",
                this
            )
            // No progress dialog is shown. The reply comes back through onTaskComplete with the
            // method tag account/mobile_track.
            helper.setShowProgressDialog(false, null)
            helper.callServiceAsyncTask()

        } catch (exception: Exception) {

        }
    }


    companion object {
        /**
         * Also passed to the IntentService constructor, which uses it as the worker thread's name.
         */
        val TAG: String = NotificationStatusService::class.java.simpleName
    }
}
