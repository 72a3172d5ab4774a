/*
 * Runs the launch splash. On the first pre-draw pass it refreshes the FCM push token with the
 * server if that has not been done yet. It also requests the minimum supported version and starts
 * a thread that sleeps two seconds, then routes by saved registration state or login. The volatile
 * shouldAllowUserToUseApp links these paths: the version response can set it false on the main
 * thread, and the worker reads it after its sleep to skip routing. onDestroy interrupts the worker
 * and detaches the pre-draw listener.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.google.firebase.messaging.FirebaseMessaging
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.touchlistener.AppUpdateDialogClicked
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.AppUpdateDialog
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class SplashScreenActivity : Activity(), AsyncTaskCompleteListener<ServiceResponse>, AppUpdateDialogClicked {
    /**
     * The pre-draw listener fires before every frame, so this flag limits the startup work to the
     * first pass.
     */
    private var isSplashProcessAlreadyStarted = false
    /**
     * Built in init, started from the first pre-draw pass and interrupted in onDestroy.
     */
    private val waitForSecond: Thread
    var content: View? = null
    private var url: String? = null
    /**
     * Installed version code, compared with the server minimum; it stays 0 if the package lookup
     * throws.
     */
    private var versionCode = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalviLor.trackScreen(this, TAG)
        // Stays NOT-FOUND in the log line when the package lookup fails.
        var version: String? = "NOT-FOUND"
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            version = pInfo.versionName
            versionCode = pInfo.versionCode
        } catch (e: Exception) {
            AndroidLog.appendLog("DEVLOG", "Exception while getting app version: " + e.message)
        }
        AndroidLog.w(TAG, "Starting Stridely APP ($version)")
        AndroidLog.appendLog(TAG, "Starting Stridely APP ($version)")
        content = findViewById<View>(android.R.id.content)
        // Returning false cancels the frame, so while the app is allowed the content view is not
        // drawn. Once the version check sets shouldAllowUserToUseApp to false, the listener
        // returns true and drawing resumes.
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            if (!isSplashProcessAlreadyStarted) {
                isSplashProcessAlreadyStarted = true
                //check fcm token is generated after update to new app
                if (!AppPreferences.isFCMTokenGeneratedAfterNewApp()) {
                    try {
                        // The token arrives asynchronously and is saved before
                        // updateFCMTokenToServer reads it back from AppPreferences, so this order
                        // matters.
                        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                            AppPreferences.setPushToken(token)
                            AndroidLog.i(TAG, "existing token : $token")
                            updateFCMTokenToServer()
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
                try {
                    // The version request and the timer start together. The worker checks
                    // shouldAllowUserToUseApp only after its two-second sleep, so a blocking
                    // response must arrive within that window to stop navigation.
                    callMinimumVersionAPI()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
                try {
                    waitForSecond.start()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
            !shouldAllowUserToUseApp
        }
        content!!.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Sends the stored push token as a path segment, with the access token as a parameter.
     * Logged-out launches never set the done flag, so the token refresh is tried again on the next
     * start.
     */
    private fun updateFCMTokenToServer() {
        try {
            if (AppPreferences.isLogin()) {
                val request = APIRequest(WsConstants.SERVICE_URL + "account/user/gcm/" + AppPreferences.getPushToken())
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.requestMethod = APIRequest.RequestMethod.GET
                val helper = ServiceCallHelper(this, request, "account/user/gcm/", this)
                helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } else {
                AndroidLog.i(TAG, "user is not logged in")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Dispatches on the method tag given to ServiceCallHelper; a null response is ignored.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method.equals("account/user/gcm/", ignoreCase = true)) {
                    AndroidLog.i(TAG, "update token response : " + serviceResponse.data)
                    try {
                        val jsonObject = JSONObject(serviceResponse.data.toString())
                        if (jsonObject.has("success") && jsonObject.optBoolean("success")) {
                            // Marks the refresh as done, so later launches skip the token fetch.
                            AppPreferences.setFCMTokenGeneratedAfterNewApp(true)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                } else if (method.equals("register/mobileAppVersion", ignoreCase = true)) {
                    try {
                        AndroidLog.i(TAG, "KEY_MINIMUM_SUPPORTED_APP_VERSION : " + serviceResponse.data)
                        // JSONParser compares the response with the installed versionCode. If
                        // parsing throws, the outer catch only logs and the app stays allowed.
                        val isSupported = JSONParser.isMinimumSupportedVersionInstalled(serviceResponse.data.toString(), versionCode)
                        AndroidLog.i(TAG, "isMinimumSupportedVersionInstalled : $isSupported :: versionCode :: $versionCode")
                        if (!isSupported) {
                            try {
                                // Set before the dialog is shown, so the waiting thread skips
                                // routing and the pre-draw listener lets the screen draw.
                                shouldAllowUserToUseApp = false
                                AppUpdateDialog(this, this).show()
                            } catch (e: Exception) {
                                AndroidLog.logException(TAG, e)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in minimum version.." + e.message + e.cause)
                    }
                } else {
                    try {
                        waitForSecond.start()
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
            } else {
                try {
                    waitForSecond.start()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        }
    }

    @Volatile
    var shouldAllowUserToUseApp = true

    // Wait two seconds, then open the screen matching the saved registration state
    init {
        waitForSecond = Thread {
            try {
                Thread.sleep(2000)
                if (!shouldAllowUserToUseApp) {
                    return@Thread
                }
                // Saved codes 2 to 5 reopen the matching registration screen. Any other nonzero
                // code matches no branch, so nothing starts and the splash stays open.
                if (AppPreferences.getLastOpenedScreen() != 0) {
                    when (AppPreferences.getLastOpenedScreen()) {
                        5 -> {
                            startActivity(Intent(this@SplashScreenActivity, ConnectPhoneTrackerActivity::class.java))
                            finish()
                        }
                        4 -> {
                            startActivity(Intent(this@SplashScreenActivity, ConnectTrackerActivity::class.java))
                            finish()
                        }
                        3 -> {
                            startActivity(Intent(this@SplashScreenActivity, ConnectPhoneActivity::class.java))
                            finish()
                        }
                        2 -> {
                            val signUp = Intent(this@SplashScreenActivity, ProfileActivity::class.java)
                            // This is the only route that passes an extra: isNothingInBackStack
                            // set to true.
                            signUp.putExtra("isNothingInBackStack", true)
                            this@SplashScreenActivity.startActivity(signUp)
                            finish()
                        }
                    }
                } else if (AppPreferences.isLogin()) {
                    startActivity(Intent(this@SplashScreenActivity, GalviLorFragmentActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                    finish()
                }
            } catch (e: InterruptedException) {
                // Reached when onDestroy interrupts the sleep; routing ends here without starting
                // any screen.
                AndroidLog.e(TAG, e.message)
            }
        }
    }

    override fun onDestroy() {
        // An interrupt during the sleep aborts routing. The listener is then removed and its
        // static reference cleared, so it no longer refers to this activity.
        waitForSecond.interrupt()
        content?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        preDrawListener = null
        super.onDestroy()
    }

    /**
     * The update dialog's button finishes the splash; routing was already cancelled, so no further
     * screen opens from here.
     */
    override fun onAppUpdateDialogClicked() {
        try {
            finish()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in closing splash activity after update dialog button clicked.." + e.message + e.cause)
        }
    }

    /**
     * Parameterless GET whose response is handled in the register/mobileAppVersion branch of
     * onTaskComplete.
     */
    private fun callMinimumVersionAPI() {
        try {
            val request = APIRequest(WsConstants.SERVICE_URL + "register/mobileAppVersion")
            request.requestMethod = APIRequest.RequestMethod.GET
            val helper = ServiceCallHelper(this, request, "register/mobileAppVersion", this)
            helper.setShowProgressDialog(false, null)
            helper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    companion object {
        private const val TAG = "SplashScreenActivity"
        /**
         * Lives in the companion, so onDestroy can remove exactly the listener that onCreate added
         * before nulling it.
         */
        private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    }
}
