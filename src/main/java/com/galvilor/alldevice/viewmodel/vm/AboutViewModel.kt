/*
 * Fetches the about text from the "start/resources" endpoint and publishes it through the about
 * LiveData. callServiceAbout builds a GET request carrying the stored access token and hands it to
 * ServiceCallHelper, with this view model as the listener. onTaskComplete parses and posts a
 * response only when it has data and carries the "start/resources" key; any other response leaves
 * about unchanged.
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

class AboutViewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val context: Context
    val about = MutableLiveData<String>()

    init {
        this.context = context
    }

    fun callServiceAbout() {
        val url = WsConstants.SERVICE_URL + "start/resources"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        // The key "start/resources" passed here is the string onTaskComplete compares against, so
        // the two must stay identical or the reply is ignored.
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, "start/resources", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse?.data != null && method == "start/resources") {
            AndroidLog.e("About--", serviceResponse.data.toString())
            // Assigning value is a synchronous LiveData set, which is only allowed on the main
            // thread, so this callback has to arrive there.
            about.value = (JSONParser.parseAboutResponse(serviceResponse.data.toString()))
        }
    }
}
