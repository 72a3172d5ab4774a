/*
 * Loads the step summary for a selected date from an "allsteps/" endpoint and reports either the
 * raw response text or a user-facing error. callAllSteps raises loading and derives a per-date
 * path from Utils.getAllStepsURL. It passes that path to ServiceCallHelper both inside the URL and
 * as the cache key, and ignoreCaching lets the caller bypass the cache. onTaskComplete posts the
 * body on success. On a response without data it picks an alert from the exception type and
 * signals refreshView.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.GregorianCalendar

class AllStepsViewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val TAG = "AllStepsViewModel"
    private val context: Context
    val loading = MutableLiveData<Boolean>()
    val allStepResponse = MutableLiveData<String?>()
    val displayAlertMessage = MutableLiveData<String?>()
    val refreshView = MutableLiveData<Boolean>()

    init {
        this.context = context
    }

    /**
     * The calendar must be non-null. With null, the !! throws after loading has already been set
     * to true.
     */
    fun callAllSteps(currentSelectedcal: GregorianCalendar?, ignoreCaching: Boolean) {
        loading.value = true
        AndroidLog.i(TAG, "callAllSteps called..")

        //unique cached key
        var allStepsURL = Utils.getAllStepsURL(currentSelectedcal!!)
        // The prefixed path, "allsteps/" plus whatever Utils returns, is also the cache key passed
        // below, so requests whose Utils path differs are cached under separate keys.
        allStepsURL = "allsteps/$allStepsURL"
        AndroidLog.i(TAG, "allStepsURL url :$allStepsURL")
        val mainURL = WsConstants.SERVICE_URL + allStepsURL + "?access_token=" + AppPreferences.getAccessToken()
        AndroidLog.i(TAG, "merged allStepsURL URL: $mainURL")
        val apiRequest = APIRequest(mainURL)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        // The method key is the fixed "allsteps/", not the per-date path, because that fixed
        // string is what onTaskComplete compares.
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, "allsteps/", this, allStepsURL, ignoreCaching)
        // Failures come back here, where loading is cleared and the alert is posted.
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse!!.data != null) {
            if (method == "allsteps/") {
                // loading is cleared here on a successful "allsteps/" response and in the failure branch.
                loading.setValue(false)
                AndroidLog.i(TAG, "All steps response...." + serviceResponse.data)
                allStepResponse.setValue(serviceResponse.data.toString())
            }
        } else {
            // This failure branch runs for any method key, not just "allsteps/".
            loading.value = false
            try {
                // Response timeout, connection timeout, I/O error and no connection all map to the
                // same connection-lost string.
                if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.IOEXCEPTION || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                    displayAlertMessage.value = context.getString(R.string.inernet_connection_lost)
                } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.SETTING_OFF) {
                } else {
                    displayAlertMessage.value = ("Error, please try again later!!")
                }
                // refreshView is set for every failure type, including SETTING_OFF.
                refreshView.value = (true)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in displaying alert" + e.message + e.cause)
            }
        }
    }
}
