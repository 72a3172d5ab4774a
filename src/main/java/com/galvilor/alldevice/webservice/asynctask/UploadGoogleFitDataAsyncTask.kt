/*
 * Uploads per-day step and active-minute totals to a server in two network calls: a readiness
 * check, then a transmit. executeRequest stores the device data in fields and sends the check.
 * Both replies come back through ServiceCallHelper into onTaskComplete, which starts the transmit
 * when the trimmed reply is "Hello World". The transmit is built from the stored fields, and its
 * result goes to the caller's listener under transmitKey. While building it, today's totals are
 * saved in dashboardBean, which updateDashboard returns afterwards.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.text.format.DateFormat
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Calendar
import java.util.TimeZone

/**
 * When isBackgroundSync is true, the background-sync parameter is sent as "1", otherwise "0". The
 * context must be non-null, because init and executeRequest dereference it with !!.
 */
open class UploadGoogleFitDataAsyncTask @JvmOverloads constructor(context: Context?, callTo: AsyncTaskCompleteListener<ServiceResponse>,
                                   private val isBackgroundSync: Boolean = false) : AsyncTaskCompleteListener<ServiceResponse?> {

    private var mContext: Context? = context
    private val asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse> = callTo
    private var mDeviceAddress: String? = null
    private var upKey: String? = null
    private var model: String? = null
    private var beanAutoConfigure: AutoConfigureBean? = null
    /**
     * Keys are dates that are compared against "yyyy-MM-dd" strings. Each value is read as a
     * HashMap of "steps" and "active_time" (in seconds), and the number of entries is sent as
     * header[total-days].
     */
    private var highestStepsMap: Map<String, HashMap<*, *>?>? = null
    /**
     * Replaced in executeRequest by the result of Utils.getNameFromPackageForUpload; each date's
     * list is later joined with commas.
     */
    var dateWiseDeviceSources: Map<String, ArrayList<String>>? = null
    private var versionName: String? = null


    companion object {
        private val TAG = "UploadGoogleFitDataAsyncTask"
        /**
         * The companion holds this bean, so every instance of this class shares it. Whichever
         * transmit last built an entry dated today overwrites it.
         */
        private var dashboardBean: DashboardDataBean? = null
    }


    init {
        try {
            // Used in the User-Agent header; if the package lookup fails, it stays null and the
            // header ends in "/null".
            versionName = context!!.packageManager.getPackageInfo(mContext!!.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /** The key the transmit result goes to callTo under; UploadSamsungHealthDataAsyncTask has its own. */
    protected open val transmitKey: String get() = WsConstants.KEY_GOOGLE_FIT_TRANSMIT

    /** The serial as sent: the device address without colons. */
    protected open fun serialOf(mDeviceAddress: String?): String? = mDeviceAddress!!.replace(":".toRegex(), "")

    /** The companion's bean; a subclass keeps its own in its own companion. */
    protected open var dashboardBean: DashboardDataBean?
        get() = Companion.dashboardBean
        set(value) { Companion.dashboardBean = value }

    /**
     * Every field must be set before callIsUp, because callDataTransmitRequest reads them only
     * later, after the isUp reply arrives.
     */
    fun executeRequest(mDeviceAddress: String?, upKey: String?, model: String?, beanAutoConfigure: AutoConfigureBean?,
                       highestStepsMap: Map<String, HashMap<*, *>?>?, dateWiseDeviceSources: MutableMap<String, ArrayList<String>>?) {
        this.mDeviceAddress = serialOf(mDeviceAddress)
        this.upKey = upKey
        this.model = model
        this.beanAutoConfigure = beanAutoConfigure
        this.highestStepsMap = highestStepsMap
        this.dateWiseDeviceSources = Utils.getNameFromPackageForUpload(mContext!!, dateWiseDeviceSources)
        printDeviceSources()
        callIsUp()
    }

    private fun callIsUp() {
        // A POST with no parameters and no progress dialog; its reply reaches onTaskComplete with
        // the method "dataupload/isUp".
        val request = APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/isUp")
        request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val serviceCallHelper = ServiceCallHelper(mContext, request, "dataupload/isUp", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun callDataTransmitRequest() {
        try {
            val request = APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/transmit")
            request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            // The address was already stripped in executeRequest, so stripping colons again leaves
            // it unchanged.
            mDeviceAddress = serialOf(mDeviceAddress)
            AndroidLog.appendLog(TAG, "Serial: $mDeviceAddress")
            AndroidLog.appendLog(TAG, "Up key: $upKey")
            AndroidLog.appendLog(TAG, "Model: $model")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.addParam("serial", mDeviceAddress)
            request.addParam("upKey", upKey)
            request.addParam("model", model)
            if (isBackgroundSync) {
                request.addParam(WsConstants.DATA_TRANSMIT.BACKGROUND_SYNC, "1")
                AndroidLog.i(TAG, "BACKGROUND_SYNC : 1")
            } else {
                request.addParam(WsConstants.DATA_TRANSMIT.BACKGROUND_SYNC, "0")
                AndroidLog.i(TAG, "BACKGROUND_SYNC : 0")
            }

            // The same instant is formatted twice, first in the device zone and then, after
            // switching the calendar to UTC, in UTC. At UTC+2, a local time of 14:00:00 gives a
            // systemtime of 12:00:00.
            val calInstance = Calendar.getInstance()
            calInstance.timeInMillis = System.currentTimeMillis()
            val localTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calInstance).toString()
            AndroidLog.i(TAG, "LocalTime: $localTime")
            val tz = TimeZone.getTimeZone("UTC")
            calInstance.timeZone = tz
            val UTCTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calInstance).toString()
            AndroidLog.i(TAG, "UTCTime: $UTCTime")
            request.addParam("header[localtime]", localTime)
            request.addParam("header[systemtime]", UTCTime)
            var totalDays = 0
            if (highestStepsMap != null) {
                totalDays = highestStepsMap!!.size
            }
            AndroidLog.i(TAG, "Total days : $totalDays")
            // With no days, nothing is sent over the network; the data_not_found text goes to the
            // listener under transmitKey.
            if (totalDays > 0) {

                // ds[0] describes the daily values added below; ds[1] gets only its descriptor
                // here.
                request.addParam("ds[0][t]", "dailydata")
                request.addParam("ds[0][f]", "cs|wt")
                request.addParam("ds[1][t]", "subdata")
                request.addParam("ds[1][b]", "qhour")
                request.addParam("ds[1][f]", "cs|wt")
                val hm = highestStepsMap!!
                for ((key, value) in hm) {
                    System.out.println("$key = $value")

                    @Suppress("UNCHECKED_CAST")
                    val dayValues = value as HashMap<String, Float?>
                    var steps = 0f
                    // A missing steps entry counts as 0.
                    steps = dayValues["steps"] ?: 0f
                    // A missing active_time leaves minutes at 0. For example, 90 seconds gives 90
                    // / 60 = 1.5, which rounds up to 2.
                    var minutes = 0f
                    if (dayValues["active_time"] != null) {
                        // seconds to whole minutes, rounded up
                        minutes = Math.ceil(dayValues["active_time"]!! / 60.0).toInt().toFloat()
                    }
                    var tempDate = ""
                    try {
                        // Today's date is recomputed for each entry; if formatting fails, it stays
                        // "" and no key matches.
                        tempDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()) as String
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in creating current day string.." + e.message + e.cause)
                    }
                    // Only the entry for today replaces the shared bean, and it does so with a
                    // fresh DashboardDataBean.
                    if (tempDate == key) {
                        dashboardBean = DashboardDataBean()
                        dashboardBean!!.setSteps(steps.toLong())
                        dashboardBean!!.setMinutes(minutes.toLong())
                    }
                    // Floats print with a decimal point, so 1234 steps and 2 minutes are sent as
                    // "1234.0|2.0".
                    request.addParam("ds[0][v][$key]", "$steps|$minutes")
                    AndroidLog.i(TAG, "req. : ds[0][v][$key]$steps|$minutes")


                }

                try {
                    // Sources are sent per date under ds[0][s][date]. A joined string that
                    // Utils.checkNullorBlank rejects is skipped. An exception here is logged, the
                    // remaining sources are dropped, and the upload still proceeds.
                    if (dateWiseDeviceSources != null && dateWiseDeviceSources!!.entries != null) {
                        val ds = dateWiseDeviceSources!!
                        for ((key, value) in ds) {
                            System.out.println("$key = $value")

                            val deviceSources = TextUtils.join(",", value!!)
                            if (!Utils.checkNullorBlank(deviceSources)) {
                                request.addParam("ds[0][s][$key]", deviceSources)
                                AndroidLog.i(TAG, "req. : ds[0][s][$key]$deviceSources")
                            }
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in adding sources in upload request...." + e.message + e.cause)
                }

                request.addParam("header[total-days]", "$totalDays")
                val serviceCallHelper = ServiceCallHelper(mContext, request, "dataupload/pedometer/transmit", this)
                serviceCallHelper.setShowProgressDialog(false, null)
                serviceCallHelper.callServiceAsyncTask()
            } else {
                AndroidLog.i(TAG, "No Data Available, activity days are 0")
                val response = ServiceResponse()
                response.setData(mContext!!.getString(R.string.data_not_found))
                asyncTaskCompleteListener.onTaskComplete(response, transmitKey)
            }
        } catch (e: Exception) {
            AndroidLog.e(TAG, "Exception: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * A response with null data goes to the listener under its original method name. An isUp reply
     * other than "Hello World" is forwarded as is, and a transmit reply is forwarded under
     * transmitKey. Data for any other method name is dropped. The response itself must be
     * non-null.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        AndroidLog.i(TAG, "onTaskComplete Method:$method")
        if (serviceResponse!!.getData() != null)
            AndroidLog.i(TAG, "onTaskComplete Data: " + serviceResponse.getData())
        if (serviceResponse.getExceptionMessage() != null)
            AndroidLog.i(TAG, "onTaskComplete Exception: " + serviceResponse.getExceptionMessage())
        if (serviceResponse.getData() != null) {
            if ("dataupload/isUp".equals(method, ignoreCase = true)) {
                // the server answers "Hello World" when it is ready to accept uploads
                val hello: String = serviceResponse.getData().toString().trim { it <= ' ' }
                if ("Hello World".equals(hello, ignoreCase = true)) {
                    callDataTransmitRequest()
                } else {
                    asyncTaskCompleteListener.onTaskComplete(serviceResponse, method)
                }
            } else if ("dataupload/pedometer/transmit".equals(method, ignoreCase = true)) {
                asyncTaskCompleteListener.onTaskComplete(serviceResponse, transmitKey)
            }
        } else {
            asyncTaskCompleteListener.onTaskComplete(serviceResponse, method)
        }
    }

    /**
     * Returns null when no built transmit contained today's date. The null dereference in the log
     * call is caught, so the method does not throw.
     */
    fun updateDashboard(): DashboardDataBean? {
        try {
            AndroidLog.i(TAG, "uploaded steps : " + dashboardBean!!.getSteps())
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in taking steps from method..")
        }
        
        return dashboardBean
    }

    /**
     * Logs each date and its sources at error level. A date mapped to a null list throws, and the
     * catch ends the listing.
     */
    fun printDeviceSources() {
        try {
            if (dateWiseDeviceSources != null) {
                for (ds in dateWiseDeviceSources!!.keys) {
                    AndroidLog.e(TAG, "Date: $ds")
                    for (source in dateWiseDeviceSources!![ds]!!) {
                        AndroidLog.e(TAG, "Source : $source")
                    }
                }
            } else {
                AndroidLog.i(TAG, "dateWiseDeviceSources is null")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in printDeviceSources" + e.message + e.cause)
        }
    }


}
