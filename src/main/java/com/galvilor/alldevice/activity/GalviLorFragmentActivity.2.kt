package com.galvilor.alldevice.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Foreground
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.GregorianCalendar
import org.json.JSONObject

/**
 * Upload tasks take this activity as their completion listener, which is why it implements the
 * task and dialog callback interfaces.
 */
class GalviLorFragmentActivity : AppCompatActivity(),
    View.OnClickListener,  AsyncTaskCompleteListener<ServiceResponse>,
    DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {
    val TAG: String = "GalviLorFragmentActivity"
    private var corporateURL: String = ""
    private var currentDate: GregorianCalendar? = null
    /**
     * There is one instance per activity, and getDialogFragment returns this same object, so every
     * caller works with a single syncing dialog.
     */
    private val dialogFragment: NewSyncingFragment = NewSyncingFragment()

    private var submenuFragment: String = ""
    private var challengeId: String = ""
    private var imageChooseOption = -1
    /**
     * Request codes must stay distinct from each other and from REQUEST_ACTIVITY, so that results
     * can be told apart.
     */
    private val IMAGE_FROM_GALLERY = 101
    private val IMAGE_FROM_CAMERA = 102
    private val CROP_FROM_CAMERA = 103
    /**
     * Nullable but starts as an empty map rather than null.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()
    private var registrationData: String = ""
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * handlers run their messages on that thread.
     */
    var syncHandler: Handler = Handler()
    private var deviceChooseOption = -1
    /**
     * Read once when the activity is constructed, so it does not change when a later sync updates
     * the last sync time.
     */
    var startDate: String = Utils.getLastSyncTimeString()
    var responseObject: JSONObject = JSONObject()
    private val REQUEST_ACTIVITY = 5
    private var toSync: Long? = 0
    private var syncedDeviceBeans = ArrayList<SyncedDeviceBean>()
    private var beanAutoConfigure: AutoConfigureBean? = null

    var currentSelectedCal: GregorianCalendar? = null
    private var bottomTilesList = ArrayList<MenuModel>()
    private val delayHandler: Handler = Handler()
    var imgSync: ImageView? = null


    /**
     * Availability is relayed as app-wide broadcasts, chatAvailable and chatUnAvailable, which
     * receivers listen for by those exact action strings. If setPackage fails, the broadcast is
     * still sent, only without the package set.
     */
    private var chatAvailabilityCallback: AgentAvailabilityController.ChatAvailabilityCallback = object : AgentAvailabilityController.ChatAvailabilityCallback {
        override fun onChatAvailable() {
            try {
                AndroidLog.i(TAG, "Chat available....")

                val broadcastDataIntent = Intent()
                broadcastDataIntent.action = "chatAvailable"

                try {
                    broadcastDataIntent.setPackage(applicationContext.packageName)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                this@GalviLorFragmentActivity.sendBroadcast(broadcastDataIntent)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending chat available broadcast.." + e.message + e.cause
                )
            }
        }

        override fun onChatUnavailable() {
            try {
                AndroidLog.i(TAG, "Chat unavailable....")

                val broadcastDataIntent = Intent()
                broadcastDataIntent.action = "chatUnAvailable"

                try {
                    broadcastDataIntent.setPackage(applicationContext.packageName)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                this@GalviLorFragmentActivity.sendBroadcast(broadcastDataIntent)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in sending chat unavailable broadcast.." + e.message + e.cause
                )
            }
        }
    }

    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null

    /**
     * Only HANDLER_MSG_SYNC_DEVICE_CONNECTION_LOST is acted on, and every other message code is
     * ignored.
     */
    private val handler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY DASHBOARD HANDLER"
        }

        override fun handleMessage(msg: Message) {

            if (msg.what == AppConstants.HANDLER_MSG_SYNC_DEVICE_CONNECTION_LOST) {

                AndroidLog.i(TAG, "Refresh  : connection lost")
                stopSyncing()
            }

        }
    }

    /**
     * Read tasks post FIT_DATA_PROCESSED or SAMSUNG_DATA_PROCESSED here when reading finishes, and
     * that message starts the matching upload. Steps updates arrive here as well.
     */
    private val readFitHandler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY DASHBOARD FIT HANDLER"
        }

        override fun handleMessage(msg: Message) {

            AndroidLog.e("NIKO", "Dashboard Message Received : " + msg.what)

            if (msg.what == AppConstants.FIT_DATA_PROCESSED) {

                AndroidLog.i(TAG, "Dashboard Fit data processed...")
                // The upload payload is this read task's highest-steps map and date-wise sources,
                // so nothing is uploaded unless the read task exists. If no Google Fit device bean
                // is found, the miss is only logged and the sync is not stopped.
                if (readGoogleFitDataTask != null) {

                    val myBean: BluetoothDeviceBeanDB? =
                        Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit)
                    if (myBean != null) {
                        val upKey: String? = myBean.upKey
                        AndroidLog.appendLog(TAG, "upKey: $upKey")

                        val model: String? = myBean.model
                        AndroidLog.appendLog(TAG, "model: $model")

                        AndroidLog.appendLog(TAG, "device name: " + myBean.deviceName)
                        AndroidLog.i(TAG, "Uploading dashboard Fit data ...")


                        try {
                            uploadGoogleFitDataAsyncTask =
                                UploadGoogleFitDataAsyncTask(this@GalviLorFragmentActivity, this@GalviLorFragmentActivity)
                            // The !! calls on the DB helper and current user sit inside the try,
                            // so a missing user throws a NullPointerException that the catch turns
                            // into a logged error and a stopped sync.
                            uploadGoogleFitDataAsyncTask!!.executeRequest(
                                GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId,
                                upKey, model,
                                beanAutoConfigure, readGoogleFitDataTask!!.myHighestStepsMap, readGoogleFitDataTask!!.getMyDateWiseDeviceSources()
                            )

                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in uploading dashboard Google fit data ..." + e.message + e.cause
                            )
                            stopSyncing()
                        }

                    } else {
                        AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********")
                    }


                }

            } else if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {

                AndroidLog.i(TAG, "Dashboard Samsung data processed...")
                if (readSamsungHealthDataTask != null) {

                    val myBean: BluetoothDeviceBeanDB? =
                        Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth)
                    if (myBean != null) {
                        val upKey: String? = myBean.upKey
                        AndroidLog.appendLog(TAG, "upKey: $upKey")

                        val model: String? = myBean.model
                        AndroidLog.appendLog(TAG, "model: $model")

                        AndroidLog.appendLog(TAG, "device name: " + myBean.deviceName)
                        AndroidLog.i(TAG, "Uploading dashboard Samsung data ...")


                        // Unlike the Google Fit branch, the task is built outside the try, so only
                        // a failure in executeRequest leads to stopSyncing. It gets the
                        // application context rather than the activity.
                        uploadSamsungHealthDataAsyncTask =
                            UploadSamsungHealthDataAsyncTask(
                                applicationContext!!,
                                this@GalviLorFragmentActivity
                            )

                        try {
                            uploadSamsungHealthDataAsyncTask!!.executeRequest(
                                GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId,
                                upKey,
                                model,
                                readSamsungHealthDataTask!!.myHighestStepsMap,
                                readSamsungHealthDataTask!!.getMyDateWiseDeviceSources()
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in uploading dashboard Samsung data ..." + e.message + e.cause
                            )
                            stopSyncing()
                        }

                    } else {
                        // As with Google Fit, a missing Samsung Health device bean is only logged,
                        // and the sync keeps its current state.
                        AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********")
                    }
                }

            } else if (msg.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
                AndroidLog.i(TAG, "Dashboard Samsung developer mode off")
                stopSyncing()
            }

            // Checked as a separate if rather than joining the else-if chain above, but a message
            // has one what value, so at most one branch runs. Bundle.getLong returns 0 for a
            // missing key, so an absent or zero count is never forwarded as a steps update.
            if (msg.what == AppConstants.FIT_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Google Fit steps update received..")
                try {
                    val bundle = msg.data
                    if (bundle != null) {

                        val steps =
                            bundle.getLong("google_fit_steps_update_msg_key_for_steps")
                        if (steps > 0) {

                            // 2 is the Google Fit position
                            OnStepsUpdate(steps, 2)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in processing google fit steps update message" + e.message + e.cause
                    )
                }

            }

            if (msg.what == AppConstants.SAMSUNG_HEALTH_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Samsung Health steps update received..")
                try {
                    val bundle = msg.data
                    if (bundle != null) {

                        val steps =
                            bundle.getLong("samsung_health_steps_update_msg_key_for_steps")
                        if (steps > 0) {

                            // 3 is the Samsung Health position
                            OnStepsUpdate(steps, 3)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in processing samsung health steps update message" + e.message + e.cause
                    )
                }

            }
        }
    }


    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Background completion always clears the background flag, but the refresh
                // indicator and popup are reset only when no manual sync is running, so a manual
                // sync keeps its indicator.
                if (intent.action == "syncDone") {
                    AndroidLog.i(TAG, "syncDone broadcast received.....")
                    AppPreferences.backgroundSyncingRunning = false
                    if (!AppPreferences.isManualSyncingRunning) {
                        setRefreshing1(false)
                        updateSyncPopupToUpdateUIAndAPI()
                    }
                } else if (intent.action == "syncStart") {
                    AndroidLog.i(TAG, "syncStart broadcast received.....")
                    setRefreshing1(true)
                    updateSyncPopupToUpdateUIOnSyncStart()
                } else if (intent.action == "notificationReceived") {
                    updateCache()
                } else if (intent.action != "syncTimeNotificationReceived") {
                    // The background flag is cleared before the checks, so it is reset even when
                    // account selection is skipped.
                    if (intent.action == "broadcast_account_selection") {

                        AndroidLog.i(TAG, "askPermission broadcast received.....")

                        try {
                            AppPreferences.backgroundSyncingRunning = false

                            if (!AppPreferences.isManualSyncingRunning) {

                                // Account selection runs only in the foreground. Otherwise both
                                // notifications stay up, and the user can start the flow from
                                // them. A null from Foreground.get() throws here and is logged by
                                // the catch below.
                                if (Foreground.get()!!.isForeground) {

                                    // remove notification
                                    val broadcastDataIntent = Intent()
                                    // Notifications 2 and 9 are both closed before the account
                                    // prompt. Each needs its own broadcast, because the extra
                                    // holds a single id.
                                    broadcastDataIntent.action = "closeNotification"
                                    broadcastDataIntent.putExtra(
                                        "notificationId",
                                        2
                                    )
                                    context.sendBroadcast(broadcastDataIntent)

                                    val broadcastIntent = Intent()
                                    broadcastIntent.action = "closeNotification"
                                    broadcastIntent.putExtra(
                                        "notificationId",
                                        9
                                    )
                                    context.sendBroadcast(broadcastIntent)

                                    AndroidLog.i(TAG, "Manual sync not in process")
                                    askForGoogleFitAccountSelection()
                                } else {

                                    AndroidLog.i(
                                        TAG,
                                        "GF connect broadcast received, but app is in background/may be in recent list so we will not remove the notification and will not ask for GF permission until user clicks the notification"
                                    )

                                }
                            } else {
                                if (AppPreferences.isManualSyncingRunning) {
                                    AndroidLog.i(TAG, "Manual sync already in process")
                                } else {
                                    AndroidLog.i(TAG, "Current tab is not dashboard")

                                }
                            }


                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in account selection broadcast.." + e.message + e.cause
                            )
                        }

                    } else if (intent.action == "broadcast_connect_samsung_health") {

                        AndroidLog.i(TAG, "connect samsung health broadcast received.....")

                        try {
                            AppPreferences.backgroundSyncingRunning = false

                            if (!AppPreferences.isManualSyncingRunning) {


                                AndroidLog.i(
                                    TAG,
                                    "Is app foreground ? " + Foreground.get()!!.isForeground
                                )
                                if (Foreground.get()!!.isForeground) {

                                    // remove notification
                                    val broadcastDataIntent = Intent()
                                    broadcastDataIntent.action = "closeNotification"
                                    broadcastDataIntent.putExtra(
                                        "notificationId",
                                        7
                                    )
                                    context.sendBroadcast(broadcastDataIntent)

                                    AndroidLog.i(TAG, "Manual sync not in process")
                                    fetchDataFromSamsungHealth()
                                } else {
                                    AndroidLog.i(
                                        TAG,
                                        "SH connect broadcast received, but app is in background/may be in recent list so we will not remove the notification and will not ask for SH permission until user clicks the notification"
                                    )

                                }
                            } else {
                                if (AppPreferences.isManualSyncingRunning) {
                                    AndroidLog.i(TAG, "Manual sync already in process")
                                } else {
                                    AndroidLog.i(TAG, "Current tab is not dashboard")

                                }
                            }

                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in account selection broadcast.." + e.message + e.cause
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }
        }
    }



    fun getDialogFragment(): NewSyncingFragment {
        return dialogFragment
    }

    fun getCurrentDate(): GregorianCalendar? {
        return currentDate
    }

    companion object {
    }
}
