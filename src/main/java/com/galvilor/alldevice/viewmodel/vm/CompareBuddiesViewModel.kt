/*
 * Loads the buddy list and runs a friends comparison, serving the comparison from a local cache
 * while it is still fresh. callCompareBuddies records the request path in uniQueParamString,
 * checks the database for those same inputs and for a report under KEY_COMPARE_BUDDIES_REPORT, and
 * then either replays the cached report or posts to the server. Both routes end in onTaskComplete,
 * which saves the inputs back to the cache and publishes the raw comparison text. The buddy list
 * goes to alBuddyBeanObserver as parsed beans.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class CompareBuddiesViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "CompareBuddiesViewModel"
    /**
     * Must match the format of the date stored on cached beans, which uses a 12-hour clock with an
     * AM/PM marker. A parse failure is caught in callCompareBuddies and leads to a network call.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")

    val compareBuddiesResponse = MutableLiveData<String>()
    val alBuddyBeanObserver = MutableLiveData<ArrayList<BuddyBean>>()
    /**
     * Shared by callCompareBuddies and onTaskComplete. It must be set before the comparison
     * response or cached replay arrives, because onTaskComplete stores its current value as the
     * cached inputs.
     */
    private var uniQueParamString = ""

    fun callBuddyListService() {
        val request = APIRequest(WsConstants.GET_BUDDY_LIST)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        // GET_BUDDY_LIST serves both as the request URL and as the method tag that onTaskComplete
        // matches.
        ServiceCallHelper(context, request, WsConstants.GET_BUDDY_LIST, this).apply {
            setShowProgressDialog(false, null)
            callServiceAsyncTask()
        }
    }

    fun callCompareBuddies(parameterString: String, selectedFriend: String) {
        uniQueParamString = "friends/compare/$parameterString"
        // A non-null bean means these exact inputs were cached before. Only then is the stored
        // report checked.
        var cachedDataBean = GalviLor.getDBHelper()!!.getCachedDataFromValue(uniQueParamString);
        AndroidLog.i(TAG, "compare friends input cache bean : $cachedDataBean")
        if (cachedDataBean != null) {
            AndroidLog.i(TAG, "cache data not null..")
            try {
                cachedDataBean = GalviLor.getDBHelper()!!.getCachedData(WsConstants.KEY_COMPARE_BUDDIES_REPORT);
                AndroidLog.i(TAG, "compare friends data cache bean : $cachedDataBean");

                val date_ServerResponse = Calendar.getInstance()
                val currentDate = Calendar.getInstance()
                if (cachedDataBean != null) {
                    date_ServerResponse.time = dateFormat.parse(cachedDataBean.date)
                    val urlExpirationMap = WsConstants.URLExpirationMap!!
                    // Example: a report dated 10:00 AM with 30 minutes to expire ends at 10:30. At
                    // 10:20 that end is not before now, so the cache is used. At 10:40 it has
                    // expired and the code falls through to the request.
                    val minutesToExpire = urlExpirationMap[WsConstants.KEY_COMPARE_BUDDIES_REPORT]
                    if (minutesToExpire != null) {
                        AndroidLog.i(TAG, "Expiration minutes :$minutesToExpire")
                        date_ServerResponse.add(Calendar.MINUTE, minutesToExpire)
                        if (date_ServerResponse == null || currentDate == null || !date_ServerResponse.before(currentDate)) {
                            AndroidLog.i(TAG, "data was not expired..")
                            sendCachedData(cachedDataBean)
                            return
                        } else {
                            AndroidLog.i(TAG, "data was expired..")
                        }
                    } else {
                        AndroidLog.i(TAG, "Expiration minutes not found..")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Reached when the inputs were not cached, or the report was missing, expired, had no
        // expiration entry, or threw while parsing.
        val request = APIRequest(WsConstants.SERVICE_URL + uniQueParamString)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.addParam(WsConstants.COMPARE_FRIENDS.FRIENDS_IDS, selectedFriend)
        request.requestMethod = APIRequest.RequestMethod.POST
        ServiceCallHelper(context, request, "friends/compare/", this,
                WsConstants.KEY_COMPARE_BUDDIES_REPORT, uniQueParamString).callServiceAsyncTask()
    }

    fun sendCachedData(cacheDataBean: CacheDataBean) {
        AndroidLog.i(TAG, "Cached Data :$cacheDataBean")
        val serviceResponse = ServiceResponse()
        serviceResponse.data = cacheDataBean.value
        onTaskComplete(serviceResponse, "friends/compare/")
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            when (method) {
                "friends/compare/" -> {

                    // The inputs bean is written on every successful comparison, replays from
                    // sendCachedData included.
                    val bean = CacheDataBean()
                    bean.key = WsConstants.KEY_COMAPARE_BUDDIES_INPUTS;
                    bean.value = uniQueParamString
                    GalviLor.getDBHelper()!!.insertCache(bean)
                    try {
                        AndroidLog.i(TAG, "compare friends response : ${serviceResponse.data}")
                        compareBuddiesResponse.value = serviceResponse.data.toString();
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in handling response of compare friends")
                    }
                }
                WsConstants.GET_BUDDY_LIST -> {
                    alBuddyBeanObserver.value = JSONParser.parseBuddyList(serviceResponse.data.toString(), true);
                }
            }
        }
    }
}
