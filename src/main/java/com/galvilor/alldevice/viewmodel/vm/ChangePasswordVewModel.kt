/*
 * Submits a password change and reports the outcome through two LiveData: displayAlertStr for
 * server error text and isPasswordChange for the parsed result. callServiceChangePass posts the
 * token, the user id and the new password. onTaskComplete checks the JSON body for an "error" key
 * to decide which LiveData to set.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class ChangePasswordVewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val context: Context
    private val TAG = "ChangePasswordVewModel"
    val displayAlertStr = MutableLiveData<String>()

    val isPasswordChange = MutableLiveData<Boolean>()

    init {
        this.context = context
    }

    fun callServiceChangePass(userName: String, newPassword: String) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/password/change")
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.addParam(WsConstants.CHANGE_PASSWORD_KEYS.UID, userName)
        AndroidLog.i(TAG, "user name : $userName")
        apiRequest.addParam(WsConstants.CHANGE_PASSWORD_KEYS.NEW, newPassword)
        // Unlike the other requests here, setShowProgressDialog is not called, so the helper's
        // default applies.
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, "account/password/change", this)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse!!.data != null && method == "account/password/change") {
            try {
                val jsonObject = JSONObject(serviceResponse.data.toString())
                // The presence of "error" alone picks the branch. For example, {"error":"..."}
                // goes to parseResponseError and never to isPasswordChange.
                if (jsonObject.has("error")) {
                    displayAlertStr.setValue(JSONParser.parseResponseError(serviceResponse.data.toString()))
                } else {
                    isPasswordChange.setValue(JSONParser.parseChangePasswordResponse(serviceResponse.data.toString()))
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                isPasswordChange.setValue(false)
            }
        }
    }
}
