/*
 * Drives the Google Fit connection screen: it sends the autoconfigure and unlink requests and
 * starts the register and upload tasks, each with this ViewModel as the completion listener. Every
 * reply comes back through onTaskComplete, which picks a branch by the method key given when the
 * call was started and posts the result to one of the LiveData fields for the UI to observe. The
 * autoconfigure reply is parsed into an AutoConfigureBean, while the device-list and transmit keys
 * only post a signal value. Results are set with setValue, so completions must arrive on the main
 * thread.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.Locale

import org.json.JSONObject

class ConnectGoogleFitViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {


    val TAG = "ConnectGoogleFitViewModel"
    /**
     * Holds the most recent upload task; each uploadGoogleFitData call replaces it.
     */
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null

    val beanAutoConfigureObserver: MutableLiveData<AutoConfigureBean> = MutableLiveData<AutoConfigureBean>()

    /**
     * Receives the fixed string "updateLabel" as a signal when a device-list reply arrives.
     */
    val updateLabelStr = MutableLiveData<String>()
    val googleFitTransmit = MutableLiveData<Boolean>()


    fun callAutoConfig(blueToothSerial: String, blueToothModel: String) {

        try {

            // Either !! throws if the DB helper or the cached device list is missing. That only
            // leaves the logged device empty; the request below is still sent.
            val deviceListJsonObj = runCatching {
                val value = GalviLor.DBHelper!!.getCachedData("account/current/device/list")!!.value
                // A malformed cached value throws here as well.
                val deviceObj = JSONObject(value)
                Utils.getGoogleFitDevice(deviceObj)
            }.getOrNull()


            // Logs null when any step of the cached lookup above threw.
            AndroidLog.i(TAG, "bluetooth device : " + deviceListJsonObj)

            // Prepare HTTP Request
            var urlStr = WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.getAccessToken()
            val apiRequest = APIRequest(urlStr)
            // getPackageInfo can throw if the package is not found; the catch below then logs it,
            // and no request is sent.
            apiRequest.addHeader("User-Agent", "Stridewise Client App AllDevice(Android)/" + context.packageManager.getPackageInfo(context.packageName, 0).versionName)

            AndroidLog.i(TAG, "serial :: " + blueToothSerial + " model : " + blueToothModel)
            apiRequest.addParam("serial", blueToothSerial)
            apiRequest.addParam("model", blueToothModel)

            // Call webservice
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

            // This method key must match the string onTaskComplete compares against, or the reply
            // reaches no branch.
            val serviceCallHelper = ServiceCallHelper(context, apiRequest, "dataupload/pedometer/jp1303/autoconfigure", this)
            serviceCallHelper.setShowProgressDialog(false, null)
            serviceCallHelper.callServiceAsyncTask()


        } catch (e: Exception) {
            AndroidLog.e(TAG, "Exception ==> " + e.message + " cause : " + e.cause)
        }
    }

    fun disconnectGoogleFit() {

        var apiRequest = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")

        var userBean = GalviLor.DBHelper!!.getCurrentUserInfo(false)!!

        // The user id has its colons removed and is lowercased, so "AB:CD:EF" becomes "abcdef".
        var unlinkSerial = userBean.userId!!.replace(":", "").lowercase(Locale.getDefault())

        apiRequest.addParam("model", "google:fit")
        apiRequest.addParam("serial", unlinkSerial)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())

        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

        var serviceCallHelper = ServiceCallHelper(context, apiRequest, "service/data/device/unlink", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    fun uploadGoogleFitData(userId: String, upKey: String, model: String, beanAutoConfigure: AutoConfigureBean, readGoogleFitDataTask: ReadGoogleFitDataTask) {

        uploadGoogleFitDataAsyncTask = UploadGoogleFitDataAsyncTask(context, this)

        // Sends the stored current user's id, together with the read task's highest-steps map and
        // date-wise device sources as they stand when this runs.
        uploadGoogleFitDataAsyncTask!!.executeRequest(GalviLor.DBHelper!!.getCurrentUserInfo(false)!!.userId, upKey, model, beanAutoConfigure, readGoogleFitDataTask.myHighestStepsMap, readGoogleFitDataTask.myDateWiseDeviceSources)

    }

    fun syncGoogleFit() {

        var registerFitDeviceAsyncTask = RegisterFitDeviceAsyncTask(context, this)
        registerFitDeviceAsyncTask.executeRequest()
    }

    /**
     * A null response or null data is ignored. Keys are compared ignoring case, and a null method
     * matches none of them, because String?.equals returns false for a null receiver and a
     * non-null argument.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // Check if service provided proper response
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method.equals("account/current/device/list", true)) {
                updateLabelStr.value = "updateLabel"


            } else if (method.equals("dataupload/pedometer/jp1303/autoconfigure", true)) {
                try {
                    // A parse failure is only logged, so observers of beanAutoConfigureObserver
                    // get no update.
                    beanAutoConfigureObserver.value = JSONParser.parseAutoConfigureWs(serviceResponse.data.toString())

                } catch (e: Exception) {

                    AndroidLog.i(TAG, "Exception : " + e.message + e.cause)
                }
            } else if (method.equals(WsConstants.KEY_GOOGLE_FIT_TRANSMIT, true)) {
                try {
                    googleFitTransmit.value = true

                } catch (e: Exception) {

                    AndroidLog.i(TAG, "Exception : " + e.message + e.cause)
                }
            }
        }
    }
}
