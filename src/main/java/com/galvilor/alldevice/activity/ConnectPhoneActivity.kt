/*
 * An onboarding screen that, on creation, shows a blocking progress dialog and logs in again with
 * the stored user name and password. It then reacts to web-service results routed into
 * onTaskComplete by the url key of each request: a profile result triggers the unused-subsidy
 * request, whose response decides whether the skip row is shown. Google Fit runs through sign-in
 * and permission activity results to a device-link call. Samsung Health results arrive through
 * onConnectedWithPermission with a HealthDataStore. A successful link response stores a connected
 * label in preferences and opens ConnectTrackerActivity, while onResume shows only the connect
 * rows for installed options and leaves for ConnectPhoneTrackerActivity when neither is installed.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.asynctask.LoginApiRequestAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse


/**
 * Acts as its own click listener, web-service listener, Samsung Health listener, Google Fit
 * listener and permission-dialog responder, so every callback lands in one of the methods below
 * and shares these fields.
 */
class ConnectPhoneActivity : Activity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>,
    SamsungHealthPermissionNotGivenDialogResponse,
    SamsungHealthListener, GoogleFitConnectionListener {

    var imgBack: ImageView? = null
    var imgSingUpProgress: ImageView? = null
    var txtHelp: TextView? = null
    var txtHeading: TextView? = null
    var txtSkip: TextView? = null
    var btnGoogleFit: Button? = null
    var btnSamsungHealth: Button? = null
    /**
     * Created with no Looper argument, so it posts to the thread that built the activity; it is
     * handed to Utils.getAccount when a Samsung Health store arrives.
     */
    val handler = Handler()
    /**
     * Starts as an empty bean and is replaced only when a Samsung Health store connects; the same
     * object is sent on both redirects whichever service was linked.
     */
    var samsungHealthAccountBean = GoogleFitAccountBean()
    var llGoogleFit: LinearLayout? = null
    var llSamsungHealth: LinearLayout? = null
    var llSkip: LinearLayout? = null

    /**
     * Holds the last store given to onConnectedWithPermission, which may be null when the
     * connection failed.
     */
    private var mStoreGlobal: HealthDataStore? = null

    /**
     * The screen number is recorded here and again in onResume, so it is set whether the screen is
     * created fresh or returned to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_phone)
        AppPreferences.setLastOpenedScreen(3)
        initViews()
        // Shown before the login starts; it cannot be cancelled and stays up until onTaskComplete
        // calls hideProgress.
        showProgress()
        // If the first attempt throws, the login is tried exactly once more; an exception from the
        // retry is not caught and escapes onCreate.
        try {
            callAutoLogin()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            callAutoLogin()
        }
    }

    /**
     * Passes this activity as both context and listener, so the login results come back through
     * onTaskComplete.
     */
    fun callAutoLogin() {
        AndroidLog.i(TAG, "Auto login started...")
        val loginTask = LoginApiRequestAsyncTask(this, this)
        loginTask.executeLoginRequest(
            AppPreferences.getUserName(),
            AppPreferences.getUserPass()
        )
    }

    /**
     * Must run before onResume and before any result arrives, because later code dereferences
     * these views with !! and would throw if they were still null.
     */
    fun initViews() {

        val topLayout = findViewById<LinearLayout>(R.id.topLayout)
        val mainTopLayout = findViewById<LinearLayout>(R.id.mainTopLayout)

        llGoogleFit = findViewById<LinearLayout>(R.id.llGoogleFit)
        llSamsungHealth = findViewById<LinearLayout>(R.id.llSamsungHealth)
        llSkip = findViewById<LinearLayout>(R.id.llSkip)

        imgBack = mainTopLayout.findViewById<ImageView>(R.id.imgBack)
        imgBack!!.visibility = View.GONE
        txtHelp = mainTopLayout.findViewById<TextView>(R.id.txtHelp)
        imgSingUpProgress = topLayout.findViewById<ImageView>(R.id.imgSingUpProgress)
        txtHeading = topLayout.findViewById<TextView>(R.id.txtHeading)

        // Sets the progress image and heading for this step of sign-up; the back arrow was hidden
        // just above, so the header offers only help.
        imgSingUpProgress!!.setBackgroundResource(R.drawable.sign_up_progress_2)
        txtHeading!!.text = resources.getString(R.string.str_connect_phone_heading)

        btnGoogleFit = findViewById<Button>(R.id.btnGoogleFit)
        btnSamsungHealth = findViewById<Button>(R.id.btnSamsungHealth)
        txtSkip = findViewById<TextView>(R.id.txtSkip)

        txtHelp!!.setOnClickListener(this)
        btnGoogleFit!!.setOnClickListener(this)
        btnSamsungHealth!!.setOnClickListener(this)

        txtSkip!!.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        hideshowConnectDeviceOptions()
        AppPreferences.setLastOpenedScreen(3)
        try {
            // With neither option installed, this screen finishes and opens
            // ConnectPhoneTrackerActivity with NEW_TASK and CLEAR_TASK, which empties the task so
            // the back key cannot return here.
            if (Utils.getDeviceOptionsOnboardingNew(this) == ConnectDeviceTypeEnum.BothNotInstall) {
                hideProgress()
                finish()
                val connectPhoneIntent = Intent(this, ConnectPhoneTrackerActivity::class.java)
                connectPhoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(connectPhoneIntent)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtHelp -> {
                Utils.openSupportActivity(this)
            }
            // Skip opens ConnectTrackerActivity in a cleared task, unlike
            // redirectToConnectTracker, which keeps this screen on the back stack.
            R.id.txtSkip -> {
                val connectPhoneIntent = Intent(this, ConnectTrackerActivity::class.java)
                connectPhoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(connectPhoneIntent)
            }
            R.id.btnGoogleFit -> {
                // Replaces the dialog created by showProgress; the same field is later passed to
                // Utils.askGFPermissions after Google sign-in succeeds.
                progressDialog = ProgressDialog(this)
                Utils.connectGoogleFitDuringSignUp(this, this, progressDialog!!)
            }
            R.id.btnSamsungHealth -> {
                Utils.displaySamsungHealthInfoAlert(this, this,false)
            }
        }
    }

    /**
     * Shared by showProgress, hideProgress and the Google Fit flow; whichever dialog was assigned
     * last is the one hideProgress dismisses.
     */
    private var progressDialog: ProgressDialog? = null

    fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.show()
    }

    /**
     * The null and isShowing checks make repeated calls harmless, since every result and store
     * callback calls this whether or not a dialog is up.
     */
    fun hideProgress() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            AndroidLog.e("", e.message)
        }
    }

    /**
     * Dispatches on the url key given with each request. The first block runs only when a body is
     * present; the exception-type checks below run separately, so one response can take both
     * paths. Key matches ignore case except for the subsidy key, which must match exactly.
     */
    override fun onTaskComplete(result: ServiceResponse?, url: String?) {
        hideProgress()
        if (result != null) {
            if (result.getData() != null) {
                // A login result carrying a body is logged and toasted as a failure, asking the
                // user to retry; no other step follows from it here.
                if (url.equals(WsConstants.KEY_LOGIN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "Exception in login.." + result.data!!)
                    displayToast("Please try again...")
                } else if (url.equals("account/current/profile", ignoreCase = true)) {
                    //hit device subsidy
                    try {
                        AndroidLog.i(TAG, "all login api calls are successful")
                        callDeviceSubsidy()
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (url.equals(WsConstants.KEY_TOKEN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "Something went wrong, please contact Stridely support. Error Code 1")
                } else if (url.equals("account/current", ignoreCase = true)) {
                    AndroidLog.i(TAG, "Something went wrong, please contact Stridely support. Error Code 2")
                } else if (url == "account/unusedsubsidy") {
                    try {
                        AndroidLog.i(TAG, "Device subsidy response : " + result.data)
                        try {
                            try {
                                // Example: a subsidy body that the parser reads as skip enabled
                                // shows llSkip, any other outcome hides it; if parsing throws,
                                // llSkip keeps whatever visibility it already had.
                                isSkipEnabled = JSONParser.getSkipConnectDeviceInSignUpEnalbed(result.data.toString())
                                if (isSkipEnabled) {
                                    llSkip!!.visibility = View.VISIBLE
                                } else {
                                    llSkip!!.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in checking whether skipping is enabled during sign up" + e.message + e.cause)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in parsing device subsidy response")
                    }

                } else if (url.equals("service/data/device/link", ignoreCase = true)) {
                    var deviceLinkBean: DeviceLinkBean? = null
                    AndroidLog.i(TAG, "link response.." + result.data.toString())
                    deviceLinkBean = JSONParser.parseDeviceLinkResponse(result.data.toString())
                    if (deviceLinkBean != null) {
                        if (deviceLinkBean.error == null) {
                            AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)
                            redirectToConnectTracker()
                            AndroidLog.i(TAG, "device link call successful...")
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), deviceLinkBean.error)
                        }
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                    }


                } else if (url.equals("key_device_link_google_fit", ignoreCase = true)) {
                    var deviceLinkBean: DeviceLinkBean? = null
                    AndroidLog.i(TAG, "link response.." + result.data.toString())
                    deviceLinkBean = JSONParser.parseDeviceLinkResponse(result.data.toString())
                    if (deviceLinkBean != null) {
                        if (deviceLinkBean.error == null) {
                            AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
                            redirectToConnectTracker()
                            AndroidLog.i(TAG, "device link call successful...")
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), deviceLinkBean.error)
                        }
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                    }
                }
            }
            // Only the OTHER, INTERNAL_ERROR, UNKONWN and NOT_FOUND group reaches the user as a
            // toast; bad-request, token-expiry, timeout, IO and no-connection cases are only
            // logged.
            if (result.responseExceptionType == ServiceResponse.ResponseExceptionType.BAD_REQUEST || result.responseExceptionType == ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED) {
                if (result.data != null) {
                    AndroidLog.i(TAG, JSONParser.parseResponseError(result.data.toString()))
                } else {
                    AndroidLog.i(TAG, "Something went wrong, please contact Stridely support")
                }
            } else if (result.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || result.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || result.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION) {
                AndroidLog.i(TAG, getString(R.string.inernet_connection_lost))
            } else if (result.responseExceptionType == ServiceResponse.ResponseExceptionType.OTHER || result.responseExceptionType == ServiceResponse.ResponseExceptionType.INTERNAL_ERROR || result.responseExceptionType == ServiceResponse.ResponseExceptionType.UNKONWN || result.responseExceptionType == ServiceResponse.ResponseExceptionType.NOT_FOUND) {
                displayToast(result.exceptionMessage)
                AndroidLog.i(TAG, "Exception.." + result.exceptionMessage)
            } else if (result.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                AndroidLog.i(TAG, "Exception.." + result.exceptionMessage)
            }
        }

    }

    /**
     * Sends the Samsung Health account bean under the googleFitAccountBean key, so after a Google
     * Fit link it carries whatever the field holds, which is the empty bean unless a Samsung store
     * connected first.
     */
    fun redirectToConnectTracker() {
        val connectTrackerIntent = Intent(this, ConnectTrackerActivity::class.java)
        connectTrackerIntent.putExtra("googleFitAccountBean", samsungHealthAccountBean)
        startActivity(connectTrackerIntent)
    }

    /**
     * A GET to the subsidy endpoint with the stored access token, tagged account/unusedsubsidy so
     * onTaskComplete matches it exactly; the helper shows no dialog of its own.
     */
    fun callDeviceSubsidy() {
        AndroidLog.i(TAG, "callDeviceSubsidyPending called..")
        val url = WsConstants.SERVICE_URL + "account/unusedsubsidy"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val task = ServiceCallHelper(this, request, "account/unusedsubsidy", this)
        task.setShowProgressDialog(false, null)
        task.callServiceAsyncTask()
    }

    fun displayToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Sends the same bean under the same extra key as redirectToConnectTracker, but opens the
     * profile screen.
     */
    fun redirectToProfile() {
        val profileIntent = Intent(this, ProfileActivity::class.java)
        profileIntent.putExtra("googleFitAccountBean", samsungHealthAccountBean)
        startActivity(profileIntent)
    }

    /**
     * Called from the permission-not-given dialog; it starts the Samsung Health connection again,
     * and the outcome returns through onConnectedWithPermission.
     */
    override fun onTryAgainClicked() {
        try {
            Utils.connectSamsungHealth(this, this,false)
        }
        catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Reuses the help text's click handler, so the dialog's help choice opens the same support
     * screen as the header link.
     */
    override fun onHelpClicked() {
        try {
            txtHelp!!.performClick()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Set only from the subsidy response; it stays false when that response never arrives or fails
     * to parse.
     */
    private var isSkipEnabled = false


    fun hideshowConnectDeviceOptions() {
        try {

            // Any value other than the three handled cases leaves both rows as they are, including
            // BothNotInstall, which onResume handles by leaving the screen.
            val connectDeviceTypeEnum = Utils.getDeviceOptionsOnboardingNew(this)
            when (connectDeviceTypeEnum) {
                ConnectDeviceTypeEnum.BothInstall -> {
                    llSamsungHealth!!.visibility = View.VISIBLE
                    llGoogleFit!!.visibility = View.VISIBLE
                }
                ConnectDeviceTypeEnum.SamsungHealth -> {
                    llSamsungHealth!!.visibility = View.VISIBLE
                    llGoogleFit!!.visibility = View.GONE
                }
                ConnectDeviceTypeEnum.GoogleFit -> {
                    llSamsungHealth!!.visibility = View.GONE
                    llGoogleFit!!.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }
    /**
     * With a store, the account bean is fetched and kept for the redirect. Without one, the
     * permission dialog appears only when the failure was a permission error, with this activity
     * as its responder; any other failure is only logged.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        mStoreGlobal = mStore
        hideProgress()
        if (mStore != null) {
            samsungHealthAccountBean = Utils.getAccount(handler, this, this, mStoreGlobal)
        } else {
            AndroidLog.i(TAG, "Samsung health connection failed...")
            if(isPermissionErrorOnly)
            {
                val samsungHealthPermissionNotGivenDialog = SamsungHealthPermissionNotGivenDialog(this, this)
                samsungHealthPermissionNotGivenDialog.show()
            }
            else
            {
                AndroidLog.i(TAG, "we will not redirect to profile as Samsung Health is not configured properly")
            }

        }
    }

    /**
     * The no-argument callback leads straight to the Google Fit link call, whose result is handled
     * in onTaskComplete.
     */
    override fun onConnectedWithPermission() {
        signInDoneDoFurtherProcessing()
    }

    /**
     * Links Google Fit as the device once sign-in and permissions are done.
     */
    fun signInDoneDoFurtherProcessing() {
        Utils.callDeviceConnectGoogleFit(this, this)
    }

    /**
     * Google sign-in success asks for Fit permissions using the current progress dialog, and
     * permission success starts the device link; a failed result at either step shows the same
     * toast and stops the flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AndroidLog.i(TAG, "onActivityResult ::$requestCode")
        if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                signInDoneDoFurtherProcessing()
            } else {
                Toast.makeText(this, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                Utils.askGFPermissions(this, progressDialog, this)
            } else {
                Toast.makeText(this, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Choosing not to connect does nothing here, so the user stays on this screen with the other
     * options.
     */
    override fun onDoNotConnectClicked() {

    }

    companion object {
        /**
         * Log tag used by every log call in this activity except the message-only error logged in
         * hideProgress.
         */
        val TAG = "ConnectPhoneActivity"
    }
}
