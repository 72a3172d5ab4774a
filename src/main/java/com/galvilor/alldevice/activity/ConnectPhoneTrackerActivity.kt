/*
 * Runs the sign-up step where the user picks a fitness source to link: a phone app, a watch, a
 * web-linked tracker, or skip. onCreate shows a blocking progress dialog and starts an auto-login
 * with the stored credentials. Every web-service reply comes back to onTaskComplete, which tells
 * them apart by method string; the profile reply fires the subsidy, fitbit-info and garmin-info
 * requests. Their results set the skip row and store the info beans that the button handlers later
 * turn into custom-tab URLs. The health SDK and Google Fit flows report through the listener
 * interfaces, and a successful link or certain info replies start ProfileActivity.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.DialogInterface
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
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.customtab.CustomTabActivityHelper
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.AnotherDeviceDialog
import com.galvilor.alldevice.views.InstallGoogleFitDialog
import com.galvilor.alldevice.views.InstallSamsungHealthDialog
import com.galvilor.alldevice.views.SamsungGearDialog
import com.galvilor.alldevice.views.SamsungGearNotInstallDialog
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.asynctask.LoginApiRequestAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse

/**
 * The activity passes itself as the callback to the login task, the service helpers, the dialogs,
 * the Utils connect helpers and the custom-tab helper, so every asynchronous result lands back on
 * this same instance and shares its fields.
 */
class ConnectPhoneTrackerActivity : Activity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>,
        SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse,
        GoogleFitConnectionListener, CustomTabActivityHelper.CustomTabFallback {
    // UI references.
    var btnFitbit: Button? = null
    var btnGarmin: Button? = null
    var btnOtherDevice: Button? = null
    var btnGoogleFit: Button? = null
    var btnSamsungGear: Button? = null
    var btnSamsungHealth: Button? = null
    var txtHelp: TextView? = null
    var imgSingUpProgress: ImageView? = null
    var txtHeading: TextView? = null
    var txtSkip: TextView? = null
    var txtConnectedDevices: TextView? = null
    /**
     * Its visibility is set only from the account/unusedsubsidy reply.
     */
    var llSkip: LinearLayout? = null
    var imgBack: ImageView? = null

    /**
     * showProgress sets this first, and the btnOtherDevice and btnGoogleFit branches replace it
     * with a new unshown dialog that they hand on. hideProgress and onActivityResult therefore act
     * on whichever dialog was stored last; an earlier one is no longer reachable from here.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * This is written only from the subsidy reply and read right after being set.
     */
    private var isSkipEnabled: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. It is
     * handed to Utils.getAccount when the health data store connects.
     */
    val handler = Handler()
    /**
     * This starts as an empty bean and is replaced by the Utils.getAccount result after a
     * successful health-store connection.
     */
    var samsungHealthAccountBean = GoogleFitAccountBean()
    /**
     * This stays null until the fitbit/getinfo reply is parsed. openFitbitConnectView shows a
     * toast while it is null, and openUri dereferences it for the fitbit case.
     */
    private var fitBitInfoBean : OtherDeviceInfoBean?=null
    /**
     * This stays null until the garmin/getinfo reply is parsed. openGarminConnectView silently
     * does nothing while it is null.
     */
    private var garminInfoBean : OtherDeviceInfoBean?=null

    /**
     * onClick sets this before opening a custom tab so the openUri fallback can pick the matching
     * message. It keeps its last value; if it matches neither device constant, openUri shows
     * nothing.
     */
    var deviceName = ""

    private var mStoreGlobal: HealthDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_phone_tracker)
        AppPreferences.setLastOpenedScreen(5)
        initViews()
        // The dialog is not cancelable, so it stays up until onTaskComplete calls hideProgress for
        // a reply.
        showProgress()
        // A failure to start the login is only logged, and the progress dialog stays showing
        // because nothing here hides it.
        try {
            callAutoLogin()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * The stored user name and password are sent with this activity as both the context and the
     * listener. In onTaskComplete, a KEY_LOGIN reply carrying data gets a retry toast, and the
     * account/current/profile reply is the one logged as all login calls succeeding.
     */
    fun callAutoLogin() {
        AndroidLog.i(TAG, "Auto login started...")
        LoginApiRequestAsyncTask(this, this).executeLoginRequest(AppPreferences.getUserName(), AppPreferences.getUserPass())
    }
    /**
     * Initialize all UI elements. Set listeners
     */
    fun initViews() {
        val included = findViewById(R.id.topLayout) as LinearLayout
        val mainTop = findViewById(R.id.mainTopLayout) as LinearLayout
        imgBack = mainTop.findViewById(R.id.imgBack) as ImageView
        imgBack!!.setVisibility(View.GONE)
        txtHelp = mainTop.findViewById(R.id.txtHelp) as TextView
        txtSkip = findViewById(R.id.txtSkip) as TextView
        llSkip = findViewById(R.id.llSkip) as LinearLayout
        txtConnectedDevices = findViewById(R.id.txtConnectedDevices) as TextView
        imgSingUpProgress = included.findViewById(R.id.imgSingUpProgress) as ImageView
        txtHeading = included.findViewById(R.id.txtHeading) as TextView
        imgSingUpProgress!!.setBackgroundResource(R.drawable.sign_up_progress_2)
        txtHeading!!.setText(resources.getString(R.string.str_connect_phone_tracker_heading))
        btnFitbit = findViewById(R.id.btnFitbit) as Button
        btnGarmin = findViewById(R.id.btnGarmin) as Button
        btnOtherDevice = findViewById(R.id.btnOtherDevice) as Button
        btnGoogleFit = findViewById(R.id.btnGoogleFit) as Button
        btnSamsungGear = findViewById(R.id.btnSamsungGear) as Button
        btnSamsungHealth = findViewById(R.id.btnSamsungHealth) as Button
        txtHelp!!.setOnClickListener(this)
        btnFitbit!!.setOnClickListener(this)
        btnGarmin!!.setOnClickListener(this)
        btnOtherDevice!!.setOnClickListener(this)
        btnGoogleFit!!.setOnClickListener(this)
        btnSamsungGear!!.setOnClickListener(this)
        btnSamsungHealth!!.setOnClickListener(this)
        txtSkip!!.setOnClickListener(this)
    }

    /**
     * Each branch routes by view id. For the two custom-tab devices, deviceName is set before the
     * view opens because openUri may need it later.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtHelp -> Utils.openSupportActivity(this)

            R.id.btnFitbit -> {
                deviceName = AppConstants.DEVICE_FITBIT
                openFitbitConnectView()
            }

            R.id.btnGarmin -> {
                deviceName = AppConstants.DEVICE_GARMIN
                openGarminConnectView()
            }

            // The new dialog is not shown here; it is passed, with this activity as the listener,
            // to AnotherDeviceDialog, which decides when to show it.
            R.id.btnOtherDevice -> {
                progressDialog = ProgressDialog(this@ConnectPhoneTrackerActivity)
                AnotherDeviceDialog(this@ConnectPhoneTrackerActivity, this, progressDialog, this).show()
            }

            // This checks for the Google Fit app's package first. If the app is missing, an
            // install prompt replaces the connect attempt. Otherwise the connect helper continues
            // through onActivityResult and onConnectedWithPermission().
            R.id.btnGoogleFit -> {
                if (!Utils.appInstalledOrNot(this, "com.google.android.apps.fitness")) {
                    val installGoogleFitDialog = InstallGoogleFitDialog(this)
                    installGoogleFitDialog.show()
                    return
                }
                progressDialog = ProgressDialog(this@ConnectPhoneTrackerActivity)
                Utils.connectGoogleFitDuringSignUp(this@ConnectPhoneTrackerActivity, this, progressDialog!!)
            }

            // Both health-related buttons check the same package but show different dialogs when
            // it is missing.
            R.id.btnSamsungGear -> {
                if (!Utils.appInstalledOrNot(this, "com.sec.android.app.shealth")) {
                    val installSamsungHealthDialog = SamsungGearNotInstallDialog(this)
                    installSamsungHealthDialog.show()
                    return
                }
                val samsungHealthDialog = SamsungGearDialog(this, this)
                samsungHealthDialog.show()
            }

            R.id.btnSamsungHealth -> {
                if (!Utils.appInstalledOrNot(this, "com.sec.android.app.shealth")) {
                    val installSamsungHealthDialog = InstallSamsungHealthDialog(this)
                    installSamsungHealthDialog.show()
                    return
                }
                Utils.displaySamsungHealthInfoAlert(this, this, false)
            }

            // Skipping goes straight to the profile screen without any link call.
            R.id.txtSkip -> Utils.redirectToProfile(this)
        }
    }

    fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.show()
    }

    /**
     * This is a no-op when no dialog exists or it is already hidden. Any exception from dismiss is
     * logged and swallowed.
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

    /**
     * This one callback serves every request, keyed by method. The progress dialog is hidden first
     * on every call, including a null reply, for which nothing else happens. A null method matches
     * none of the branches, because Kotlin's nullable equals returns false against a non-null
     * string. The equals(..., true) checks ignore case, but the == checks for
     * account/unusedsubsidy, fitbit/getinfo and garmin/getinfo need an exact match.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        run {
            hideProgress();
            if (serviceResponse != null) {
                if (serviceResponse.getData() != null) {
                    // For the login key, a reply that carries data is treated as a failed attempt
                    // and the user is told to retry.
                    if (method.equals(WsConstants.KEY_LOGIN, true)) {
                        AndroidLog.i(TAG, "Exception in login.." + serviceResponse.getData());
                        displayToast("Please try again...");
                    } else if (method.equals("account/current/profile", true)) {
                        try {
                            AndroidLog.i(TAG, "all login api calls are successful");
                            callDeviceSubsidy();
                            callServiceFitbitInfo();
                            callServiceGarminInfo();
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause);
                        }

                    } else if (method.equals(WsConstants.KEY_TOKEN, true)) {
                        AndroidLog.i(
                                TAG,
                                "Something went wrong, please contact galvilor support. Error Code 1"
                        );
                    } else if (method.equals("account/current", true)) {
                        AndroidLog.i(
                                TAG,
                                "Something went wrong, please contact galvilor support. Error Code 2"

                        );

                    } else if (method == "account/unusedsubsidy") {
                        try {
                            AndroidLog.i(TAG, "Device subsidy response : " + serviceResponse.getData());
                            try {
                                // If parsing throws, isSkipEnabled and the llSkip visibility keep
                                // their previous values.
                                isSkipEnabled = JSONParser.getSkipConnectDeviceInSignUpEnalbed(serviceResponse.getData().toString());
                                if (isSkipEnabled) {
                                    llSkip!!.setVisibility(View.VISIBLE);
                                } else {
                                    llSkip!!.setVisibility(View.GONE);
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception.." + e.message + e.cause);
                            }

                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in parsing device subsidy response");
                        }

                    } else if (method.equals("service/data/device/link", true)) {
                        AndroidLog.i(TAG, "link response.." + serviceResponse.getData());
                        val linkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.getData().toString());
                        if (linkBean != null) {
                            if (linkBean.error == null) {
                                AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)
                                redirectToProfile()
                                AndroidLog.i(TAG, "device link call successful...")
                            } else {
                                com.library.galvilor.gcm.utils.Utils.displayAlert(this@ConnectPhoneTrackerActivity, getString(R.string.app_name), linkBean.error);
                            }
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(this@ConnectPhoneTrackerActivity, getString(R.string.app_name), resources.getString(R.string.str_try_again));
                        }
                    } else if (method.equals("key_device_link_google_fit", true)) {
                        AndroidLog.i(TAG, "link response.." + serviceResponse.getData());
                        val linkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.getData().toString());
                        if (linkBean != null) {
                            if (linkBean.error == null) {
                                AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
                                redirectToProfile()
                                AndroidLog.i(TAG, "device link call successful...")
                            } else {
                                com.library.galvilor.gcm.utils.Utils.displayAlert(this@ConnectPhoneTrackerActivity, getString(R.string.app_name), linkBean.error);
                            }
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(this@ConnectPhoneTrackerActivity, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                        }
                    } else if(method == "fitbit/getinfo"){
                        AndroidLog.i(TAG, "Response : " +serviceResponse.getData())
                        fitBitInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.getData().toString())
                        if (!fitBitInfoBean!!.isInstall){
                            AndroidLog.i(TAG, "fitbit already installed so we will redirect to profile screen....")
                            redirectToProfile()
                        }
                    }else if(method == "garmin/getinfo"){
                        AndroidLog.i(TAG, "Response : " +serviceResponse.getData())
                        garminInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.getData().toString())
                        if (!garminInfoBean!!.isInstall){
                            AndroidLog.i(TAG, "garmin already installed so we will redirect to profile screen....")
                            redirectToProfile()
                        }
                    }

                }
                // These checks sit outside the data check, so they run for every non-null reply,
                // even one already handled above. Exception types that are not listed cause no
                // action.
                if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.BAD_REQUEST
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED) {
                    if (serviceResponse.getData() != null) {
                        AndroidLog.i(TAG, JSONParser.parseResponseError(serviceResponse.getData().toString()));
                    } else {
                        AndroidLog.i(
                                TAG,
                                "Something went wrong, please contact galvilor support"
                        );
                    }

                } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.IOEXCEPTION) {
                    AndroidLog.i(TAG, getString(R.string.inernet_connection_lost));
                } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.OTHER
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.INTERNAL_ERROR
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.UNKONWN
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.NOT_FOUND) {
                    // Only this group of exception types shows the user a message; the others are
                    // only logged.
                    displayToast(serviceResponse.getExceptionMessage());
                    AndroidLog.i(TAG, "Exception.." + serviceResponse.getExceptionMessage());
                } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                    AndroidLog.i(TAG, "Exception.." + serviceResponse.getExceptionMessage());
                }
            }
        }
    }

    /**
     * This sends a GET with the access token as a parameter, with no progress dialog and no
     * connectivity check. The key passed to the helper must equal account/unusedsubsidy exactly,
     * because onTaskComplete matches it with ==.
     */
    fun callDeviceSubsidy() {
        AndroidLog.i(TAG, "callDeviceSubsidyPending called..")
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/unusedsubsidy")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        val serviceCallHelperNew = ServiceCallHelper(this, apiRequest, "account/unusedsubsidy", this);
        serviceCallHelperNew.setShowProgressDialog(false, null);
        serviceCallHelperNew.callServiceAsyncTask();
    }

    fun displayToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * This does not call finish(). Several replies can each call it, for example the fitbit and
     * garmin info replies, and every call starts ProfileActivity again.
     */
    fun redirectToProfile() {
        val i = Intent(this, ProfileActivity::class.java)
        startActivity(i)
    }


    /**
     * The store is kept and the progress dialog hidden before branching. A non-null store fetches
     * the account through the shared handler. A null store caused only by a permission error shows
     * a dialog whose buttons call the three callbacks below; any other failure is only logged and
     * the user stays here.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        this.mStoreGlobal = mStore;
        hideProgress();
        if (mStore != null) {
            samsungHealthAccountBean = Utils.getAccount(handler, this, this, mStoreGlobal);
        } else {
            AndroidLog.i(TAG, "Samsung health connection failed...");
            if (isPermissionErrorOnly) {
                val basicDialog = SamsungHealthPermissionNotGivenDialog(this, this);
                basicDialog.show();
            } else {
                AndroidLog.i(TAG, "we will not redirect to profile as Samsung Health is not configured properly");
            }
        }

    }

    /**
     * This retries the health-store connection with this activity as the listener again. Any
     * exception is logged rather than thrown.
     */
    override fun onTryAgainClicked() {
        try {
            Utils.connectSamsungHealth(this, this, false);
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Declining does nothing, so the user stays on this screen to pick another option.
     */
    override fun onDoNotConnectClicked() {

    }

    /**
     * This reuses the txtHelp click path, so help opens the same support screen as the header
     * link.
     */
    override fun onHelpClicked() {
        try {
            txtHelp!!.performClick();
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * This is the no-argument overload from GoogleFitConnectionListener. It differs from the
     * health-store callback above only by its parameters.
     */
    override fun onConnectedWithPermission() {
        signInDoneDoFurtherProcessing()
    }

    /**
     * Both the listener callback and a successful GOOGLE_FIT_PERMISSION result end here. The
     * Google Fit device-connect call gets this activity as its listener.
     */
    fun signInDoneDoFurtherProcessing() {
        Utils.callDeviceConnectGoogleFit(this, this);
    }

    /**
     * Sign-in success moves on to asking for Google Fit permissions with the current
     * progressDialog, and permission success continues the link. A result code other than
     * RESULT_OK for either request shows a toast. Other request codes are left to super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        AndroidLog.i(TAG, "onActivityResult ::" + requestCode);
        if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                signInDoneDoFurtherProcessing()
            } else {
                Toast.makeText(
                        this,
                        "Error occurred while connecting with Google Fit",
                        Toast.LENGTH_LONG
                ).show();
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                Utils.askGFPermissions(this, progressDialog, this);
            } else {
                Toast.makeText(
                        this,
                        "Error occurred while connecting with Google Fit",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    /**
     * If the first connectivity check passes but the second fails, nothing is requested and
     * nothing is shown; only the first check shows an alert. The helper is asked to show its own
     * progress dialog.
     */
    private fun callServiceFitbitInfo() {
        if (Connectivity.isConnectedActual(this)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(this)) {
                val apiRequest = APIRequest(WsConstants.SERVICE_URL + "fitbit/getinfo")
                apiRequest.addParam("access_token", AppPreferences.getAccessToken());
                apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
                val serviceCallHelperNew = ServiceCallHelper(this, apiRequest, "fitbit/getinfo", this, true);
                serviceCallHelperNew.setShowProgressDialog(true, null);
                serviceCallHelperNew.callServiceAsyncTask();
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection));
        }
    }

    /**
     * The URL is BASE_UPLOAD_URL_1, then the bean's href, then "?access_token=" and the stored
     * token. For example, an href of "link/start" gives the base followed by
     * "link/start?access_token=" and the token.
     */
    fun openFitbitConnectView(){
        if (fitBitInfoBean != null){
            val url = WsConstants.BASE_UPLOAD_URL_1 + fitBitInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()

            val builder = CustomTabsIntent.Builder()

            // modify toolbar color
            builder.setToolbarColor(resources.getColor(R.color.purple))

            val actionLabel = getString(R.string.fitibit_done)
            val icon = BitmapFactory.decodeResource(resources, R.drawable.done_custom_image)

            builder.setStartAnimations(this,
                    R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
            builder.setExitAnimations(this,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // The same PendingIntent backs both the toolbar action button and the menu item, so
            // both return to this screen.
            val pendingIntent = createFitbitPendingIntent()
            builder.setActionButton(icon, actionLabel, pendingIntent)

            // If adding the menu item fails, the error is logged and the tab still opens with just
            // the action button.
            try {
                builder.addMenuItem(actionLabel, pendingIntent)
            }catch (e :Exception){
                AndroidLog.i(TAG, "Exception in adding done button"+e.message+e.cause)
            }


            val  mCustomTabsIntent = builder.build()
            // launch the URL in a custom tab, openUri is the fallback
            CustomTabActivityHelper.openCustomTab(this@ConnectPhoneTrackerActivity, mCustomTabsIntent, Uri.parse(url), this)

        }else{
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * makeRestartActivityTask adds FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK for this
     * activity's component. Tapping done therefore clears the task and starts this screen fresh,
     * which runs the auto-login again. FLAG_IMMUTABLE meets the mutability-flag rule of newer
     * Android releases. Request code 0 and the same component make this identical to the garmin
     * intent.
     */
    private fun createFitbitPendingIntent() : PendingIntent{
        return PendingIntent.getActivity(this, 0, Intent.makeRestartActivityTask(Intent(this, ConnectPhoneTrackerActivity().javaClass).component), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The URI is never opened here. Instead an alert is picked from deviceName and the stored
     * bean's isInstall. An exception, for example from a bean that is still null, is only logged
     * and no alert appears.
     */
    override fun openUri(activity: Activity, uri: Uri) {

        try {
            if (deviceName.equals(AppConstants.DEVICE_FITBIT,true)){
                if (fitBitInfoBean!!.isInstall){
                    displayAlert(getString(R.string.custom_tab_not_supported_registration))
                }else{
                    displayAlert(getString(R.string.custom_tab_not_supported_unistall_registration))
                }
            }
            else if (deviceName.equals(AppConstants.DEVICE_GARMIN,true)){
                if (garminInfoBean!!.isInstall){
                    displayAlert(getString(R.string.custom_tab_not_supported_garmin_registration))
                }else{
                    displayAlert(getString(R.string.custom_tab_not_supported_unistall_garmin_registration))

                }
            }
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception in showing chrome not supported message"+e.message+e.cause)
        }
    }

    /**
     * The alert cannot be cancelled and has only OK, which dismisses it and starts
     * ProfileActivity. So every fallback message ends on the profile screen.
     */
    private fun displayAlert(msg: String){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.app_name))
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok,object: DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.dismiss()
                        try{
                            AndroidLog.i(TAG, "Chrome version not compatible with Fitbit/Garmin... so we will move to next screen")
                            redirectToProfile()
                        }catch (e: Exception){
                            AndroidLog.i(TAG, "Exception in Chrome version not compatible with Fitbit/Garmin... so we will move to next screen"+e.message+e.cause)
                        }
                    }
                })
        val alert = builder.create()
        alert.show()
    }

    /**
     * This repeats the fitbit-info request for garmin under the exact key garmin/getinfo, with the
     * same silent case when the second connectivity check fails.
     */
    private fun callServiceGarminInfo() {
        if (Connectivity.isConnectedActual(this)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(this)) {
                val apiRequest = APIRequest(WsConstants.SERVICE_URL + "garmin/getinfo")
                apiRequest.addParam("access_token", AppPreferences.getAccessToken());
                apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
                val serviceCallHelperNew = ServiceCallHelper(this, apiRequest, "garmin/getinfo", this, true);
                serviceCallHelperNew.setShowProgressDialog(true, null);
                serviceCallHelperNew.callServiceAsyncTask();
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection));
        }
    }

    /**
     * This builds the same custom tab as the fitbit view from garminInfoBean. Unlike that view, a
     * null bean gives the user no feedback.
     */
    fun openGarminConnectView(){
        if (garminInfoBean != null){
            val url = WsConstants.BASE_UPLOAD_URL_1 + garminInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()

            val builder = CustomTabsIntent.Builder()

            // modify toolbar color
            builder.setToolbarColor(resources.getColor(R.color.purple))

            val actionLabel = getString(R.string.fitibit_done)
            val icon = BitmapFactory.decodeResource(resources, R.drawable.done_custom_image)

            builder.setStartAnimations(this,
                    R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
            builder.setExitAnimations(this,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            val pendingIntent = createGarminPendingIntent()
            builder.setActionButton(icon, actionLabel, pendingIntent)

            try {
                builder.addMenuItem(actionLabel, pendingIntent)
            }catch (e :Exception){
                AndroidLog.i(TAG, "Exception in adding done button"+e.message+e.cause)
            }


            val  mCustomTabsIntent = builder.build()
            // launch the URL in a custom tab, openUri is the fallback
            CustomTabActivityHelper.openCustomTab(this@ConnectPhoneTrackerActivity, mCustomTabsIntent, Uri.parse(url), this)

        }
    }

    /**
     * This matches createFitbitPendingIntent, so both devices share one PendingIntent and tapping
     * done restarts this screen.
     */
    private fun createGarminPendingIntent() : PendingIntent {
        return PendingIntent.getActivity(this, 0, Intent.makeRestartActivityTask(Intent(this, ConnectPhoneTrackerActivity().javaClass).component), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {

        /**
         * This is the log tag used by every AndroidLog call in this activity except the one in
         * hideProgress.
         */
        val TAG = "ConnectPhoneTrackerActivity"
    }

}
