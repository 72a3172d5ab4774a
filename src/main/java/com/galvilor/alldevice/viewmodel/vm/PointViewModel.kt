/*
 * Requests one page of the current account's point summary and publishes the raw JSON text through
 * jsonStr. callShowPoints builds a GET carrying the stored access token and page number and hands
 * it to ServiceCallHelper, with this object as listener. onTaskComplete accepts only responses
 * tagged with the point-summary key.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class PointViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    val TAG = "PointViewModel"
    val errorMessage = MutableLiveData<String>()
    val displayAlertMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val jsonStr = MutableLiveData<String>()
    val loadMore = MutableLiveData<Boolean>()

    fun callShowPoints(ignoreCaching: Boolean, isLoadMore: Boolean, page:Int){

        AndroidLog.i(TAG, "callPoints called...")
        var pageNumber = page
        // A fresh, non-load-more request always asks for page 1 and re-enables loadMore; for
        // example, page 5 with isLoadMore false requests page 1.
        if (!isLoadMore) {
            pageNumber = 1
            loadMore.value = true
        }

        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/point-summary")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest
            .setRequestMethod(APIRequest.RequestMethod.GET)
        apiRequest.addParam("page", Integer.toString(pageNumber))

        // This key differs per page, for example account/current/point-summary/3, and is passed to
        // the helper together with ignoreCaching.
        val fileRef = "account/current/point-summary/$pageNumber"
        val showPointsAsyncTask = ServiceCallHelper(context, apiRequest, "account/current/point-summary", this,fileRef,ignoreCaching)

        showPointsAsyncTask.setShowProgressDialog(false,null)
        showPointsAsyncTask.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Null responses, null data and other method keys are dropped without touching loading or
        // any message field.
        if (serviceResponse != null && serviceResponse.data != null && method.equals("account/current/point-summary", ignoreCase = true)) {
            jsonStr.value = serviceResponse.data.toString()
            AndroidLog.i(TAG, "points show response : " + serviceResponse.data)
        }
    }
}
