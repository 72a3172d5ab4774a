/*
 * Runs one background step sync as a foreground service. It checks preferences and the signed-in
 * user, asks the server for the user's device list, and uses the returned type code to choose
 * which source to read. Google Fit goes through autoconfigure, a ReadGoogleFitDataTask read, an
 * upload and at most one re-read of a pending date range. Samsung Health follows the same read,
 * upload and pending-range path once its store connects. Server replies come back through
 * onTaskComplete, keyed by the path string of the request, and read results arrive as messages on
 * readFitHandler. Paths report their end through updateDashboardUI, which finishes the run and
 * stops the service once the count reaches totalDevices, while a five-minute message on handler
 * forces that finish for paths that never report.
 */
package com.galvilor.alldevice.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.SamsungHealthClient
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements AsyncTaskCompleteListener so that ServiceCallHelper and the upload tasks report
 * replies to onTaskComplete. Implements SamsungHealthListener so that SamsungHealthClient can hand
 * back a connected store through onConnectedWithPermission. One instance carries a whole run, and
 * its counters and task fields are shared across these callbacks.
 */
class SyncStepsService : Service(), AsyncTaskCompleteListener<ServiceResponse>,
    SamsungHealthListener {

    /**
     * Parsed from the autoconfigure reply and passed to the Google Fit upload. callOnRefresh
     * resets it to null, so a run never uploads with a bean parsed during an earlier run of the
     * same instance.
     */
    private var beanAutoConfigure: AutoConfigureBean? = null
    /**
     * Start key of the pending Google Fit range being re-read. The second transmit reply removes
     * this key from the pending map, so it must keep the same value between the two replies.
     */
    var lastSync: Long = 0
    /**
     * End of the pending range being read. The Google Fit and Samsung Health branches both write
     * it just before building their read task.
     */
    var toSync: Long? = 0
    /**
     * Start of the normal read window for both sources. It is set when the service is created and
     * set again in getDevice, so each device-list reply reads from the latest stored sync time.
     */
    var startDate: String = Utils.getLastSyncTimeString()
    /**
     * Kept so that the transmit branch of onTaskComplete can call updateDashboard on the same task
     * after the server replies. readFitHandler replaces it each time it starts an upload.
     */
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null
    /**
     * Number of updateDashboardUI calls a run needs before it finishes. getDevice resets it to 0
     * and sets it to 2 only for device type 8.
     */
    private var totalDevices = 0
    private var noOfDevicesSynced = 0

    private var mHandler: Handler? = null
    /**
     * Besides running the read, a non-null value acts as a marker. readFitHandler uploads only
     * when it is set, and the transmit branch calls uploadSuccess only when it is set. Neither
     * field is cleared once set.
     */
    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null
    /**
     * It is 0 before the first Google Fit transmit reply of a cycle and 1 while the single pending
     * range is re-read and uploaded. It goes back to 0 when that cycle ends.
     */
    private var uploadCount = 0
    /**
     * Samsung Health counterparts of uploadCount and lastSync.
     */
    private var samsungUploadCount = 0
    private var samsungLastSync: Long = 0
    /**
     * Store from the last successful Samsung Health connection, reused when a pending Samsung
     * range is read.
     */
    var mStore: HealthDataStore? = null

    companion object {
        val TAG = "SyncStepsService"
        private const val SCAN_PERIOD = (10 * 1000).toLong()
    }

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Every return here is START_NOT_STICKY, so the system does not recreate the service after
     * killing it and no null intent reaches this non-null parameter. The steps run in this order:
     * foreground notification, bookkeeping, guard checks, the five-minute timeout, the user check,
     * the running-sync checks, then the sync itself. A guard that stops early calls
     * updateDashboardUI first; while totalDevices is still 0, that one call finishes the run and
     * requests stopSelf.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            AndroidLog.i(SyncStepsService.TAG, "onStartCommand called")
            // Becomes the notification's content text, as chosen by whoever started the service
            // through the "message" extra.
            val message = intent.getStringExtra("message")

            //Create Notification channel
            createNotificationChannel()
            // On Android 8 and up, the channel created just above must exist before
            // startForeground posts on it. Tapping the notification opens
            // GalviLorFragmentActivity. FLAG_IMMUTABLE is the mutability flag that Android 12 and
            // up require.
            val notificationIntent = Intent(this, GalviLorFragmentActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )
            // This channel id must match the one created in createNotificationChannel.
            val notification: Notification = NotificationCompat.Builder(this, "SyncStepsChannelId")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notify_new)
                .setContentIntent(pendingIntent).build()
            // Runs before any guard, so even a run that stops at once has first shown notification
            // 1 in the foreground.
            startForeground(1, notification)

            try {
                // Stored before the checks below, so a run that is skipped still counts as an
                // attempt.
                AppPreferences.setLastTimeOfBackgroundSyncedTried(Calendar.getInstance().getTimeInMillis())
            } catch (exc: Exception) {
                AndroidLog.i(
                    TAG, "Exception in setting last time of background sync process..."
                            + exc.message + exc.cause
                )
            }
            try {
                Utils.removeAppForceClosedError()
            } catch (exc: Exception) {
                AndroidLog.i(
                    TAG, "Exception in removing app force killed error..."
                            + exc.message + exc.cause
                )
            }

            try {
                // When auto sync is off, the run ends here before the timeout message is posted,
                // so there is nothing to cancel.
                if (!AppPreferences.isAutoSyncOn()) {
                    AndroidLog.i(TAG, "Auto sync flag is set to false")
                    updateDashboardUI()
                    return START_NOT_STICKY
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..2" + e.message + e.cause)
            }

            try {
                // updateDashboardUI removes this message when the run finishes; if the message
                // fires first, handler forces that finish. 5 × 60 × 1000 gives 300000 ms.
                val messageError = Message()
                messageError.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED
                messageError.obj = "SyncTimeExceededMsg"
                handler.sendMessageDelayed(messageError, 5L * 60L * 1000L) //Wait for 5 minutes
            } catch (e: java.lang.Exception) {
                updateDashboardUI()
                AndroidLog.i(
                    TAG,
                    "Exception in setting message" + e.message + e.cause
                )
            }

            try {
                // A missing user record, or a record with a null userId, ends the run. An
                // exception thrown by this check is only logged, and the run goes on to the sync
                // below.
                val dbHelper = GalviLor.getDBHelper()!!
                if (dbHelper.getCurrentUserInfo(false) != null) {
                    val dbHelper = GalviLor.getDBHelper()!!
                    val currentUser = dbHelper.getCurrentUserInfo(false)
                    if (currentUser!!.userId == null) {
                        AndroidLog.i(TAG, "User not found")
                        updateDashboardUI()
                        return START_NOT_STICKY
                    }
                } else {
                    AndroidLog.i(TAG, "User not found")
                    updateDashboardUI()
                    return START_NOT_STICKY
                }

            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "check User ID", e)
            }
        } catch (e: Exception) {
            // Reached for exceptions the inner blocks do not catch, for example while building the
            // notification. The error is reported through Utils.generateBugsnagError, and the
            // service returns without calling updateDashboardUI.
            AndroidLog.i(
                TAG,
                "Exception in sync step service" + e.message + e.cause
            )
            try {
                Utils.generateBugsnagError("Step sync service", e.message, null)
            } catch (exception: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in logging sync step foreground service error to Bugsnag..." + exception.message + exception.cause
                )
            }
            return START_NOT_STICKY
        }

        // Holds a failure from the two blocks below. The final block further down runs only when
        // this is set, because every other path through the second block returns.
        var syncException: Exception? = null
        try {
            // Formats in the device's default locale and time zone; the result is used only for
            // the log line.
            val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
            val currentDate = Calendar.getInstance().getTimeInMillis()
            AndroidLog.i(
                TAG,
                "current time :" + sdf.format(currentDate)
            )
        } catch (exce: Exception) {
            try {
                updateDashboardUI()
                AndroidLog.i(
                    TAG,
                    "Exception.. 3" + exce.message + exce.cause
                )
            } catch (e: Exception) {
                // Set only when the fallback updateDashboardUI itself throws, and that skips the
                // sync attempt below.
                syncException = e
            }
        }

        if (syncException == null) {
            try {
                // If a manual sync is already running, this run ends through updateDashboardUI.
                if (AppPreferences.isManualSyncingRunning()) {
                    updateDashboardUI()
                    AndroidLog.i(TAG, "Manual sync is already in process.")
                    return START_NOT_STICKY
                } else if (AppPreferences.isBackgroundSyncingRunning()) {
                    // updateDashboardUI is not called here, so the background-running flag owned
                    // by the other run stays set and this instance does not request stopSelf.
                    AndroidLog.i(TAG, "background sync is already in process.")
                    return START_NOT_STICKY
                } else {

                    mHandler = Handler()

                    // sendSyncStartBroadcast sets the background-running flag before the sync
                    // starts. A second start command that arrives while the device-list request is
                    // pending therefore takes the branch above. The method returns as soon as the
                    // request is queued, and the rest of the run continues in callbacks.
                    sendSyncStartBroadcast()
                    callOnRefresh()
                    return START_NOT_STICKY
                }
            } catch (e: Exception) {
                syncException = e
            }
        }

        try {
            // Reached only with syncException set, either by the time-logging block or by the
            // running-sync checks. The run is then finished through updateDashboardUI.
            updateDashboardUI()
            AndroidLog.i(
                TAG, "Exception in background syncing.." + syncException?.message + syncException?.cause
            )
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in sync step service" + e.message + e.cause
            )
            try {
                Utils.generateBugsnagError("Step sync service", e.message, null)
            } catch (exception: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in logging sync step foreground service error to Bugsnag..." + exception.message + exception.cause
                )
            }
        }

        return START_NOT_STICKY
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android 8 (API 26); earlier versions build the
        // notification without one. Creating a channel whose id already exists keeps the existing
        // channel, so calling this on every start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "SyncStepsChannelId",
                "Sync Steps",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Any blocked source ends the run at once through updateDashboardUI, with no network call. The
     * Google Fit and Samsung Health blocks apply whatever the user loads. The fitbit and garmin
     * blocks apply only when the matching load-data preference is on. Without a connection, as
     * judged by Connectivity.isConnectedActual, the run also ends here.
     */
    fun callOnRefresh() {
        AndroidLog.i(TAG, "callOnRefresh called..")
        AndroidLog.i(TAG, "black List apps onrefresh: " + AppPreferences.getBlackList())
        if (AppPreferences.isFitBlocked()) {
            updateDashboardUI()
            return
        }
        if (AppPreferences.getLoadDataFromFitBit() && AppPreferences.isFitbitBlocked()
        ) {
            updateDashboardUI()
            return
        }
        if (AppPreferences.getLoadDataFromGarmin() && AppPreferences.isGarminBlocked()
        ) {
            updateDashboardUI()
            return
        }
        if (AppPreferences.isSamsungBlocked()) {
            updateDashboardUI()
            return
        }


        // Cleared before the device-list request, so the Google Fit upload of this run gets only a
        // bean parsed from this run's autoconfigure reply, or null.
        beanAutoConfigure = null
        if (Connectivity.isConnectedActual(this)) {
            callDeviceListWs()
        } else {
            AndroidLog.i(TAG, "No internet available..")
            updateDashboardUI()
        }
    }

    private fun callDeviceListWs() {
        AndroidLog.i(TAG, "callDeviceListWs called..")
        // GET request with the access token as a parameter. The third ServiceCallHelper argument
        // is the key that onTaskComplete matches, ignoring case, to route the reply to getDevice.
        val apiRequest =
            APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.requestMethod = APIRequest.RequestMethod.GET

        val serviceCallHelper = ServiceCallHelper(
            this,
            apiRequest, "account/current/device/list", this
        )
        // No progress dialog is shown, since a service has no screen to show it on.
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }




    /**
     * Saves the chosen device record, then starts the source path that matches its model string,
     * compared without case. For fitbit and garmin the data comes from the backend, so the run
     * only refreshes the cache and finishes through updateCache. google:fit goes on to the
     * sign-in, permission and autoconfigure steps, and samsung:health connects to the Samsung
     * Health store. Any other model, or a null bean, finishes the run at once.
     */
    fun syncDevice(mBluetoothDeviceBean: BluetoothDeviceBeanDB?) {
        if (mBluetoothDeviceBean != null) {
            AndroidLog.i(TAG, "bluetoothDeviceBeanDB name.." + mBluetoothDeviceBean.deviceName)
            val dbHelper = GalviLor.getDBHelper()!!
            dbHelper.createOrUpdateBluetoothDevice(mBluetoothDeviceBean)
            AndroidLog.i(
                TAG, "device model : " + mBluetoothDeviceBean.model
            )
            if ("fitbit".equals(
                    mBluetoothDeviceBean.model,
                    ignoreCase = true
                ) || "garmin".equals(mBluetoothDeviceBean.model, ignoreCase = true)
            ) {
                AndroidLog.i(
                    TAG, "FitBit/garmin found, just getting steps and other things from backend"
                )
                AppPreferences.setUserHasDevice(true)
                // updateCache ends in updateDashboardUI, so the run has already reported before
                // the blocked checks below return.
                updateCache()
                AndroidLog.i(TAG, "after profile load in fitbit/garmin case ")
                AndroidLog.i(
                    TAG, "Dashboard Fit activity data processed...fitbit/garmin"
                )

                if (AppPreferences.isFitbitBlocked()) {
                    return
                }
                if (AppPreferences.isGarminBlocked()) {
                    return
                }

                AndroidLog.i(
                    TAG, "Refresh lstDashboard : Fitbit/Garmin profile called.."
                )
            } else if ("google:fit".equals(mBluetoothDeviceBean.model, ignoreCase = true)) {
                AndroidLog.i(
                    TAG, "google fit found,fetching data from fit..."
                )
                AppPreferences.setUserHasFitDevice(true)
                try {
                    // Handler() binds to the looper of the calling thread; on a thread with no
                    // looper the constructor throws, and the catch below logs it. The posted block
                    // runs after this method returns.
                    Handler().post {
                        try {
                            // If signed in, the activity-permission check decides between asking
                            // the user and calling autoconfigure. If not, the user is asked to
                            // pick an account and the run finishes. If either check throws,
                            // autoconfigure is tried directly.
                            if (Utils.isGoogleSignInDone(this)) {
                                askForActivityPermission()
                            } else {
                                Utils.askForAccountSelection(this@SyncStepsService)
                                updateDashboardUI()
                            }
                        } catch (e: java.lang.Exception) {
                            callAutoConfig()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            } else if ("samsung:health".equals(mBluetoothDeviceBean.model, ignoreCase = true)) {
                // This path reports later, from onConnectedWithPermission or readFitHandler, not
                // here.
                fetchDataFromSamsungHealth()
            } else {
                AndroidLog.i(
                    TAG, "Some other device found,so we will ignore"
                )
                AppPreferences.setUserHasDevice(true)
                updateDashboardUI()
            }
        } else {
            updateDashboardUI()
            AndroidLog.i(TAG, "Current User Bluetooth Device not found......")
        }
    }


    /**
     * Turns the numeric type code from JSONParser.parseDeviceListWsNew into one or two syncDevice
     * calls, each picking its device bean out of the same reply. The counters and startDate are
     * reset first, so every device-list reply starts a fresh count. An unparseable reply leaves
     * jDevice empty. A code outside 0 to 8 starts nothing and leaves the run to the five-minute
     * timeout.
     */
    fun getDevice(deviceType: Int, response: String?) {
        totalDevices = 0
        noOfDevicesSynced = 0
        startDate = Utils.getLastSyncTimeString()

        var jDevice = JSONObject()
        try {
            jDevice = JSONObject(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        when (deviceType) {
            0 -> {
                syncDevice(null)
                AndroidLog.i(
                    TAG, "user has not selected between inspire and google fit"
                )
                updateDashboardUI()
            }
            1 -> {
                AndroidLog.i(
                    TAG, "user has not selected between inspire and google fit"
                )
                updateDashboardUI()
            }
            2 -> //inspire
                syncDevice(Utils.getInspireDevice(jDevice))
            3 -> //google fit
                syncDevice(Utils.getGoogleFitDevice(jDevice))
            4 -> //fitbit
                syncDevice(Utils.getFitbitDevice(jDevice))
            5 -> //garmin
                syncDevice(Utils.getGarminDevice(jDevice))
            6 -> //samsung health
                syncDevice(Utils.getSamsungHealthDevice(jDevice))

            7 -> syncDevice(Utils.getAppleHealthDevice(jDevice))

            // totalDevices is 2 here, so the run finishes only after both sources report. Example:
            // Google Fit reports first, noOfDevicesSynced becomes 1 and updateDashboardUI returns
            // early. Samsung Health reports second, the count reaches 2, and the finish work runs.
            8 -> {   //both fit and samsung health
                totalDevices = 2
                AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced")

                syncDevice(Utils.getGoogleFitDevice(jDevice))
                syncDevice(Utils.getSamsungHealthDevice(jDevice))

            }
        }
    }

    /**
     * Routes each server reply by the key given when it was requested. A null reply or null data
     * finishes the run through updateDashboardUI. Device-list replies go to getDevice, and
     * transmit replies update steps and may start one pending-range read. Autoconfigure replies
     * start the Google Fit read, and the time-zone reply sets the sent flag.
     */
    override fun onTaskComplete(
        response: ServiceResponse?,
        serviceMessageType: String?
    ) {
        if (response != null) {
            if (response.data != null) {
                if (serviceMessageType.equals("account/current/device/list", ignoreCase = true)) {
                    // The whole reply is passed on as a string so that getDevice can pick device
                    // beans out of it again.
                    val deviceType = JSONParser.parseDeviceListWsNew(response.data.toString())
                    AndroidLog.i(TAG, "Device Type :: $deviceType")
                    getDevice(deviceType, response.data.toString())
                }
                else if (serviceMessageType.equals(
                        WsConstants.KEY_GOOGLE_FIT_TRANSMIT,
                        ignoreCase = true
                    )
                ) {
                    //Uploaded data to Server
                    AndroidLog.i(
                        TAG, "Dashboard data uploaded successfully..."
                    )
                    AndroidLog.i(
                        TAG, "data upload response " + response.data
                    )

                    //when the uploaded data to the server is "Success" only then the sync time is updated in the DB
                    val s = response.data.toString().trim { it <= ' ' }
                    // A reply counts as uploaded when it contains "Success", or when its lowercase
                    // form contains the lowercase data_not_found string. So a reply saying only
                    // that no data was found still goes on to update steps. Any other reply
                    // finishes the run without touching steps or the pending list.
                    if (!s.contains("Success")) {
                        val lowerCaseText = response.data.toString().lowercase(Locale.getDefault())
                        val lowerCaseMessage = getString(R.string.data_not_found).lowercase(Locale.getDefault())
                        if (!lowerCaseText.contains(lowerCaseMessage)) {
                            updateDashboardUI()
                            AndroidLog.i(
                                TAG,
                                "Refresh lstDashboard : data not uploaded"
                            )
                            return
                        }
                    }

//uploaded steps serverside amount
                    var uploadedDashbaordData: DashboardDataBean? = null
                    // Reads the totals held by the upload task. If this fails, for example because
                    // the task is null, the bean stays null and UpdateStepsandTime changes no
                    // steps.
                    try {
                        uploadedDashbaordData = uploadGoogleFitDataAsyncTask!!.updateDashboard()
                    } catch (exc: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception after taking steps from method..")
                    }

//this function synchronizes uploaded steps and steps in the local DB
                    UpdateStepsandTime(uploadedDashbaordData)
                    // The pending map is keyed by range start, with the range end as the value;
                    // both are passed through Utils.longToDate to build the read task.
                    val pendingDatesList = AppPreferences.getPendingDaysList()

                    // Two-pass scheme. On the first reply with a non-empty map, uploadCount goes
                    // from 0 to 1, the first key the map yields is read and uploaded, and this
                    // method returns. That upload's reply comes back here with uploadCount at 1,
                    // skips this block, removes the key and resets the count. Example: with 1000 →
                    // 2000 and 3000 → 4000 pending, one run reads 1000 to 2000 and removes only
                    // key 1000, leaving 3000 for a later run.
                    if (pendingDatesList != null && pendingDatesList.size != 0) {

                        //this is to keep track of number of times for the uploading function is called,
                        //else an infinite loop will occur
                        if (uploadCount == 0) {
                            uploadCount += 1

                            try {
                                // The loop takes only the first entry and breaks, so one range is
                                // picked per run.
                                for (key in pendingDatesList.keys) {
                                    lastSync = key
                                    toSync = pendingDatesList[lastSync]
                                    AndroidLog.i(
                                        "Pending dates :: ",
                                        "from = $lastSync to =$toSync"
                                    )
                                    break
                                }
                                // The re-read reports to readFitHandler, which uploads again and
                                // brings the reply back to this branch.
                                readGoogleFitDataTask = ReadGoogleFitDataTask(
                                    this, readFitHandler,
                                    Utils.longToDate(lastSync),
                                    Utils.longToDate(
                                        toSync!!
                                    )
                                )
                                readGoogleFitDataTask!!.execute()
                            } catch (exc: java.lang.Exception) {
                                AndroidLog.i(
                                    TAG, "Exception..5" + exc.message + exc.cause
                                )
                                // A failed read finishes the run here. The return below still
                                // skips the removal, so the range stays pending.
                                updateDashboardUI()
                            }
                            return
                        }
                    }
//this means no Dates Left to sync or 1 call to call synchronizing data
                    try {


                        //removing the synced date
                        pendingDatesList!!.remove(lastSync)
                        //saving the dates left to sync into the pendingDatesList
                        AppPreferences.setPendingDaysList(pendingDatesList)
                    } catch (exc: java.lang.Exception) {
                        // Reached when the pending map is null, because the !! above throws;
                        // nothing is saved then. With an empty map, removing lastSync changes
                        // nothing.
                        AndroidLog.i(
                            TAG, "Exception...6" + exc.message + exc.cause
                        )
                    }
                    // Ends the two-pass cycle, so the next transmit reply starts from the first
                    // pass again.
                    uploadCount = 0
                    AndroidLog.i(
                        TAG, "Refresh lstDashboard : data uploaded"
                    )
                    AndroidLog.i(
                        TAG, "data will be loaded from localDB"
                    )
                    // uploadSuccess refreshes the cache and finishes the run through
                    // updateDashboardUI.
                    if (readGoogleFitDataTask != null) {
//if no day left is to sync
                        uploadSuccess()
                    }
                } else if (serviceMessageType.equals(
                        WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT,
                        ignoreCase = true
                    )
                ) {
                    //Uploaded data to Server
                    AndroidLog.i(
                        TAG, "Dashboard data uploaded successfully..."
                    )
                    AndroidLog.i(
                        TAG, "data upload response " + response.data
                    )

                    //when the uploaded data to the server is "Success" only then the sync time is updated in the DB
                    val s = response.data.toString().trim { it <= ' ' }
                    if (!s.contains("Success")) {
                        val lowerCaseText =
                            response.data.toString().lowercase(Locale.getDefault())
                        val lowerCaseMessage =
                            getString(R.string.data_not_found).lowercase(
                                Locale.getDefault()
                            )
                        if (!lowerCaseText.contains(lowerCaseMessage)) {
                            updateDashboardUI()
                            AndroidLog.i(
                                TAG,
                                "Refresh lstDashboard : data not uploaded"
                            )
                            return
                        }
                    }

                    //uploaded steps serverside amount
                    var uploadedDashbaordData: DashboardDataBean? = null
                    try {
                        // Reads the totals from the Samsung upload task instead of the Google Fit
                        // one.
                        uploadedDashbaordData =
                            uploadSamsungHealthDataAsyncTask!!.updateDashboard()
                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception after taking steps from method..")
                    }

                    //this function synchronizes uploaded steps and steps in the local DB
                    UpdateStepsandTime(uploadedDashbaordData)
                    // Same two-pass scheme as the Google Fit branch, with its own count and
                    // range start.
                    val pendingDatesList = AppPreferences.getSamsungHealthPendingDaysList()

                    if (pendingDatesList != null && pendingDatesList.size != 0) {

                        //this is to keep track of number of times for the uploading function is called,
                        //else an infinite loop will occur
                        if (samsungUploadCount == 0) {
                            // samsungUploadCount and samsungLastSync play the roles of uploadCount
                            // and lastSync, while toSync is shared with the Google Fit branch.
                            samsungUploadCount += 1

                            try {
                                for (key in pendingDatesList.keys) {
                                    samsungLastSync = key
                                    toSync = pendingDatesList[samsungLastSync]
                                    AndroidLog.i(
                                        "Pending dates :: ",
                                        "from = $samsungLastSync to =$toSync"
                                    )
                                    break
                                }
                                // Reuses the store kept from onConnectedWithPermission and reports
                                // to the same readFitHandler, which tells the sources apart by
                                // message code.
                                readSamsungHealthDataTask = ReadSamsungHealthDataTask(
                                    this, readFitHandler,
                                    Utils.longToDate(samsungLastSync),
                                    Utils.longToDate(
                                        toSync!!
                                    ), mStore
                                )
                                readSamsungHealthDataTask!!.execute()
                            } catch (exc: java.lang.Exception) {
                                AndroidLog.i(
                                    TAG, "Exception..7" + exc.message + exc.cause
                                )
                                // As in the Google Fit branch, a failed read finishes the run and
                                // leaves the range pending.
                                updateDashboardUI()
                            }
                            return
                        }
                    }
//this means no Dates Left to sync or 1 call to call synchronizing data
                    try {


                        //removing the synced date
                        pendingDatesList!!.remove(samsungLastSync)
                        //saving the dates left to sync into the pendingDatesList
                        AppPreferences.setSamsungHealthPendingDaysList(pendingDatesList)
                    } catch (exc: java.lang.Exception) {
                        // Reached when the Samsung pending map is null.
                        AndroidLog.i(
                            TAG, "Exception...8" + exc.message + exc.cause
                        )
                    }
                    samsungUploadCount = 0
                    AndroidLog.i(
                        TAG, "Refresh lstDashboard : data uploaded"
                    )
                    AndroidLog.i(
                        TAG, "data will be loaded from localDB"
                    )
                    // Finishes the run through updateCache, as in the Google Fit branch.
                    if (readSamsungHealthDataTask != null) {
//if no day left is to sync
                        uploadSuccess()
                    }
                } else if (serviceMessageType.equals(
                        "dataupload/pedometer/jp1303/autoconfigure",
                        ignoreCase = true
                    )
                ) {
                    // The parsed bean is what readFitHandler later passes to the Google Fit
                    // upload. The read covers startDate, taken from the last sync time, up to now,
                    // and readFitHandler handles its result.
                    beanAutoConfigure =
                        JSONParser.parseAutoConfigureWs(response.data.toString())
                    AndroidLog.i(
                        TAG, "Auto configure response :" + response.data
                    )
                    //load step and time from google fit...
                    readGoogleFitDataTask = ReadGoogleFitDataTask(
                        this,
                        readFitHandler,
                        startDate,
                        Utils.getCurrentTimeString()
                    )
                    readGoogleFitDataTask!!.execute()
                } else if (serviceMessageType.equals(
                        "account/update_timezone",
                        ignoreCase = true
                    )
                ) {
                    // Set only once the server replies with data. While it stays true, later
                    // finishes skip the time-zone call.
                    AppPreferences.setTimeZoneSentAfterUserChanged(true)
                }
            } else {
                AndroidLog.i(TAG, "response data is null..")
                updateDashboardUI()
            }
        } else {
            AndroidLog.i(TAG, "response is null..")
            updateDashboardUI()
        }
    }


    //this is used to synchronize uploaded data at server side with the local sqllite DB
    fun UpdateStepsandTime(beanUploaded: DashboardDataBean?) {

        // Compares today's local dashboard bean with the totals just uploaded. The last sync time
        // is written to the database in every case, even when today has no local entry. Steps and
        // calories on the local bean are replaced only when the upload reports more steps; this
        // method itself writes the bean back nowhere.
        val currentDate = Calendar.getInstance()
        var beanLocal: DashboardDataBean? = Utils.getDashbaordDataForDate(currentDate)

        val dbHelper = GalviLor.getDBHelper()!!
        dbHelper.createOrUpdateLastSyncTime()

//does the bean contain an entry at current Date
        if (beanLocal != null) {
            var stepsUploaded: Long = 0
            var stepsInLocalDB: Long = 0
            try {
                // If beanUploaded is null, the !! throws before stepsInLocalDB is read, so both
                // values stay 0 and nothing below changes.
                stepsUploaded = beanUploaded!!.steps
                stepsInLocalDB = beanLocal.steps
            } catch (e: java.lang.Exception) {
                AndroidLog.i(
                    TAG, "Exception in parsing uploaded steps or steps from local DB"
                )
            }
            AndroidLog.i(
                TAG, "uploaded steps : $stepsUploaded"
            )
            AndroidLog.i(
                TAG, "steps from local db : $stepsInLocalDB"
            )
            //if steps uploaded just now is more than personal Goal and previous step is less
            //than personal goal then set animation flag
            try {
                val personalGoal = beanLocal.personalGoal
                // Fires only when this upload crosses the goal. Example: with goal 10000, local
                // 8000 and uploaded 12000 set the flag; local 11000 or uploaded 9000 would not.
                if (stepsInLocalDB < personalGoal && stepsUploaded > personalGoal) {
                    AppPreferences.setShowAnimation(true)
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in setting animation flag")
            }
            // Lower or equal uploaded totals never overwrite the local values, so an upload with
            // fewer steps cannot reduce today's count.
            if (beanUploaded != null && stepsUploaded > stepsInLocalDB) {
                //steps saved locally at current date is updated with uploaded steps
                beanLocal.steps = beanUploaded.steps
                //same with the calories burned at current date
                beanLocal.calorie = beanUploaded.calorie
            }
        }
    }

    /**
     * Posts the Google Fit device's serial and model to the autoconfigure endpoint, with the
     * access token in the query string and the app's versionName in the User-Agent header. The
     * reply comes back to onTaskComplete under the same path key and starts the Google Fit read.
     * If the device is missing (the !! below throws) or the request cannot be built, the error is
     * only logged and the run is left to the five-minute timeout.
     */
    private fun callAutoConfig() {
        try {
            val mDevice = Utils
                .getDeviceFromResponse(DeviceTypeObject.GoogleFit)
            AndroidLog.i(
                TAG, "bluetooth device : $mDevice"
            )

            val apiRequest = APIRequest(
                WsConstants.BASE_UPLOAD_URL
                        + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences
                    .getAccessToken()
            )

            apiRequest.addHeader(
                "User-Agent",
                "Galvilor Client App AllDevice(Android)/" + packageManager.getPackageInfo(
                    packageName,
                    0
                ).versionName
            )


            apiRequest.addParam("serial", mDevice!!.serial)

            apiRequest.addParam("model", mDevice.model)
            apiRequest.requestMethod = APIRequest.RequestMethod.POST

            val serviceCallHelper = ServiceCallHelper(
                this,
                apiRequest,
                "dataupload/pedometer/jp1303/autoconfigure", this
            )
            serviceCallHelper.setShowProgressDialog(false, null)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: java.lang.Exception) {
            AndroidLog.e(TAG, "Exception ==> ${e.message} cause : ${e.cause}")
        }
    }

    /*
    * called in updating cache after sync
    * */
    fun updateCache() {
        // Expires today's dashboard cache, then sets a new expiry for this user's
        // STEP_TAKEN_BUDDIE entry for the current month, and finally reports the run through
        // updateDashboardUI. The key joins STEP_TAKEN_BUDDIE, month, year and user id with "/";
        // Calendar.MONTH is zero-based, so March contributes 2. Without an expiry entry for that
        // key, only the dashboard expiry happens.
        val currentDate = Calendar.getInstance()
        Utils.expireDashboardDataAfterSync(currentDate)
        try {
            val dbHelper = GalviLor.getDBHelper()!!
            val uBean = dbHelper.getCurrentUserInfo(true)
            val itemID = uBean!!.userId
            val urlEntry: Map<String, Int> = WsConstants.URLExpirationMap!!
            val stepTakenBuddie = urlEntry[WsConstants.STEP_TAKEN_BUDDIE]
            if (stepTakenBuddie != null) {
                val dbHelper = GalviLor.getDBHelper()!!
                dbHelper.updateCacheExpirationTime(
                    WsConstants.STEP_TAKEN_BUDDIE + "/" +
                            Calendar.getInstance()[Calendar.MONTH] + "/" +
                            Calendar.getInstance()[Calendar.YEAR] + "/" + itemID,
                    stepTakenBuddie
                )
            }
        } catch (exc: java.lang.Exception) {
            // A missing user or expiry map is only logged here; updateDashboardUI below still
            // runs.
            AndroidLog.i(TAG, "exception..9" + exc.message + exc.cause)
        }
        updateDashboardUI()
    }

    fun getLastSyncTime(): Long {
        // Parses the stored time with the pattern "dd MMM yyyy | hh:mm aa", a 12-hour clock with
        // an AM/PM marker, so "03:15 PM" gives hour 15. The month name and the marker are parsed
        // in the default locale. An unparseable value is printed and falls back the same way as a
        // missing one.
        val dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
        val currentDate = Calendar.getInstance()
        val dbHelper = GalviLor.getDBHelper()!!

        val lastDate = dbHelper.lastSyncTime
        if (lastDate != null) {
            try {
                currentDate.time = dateFormat.parse(lastDate)
                AndroidLog.i(
                    TAG, "last sync dateTime : " +
                            +currentDate[Calendar.DATE] + "/" + (currentDate[Calendar.MONTH] + 1) + "/" + currentDate[Calendar.YEAR]
                )
                return currentDate.timeInMillis
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // No stored sync time: fall back to six days before now
        currentDate.add(Calendar.DATE, -6)
        return currentDate.timeInMillis
    }

    fun getCurrentTime(): Long {
        // Returns the current time in epoch milliseconds from Calendar.getInstance().
        val cal = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
        return cal.timeInMillis
    }

    /*
    * this will update the UI to reflect the steps/calories/ data changes from server
    * */

    private fun uploadSuccess() {
        // Successful uploads finish through updateCache, which expires cached dashboard data
        // before calling updateDashboardUI.
        updateCache()
    }

    fun updateDashboardUI() {
        // Each device path ends by calling this once. The finishing work runs only when the count
        // reaches totalDevices. getDevice sets that to 2 for the combined Google Fit and Samsung
        // Health case and otherwise leaves it at 0, so there the first call finishes the run.
        // stopSelf below is requested only once the run finishes.
        noOfDevicesSynced++
        if (noOfDevicesSynced >= totalDevices) {
            //All devices are synced until now
            try {
                // The timeout is no longer needed once the run finishes. Removing it stops a late
                // HANDLER_MSG_SYNC_TIME_EXCEEDED from running the finish work again.
                handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED)
            } catch (exc: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception..10" + exc.message + exc.cause)
            }


            try { //sending data to wearables
                // Each step below has its own try, so a failure in one does not skip the flag
                // reset, the broadcasts or stopSelf.
                Utils.sendDataToWear(this)
            } catch (exce: java.lang.Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending message to wearable from background sync.." + exce.message + exce.cause
                )
            }

            try {
                // Needs both a connection and a fast one, by Connectivity's tests; otherwise the
                // time-zone call waits for a later finish.
                if (Connectivity.isConnectedActual(this)
                    && Connectivity.isConnectedFastActual(this)
                ) {
                    //only sending time zone once after timezone is found to be changed..
                    AndroidLog.i(
                        TAG, "isTimeZoneSentAfterUserChanged..." +
                                AppPreferences.isTimeZoneSentAfterUserChanged()
                    )
                    // The reply to this call reaches onTaskComplete, which sets the flag to true.
                    if (!AppPreferences.isTimeZoneSentAfterUserChanged()) {
                        callSendTimeZoneAndLaunguage(this)
                    }
                } else {
                    AndroidLog.i(
                        TAG,
                        "no internet so timezone call will not be done"
                    )
                }
            } catch (exce: java.lang.Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending time zone to server..." + exce.message + exce.cause
                )
            }
            AndroidLog.i(TAG, "update dashboard broadcast will be send.")
            // Cleared before the broadcasts, so receivers reacting to syncDone already see no
            // background sync running. sendSyncStartBroadcast set it at the start.
            AppPreferences.setBackgroundSyncingRunning(false)
            var intentDashboard = Intent()
            intentDashboard.action = "syncDone"
            try {
                // setPackage limits delivery to receivers in this app. If it throws, the broadcast
                // is still sent, just without that limit.
                intentDashboard.setPackage(applicationContext.packageName)
            } catch (ex: java.lang.Exception) {
                AndroidLog.logException(TAG, ex)
            }
            sendBroadcast(intentDashboard)

            sendAutoSyncJobCompletedBroadcast()
        } else {
            AndroidLog.i(
                TAG, "All devices are not yet synced so we will not stop syncing process"
            )
            // Only returns. The timeout message stays posted and the service keeps running while
            // the other device is pending.
            return
        }

        try {
            // Requested only after the finish work. Stopping the service also removes its
            // foreground notification.
            stopSelf()
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }


    }

    /**
     * Marks a background sync as running, then tells in-app receivers through action "syncStart".
     * onStartCommand reads the flag to refuse overlapping runs, and updateDashboardUI clears it.
     */
    fun sendSyncStartBroadcast() {
        AppPreferences.setBackgroundSyncingRunning(true)
        AndroidLog.i(TAG, "syncStart broadcast will be send.")
        val intentDashboard = Intent()
        intentDashboard.action = "syncStart"
        try {
            intentDashboard.setPackage(applicationContext.packageName)
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
        sendBroadcast(intentDashboard)
    }

    /**
     * Sent last in the finish work, after syncDone, with action
     * "broadcast_auto_sync_job_completed" and the same package limit as the other broadcasts.
     */
    fun sendAutoSyncJobCompletedBroadcast() {
        AndroidLog.i(TAG, "auto sync job completed broadcast will be send.")
        val intentDashboard = Intent()
        intentDashboard.action = "broadcast_auto_sync_job_completed"
        try {
            intentDashboard.setPackage(applicationContext.packageName)
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
        sendBroadcast(intentDashboard)
    }

    // Samsung Health


    override fun onConnectedWithPermission(mStore: HealthDataStore?, refresh: Boolean) {
        // Callback from SamsungHealthClient. With a store, the store is saved globally and on this
        // instance, the slider label is marked connected, and a Samsung read from startDate to now
        // starts, with readFitHandler handling its result. A null store means no connection or no
        // permission, and this source finishes through updateDashboardUI.
        if (mStore != null) {

            GalviLor.setSamsungHealthStore(mStore)

            AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)
            this.mStore = mStore


            readSamsungHealthDataTask = ReadSamsungHealthDataTask(
                this,
                readFitHandler,
                startDate,
                Utils.getCurrentTimeString(), mStore
            )
            readSamsungHealthDataTask!!.execute()

        } else {
            AndroidLog.i(
                TAG, "Samsung Health auto sync... permission not asked...or thier is failure in connection"
            )
            updateDashboardUI()
        }
    }


    /**
     * Marks the user as having a registered Samsung device, then builds the store from a posted
     * block. SamsungHealthClient gets this service as both context and listener, so the connection
     * result arrives in onConnectedWithPermission.
     */
    fun fetchDataFromSamsungHealth() {
        AppPreferences.setUserHasSamsungDevice(true)
        AppPreferences.setSamsungDeviceRegistered(true)
        try {
            Handler().post {
                val samsungHealth =
                    SamsungHealthClient(
                        this,
                        this, true
                    )
                samsungHealth.buildSamsungStore()
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Posts notification 8 on the sync channel, with the developer-mode message as text and big
     * text; tapping it opens GalviLorFragmentActivity with that message as the "message" extra.
     * CLEAR_TOP with SINGLE_TOP lets an existing instance of the activity receive the intent
     * instead of stacking a new one. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with
     * request code 8, so the extra is always current. Errors are only logged.
     */
    fun askToTurnOnDeveloperMode() {
        AndroidLog.i(
            TAG,
            "askForAccountSelection called.."
        )

        try {
            val notificationIntent =
                Intent(this, GalviLorFragmentActivity::class.java)
            val message = resources.getString(R.string.samsung_health_developer_mode_turned_off)
            val id = 8
            AndroidLog.i(
                TAG,
                "notification ID :$id"
            )
            notificationIntent.putExtra(
                "message",
                message
            )
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent =
                PendingIntent.getActivity(this, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val waterMarkLogo = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(getString(R.string.app_name))
            bigTextStyle.bigText(message)
            val notificationBuilder =
                    NotificationCompat.Builder(this, "SyncStepsChannelId")
            val mNotifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationBuilder.setSmallIcon(R.drawable.ic_notify_new)
                .setAutoCancel(true)
                .setLargeIcon(waterMarkLogo)
                .setStyle(bigTextStyle)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                .setContentIntent(pendingIntent)
            val notification = notificationBuilder.build()
            mNotifyMgr.notify(id, notification)
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception..1" + e.message + e.cause)
        }

    }

    /**
     * Posts the default time zone's long display name in English, for example "Pacific Standard
     * Time". It also sends the language code, such as "en", and its display name in the default
     * locale, such as "English". This service is the listener, so the reply sets the sent flag in
     * onTaskComplete. If adding the language fails, the error is logged and the request goes out
     * with the time zone only.
     */
    fun callSendTimeZoneAndLaunguage(context: Context) {
        val url =
            WsConstants.SERVICE_URL + "account/update_timezone"
        val apiRequest =
            APIRequest(url)
        apiRequest.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        apiRequest.addParam(
            WsConstants.USER_PROFILE_KEYS.TIME_ZONE,
            TimeZone.getDefault()
                .getDisplayName(
                    Locale("en")
                )
        )
        try {
            apiRequest.addParam(
                WsConstants.USER_PROFILE_KEYS.LANGUAGE,
                Locale.getDefault().language
            )
            apiRequest.addParam(
                WsConstants.USER_PROFILE_KEYS.LANGUAGE_FULL,
                Locale.getDefault().displayLanguage
            )
        } catch (exception: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in passing language to server"
            )
        }
        apiRequest.requestMethod = APIRequest.RequestMethod.POST
        val serviceCallHelper = ServiceCallHelper(
            context,
            apiRequest, "account/update_timezone", this
        )
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    fun askForActivityPermission() {
        // ACTIVITY_RECOGNITION is a runtime permission from Android 10 (API 29); below that
        // version no check is needed and autoconfigure starts right away. Without the permission,
        // the user is asked through Utils, and this source finishes without reading data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activityRecognition = Manifest.permission.ACTIVITY_RECOGNITION
            val canUseStrictSensor = ContextCompat.checkSelfPermission(this, activityRecognition)
            if (canUseStrictSensor != PackageManager.PERMISSION_GRANTED) {
                Utils.askForActivityPermission(this)
                updateDashboardUI()
                return
            }
        }
        callAutoConfig()
    }

    /**
     * Receives the read results for both sources and starts the matching upload. Both Handler
     * fields are created with the service and bind to the looper of the thread that creates it.
     * toString only names the handler in logs.
     */
    private val readFitHandler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY DASHBOARD FIT HANDLER"
        }

        override fun handleMessage(msg: Message) {
            AndroidLog.e("SYNC_DEBUG", "Dashboard Message Received : " + msg.what)
            // Uploads only when a Google Fit read task exists, since that task's highest-steps map
            // and date-wise device sources are the upload's data.
            if (msg.what == AppConstants.FIT_DATA_PROCESSED) {
                AndroidLog.i(
                    TAG, "Dashboard Fit data processed..."
                )
                if (readGoogleFitDataTask != null) {
                    val googleFitDevice =
                        Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit)
                    if (googleFitDevice != null) {
                        val upKey = googleFitDevice.upKey
                        AndroidLog.appendLog(
                            TAG, "upKey: $upKey"
                        )
                        val model = googleFitDevice.model
                        AndroidLog.appendLog(TAG, "model: $model")
                        AndroidLog.appendLog(
                            TAG, "device name: " + googleFitDevice.deviceName
                        )
                        AndroidLog.i(
                            TAG, "Uploading dashboard Fit data ..."
                        )

                        // The current user record is read again here for its userId. The transmit
                        // branch of onTaskComplete later reads this task's totals back through
                        // updateDashboard.
                        if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false) != null) {
                            try {
                                uploadGoogleFitDataAsyncTask =
                                    UploadGoogleFitDataAsyncTask(
                                        this@SyncStepsService,
                                        this@SyncStepsService, true
                                    )
                                // Unlike the Samsung call, this one also passes beanAutoConfigure,
                                // which is null when no autoconfigure reply was parsed in this
                                // run.
                                uploadGoogleFitDataAsyncTask!!
                                    .executeRequest(
                                        GalviLor.getDBHelper()!!
                                            .getCurrentUserInfo(false)!!
                                            .userId, upKey, model,
                                        beanAutoConfigure,
                                        readGoogleFitDataTask!!.myHighestStepsMap,
                                        readGoogleFitDataTask!!
                                            .myDateWiseDeviceSources
                                    )
                            } catch (exc: Exception) {
                                AndroidLog.i(
                                    TAG, "Exception in upload samsung steps request..."
                                            + exc.message + exc.cause
                                )
                                // A failed upload finishes this source here instead of through a
                                // transmit reply.
                                updateDashboardUI()
                            }
                        } else {
                            AndroidLog.i(
                                TAG, "user info is null in google fit syncing"
                            )
                            updateDashboardUI()
                        }
                    } else {
                        // Without a Google Fit device in the stored response, only this log line
                        // is written, and the run is left to the five-minute timeout.
                        AndroidLog.appendLog(
                            TAG, "**************FIT upKey and Model not found***********"
                        )
                    }
                }
            } else if (msg.what
                == AppConstants.SAMSUNG_DATA_PROCESSED
            ) {

                AndroidLog.i(
                    TAG, "Dashboard Samsung data processed..."
                )
                // Follows the same steps as the Google Fit branch, using the Samsung read task's
                // maps and no autoconfigure bean.
                if (readSamsungHealthDataTask != null) {
                    val samsungDevice =
                        Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth)

                    if (samsungDevice != null) {
                        val upKey = samsungDevice.upKey
                        AndroidLog.appendLog(
                            TAG, "upKey: $upKey"
                        )
                        val model = samsungDevice.model
                        AndroidLog.appendLog(TAG, "model: $model")
                        AndroidLog.appendLog(
                            TAG, "device name: " + samsungDevice.deviceName
                        )
                        AndroidLog.i(
                            TAG, "Uploading dashboard Samsung data ..."
                        )

                        if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false) != null) {
                            try {
                                uploadSamsungHealthDataAsyncTask =
                                    UploadSamsungHealthDataAsyncTask(
                                        this@SyncStepsService,
                                        this@SyncStepsService, true
                                    )

                                uploadSamsungHealthDataAsyncTask!!
                                    .executeRequest(
                                        GalviLor.getDBHelper()!!
                                            .getCurrentUserInfo(false)!!
                                            .userId,
                                        upKey,
                                        model,
                                        readSamsungHealthDataTask!!
                                            .myHighestStepsMap,
                                        readSamsungHealthDataTask!!
                                            .myDateWiseDeviceSources
                                    )
                            } catch (exc: Exception) {
                                AndroidLog.i(
                                    TAG, "Exception in upload samsung steps request..."
                                            + exc.message + exc.cause
                                )
                                updateDashboardUI()
                            }
                        } else {
                            AndroidLog.i(
                                TAG, "user info is null in samsung health syncing"
                            )
                            updateDashboardUI()
                        }
                    } else {
                        // As with Google Fit, a missing device only logs, leaving the run to the
                        // timeout.
                        AndroidLog.appendLog(
                            TAG, "**************SAMSUNG upKey and Model not found***********"
                        )
                    }
                }
            } else if (msg.what
                == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF
            ) {
                AndroidLog.i(
                    TAG, "Dashboard Samsung developer mode off"
                )
                // With developer mode off, the Samsung source ends at once.
                updateDashboardUI()
            }
        }
    }

    /**
     * Handles only the sync timeout posted in onStartCommand; any other message code is ignored.
     */
    private val handler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY DASHBOARD HANDLER"
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED) {
                try {
                    AndroidLog.i(
                        TAG, "Sync time exceeded..sync will be stopped"
                    )
                    // This counts every device as reported, so the run finishes.
                    noOfDevicesSynced = totalDevices
                    // Runs the normal finish work, including stopSelf, even when reads or uploads
                    // are still pending.
                    updateDashboardUI()
                } catch (exc: Exception) {
                    AndroidLog.i(TAG, "Exception..11" + exc.message + exc.cause)
                }
            }
        }
    }
}
