/*
 * Fetches badge categories for a chosen tier and publishes them as an ordered map.
 * callServiceGetBadges sends the tier as the "button" parameter and registers the request under
 * API_BADGES with a tier-specific cache key. onTaskComplete parses responses that have data and
 * carry the API_BADGES key.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class BadgesViewModel(context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {
    private val context: Context
    val hashmapBadges = MutableLiveData<LinkedHashMap<String, BadgeCategoryBean>?>()

    init {
        this.context = context
    }

    fun callServiceGetBadges(ignoreCaching: Boolean, selectedTierKey: String) {
        // For example, tier "gold" gives the cache key API_BADGES + "/gold", while the request URL
        // is the same for every tier, so only the key and the button param separate tiers.
        val cachedKey = WsConstants.API_BADGES + "/" + selectedTierKey
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + WsConstants.API_BADGES)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.addParam("button", selectedTierKey)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(context, apiRequest, WsConstants.API_BADGES, this, cachedKey, ignoreCaching)
        // The progress-dialog flag is set to false only when the cache is bypassed. Otherwise the
        // helper keeps whatever default it has.
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse!!.data != null && method == WsConstants.API_BADGES) {
            // The parser's result is posted as is, including null, and the LinkedHashMap keeps the
            // category order the parser produced.
            hashmapBadges.value = (JSONParser.parseBadgesResponse(serviceResponse.data.toString()))
        }
    }
}
