/*
 * Runs the sign-up step where the user links an activity tracker and then moves on to
 * ProfileActivity. onCreate reads an optional GoogleFitAccountBean extra, shows a wait dialog and
 * starts three requests (account/unusedsubsidy, fitbit/getinfo, garmin/getinfo) that all answer in
 * onTaskComplete, told apart by their method tag. onResume fetches the device list through a
 * separate listener and then refreshes which connect rows are visible and which buttons are
 * enabled. Button clicks start the Google Fit, Samsung Health, Fitbit or Garmin flows. The browser
 * flows need the info beans filled by the earlier responses, and deviceName, set on click, picks
 * the fallback message. A successful link, an info response with isInstall false, or the OK button
 * of a fallback alert calls redirectToProfile.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.ServiceResponse.ResponseExceptionType
import com.library.galvilor.gcm.utils.Utils as GcmUtils
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.customtab.CustomTabActivityHelper
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.NoTrackerDialogNew
import com.galvilor.alldevice.views.SamsungGearConnectedDialog
import com.galvilor.alldevice.views.SamsungGearDialog
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse


/**
 * Acts as its own click listener, service-response listener, Samsung Health and Google Fit
 * callback, and custom-tab fallback. That is why most flows come back into methods of this class
 * instead of into lambdas.
 */
class ConnectTrackerActivity : Activity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>,
    SamsungHealthPermissionNotGivenDialogResponse, SamsungHealthListener, GoogleFitConnectionListener, CustomTabActivityHelper.CustomTabFallback {

    var imgBack: ImageView? = null
    var imgSingUpProgress: ImageView? = null
    var txtHeading: TextView? = null
    var txtHelp: TextView? = null
    var txtSkip: TextView? = null
    /**
     * Set only from the account/unusedsubsidy response. It decides whether llSkip, which holds the
     * skip link, is shown.
     */
    private var isSkipEnabled = false

    var llSkip: LinearLayout? = null
    var btnFitbit: Button? = null
    var btnGarmin: Button? = null
    var btnNoDevice: Button? = null
    var btnSamsungGear: Button? = null
    var btnSamsungHealth: Button? = null
    var btnGoogleFit: Button? = null


    var llGoogleFit: LinearLayout? = null
    var llSamsungGear: LinearLayout? = null
    var llSamsungHealth: LinearLayout? = null
    /**
     * Shared by showProgress, hideProgress, the Google Fit click and askGFPermissions. A Google
     * Fit click replaces it, so a later hideProgress dismisses whichever dialog was stored last.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Filled from the launching intent if present, and forwarded unchanged to ProfileActivity by
     * redirectToProfile.
     */
    var googleFitAccountBean: GoogleFitAccountBean? = null
    /**
     * Stays null until the fitbit/getinfo response is parsed. Until then openFitbitConnectView
     * only shows a toast.
     */
    private var fitBitInfoBean: OtherDeviceInfoBean? = null
    /**
     * Stays null until the garmin/getinfo response is parsed. Until then openGarminConnectView
     * does nothing.
     */
    private var garminInfoBean: OtherDeviceInfoBean? = null
    /**
     * Guards against a second profile launch when both the fitbit and the garmin info responses
     * would trigger a redirect.
     */
    private var isInfoRedirectDone = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_tracker)
        // Records a fixed screen number in preferences before any view or network work starts.
        AppPreferences.setLastOpenedScreen(4)

        try {
            val launchIntent = intent
            if (launchIntent != null) {
                val extras = launchIntent.extras

                if (extras != null) {
                    try {
                        // A missing key only logs. A null stored value yields null through the
                        // nullable cast, and a value of another type throws a ClassCastException
                        // that the inner catch logs, leaving the bean null.
                        if (extras.containsKey("googleFitAccountBean")) {
                            googleFitAccountBean =
                                extras.getSerializable("googleFitAccountBean") as GoogleFitAccountBean?
                        } else {
                            AndroidLog.i(TAG, "googleFitAccountBean not found")
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception.." + e.message + e.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception e.." + e.message + e.cause
            )
        }


        // Views must be bound before the calls below, because their responses write to llSkip and
        // other view fields.
        initViews()
        // One dialog covers all three startup requests. The first of them to answer in
        // onTaskComplete dismisses it through hideProgress.
        showProgress()
        callDeviceSubsidy()
        callServiceFitbitInfo()
        callServiceGarminInfo()
    }

    /**
     * Also runs right after onCreate and on every return to this screen, such as coming back from
     * the custom tab, so the connected-device state is refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        // Applies the flags left from the previous device-list response (false on first launch)
        // right away. callDeviceList then updates them once the server answers.
        hideshowConnectDeviceOptions()
        callDeviceList()
    }

    fun initViews() {
        // The casts are non-null, so a layout without any of these ids fails here with an
        // exception when the activity is created.
        val imgSingLayout = findViewById<View?>(R.id.topLayout) as LinearLayout
        val mainTopLayout = findViewById<View?>(R.id.mainTopLayout) as LinearLayout
        imgBack = mainTopLayout.findViewById<View?>(R.id.imgBack) as ImageView
        // The back arrow of the shared top bar is hidden, so this screen offers no back action of
        // its own.
        imgBack!!.visibility = View.GONE

        txtHelp = mainTopLayout.findViewById<View?>(R.id.txtHelp) as TextView
        txtSkip = findViewById<View?>(R.id.txtSkip) as TextView


        llSkip = findViewById<View?>(R.id.llSkip) as LinearLayout
        llGoogleFit = findViewById<View?>(R.id.llGoogleFit) as LinearLayout
        llSamsungGear = findViewById<View?>(R.id.llSamsungGear) as LinearLayout
        llSamsungHealth = findViewById<View?>(R.id.llSamsungHealth) as LinearLayout


        imgSingUpProgress = imgSingLayout.findViewById<View?>(R.id.imgSingUpProgress) as ImageView
        txtHeading = imgSingLayout.findViewById<View?>(R.id.txtHeading) as TextView
        // Uses the same header views as the other sign-up steps, filled here with this step's
        // progress image and heading.
        imgSingUpProgress!!.setBackgroundResource(R.drawable.sign_up_progress_2)
        txtHeading!!.text = resources.getString(R.string.str_connect_phone_heading)


        btnFitbit = findViewById<View?>(R.id.btnFitbit) as Button
        btnGarmin = findViewById<View?>(R.id.btnGarmin) as Button
        btnNoDevice = findViewById<View?>(R.id.btnNoDevice) as Button
        btnGoogleFit = findViewById<View?>(R.id.btnGoogleFit) as Button
        btnSamsungGear = findViewById<View?>(R.id.btnSamsungGear) as Button
        btnSamsungHealth = findViewById<View?>(R.id.btnSamsungHealth) as Button


        txtHelp!!.setOnClickListener(this)

        btnFitbit!!.setOnClickListener(this)
        btnGarmin!!.setOnClickListener(this)
        btnNoDevice!!.setOnClickListener(this)
        txtSkip!!.setOnClickListener(this)
        btnGoogleFit!!.setOnClickListener(this)
        btnSamsungGear!!.setOnClickListener(this)
        btnSamsungHealth!!.setOnClickListener(this)
    }

    /**
     * Every clickable view bound in initViews is routed here by id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtHelp->Utils.openSupportActivity(this)
            R.id.btnGoogleFit->{
                // A new dialog is stored in the field and handed to the Google Fit helper. The
                // same instance is later passed to askGFPermissions from onActivityResult.
                progressDialog = ProgressDialog(this)
                Utils.connectGoogleFitDuringSignUp( this, this, progressDialog!!)
            }
            R.id.btnNoDevice->{
                NoTrackerDialogNew(this, googleFitAccountBean).show()
            }
            R.id.btnFitbit->{
                // deviceName must be set before the custom tab opens, because openUri reads it to
                // choose the fallback message if the tab cannot be shown.
                deviceName= AppConstants.DEVICE_FITBIT
                openFitbitConnectView()
            }
            R.id.btnGarmin->{
                deviceName= AppConstants.DEVICE_GARMIN
                openGarminConnectView()
            }
            R.id.btnSamsungGear->{
                // Depends on the latest device-list response. Before it arrives the flag is false
                // and the plain SamsungGearDialog is shown.
                if (doesUserHasSamsungHealthDevice){
                    SamsungGearConnectedDialog(this).show()
                }else {
                    SamsungGearDialog(this, this).show()

                }

            }
            R.id.txtSkip->{
                // Unlike redirectToProfile in this class, this calls the shared Utils helper and
                // adds no Google Fit extra here.
                Utils.redirectToProfile(this)
            }
            R.id.btnSamsungHealth->{
                Utils.displaySamsungHealthInfoAlert(this, this, false)

            }

        }
    }


    /**
     * Receives the responses for every request started with this activity as listener, identified
     * by the method tag given to ServiceCallHelper. It always dismisses the wait dialog first,
     * even for a null response.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        hideProgress()
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                // Matched case-sensitively, while the two link tags below are compared ignoring
                // case.
                if (method == "account/unusedsubsidy") {
                    try {
                        AndroidLog.i(
                            TAG,
                            "Device subsidy response : " + serviceResponse.data
                        )

                        try {
                            // The parser reads the skip setting from the raw response text. A
                            // parse failure is logged, and llSkip then keeps the visibility it
                            // already had.
                            isSkipEnabled =
                                JSONParser.getSkipConnectDeviceInSignUpEnalbed(
                                    serviceResponse.data.toString()
                                )
                            if (isSkipEnabled) {
                                llSkip!!.visibility = View.VISIBLE
                            } else {
                                llSkip!!.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception.." + e.message + e.cause
                            )
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing device subsidy response"
                        )
                    }
                } else if (method.equals(
                        "service/data/device/link",
                        ignoreCase = true
                    )
                ) {
                    AndroidLog.i(
                        TAG,
                        "link response.." + serviceResponse.data.toString()
                    )
                    // The same link handling is used for the Samsung tag here and the Google Fit
                    // tag below. A bean without an error counts as success, stores that connection
                    // state for the slider label and leaves for the profile. An error string is
                    // shown as an alert, and a null bean shows a try-again alert.
                    val linkBean: DeviceLinkBean? =
                        JSONParser.parseDeviceLinkResponse(serviceResponse.data.toString())
                    if (linkBean != null) {
                        if (linkBean.error == null) {
                            AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)
                            redirectToProfile()
                            AndroidLog.i(
                                TAG,
                                "device link call successful..."
                            )
                        } else {
                            GcmUtils.displayAlert(this@ConnectTrackerActivity, getString(R.string.app_name), linkBean.error)
                        }
                    } else {
                        GcmUtils.displayAlert(this@ConnectTrackerActivity, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                    }
                }
                else if (method.equals(
                        "key_device_link_google_fit",
                        ignoreCase = true
                    )
                ) {
                    AndroidLog.i(
                        TAG,
                        "link response.." + serviceResponse.data.toString()
                    )
                    val linkBean: DeviceLinkBean? =
                        JSONParser.parseDeviceLinkResponse(serviceResponse.data.toString())
                    if (linkBean != null) {
                        if (linkBean.error == null) {
                            // Sets the Google Fit slider label state, where the branch above sets
                            // the Samsung one; the remaining steps match.
                            AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
                            redirectToProfile()
                            AndroidLog.i(
                                TAG,
                                "device link call successful..."
                            )
                        } else {
                            GcmUtils.displayAlert(this@ConnectTrackerActivity, getString(R.string.app_name), linkBean.error)
                        }
                    } else {
                        GcmUtils.displayAlert(this@ConnectTrackerActivity, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                    }
                }
                else if (method == "fitbit/getinfo") {
                    AndroidLog.i(
                        TAG,
                        "Response : " + serviceResponse.data
                    )
                    fitBitInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.data.toString())
                    // Redirects only when the parsed bean reports isInstall false and no redirect
                    // has happened yet. For example, if fitbit answers first with isInstall false,
                    // it sets the flag and opens the profile, and a garmin answer with isInstall
                    // false then does nothing.
                    if (!fitBitInfoBean!!.isInstall && !isInfoRedirectDone) {
                        AndroidLog.i(
                            TAG,
                            "fitbit already installed so we will redirect to profile screen...."
                        )
                        isInfoRedirectDone = true
                        redirectToProfile()


                    }

                }
                else if (method == "garmin/getinfo") {
                    AndroidLog.i(
                        TAG,
                        "Response : " + serviceResponse.data
                    )
                    garminInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.data.toString())
                    // Shares isInfoRedirectDone with the fitbit branch, so whichever of the two
                    // info responses arrives first can trigger the only redirect.
                    if (!garminInfoBean!!.isInstall && !isInfoRedirectDone) {
                        AndroidLog.i(
                            TAG,
                            "garmin already installed so we will redirect to profile screen...."
                        )
                        isInfoRedirectDone = true
                        redirectToProfile()


                    }

                }
            }
            // Runs after the tag branches whether or not data was present, so a response carrying
            // both data and an exception type is handled by both parts. Only the OTHER,
            // INTERNAL_ERROR, UNKONWN and NOT_FOUND group shows anything to the user, as a toast.
            // The other groups are only logged.
            if (serviceResponse.responseExceptionType === ResponseExceptionType.BAD_REQUEST || serviceResponse.responseExceptionType === ResponseExceptionType.TOKEN_EXPIRED) {
                if (serviceResponse.data != null) {
                    AndroidLog.i(TAG, JSONParser.parseResponseError(serviceResponse.data.toString()))
                } else {
                    AndroidLog.i(TAG, "Something went wrong, please contact acmesteps support")
                }
            } else if (serviceResponse.responseExceptionType === ResponseExceptionType.RESPONSE_TIMEOUT ||
                serviceResponse.responseExceptionType === ResponseExceptionType.CONNECTION_TIMEOUT ||
                serviceResponse.responseExceptionType === ResponseExceptionType.IOEXCEPTION
            ) {
                AndroidLog.i(TAG, getString(R.string.inernet_connection_lost))
            } else if (serviceResponse.responseExceptionType === ResponseExceptionType.OTHER || serviceResponse.responseExceptionType === ResponseExceptionType.INTERNAL_ERROR || serviceResponse.responseExceptionType === ResponseExceptionType.UNKONWN || serviceResponse.responseExceptionType === ResponseExceptionType.NOT_FOUND
            ) {
                displayToast(serviceResponse.exceptionMessage)
                AndroidLog.i(TAG, "Exception.." + serviceResponse.exceptionMessage)
            } else if (serviceResponse.responseExceptionType === ResponseExceptionType.NOCONNECTION) {
                AndroidLog.i(TAG, "Exception.." + serviceResponse.exceptionMessage)
            }
        }
    }

    fun callDeviceSubsidy() {
        AndroidLog.i(
            TAG,
            "callDeviceSubsidyPending called.."
        )
        // The tag passed to the helper below must equal the string onTaskComplete compares
        // against, or the response is ignored.
        val url: String = WsConstants.SERVICE_URL + "account/unusedsubsidy"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(this, request, "account/unusedsubsidy", this)
        // No helper dialog here, because the dialog from showProgress already covers this startup
        // call.
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }


    fun displayToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts the profile screen without finishing this one, so this activity stays in the back
     * stack. Each call starts a new profile activity, which is why the info branches use
     * isInfoRedirectDone.
     */
    fun redirectToProfile() {
        val profileIntent = Intent(
            this@ConnectTrackerActivity,
            ProfileActivity::class.java
        )
        // A null bean is passed on as null.
        profileIntent.putExtra("googleFitAccountBean", googleFitAccountBean)
        startActivity(profileIntent)
    }

    fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.show()
    }

    /**
     * Safe to call when nothing is showing or the field is null. Any exception from dismiss is
     * logged with an empty tag.
     */
    fun hideProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            AndroidLog.e("", e.message)
        }
    }

    /***********************************************************************/
    /**************************code for call device list*****************/
    /***********************************************************************/
    var doesUserHasGoogleFitDevice = false
    var doesUserHasSamsungHealthDevice = false

    private fun callDeviceList() {
        val url: String = WsConstants.SERVICE_URL + "account/current/device/list"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // A separate listener keeps this response out of onTaskComplete, so it never dismisses the
        // shared wait dialog and never reaches the error-type handling there.
        val listener: AsyncTaskCompleteListener<ServiceResponse?> =
            object : AsyncTaskCompleteListener<ServiceResponse?> {
                override fun onTaskComplete(
                    serviceResponse: ServiceResponse?,
                    method: String?
                ) {
                    if (serviceResponse != null) {
                        if (serviceResponse.data != null) {
                            AndroidLog.i(
                                TAG,
                                "device list response : " + serviceResponse.data
                            )
                            try {
                                // Both flags are parsed from the same response text before the
                                // refresh. If the first parse throws, the second flag keeps its
                                // old value and no refresh happens.
                                doesUserHasGoogleFitDevice =
                                    JSONParser.doesUserHasGoogleFitDevice(serviceResponse.data.toString())
                                doesUserHasSamsungHealthDevice = JSONParser.doesUserHasSamsungHealthDevice(serviceResponse.data.toString())
                                hideshowConnectDeviceOptions()
                            } catch (e: Exception) {
                                AndroidLog.i(
                                    TAG,
                                    "exception in handling response of connected devices..."
                                )
                            }
                        }
                    }
                }
            }
        // The extra true argument matches the fitbit and garmin info calls; its meaning is defined
        // by ServiceCallHelper.
        val helper = ServiceCallHelper(this, request, "account/current/device/list", listener, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Two independent try blocks, so a failure while choosing the visible rows does not stop the
     * button labels from being updated, and the reverse.
     */
    fun hideshowConnectDeviceOptions() {
        try {
            val connectDeviceTypeEnum= Utils.getDeviceOptionsOnboardingNew(this)
            // For example, a GoogleFit result shows only the Google Fit row and hides both Samsung
            // rows. Any value not listed leaves every row as it was.
            when(connectDeviceTypeEnum){
                ConnectDeviceTypeEnum.BothInstall->{
                    llGoogleFit!!.visibility=View.VISIBLE
                    llSamsungGear!!.visibility=View.VISIBLE
                    llSamsungHealth!!.visibility=View.VISIBLE

                }
                ConnectDeviceTypeEnum.GoogleFit->{
                    llGoogleFit!!.visibility=View.VISIBLE
                    llSamsungGear!!.visibility=View.GONE
                    llSamsungHealth!!.visibility=View.GONE

                }
                ConnectDeviceTypeEnum.SamsungHealth->{
                    llGoogleFit!!.visibility=View.GONE
                    llSamsungGear!!.visibility=View.VISIBLE
                    llSamsungHealth!!.visibility=View.VISIBLE

                }
                else->{
                }
            }

        }catch(e: Exception){
            AndroidLog.logException(TAG, e)
        }
        try {
            // A connected service gets its connected label and a disabled button, so it cannot be
            // linked twice. Otherwise the button is reset to its default label and enabled.
            if (doesUserHasGoogleFitDevice) {
                btnGoogleFit!!.setText(R.string.btn_google_fit_connected)
                btnGoogleFit!!.isEnabled=false
            }else {
                btnGoogleFit!!.setText(R.string.btn_google_fit)
                btnGoogleFit!!.isEnabled=true
            }

            if (doesUserHasSamsungHealthDevice) {
                btnSamsungHealth!!.setText(R.string.btn_samsung_health_connected)
                btnSamsungHealth!!.isEnabled=false
            }else {
                btnSamsungHealth!!.setText(R.string.btn_samsung_health)
                btnSamsungHealth!!.isEnabled = true
            }

        }
        catch(e: Exception){
            AndroidLog.logException(TAG, e)

        }
    }

    /*****************************************************************************************************************/
    /************************************************code for samsung health******************************************/
    /*****************************************************************************************************************/
    private var mStoreGlobal: HealthDataStore? = null
    /**
     * Created with no looper argument while the activity object is built, so it is tied to the
     * thread that constructs the activity. It is handed to Utils.getAccount.
     */
    val handler = Handler()
    /**
     * Samsung Health connection result. A non-null store is kept and used to load the account into
     * SamsungHealthAccountBean. A null store shows the permission dialog only when the failure was
     * just missing permission; any other failure is only logged and the user stays here.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        mStoreGlobal = mStore
        hideProgress()
        if (mStore != null) {
            SamsungHealthAccountBean = Utils.getAccount(
                handler, this, this, mStoreGlobal
            )
        } else {
            AndroidLog.i(TAG, "Samsung health connection failed...")
            if (isPermissionErrorOnly) {
                SamsungHealthPermissionNotGivenDialog(
                    this, this
                ).show()
            } else {
                AndroidLog.i(
                    TAG,
                    "we will not redirect to profile as Samsung Health is not configured properly"
                )
            }
        }
    }

    /**
     * Starts as an empty bean and is replaced by the result of Utils.getAccount on every
     * successful Samsung connection.
     */
    var SamsungHealthAccountBean: GoogleFitAccountBean = GoogleFitAccountBean()
    /**
     * Triggered from SamsungHealthPermissionNotGivenDialog and repeats the Samsung Health
     * connection with the same arguments the flow uses, so onConnectedWithPermission runs again.
     */
    override fun onTryAgainClicked() {
        try {
            Utils.connectSamsungHealth(this, this, false)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onHelpClicked() {
        try {
            // Reuses the txtHelp click path in onClick, so the dialog's help button opens the same
            // support screen as the header link.
            txtHelp!!.performClick()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)

        }
    }

    override fun onDoNotConnectClicked() {
    }

    /******************************************************************************************************************
     * ***************code for google fit connect during sign up*******************************
     */
    override fun onConnectedWithPermission() {
        signInDoneDoFurtherProcessing()
    }

    fun signInDoneDoFurtherProcessing() {
        // Starts the Google Fit link request with this activity as listener. Its response is
        // expected under the key_device_link_google_fit tag in onTaskComplete.
        Utils.callDeviceConnectGoogleFit(this, this)
    }

    /**
     * Google Fit runs in two steps. A successful GOOGLE_SIGN_IN leads to the permission request,
     * and a successful GOOGLE_FIT_PERMISSION leads to the link call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AndroidLog.i(TAG, "onActivityResult ::$requestCode")
        // Any other request code is ignored here apart from the log line.
        if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                signInDoneDoFurtherProcessing()
            } else {
                Toast.makeText(
                    this,
                    "Error occurred while connecting with Google Fit",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the dialog stored in progressDialog, which is the one created by the
                // Google Fit click unless showProgress ran later and replaced it.
                Utils.askGFPermissions(this, progressDialog, this)
            } else {
                Toast.makeText(
                    this,
                    "Error occurred while connecting with Google Fit",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /******************************************************************************************************************
     * ***************************************get fitbit info*********************************
     */
    private fun callServiceFitbitInfo() {
        // Both connectivity checks must pass before the request is sent. With no connection an
        // alert is shown, but if the first check passes and the second fails, nothing happens and
        // fitBitInfoBean stays null.
        if (Connectivity.isConnectedActual(this)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(this)) {
                val url: String = WsConstants.SERVICE_URL + "fitbit/getinfo"
                val request = APIRequest(url)
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.setRequestMethod(APIRequest.RequestMethod.GET)
                val helper = ServiceCallHelper(this, request, "fitbit/getinfo", this, true)
                // Unlike the subsidy call, this asks the helper to show its own dialog in addition
                // to the one from showProgress.
                helper.setShowProgressDialog(true, null)
                helper.callServiceAsyncTask()
            }
        } else {
            GcmUtils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection))
        }
    }


    /**
     * Builds the connect page URL as BASE_UPLOAD_URL_1 + href + "?access_token=" + token. For
     * example, an href of "/fitbit/connect" gives BASE_UPLOAD_URL_1 +
     * "/fitbit/connect?access_token=" followed by the stored token.
     */
    fun openFitbitConnectView() {
        if (fitBitInfoBean != null) {
            val url =
                WsConstants.BASE_UPLOAD_URL_1 + fitBitInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(resources.getColor(R.color.purple))
            val actionLabel: String = getString(R.string.fitibit_done) //Get Label
            val icon = BitmapFactory.decodeResource(
                this.resources,
                R.drawable.done_custom_image
            ) //Get icon
            builder.setStartAnimations(this, R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // The same PendingIntent is used for the toolbar action button and the menu item, so
            // both reopen ConnectPhoneTrackerActivity.
            val pendingIntent = createFitbitPendingIntent()
            builder.setActionButton(icon, actionLabel, pendingIntent)
            try {
                // Errors from adding the menu item are only logged, so the tab still opens with
                // just the action button.
                builder.addMenuItem(actionLabel, pendingIntent)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in adding done button" + e.message + e.cause
                )
            }
            val customTabsIntent = builder.build()
            val uri = Uri.parse(url)
            // This activity is passed as the fallback, which leads to openUri when the tab cannot
            // be shown.
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, this)
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }


    private fun createFitbitPendingIntent(): PendingIntent {
        // makeRestartActivityTask adds new-task and clear-task flags, so pressing done clears the
        // current task and starts ConnectPhoneTrackerActivity as its root.
        val actionIntent = Intent.makeRestartActivityTask(
            Intent(
                this,
                ConnectPhoneTrackerActivity::class.java
            ).component
        )
        // Request code 0 and an intent identical to the one from createGarminPendingIntent, so
        // both methods resolve to the same PendingIntent. FLAG_IMMUTABLE keeps the browser from
        // changing the intent.
        return PendingIntent.getActivity(
            this,
            0,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }


    /**
     * Written in onClick before a custom tab opens. An empty value, or any value other than the
     * two device constants, makes openUri show nothing.
     */
    var deviceName=""
    /**
     * Fallback when the custom tab cannot open. It chooses one of four messages from deviceName
     * and the bean's isInstall value, and displayAlert then moves on to the profile. On the paths
     * from the open methods, the bean was checked non-null first. Any exception here is only
     * logged and no alert appears.
     */
    override fun openUri(activity: Activity, uri: Uri) {

        try {
            if (deviceName.equals(AppConstants.DEVICE_FITBIT, ignoreCase = true)) {
                if (fitBitInfoBean!!.isInstall) {
                val msg: String =
                    getString(R.string.custom_tab_not_supported_registration)
                displayAlert(msg)
            } else {
                val msg: String = getString(R.string.custom_tab_not_supported_unistall_registration)
                displayAlert(msg)
            }
            }else if (deviceName.equals(AppConstants.DEVICE_GARMIN, ignoreCase = true)) {
                if (garminInfoBean!!.isInstall) {
                    val msg: String =
                        getString(R.string.custom_tab_not_supported_garmin_registration)
                    displayAlert(msg)
                } else {
                    val msg: String = getString(R.string.custom_tab_not_supported_unistall_garmin_registration)
                    displayAlert(msg)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in showing chrome not supported message" + e.message + e.cause
            )
        }
    }

    /**
     * The alert cannot be cancelled, so OK is the only way out. It always dismisses the alert and
     * then calls redirectToProfile, whichever device message was shown.
     */
    private fun displayAlert(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.app_name))
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok
            ) { dialog, id ->
                dialog.dismiss()
                try {
                    AndroidLog.i(
                        TAG,
                        "Chrome version not compatible with Fitbit... so we will move to next screen"
                    )
                    redirectToProfile()
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in Chrome version not compatible with Fitbit... so we will move to next screen" + e.message + e.cause
                    )
                }
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Follows the same connectivity rules as callServiceFitbitInfo. If the second check fails, no
     * request is sent and garminInfoBean stays null.
     */
    private fun callServiceGarminInfo() {
        if (Connectivity.isConnectedActual(this)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(this)) {
                val url = WsConstants.SERVICE_URL + "garmin/getinfo"
                val request = APIRequest(url)
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.setRequestMethod(APIRequest.RequestMethod.GET)
                val helper =
                    ServiceCallHelper(this, request, "garmin/getinfo", this, true)
                helper.setShowProgressDialog(true, null)
                helper.callServiceAsyncTask()
            }
        } else {
            GcmUtils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Same custom-tab setup as openFitbitConnectView, using the garmin href and the garmin
     * PendingIntent. The labels and icon are the same resources the fitbit flow uses.
     */
    fun openGarminConnectView() {
        if (garminInfoBean != null) {
            val url =
                WsConstants.BASE_UPLOAD_URL_1 + garminInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(resources.getColor(R.color.purple))
            val actionLabel: String = getString(R.string.fitibit_done) //Get Label
            val icon = BitmapFactory.decodeResource(
                this.resources,
                R.drawable.done_custom_image
            ) //Get icon
            builder.setStartAnimations(this, R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            val pendingIntent = createGarminPendingIntent()
            builder.setActionButton(icon, actionLabel, pendingIntent)
            try {
                builder.addMenuItem(actionLabel, pendingIntent)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in adding done button" + e.message + e.cause
                )
            }
            val customTabsIntent = builder.build()
            val uri = Uri.parse(url)
            // With this activity as fallback, a failure to open leads to openUri, which uses
            // deviceName set to the garmin constant by the click handler.
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, this)
        }
    }

    /**
     * Builds the same restart intent and request code as createFitbitPendingIntent, so both calls
     * give the same PendingIntent.
     */
    private fun createGarminPendingIntent(): PendingIntent {
        val actionIntent = Intent.makeRestartActivityTask(
            Intent(
                this,
                ConnectPhoneTrackerActivity::class.java
            ).component
        )
        return PendingIntent.getActivity(
            this,
            0,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Log tag used by every AndroidLog call in this class except the empty-tag call in
         * hideProgress.
         */
        val TAG: String = "ConnectTrackerActivity"
    }
}
