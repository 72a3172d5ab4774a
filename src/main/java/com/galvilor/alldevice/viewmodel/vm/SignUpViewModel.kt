/*
 * Drives sign-up through two calls, a company search by typed term and a new-user registration,
 * both sent through ServiceCallHelper with this object as listener. onTaskComplete tells the
 * replies apart by the method key given to the helper. The search publishes the parsed company
 * list in alcompanyDetails. Registration ends either in manageSuccess with the new user's id or in
 * an alert text in displayAlertMessage. Only registration uses loading.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.SignUpActivity
import com.galvilor.alldevice.bean.CompanyDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.net.URLEncoder
import java.util.ArrayList

class SignUpViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    val TAG = "SignUpViewModel"
    val errorMessage = MutableLiveData<String>()
    val displayAlertMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val manageSuccess = MutableLiveData<String>()
    val alcompanyDetails = MutableLiveData<ArrayList<CompanyDataBean>>()

    fun callEligibilityCodeService(eligibilityCodeJSONPayload : String){

        // Cleared in the "register/newuser" branch of onTaskComplete, including when the
        // response or its data is null.
        loading.value = true
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "register/newuser")

        // The JSON payload is sent unchanged as the raw POST body.
        apiRequest.setStringEntity(eligibilityCodeJSONPayload)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

        val loginAsyncTask = ServiceCallHelper(context, apiRequest, "register/newuser", this)
        loginAsyncTask.isReturnWhenNoInternet = true

        loginAsyncTask.callServiceAsyncTask()
    }


    /**
     * Sets no loading state, and any exception is only logged, under SignUpActivity.TAG rather
     * than this class's TAG.
     */
    fun callGetCompanyDetailsAPI(searchTerm: String){
        try {

            AndroidLog.i(TAG, "WsConstants.SERVICE_URL" + WsConstants.SERVICE_URL)
            // Encoded spaces ("+") are sent as "%20" across the whole URL
            val request = APIRequest((WsConstants.SERVICE_URL + "register/employer/find/" + URLEncoder.encode(searchTerm.trim { it <= ' ' }, "UTF-8")).replace("\\+".toRegex(), "%20"))
            request.setRequestMethod(APIRequest.RequestMethod.GET)

            val loginAsyncTask = ServiceCallHelper(context, request, "register/employer/find/", this)
            loginAsyncTask.callServiceAsyncTask()

        } catch (e: Exception) {
            AndroidLog.i(SignUpActivity.TAG, "Exception : " + e.message + " Cause : " + e.cause)
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Null responses or null data are ignored for the company search and reported as a retry for registration.
        if (serviceResponse != null && serviceResponse.data != null) {

            // The comparison is exact and case-sensitive, so the key must match the one passed in
            // callGetCompanyDetailsAPI, including its trailing slash.
            if (method == "register/employer/find/") {
                AndroidLog.i(TAG, "company response : " + serviceResponse.data)
                // Replaces the previous list with whatever parseCompanyList returns for this body.
                alcompanyDetails.value = JSONParser.parseCompanyList(serviceResponse.data.toString())
                AndroidLog.i("company array", "" + alcompanyDetails)


            } else if (method == "register/newuser") {

                // Cleared before parsing, so the spinner stops even if the parsing below throws.
                loading.value = false
                AndroidLog.i(TAG, "registration response : " + serviceResponse.data)

                try {
                    val success = Utils.checkRegistrationSuccess(serviceResponse.data.toString())
                    AndroidLog.i(TAG, "Success : $success")
                    // A successful response still needs a non-blank id; without one the user is
                    // asked to try again instead of proceeding.
                    if (success) {
                        val uID = SignUpActivity.getRegistrationUId(serviceResponse.data.toString())
                        AndroidLog.i(TAG, "uID : $uID")
                        if (!Utils.checkNullorBlank(uID)) {
                            manageSuccess.value = uID
                        } else {
                            displayAlertMessage.value = context.getString(R.string.str_try_again)
                        }
                    } else {
                        // On failure the server's message is shown when it is present, and
                        // otherwise the generic retry string.
                        val message = Utils.getRegistrationMessage(serviceResponse.data.toString())
                        if (!Utils.checkNullorBlank(message)) {
                            displayAlertMessage.value = message
                        } else {
                            displayAlertMessage.value = context.getString(R.string.str_try_again)
                        }

                    }
                } catch (e: Exception) {
                    // Parsing errors are only logged, so no alert or success value is set for that
                    // reply.
                    AndroidLog.i(TAG, "Exception in registration response" + e.message + e.cause)
                }
            }
        } else if (method == "register/newuser") {
            loading.value = false
            displayAlertMessage.value = context.getString(R.string.str_try_again)
        }
    }
}
