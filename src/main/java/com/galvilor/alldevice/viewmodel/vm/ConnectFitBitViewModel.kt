/*
 * Fetches the user's Fitbit link info from fitbit/getinfo with the stored access token and
 * publishes it through LiveData. callServiceFitbitInfo checks connectivity before sending, and
 * when offline it posts the no internet text to noInternetStr instead. onTaskComplete parses a
 * reply that has data into fitBitInfoBeanObserver. A reply without data is turned into an alert
 * text on displayAlertStr, chosen by the failure type.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ConnectFitBitViewModel(private val context: Context) : ViewModel(),
    AsyncTaskCompleteListener<ServiceResponse> {

    val TAG = "ConnectFitBitViewModel"
    val noInternetStr = MutableLiveData<String>()
    val displayAlertStr = MutableLiveData<String>()
    val fitBitInfoBeanObserver = MutableLiveData<OtherDeviceInfoBean>()

    fun callServiceFitbitInfo() {
        if (Connectivity.isConnectedActual(context)) {
            // When connected but this second check fails, nothing is sent and no message is
            // posted.
            if (Connectivity.checkWIFIor3GConnectivityActual(context)) {
                val url = WsConstants.SERVICE_URL + "fitbit/getinfo"
                val request = APIRequest(url)
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.requestMethod = APIRequest.RequestMethod.GET
                val serviceCallHelper = ServiceCallHelper(
                    context, request,
                    "fitbit/getinfo", this
                )
                serviceCallHelper.callServiceAsyncTask()
            }
        } else {
            noInternetStr.value = context.getString(R.string.no_internet_connection)
        }
    }

    /**
     * A null response does nothing, and data for any other method name is ignored.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        serviceResponse?.let {
            serviceResponse.let {
                it.data?.let {
                    if (method == "fitbit/getinfo") {
                        AndroidLog.i(TAG, "Response : ${serviceResponse.data.toString()}")
                        fitBitInfoBeanObserver.value =
                            JSONParser.parseOtherDeviceInfoResponse(
                                serviceResponse.data.toString()
                            )
                    }
                } ?: run {
                    // Timeouts, IO errors and no connection map to the connection lost text;
                    // SETTING_OFF posts nothing; every other type, null included, gets the generic
                    // error.
                    if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION
                    ) {
                        displayAlertStr.value =
                            context.getString(R.string.inernet_connection_lost)
                    } else if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.SETTING_OFF) {

                    } else {
                        displayAlertStr.value = "Error, please try again later!!"
                    }
                }

            }
        }
    }
}
