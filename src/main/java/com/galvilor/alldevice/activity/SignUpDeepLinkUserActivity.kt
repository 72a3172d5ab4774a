/*
 * Handles a sign-up deep link by reading the last path segment of the launch URI as an id, but
 * only when no registration is in progress. A non-blank id with no logged-in user triggers a GET
 * to the registration-data-filler endpoint. The result comes back through onTaskComplete, which
 * starts SignUpActivity with the returned data object as a JSON string. Most other outcomes either
 * finish this screen or hand off to Utils.openApp.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class SignUpDeepLinkUserActivity : Activity(),AsyncTaskCompleteListener<ServiceResponse> {
    companion object {
        var TAG = "SignUpDeepLinkUserActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash_screen)
        // A nonzero saved screen means registration is already under way, so the link is ignored
        // and the activity just finishes.
        if(AppPreferences.getLastOpenedScreen() == 0) {
            val launchIntent = intent
            val action = launchIntent.action
            val data = launchIntent.data
            AndroidLog.i(TAG, "Action.." + action + " Data : " + data)
            // data!! throws if the activity was launched without a URI; a URI ending in /abc123
            // gives someId "abc123".
            val someId = data!!.lastPathSegment
            AndroidLog.i(TAG, "someId = $someId")
            if (!Utils.checkNullorBlank(someId)) {
                // Only a logged-out user fetches registration data; a logged-in one goes straight
                // into the app.
                if (!AppPreferences.isLogin()) {
                    AndroidLog.i(TAG, "User is not logged in..")
                    callUserAndCompanyDetail(someId)
                } else {
                    AndroidLog.i(TAG, "User is already logged in..")
                    openTheApp()
                }
            } else {
                AndroidLog.i(TAG, "someId not found from link...")
                openTheApp()
            }
        } else {
            AndroidLog.i(TAG, "User is in between of registration process.."+AppPreferences.getLastOpenedScreen())
            finish()
        }
    }

    /**
     * Closes this screen and launches the app through Utils.openApp; used for logged-in users,
     * missing ids and response parse errors.
     */
    fun openTheApp() {
        finish()
        Utils.openApp(this)

    }

    /**
     * The id is appended to the endpoint path by plain concatenation. The same path without the id
     * is the method tag that onTaskComplete matches on.
     */
    fun callUserAndCompanyDetail(someId: String?) {
        val request = APIRequest(
                WsConstants.SERVICE_URL + "register/newuser/registration-data-filler/" + someId)
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(this, request, "register/newuser/registration-data-filler/",this)
        // No progress dialog is shown, so the splash layout stays on screen while the request
        // runs.
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * A null response or null data is ignored with no log, leaving this activity open on the
     * splash layout.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if(serviceResponse != null){
            if(serviceResponse.data != null){
                if(method == "register/newuser/registration-data-filler/"){
                    val response = serviceResponse.data.toString()
                    AndroidLog.i(TAG, "quick user sign up client link response .." + response)
                    try {
                        val jsonObject = JSONObject(response)
                        // success must be present and true; a missing key or false shows a retry
                        // toast and finishes.
                        if(jsonObject.has("success") && jsonObject.optBoolean("success")){
                            if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
                                val userData = jsonObject.optJSONObject("data")
                                // Finishing before starting SignUpActivity keeps this screen off
                                // the back stack; the data object travels as a string extra under
                                // userRegistrationData.
                                finish()
                                val signUp = Intent(this, SignUpActivity::class.java)
                                AndroidLog.i(TAG,"userRegistrationData :"+userData)
                                signUp.putExtra("userRegistrationData",userData.toString())
                                this.startActivity(signUp)
                            } else {
                                // Success without a data object only logs, so this screen stays
                                // open.
                                AndroidLog.i(TAG, "response data is null")
                            }
                        }else{
                            AndroidLog.i(TAG, "response null or not success")
                            Utils.displayToast(this,getString(R.string.str_try_again))
                            finish()
                        }
                    }catch (e: Exception){
                        // Malformed JSON falls back to opening the app instead of the sign-up
                        // screen.
                        AndroidLog.i(TAG,"Exception in sign up client link.."
                                +e.message
                                +e.cause)
                        openTheApp()
                    }
                }
            }
        }
    }


}
