/*
 * Turns a client quick sign up link into a pre-filled sign up screen. onCreate reads a short
 * company name from the link's last path segment. Only for a logged-out user, and only when no
 * registration screen is recorded, it calls callUserCompanyDetail. That method sends GET
 * register/employer/find/<name>?type=short tagged "register/employer/find/". onTaskComplete
 * expects a JSON array, wraps its first element as {"company": ...} and passes that as
 * registrationData to SignUpActivity. Missing names, logged-in users, empty responses and parse
 * errors open the app instead.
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

import org.json.JSONArray
import org.json.JSONObject

/**
 Handles the client quick sign up link. The company is looked up by the short name from the link
 and the sign up screen is opened with it.
 */

class SignUpDeepLinkClientActivity : Activity(), AsyncTaskCompleteListener<ServiceResponse> {
    companion object {
        var TAG: String = "SignUpDeepLinkClientActivity"


        /**
         * Returns status as a boolean, and false when the key is missing, the value isn't
         * boolean-like, or parsing fails.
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
        // Runs only when the stored last opened screen is 0; otherwise it closes without acting.
        if (AppPreferences.getLastOpenedScreen() == 0) {
            val intent = intent
            val action = intent.action
            val data = intent.data
            AndroidLog.i(TAG, "Action.." + action + " Data : " + data)
            val shortCompanyName = data!!.lastPathSegment
            AndroidLog.i(TAG, "shortCompanyName = " + shortCompanyName)
            if (!Utils.checkNullorBlank(shortCompanyName)) {

                // Only logged-out users trigger the company lookup. Logged-in users go straight
                // into the app.
                if (!AppPreferences.isLogin()) {
                    AndroidLog.i(TAG, "User is not logged in..")
                    callUserCompanyDetail(shortCompanyName)

                } else {
                    AndroidLog.i(TAG, "User is already logged in..")
                    openTheApp()
                }

            } else {
                AndroidLog.i(TAG, "shortCompanyName not found from link...")
                openTheApp()
            }
        } else {
            AndroidLog.i(TAG, "User is in between of registration process.." + AppPreferences.getLastOpenedScreen())
            finish()
        }
    }

    fun openTheApp() {
        finish()
        Utils.openApp(this@SignUpDeepLinkClientActivity)
    }

    /**
     * For example, the name "abc" yields SERVICE_URL + "register/employer/find/abc?type=short".
     * The helper tag must match the check in onTaskComplete.
     */
    fun callUserCompanyDetail(shortCompanyName: String?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(WsConstants.SERVICE_URL)
        stringBuilder.append("register/employer/find/")
        stringBuilder.append(shortCompanyName)
        stringBuilder.append("?type=short")// search by the short company name


        val apiRequest = APIRequest(stringBuilder.toString())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(this, apiRequest, "register/employer/find/", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // The tag check ties this callback to the request above. A null response or null data
        // opens the app.
        if (serviceResponse != null && serviceResponse.data != null && method == "register/employer/find/") {

            AndroidLog.i(TAG, "quick sign up client link response .." + serviceResponse.data)
            try {
                // The body must parse as a JSON array; anything else throws and ends in
                // openTheApp.
                val array = JSONArray(serviceResponse.data.toString())
                val registrationObject = JSONObject()
                // With an empty array, or a first element that isn't an object, no company is
                // added. Sign up then still opens, with registrationData "{}".
                if (array.length() > 0) {
                    registrationObject.put("company", array.optJSONObject(0))
                }
                // This activity closes before the sign up screen starts, so back navigation won't
                // return to the splash.
                finish()
                val intent = Intent(this, SignUpActivity::class.java)
                AndroidLog.i(TAG, "registrationData :$registrationObject")
                intent.putExtra("registrationData", registrationObject.toString())
                startActivity(intent)

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in sign up client link.." + e.message + e.cause)
                openTheApp()
            }

        } else {
            AndroidLog.i(TAG, "No response for sign up client link..")
            openTheApp()
        }

    }

    /**
     * Returns universalUserid as text, or "" when it is absent, JSON null, or the response can't
     * be parsed.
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
