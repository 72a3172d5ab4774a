/*
 * Handles the Accept and Decline buttons on a challenge invitation notification. The "nId" extra
 * and the intent action pick a POST to the challenge accept or decline endpoint, sent through
 * ServiceCallHelper with this receiver as listener, and the notification is then cancelled
 * whatever happened. The tag passed to the helper ("/accept" or "/decline") comes back as the
 * method in onTaskComplete, where either result refreshes the challenge cache. onReceive must run
 * before the request methods, since it stores the Context they pass on.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ChallengeInvitationNotificationReceiver : BroadcastReceiver(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Set in onReceive; callAcceptInvitation is public, and calling it before onReceive would hand
     * ServiceCallHelper a null Context.
     */
    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        this.context = context

        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            try {
                val nId = bundle!!.getString("nId")
                AndroidLog.i(TAG, "nId$nId Action ${intent.action}")

                // A missing nId or an unrecognised action sends no request, but the notification
                // is still dismissed below.
                if (nId != null) {

                    // Accept Invitation
                    if (intent.action != null && intent.action == "AcceptChallengeRequestNotification") {
                        callAcceptInvitation(nId)
                    } else if (intent.action != null && intent.action == "DeclineChallengeRequestNotification") {//Reject Invitation
                        callDeclineInvitation(nId)
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in accepting challenge invitation.." + e.message + e.cause)
            }


            // Runs outside the request try, so dismissal happens even when sending failed; a
            // missing id gives 0.
            val notificationId = bundle!!.getInt("notificationId")
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            } catch (e1: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in dismissing notification")
            }
        }
    }

    fun callAcceptInvitation(nId: String) {
        // The id is appended directly after KEY_CHALLENGE with no separator: nId "42" gives
        // KEY_CHALLENGE + "42/accept".
        val url = WsConstants.KEY_CHALLENGE + nId + "/accept"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        // The tag "/accept" must match the string compared in onTaskComplete, or the response is
        // ignored.
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, "/accept",
                this)
        // No progress dialog is shown, as a receiver has no screen to attach one to.
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    private fun callDeclineInvitation(nId: String) {
        val url = WsConstants.KEY_CHALLENGE + nId + "/decline"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
        val serviceCallHelper = ServiceCallHelper(context, apiRequest,
                "/decline", this);
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * Responses that are null or carry null data are ignored; accept and decline both end in the
     * same cache refresh.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        if (serviceResponse != null && serviceResponse.data != null) {

            // Challenge Accept Invitation Request
            if (method == "/accept") {
                AndroidLog.i(TAG, "Invitation Accept response.." + serviceResponse.data)
                Utils.updateChallengeCache()

            } else if (method == "/decline") {//Challenge Decline Invitation Request
                AndroidLog.i(TAG, "Invitation Reject response.." + serviceResponse.data)
                Utils.updateChallengeCache()
            }
        }
    }

    companion object {
        val TAG = "ChallengeInvitationNotificationReceiver"
    }

}
