/*
 * Runs four buddy-related requests (a search, two step uploads to data/pedometer, and a partner
 * lookup) and routes each reply to its own LiveData. Each call method builds an APIRequest with
 * the access token in the URL or params, registers this object under a distinct method key, and
 * starts the async task. onTaskComplete branches on that key. The search and partner calls set
 * loader true, and every branch that receives data sets it false. A response without data leaves
 * all LiveData unchanged.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class AddBuddiesViewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val context: Context
    val alBuddyBean = MutableLiveData<ArrayList<BuddyBean>>()
    val mainJsonObject = MutableLiveData<JSONObject>()
    val stepTakenObject = MutableLiveData<JSONObject>()
    val loader = MutableLiveData<Boolean>()
    val beanPartner = MutableLiveData<BuddyBean?>()
    private val TAG = "AddBuddiesViewModel"

    init {
        this.context = context
    }

    /**
     * The token goes in the URL query while q and page are sent as POST params; the parsed result
     * ends up in alBuddyBean.
     */
    fun callSearchBuddiesService(searchQuery: String, pageNumber: String) {
        loader.value = true
        val apiRequest = APIRequest(WsConstants.SEARCH_BUDDY + "?access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.addParam("q", searchQuery)
        apiRequest.addParam("page", pageNumber)
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, WsConstants.SEARCH_BUDDY, this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Sends the caller's JSON string as the raw request body. Both pedometer methods hit the same
     * URL and differ only in the method key, which decides whether the reply lands in
     * mainJsonObject or stepTakenObject. Neither method sets loader true.
     */
    fun stepTakenAddBuddies(mainObjStr: String) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?" + "access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.setStringEntity(mainObjStr)
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, WsConstants.STEP_TAKEN_ADD_BUDDIES, this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    fun stepTakenPartnerAddBuddies(mainObjeStr: String) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?" + "access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.setStringEntity(mainObjeStr)
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, WsConstants.STEP_TAKEN_PARTNER_ADD_BUDDIES, this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * The id is appended unencoded as a path segment, e.g. id "42" gives PARTNER_BUDDY +
     * "/42?access_token=...". The method key is PARTNER_BUDDY without the id.
     */
    fun callPartnerBuddyService(id: String) {
        loader.value = true
        val apiRequest = APIRequest(WsConstants.PARTNER_BUDDY + "/" + id + "?" + "access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, WsConstants.PARTNER_BUDDY, this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Only responses with data are dispatched. A method key that matches no branch is dropped
        // without any LiveData change.
        if (serviceResponse?.data != null) {
            if (method == WsConstants.SEARCH_BUDDY) {
                loader.value = (false)
                alBuddyBean.value = (JSONParser.parseBuddyList(serviceResponse.data.toString(), true, false))
            } else if (method == WsConstants.STEP_TAKEN_ADD_BUDDIES) {
                loader.value = (false)
                // The JSONObject constructor throws JSONException when the body is not a JSON
                // object, and nothing here catches it.
                mainJsonObject.value = (JSONObject(serviceResponse.data.toString()))
            } else if (method == WsConstants.STEP_TAKEN_PARTNER_ADD_BUDDIES) {
                loader.value = (false)
                AndroidLog.e(TAG, "---dismiss from task StepsTakenPartner---")
                stepTakenObject.value = (JSONObject(serviceResponse.data.toString()))
            } else if (method == WsConstants.PARTNER_BUDDY) {
                loader.value = (false)
                beanPartner.value = (JSONParser.parseBuddyPartner(serviceResponse.data.toString()))
            }
        }
    }
}
