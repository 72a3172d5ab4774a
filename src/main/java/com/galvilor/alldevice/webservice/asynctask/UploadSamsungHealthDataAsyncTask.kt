package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

/**
 * Uploads the Samsung Health days read by ReadSamsungHealthDataTask, as the Google Fit upload
 * does: an isUp check first, then the pedometer transmit only if the server is ready. The final
 * result goes to callTo under KEY_SAMSUNG_HEALTH_TRANSMIT, and isBackgroundSync is sent as "1" or
 * "0".
 */
class UploadSamsungHealthDataAsyncTask @JvmOverloads constructor(context: Context?, callTo: AsyncTaskCompleteListener<ServiceResponse>,
                                       isBackgroundSync: Boolean = false) : UploadGoogleFitDataAsyncTask(context, callTo, isBackgroundSync) {

    companion object {
        /**
         * Shared by every instance: the bean built by the last upload that held today's date.
         */
        private var dashboardBean: DashboardDataBean? = null
    }

    override val transmitKey: String get() = WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT

    /** The serial is sent as given. */
    override fun serialOf(mDeviceAddress: String?): String? = mDeviceAddress

    override var dashboardBean: DashboardDataBean?
        get() = Companion.dashboardBean
        set(value) { Companion.dashboardBean = value }

    /**
     * serial is the user's id, which stands for the device serial of Samsung Health; upKey and
     * model come from the Samsung Health device bean.
     */
    fun executeRequest(serial: String?, upKey: String?, model: String?,
                       highestStepsMap: Map<String, HashMap<*, *>?>?, dateWiseDeviceSources: MutableMap<String, ArrayList<String>>?) {
        executeRequest(serial, upKey, model, null, highestStepsMap, dateWiseDeviceSources)
    }
}
