/*
 * Fetches the user's Garmin link info from garmin/getinfo with the stored access token and
 * publishes it through LiveData. callServiceGarminInfo sends without any connectivity check.
 * onTaskComplete parses a reply that has data into garminInfoBeanObserver. A reply without data is
 * turned into a message by failure type, with connection failures going to internetConnectionStr
 * and other errors to displayAlertStr.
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
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ConnectGarminViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "ConnectGarminViewModel"
    val garminInfoBeanObserver = MutableLiveData<OtherDeviceInfoBean>()
    val internetConnectionStr = MutableLiveData<String>()
    val displayAlertStr = MutableLiveData<String>()

    fun callServiceGarminInfo() {

        val url = WsConstants.SERVICE_URL + "garmin/getinfo"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper = ServiceCallHelper(
            context, request,
            "garmin/getinfo", this
        )

        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * A null response does nothing, and data for a method other than garmin/getinfo is ignored.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        serviceResponse?.let {
            serviceResponse.let {
                it.data?.let {
                    if (method == "garmin/getinfo") {
                        AndroidLog.i(TAG, "Response : ${serviceResponse.data.toString()}")
                        garminInfoBeanObserver.value =
                            JSONParser.parseOtherDeviceInfoResponse(
                                serviceResponse.data.toString()
                            )
                    }
                }
                    ?: run {
                        // Here it is the response itself, since run sits outside the data lambda.
                        // Timeouts, IO errors and no connection give the connection lost text;
                        // SETTING_OFF posts nothing; any other type, null included, gets the
                        // generic error.
                        if (it.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || it.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || it.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION || it.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION
                        ) {
                            internetConnectionStr.value =
                                context.getString(R.string.inernet_connection_lost)
                        } else if (it.responseExceptionType == ServiceResponse.ResponseExceptionType.SETTING_OFF) {

                        } else {
                            displayAlertStr.value = "Error, please try again later!!"
                        }
                    }

            }
        }

    }
}
