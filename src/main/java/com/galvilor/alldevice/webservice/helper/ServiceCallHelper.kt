/*
 * Runs a web-service request with an optional read-through cache and turns every outcome into
 * either a listener callback or an alert. When caching is on, callServiceAsyncTask loads a
 * CacheDataBean by newKey or callTo. It compares the stored time plus the endpoint's expiration
 * with now, then either hands the stored value to the listener or calls performNetworkCall;
 * otherwise it calls PerformNetworkCallWithoutCaching. Both network paths check connectivity, add
 * User-Agent and Accept-Language headers and start an APIRequestAsyncTask given this helper, or
 * build a failure ServiceResponse themselves. onServiceCallCompleted dispatches on the response's
 * exception type, stores successful JSON bodies through insertCache, and uses isShowDialog to
 * choose between the listener and an alert.
 */
package com.galvilor.alldevice.webservice.helper

import android.content.Context
import android.os.AsyncTask
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils as GcmUtils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.APIRequestAsyncTask
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance is bound to one request and one listener; the cache key is newKey when given,
 * otherwise callTo, while the expiration time is always looked up by callTo.
 */
class ServiceCallHelper {
    /**
     * Dereferenced with !! on every network path and every alert path, so it must be non-null
     * whenever a request or alert can happen.
     */
    private val context: Context?
    private val apiRequest: APIRequest?
    private val callTo: String?
    private val callback: AsyncTaskCompleteListener<*>?
    var apiReqTask: APIRequestAsyncTask? = null
    /**
     * When true, failures such as timeouts, OTHER or NOT_FOUND show an alert instead of reaching
     * the listener; the same value is passed to the task as its progress-dialog flag.
     */
    private var isShowDialog: Boolean = true
    private var message: String? = null
    /**
     * Consulted only for timeout, IO and no-connection failures while isShowDialog is true; then
     * the listener gets the response in addition to the alert.
     */
    var isReturnWhenNoInternet: Boolean = false
    private var newKey: String? = null
    /**
     * Any non-null value makes callServiceAsyncTask skip the cache lookup and go to the network as
     * if nothing were stored; it does not stop the response from being written to the cache.
     */
    private var activityReportInputs: String? = null
    /**
     * Parses the stored cache time, so the saved text must use exactly this pattern; month names
     * and AM/PM markers follow the default locale, and text that fails to parse sends the call
     * down the uncached path.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Disables only the cache read; a successful response is still stored by
     * onServiceCallCompleted, as is also the case when AppPreferences.isCachingOn is false.
     */
    var ignoreCaching: Boolean = false

    @JvmOverloads
    constructor(
        context: Context?,
        apiRequest: APIRequest?,
        callTo: String?,
        callback: AsyncTaskCompleteListener<*>?,
        newKey: String?,
        ignoreCache: Boolean = false
    ) {
        this.context = context
        this.apiRequest = apiRequest
        this.callback = callback
        this.callTo = callTo
        this.newKey = newKey
        this.ignoreCaching = ignoreCache
    }

    /**
     * For requests carrying activity report inputs, which turns off the cache lookup but not the
     * cache write.
     */
    @JvmOverloads
    constructor(
        context: Context?,
        apiRequest: APIRequest?,
        callTo: String?,
        callback: AsyncTaskCompleteListener<*>?,
        newKey: String?,
        activityReportInputs: String?,
        ignoreCaching: Boolean = false
    ) {
        this.context = context
        this.apiRequest = apiRequest
        this.callback = callback
        this.callTo = callTo
        this.newKey = newKey
        this.activityReportInputs = activityReportInputs
        this.ignoreCaching = ignoreCaching
    }

    /**
     * Leaves newKey null, so callTo doubles as the cache key.
     */
    @JvmOverloads
    constructor(
        context: Context?,
        apiRequest: APIRequest?,
        callTo: String?,
        callback: AsyncTaskCompleteListener<*>?,
        ignoreCaching: Boolean = false
    ) {
        this.context = context
        this.apiRequest = apiRequest
        this.callback = callback
        this.callTo = callTo
        this.ignoreCaching = ignoreCaching
    }

    /**
     * Chooses between a stored answer and the network. Example: a bean stored at time T for an
     * endpoint with 30 expiration minutes is stale once T+30 min is before now. At T+45 min
     * performNetworkCall(true, bean) runs and may still fall back to the bean when offline, while
     * at T+10 min the bean goes straight to the listener.
     */
    fun callServiceAsyncTask() {
        if (AppPreferences.isCachingOn && !this.ignoreCaching) {
            var cacheDataBean: CacheDataBean? = null
            // With activity report inputs the bean stays null, so control reaches the "not found
            // in cache" branch below.
            if (this.activityReportInputs == null) {
                if (this.newKey != null) {
                    val dbHelper = GalviLor.getDBHelper()
                    cacheDataBean = dbHelper!!.getCachedData(this.newKey!!)
                    AndroidLog.i(TAG, "new key : " + this.newKey + " callTo : " + this.callTo)
                } else {
                    val dbHelper = GalviLor.getDBHelper()
                    cacheDataBean = dbHelper!!.getCachedData(this.callTo!!)
                    AndroidLog.i(TAG, " callTo : " + this.callTo)
                }
            }
            if (cacheDataBean != null) {
                val beforeDate = Calendar.getInstance()
                var afterDate: Calendar? = null
                afterDate = Calendar.getInstance()
                try {
                    // An unparsable stored time throws ParseException, and the call is retried
                    // through the uncached path.
                    beforeDate.time = dateFormat.parse(cacheDataBean.getDate())
                    // Keyed by callTo even when the bean was found under newKey; the !! fails if
                    // the map itself is null.
                    val expirationMinutes = WsConstants.URLExpirationMap!![this.callTo]
                    if (expirationMinutes != null) {
                        // zero minutes means the cached data never expires
                        if (expirationMinutes == 0) {
                            sendCachedData(cacheDataBean)
                        } else {
                            AndroidLog.i(TAG, "Expiration minutes :" + expirationMinutes)
                            beforeDate.add(
                                Calendar.MINUTE,
                                expirationMinutes
                            )
                            // beforeDate now holds stored time plus the expiration; being before
                            // now means the window has passed.
                            if (beforeDate != null && afterDate != null && beforeDate.before(afterDate)) {
                                AndroidLog.i(TAG, "data was expired..")
                                performNetworkCall(true, cacheDataBean)
                            } else {
                                AndroidLog.i(TAG, "data was not expired..")
                                sendCachedData(cacheDataBean)
                            }
                        }
                    } else {
                        AndroidLog.i(TAG, "Expiration minutes not found..")
                        // With no expiration configured the found bean is dropped, so an offline
                        // device gets a NOCONNECTION response rather than the stored data.
                        performNetworkCall(false, null)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    PerformNetworkCallWithoutCaching()
                }

            } else {
                AndroidLog.i(TAG, "data not found in cache")
                performNetworkCall(false, null)
            }
        } else {
            PerformNetworkCallWithoutCaching()
        }

    }


    /**
     * Delivers a stored value as if it came from the server: a new ServiceResponse carrying only
     * the data. It bypasses onServiceCallCompleted, so nothing is re-cached and no isShowDialog
     * rules apply.
     */
    fun sendCachedData(cacheDataBean: CacheDataBean?) {
        AndroidLog.i(TAG, "Cached Data :" + cacheDataBean)
        val serviceResponse = ServiceResponse()
        serviceResponse.setData(cacheDataBean!!.getValue())
        callback!!.onTaskComplete(serviceResponse, this.callTo)
    }

    /**
     * isDataExpired true means cacheDataBean holds stale data returned when the network cannot be
     * used; once the request is launched that bean is not kept, so a later failure of the request
     * does not fall back to it.
     */
    fun performNetworkCall(isDataExpired: Boolean, cacheDataBean: CacheDataBean?) {
        if (Connectivity.isConnectedActual(this.context!!) && Connectivity.isConnectedFastActual(this.context)) {
            // A link reported as connected but neither Wi-Fi nor mobile is treated as the device's
            // data settings being off.
            if (!Connectivity.isConnectedWifi(this.context) && !Connectivity.isConnectedMobile(this.context)) {
                if (isDataExpired) {
                    AndroidLog.i(TAG, "data was expired..and internet setting is off")
                    sendCachedData(cacheDataBean)
                    return
                }
                AndroidLog.i(TAG, "Internet setting is off")
                val r = ServiceResponse()
                r.setData(null)
                r.setExceptionMessage(this.context.getString(R.string.str_goto_settings))
                r.responseExceptionType = ServiceResponse.ResponseExceptionType.SETTING_OFF

                // Routed through onServiceCallCompleted so the SETTING_OFF rules apply: with
                // isShowDialog true the listener is not called.
                onServiceCallCompleted(r, callTo)
                return
            }
            AndroidLog.i(TAG, "start API request")
            // The package-info lookup can throw; the request still proceeds, only without the
            // User-Agent header.
            try {
                apiRequest!!.addHeader(
                    "User-Agent",
                    "Galvilor Client App AllDevice(Android)/" + context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionName
                )
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in adding request header(User-agent) ...")
                e.printStackTrace()
            }

            apiRequest!!.addHeader("Accept-Language", Utils.getLanguage())

            // The task receives this helper and callTo; a new task replaces apiReqTask on every
            // call.
            apiReqTask = APIRequestAsyncTask(this.context, callTo, this)
            apiReqTask!!.setShowProgressDialog(this.isShowDialog, this.message)
            apiReqTask!!.execute(this.apiRequest)
        } else {
            if (isDataExpired) {
                AndroidLog.i(TAG, "data was expired..and internet access not available.")
                sendCachedData(cacheDataBean)
            } else {
                AndroidLog.i(TAG, "No internet Access....")
                val r = ServiceResponse()
                r.setData(null)
                r.setExceptionMessage(this.context!!.getString(R.string.no_internet_connection))
                r.responseExceptionType = ServiceResponse.ResponseExceptionType.NOCONNECTION

                onServiceCallCompleted(r, callTo)
            }
        }
    }

    /**
     * Same connectivity checks and header set-up as performNetworkCall, but with no stale data to
     * fall back on, so every offline case yields a SETTING_OFF or NOCONNECTION response.
     */
    fun PerformNetworkCallWithoutCaching() {
        AndroidLog.i(
            TAG,
            "isConnected ?" + Connectivity.isConnectedActual(context!!) + "isConnectedFast ? " + Connectivity.isConnectedFastActual(context)
        )

        if (Connectivity.isConnectedActual(this.context) && Connectivity.isConnectedFastActual(this.context)) {
            if (!Connectivity.isConnectedWifi(this.context) && !Connectivity.isConnectedMobile(this.context)) {
                AndroidLog.i(TAG, "Internet setting is off")
                val r = ServiceResponse()
                r.setData(null)
                r.setExceptionMessage(this.context.getString(R.string.str_goto_settings))
                r.responseExceptionType = ServiceResponse.ResponseExceptionType.SETTING_OFF

                onServiceCallCompleted(r, callTo)
                return
            }
            AndroidLog.i(TAG, "start API request")
            try {
                apiRequest!!.addHeader(
                    "User-Agent",
                    "Galvilor Client App AllDevice(Android)/" + context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionName
                )
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in adding request header(User-agent) ...")
                e.printStackTrace()
            }

            apiRequest!!.addHeader("Accept-Language", Utils.getLanguage())

            apiReqTask = APIRequestAsyncTask(this.context, callTo, this)
            apiReqTask!!.setShowProgressDialog(this.isShowDialog, this.message)
            apiReqTask!!.execute(this.apiRequest)
        } else {
            AndroidLog.i(TAG, "No internet Access....")
            val r = ServiceResponse()
            r.setData(null)
            r.setExceptionMessage(this.context.getString(R.string.no_internet_connection))
            r.responseExceptionType = ServiceResponse.ResponseExceptionType.NOCONNECTION

            onServiceCallCompleted(r, callTo)
        }
    }

    /**
     * The values are read when the task is created, so this affects only requests started after
     * the call.
     */
    fun setShowProgressDialog(showProgressDialog: Boolean, progressDialogMessage: String?) {
        this.isShowDialog = showProgressDialog
        this.message = progressDialogMessage
    }

    /**
     * Cancels only a RUNNING task, allowing interruption; a task still PENDING or already FINISHED
     * is left untouched.
     */
    fun onPause() {
        if (apiReqTask != null) {
            if (apiReqTask!!.getStatus() === AsyncTask.Status.RUNNING) {
                apiReqTask!!.cancel(true)
            }
        }
    }

    /**
     * Reports FINISHED when no task has been started, so callers cannot tell "never run" from
     * "done".
     */
    val status: AsyncTask.Status
        get() {
            var status = AsyncTask.Status.FINISHED
            if (apiReqTask != null) {
                status = apiReqTask!!.getStatus()
            }
            return status
        }

    /**
     * Dispatches on responseExceptionType; a null response and any type not checked below are
     * dropped without a callback. TOKEN_EXPIRED, BAD_REQUEST and CERTIFICATE_EXCEPTION always
     * reach a non-null listener. The remaining failures go to the listener or to an alert
     * depending on isShowDialog.
     */
    fun onServiceCallCompleted(serviceResponse: ServiceResponse?, method: String?)
    {


        if (serviceResponse != null) {

            AndroidLog.i(
                TAG,
                "serviceResponse.getResponseExceptionType()" + serviceResponse.responseExceptionType
            )
            if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NONE) {

                // Caching sits inside this null check, so a helper without a listener neither
                // stores nor reports a successful response.
                if (callback != null) {
                    try {
                        // responses of ignored calls and POSTs to these endpoints are not cached
                        if (Arrays.asList<String>(*WsConstants.ignoreListOfCaching)
                                .contains(callTo)
                        ) {

                        } else if (callTo != null && (callTo == "account/current/profile" || callTo == "account/current/goals/" || callTo == "account/user/settings" || callTo == "nonpedometer/walks") && apiRequest!!.requestMethod === APIRequest.RequestMethod.POST) {

                        } else {

                            try {
                                // Only bodies that parse as a JSON object, or failing that as a
                                // JSON array, are stored; anything else reaches the listener
                                // uncached.
                                JSONObject(serviceResponse.data.toString())

                                AndroidLog.i(TAG, "Received the response")
                                insertCache(serviceResponse.data.toString())

                            } catch (e: Exception) {

                                try {
                                    JSONArray(serviceResponse.data.toString())
                                    insertCache(serviceResponse.data.toString())
                                } catch (e: Exception) {

                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure here, such as a null apiRequest in the POST check, is only
                        // logged; the listener is still called afterwards.
                        AndroidLog.i(TAG, "Exception in storing response for caching..")
                    }

                    callback.onTaskComplete(serviceResponse, method)
                }
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED) {

                if (callback != null)
                    callback.onTaskComplete(serviceResponse, method)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.IOEXCEPTION || serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NOCONNECTION) {

                // Without a dialog the listener handles the failure itself; with one, the user
                // sees the generic no-connection alert whatever the actual timeout or IO cause.
                if (!isShowDialog) {
                    if (callback != null)
                        callback.onTaskComplete(serviceResponse, method)
                } else {
                    AndroidLog.i(TAG, "display alert...")
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        this.context.getString(R.string.no_internet_connection)
                    )
                    try {
                        if (isReturnWhenNoInternet && callback != null) {
                            callback.onTaskComplete(serviceResponse, method)
                        }
                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
                    }

                }
                AndroidLog.e(
                    TAG,
                    "Timeout: " + serviceResponse.exceptionMessage
                )
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.SETTING_OFF) {

                // With isShowDialog true no alert is shown and the listener is not called; only
                // the log line below records the case.
                if (!isShowDialog) {
                    if (callback != null)
                        callback.onTaskComplete(serviceResponse, method)
                }

                AndroidLog.e(TAG, "settings off : " + serviceResponse.exceptionMessage)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.BAD_REQUEST) {

                if (callback != null)
                    callback.onTaskComplete(serviceResponse, method)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.CERTIFICATE_EXCEPTION) {
                AndroidLog.i(TAG, "Certificate Exception..")

                if (callback != null)
                    callback.onTaskComplete(serviceResponse, method)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.OTHER) {

                // From here on, when isShowDialog is true, each type shows the server's
                // exceptionMessage in an alert and the listener is not called.
                if (!isShowDialog) {
                    if (callback != null)
                        callback.onTaskComplete(serviceResponse, method)
                } else {
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        serviceResponse.exceptionMessage
                    )
                }
                AndroidLog.e(TAG, "Other: " + serviceResponse.exceptionMessage)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.INTERNAL_ERROR) {
                if (!isShowDialog) {
                    if (callback != null) {
                        callback.onTaskComplete(serviceResponse, method)
                    }
                } else {
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        serviceResponse.exceptionMessage
                    )
                }
                AndroidLog.e(TAG, "Internal error: " + serviceResponse.exceptionMessage)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.FUTURE_DATE) {
                if (!isShowDialog) {
                    if (callback != null) {
                        callback.onTaskComplete(serviceResponse, method)
                    }
                } else {
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        serviceResponse.exceptionMessage
                    )
                }
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.UNKONWN) {
                if (!isShowDialog) {
                    if (callback != null) {
                        callback.onTaskComplete(serviceResponse, method)
                    }
                } else {
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        serviceResponse.exceptionMessage
                    )
                }
                AndroidLog.e(TAG, "Unknown: " + serviceResponse.exceptionMessage)
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NOT_FOUND) {
                if (!isShowDialog) {
                    if (callback != null) {
                        callback.onTaskComplete(serviceResponse, method)
                    }
                } else {
                    GcmUtils.displayAlert(
                        this.context!!,
                        this.context.getString(R.string.app_name),
                        serviceResponse.exceptionMessage
                    )
                }
                AndroidLog.e(TAG, "Not Found: " + serviceResponse.exceptionMessage)
            }


        }


    }

    /**
     * Writes only the key and the raw body; the key rule matches the lookup in
     * callServiceAsyncTask, so newKey and callTo must be the same at write and read time for a
     * later hit.
     */
    fun insertCache(response: String?) {
        val cacheDataBean = CacheDataBean()
        if (newKey != null)
            cacheDataBean.setKey(this.newKey!!)
        else
            cacheDataBean.setKey(this.callTo)
        cacheDataBean.setValue(response)
        val dbHelper = GalviLor.getDBHelper()
        dbHelper!!.insertCache(cacheDataBean)
    }

    companion object {
        private val TAG = "ServiceCallHelper"
    }
}
