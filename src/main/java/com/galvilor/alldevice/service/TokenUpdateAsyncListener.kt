/*
 * Logs the server's reply to a token update under the messaging service's log tag. It prints the
 * response data when both the response and its data are non-null, and otherwise notes that the
 * response is null.
 */
package com.galvilor.alldevice.service

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class TokenUpdateAsyncListener : AsyncTaskCompleteListener<ServiceResponse?> {
    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        if (response != null && response.data != null) {
            AndroidLog.i(
                MyFirebaseMessagingService.TAG,
                "token update response : " + response.data
            )
        } else {
            AndroidLog.i(
                MyFirebaseMessagingService.TAG,
                "token update response is null"
            )
        }
    }
}
