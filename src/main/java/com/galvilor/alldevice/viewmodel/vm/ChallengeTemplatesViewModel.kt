/*
 * Loads the available challenge templates and posts the parsed list to
 * challengeTemplateBeansObserver. callChallengeTemplates builds a GET on KEY_CHALLENGE +
 * "templates" with the access token and hands it to ServiceCallHelper under the "templates" key.
 * onTaskComplete parses only responses that have data and carry that key.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ChallengeTemplatesViewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val context: Context
    private val TAG = "ChallengeTemplatesViewModel"
    val challengeTemplateBeansObserver = MutableLiveData<ArrayList<ChallengeTemplateBean>>()

    init {
        this.context = context
    }

    // Gets all the available challenge templates.
    fun callChallengeTemplates(ignoreCaching: Boolean) {
        AndroidLog.i(TAG, "callChallengeTemplates..")
        // "templates" is appended directly with no separator added here.
        val apiRequest = APIRequest(WsConstants.KEY_CHALLENGE + "templates")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        // This constructor takes ignoreCaching but no explicit cache key, unlike the badges and
        // all-steps calls, which pass one.
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, "templates", this, ignoreCaching)
        // This is the only call in these view models that passes true for the progress dialog.
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Responses without data or with another key are dropped, so the observer receives nothing
        // in those cases.
        if (serviceResponse?.data != null) {
            if (method == "templates") {
                AndroidLog.i(TAG, "Challenge templates response : " + serviceResponse.data)
                challengeTemplateBeansObserver.setValue(JSONParser.parseChallengeTemplates(serviceResponse.data.toString()))
            }
        }
    }
}
