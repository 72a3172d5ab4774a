/*
 * Drives a compare-teams screen. Each call method builds an APIRequest carrying the stored access
 * token and hands it to a ServiceCallHelper, with this object as listener and a name string.
 * onTaskComplete then picks the parser by matching that same string. Parsed results land in
 * MutableLiveData fields the screen can observe. loading is set true when most calls start and
 * false when a matching reply with data arrives; callDateRangeApi leaves it untouched at start.
 * Compare-teams searches are also kept in compareTeamListCallToBeTerminated, so
 * TerminatePreviousAPICallsAsSelectionChanges can cancel in-flight searches before a new selection
 * sends another.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class CompareTeamsViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {


    /**
     * Holds the option values sorted by ascending order, while StatsTypeArgArray holds the
     * matching keys at the same indexes.
     */
    val statsTypeArray = MutableLiveData<ArrayList<String>>()
    val StatsTypeArgArray = MutableLiveData<ArrayList<String>>()
    /**
     * Unsorted list from the last parse of the options reply; the sorted key and value lists are
     * built from it.
     */
    var compareTeamOption = arrayListOf<CompareTeamOptionBean>()
    var compareTeamOptionBeans = MutableLiveData<ArrayList<CompareTeamOptionBean>>()
    /**
     * Set from the date range reply by parseCustomDateRangeCompareTeams.
     */
    var compareTeamsMap = MutableLiveData<HashMap<String, String>>()
    var compareTeamsMaps: HashMap<String, String>? = hashMapOf<String, String>()
    var compareTeamsBean = MutableLiveData<ArrayList<CompareTeamsBean>>()

    val loading = MutableLiveData<Boolean>()

    private val TAG: String = "CompareTeamsViewModel"

    // Compare teams calls that are cancelled when the user changes the selection
    var compareTeamListCallToBeTerminated: ArrayList<ServiceCallHelper>? = null

    /**
     * This method adds a service call to the list of calls cancelled when the selection changes
     * @see TerminatePreviousAPICallsAsSelectionChanges
     *
     */
    fun addtoTerminateList(serviceCallHelper: ServiceCallHelper?) {
        try {
            if (compareTeamListCallToBeTerminated == null) {
                compareTeamListCallToBeTerminated = ArrayList()
            }
            // A null helper makes the !! throw. The exception is caught and logged, so nothing is
            // added and the caller sees no error.
            compareTeamListCallToBeTerminated!!.add(serviceCallHelper!!)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

    }

    /**
     * This method cancels the stored service calls that are not cancelled yet
     */
    fun TerminatePreviousAPICallsAsSelectionChanges() {
        try {
            if (compareTeamListCallToBeTerminated != null) {
                // Each entry is removed from the list once walked. The isCancelled check skips a
                // task that is already cancelled.
                val iterator = compareTeamListCallToBeTerminated!!.iterator()
                while (iterator.hasNext()) {
                    val serviceCallHelper = iterator.next()
                    if (serviceCallHelper.apiReqTask != null) {
                        if (!serviceCallHelper.apiReqTask!!.isCancelled()) {
                            // cancel(true) is only called on a task not yet cancelled; an entry
                            // with no task is simply dropped from the list.
                            serviceCallHelper.apiReqTask!!.cancel(true)
                        }
                    }
                    iterator.remove()
                }

            }
        } catch (ex: Exception) {
            // If a cancel throws, the loop stops here and entries not yet walked stay in the list
            // for the next call.
            AndroidLog.i(TAG, "Exception in cancelling Dashboard API call")
        }

    }


    /**
     * Fetches the option list behind the stats type choices; the reply is handled in the
     * compareteam_options branch of onTaskComplete.
     */
    fun callCompareTeamsOptions() {
        loading.value = true
        val url = WsConstants.SERVICE_URL + "challenges/compareteam_options"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper =
            ServiceCallHelper(context, request, "challenges/compareteam_options", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Sends the same request as callDateRangeApi, but also sets loading to true first.
     */
    fun callDateRange() {
        loading.value = true
        val url = WsConstants.SERVICE_URL + "challenge/team/cdaterange"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper =
            ServiceCallHelper(context, request, "challenge/team/cdaterange", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Sends a POST search with the token, the trimmed search term, the tier key as button and the
     * page number. Whatever path is passed, the reply is tagged challenges/compareteamp/ and
     * parsed into compareTeamsBean.
     */
    fun callCompareTeams(
        url: String,
        searchValue: String,
        selectedTierKey: String,
        page: Int,
        uniQueParamString: String
    ) {

        loading.value = true
        // Shadows the url parameter, so the request goes to SERVICE_URL with the given path
        // appended.
        val url = (WsConstants.SERVICE_URL + url)
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        // CHECK WHETHER ENTERED DATA INCLUDES ONLY SPACES
        // Trims from both ends every char <= ' ', which covers spaces and control chars. Example:
        // "  ab\t" gives startIndex 2 and endIndex 3, so the result is "ab".
        var startIndex = 0;
        var endIndex = searchValue.length - 1;
        var startFound = false;

        while (startIndex <= endIndex) {
            val index = if (startFound) endIndex else startIndex;
            // Chars are compared by code, so space, tab, newline and other control chars all count
            // as blank.
            val match = searchValue[index] <= ' ';

            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    startIndex += 1;
                }
            } else {
                if (!match) {
                    break;
                } else {
                    endIndex -= 1;
                }
            }
        }

        // The term is sent only when something is left after trimming. Example: for "   ",
        // startIndex moves to 3, past endIndex 2, so the subsequence from 3 to 3 is empty and no
        // term is added. An empty search gives endIndex -1, skips the loop and also adds none.
        if (searchValue.subSequence(startIndex, endIndex + 1).toString().length > 0) {
            // Repeats the same trim to get the text that is actually sent.
            var startIndex = 0;
            var endIndex = searchValue.length - 1;
            var startFound = false;
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex;
                val match = searchValue[index] <= ' '

                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        startIndex += 1;
                    }
                } else {
                    if (!match) {
                        break;
                    } else {
                        endIndex -= 1;
                    }
                }
            }
            val strTrimmed = searchValue.subSequence(startIndex, endIndex + 1).toString();
            request.addParam(
                WsConstants.COMPARE_TEAMS.TERM,
                strTrimmed
            )
        }

        // button and page are always sent, even when no term is.
        request.addParam(
            "button",
            selectedTierKey
        )
        request.addParam(
            "page",
            page.toString()
        )
        AndroidLog.i(TAG, "Page : " + page)
        request.requestMethod = APIRequest.RequestMethod.POST
        AndroidLog.i(TAG, "compare team url::" + request.url)
        val serviceCallHelper = ServiceCallHelper(
            context,
            request,
            "challenges/compareteamp/",
            this,
            WsConstants.KEY_COMPARE_TEAMS_REPORT,
            uniQueParamString
        )
        // Unlike the other calls, no progress dialog is requested here.
        serviceCallHelper.callServiceAsyncTask()
        // Registered after the call starts, so a later TerminatePreviousAPICallsAsSelectionChanges
        // can cancel this search.
        addtoTerminateList(serviceCallHelper)

    }

    /**
     * Sends the same date range request as callDateRange but without setting loading; both replies
     * go to the cdaterange branch.
     */
    fun callDateRangeApi() {

        val url = WsConstants.SERVICE_URL + "challenge/team/cdaterange"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper =
            ServiceCallHelper(context, request, "challenge/team/cdaterange", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Runs only when the response, its data and the method name are all non-null. A method name
     * matching no branch, or the subgroup one, is ignored.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        serviceResponse?.let {
            it.data?.let {
                method?.let {
                    when (it) {
                        "data/subgroup/information" -> {
                        }

                        "challenges/compareteam_options" -> {

                            try {
                                // Cleared before parsing, so a parse exception still ends loading.
                                loading.value = false
                                Log.i("Response 2", "compare teams response${serviceResponse.data}")
                                AndroidLog.i(
                                    TAG,
                                    "compare teams options response : ${serviceResponse.data}"
                                )
                                compareTeamOption = JSONParser.parseCompareTeamsOptions(
                                    serviceResponse.data.toString()
                                )
                                compareTeamOption?.let {
                                    var keys = arrayListOf<String>()
                                    var values = arrayListOf<String>()
                                    // Each key and value come from the same option, so keys[i] and
                                    // values[i] stay paired. Example: options (order 2, key b) and
                                    // (order 1, key a) give keys [a, b].
                                    for (option in compareTeamOption.sortedBy { it.order }) {
                                        // Options are walked in ascending order and appended,
                                        // so the lists follow order whatever its values are.
                                        keys.add(option.key)
                                        values.add(option.value)

                                    }

                                    // Gets the list in parsed order, not the sorted order.
                                    compareTeamOptionBeans.value = compareTeamOption

                                    StatsTypeArgArray.value = keys
                                    statsTypeArray.value = values

                                }
                            } catch (ex: Exception) {
                                AndroidLog.i(
                                    TAG,
                                    "Exception in creating compare teams options" + ex.message + ex.cause
                                )
                            }
                        }

                        "challenge/team/cdaterange" -> {
                            Log.i("Response 3", "compare teams response${serviceResponse.data}")
                            loading.value = false
                            compareTeamsMap.value = JSONParser.parseCustomDateRangeCompareTeams(
                                serviceResponse.data.toString()
                            )
                        }

                        "challenges/compareteamp/" -> {
                            loading.value = false
                            Log.i("Response 1", "compare teams response${serviceResponse.data}")
                            // Replaces the whole list on each reply; earlier pages are not merged
                            // here.
                            compareTeamsBean.value = JSONParser.parseCompareTeamsResponse(
                                serviceResponse.data.toString()
                            )
                        }
                    }
                }
            }
        }

    }

}
