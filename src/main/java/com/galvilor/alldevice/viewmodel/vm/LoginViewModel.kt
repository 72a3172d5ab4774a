/*
 * Runs the login request and turns its single callback into LiveData events for the login screen.
 * callLogin raises loading and starts LoginApiRequestAsyncTask with this object as listener.
 * onTaskComplete lowers loading and, when the response carries data, dispatches on the method key
 * the response came back with. It then separately maps the response's exception type to an alert
 * text. A successful profile fetch opens GalviLorFragmentActivity and finishes the login screen,
 * so the Context passed in must be a LoginActivity.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.LoginActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.LoginApiRequestAsyncTask
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class LoginViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    val errorMessage = MutableLiveData<String>()
    val displayAlertMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Set only when a response with data is flagged GROUP_ARCHIVED. That path skips the per-method
     * messages but still runs the exception-type checks below.
     */
    val GroupArchived=MutableLiveData<ServiceResponse>()

    /**
     * loading is set with setValue, so this must be called on the main thread. onTaskComplete
     * resets it to false first, whatever the outcome.
     */
    fun callLogin(userName: String, password: String) {
        loading.value = true
       LoginApiRequestAsyncTask(context, this).executeLoginRequest(userName, password);

    }
    override fun onTaskComplete(serviceResponse: ServiceResponse?,method: String?) {

        loading.value = false
        if (serviceResponse != null) {

            // Two checks run in sequence: this data block, then the exception-type chain below,
            // which is not an else. A later assignment to displayAlertMessage therefore replaces
            // one made here; for example, a KEY_LOGIN response typed BAD_REQUEST ends with the
            // parsed server error rather than the wrong-credentials text.
            if (serviceResponse.data != null) {

                if(serviceResponse.responseExceptionType != null && serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.GROUP_ARCHIVED){
                    GroupArchived.value = serviceResponse
                }else {
                    // Method keys are matched ignoring case, and a key matching none of them sets
                    // nothing here.
                    if (method.equals(WsConstants.KEY_LOGIN, ignoreCase = true)) {

                        displayAlertMessage.value = context.getString(R.string.wrong_username_password)
                    } else if (method.equals("account/current/profile", ignoreCase = true)) {
                        try {

                            // Any exception from starting the activity or from the LoginActivity
                            // cast is logged and not rethrown.
                            openGalvilorFragmentActivity()

                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }

                    } else if (method.equals(WsConstants.KEY_TOKEN, ignoreCase = true)) {

                        displayAlertMessage.value = "Something went wrong, please contact galvilor support. Error Code 1"
                    } else if (method.equals("account/current", ignoreCase = true)) {

                        displayAlertMessage.value = "Something went wrong, please contact galvilor support. Error Code 2"
                    }
                }


            }
            // This chain also runs when data is null. BAD_REQUEST and TOKEN_EXPIRED show the
            // server's parsed error when a body exists, and otherwise a generic support message.
            if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.BAD_REQUEST || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED) {
                if (serviceResponse.data != null) {

                    displayAlertMessage.value = JSONParser.parseResponseError(serviceResponse.data.toString())
                } else {
                    displayAlertMessage.value = "Something went wrong, please contact galvilor support"

                }

            } else if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION) {

                // Response timeouts, connection timeouts and I/O failures all map to the same
                // lost-connection string resource.
                displayAlertMessage.value = context.getString(R.string.inernet_connection_lost)
            } else if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.OTHER || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.INTERNAL_ERROR || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.UNKONWN || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NOT_FOUND) {
                // These four types, like NOCONNECTION below, show the response's own
                // exceptionMessage as it is.
                displayAlertMessage.value = serviceResponse.exceptionMessage

            } else if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                displayAlertMessage.value = serviceResponse.exceptionMessage
            }
        }

    }

    private fun openGalvilorFragmentActivity() {
        val intent = Intent(context, GalviLorFragmentActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so Back from
        // the new screen does not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        (context as LoginActivity).finish()

    }
    companion object{
        private const val TAG = "LoginViewModel"
    }
}
