/*
 * Runs one background step-data sync and then queues its own next run at a random daytime slot
 * through WorkManager. doWork checks the auto-sync flag, the stored user and the running-sync
 * flags, then asks the server for the device list; every web-service reply comes back to
 * onTaskComplete, which routes it by operation name. A Fitbit or Garmin device only refreshes
 * cached data, while Google Fit and Samsung Health go through a read task that posts to
 * readFitHandler and then an upload whose reply returns to onTaskComplete. Each branch is meant to
 * end in updateDashboardUI, which counts finished devices against totalDevices before broadcasting
 * the end of the sync. A delayed message on handler forces that end if callbacks stall, and doWork
 * returns success without waiting for any of these callbacks.
 */
package com.galvilor.alldevice.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.parser.JSONParser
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
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Worker that also receives web-service replies (AsyncTaskCompleteListener) and the Samsung Health
 * connection result (SamsungHealthListener), so one instance carries the sync state from the first
 * request to the final broadcast.
 */
class SyncWorkerNew(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), AsyncTaskCompleteListener<ServiceResponse>,
    SamsungHealthListener {
    /**
     * Parsed autoconfigure reply. It is set in onTaskComplete, passed into the Google Fit upload,
     * and cleared at the start of each refresh.
     */
    private var beanAutoConfigure: AutoConfigureBean? = null
    /**
     * Number of updateDashboardUI calls needed before the sync is treated as finished. getDevice
     * resets it to 0, so the first call finishes, except for device type 8, which sets it to 2.
     */
    private var totalDevices = 0
    /**
     * Incremented on every updateDashboardUI call and reset in getDevice. It is compared with
     * totalDevices.
     */
    private var noOfDevicesSynced = 0
    /**
     * 0 means no pending Google Fit date range has been read in this cycle yet. It is set to 1
     * while that extra read and upload run, and reset to 0 when the upload reply comes back, so at
     * most one pending range is handled per cycle.
     */
    private var uploadCount = 0
    /**
     * Same guard as uploadCount, for the Samsung Health pending-range loop.
     */
    private var samsungUploadCount = 0
    /**
     * Start key of the Samsung pending range being read. It is removed from the pending map once
     * that range's upload succeeds.
     */
    private var samsungLastSync: Long = 0
    private var mHandler: Handler? = null
    /**
     * Start of the normal read window. getDevice reloads it on every run, and both the
     * autoconfigure reply and the Samsung connection read from it up to the current time.
     */
    var startDate = Utils.getLastSyncTimeString()
    /**
     * End of the pending range currently being read, taken from the value of the chosen
     * pending-map entry.
     */
    var toSync: Long? = 0L
    /**
     * Start key of the Google Fit pending range. It is removed from the pending map after that
     * range uploads, and stays 0 until a pending range is chosen.
     */
    private var lastSync: Long = 0

    /**
     * Samsung store from onConnectedWithPermission, kept so a later pending-range read can reuse
     * the same connection.
     */
    var mStore: HealthDataStore? = null

    /**
     * Context given to the constructor. All service calls, read tasks and broadcasts use it.
     */
    private var syncContext: Context

    /**
     * The read task is kept so the handler can hand its step and source maps to the upload. A
     * non-null value also marks that this worker started a Fit read.
     */
    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    /**
     * The upload task is kept so that onTaskComplete can take the updated dashboard bean from it
     * after the reply.
     */
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null

    /**
     * Samsung counterpart of the Fit read task, with the same role as a marker and as the source
     * of the maps.
     */
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null
    /**
     * Samsung upload task, read back in onTaskComplete for its dashboard bean.
     */
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null

    /**
     * Main-looper handler that receives the completion messages from both read tasks and starts
     * the matching upload.
     */
    private val readFitHandler = object : Handler(Looper.getMainLooper()) {
        override fun toString(): String {
            return "MY DASHBOARD FIT HANDLER"
        }

        // Dispatches on m.what. Messages with any other code are ignored.
        override fun handleMessage(m: Message) {
            AndroidLog.e("ALEX", "Dashboard Message Received : " + m.what)
            if (m.what == AppConstants.FIT_DATA_PROCESSED) {
                AndroidLog.i(TAG, "Dashboard Fit data processed...")

                // Acts only when this worker created a Fit read task; otherwise the message is
                // dropped without counting a finished device.
                if (readGoogleFitDataTask != null) {
                    // When no Google Fit device is found, this branch only logs and never calls
                    // updateDashboardUI, so the run then ends through the timeout message.
                    val fitDevice = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit)
                    if (fitDevice != null) {
                        val upKey = fitDevice.upKey
                        AndroidLog.appendLog(TAG, "upKey: $upKey")

                        val model = fitDevice.model
                        AndroidLog.appendLog(TAG, "model: $model")

                        val deviceName = fitDevice.deviceName
                        AndroidLog.appendLog(TAG, "device name: $deviceName")

                        // run the API Call to upload data
                        AndroidLog.i(TAG, "Uploading dashboard Fit data ...")
                        // Without a current user nothing is uploaded, but the device is still
                        // counted as finished so the sync can end.
                        if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false) != null) {
                            try {
                                uploadGoogleFitDataAsyncTask = UploadGoogleFitDataAsyncTask(
                                    syncContext, this@SyncWorkerNew, true
                                )
                                // The upload carries the autoconfigure bean plus the per-date
                                // highest steps and device sources gathered by the read. Its reply
                                // returns to onTaskComplete under KEY_GOOGLE_FIT_TRANSMIT.
                                uploadGoogleFitDataAsyncTask!!.executeRequest(
                                    GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!
                                        .userId, upKey, model, beanAutoConfigure,
                                    readGoogleFitDataTask!!.myHighestStepsMap,
                                    readGoogleFitDataTask!!.myDateWiseDeviceSources
                                )
                            } catch (exception: Exception) {
                                AndroidLog.i(
                                    TAG,
                                    "Exception in upload samsung steps request..." + exception.message + exception.cause
                                )
                                // A failed upload start still counts as a finished device so the
                                // completion count keeps moving.
                                updateDashboardUI()
                            }
                        } else {
                            AndroidLog.i(TAG, "user info is null in google fit syncing")
                            updateDashboardUI()
                        }
                    } else {
                        AndroidLog.appendLog(
                            TAG,
                            "**************FIT upKey and Model not found***********"
                        )
                    }
                }
            } else if (m.what == AppConstants.SAMSUNG_DATA_PROCESSED) {
                AndroidLog.i(TAG, "Dashboard Samsung data processed...")
                // Same flow as the Fit branch, for Samsung Health. The upload here takes no
                // autoconfigure bean, and its reply returns under KEY_SAMSUNG_HEALTH_TRANSMIT.
                if (readSamsungHealthDataTask != null) {
                    val samsungDevice = Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth)
                    if (samsungDevice != null) {
                        val upKey = samsungDevice.upKey
                        AndroidLog.appendLog(TAG, "upKey: $upKey")

                        val model = samsungDevice.model
                        AndroidLog.appendLog(TAG, "model: $model")

                        val deviceName = samsungDevice.deviceName
                        AndroidLog.appendLog(TAG, "device name: $deviceName")

                        // run the API Call to upload data
                        AndroidLog.i(TAG, "Uploading dashboard Samsung data ...")
                        if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false) != null) {
                            try {
                                uploadSamsungHealthDataAsyncTask =
                                    UploadSamsungHealthDataAsyncTask(
                                        syncContext, this@SyncWorkerNew, true
                                    )
                                // Uses the per-date maps collected by the Samsung read task.
                                uploadSamsungHealthDataAsyncTask!!.executeRequest(
                                    GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!
                                        .userId, upKey, model,
                                    readSamsungHealthDataTask!!.myHighestStepsMap,
                                    readSamsungHealthDataTask!!.myDateWiseDeviceSources
                                )
                            } catch (exception: Exception) {
                                AndroidLog.i(
                                    TAG,
                                    "Exception in upload samsung steps request..." + exception.message + exception.cause
                                )
                                updateDashboardUI()
                            }
                        } else {
                            AndroidLog.i(TAG, "user info is null in samsung health syncing")
                            updateDashboardUI()
                        }
                    } else {
                        AndroidLog.appendLog(
                            TAG,
                            "**************SAMSUNG upKey and Model not found***********"
                        )
                    }
                }
            } else if (m.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
                AndroidLog.i(TAG, "Dashboard Samsung developer mode off")
                updateDashboardUI()
            }
        }
    }

    /**
     * Timeout handler. It receives the message queued in doWork, and updateDashboardUI removes
     * that message once the sync ends normally.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun toString(): String {
            return "MY DASHBOARD HANDLER"
        }

        override fun handleMessage(msg: Message) {
            // Fires AppConstants.AUTO_SYNC_TIME_EXCEEDED ms after doWork queued it. Each firing
            // adds one finished-device count through updateDashboardUI.
            if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED) {
                try {
                    AndroidLog.i(TAG, "Sync time exceeded..sync will be stopped")
                    updateDashboardUI()
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception..11" + ex.message + ex.cause)
                }
            }
        }
    }

    /**
     * Only stores the context and logs the frequency string from the input data. The value does
     * not change anything else here.
     */
    init {
        AndroidLog.i(TAG, "SyncWorkerNew called.." + context)
        syncContext = context
        try {
            val frequency = params.inputData.getString(WsConstants.BACKGROUND_SYNCING.FREQUENCY)
            AndroidLog.i(TAG, "Frequency : $frequency")
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * Steps run in a fixed order: record the attempt, stop early when auto sync is off or no user
     * is stored, queue the timeout, skip if a sync is already running, otherwise start the
     * device-list request. Every path queues the next daily run.
     */
    override fun doWork(): Result {
        AndroidLog.i(TAG, "doWork called..")
        try {
            // Recorded before any early return, so even skipped runs leave an attempt time.
            AppPreferences.setLastTimeOfBackgroundSyncedTried(Calendar.getInstance().timeInMillis)
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setting last time of background sync process..." + e.message + e.cause
            )
        }

        try {
            Utils.removeAppForceClosedError()
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in removing app force killed error..." + e.message + e.cause
            )
        }

        try {
            // When auto sync is off, the run ends here once the next daily slot is queued.
            if (!AppPreferences.isAutoSyncOn()) {
                AndroidLog.i(TAG, "Auto sync flag is set to false")
                // Called before the timeout message is queued, so there is nothing pending to
                // remove. This still clears the running flag and sends the end broadcasts.
                updateDashboardUI()
                scheduleDailySync()
                return Result.success()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..2" + e.message + e.cause)
        }

        try {
            // this msg will be sent to stop the service after 5 mins if something is not working
            val msgToSync = Message()
            msgToSync.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED
            msgToSync.obj = "SyncTimeExceededMsg"
            // Queued before the user check. The user-missing exits below call updateDashboardUI,
            // which, with totalDevices still 0, removes this message again.
            handler.sendMessageDelayed(msgToSync, AppConstants.AUTO_SYNC_TIME_EXCEEDED)
        } catch (exc: Exception) {
            updateDashboardUI()
            AndroidLog.i(TAG, "Exception in setting message" + exc.message + exc.cause)
        }

        try {
            // A missing user record and a user with a null id both end the run here. If the lookup
            // itself throws, the exception is only logged and the sync continues.
            if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false) != null) {
                if (GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId == null) {
                    AndroidLog.i(TAG, "User not found")
                    updateDashboardUI()
                    scheduleDailySync()
                    return Result.success()
                }
            } else {
                AndroidLog.i(TAG, "User not found")
                updateDashboardUI()
                scheduleDailySync()
                return Result.success()
            }
        } catch (ed: Exception) {
            AndroidLog.i(TAG, "check User ID", ed)
        }

        try {
            try {
                val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
                AndroidLog.i(
                    TAG,
                    "current time :" + sdf.format(Calendar.getInstance().timeInMillis)
                )
            } catch (e: Exception) {
                updateDashboardUI()
                AndroidLog.i(TAG, "Exception.. 3" + e.message + e.cause)
            }

            // When a sync is already flagged as running, updateDashboardUI is still called. That
            // call sets the background flag to false and sends the end broadcasts.
            if (AppPreferences.isManualSyncingRunning) {
                updateDashboardUI()
                AndroidLog.i(TAG, "Manual sync is already in process.")
            } else if (AppPreferences.isBackgroundSyncingRunning) {
                updateDashboardUI()
                AndroidLog.i(TAG, "background sync is already in process.")
            } else {
                mHandler = Handler(Looper.getMainLooper())
                // Sets the background-running flag before the first request, so a second worker
                // starting meanwhile takes the skip branch above.
                sendSyncStartBroadcast()
                callOnRefresh()
            }
        } catch (ex: Exception) {
            updateDashboardUI()
            AndroidLog.i(TAG, "Exception in background syncing.." + ex.message + ex.cause)
        }

        AndroidLog.i(TAG, "work success status will be returned..")
        // Reached while the device-list request and its follow-up callbacks may still be in
        // progress.
        scheduleDailySync()

        return Result.success()

    }

    /**
     * Computes the delay to a random time of day and enqueues a one-off run of this worker under a
     * unique name. For example, at 16:30:00 a draw of 10:12:05 is already past, so 24 hours are
     * added and the delay is about 63,725,000 ms (17 h 42 min 5 s).
     */
    private fun scheduleDailySync() {
        try {
            AndroidLog.i(TAG, "scheduleDailySync is called")

            val CurrentdueDate = Calendar.getInstance()
            val dueDate = Calendar.getInstance()
            try {
                // The sync time is randomized between 9:00 and 14:59,
                // minutes and seconds are randomized too
                dueDate.set(Calendar.HOUR_OF_DAY, getRandomHour())
                dueDate.set(Calendar.MINUTE, getRandomMinute())
                dueDate.set(Calendar.SECOND, getRandomSecond())
            } catch (e: Exception) {
                // Fallback slot of 11:00:00 if setting the random fields throws.
                dueDate.set(Calendar.HOUR_OF_DAY, 11)
                dueDate.set(Calendar.MINUTE, 0)
                dueDate.set(Calendar.SECOND, 0)
                AndroidLog.logException(TAG, e)
            }

            // Only a slot earlier than now moves to the next day. A slot later today runs today;
            // for example, at 08:00 a draw of 11:30 gives a delay of about 3.5 hours.
            if (dueDate.before(CurrentdueDate)) {
                AndroidLog.i(TAG, "scheduleDailySync : dueDate is passed")
                dueDate.add(Calendar.HOUR_OF_DAY, 24)
            }

            AndroidLog.i(TAG, " DATE : " + dueDate.get(Calendar.DATE))
            AndroidLog.i(TAG, " HOUR_OF_DAY : " + dueDate.get(Calendar.HOUR_OF_DAY))
            AndroidLog.i(TAG, " MINUTE : " + dueDate.get(Calendar.MINUTE))
            AndroidLog.i(TAG, " SECOND : " + dueDate.get(Calendar.SECOND))

            val timeDiff = (dueDate.timeInMillis - CurrentdueDate.timeInMillis)
            AndroidLog.i(TAG, " timeDiff : $timeDiff")

            // The queued run waits for any connected network before it starts.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()

            val oneTimeWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(SyncWorkerNew::class.java)
                    .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                    .addTag(TAG_DAILY_WORK_REQUEST_STEPS)
                    .setConstraints(constraints)
                    .setInputData(
                        Data.Builder()
                            .putString(
                                WsConstants.BACKGROUND_SYNCING.FREQUENCY,
                                WsConstants.BACKGROUND_SYNCING.ONETIME
                            )
                            .build()
                    )
                    .build()


            // With ExistingWorkPolicy.KEEP, any unfinished work already queued under this unique
            // name stays in place and the new request is dropped.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                TAG_DAILY_WORK_REQUEST_STEPS,
                ExistingWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in scheduling one time work")
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * nextInt(6) yields 0 to 5, so the hour is 9 to 14. The catch returns 0.
     */
    private fun getRandomHour(): Int {
        var randomHour: Int
        try {
            randomHour = Random().nextInt(6) + 9
            AndroidLog.i(TAG, "randomHour : $randomHour")
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            randomHour = 0
        }
        return randomHour
    }

    /**
     * Returns 0 to 59.
     */
    private fun getRandomMinute(): Int {
        var randomMinute: Int
        try {
            randomMinute = Random().nextInt(60)
            AndroidLog.i(TAG, "randomMinute : $randomMinute")
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            randomMinute = 0
        }
        return randomMinute
    }

    /**
     * Returns 0 to 59.
     */
    private fun getRandomSecond(): Int {
        var randomSecond: Int
        try {
            randomSecond = Random().nextInt(60)
            AndroidLog.i(TAG, "randomSecond : $randomSecond")
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            randomSecond = 0
        }
        return randomSecond
    }


    /**
     * Ends the sync at once if Google Fit or Samsung Health is blocked, or if Fitbit or Garmin is
     * both selected as a data source and blocked. Otherwise it needs a working connection before
     * asking for the device list.
     */
    private fun callOnRefresh() {
        AndroidLog.i(TAG, "callOnRefresh called..")
        AndroidLog.i(TAG, "black List apps onRefresh: " + AppPreferences.getBlackList())

        if (AppPreferences.isFitBlocked) {
            updateDashboardUI()
            return
        }

        if (AppPreferences.loadDataFromFitBit && AppPreferences.isFitbitBlocked) {
            updateDashboardUI()
            return
        }

        if (AppPreferences.loadDataFromGarmin && AppPreferences.isGarminBlocked) {
            updateDashboardUI()
            return
        }

        if (AppPreferences.isSamsungBlocked) {
            updateDashboardUI()
            return
        }
        // Cleared so a Fit upload in this run uses only an autoconfigure reply received in this
        // run.
        beanAutoConfigure = null
        if (Connectivity.isConnectedActual(syncContext))
            callDeviceListWs()
        else {
            AndroidLog.i(TAG, "No internet available..")
            updateDashboardUI()
        }

    }

    /**
     * GET with the access token. The reply reaches onTaskComplete tagged with the operation name
     * given below, which must match the string tested there.
     */
    private fun callDeviceListWs() {
        AndroidLog.i(TAG, "callDeviceListWs called..")

        val url: String = WsConstants.SERVICE_URL + "account/current/device/list"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper =
            ServiceCallHelper(
                syncContext, request,
                "account/current/device/list", this
            )
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    /**
     * Saves the device locally, then picks the sync path by case-insensitive model name. Every
     * path ends in exactly one updateDashboardUI, either directly or through updateCache, a read
     * and upload chain, or the timeout.
     */
    fun syncDevice(bluetoothDeviceBeanDB: BluetoothDeviceBeanDB?) {
        if (bluetoothDeviceBeanDB != null) {
            AndroidLog.i(TAG, "bluetoothDeviceBeanDB name.." + bluetoothDeviceBeanDB.deviceName)

            GalviLor.getDBHelper()!!.createOrUpdateBluetoothDevice(bluetoothDeviceBeanDB)

            AndroidLog.i(
                TAG,
                "device model : " + bluetoothDeviceBeanDB.model
            )
            // Fitbit and Garmin data is not read on the device. Only the cached dashboard data is
            // expired and refreshed.
            if ("fitbit".equals(
                    bluetoothDeviceBeanDB.model,
                    ignoreCase = true
                ) || "garmin".equals(bluetoothDeviceBeanDB.model, ignoreCase = true)
            ) {
                AndroidLog.i(
                    TAG,
                    "FitBit/garmin found, just getting steps and other things from backend"
                )
                AppPreferences.setUserHasDevice(true)

                // updateCache ends with updateDashboardUI, so each path below calls it once.
                AndroidLog.i(TAG, "after profile load in fitbit/garmin case ")
                AndroidLog.i(
                    TAG,
                    "Dashboard Fit activity data processed...fitbit/garmin"
                )
                if (AppPreferences.isFitbitBlocked) {
                    updateCache()
                    return
                } else if (AppPreferences.isGarminBlocked) {
                    updateCache()
                    return
                }
                AndroidLog.i(TAG, "Refresh lstDashboard : Fitbit/Garmin profile called..")
                updateCache()
            }

            else if ("google:fit".equals(bluetoothDeviceBeanDB.model, ignoreCase = true)) {
                AndroidLog.i(TAG, "google fit found,fetching data from fit...")
                AppPreferences.setUserHasFitDevice(true)
                try {
                    // Posted to the main looper, so the sign-in check and permission request run
                    // later on the main thread, after syncDevice has returned.
                    Handler(Looper.getMainLooper()).post {
                        try {
                            if (Utils.isGoogleSignInDone(syncContext)) {
                                // Signed in: check the activity permission, which leads to
                                // autoconfigure and then the Fit read.
                                askForActivityPermission()
                            } else {
                                // Not signed in: prompt for an account and count this device as
                                // finished without reading data.
                                Utils.askForAccountSelection(syncContext)
                                updateDashboardUI()
                            }
                        } catch (e: Exception) {
                            // Any exception in the sign-in or permission step goes straight to
                            // autoconfigure.
                            callAutoConfig()
                        }
                    }
                } catch (exception: Exception) {
                    AndroidLog.i(TAG, "Exception.." + exception.message + exception.cause)
                }
            }

            else if ("samsung:health".equals(bluetoothDeviceBeanDB.model, ignoreCase = true)) {
                // Continues asynchronously through onConnectedWithPermission.
                fetchDataFromSamsungHealth()


            }
            else {
                AndroidLog.i(
                    TAG,
                    "Some other device found,so we will ignore"
                )
                // Other device models are recorded as present but are not read, and count as
                // finished at once.
                AppPreferences.setUserHasDevice(true)
                updateDashboardUI()
            }
        }
        else {
            // Without a device record there is nothing to sync, so the device is counted as
            // finished.
            updateDashboardUI()
            AndroidLog.i(TAG, "Current User Bluetooth Device not found......")
        }
    }

    fun getDevice(deviceType: Int, response: String?) {
        // Resets both counters for this run, so a count left from an earlier run cannot end this
        // one early.
        totalDevices = 0
        noOfDevicesSynced = 0
        startDate = Utils.getLastSyncTimeString()
        var jsonObject = JSONObject()
        // If the text is not valid JSON, the extractors below receive an empty object.
        try {
            jsonObject = JSONObject(response!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        when (deviceType) {
            // Code 0 goes through syncDevice(null) and then updateDashboardUI, so it adds two
            // finished counts.
            0 -> {
                syncDevice(null)
                AndroidLog.i(TAG, "user has not selected between inspire and google fit")
                updateDashboardUI()
            }
            1 -> {
                AndroidLog.i(TAG, "user has not selected between inspire and google fit")
                updateDashboardUI()
            }
            2 -> {
                syncDevice(Utils.getInspireDevice(jsonObject))
            }
            3 -> {
                syncDevice(Utils.getGoogleFitDevice(jsonObject))
            }
            4 -> {
                syncDevice(Utils.getFitbitDevice(jsonObject))
            }
            5 -> {
                syncDevice(Utils.getGarminDevice(jsonObject))
            }
            6 -> {
                syncDevice(Utils.getSamsungHealthDevice(jsonObject))
            }
            7 -> {
                syncDevice(Utils.getAppleHealthDevice(jsonObject))
            }
            8 -> {
                // Both devices must report: the first updateDashboardUI call makes 1 of 2 and only
                // logs, and the second makes 2 of 2 and finishes. Any other code leaves the target
                // at 0.
                totalDevices = 2
                AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced")
                syncDevice(Utils.getGoogleFitDevice(jsonObject))
                syncDevice(Utils.getSamsungHealthDevice(jsonObject))
            }
        }
    }

    /**
     * Routes every web-service reply by its operation name. A null response or null data counts as
     * one finished device.
     */
    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        wsOperationName: String?
    ) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if ("account/current/device/list".equals(wsOperationName, ignoreCase = true)) {
                    val serviceResponseString = serviceResponse.data.toString()
                    val deviceType =
                        JSONParser.parseDeviceListWsNew(serviceResponseString)
                    AndroidLog.i(TAG, "Device Type :: $deviceType")
                    // The device-type code comes from the parsed reply and selects the extractor
                    // in getDevice.
                    getDevice(deviceType, serviceResponse.data.toString())
                } else if (WsConstants.KEY_GOOGLE_FIT_TRANSMIT.equals(
                        wsOperationName,
                        ignoreCase = true
                    )
                ) {
                    AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                    AndroidLog.i(TAG, "data upload response "+serviceResponse.data)

                    // Counts as success when the trimmed text contains "Success" or, ignoring
                    // case, contains the app's data-not-found string. Any other reply ends the
                    // device as not uploaded.
                    if (serviceResponse.data.toString().trim { it <= ' ' }.contains("Success") || serviceResponse.data.toString()
                            .lowercase(Locale.getDefault())
                            .contains(syncContext.getString(R.string.data_not_found)
                                .lowercase(Locale.getDefault()))
                    ) {

                    } else {
                        updateDashboardUI()
                        AndroidLog.i(TAG, "Refresh lstDashboard : data not uploaded")
                        return
                    }
                    var beanUploaded: DashboardDataBean? = null
                    try {
                        // If the bean cannot be taken, null is passed on, and updateStepsAndTime
                        // then leaves the cached steps unchanged.
                        beanUploaded = uploadGoogleFitDataAsyncTask!!.updateDashboard()
                    } catch (exception: Exception) {
                        AndroidLog.i(TAG, "Exception after taking steps from method..")
                    }
                    updateStepsAndTime(beanUploaded)
                    val dates =
                        AppPreferences.getPendingDaysList()
                    // The first reply of a cycle with pending ranges takes the first key the map
                    // yields, reads from that start to its stored end, and uploads again. The
                    // second reply, with uploadCount at 1, goes to the else branch.
                    if (dates != null && dates.size != 0 && uploadCount == 0) {
                        uploadCount++
                        try {
                            for (key in dates.keys) {
                                toSync = dates[key]
                                lastSync = key
                                AndroidLog.i(
                                    "Pending dates :: ",
                                    "from = " + key + " to =" + toSync
                                )
                                break
                            }


                            // Its completion comes back through readFitHandler and starts a new
                            // upload whose reply lands here again.
                            readGoogleFitDataTask =
                                ReadGoogleFitDataTask(
                                    syncContext, readFitHandler,
                                     Utils.longToDate(lastSync),
                                      Utils.longToDate(
                                      toSync!!
                                    )
                                )
                            readGoogleFitDataTask!!.execute()
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception..5" + e.message + e.cause)
                            updateDashboardUI()
                        }
                    } else {
                        try {
                            // Removes the range just uploaded and saves the map. With no pending
                            // range, lastSync is still 0, and removing that key changes nothing.
                            // For example, from {A to B, C to D}, after A to B uploads, only C to
                            // D is left for the next run.
                            dates!!.remove(lastSync)
                            AppPreferences.setPendingDaysList(dates)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception...6" + e.message + e.cause)
                        }
                        uploadCount = 0

                        AndroidLog.i(TAG, "Refresh lstDashboard : data uploaded")
                        AndroidLog.i(TAG, "data will be loaded from localDB")

                        // Finishes this device through updateCache only if a Fit read took place
                        // in this run.
                        if (readGoogleFitDataTask != null) {
                            uploadSuccess()
                        }
                    }
                } else if (WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT.equals(
                        wsOperationName,
                        ignoreCase = true
                    )
                ) {
                    AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                    AndroidLog.i(TAG, "data upload response "+serviceResponse.data)

                    if (serviceResponse.data.toString().trim { it <= ' ' }.contains("Success") || serviceResponse.data.toString()
                            .lowercase(Locale.getDefault())
                            .contains(syncContext.getString(R.string.data_not_found)
                                .lowercase(Locale.getDefault()))
                    ) {
                    } else {
                        updateDashboardUI()
                        AndroidLog.i(TAG, "Refresh lstDashboard : data not uploaded")
                        return
                    }
                    var beanUploaded: DashboardDataBean? = null
                    try {
                        beanUploaded = uploadSamsungHealthDataAsyncTask!!.updateDashboard()
                    } catch (exception: Exception) {
                        AndroidLog.i(TAG, "Exception after taking steps from method..")
                    }
                    updateStepsAndTime(beanUploaded)
                    val dates =
                        AppPreferences.getSamsungHealthPendingDaysList()
                    // Same one-range-per-cycle loop as the Fit branch, using samsungUploadCount
                    // and the Samsung pending map.
                    if (dates != null && dates.size != 0 && samsungUploadCount == 0) {
                        samsungUploadCount++
                        try {
                            for (key in dates.keys) {
                                toSync = dates[key]
                                samsungLastSync = key
                                AndroidLog.i(
                                    "Pending dates :: ",
                                    "from = " + key + " to =" + toSync
                                )
                                break
                            }


                            // Reuses the store from the earlier connection. The read result
                            // returns to readFitHandler.
                            readSamsungHealthDataTask =
                                ReadSamsungHealthDataTask(
                                    syncContext, readFitHandler,
                                    Utils.longToDate(samsungLastSync),
                                    Utils.longToDate(
                                    toSync!!
                                    ), mStore)
                            readSamsungHealthDataTask!!.execute()
                        }
                        catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception..7" + e.message + e.cause)
                            updateDashboardUI()
                        }
                    } else {
                        try {
                            // Drops the finished Samsung range and saves the map.
                            dates!!.remove(samsungLastSync)
                            AppPreferences.setSamsungHealthPendingDaysList(dates)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception...8" + e.message + e.cause)
                        }
                        samsungUploadCount = 0

                        AndroidLog.i(TAG, "Refresh lstDashboard : data uploaded")
                        AndroidLog.i(TAG, "data will be loaded from localDB")

                        if (readSamsungHealthDataTask != null) {
                            uploadSuccess()
                        }
                    }
                }else if ("dataupload/pedometer/jp1303/autoconfigure".equals(wsOperationName, ignoreCase = true)) {
                    // The parsed bean is kept for the upload that follows this read.
                    beanAutoConfigure = JSONParser.parseAutoConfigureWs(serviceResponse.data.toString())
                    AndroidLog.i(
                        TAG,
                        "Auto configure response :" + serviceResponse.data
                    )
                    // Reads Google Fit from startDate to now. Completion is handled in
                    // readFitHandler, which starts the upload.
                    readGoogleFitDataTask = ReadGoogleFitDataTask(
                            syncContext, readFitHandler,
                        startDate, Utils.getCurrentTimeString()
                    )
                    readGoogleFitDataTask!!.execute()
                }
                else if ("account/update_timezone".equals(
                            wsOperationName,
                            ignoreCase = true
                        )
                ) {
                    // Marks the time zone as sent, so later updateDashboardUI calls skip that
                    // request. This reply does not count as a finished device.
                    AppPreferences.setTimeZoneSentAfterUserChanged(true)
                }
            }
            else {
                AndroidLog.i(TAG, "response data is null..")
                updateDashboardUI()
            }
        }
        else {
            AndroidLog.i(TAG, "response is null..")
            updateDashboardUI()
        }
    }

    /**
     * Records the sync time, then compares the uploaded steps with today's cached steps. Goal
     * 10000, cached 9500, uploaded 10200: 9501 <= 10000 and 10000 < 10200, so the animation flag
     * is set. With cached 10000 the first test fails and no flag is set.
     */
    private fun updateStepsAndTime(beanUploaded: DashboardDataBean?) {
        var stepsPrevious: Long = 0
        val currentTime = Calendar.getInstance()
        var dashbaordDataForDate =
            Utils.getDashbaordDataForDate(currentTime)
        GalviLor.getDBHelper()!!.createOrUpdateLastSyncTime()
        if (dashbaordDataForDate != null) {
            var stepsCurrent: Long = 0
            try {
                // When the bean is null, the exception occurs before stepsPrevious is read, so
                // both values stay 0 and the cached entry is not changed.
                stepsCurrent = beanUploaded!!.steps.toLong()
                stepsPrevious = dashbaordDataForDate.steps.toLong()
            } catch (exception: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in parsing uploaded steps or steps from local DB"
                )
            }
            AndroidLog.i(TAG, "uploaded steps : $stepsCurrent")
            AndroidLog.i(TAG, "steps from local db : $stepsPrevious")
            try {
                val stepGoal =
                    dashbaordDataForDate.personalGoal.toLong()
                if (stepsPrevious + 1 <= stepGoal && stepGoal < stepsCurrent) {
                    AppPreferences.setShowAnimation(true)
                }
            } catch (exception: Exception) {
                AndroidLog.i(TAG, "Exception in setting animation flag")
            }
            // Cached steps and calories on the returned entry are replaced only when the upload
            // reports more steps.
            if (beanUploaded != null && stepsCurrent > stepsPrevious) {
                dashbaordDataForDate.steps = beanUploaded.steps
                dashbaordDataForDate.calorie = beanUploaded.calorie
            }
        }
    }

    /**
     * POSTs the stored Google Fit device's serial and model, with a User-Agent carrying the app
     * version name. The reply comes back to onTaskComplete under the autoconfigure operation name.
     */
    private fun callAutoConfig() {
        try {
            val fitDevice =
                Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit)
            AndroidLog.i(TAG, "bluetooth device : $fitDevice")
            var url =
                WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.getAccessToken()
            val request = APIRequest(url)
            request.addHeader(
                "User-Agent", "Stridely Client App " + "AllDevice(Android)" +
                        "/" + syncContext.packageManager.getPackageInfo(
                    syncContext.packageName, 0
                ).versionName
            )
            request.addParam("serial", fitDevice!!.serial)
            request.addParam("model", fitDevice.model)

            request.setRequestMethod(APIRequest.RequestMethod.POST)

            val serviceCallHelper =
                ServiceCallHelper(
                    syncContext, request,
                    "dataupload/pedometer/jp1303/autoconfigure", this
                )
            serviceCallHelper.setShowProgressDialog(false, null)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.e(
                TAG,
                "Exception ==> " + e.message + " cause : " + e.cause
            )
        }


    }

    /**
     * Expires today's dashboard data and moves the expiry of the buddy steps cache entry. It
     * always ends with updateDashboardUI, even after an exception.
     */
    fun updateCache() {
        val currentTime = Calendar.getInstance()
        Utils.expireDashboardDataAfterSync(currentTime)
        try {
            val userid =
                GalviLor.getDBHelper()!!.getCurrentUserInfo(true)!!.userId
            if (WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE] != null) {
                // The key uses Calendar.MONTH, which is zero-based, so a date in March with user
                // 42 gives STEP_TAKEN_BUDDIE + "/2/2024/42" when the year is 2024.
                GalviLor.getDBHelper()!!
                    .updateCacheExpirationTime(
                        WsConstants.STEP_TAKEN_BUDDIE + "/" +
                                Calendar.getInstance().get(Calendar.MONTH) + "/" +
                                Calendar.getInstance().get(Calendar.YEAR) + "/" +
                                userid,
                        WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]!!
                    )


            }
        } catch (exception: Exception) {
            AndroidLog.i(
                TAG,
                "exception..9" + exception.message + exception.cause
            )
        }
        updateDashboardUI()
    }

    /**
     * Parses the stored last sync text as "dd MMM yyyy | hh:mm aa" in the default locale. If the
     * value is missing or does not parse, it returns the current time minus 6 days.
     */
    val lastSyncTime: Long
        get() {
            val sdf = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
            val calForLastSync = Calendar.getInstance()
            val lastSyncTime = GalviLor.getDBHelper()!!.lastSyncTime
            if (lastSyncTime != null) {
                try {
                    val lastSyncDate = sdf.parse(lastSyncTime)
                    calForLastSync.time = lastSyncDate!!
                    AndroidLog.i(
                        TAG,
                        "last sync dateTime : " + calForLastSync.get(Calendar.DATE) + "/" +
                                (calForLastSync.get(Calendar.MONTH) + 1) + "/" +
                                calForLastSync.get(Calendar.YEAR)
                    )
                    return calForLastSync.timeInMillis
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            calForLastSync.add(Calendar.DATE, -6)
            return calForLastSync.timeInMillis
        }

    // return current time in ms
    val currentTime: Long
        get() {
            return Calendar.getInstance().timeInMillis
        }

    /**
     * A successful final upload leads to the cache refresh, which then counts the device as
     * finished.
     */
    private fun uploadSuccess() {
        updateCache()
    }

    // This function is called after device sync is completed
    fun updateDashboardUI() {
        // Counts one finished device. The finishing steps below run once the count reaches
        // totalDevices, and again on every later call in the same run.
        noOfDevicesSynced++
        if (noOfDevicesSynced >= totalDevices) {
            try {
                // Removes the pending timeout, so it cannot add an extra count after a normal
                // finish.
                handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..10" + e.message + e.cause)
            }
            try {
                Utils.sendDataToWear(syncContext)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending message to wearable from background sync.." + e.message + e.cause
                )
            }

            try {
                // The time zone and language are sent only on a fast, working connection, and only
                // until a reply has set the sent flag.
                if (Connectivity.isConnectedActual(syncContext) && Connectivity.isConnectedFastActual(
                        syncContext
                    )
                ) {
                    AndroidLog.i(
                        TAG,
                        "isTimeZoneSentAfterUserChanged..." + AppPreferences.isTimeZoneSentAfterUserChanged()
                    )
                    if (!AppPreferences.isTimeZoneSentAfterUserChanged()) {
                        callSendTimeZoneAndLanguage(syncContext)

                    }
                } else {
                    AndroidLog.i(
                        TAG,
                        "no internet so timezone call will not be done"
                    )
                }
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending time zone to server..." + e.message + e.cause
                )
            }

            AndroidLog.i(TAG, "update dashboard broadcast will be send.")
            // Clearing this flag lets the next worker run pass the already-running check in
            // doWork.
            AppPreferences.setBackgroundSyncingRunning(false)
            val i = Intent()
            i.action = "syncDone"
            try {
                // Limiting the intent to this app's package means only this app's receivers get
                // "syncDone".
                i.setPackage(applicationContext.packageName)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            syncContext.sendBroadcast(i)
            sendAutoSyncJobCompletedBroadcast()
        } else {
            AndroidLog.i(
                TAG,
                "All devices are not yet synced so we will not stop syncing process"
            )
        }
    }

    private fun sendSyncStartBroadcast() {
        // Setting this flag before broadcasting makes any overlapping run take the skip branch in
        // doWork.
        AppPreferences.setBackgroundSyncingRunning(true)
        AndroidLog.i(TAG, "syncStart broadcast will be send.")
        val i = Intent()
        i.action = "syncStart"
        try {
            i.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        syncContext.sendBroadcast(i)
    }

    /**
     * Sent after "syncDone" at the end of every finished sync.
     */
    private fun sendAutoSyncJobCompletedBroadcast() {
        AndroidLog.i(TAG, "auto sync job completed broadcast will be send.")
        val i = Intent()
        i.action = "broadcast_auto_sync_job_completed"
        try {
            i.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        syncContext.sendBroadcast(i)
    }

    /**
     * A non-null store is shared app-wide, marked as connected, and used for a read from startDate
     * to now that reports to readFitHandler. A null store counts Samsung as finished.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        if (mStore != null) {
            GalviLor.samsungHealthStore = mStore
            AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)
            this.mStore = mStore
            readSamsungHealthDataTask = ReadSamsungHealthDataTask(
                    syncContext, readFitHandler,
                startDate, Utils.getCurrentTimeString(), mStore
            )
            readSamsungHealthDataTask!!.execute()

        } else {
            AndroidLog.i(
                TAG,
                "Samsung Health auto sync... " + "permission not asked...or there is failure in connection"
            )
            updateDashboardUI()
        }
    }

    /**
     * Flags the user as having a registered Samsung device, then builds the store on the main
     * looper. This worker is passed as the listener, and onConnectedWithPermission carries the
     * flow on from there.
     */
    private fun fetchDataFromSamsungHealth() {
        AppPreferences.setUserHasSamsungDevice(true)
        AppPreferences.setSamsungDeviceRegistered(true)

        try {

            Handler(Looper.getMainLooper()).post {
                SamsungHealthClient(syncContext, this, true).buildSamsungStore()
               }
        } catch (exception: Exception) {
            AndroidLog.i(
                TAG,
                "Exception.." + exception.message + exception.cause
            )
        }
    }


    /**
     * POSTs the default time zone's display name in English, plus the language code and language
     * display name. If the language values throw, the request goes out without them, and the reply
     * sets the sent flag in onTaskComplete.
     */
    private fun callSendTimeZoneAndLanguage(mContext: Context) {
        val url: String = WsConstants.SERVICE_URL + "account/update_timezone"
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.addParam(
            WsConstants.USER_PROFILE_KEYS.TIME_ZONE,
            TimeZone.getDefault().getDisplayName(Locale("en"))
        )
        try {
            request.addParam(
                WsConstants.USER_PROFILE_KEYS.LANGUAGE,
                Locale.getDefault().language
            )
            request.addParam(
                WsConstants.USER_PROFILE_KEYS.LANGUAGE_FULL,
                Locale.getDefault().displayLanguage
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in passing language to server")
        }
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val serviceCallHelper =
            ServiceCallHelper(
                mContext, request,
                "account/update_timezone", this
            )
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    fun askForActivityPermission() {
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q). On older versions
        // autoconfigure starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    syncContext,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the permission it is requested and the device is counted as finished
                // without reading data.
                Utils.askForActivityPermission(syncContext)
                updateDashboardUI()
            } else {
                callAutoConfig()
            }
        } else {
            callAutoConfig()
        }
    }

    companion object {
        val TAG: String = SyncWorkerNew::class.java.simpleName

        /**
         * Used both as the unique work name and as the request's tag.
         */
        private const val TAG_DAILY_WORK_REQUEST_STEPS = "TAG_DAILY_WORK_REQUEST_STEPS"
    }

}
