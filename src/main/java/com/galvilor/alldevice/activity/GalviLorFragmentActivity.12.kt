package com.galvilor.alldevice.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.SamsungHealthClient
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.Calendar
import java.util.GregorianCalendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Drives manual sync for the linked fitness source and keeps the header spinner and sync popup in
 * step with it. A sync ends only when stopSyncing has been called once per device being synced.
 */
class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener,
    SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {
    // Header
    private var imgSync: ImageView? = null
    private var txtHeaderTitle: TextView? = null
    private var txtSync: TextView? = null
    private var llProgramInfoHome: FrameLayout? = null
    private var layoutSync: LinearLayout? = null
    internal val TAG = GalviLorFragmentActivity::class.java.simpleName
    private val dialogFragment: NewSyncingFragment? = null
    private var isSyncInProcess = false
    private var isAutomaticSyncing = false
    private var totalDevices = 0
    private var noOfDevicesSynced = 0
    private var startDate: String? = null
    private var responseObject: JSONObject? = null
    private var currentSelectedCal: GregorianCalendar? = null
    private var currentDate: GregorianCalendar? = null
    private val REQUEST_ACTIVITY = 0
    private var syncedDeviceBeans: ArrayList<SyncedDeviceBean>? = null
    val handler: Handler? = null

    fun setHeaderColor(headerColor: String?) {
        try {
            if (!Utils.checkNullorBlank(headerColor)) {
                // Blank input leaves the colour unchanged. A string Color.parseColor rejects
                // throws, is logged, and also leaves the previous colour.
                txtHeaderTitle!!.setTextColor(Color.parseColor(headerColor))
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setting the header.." + e.message + e.cause
            )
        }
    }

    fun showSyncIcon(isShow: Boolean) {
        try {
            if (isShow) {
                layoutSync!!.visibility = View.VISIBLE
                // Visibility is set before the tag. If syncedDeviceBeans is null or empty, the
                // exception is swallowed, and the layout shows with no device tag.
                setDeviceTag(imgSync!!, syncedDeviceBeans!![0])
            } else {
                layoutSync!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showProgramInformationHome(isShow: Boolean) {
        try {
            if (isShow) {
                llProgramInfoHome!!.visibility = View.VISIBLE
            } else {
                llProgramInfoHome!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setDeviceTag(v: View?, syncedDeviceBean: SyncedDeviceBean) {

        try {
            v!!.setTag(R.string.device_tag_for_syncing, syncedDeviceBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setDeviceTag : " + e.message + e.cause)
        }

    }

    fun sycImagerotate() {
        if (imgSync!!.visibility == View.VISIBLE) {
            // The icon is disabled while spinning so it cannot start a second sync. The rotation
            // repeats every 1000 ms until setRefreshing1(false) clears it.
            imgSync!!.isEnabled = false
            try {
                val rotate = RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotate.interpolator = LinearInterpolator()
                rotate.duration = 1000
                rotate.repeatCount = Animation.INFINITE
                rotate.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                imgSync!!.startAnimation(rotate)
            } catch (e: Exception) {
                Utils.logException("error", e)
            }

        } else
            AndroidLog.i("error else", "View is not visible")
    }

    fun changeLayout() {
        layoutSync!!.setBackground(getDrawable(R.drawable.sync_green_bg))
        imgSync!!.setImageResource(R.drawable.ic_done)
        txtSync!!.setText(getString(R.string.top_up_to_date))
        // Shows the "up to date" state for 2 s, then restores the sync look. Each call posts its
        // own revert, so repeated calls each revert again.
        Handler(Looper.getMainLooper()).postDelayed({
            layoutSync!!.setBackground(getDrawable(R.drawable.sync_blue_bg))
            imgSync!!.setImageResource(R.drawable.data_sync)
            txtSync!!.setText(getString(R.string.top_sync))
        }, 2000)

    }

    fun getDeviceTag(v: View?): SyncedDeviceBean? {
        try {
            // Returns null when the view is null, has no tag, or the tag is not a
            // SyncedDeviceBean, because the cast failure is caught.
            return v!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getDeviceTag..." + e.message + e.cause)
            return null
        }

    }


    fun onSyncNowClick() {
        AndroidLog.i(TAG, "onSyncNowClick.....")
        var daysDiff = 0
        try {
            // If the difference cannot be computed, daysDiff stays 0 and the age check below
            // passes.
            daysDiff = Utils.getDaysDifferenceFromCal(currentSelectedCal, currentDate)

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in getting days diff during sync.." + e.message + e.cause
            )
        }

        // The age check runs before the activation check. Both refusals still go through
        // stopSyncing so the device count and the spinner are settled.
        if (daysDiff > 30) {
            try {
                stopSyncing()
                Toast.makeText(
                    this,
                    getString(R.string.str_can_not_sync_this_old_data),
                    Toast.LENGTH_LONG
                ).show()

            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "user trying to sync too old data.." + e.message + e.cause
                )
            }

        } else if (Utils.isSelectedDateIsBeforeActivation(currentSelectedCal!!)) {

            try {
                AndroidLog.i(TAG, "User is trying to sync data before his activation date")
                stopSyncing()
                Toast.makeText(
                    this,
                    getString(R.string.str_can_not_sync_data_before_activation),
                    Toast.LENGTH_LONG
                ).show()

            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "user trying to sync too old data.." + e.message + e.cause
                )
            }

        } else {
            startSyncing()
        }

    }

    fun stopSyncing() {
        noOfDevicesSynced++
        AndroidLog.i(
            TAG, "noOfDevicesSynced : " + noOfDevicesSynced
                    + " totalDevices : "
                    + totalDevices
        )
        // Completion is counted, not flagged. getDevice resets totalDevices to 0 and raises it to
        // 2 only for the combined case, so a single-device sync finishes on its first call (1 >=
        // 0), while the combined sync needs one call per source.
        if (noOfDevicesSynced >= totalDevices) {
            isSyncInProcess = false
            setRefreshing1(false)
            AppPreferences.setManualSyncingRunning(false)
            updateSyncPopupToUpdateUIOnSyncDone()
        } else {
            AndroidLog.i(
                TAG,
                "All devices are not yet synced so we will not stop syncing process"
            )
        }

    }


    fun updateSyncPopupToUpdateUIAndAPI() {
        updateSyncPopupToUpdateUIOnSyncDone()
        updateSyncPopupAndHomeToRefreshAPI()
    }

    fun updateSyncPopupToUpdateUIOnSyncDone() {
        if (dialogFragment != null) {
            dialogFragment!!.OnStopSyncing()
        }
    }

    fun onGForSHConnnectedLocally(position: Int) {
        if (dialogFragment != null) {
            dialogFragment!!.onGForSHConnnectedLocally(position)
        }
    }

    fun updateSyncPopupToUpdateUIOnSyncStart() {
        if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
            dialogFragment!!.OnStartSyncing()
        }
    }

    fun updateSyncPopupAndHomeToRefreshAPI() {
        if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
            dialogFragment!!.OnUploadSuccess()
        }
        // notify the home screen that syncing is done
        val intent = Intent()
        // The receiver matches on this exact action string, spelling included. setPackage limits
        // delivery to this app's own receivers.
        intent.action = "syncDoneUpdateHomw"
        try {
            intent.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        sendBroadcast(intent)
    }

    fun setRefreshing1(isRefreshing: Boolean) {
       if (isRefreshing) sycImagerotate()
       else {
           imgSync!!.clearAnimation()
           changeLayout()
       }
    }


    private fun setSyncingVariables() {
        try {
            // The persisted flag is written before the in-memory one, so it is already set if the
            // second write does not happen.
            AppPreferences.setManualSyncingRunning(true)
            isSyncInProcess = true
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun getDevice(deviceType: Int, response: String?) {
        // reset the device counters for each refresh
        totalDevices = 0
        noOfDevicesSynced = 0
        startDate = Utils.getLastSyncTimeString()
        try {
            responseObject = JSONObject(response!!)
        } catch (e: JSONException) {
            // On a parse failure, responseObject keeps whatever the previous refresh stored, and
            // the device lookups below read that value.
            e.printStackTrace()
        }

        // Type 0 goes straight to the "no device" path. Types not listed here start nothing and
        // never call stopSyncing.
        when (deviceType) {
            0 -> syncDevice(null)
            3 -> syncDevice(Utils.getGoogleFitDevice(responseObject))
            4 -> syncDevice(Utils.getFitbitDevice(responseObject))
            5 -> syncDevice(Utils.getGarminDevice(responseObject))
            6 -> syncDevice(Utils.getSamsungHealthDevice(responseObject))
            7 -> syncDevice(Utils.getAppleHealthDevice(responseObject))
            8 -> {

                // This must be set before either syncDevice call. A null bean or a blocked or
                // unrecognised model calls stopSyncing synchronously, and with totalDevices still
                // 0 that first call would end the whole sync while the other source was still
                // running.
                totalDevices = 2
                AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced")
                syncDevice(Utils.getGoogleFitDevice(responseObject))
                syncDevice(Utils.getSamsungHealthDevice(responseObject))
            }

            else -> {
            }
        }
    }

    fun syncDevice(bluetoothDeviceBeanDB: BluetoothDeviceBeanDB?) {
        if (bluetoothDeviceBeanDB != null) {
            Utils.sendSyncingStartedMessageToServer(this, bluetoothDeviceBeanDB, this)
            AndroidLog.i(
                TAG,
                "current bluetooth device : ${bluetoothDeviceBeanDB.getDeviceName()} model :: ${bluetoothDeviceBeanDB.getModel()} serial :: ${bluetoothDeviceBeanDB.getSerial()}"
            )
            GalviLor.getDBHelper()!!.createOrUpdateBluetoothDevice(bluetoothDeviceBeanDB)

            AndroidLog.i(TAG, "device model : " + bluetoothDeviceBeanDB.getModel());
            if ("fitbit".equals(bluetoothDeviceBeanDB.getModel(), true) || "garmin".equals(
                    bluetoothDeviceBeanDB.getModel(),
                    true
                ) || "apple:health".equals(bluetoothDeviceBeanDB.getModel(), true)
            ) {
                AppPreferences.setUserHasDevice(
                    true
                )
                updateCache()
                AndroidLog.i(
                    TAG,
                    "after profile load in fitbit/garmin/Apple health case "
                )
                // Both block flags are checked for all three models, so either flag stops this
                // sync whether the model is fitbit, garmin or apple:health.
                if (AppPreferences.isFitbitBlocked()) {
                    AndroidLog.i(
                        TAG,
                        "onRefresh :black List apps contains  fitbit"
                    )
                    AndroidLog.i(
                        TAG,
                        "fitActivityHandlerForFitBit :fitbit block"
                    )
                    stopSyncing()
                    displayFitbitBlockedAlert()
                    return
                } else if (AppPreferences.isGarminBlocked()) {
                    AndroidLog.i(
                        TAG,
                        "onRefresh :black List apps contains  garmin"
                    )
                    AndroidLog.i(
                        TAG,
                        "fitActivityHandlerForFitBit :garmin block"
                    )
                    stopSyncing()
                    displayGarminBlockedAlert()
                    return
                }

                AndroidLog.i(
                    TAG,
                    "Refresh  : Fitbit/Garmin/Apple health profile called.."
                )
                // These three models fetch no data here. After a fixed 2 s pause off the main
                // thread, the sync is counted as done and reported as uploaded on the UI thread.
                val thread: Thread = object : Thread() {
                    override fun run() {
                        try {
                            Thread.sleep((1000 * 2).toLong())
                            this@GalviLorFragmentActivity.runOnUiThread {
                                stopSyncing()
                                uploadSuccess()
                            }
                        } catch (ex: Exception) {
                            AndroidLog.e(
                                TAG,
                                "Exception ==> " + ex.message
                            )
                            stopSyncing()
                            uploadSuccess()
                        }
                    }
                }
                thread.start()
            } else if ("google:fit".equals(bluetoothDeviceBeanDB.getModel(), true)) {

                fetchDataFromGoogleFit()
            } else if ("samsung:health".equals(bluetoothDeviceBeanDB.getModel(), true)) {
                fetchDataFromSamsungHealth()

            } else {
                // An unrecognised model still marks the user as having a device and counts as one
                // finished device.
                AndroidLog.i(
                    TAG,
                    "Some other device found,so we will ignore"
                )
                AppPreferences.setUserHasDevice(
                    true
                )
                stopSyncing()
            }
        } else {
            // A missing device counts as one finished device and also clears the automatic-sync
            // flag.
            AndroidLog.appendLog(TAG, "Current User Bluetooth Device not found......")
            stopSyncing()
            AndroidLog.i(
                TAG,
                "is automatic syncing ? $isAutomaticSyncing"
            )
            isAutomaticSyncing = false
        }
    }

    fun fetchDataFromGoogleFit() {
        AndroidLog.i(
            TAG,
            "google fit found,fetching data from fit..."
        )
        this.askForActivityPermission()

    }

    fun fetchDataFromSamsungHealth() {
        // Both Samsung flags are stored before the store is built, so they stay set even if
        // connecting to Samsung Health fails.
        AppPreferences.setUserHasSamsungDevice(true)
        AppPreferences.setSamsungDeviceRegistered(true)
        SamsungHealthClient(this, this, false).buildSamsungStore()

    }

    fun updateCache() {
        // expire the cached dashboard and buddy step data after a sync
        var currentUser: UserBean? = null
        var currentUserId: String? = null
        Utils.expireDashboardDataAfterSync(Calendar.getInstance())
        try {
            currentUser = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            currentUserId = currentUser!!.getUserId()
            // The buddy step cache key is STEP_TAKEN_BUDDIE/month/year/userId. Calendar.MONTH is
            // zero-based, so March gives 2. Any failure here, such as no current user or no map
            // entry, is only logged, and the dashboard expiry above has already been applied.
            val exp = WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]

            if (exp != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                    WsConstants.STEP_TAKEN_BUDDIE + "/" + Calendar.getInstance()
                        .get(Calendar.MONTH) + "/" + Calendar.getInstance()
                        .get(Calendar.YEAR) + "/" + currentUserId, exp
                )
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "exception.." + ex.message + ex.cause)
        }

    }

    /**
     * asks for user to grant permission for current activity (such as walking/running etc)
     */
    fun askForActivityPermission() {
        val hasActivityPermission: Boolean
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29. Below that it is granted
        // at install, so it is treated as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasActivityPermission = (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED)
        } else {
            hasActivityPermission = true
        }

        if (!hasActivityPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                ) {
                    AndroidLog.i(TAG, "Activity permission was denied before...")
                }
                // Initial permission request. (if permission explicitly denied then it won't show the dialog again)
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), this.REQUEST_ACTIVITY
                )
            }
        } else {
            //activity permission was granted so now proceed with next steps
            fetchDataFromGoogleFitAfterPermission()
        }
    }

    private fun fetchDataFromGoogleFitAfterPermission() {
        // These flags are stored before sign-in, so they are set even if sign-in or Fit consent is
        // later refused.
        AppPreferences.setUserHasFitDevice(true)
        AppPreferences.setFitDeviceRegistered(true)
        doGoogleSignIn()
    }

    fun doGoogleSignIn() {
        try {
            val lastAccount = GoogleSignIn.getLastSignedInAccount(this)
            // With no signed-in account, the sign-in screen's result returns via onActivityResult
            // with GOOGLE_SIGN_IN. Otherwise the Fit scopes are checked directly.
            if (lastAccount == null) {
                doActualGoogleSignIn ()
            }else{
                askGFPermissions()
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.message + e.cause)
        }

    }

    private fun doActualGoogleSignIn() {
        val signInOptions = Utils.getGoogleSignInClient(this)
        val signInIntent = signInOptions.signInIntent
        startActivityForResult(signInIntent, WsConstants.GOOGLE_SIGN_IN)
    }

    private fun askGFPermissions() {
        try {
            // check whether the account already has the required Google Fit permissions
            val fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions()
            val lastLoggedInAcc = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

            // Consent for missing Fit scopes returns via onActivityResult with
            // GOOGLE_FIT_PERMISSION. When all scopes are held, processing continues at once.
            if (!GoogleSignIn.hasPermissions(lastLoggedInAcc, fitnessOptions)) {
                GoogleSignIn.requestPermissions(
                    this,
                    WsConstants.GOOGLE_FIT_PERMISSION,
                    lastLoggedInAcc,
                    fitnessOptions
                )
            } else {
                //permissions already available
                signInDoneDoFurtherProcessing()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.message + e.cause)

        }
    }
}
