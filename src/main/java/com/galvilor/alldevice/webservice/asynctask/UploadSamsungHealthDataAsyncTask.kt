package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.text.format.DateFormat
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Calendar
import java.util.TimeZone

/**
 * Uploads the Samsung Health days read by ReadSamsungHealthDataTask, as the Google Fit upload
 * does: an isUp check first, then the pedometer transmit only if the server is ready. The final
 * result goes to callTo under KEY_SAMSUNG_HEALTH_TRANSMIT, and isBackgroundSync is sent as "1" or
 * "0".
 */
class UploadSamsungHealthDataAsyncTask @JvmOverloads constructor(context: Context?, callTo: AsyncTaskCompleteListener<ServiceResponse>,
                                       private val isBackgroundSync: Boolean = false) : AsyncTaskCompleteListener<ServiceResponse> {

    private var mContext: Context? = context
    private val asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse> = callTo
    private var serial: String? = null
    private var upKey: String? = null
    private var model: String? = null
    private var highestStepsMap: Map<String, HashMap<*, *>?>? = null
    var dateWiseDeviceSources: Map<String, ArrayList<String>>? = null
    private var versionName: String? = null

    companion object {
        private val TAG = "UploadSamsungHealthDataAsyncTask"
        /**
         * Shared by every instance: the bean built by the last upload that held today's date.
         */
        private var dashboardBean: DashboardDataBean? = null
    }

    init {
        try {
            versionName = context!!.packageManager.getPackageInfo(mContext!!.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * serial is the user's id, which stands for the device serial of Samsung Health; upKey and
     * model come from the Samsung Health device bean.
     */
    fun executeRequest(serial: String?, upKey: String?, model: String?,
                       highestStepsMap: Map<String, HashMap<*, *>?>?, dateWiseDeviceSources: MutableMap<String, ArrayList<String>>?) {
        this.serial = serial
        this.upKey = upKey
        this.model = model
        this.highestStepsMap = highestStepsMap
        this.dateWiseDeviceSources = Utils.getNameFromPackageForUpload(mContext!!, dateWiseDeviceSources)
        callIsUp()
    }

    private fun callIsUp() {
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
            AndroidLog.appendLog(TAG, "Serial: $serial")
            AndroidLog.appendLog(TAG, "Up key: $upKey")
            AndroidLog.appendLog(TAG, "Model: $model")
            request.addParam("access_token", AppPreferences.accessToken)
            request.addParam("serial", serial)
            request.addParam("upKey", upKey)
            request.addParam("model", model)
            request.addParam(WsConstants.DATA_TRANSMIT.BACKGROUND_SYNC, if (isBackgroundSync) "1" else "0")

            val calInstance = Calendar.getInstance()
            calInstance.timeInMillis = System.currentTimeMillis()
            val localTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calInstance).toString()
            calInstance.timeZone = TimeZone.getTimeZone("UTC")
            val UTCTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calInstance).toString()
            request.addParam("header[localtime]", localTime)
            request.addParam("header[systemtime]", UTCTime)
            val totalDays = highestStepsMap?.size ?: 0
            AndroidLog.i(TAG, "Total days : $totalDays")
            if (totalDays > 0) {
                request.addParam("ds[0][t]", "dailydata")
                request.addParam("ds[0][f]", "cs|wt")
                request.addParam("ds[1][t]", "subdata")
                request.addParam("ds[1][b]", "qhour")
                request.addParam("ds[1][f]", "cs|wt")
                val today = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString()
                for ((key, value) in highestStepsMap!!) {
                    val dayValues = value ?: continue
                    val steps = (dayValues["steps"] as? Number)?.toFloat() ?: 0f
                    // Seconds of activity to whole minutes, rounded up.
                    var minutes = 0f
                    val activeTime = (dayValues["active_time"] as? Number)?.toFloat()
                    if (activeTime != null) {
                        minutes = Math.ceil(activeTime * .0166).toInt().toFloat()
                    }
                    if (today == key) {
                        dashboardBean = DashboardDataBean()
                        dashboardBean!!.setSteps(steps.toLong())
                        dashboardBean!!.setMinutes(minutes.toLong())
                    }
                    // Values follow the "cs|wt" field order declared for ds[0].
                    request.addParam("ds[0][v][$key]", "$steps|$minutes")
                    AndroidLog.i(TAG, "req. : ds[0][v][$key]$steps|$minutes")
                }

                try {
                    val ds = dateWiseDeviceSources
                    if (ds != null) {
                        for ((key, value) in ds) {
                            val deviceSources = TextUtils.join(",", value)
                            if (!Utils.checkNullorBlank(deviceSources)) {
                                request.addParam("ds[0][s][$key]", deviceSources)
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
                asyncTaskCompleteListener.onTaskComplete(response, WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT)
            }
        } catch (e: Exception) {
            AndroidLog.e(TAG, "Exception: " + e.message)
            e.printStackTrace()
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        AndroidLog.i(TAG, "onTaskComplete Method:$method")
        if (serviceResponse!!.getData() != null) {
            if ("dataupload/isUp".equals(method, ignoreCase = true)) {
                // the server answers "Hello World" when it is ready to accept uploads
                val hello: String = serviceResponse.getData().toString().trim { it <= ' ' }
                if ("Hello World".equals(hello, ignoreCase = true)) {
                    callDataTransmitRequest()
                } else {
                    asyncTaskCompleteListener.onTaskComplete(serviceResponse, method)
                }
            } else if ("dataupload/pedometer/transmit".equals(method, ignoreCase = true)) {
                asyncTaskCompleteListener.onTaskComplete(serviceResponse, WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT)
            }
        } else {
            asyncTaskCompleteListener.onTaskComplete(serviceResponse, method)
        }
    }

    fun updateDashboard(): DashboardDataBean? {
        return dashboardBean
    }
}
