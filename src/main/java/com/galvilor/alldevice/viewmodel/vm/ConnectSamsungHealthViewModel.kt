/*
 * Handles the Samsung Health connection screen: it starts the register and upload tasks with
 * itself as the listener and turns their completions into Boolean signals. onTaskComplete matches
 * the method key ignoring case and only ever posts true, so observers react to each value being
 * set rather than to the value itself.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ConnectSamsungHealthViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "ConnectSamsungHealthViewModel"
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null
    val updateLabelObserver = MutableLiveData<Boolean>()
    val disconnectSamsungDevice = MutableLiveData<Boolean>()

    fun syncSamsungHealth() {
        // Only logs the stored slider value; it has no effect on the request.
        AndroidLog.i(TAG, "samsung label  slider 1" + AppPreferences.getSamsungLabelSlider())
        val registerSamsungHealthAsyncTask = RegisterSamsungHealthAsyncTask(context, this)
        registerSamsungHealthAsyncTask.executeRequest()
    }

    fun uploadSamsungHealthData(userId: String, upKey: String, model: String, readSamsungHealthDataTask: ReadSamsungHealthDataTask) {
        uploadSamsungHealthDataAsyncTask = UploadSamsungHealthDataAsyncTask(context, this)
        // Passes the userId argument along with the read task's highest-steps map and date-wise
        // device sources as they stand at this call.
        uploadSamsungHealthDataAsyncTask!!.executeRequest(userId, upKey, model, readSamsungHealthDataTask.myHighestStepsMap, readSamsungHealthDataTask.myDateWiseDeviceSources)

    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // Check if service provided proper response
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method.equals("account/current/device/list", true)) {
                updateLabelObserver.value = true
            } else if (method.equals(WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT, true)) {
                try {
                    disconnectSamsungDevice.value = true

                } catch (e: Exception) {

                    AndroidLog.i(TAG, "exception.." + e.message + e.cause)
                }
            }

        }
    }

}
