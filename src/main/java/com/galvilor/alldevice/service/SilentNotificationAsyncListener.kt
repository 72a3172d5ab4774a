/*
 * Logs the server's reply to the silent-notification API call under the messaging service's log
 * tag. It prints the response data when present and a fixed message otherwise, and has no other
 * effect.
 */
package com.galvilor.alldevice.service

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class SilentNotificationAsyncListener : AsyncTaskCompleteListener<ServiceResponse?> {
    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        if (response != null && response.data != null) {
            AndroidLog.i(
                MyFirebaseMessagingService.TAG,
                "silent notification received API response : " + response.data
            )
        } else {
            AndroidLog.i(
                MyFirebaseMessagingService.TAG,
                "silent notification received API response "
            )
        }
    }
}
