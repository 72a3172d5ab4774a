/*
 * Registers a Google Fit source as a device for the current user, then fetches the user's device
 * list and hands it back to the caller. It is a callback object rather than a background task.
 * executeRequest sends the link POST through ServiceCallHelper, and onTaskComplete receives both
 * responses, telling them apart by the method string passed with each request. A successful link
 * marks the device registered, updates cached expirations and triggers the device-list GET. That
 * response sets the Fit slider label and is forwarded to the listener given to the constructor,
 * and failures are shown as alerts.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.content.pm.PackageManager

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.DeviceConnectBean
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.Locale

class RegisterFitDeviceAsyncTask : AsyncTaskCompleteListener<ServiceResponse> {
    private var mContext: Context?
    private var linkBean: DeviceLinkBean? = null
    private var connectionBean: DeviceConnectBean? = null
    /**
     * Receives only the device-list response, never the link response.
     */
    private val asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>
    /**
     * Sent in the User-Agent header; it stays null if the package lookup fails, and the header
     * then ends in "null" through string concatenation.
     */
    private var versionName: String? = null

    companion object {
        private val TAG = "RegisterFitDeviceAsyncTask"
    }

    /**
     * A null context makes the !! throw here, so callers must pass one.
     */
    constructor(context: Context?, callTo: AsyncTaskCompleteListener<ServiceResponse>) {
        this.mContext = context
        this.asyncTaskCompleteListener = callTo

        try {
            val pm = context!!.packageManager
            versionName = pm.getPackageInfo(mContext!!.packageName, 0).versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun executeRequest() {
        // Register the device with the server.
        callDeviceLink()
    }

    /**
     * call back response to device link
     */

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // A null response is ignored silently. A response with null data shows a generic alert,
        // and method names other than the two requests made here are ignored.
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method.equals("service/data/device/link", ignoreCase = true)) {
                    AndroidLog.i(TAG, "Link resposne :" + serviceResponse.data.toString())
                    linkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.data.toString())
                    if (linkBean != null) {
                        // A parsed response without an error counts as success. The registered
                        // flag and cache changes are made before the device-list request is sent.
                        if (linkBean!!.error == null) {
                            AppPreferences.setFitDeviceRegistered(true)

                            updateCache()

                            callDeviceListWs()

                            AndroidLog.i(TAG, "device link call successful...")
                        } else {
                            // The server's error text is shown as it is, under the app name as
                            // title.
                            Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), linkBean!!.error)
                        }
                    } else {
                        Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.resources.getString(R.string.str_try_again))

                    }

                } else if (method.equals("account/current/device/list", ignoreCase = true)) {
                    AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
                    // Forwarded under the same method name so the caller can match it.
                    asyncTaskCompleteListener.onTaskComplete(serviceResponse, "account/current/device/list")

                }
            } else
                Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), "Error, please try again later!!")

        }
    }

    /**
     * Expires the device-list cache entries. Then, if URLExpirationMap holds a value for the
     * autoconfigure path, that value is stored as the path's expiration in the database. A null
     * URLExpirationMap makes the !! throw.
     */
    fun updateCache() {
        com.galvilor.alldevice.utils.Utils.expireDeviceListRelatedCache()
        // Update config to cache new model
        val cacheExp = WsConstants.URLExpirationMap!!.get("dataupload/pedometer/jp1303/autoconfigure")
        if (cacheExp != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("dataupload/pedometer/jp1303/autoconfigure", cacheExp)
        }
    }

    /**
     * call device link webservice to  google fit device
     */
    private fun callDeviceLink() {

        // Without a stored current user, no request is made and an alert is shown instead.
        val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
        if (userBean != null) {

            // The serial is the user id with colons removed and lowercased; for example,
            // "AB:CD:EF" becomes "abcdef".
            val serial = userBean.userId!!.replace(":", "").lowercase(Locale.getDefault())


            val serviceRequest = APIRequest(WsConstants.BASE_URL + "service/data/device/link")
            serviceRequest.addHeader("User-Agent", "StepTracker Client App AllDevice(Android)/" + versionName)
            serviceRequest.addParam("model", "google:fit")

            serviceRequest.addParam("serial", serial)
            serviceRequest.addParam("access_token", AppPreferences.getAccessToken())
            serviceRequest.setRequestMethod(APIRequest.RequestMethod.POST)

            // The method string here is the key onTaskComplete matches to route this response.
            val callHelper = ServiceCallHelper(mContext, serviceRequest, "service/data/device/link", this)
            callHelper.setShowProgressDialog(true, "Please wait...")
            callHelper.callServiceAsyncTask()
        } else {
            Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), "Error, please try again later!!")

        }

    }

    private fun callDeviceListWs() {
        // Uses SERVICE_URL, while the link request uses BASE_URL.
        val serviceRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        serviceRequest.addParam("access_token", AppPreferences.getAccessToken())
        serviceRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val callHelper = ServiceCallHelper(mContext, serviceRequest, "account/current/device/list", this)
        callHelper.setShowProgressDialog(false, null)
        callHelper.setShowProgressDialog(true, "Please wait...")
        callHelper.callServiceAsyncTask()
    }

}
