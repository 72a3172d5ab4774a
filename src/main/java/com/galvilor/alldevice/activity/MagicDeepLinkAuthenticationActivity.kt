/*
 * Handles a deep link that carries a login code, showing a splash screen while it decides whether
 * to log in with the code, open the app directly, or just close. The code is the link's last path
 * segment. When the user is not logged in, the code goes to LoginApiRequestAsyncTask, whose calls
 * report back one by one through onTaskComplete. That method picks the next screen from the method
 * name and the response. It ends either in the main fragment activity with the magic-link flag
 * set, or in openTheApp, possibly after an error alert.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.LoginApiRequestAsyncTask
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class MagicDeepLinkAuthenticationActivity : Activity(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Filled from the installed package info; it stays "UNKNOWN" if the lookup fails.
     */
    private var versionName = "UNKNOWN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash_screen)

        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Zero means no registration flow is in progress; any other value only finishes this
        // activity.
        if (AppPreferences.getLastOpenedScreen() == 0) {
            val action = intent.action
            val data = intent.data
            AndroidLog.i(TAG, "Action.." + action + " Data : " + (data != null))
            // For example, a link ending in /abc yields "abc"; a blank or missing segment falls
            // through to opening the app.
            val code = data!!.lastPathSegment
            AndroidLog.i(TAG, "code = " + (code != null))
            if (!Utils.checkNullorBlank(code)) {
                if (!AppPreferences.isLogin) {
                    AndroidLog.i(TAG, "User is not logged in so do auto login..")
                    val loginApiRequestAsyncTask = LoginApiRequestAsyncTask(this, this)
                    // The request runs asynchronously with this activity as listener, so the
                    // outcome arrives in onTaskComplete.
                    loginApiRequestAsyncTask.executeLoginRequest(code!!, "https://stepforge.example/grants/ws_token", true)
                } else {
                    AndroidLog.i(TAG, "User is already logged in..")
                    openTheApp()
                }
            } else {
                AndroidLog.i(TAG, "code not found from link...")
                openTheApp()
            }
        } else {
            AndroidLog.i(TAG, "User is in between of registration process.." + AppPreferences.getLastOpenedScreen())
            finish()
        }
    }

    /**
     * Finishes first so this splash activity is not left on the stack behind the opened app.
     */
    fun openTheApp() {
        finish()
        Utils.openApp(this)
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // A null response does nothing, leaving this activity open.
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                // Method names are compared ignoring case; a response with data for a name not
                // listed here is ignored.
                if (method.equals(WsConstants.KEY_LOGIN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "Exception in login.." + serviceResponse.data!!)
                    openTheApp()
                } else if (method.equals("account/current/profile", ignoreCase = true)) {
                    try {
                        AndroidLog.i(TAG, "all login api calls are successful")
                        setLoginThroughLinkFlag()
                        startActivity(Intent(this, GalviLorFragmentActivity::class.java))
                        finish()
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        openTheApp()
                    }

                } else if (method.equals(WsConstants.KEY_TOKEN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "Something went wrong, please contact stepforge support. Error Code 1")
                    try {
                        val errorJson = JSONObject(serviceResponse.data!!.toString())

                        // The dialog is not cancelable, so only its OK button, which calls
                        // openTheApp, dismisses it; without an error_description the app opens at
                        // once.
                        if (errorJson.has("error_description") && !errorJson.isNull("error_description")) {

                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(getString(R.string.app_name))
                            builder.setMessage(errorJson.optString("error_description"))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.text_ok) { dialog, id -> openTheApp() }
                            val alert = builder.create()
                            try {
                                alert.show()
                            } catch (e: Exception) {
                                AndroidLog.e("Library-Utils", "Exception while showing alert box: " + e.message, e)
                            }

                        } else {
                            openTheApp()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in showing error message.." + e.message + e.cause)
                        openTheApp()
                    }

                } else if (method.equals("account/current", ignoreCase = true)) {
                    AndroidLog.i(TAG, "Something went wrong, please contact stepforge support. Error Code 2")
                    openTheApp()
                }
            } else {
                //any error occcured
                AndroidLog.i(TAG, "Something went wrong, please contact stepforge support")
                AndroidLog.i(TAG, "Reponse type: " + serviceResponse.responseExceptionType)

                try {
                    // Only OTHER errors show the exception message; every response without data
                    // then opens the app.
                    if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.OTHER) {

                        com.library.galvilor.gcm.utils.Utils.displayAlert(this, resources.getString(R.string.app_name), serviceResponse.exceptionMessage)
                        AndroidLog.i(TAG, "Exception.." + serviceResponse.exceptionMessage)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in displaying alert.." + e.message + e.cause)
                }

                openTheApp()
            }
        }
    }

    /**
     * Exceptions from storing the flag are logged, and the caller still goes on to the main
     * screen.
     */
    fun setLoginThroughLinkFlag() {
        try {
            AppPreferences.setAutoLoginThroughMagicLink(true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    companion object {
        var TAG = "MagicDeepLinkAuthenticationActivity"
    }
}
