/*
 * On a broadcast, clears cached content and, for a logged-in user with a suitable connection,
 * posts the device's time zone and language to the server. onReceive resets the tile and carousel
 * update times and empties the database cache before calling callSendTimeZoneAndLaunguage. That
 * method builds a POST request and runs it through ServiceCallHelper with this receiver as the
 * listener. onTaskComplete handles the reply by clearing the same state again and flagging a
 * language update on LanguageChangeSingleton.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.LanguageChangeSingleton
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Locale
import java.util.TimeZone

class TimeZoneAndLanguageChangeBroadcastReceiver : BroadcastReceiver(),
    AsyncTaskCompleteListener<ServiceResponse> {
    var changeLanguage: MutableLiveData<Boolean> = MutableLiveData()
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // These resets run before any login or network check, so they happen even when nothing
            // is sent.
            AppPreferences.setLastTileUpdateTime(0L)
            AppPreferences.setLastMainCarouselUpdateTime(0L)
            GalviLor.getDBHelper()!!.deleteCache("")
            AndroidLog.i(
                TAG,
                "TimeZoneAndLanguageChangeBroadcastReceiver called....." + TimeZone.getDefault()
                    .getDisplayName(Locale("en"))
            )
            if (AppPreferences.isLogin()) {
                // && binds tighter than ||, so this reads as (actual && fast && wifi) || mobile. A
                // mobile connection alone is enough to send.
                if (Connectivity.isConnectedActual(context!!) && Connectivity.isConnectedFastActual(
                        context
                    ) && Connectivity.isConnectedWifi(context) || Connectivity.isConnectedMobile(
                        context
                    )
                ) {
                    callSendTimeZoneAndLaunguage(context)
                } else {
                    // The flag is cleared only on this path. A logged-out user leaves it
                    // unchanged.
                    AppPreferences.setTimeZoneSentAfterUserChanged(false)
                }
            } else {
                AndroidLog.i(TAG, "User is not logged in")
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception.." + e.message + e.cause
            )
        }
    }

    fun callSendTimeZoneAndLaunguage(context: Context?) {
        val url = WsConstants.SERVICE_URL + "account/update_timezone"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        // Sends the zone's long display name rendered in English, not its ID.
        request.addParam(WsConstants.USER_PROFILE_KEYS.TIME_ZONE, TimeZone.getDefault().getDisplayName(Locale("en")))
        // The language fields are optional. If building them throws, the request still goes out
        // without them.
        try {
            request.addParam(WsConstants.USER_PROFILE_KEYS.LANGUAGE, Utils.getLanguage())
            request.addParam(WsConstants.USER_PROFILE_KEYS.LANGUAGE_FULL, Locale.getDefault().displayLanguage)
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in passing language to server"
            )
        }
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val helper = ServiceCallHelper(
            context, request,
            "account/update_timezone", this
        )
        // Runs with no progress dialog.
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Acts only on a non-null reply with data for the same method name passed to
     * ServiceCallHelper, compared ignoring case.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null && method != null && method.equals(
                "account/update_timezone",
                ignoreCase = true
            )
        ) {
            try {
                AndroidLog.i(
                    TAG,
                    "update time zone respone..." + serviceResponse.data
                )
                AppPreferences.setLastTileUpdateTime(0L)
                AppPreferences.setLastMainCarouselUpdateTime(0L)
                GalviLor.getDBHelper()!!.deleteCache("")
                LanguageChangeSingleton.getInstance().setLanguageUpdate(true)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in response of update time zone..." + e.message
                )
            }
        }
    }

    companion object {
        val TAG = TimeZoneAndLanguageChangeBroadcastReceiver::class.java.simpleName
    }
}
