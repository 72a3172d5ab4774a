/*
 * Loads the options, custom date ranges and per-club comparison reports for comparing clubs, and
 * publishes each result through its own LiveData. Every request goes through ServiceCallHelper
 * with this object as listener, so all answers arrive in onTaskComplete. They are routed there by
 * the type string given when the request was built. callCompareClubs builds a path with
 * getParamterString, then either replays a still-valid cached report through sendCachedData or
 * fetches it over the network. uniQueParamString is set in callCompareClubs and read again in
 * onTaskComplete, and getParamterString also writes fromDate and toDate.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Context is held for the ViewModel's lifetime and passed to every ServiceCallHelper.
 */
class CompareClubsViewModel(private val context: Context) : ViewModel(),
    AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Filled from the "compareclubs_options" response.
     */
    var compareTeamOptionBeans: MutableLiveData<ArrayList<CompareTeamOptionBean>> =
        MutableLiveData()
    /**
     * Filled from the "challenge/team/cdaterange" response.
     */
    val compareTeamsMap = MutableLiveData<HashMap<String, String>>()
    var compareTeamsBean: MutableLiveData<ArrayList<CompareTeamsBean>> = MutableLiveData()
    val invitesBeans = MutableLiveData<ArrayList<CompareTeamsBean>>()
    /**
     * Set true when each call starts and false only in the matching onTaskComplete branch, so it
     * stays true when the result or its data is null.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set true only when parsing the options response throws.
     */
    val defaultAdapter = MutableLiveData<Boolean>()
    val displayAlertMessage = MutableLiveData<String>()
    private var count = 0
    /**
     * Parses the cached report's date; a string that does not match this pattern throws, and the
     * catch in callCompareClubs then sends the request to the network.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * The "compareclubs/type/from/to" path, used both as the request URL suffix and as the
     * cached-inputs value.
     */
    private var uniQueParamString = ""
    /**
     * These are yyyy-MM-dd strings written by getParamterString each time a path is built.
     */
    var fromDate: String? = null
    var toDate: String? = null

    private val TAG = "CompareClubsViewModel"

    /**
     * The type string "compareclubs_options" must match the onTaskComplete branch that parses this
     * answer.
     */
    fun callCompareClubsOptions() {
        loading.value = true
        val request = APIRequest(WsConstants.SERVICE_URL + "compareclubs_options")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper =
            ServiceCallHelper(context, request, "compareclubs_options", this)
        serviceCallHelper.callServiceAsyncTask()
    }


    /**
     * The answer lands in the "challenge/team/cdaterange" branch of onTaskComplete.
     */
    fun callDateRange() {
        loading.value = true

        val request = APIRequest(
            WsConstants.SERVICE_URL + "challenge/team/cdaterange"
        )
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper = ServiceCallHelper(
            context,
            request,
            "challenge/team/cdaterange", this
        )
        serviceCallHelper.callServiceAsyncTask()
    }

    fun callCompareClubs(
        setDateVisible: Boolean,
        isByPass: Boolean,
        rangePosition: Int,
        statsTypePosition: Int,
        teamOption: Array<String>?,
        from_date: Calendar?,
        to_date: Calendar?
    ) {
        loading.value = true

        uniQueParamString =
            "compareclubs/" + getParamterString(
                setDateVisible,
                rangePosition,
                statsTypePosition,
                teamOption,
                from_date,
                to_date
            )

        // isByPass skips the whole cache check and is passed on to ServiceCallHelper. Otherwise a
        // row whose value equals this path is looked up first, and onTaskComplete writes such a
        // row under KEY_COMAPARE_CLUBS_INPUTS.
        if (!isByPass) {
            // 1. get cached data
            var cacheDataBean = GalviLor.getDBHelper()!!
                .getCachedDataFromValue(uniQueParamString)
            AndroidLog.i(TAG, "compare club input cache bean : $cacheDataBean")
            if (cacheDataBean != null) {
                AndroidLog.i(TAG, "cache data not null..")
                //2. if data is found in cache

                try {
                    // The report itself is kept under one fixed key, so it is only reused after
                    // the inputs row has matched.
                    cacheDataBean = GalviLor.getDBHelper()!!
                        .getCachedData(WsConstants.KEY_COMPARE_CLUBS_REPORT)
                    AndroidLog.i(TAG, "compare club data cache bean : $cacheDataBean")
                    val now = Calendar.getInstance()
                    val cacheDate = Calendar.getInstance()
                    if (cacheDataBean != null) {
                        // Validity is the stored time plus the configured minutes. A report stored
                        // at 10:00 with 30 minutes is still served at 10:20, because 10:30 is not
                        // before then. A time exactly equal to now still counts as valid.
                        cacheDate.time = dateFormat.parse(cacheDataBean.date)
                        val expirationTime =
                            WsConstants.URLExpirationMap!![WsConstants.KEY_COMPARE_CLUBS_REPORT]
                        // With no expiration configured, the code goes on to the network request.
                        if (expirationTime != null) {
                            AndroidLog.i(TAG, "Expiration minutes :$expirationTime")
                            cacheDate.add(Calendar.MINUTE, expirationTime)
                            if (now == null || cacheDate == null || !cacheDate.before(now)) {
                                AndroidLog.i(TAG, "data was not expired..")
                                // The cached payload goes through the same parsing path as a
                                // network answer, and the return skips the request.
                                sendCachedData(cacheDataBean); // still valid
                                return
                            } else {
                                AndroidLog.i(TAG, "data was expired..")
                                // data was expired
                            }
                        } else {
                            AndroidLog.i(TAG, "Expiration minutes not found..")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, such as an unparsable or null date, ends with a fresh network
                    // request.
                    e.printStackTrace()
                }
            }
        }

        //3. if data expired or not found in cache
        val request: APIRequest = APIRequest(WsConstants.SERVICE_URL + uniQueParamString);
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.requestMethod = APIRequest.RequestMethod.GET;
        // "compareclubs/" selects the report branch in onTaskComplete, and the report key and the
        // path go to the helper along with isByPass.
        val serviceCallHelper: ServiceCallHelper = ServiceCallHelper(
            context,
            request,
            "compareclubs/",
            this,
            WsConstants.KEY_COMPARE_CLUBS_REPORT,
            uniQueParamString,
            isByPass
        );
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * Answers are routed by the type string each request was created with; unknown types are
     * ignored.
     */
    override fun onTaskComplete(result: ServiceResponse?, type: String?) {
        if (result != null) {
            if (result.data != null) {
                when (type) {
                    "compareclubs_options" -> {
                        loading.value = false

                        try {
                            AndroidLog.i(
                                TAG,
                                "compare clubs options response : " + result.data
                            );

                            // If this parse throws, defaultAdapter is set instead of the options.
                            compareTeamOptionBeans.value = JSONParser.parseCompareTeamsOptions(result.data.toString());
                        } catch (e: Exception) {
                            AndroidLog.i(TAG,
                                "Exception in creating compare clubs options" + e.message + e.cause
                            )
                            defaultAdapter.value = true
                        }
                    }

                    "compareclubs/" -> {
                        // This branch also runs for cached replays, so it rewrites the inputs row
                        // with the same path. The report and the invites are parsed from the same
                        // payload in separate try blocks, so a failure in one still lets the other
                        // publish.
                        loading.value = false
                        //insert cache
                        val cacheDataBean = CacheDataBean();
                        cacheDataBean.key = WsConstants.KEY_COMAPARE_CLUBS_INPUTS;
                        cacheDataBean.value = uniQueParamString;
                        GalviLor.getDBHelper()!!.insertCache(cacheDataBean);
                        try {
                            Log.e("compare clubs response", result.data.toString());
                            AndroidLog.i(TAG, "compare clubs response : " + result.data);
                            compareTeamsBean.value = JSONParser.parseCompareClubsResponse(result.data.toString());
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in handling response of compare clubs");
                        }

                        try {
                            invitesBeans.value = JSONParser.parseClubsInvitesResponse(result.data.toString())
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in handling response of compare clubs");
                        }
                    }

                    "challenge/team/cdaterange" -> {
                        loading.value = false
                        // There is no catch here, so a parse exception leaves this branch.
                        compareTeamsMap.value =
                            JSONParser.parseCustomDateRangeCompareClubs(result.data.toString())
                    }
                }
            }
        }
    }

    /**
     * Returns "type/from/to" with dates formatted as yyyy-MM-dd in Locale.US, and mutates the
     * caller's Calendars. When setDateVisible is true, both Calendars must be non-null and are
     * used as given. Otherwise to_date must be non-null and is reset to today.
     */
    fun getParamterString(
        setDateVisible: Boolean,
        rangePosition: Int,
        statsTypePosition: Int,
        teamOption: Array<String>?,
        from_date: Calendar?,
        to_date: Calendar?
    ): String {
        var type = ""
        try {
            // A null teamOption or an index out of range leaves type empty, which gives a path
            // like "compareclubs//from/to".
            type = teamOption!![statsTypePosition]
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting options")
        }


        val today = Calendar.getInstance()
        var fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        toDate = fmt.format(today.timeInMillis)
        fromDate = fmt.format(today.timeInMillis)
        if (setDateVisible) {
            toDate = fmt.format(to_date!!.timeInMillis)
            fromDate = fmt.format(from_date!!.timeInMillis)
        } else {
            // This overwrites the caller's to_date, so after the call its end date is today.
            to_date!!.timeInMillis = today.timeInMillis
            when (rangePosition) {

                0 -> {
                    /*last 7 days*/
                    today.add(Calendar.DATE, -6)
                    from_date!!.timeInMillis = today.timeInMillis
                    fromDate = fmt.format(today.timeInMillis)
                }


                1 -> {
                    //Month to date
                    today[Calendar.DAY_OF_MONTH] = 1
                    from_date!!.timeInMillis = today.timeInMillis
                    fromDate = fmt.format(today.timeInMillis)
                }

                2 -> {
                    //Year to date
                    today[Calendar.DATE] = 1
                    today[Calendar.MONTH] = 0
                    from_date!!.timeInMillis = today.timeInMillis
                    fromDate = fmt.format(today.timeInMillis)
                }


                3 -> {
                    // to_date was already set to today above, so only the caller's from_date is
                    // used here. Any other rangePosition leaves both dates at today.
                    toDate = fmt.format(to_date.timeInMillis)
                    fromDate = fmt.format(from_date!!.timeInMillis)
                }

            }
        }

        return "$type/$fromDate/$toDate"
    }

    /**
     * The cached report payload is wrapped as the response data and sent into the "compareclubs/"
     * branch of onTaskComplete.
     */
    fun sendCachedData(cache: CacheDataBean) {
        AndroidLog.i(TAG, "Cached Data :$cache")
        val response = ServiceResponse()
        response.data = cache.value
        onTaskComplete(response, "compareclubs/")
    }
}
