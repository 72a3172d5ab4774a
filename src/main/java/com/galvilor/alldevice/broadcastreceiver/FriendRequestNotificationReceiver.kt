/*
 * Handles the Accept and Reject buttons on a friend request notification. The "initiatorId" extra
 * is sent to the partner-buddy endpoint as a GET to accept or a DELETE to reject, through
 * ServiceCallHelper with this receiver as listener, and the notification is cancelled either way.
 * Both requests carry the same tag, so onTaskComplete cannot tell them apart and, after any
 * response with data, updates the buddy-list cache expiration through the database helper.
 * onReceive stores the Context the request methods need, so it must run before them.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class FriendRequestNotificationReceiver : BroadcastReceiver(), AsyncTaskCompleteListener<ServiceResponse> {

    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        this.context = context

        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            try {
                val initiatorId = bundle!!.getString("initiatorId")
                AndroidLog.i(TAG, "initiatorId" + initiatorId + " Action " + intent.action)

                // A null initiatorId or an unmatched action sends no request; the notification is
                // still dismissed.
                if (initiatorId != null) {
                    // Accept friend request
                    if (intent.action != null && intent.action == "AcceptFriendRequestNotification") {
                        callPartnerBuddyService(initiatorId)
                    } else if (intent.action != null && intent.action == "RejectFriendRequestNotification") {//Reject friend request
                        callRejectBuddyService(initiatorId)
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in accepting friend request.." + e.message + e.cause)
            }

            // Outside the request try, so dismissal happens regardless; a missing id reads as 0.
            val notificationId = bundle!!.getInt("notificationId")
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            } catch (e1: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in dismissing notification")
            }

        }
    }

    private fun callPartnerBuddyService(id: String) {

        // The token goes into the query string rather than a request parameter: id "15" gives
        // PARTNER_BUDDY + "/15?access_token=" + token.
        val url = WsConstants.PARTNER_BUDDY + "/" + id + "?access_token=" + AppPreferences.getAccessToken();
        val apiRequest = APIRequest(url)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        val serviceCallHelper = ServiceCallHelper(context, apiRequest,
                WsConstants.PARTNER_BUDDY, this);
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    private fun callRejectBuddyService(id: String) {

        val url = WsConstants.PARTNER_BUDDY + "/" + id + "?access_token=" + AppPreferences.getAccessToken();
        val apiRequest = APIRequest(url)
        // Same URL and tag as the accept call; only the HTTP method differs.
        apiRequest.setRequestMethod(APIRequest.RequestMethod.DELETE);
        val serviceCallHelper = ServiceCallHelper(context, apiRequest,
                WsConstants.PARTNER_BUDDY, this);
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        if (serviceResponse != null && serviceResponse.data != null) {
            // Because accept and reject share this tag, the cache update follows a successful
            // reject as well as an accept.
            if (method == WsConstants.PARTNER_BUDDY) {
                try {
                    // Inside a try, so a null expiration map or DB helper is logged rather than
                    // crashing the callback.
                    updateCacheBuddie()
                    AndroidLog.i(TAG, "PARTNER_BUDDY call success" + serviceResponse.data)
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in updating cache after accepting friend from notification")
                }

            }

        }
    }

    /**
     * Looks up the expiration minutes configured for GET_BUDDY_LIST and passes them with that key
     * to the DB helper; if no minutes are configured, nothing is updated. URLExpirationMap!!
     * throws when the map is null, which the caller's try catches.
     */
    private fun updateCacheBuddie() {
        val urlExpirationMap = WsConstants.URLExpirationMap!!
        val expirationMinutes = urlExpirationMap[WsConstants.GET_BUDDY_LIST]
        if (expirationMinutes != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationMinutes)
        }

    }

    companion object {
        val TAG = "FriendRequestNotificationReceiver"
    }
}
