/*
 * Sends a forgot-password request for a user identifier and turns the server's reply into an alert
 * message for the screen. callRequestOneTimeLoginLink raises loading, posts the identifier and
 * registers this object as listener. onTaskComplete lowers loading and forwards the reply's
 * message field.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class ForgotPasswordViewModel(private val context: Context) : ViewModel(),
	AsyncTaskCompleteListener<ServiceResponse> {

	val errorMessage = MutableLiveData<String>()
	val displayAlertMessage = MutableLiveData<String>()
	val loading = MutableLiveData<Boolean>()
	val GroupArchived = MutableLiveData<ServiceResponse>()

	private val TAG = "ForgotPasswordViewModel"

	fun callRequestOneTimeLoginLink(email: String) {

		loading.value = true

		val url = WsConstants.SERVICE_URL + "register/forgot-password"

		val request = APIRequest(url)
		AndroidLog.i(
			TAG,
			"URL : $url?user_identifier=$email")

		request.requestMethod = APIRequest.RequestMethod.POST
		// The identifier is sent as a POST parameter; the log line above only shows it in
		// query-string form.
		request.addParam("user_identifier", email)

		val serviceCallHelper = ServiceCallHelper(
			context,
			request,
			"register/forgot-password",
			this
		)
		serviceCallHelper.setShowProgressDialog(true, null)
		serviceCallHelper.callServiceAsyncTask()
	}

	override fun onTaskComplete(
		serviceResponse: ServiceResponse?,
		method: String?
	) {
		// The key is matched case-insensitively; other keys are ignored and leave loading
		// unchanged.
		if (method.equals("register/forgot-password", ignoreCase = true)) {
			AndroidLog.i(TAG, "Request one time login link response.." + serviceResponse!!.data)
			loading.value = false

			if (serviceResponse.data != null) {
				try {
					val jsonObject = JSONObject(serviceResponse.data.toString())
					// The message is posted only if the key exists, is not JSON null and
					// Utils.checkNullorBlank returns false for it. Otherwise displayAlertMessage
					// keeps its previous value, and a parse error is only logged.
					if (jsonObject.has("message") && !jsonObject.isNull("message")) {
						if (!Utils.checkNullorBlank(
								jsonObject.optString("message")
							)) {
							displayAlertMessage.value = jsonObject.optString("message")
						}
					}
				} catch (e: Exception) {
					AndroidLog.i(
						TAG,
						"Exception.." + e.message + e.cause
					)
				}
			}
		}
	}
}
