/*
 * Turns an employer quick sign up link into a screen choice. onCreate takes the token from the
 * link's last path segment and calls callUserCompanyDetail. That method sends GET
 * register/ql/<token> through ServiceCallHelper, tagged with the same "register/ql/" string.
 * onTaskComplete then checks that tag, reads status with checkSuccess and universalUserid with
 * getUserId. From these and the stored login state it opens the app, the logout screen or the sign
 * up or login screen, always passing the raw response as registrationData. Every failure path ends
 * in openTheApp, and each path finishes this activity.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

/**
 Handles the employer quick sign up link. The token from the link is resolved and:
 1. same logged in user : opens the app
 2. different logged in user : opens the logout screen with the registration data
 3. logged out user : opens the sign up screen for a new user, else the login screen.
 */

class SignUpDeepLinkActivity : Activity(), AsyncTaskCompleteListener<ServiceResponse> {
    companion object {
        var TAG: String = "SignUpDeepLinkActivity"


        /**
         * Returns the top-level status as a boolean. It gives false when the key is missing, the
         * text isn't a JSON object, or the value isn't boolean-like. For example, {"status":true}
         * gives true and {"data":1} gives false.
         */
        fun checkSuccess(response: String): Boolean {
            try {
                val mainObject = JSONObject(response)
                if (mainObject.has("status")) {

                    return mainObject.optBoolean("status")

                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "exception in checking status")
            }

            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash_screen)


        // Links are handled only when the stored last opened screen is 0. Otherwise the activity
        // just closes, so an unfinished registration flow is left alone.
        if (AppPreferences.getLastOpenedScreen() == 0) {
            val intent = intent
            val action = intent.action
            val data = intent.data
            AndroidLog.i(TAG, "Action.." + action + " Data : " + data)
            // The link URI is required here; its last path segment is taken as the token.
            val token = data!!.lastPathSegment
            AndroidLog.i(TAG, "token = " + token)
            if (!Utils.checkNullorBlank(token)) {
                callUserCompanyDetail(token)

            } else {
                AndroidLog.i(TAG, "Token not found from link...")
                openTheApp()
            }
        } else {
            AndroidLog.i(TAG, "User is in between of registration process.." + AppPreferences.getLastOpenedScreen())
            finish()
        }
    }

    /**
     * Closes this splash screen before Utils.openApp starts the normal app entry.
     */
    fun openTheApp() {
        finish()
        Utils.openApp(this@SignUpDeepLinkActivity)
    }

    /**
     * Builds SERVICE_URL + "register/ql/" + token. The token is appended as it is. The
     * "register/ql/" tag given to the helper must match the check in onTaskComplete.
     */
    fun callUserCompanyDetail(token: String?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(WsConstants.SERVICE_URL)
        stringBuilder.append("register/ql/")
        stringBuilder.append(token)

        val apiRequest = APIRequest(stringBuilder.toString())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(this, apiRequest, "register/ql/", this)
        // No progress dialog is shown, because the splash layout is already on screen.
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    /**
     * Only the "register/ql/" response with data is handled; anything else opens the app
     * normally.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Responses that are null, lack data, or carry another method tag skip the routing and
        // open the app.
        if (serviceResponse != null && serviceResponse.data != null && method == "register/ql/") {
            try {
                AndroidLog.i(TAG, "quick sign up link response .." + serviceResponse.data)
                if (checkSuccess(serviceResponse.data.toString())) {
                    AndroidLog.i(TAG, "quick sign up link response success")
                    // This is an empty string when the response has no universalUserid or it is
                    // null.
                    val universalUserId = getUserId(serviceResponse.data.toString())

                    if (AppPreferences.isLogin()) {
                        AndroidLog.i(TAG, "User is logged in ::" + AppPreferences.getUserId())
                        // The user counts as the same only when both ids are non-blank and equal.
                        // A blank id on either side takes the different-user path.
                        if (!Utils.checkNullorBlank(universalUserId) && !Utils.checkNullorBlank(AppPreferences.getUserId()) && universalUserId == AppPreferences.getUserId()) {

                            AndroidLog.i(TAG, "user is same")
                            openTheApp()

                        } else {
                            AndroidLog.i(TAG, "user is different")
                            finish()
                            val intent = Intent(this, GalviLorFragmentActivity::class.java)
                            // The logout screen receives the whole response JSON so registration
                            // can continue after logout.
                            intent.putExtra("menuFragment", AppConstants.NAVIGATE_LOGOUT_SCREEN)
                            intent.putExtra("registrationData", serviceResponse.data.toString())
                            startActivity(intent)

                        }
                    } else {
                        AndroidLog.i(TAG, "User is not logged in")
                        finish()
                        // A blank universalUserid means the link's user has no account yet, so the
                        // sign up screen opens. Otherwise the login screen opens.
                        if (Utils.checkNullorBlank(universalUserId)) {
                            //for new user open sign up screen
                            val intent = Intent(this, SignUpActivity::class.java)
                            intent.putExtra("registrationData", serviceResponse.data.toString())
                            startActivity(intent)

                        } else {

                            //for registered user but logged out open login screen
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.putExtra("registrationData", serviceResponse.data.toString())
                            startActivity(intent)
                        }


                    }
                } else {
                    AndroidLog.i(TAG, "quick sign up link response failure")
                    openTheApp()
                }

            } catch (e: Exception) {
                // Any exception while routing falls back to opening the app normally.
                openTheApp()
            }

        } else {
            openTheApp()
        }

    }

    /**
     * Returns universalUserid as a string, or "" when the key is missing, holds JSON null, or the
     * text can't be parsed. optString turns non-string values into text; for example, 42 becomes
     * "42".
     */
    fun getUserId(response: String): String {
        try {
            val mainObject = JSONObject(response)
            if (mainObject.has("universalUserid") && !mainObject.isNull("universalUserid")) {
                return mainObject.optString("universalUserid")
            }
        } catch (e: Exception) {

        }

        return ""
    }
}
