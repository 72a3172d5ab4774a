/*
 * Runs a club search against club/search and exposes the parsed clubs, a loading flag and alert
 * text as LiveData. callSearchClubAPI either starts the request or, for a blank term, settles the
 * result locally without a call. onTaskComplete, reached with the "search" tag, turns the JSON
 * into CompareTeamsBean items.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

class ClubSearchViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "ClubSearchViewModel"

    /**
     * Holds an empty list after a blank term; otherwise it holds whatever
     * JSONParser.parseClubSearch returns.
     */
    val membersList = MutableLiveData<ArrayList<CompareTeamsBean>>()
    val displayAlertMessage = MutableLiveData<String>()
    /**
     * Set true only when a request actually starts.
     */
    val loading = MutableLiveData<Boolean>()


    /**
     * searchTermParam must not be null, because the !! below throws NullPointerException before
     * any request is built. If isSearchTermMandatory is false, a blank term clears the list
     * without an alert and leaves loading unchanged.
     */
    fun callSearchClubAPI(searchTermParam: String?, isSearchTermMandatory: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL + "club/search")
        request.addParam("access_token", AppPreferences.getAccessToken())
        val searchTerm = searchTermParam!!.trim { it <= ' ' }
        if (!Utils.checkNullorBlank(searchTerm)) {
            loading.value = true
            request.addParam("search", searchTerm)
            request.requestMethod = APIRequest.RequestMethod.POST
            val serviceCallHelper = ServiceCallHelper(context, request, "search", this)
            // Failures come back to onTaskComplete, which clears loading and posts the alert.
            serviceCallHelper.setShowProgressDialog(false, null)
            serviceCallHelper.callServiceAsyncTask()
        } else {
            membersList.value = ArrayList()
            if (isSearchTermMandatory) {
                displayAlertMessage.value = "Please enter search term"
            }
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // loading is reset whenever a response arrives, with or without data.
        loading.value = false
        if (serviceResponse != null && serviceResponse.data != null) {
            when (method) {
                "search" -> {
                    Log.e("search response :", serviceResponse.data.toString())
                    AndroidLog.i(TAG, "search response :" + serviceResponse.data)
                    // Only the search tag is handled. A response with data under any other tag
                    // changes nothing except loading.
                    membersList.value = JSONParser.parseClubSearch(serviceResponse.data.toString())
                }
            }
        } else {
            // Covers both a null response and a response whose data is null.
            displayAlertMessage.value = "Unable to complete search"
        }
    }
}
