/*
 * Fetches top-walker reports and sends club join and leave requests, then publishes the raw
 * response strings through LiveData for an observing screen. Each request goes to
 * ServiceCallHelper with a method tag, and onTaskComplete switches on that same tag to choose
 * which LiveData to update. sendCachedData replays stored top-walker data through that same
 * callback, so observers get cached and live data the same way.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ClubDetailsViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "ClubDetailsViewModel"

    /**
     * Receives the unparsed top-walkers response text, from the network or from the cache.
     */
    val topWalkersBeanssObserver = MutableLiveData<String>()
    /**
     * Receives the raw server response of a join or leave call, to be shown as an alert.
     */
    val alertStr = MutableLiveData<String>()

    /**
     * uniQueParamString is both the URL suffix and the cache identity passed to ServiceCallHelper
     * with KEY_TOP_WALKERS_REPORT. ignoreCaching is forwarded to the helper and also turns off its
     * progress dialog.
     */
    fun getTopTwentyWalker(searchStr: String, ignoreCaching: Boolean,
                           uniQueParamString: String) {
        val request = APIRequest(WsConstants.SERVICE_URL + uniQueParamString)
        request.addParam("access_token", AppPreferences.getAccessToken())
        // The term is sent only if something is left after trimming characters up to and including
        // space, so a search of "  " posts no term parameter.
        if (searchStr.trim { it <= ' ' }.isNotEmpty()) request.addParam(WsConstants.TOP_WALKERS_KEY.TERM, searchStr.trim { it <= ' ' })
        request.requestMethod = APIRequest.RequestMethod.POST
        val serviceCallHelper = ServiceCallHelper(context, request, "account/top20walkers/", this,
                WsConstants.KEY_TOP_WALKERS_REPORT, uniQueParamString,
                ignoreCaching)
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * The club id goes into the URL path, so id 42 posts to SERVICE_URL + "club/42/leave". If
     * building or starting the call throws, the exception is only logged and alertStr is not
     * updated.
     */
    fun callTeamActionLeave(compareTeamsBeanId: Int) {
        try {
            val request = APIRequest(WsConstants.SERVICE_URL + "club/" + compareTeamsBeanId +
                    "/leave")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.POST
            val serviceCallHelper = ServiceCallHelper(context, request,
                    "/leave",
                    this)
            serviceCallHelper.setShowProgressDialog(true, null)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    fun callTeamActionJoin(compareTeamsBeanId: Int) {
        try {
            val request = APIRequest(WsConstants.SERVICE_URL + "club/" + compareTeamsBeanId +
                    "/join")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.POST
            val serviceCallHelper = ServiceCallHelper(context, request,
                    "/join",
                    this)
            serviceCallHelper.setShowProgressDialog(true, null)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    fun sendCachedData(cacheDataBean: CacheDataBean) {
        AndroidLog.i(TAG, "Cached Data :$cacheDataBean")
        val serviceResponse = ServiceResponse()
        serviceResponse.data = cacheDataBean.value
        onTaskComplete(serviceResponse, "account/top20walkers/")
    }

    /**
     * Null responses, responses with null data and unknown tags cause no update. Setting value is
     * the main-thread way to update LiveData, so this callback is expected to run on the main
     * thread.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            when (method) {
                "account/top20walkers/" -> {
                    topWalkersBeanssObserver.value = serviceResponse.data.toString()
                }
                "/leave" -> {
                    AndroidLog.i(TAG, "Leave club response :" + serviceResponse.data)
                    alertStr.value = serviceResponse.data.toString()
                }
                "/join" -> {
                    AndroidLog.i(TAG, "join club response :" + serviceResponse.data)
                    alertStr.value = serviceResponse.data.toString()
                }
            }
        }
    }
}
