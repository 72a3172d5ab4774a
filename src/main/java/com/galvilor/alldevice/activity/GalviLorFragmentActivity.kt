/*
 * Hosts the app's screens as fragments in one content frame, with a back stack per tab or
 * bottom-menu item held in the static mStacks map and keyed by mCurrentTab; pushFragments,
 * popFragments and selectTabOrMenu move along those stacks, and checkForNavigations fits the
 * toolbar, bottom menu and chat connection to the fragment shown. Each onResume routes the
 * launching intent through openFragment, which then swaps in an empty Intent so a route runs once.
 * A step sync runs from a device-list call through permission and sign-in to read tasks posting to
 * readFitHandler, then upload tasks answering onTaskComplete, then pending-day steps, and ends in
 * stopSyncing once noOfDevicesSynced reaches totalDevices. A 60-second runner retries stored
 * pending day ranges while no sync runs.
 */
package com.galvilor.alldevice.activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.FullScreenPopupView
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Stack
import org.json.JSONObject
import android.content.Context
import android.content.Intent
import android.os.Message
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Foreground
import com.galvilor.alldevice.utils.Utils
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.library.galvilor.APIRequest
import com.library.galvilor.Globals
import com.galvilor.alldevice.ErrorReporter
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.WsConstants
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.app.AlertDialog
import android.app.NotificationManager
import com.galvilor.alldevice.bean.ChallengeNotificationBean
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ChallengeNotificationsFragment
import com.galvilor.alldevice.fragment.ChallengeTeamsFragment
import com.galvilor.alldevice.fragment.ChatFragment
import com.galvilor.alldevice.fragment.ClubInvitesFragment
import com.galvilor.alldevice.fragment.CompanyCorporateProfileFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CompleteProfileFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.FriendsChallengeDetailsFragment
import com.galvilor.alldevice.fragment.GoogleFitSourcesFragment
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.library.galvilor.gcm.utils.Utils as GalviLorUtils
import android.text.TextUtils
import android.view.Gravity
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.CategoryListFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import java.io.File
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.fragment.AddFoodItem
import com.galvilor.alldevice.fragment.AddNonTrackerActivityFragment
import com.galvilor.alldevice.fragment.AllChallengesFragment
import com.galvilor.alldevice.fragment.ArticleDetailFragment
import com.galvilor.alldevice.fragment.BuddyProfileFragment
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.fragment.ChangePasswordFragment
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.DOBFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import com.galvilor.alldevice.fragment.GenderFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.HeightFragment
import com.galvilor.alldevice.fragment.InformationFragment
import com.galvilor.alldevice.fragment.LeaveUsMessageFragment
import com.galvilor.alldevice.fragment.MapMarkerDetailFragment
import com.galvilor.alldevice.fragment.MindfulActivityFragment
import com.galvilor.alldevice.fragment.NewItemDetailsFragment
import com.galvilor.alldevice.fragment.NonTrackerActivityGraphFragment
import com.galvilor.alldevice.fragment.SamsungHealthSourcesFragment
import com.galvilor.alldevice.fragment.SearchFoodItem
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeWinnerFragment
import com.galvilor.alldevice.fragment.WeightFragment
import com.galvilor.alldevice.fragment.newui.PointsNewFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.fragment.tabs.ConnectFitBitFragment
import com.galvilor.alldevice.fragment.tabs.ConnectGarminFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import zendesk.chat.Chat
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import com.galvilor.alldevice.adapter.CropOptionAdapter
import com.galvilor.alldevice.bean.CropOption
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.AddBuddiesFragment
import com.galvilor.alldevice.fragment.CreateClubFragment
import com.galvilor.alldevice.fragment.ProgramInfoFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.adapter.DashboardTileMenuRecyclerAdapter
import java.util.Locale
import android.content.pm.PackageManager
import org.json.JSONException
import com.galvilor.alldevice.fragment.ChallengeMapDetailsFragment
import com.galvilor.alldevice.fragment.ChallengeRulesFragment
import com.galvilor.alldevice.fragment.ChooseMemberFragment
import com.galvilor.alldevice.fragment.PointsProgramInfoFragment
import com.galvilor.alldevice.fragment.SearchBrand
import com.galvilor.alldevice.fragment.SelectAppsFragment
import com.galvilor.alldevice.fragment.TournamentChallengeWinnerFragment
import android.Manifest
import android.graphics.Color
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.galvilor.alldevice.utils.SamsungHealthClient
import java.util.Calendar
import android.text.format.DateFormat
import com.galvilor.alldevice.views.SamsungHealthInfoDialog
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask
import com.galvilor.alldevice.webservice.listener.DialogListener
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.views.DownloadGoogleFitDialog

/**
 * Besides being the host screen, it is the click listener for the toolbar buttons, the reply
 * listener for most server calls made here (those that pass this), and the receiver of
 * subsidy-alert, Samsung Health connection, permission-dialog and syncing-popup callbacks, all
 * overridden further down.
 */
class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    /**
     * Holds the six broadcast actions registered for mReceiver in onCreate; the receiver is
     * unregistered again in onDestroy.
     */
    private var mIntentFilter: IntentFilter? = null
    /**
     * Posts the account, schema and corporate profile calls 5000 ms after an onResume, unless that
     * onResume follows a permission result.
     */
    private val delayHandler: Handler = Handler()
    val TAG = GalviLorFragmentActivity::class.java.simpleName

    /**
     * One popup instance for the whole activity: showSyncPopup shows it, pushFragments dismisses
     * it on navigation, and the sync steps drive it through OnStartSyncing, OnStopSyncing,
     * OnUploadSuccess, OnStepsUpdate and onGForSHConnnectedLocally.
     */
    private val dialogFragment: NewSyncingFragment = NewSyncingFragment()
    private var mHandler: Handler? = null

    /**
     * Only read for logging and reset to false when syncDevice finds no device.
     */
    private var isAutomaticSyncing: Boolean = false
    /**
     * Written under the activity's lock by processEndChat and checkForNavigations; the delayed
     * chat connect thread reads it under the same lock, so a chat ended during the 2000 ms wait is
     * not connected afterwards.
     */
    private var isChatWanted = false
    /**
     * True while the read covers a past selected day (the day before to the day after it); the
     * transmit branches of onTaskComplete then skip updateStepsAndTime, so the stored last sync
     * time is not moved by an old day.
     */
    private var isPastDaysSyncing: Boolean = false
    /**
     * Start key of the Google Fit pending range in flight; the same key is removed from the stored
     * pending map once its upload has come back.
     */
    private var lastSync: Long = 0L
    /**
     * Counts sources that have finished in the current sync; stopSyncing adds one per call and
     * compares it with totalDevices.
     */
    private var noOfDevicesSynced: Int = 0	//no. of devices synced
    /**
     * Set to 2 only when two sources sync together (device code 8 in getDevice, or both pending
     * lists in doPendingDaysSyncing); otherwise 0, so the first stopSyncing call ends the sync.
     */
    private var totalDevices: Int = 0
    /**
     * Element 0 is attached to the sync icon as its tag by showSyncIcon; an empty list leaves the
     * icon without a tag.
     */
    private var syncedDeviceBeans: ArrayList<SyncedDeviceBean>? = ArrayList()
    /**
     * Two-step flag of the Google Fit pending flow: 0 means the next call reads a pending range, 1
     * means the next call removes it and finishes.
     */
    private var uploadCount: Int = 0
    private var samsungUploadCount: Int = 0
    /**
     * Start key of the Samsung Health pending range in flight, removed from the stored Samsung map
     * after its upload.
     */
    private var samsungLastSync: Long = 0L
    /**
     * Guards startSyncing and the pending-day runner against a second sync; set by
     * setSyncingVariables and cleared only by stopSyncing once every source has finished.
     */
    private var isSyncInProcess: Boolean = false
    private var isSyncBarAPIResponseReceived: Boolean = false
    /**
     * When true, the next initializeBottomMenu selects the home item once and clears the flag.
     */
    private var shouldResetBottomMenuSelection: Boolean = false
    /**
     * Last Samsung Health store handed to onConnectedWithPermission; the same store is also kept
     * on GalviLor.samsungHealthStore.
     */
    private var mStore: HealthDataStore? = null
    /**
     * Dismissed by onTaskComplete when a reply carries no data; it is not shown anywhere in this
     * class.
     */
    private var pDialog: ProgressDialog? = null
    /**
     * Wait dialog shown while Samsung Health is disconnected locally; disconnectSamsungHealth
     * dismisses it before posting the unlink call.
     */
    private var pDialogSync: ProgressDialog? = null
    /**
     * Kept so displayFullScreenPopup can see a popup still showing and skip making a second one.
     */
    private var fullScreenPopupView: FullScreenPopupView? = null
    var isDeviceConnectPopupShowing: Boolean = false
    /**
     * Models behind the bottom menu; each model's uniqueId is both its menu item id and the key of
     * its stack in mStacks, and the item listener looks the tapped item up here.
     */
    private var bottomTilesList = ArrayList<MenuModel>()
    /**
     * True from onStop until the end of the next onResume.
     */
    private var isStop: Boolean = false
    /**
     * Main-thread handler on which syncRunnable re-posts itself every 60000 ms; onDestroy removes
     * all its callbacks.
     */
    var syncHandler: Handler = Handler()
    private var syncRunnable: Runnable? = null
    private var deviceChooseOption = -1
    /**
     * End of the pending range in flight; the Google Fit and Samsung Health pending flows both
     * write it before starting their read.
     */
    private var toSync: Long? = null
    private var currentDate: GregorianCalendar? = null
     /**
      * Day the sync acts on; onCreate starts it at the current moment and updateCurrentCal
      * replaces it. Sync code clones it before adding days, so the shared value is never shifted.
      */
     var currentSelectedCal: GregorianCalendar? = null
     /**
      * Created on first use by addToTerminateList.
      */
     private var dashboardAPICallsToBeTerminated: ArrayList<ServiceCallHelper>? = null
    /**
     * The toolbar views below are looked up once in onCreate; checkForNavigations resets their
     * visibility and text on every navigation before each screen applies its own settings.
     */
    var mToolbar: Toolbar? = null
    var txtHeaderTitle: TextView? = null
    var txtHeaderRight: TextView? = null
    var imgNext: ImageView? = null
    var frameTopBar: FrameLayout? = null
    var txtSecondHeaderRight: TextView? = null
    var frameNext: FrameLayout? = null
    private var imgSync: ImageView? = null
    var imgProgramInfoUpdateHome: ImageView? = null
    private var txtSync: TextView? = null
    private var layoutSync: LinearLayout? = null
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null
    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null

    /**
     * Corporate profile address taken from preferences in openFragment or from the
     * corporate_profile reply; checkForNavigations passes it to CompanyCorporateProfileFragment as
     * corporateURL.
     */
    private var corporateURL: String? = null
    /**
     * Passed unchanged to the Google Fit upload task together with the read results.
     */
    private var beanAutoConfigure: AutoConfigureBean? = null
    /**
     * Filled from the submenuFragment extra when openFragment meets an unknown menuFragment value;
     * only logged in this class.
     */
    private var submenuFragment: String = ""
    private lateinit var bottomNavigationView: BottomNavigationView
    private var challengeId: String = ""
    /**
     * Read after an avatar upload: 2 selects the removed-image toast, any other value the
     * updated-image toast.
     */
    private var imageChooseOption = -1
    /**
     * The request codes 101, 102 and 103 are the branches onActivityResult uses for gallery,
     * camera and crop results.
     */
    private val IMAGE_FROM_GALLERY = 101
    private val IMAGE_FROM_CAMERA = 102
    private val CROP_FROM_CAMERA = 103
    /**
     * Request code for the activity-recognition permission; onRequestPermissionsResult matches it
     * to continue the Google Fit flow.
     */
    private val REQUEST_ACTIVITY = 5
    private var captureImageUriCam: Uri? = null
    /**
     * File the camera wrote its photo to; onActivityResult turns it into a content URI for
     * cropping, and cancelling the crop chooser sets it back to null.
     */
    private var captureImagePath: String? = null
    /**
     * Field name to mandatory flag, parsed from the account/current/schema reply; isMandatory
     * counts a field as required only when its value is true.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()
    /**
     * Raw JSON from the registrationData extra of a logout route; getUserEmail reads the email
     * from it for the logout message.
     */
    private var registrationData: String = ""
    /**
     * Start of the next read range; starts at the last sync time, getDevice resets it to that, and
     * a past selected day replaces it with the day before that day.
     */
    var startDate: String = Utils.getLastSyncTimeString()
    /**
     * Device list JSON from the last getDevice call; a reply that fails to parse leaves the
     * previous object in place.
     */
    var responseObject: JSONObject = JSONObject()
    private var llProgramInfoHome: FrameLayout? = null

    /**
     * Set on AgentAvailabilityController in each onResume; it turns availability changes into the
     * chatAvailable and chatUnAvailable broadcasts.
     */
    private var chatAvailabilityCallback: AgentAvailabilityController.ChatAvailabilityCallback = object : AgentAvailabilityController.ChatAvailabilityCallback {
        override fun onChatAvailable() {
            try {
                AndroidLog.i(TAG, "Chat available....")

                val broadcastDataIntent = Intent()
                broadcastDataIntent.action = "chatAvailable"

                try {
                    // setPackage limits delivery to receivers inside this app; if it throws, the
                    // broadcast is still sent without that limit.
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
                    // Same package limit as in onChatAvailable, with the same fallback when
                    // setPackage fails.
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

    /**
     * A lost device connection counts as that source finishing, so stopSyncing lets the sync end
     * instead of leaving the spinner running.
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
     * Shared by the Google Fit and Samsung Health read tasks: a processed message starts the
     * matching upload, whose reply returns in onTaskComplete, and step update messages feed the
     * syncing popup.
     */
    private val readFitHandler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY DASHBOARD FIT HANDLER"
        }

        override fun handleMessage(msg: Message) {

            AndroidLog.e("NIKO", "Dashboard Message Received : " + msg.what)

            if (msg.what == AppConstants.FIT_DATA_PROCESSED) {

                AndroidLog.i(TAG, "Dashboard Fit data processed...")
                // Only acts when a Fit read task exists, because the upload takes its
                // highest-steps map and date-wise sources from that task.
                if (readGoogleFitDataTask != null) {

                    // The stored Google Fit device supplies upKey and model for the upload; with
                    // no stored device the message is only logged.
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
                            // The upload's reply reaches onTaskComplete under
                            // WsConstants.KEY_GOOGLE_FIT_TRANSMIT, which checks the result and
                            // continues with the pending-day step.
                            uploadGoogleFitDataAsyncTask!!.executeRequest(
                                GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId,
                                upKey, model,
                                beanAutoConfigure, readGoogleFitDataTask!!.myHighestStepsMap, readGoogleFitDataTask!!.myDateWiseDeviceSources
                            )

                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in uploading dashboard Google fit data ..." + e.message + e.cause
                            )
                            // A failure to start the upload counts Google Fit as finished, so the
                            // sync can still end.
                            stopSyncing()
                        }

                    } else {
                        AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********")
                    }


                }

            } else if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {

                AndroidLog.i(TAG, "Dashboard Samsung data processed...")
                if (readSamsungHealthDataTask != null) {

                    // Same lookup as the Fit branch but for the stored Samsung Health device; its
                    // upload's reply arrives as WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT.
                    val myBean: BluetoothDeviceBeanDB? =
                        Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth)
                    if (myBean != null) {
                        val upKey: String? = myBean.upKey
                        AndroidLog.appendLog(TAG, "upKey: $upKey")

                        val model: String? = myBean.model
                        AndroidLog.appendLog(TAG, "model: $model")

                        AndroidLog.appendLog(TAG, "device name: " + myBean.deviceName)
                        AndroidLog.i(TAG, "Uploading dashboard Samsung data ...")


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
                                readSamsungHealthDataTask!!.myDateWiseDeviceSources
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in uploading dashboard Samsung data ..." + e.message + e.cause
                            )
                            // A failed upload start counts Samsung Health as finished, as in the
                            // Fit branch.
                            stopSyncing()
                        }

                    } else {
                        AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********")
                    }
                }

            } else if (msg.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
                AndroidLog.i(TAG, "Dashboard Samsung developer mode off")
                // Developer mode being off ends Samsung Health's part of the sync with no upload.
                stopSyncing()
            }

            // Step update messages are tested in separate if blocks, apart from the else-if chain
            // above that handles processed-data and developer-mode messages.
            if (msg.what == AppConstants.FIT_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Google Fit steps update received..")
                try {
                    val bundle = msg.data
                    if (bundle != null) {

                        val steps =
                            bundle.getLong("google_fit_steps_update_msg_key_for_steps")
                        // Zero or negative counts are not forwarded, so the popup only shows
                        // positive step totals.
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
                        // As for Fit, only positive Samsung Health totals reach the popup.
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


    /**
     * Registered in onCreate for six actions. syncDone and syncStart mirror a background sync on
     * the spinner and popup, notificationReceived expires cached data, and the account-selection
     * and Samsung connect actions start a connect flow only while the app is in the foreground and
     * no manual sync runs. syncTimeNotificationReceived is registered but does nothing here.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == "syncDone") {
                    AndroidLog.i(TAG, "syncDone broadcast received.....")
                    // Clearing the background flag lets later onResume calls stop turning the
                    // spinner on for a sync that has ended.
                    AppPreferences.setBackgroundSyncingRunning(false)
                    // During a manual sync its own stopSyncing ends the spinner and popup, so a
                    // background end does not touch them.
                    if (!AppPreferences.isManualSyncingRunning) {
                        setRefreshing(false)
                        updateSyncPopupToUpdateUIAndAPI()
                    }
                } else if (intent.action == "syncStart") {
                    AndroidLog.i(TAG, "syncStart broadcast received.....")
                    setRefreshing(true)
                    updateSyncPopupToUpdateUIOnSyncStart()
                } else if (intent.action == "notificationReceived") {
                    updateCache()
                } else if (intent.action != "syncTimeNotificationReceived") {
                    if (intent.action == "broadcast_account_selection") {

                        AndroidLog.i(TAG, "askPermission broadcast received.....")

                        try {
                            // The background flag is cleared before asking for the account, so
                            // onResume will not restart the spinner for it.
                            AppPreferences.setBackgroundSyncingRunning(false)

                            if (!AppPreferences.isManualSyncingRunning) {

                                // Foreground.get() is forced non-null; a null would throw and be
                                // logged by the catch below without prompting.
                                if (Foreground.get()!!.isForeground) {

                                    // remove notification
                                    val broadcastDataIntent = Intent()
                                    // Two closeNotification broadcasts are sent, with
                                    // notificationId 2 and then 9, before the account prompt
                                    // starts.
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
                                    // Starts the same Google Fit flow as a sync: spinner on,
                                    // manual flag set, then the permission and sign-in steps.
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
                            // Same handling as account selection, but for Samsung Health, closing
                            // notification 7 before connecting the store.
                            AppPreferences.setBackgroundSyncingRunning(false)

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
                                    // The connection result comes back to
                                    // onConnectedWithPermission, which starts the Samsung read or
                                    // shows the permission dialog.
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

    /**
     * State shared by every instance and reachable from other classes: the tab stacks, the current
     * tab, the pending badge view and flags that outlive one activity object.
     */
    companion object {
        /**
         * Set by onRequestPermissionsResult; the next onResume sees true, clears it and returns
         * before the delayed profile calls and openFragment, so coming back from a permission
         * dialog does not re-route the screen. The logout dialog clears it.
         */
        @JvmField
        var calledAfterPermission: Boolean = false
        private var icon: IntArray? = null
        /**
         * Read from the launching intent in openFragment and copied into the next
         * ConnectFitBitFragment or ConnectGarminFragment shown, then reset to false so only that
         * one screen receives them.
         */
        private var isConnectClicked: Boolean = false
        private var isDisConnectClicked: Boolean = false
        /**
         * Key into mStacks of the stack on screen; null means no screen has been chosen, which
         * makes openFragment pick the first screen. It is set to null when the activity finishes
         * or is destroyed.
         */
        @JvmField
        var mCurrentTab: String? = null
        @JvmField
        var mPreviousTab: String? = null
        /**
         * Tab key to back stack; keys are TAB_HOME, TAB_WIZARD and the bottom-menu item ids as
         * strings, added by initializeBottomMenu. The top of the current tab's stack is the
         * fragment on screen.
         */
        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null
        private var title: Array<String>? = null
        /**
         * The toolbar's pending challenge badge, set in onCreate and kept here so
         * updatePendingChallengeCount can reach it without an activity instance.
         */
        private var txtPendingChallengeCount: CustomTextView? = null

        /**
         * Deletes depth first: each child of a directory is removed by a recursive call, the walk
         * stops with false at the first child that fails, and only then is the directory itself
         * deleted. For a plain file the loop is skipped and the file is deleted directly.
         */
        fun deleteDir(dir: File?): Boolean {
            AndroidLog.i("clearCache", "deleteDir called..")
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    AndroidLog.i("clearCache", "child size :" + children.size)
                } else {
                    AndroidLog.i("clearCache", "child size is zero")
                }
                for (j in children!!.indices) {
                    val success = deleteDir(File(dir, children[j]))
                    AndroidLog.i("clearCache", "children : " + j + " success ? " + success)
                    if (!success) {
                        return false
                    }
                }
            }
            // The result is the delete of dir itself, so true means the whole tree under it is
            // gone.
            return dir!!.delete()
        }

        /**
         * Zero hides the badge and any other value is shown as text, e.g. 3 shows "3". Before
         * onCreate has set the view the forced access throws and is only logged.
         */
        fun updatePendingChallengeCount(data: Int) {
            try {
                if (data == 0) {
                    txtPendingChallengeCount!!.visibility = View.GONE
                } else {
                    txtPendingChallengeCount!!.visibility = View.VISIBLE
                    txtPendingChallengeCount!!.setText("" + data)
                }
            } catch (ex: Exception) {
                AndroidLog.i(
                    "updatePendingCount",
                    "Exception in setting pending count.." + ex.message + ex.cause
                )
            }
        }

        /**
         * Refreshes the menu after a device's connect label changed. This screen's menu is the
         * bottom menu, so it is built again from the current tiles on the UI thread.
         */
        @JvmStatic
        fun updateSliderMenu(activity: GalviLorFragmentActivity?) {
            // runOnUiThread runs the rebuild at once when already on the UI thread and posts it
            // otherwise; a null activity does nothing.
            activity?.runOnUiThread { activity.generateBottomMenu() }
        }

        /** Called once the user's profile has been loaded again. */
        @JvmStatic
        fun setUserDataSlider() {
            // This window shows no user data to refresh; the menu screen reloads it when it opens.
        }
    }

    /**
     * Lets fragments reach the single syncing popup, so they act on the same instance the activity
     * updates.
     */
    fun getDialogFragment(): NewSyncingFragment {
        return dialogFragment
    }

    fun getCurrentDate(): GregorianCalendar? {
        return currentDate
    }

    /**
     * Only stores the new intent; onResume, which follows, calls openFragment and routes it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AndroidLog.i(TAG, "onNewIntent called...")
        setIntent(intent)
    }

    /**
     * Caps the font scale before the base context is attached, then wraps it with ViewPump so
     * inflated views pass through its interceptors. Example: a system scale of 1.5 is lowered to
     * 1.3, while 1.2 is left as it is.
     */
    override fun attachBaseContext(newBase: Context) {

        try {
            // Limit the system font scale to 1.3
            val configuration = Configuration(newBase.resources.configuration)
            val fontScale = configuration.fontScale
            AndroidLog.i(TAG, "Font scale : $fontScale")
            if (fontScale > 1.3) {
                configuration.fontScale = 1.3f
                AndroidLog.i(TAG, "New Font scale : " + configuration.fontScale)
                // The override is applied in attachBaseContext because it has to be in place
                // before the activity's resources are first used.
                applyOverrideConfiguration(configuration)
            }
        }catch (e: Exception){
            AndroidLog.logException(TAG, e)
        }

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Builds the shell once: login check, version logging, the pending-day runner, views, stacks,
     * bottom menu and receiver. Choosing the first screen is left to onResume, which calls
     * openFragment.
     */
    override fun onCreate(data: Bundle?) {
        super.onCreate(data)

        try {

            // Without a login the splash screen is started, mCurrentTab cleared and finish()
            // requested.
            if (!AppPreferences.isLogin()) {
                startActivity(Intent(this, SplashScreenActivity::class.java))
                mCurrentTab = null
                finish()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in going to splash activity" + e.message + e.cause)
        }

        // These defaults are what gets logged when the package lookup fails.
        var versionCode =0
        var versionName ="NOT-FOUND"
        try {
            val packageInfo = this.packageManager
                .getPackageInfo(this.packageName, 0)
            versionName = packageInfo.versionName
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
            AndroidLog.appendLog(TAG, "Exception while getting app version: " + e.message)
        }
        AndroidLog.appendLog(TAG, "Starting Galvilor APP ("+versionName+" - "+versionCode+")")
        // Starts the 60-second pending-day runner; onDestroy removes it.
        pendingDataHandler()

        try {
            val phoneModel = Build.MODEL
            val androidVersion = Build.VERSION.RELEASE
            val deviceName = Build.DEVICE
            AndroidLog.appendLog(TAG, "phone : " +phoneModel+" OS : "+androidVersion+" Device : "+deviceName)

        } catch (e: Exception) {
            AndroidLog.appendLog(TAG, "Exception while getting os version: " + e.message)
        }

        setContentView(R.layout.layout_tab_view)

        Utils.setupUI(findViewById(R.id.lltoolFrame), this)
        Utils.setupUI(findViewById(R.id.toolbar), this)

        // The sync acts on the current day until updateCurrentCal sets another.
        currentSelectedCal = GregorianCalendar.getInstance() as GregorianCalendar

        AppPreferences.setLastOpenedScreen(0)

        mToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The header text lives in txtHeaderTitle, so the action bar only supplies the back arrow
        // set by showBackButton.
        setSupportActionBar(mToolbar)
        // the screen's title is txtHeaderTitle, not the action bar's
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        frameTopBar = findViewById<View>(R.id.frameTopBar) as FrameLayout

        mHandler = Handler()

        bottomNavigationView = findViewById<View>(R.id.bottomNavigationView) as BottomNavigationView


        // Maps a tapped item back to its MenuModel by uniqueId, the id given in
        // initializeBottomMenu. Two tile keys run actions instead of screens; every other tile
        // gets its name as SCREEN_TITLE, which checkForNavigations shows as the header. Returning
        // true keeps the tapped item marked selected.
        bottomNavigationView!!.setOnItemSelectedListener {

            // findLast with !! throws if no tile has the item's id; initializeBottomMenu builds
            // the items from this same list.
            val selectedMenu = bottomTilesList.findLast { items -> items.uniqueId == it.itemId }!!

            if (selectedMenu.key != null && selectedMenu.key == AppConstants.DASHBOARD_TILE_KEY.BUY_DEVICES) {
                Utils.openBrowser(Utils.getStoreURL(this), this)
            } else if (selectedMenu.key != null && selectedMenu.key == AppConstants.DASHBOARD_TILE_KEY.INVITE_COLLEAGUE) {
                getInviteAColleagueEmailContent()
            } else {

                AndroidLog.i(TAG, "Fragment null..")
                val fragment = selectedMenu.fragment
                if (fragment != null) {
                    try {
                        var bundle: Bundle? = fragment.arguments
                        if (bundle == null) {
                            bundle = Bundle()
                        }
                        bundle.putString(AppConstants.SCREEN_TITLE, selectedMenu.name)
                        fragment.arguments = bundle
                        // Menu and HOME pass shouldOpenMainScreen, which pops their tab down to
                        // its root, so tapping them again goes back to the tab's first screen.
                        if (selectedMenu.key!! == AppConstants.DASHBOARD_TILE_KEY.Menu || selectedMenu.key!! == AppConstants.DASHBOARD_TILE_KEY.HOME) {
                            selectTabOrMenu(selectedMenu.uniqueId.toString(), fragment, true)
                        } else {
                            selectTabOrMenu(selectedMenu.uniqueId.toString(), fragment)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in setting bundle value.." + e.message + e.cause)
                    }
                }
            }

            true
        }

        // The sync button, both header buttons, the next icon and the program info frame all send
        // clicks to onClick, which tells them apart by view id.
        layoutSync = mToolbar!!.findViewById<View>(R.id.layoutSync) as LinearLayout
        layoutSync!!.setOnClickListener(this)
        txtSync = mToolbar!!.findViewById<View>(R.id.txtSync) as TextView
        imgSync = mToolbar!!.findViewById<View>(R.id.imgSync) as ImageView

        txtHeaderRight = mToolbar!!.findViewById<View>(R.id.txtHeaderRight) as TextView
        txtSecondHeaderRight = mToolbar!!.findViewById<View>(R.id.txtSecondHeaderRight) as TextView
        txtHeaderTitle = findViewById<View>(R.id.txtHeaderTitle) as TextView

        imgNext = mToolbar!!.findViewById<View>(R.id.imgNext) as ImageView

        frameNext = mToolbar!!.findViewById<View>(R.id.frameNext) as FrameLayout

        txtPendingChallengeCount = mToolbar!!.findViewById<View>(R.id.txtPendingChallengeCount) as CustomTextView

        txtHeaderRight!!.setOnClickListener(this)
        txtSecondHeaderRight!!.setOnClickListener(this)
        imgNext!!.setOnClickListener(this)

        imgProgramInfoUpdateHome = mToolbar!!.findViewById<View>(R.id.imgProgramInfoUpdateHome) as ImageView

        llProgramInfoHome = mToolbar!!.findViewById<View>(R.id.llProgramInfoHome) as FrameLayout
        llProgramInfoHome!!.setOnClickListener(this)

        mStacks = getLastCustomNonConfigurationInstance() as HashMap<String, Stack<Fragment>>?

        run {
            // Stacks for the home and wizard tabs start empty here; bottom-menu stacks are added
            // by initializeBottomMenu.
            mStacks = HashMap()
            mStacks!![AppConstants.TAB_HOME] = Stack()
            mStacks!![AppConstants.TAB_WIZARD] = Stack()
        }

        try {
            // The error reporter is set up with one recipient; stored reports are mailed only when
            // Globals.isTest is true.
            val errorReporter = ErrorReporter(arrayOf("reports@mailer.example"))
            errorReporter.Init(this)
            if (Globals.isTest) {
                errorReporter.CheckErrorAndSendMail(this)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in initializing error reporter.." + e.message + e.cause)
        }

        // Builds the menu at once from Utils.getBottomMenu(), then asks the server; that reply
        // reaches onTaskComplete and rebuilds the menu again.
        generateBottomMenu()
        callBottomMenu(false)

        mIntentFilter = IntentFilter()
        mIntentFilter!!.addAction("syncDone")
        mIntentFilter!!.addAction("broadcast_account_selection")
        mIntentFilter!!.addAction("broadcast_connect_samsung_health")
        mIntentFilter!!.addAction("notificationReceived")
        mIntentFilter!!.addAction("syncTimeNotificationReceived")
        mIntentFilter!!.addAction("syncStart")
        // The receiver stays registered until onDestroy, so broadcasts also arrive while the
        // activity is in the background.
        BroadcastReceiverUtil.registerReceiver(this, mReceiver, mIntentFilter!!)

    }

    private fun getInviteAColleagueEmailContent() {
        // The reply is handled in onTaskComplete under friends/invite_colleague, which opens an
        // email with the subject and body it returns.
        val requestPojo = APIRequest(WsConstants.SERVICE_URL + "friends/invite_colleague")
        requestPojo.addParam("access_token", AppPreferences.getAccessToken())
        requestPojo.requestMethod = APIRequest.RequestMethod.GET
        ServiceCallHelper(this, requestPojo, "friends/invite_colleague", this).callServiceAsyncTask()
    }

    /**
     * Runs on every onResume that does not follow a permission result. It tries a menuFragment
     * extra first, then a notification challenge object, then neither, in which case a first
     * screen is picked only when mCurrentTab is null. Routed intents are swapped for an empty
     * Intent in finally, so the same route does not run again; afterwards at most one popup is
     * shown.
     */
    private fun openFragment() {
        AndroidLog.i(TAG, "openFragment called...")

        try {
            // Both flags default to false, so an intent without them clears values left from an
            // earlier intent.
            isConnectClicked =
                intent.getBooleanExtra("isConnectClicked", false)
            isDisConnectClicked =
                intent.getBooleanExtra("isDisConnectClicked", false)
            AndroidLog.i(
                TAG,
                "connect : $isConnectClicked Disconnect : $isDisConnectClicked"
            )
        } catch (e: Exception) {
        }
        if (intent.getStringExtra("menuFragment") != null) {
            val menuFragment =
                intent.getStringExtra("menuFragment")
            AndroidLog.i(TAG, "menuFragment not null.." + menuFragment)
            try {
                if (menuFragment == AppConstants.NAVIGATE_CHALLENGE_TEAMS_SCREEN) {
                    try {
                        // The team notification may carry a tag, which is why the tag-aware cancel
                        // is used here.
                        closeNotificationAndNotificationwithTag()

                        challengeId = intent.getStringExtra("challengeId")
                        // selectHome makes home the current tab, so the team screen is pushed onto
                        // the home stack.
                        selectHomeAndPushFragment(
                            ChallengeTeamsFragment(
                                challengeId
                            )
                        )
                    } catch (e2: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in opening challenge teams from notification" + e2.message + e2.cause
                        )
                        openHomePage()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_CHAT_SCREEN) {
                    try {
                        closeNotification()
                        // The whole extras bundle becomes the chat screen's arguments;
                        // checkForNavigations may then replace them with a chatJson bundle.
                        selectHomeAndPushFragment(ChatFragment(), intent.extras)
                    } catch (e2: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in opening chat from notification" + e2.message + e2.cause
                        )
                        openHomePage()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_CHALLENGE_LAUNCH_SCREEN) {
                    try {
                        closeNotification()
                        val friendsChallengeDetailsFragment =
                            FriendsChallengeDetailsFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "challengeTemplateBean",
                            intent.getSerializableExtra("challengeTemplateBean")
                        )

                        friendsChallengeDetailsFragment.arguments = bundle
                        // Home is selected first so both pushes land on the home stack with the
                        // notifications list under the challenge details, and back from the
                        // details returns to that list.
                        selectHome()
                        pushFragments(ChallengeNotificationsFragment())
                        pushFragments(friendsChallengeDetailsFragment)
                    } catch (e2: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in opening activity from notification" + e2.message + e2.cause
                        )
                        openHomePage()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_CLUB_INVITE_SCREEN) {
                    try {
                        closeNotification()
                        // Same pattern for clubs: the club comparison screen sits under the
                        // invites, so back from the invites shows the comparison.
                        selectHome()
                        pushFragments(CompareClubsFragment())
                        pushFragments(ClubInvitesFragment())
                    } catch (e2: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in opening activity from notification" + e2.message + e2.cause
                        )
                        openHomePage()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_HELP_SCREEN) {
                    try {
                        selectHomeAndPushFragment(HelpFragment())
                    } catch (e2: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in opening activity from help deep link" + e2.message + e2.cause
                        )
                        openHomePage()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_FOOD_SCREEN) {
                    selectHomeAndPushFragment(FoodFragment())
                } else if (menuFragment == AppConstants.NAVIGATE_GOOGLE_FIT_SOURCES_SCREEN) {
                    closeNotification()
                    selectHomeAndPushFragment(GoogleFitSourcesFragment())
                } else if (menuFragment == AppConstants.NAVIGATE_BUDDIE_SCREEN) {
                    selectHomeAndPushFragment(ViewBuddiesFragment())
                } else if (menuFragment == AppConstants.NAVIGATE_TRACK_ACTIVITY_SCREEN) {
                    val trackGPSActivityFragment =
                        TrackGPSActivityFragment()
                    val bundle = Bundle()
                    // The tracking screen gets startWalk = true in its arguments.
                    bundle.putBoolean("startWalk", true)
                    trackGPSActivityFragment.arguments = bundle
                    selectHomeAndPushFragment(trackGPSActivityFragment)
                } else if (menuFragment == AppConstants.NAVIGATE_DAILY_JOURNAL_SCREEN) {
                    selectHomeAndPushFragment(DailyJournalFragment())
                } else if (menuFragment == AppConstants.NAVIGATE_LOGOUT_SCREEN) {
                    // Shows a yes/no logout dialog only when registrationData is present;
                    // otherwise the route only logs.
                    if (intent != null && intent.getStringExtra("registrationData") != null) {
                        AndroidLog.i(
                            TAG,
                            "registration data.." + intent.getStringExtra(
                                "registrationData"
                            )
                        )
                        val context: Context = this
                        registrationData =
                            intent.getStringExtra("registrationData")
                        var email: String?
                        var message: String? = null
                        message =
                            resources.getString(R.string.logout_message)
                        try {
                            // getUserEmail returns an empty string for a missing, null or
                            // unparsable emailid, so the blank check skips the custom message and
                            // logout_message stays.
                            email = getUserEmail(registrationData).also { email = it }
                            AndroidLog.i(TAG, "email : $email")
                            if (!Utils.checkNullorBlank(email)) {
                                val currentUserInfo: UserBean =
                                    GalviLor.getDBHelper()!!.getCurrentUserInfo(true)!!
                                val corporateProfileBean: CorporateProfileBean =
                                    currentUserInfo.getCorporateProfileBean()!!

                                val loggedInUserEmail: String? =
                                    corporateProfileBean.corporateEmail
                                AndroidLog.i(
                                    TAG,
                                    "Logged in user email : $loggedInUserEmail"
                                )
                                // The personalised message is used only when both the email from
                                // registrationData and the logged-in corporate email are
                                // non-blank.
                                if (!Utils.checkNullorBlank(loggedInUserEmail)) {
                                    message =
                                        "You are logged in as $loggedInUserEmail Would you like to log out to create an account for $email?"
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(resources.getString(R.string.app_name))
                        builder.setMessage(message).setCancelable(false)
                            .setPositiveButton(
                                R.string.text_yes
                            ) { dialog, id ->
                                calledAfterPermission = false
                                dialog.dismiss()
                                // Yes runs the logout process with this activity as its context;
                                // No only closes the dialog.
                                Utils.doUserLogoutProcess(context)
                            }.setNegativeButton(
                                R.string.text_no
                            ) { dialog, id ->
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.dismiss()
                            }
                        val alert = builder.create()
                        alert.show()
                    } else {
                        AndroidLog.i(
                            TAG,
                            "intent is null or registration data is null..."
                        )
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_TO_GOOGLE_FIT_ACCOUNT_SELECTION) {
                    // Skipped while a manual sync runs, so the account prompt never starts a
                    // second sync flow.
                    if (!AppPreferences.isManualSyncingRunning()) {
                        askForGoogleFitAccountSelection()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_TO_SAMSUNG_HEALTH_PERMISSION_SELECTION) {
                    if (!AppPreferences.isManualSyncingRunning()) {
                        fetchDataFromSamsungHealth()
                    }
                } else {
                    // Any other menuFragment value only records submenuFragment; no screen is
                    // pushed for it here.
                    if (intent.getStringExtra("submenuFragment") != null) {
                        submenuFragment =
                            intent.getStringExtra("submenuFragment")
                    }
                    AndroidLog.i(TAG, "sub menu ::$submenuFragment")
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "openFragment case : 2")
                AndroidLog.i(
                    TAG,
                    "Exception in opening activity from notification" + e.message + e.cause
                )
                // A failure in any branch falls back to the home page.
                openHomePage()
            } finally {
                // Runs even after an exception, so a failing route is not tried again on the next
                // onResume.
                intent = Intent()
            }
        } else if (intent.getSerializableExtra(AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT) != null) {
            try {
                val notificationChallengeBean = intent.getSerializableExtra(
                    AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT
                ) as ChallengeNotificationBean?
                AndroidLog.i(TAG, "notification challenge object$notificationChallengeBean")
                // The id defaults to 0 when the extra is absent; a failed cancel is only logged.
                val id = intent.getIntExtra("notificationId", 0)
                try {
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(id)
                } catch (ignore: Exception) {
                    AndroidLog.i(TAG, "Exception in dismissing notification")
                }
                if (notificationChallengeBean != null) {
                    val screenName = notificationChallengeBean.screenName
                    if (screenName != null) {
                        // screenName is matched ignoring case; an unknown name, a null name or a
                        // null bean all open the home page.
                        if (screenName.equals(
                                AppConstants.KEY_NOTIFICATION_BADGES,
                                ignoreCase = true
                            )
                        ) {
                            selectHomeAndPushFragment(BadgesNewUIFragment())
                        } else if (screenName.equals(
                                AppConstants.KEY_NOTIFICATION_VIRTUAL_WALK,
                                true
                            )
                        ) {
                            // The node id is stored only when non-blank, so a blank one keeps the
                            // value stored before.
                            if (!Utils.checkNullorBlank(notificationChallengeBean.nID)) {
                                AppPreferences.setVirtualWalkNodeId(
                                    notificationChallengeBean.nID
                                )
                            }
                            val bundle = Bundle()
                            if (!Utils.checkNullorBlank(notificationChallengeBean.name)) {
                                bundle.putSerializable(
                                    "challengeName",
                                    notificationChallengeBean.name
                                )
                            }
                            if (!Utils.checkNullorBlank(notificationChallengeBean.rules)) {
                                val virtualWalkDataBean =
                                    VirtualWalkDataBean()
                                virtualWalkDataBean.info = notificationChallengeBean.rules
                                bundle.putSerializable(
                                    "virtualWalkBean",
                                    virtualWalkDataBean
                                )
                            }
                            selectHomeAndPushFragment(
                                ChallengeMapFragment(),
                                bundle
                            )
                        } else if (screenName.equals(
                                AppConstants.KEY_NOTIFICATION_CUSTOM_VIRTUAL_WALK,
                                true
                            )
                        ) {
                            if (!Utils.checkNullorBlank(notificationChallengeBean.nID)) {
                                AppPreferences.setVirtualWalkNodeId(
                                    notificationChallengeBean.nID
                                )
                            }
                            val bundle = Bundle()
                            if (!Utils.checkNullorBlank(notificationChallengeBean.name)) {
                                bundle.putSerializable(
                                    "challengeName",
                                    notificationChallengeBean.name
                                )
                            }
                            if (!Utils.checkNullorBlank(notificationChallengeBean.rules)) {
                                val virtualWalkDataBean =
                                    VirtualWalkDataBean()
                                virtualWalkDataBean.info = notificationChallengeBean.rules
                                bundle.putSerializable(
                                    "virtualWalkBean",
                                    virtualWalkDataBean
                                )
                            }
                            // The custom walk clears the stored walk id before its map opens; the
                            // standard walk branch above leaves it as it is.
                            AppPreferences.setVirtualWalkWalkID(null)
                            selectHomeAndPushFragment(
                                VirtualWalkChallengeFragment(),
                                bundle
                            )
                        } else {
                            openHomePage()
                        }
                    } else {
                        openHomePage()
                    }
                } else {
                    openHomePage()
                }
            } catch (e1: java.lang.Exception) {
                // Any failure while reading the notification object also opens the home page.
                openHomePage()
            } finally {
                intent = Intent()
            }
        } else {
            AndroidLog.i(
                TAG,
                "is registration : ? " + AppPreferences.isRegistration()
            )
            // First screen when none is chosen: an unfilled corporate profile comes first, then an
            // unfinished registration, otherwise home. Both wizard cases set the previous tab to
            // the wizard as well.
            if (mCurrentTab == null) {
                AndroidLog.i(TAG, "mCurrentTab is  null")
                if (!AppPreferences.isCorporateProfileFilled()) {
                    AndroidLog.i(TAG, "openFragment case : 9")
                    corporateURL = AppPreferences.getCorporateURL()
                    AndroidLog.i(TAG, "corporateURL 0 :: $corporateURL")
                    mCurrentTab = AppConstants.TAB_WIZARD
                    mPreviousTab = AppConstants.TAB_WIZARD
                    selectTabOrMenu(AppConstants.TAB_WIZARD, CompanyCorporateProfileFragment())
                } else if (AppPreferences.isRegistration()) {
                    AndroidLog.i(TAG, "openFragment case : 4")
                    mCurrentTab = AppConstants.TAB_WIZARD
                    mPreviousTab = AppConstants.TAB_WIZARD
                    selectTabOrMenu(AppConstants.TAB_WIZARD, CompleteProfileFragment())
                } else {
                    AndroidLog.i(TAG, "openFragment case : 5")
                    AndroidLog.i(TAG, "tab null and dashboard")
                    openHomePage()
                }
            } else {
                AndroidLog.i(TAG, "openFragment case : 6 tab value $mCurrentTab")
                try {
                    AndroidLog.i(TAG, "mCurrentTab is  not null$mCurrentTab")
                    // A diffDays value of 0 or more with registration still pending sends the user
                    // back to the wizard.
                    val diffInDays: Long = Utils.diffDays
                    if (!AppPreferences.isCorporateProfileFilled()) {
                        pushFragments(CompanyCorporateProfileFragment())
                    } else if (diffInDays >= 0 && AppPreferences.isRegistration()) {
                        // Already on the wizard tab, nothing is pushed, so the wizard keeps its
                        // own stack.
                        if (mCurrentTab != null && mCurrentTab != AppConstants.TAB_WIZARD) {
                            mCurrentTab = AppConstants.TAB_WIZARD
                            mPreviousTab = AppConstants.TAB_WIZARD
                            selectTabOrMenu(AppConstants.TAB_WIZARD, CompleteProfileFragment())
                        }
                    } else {


                        try {
                            AndroidLog.i(TAG, "openFragment case : 8")
                        } catch (e2: java.lang.Exception) {
                            AndroidLog.i(TAG, "Exception..." + e2.message + e2.cause)
                        }
                    }
                } catch (e2: java.lang.Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in displaying complete profile dialogue.." + e2.message + e2.cause
                    )
                }
            }
        }
        AndroidLog.i(
            TAG,
            "message 1: " + intent.getStringExtra("message")
        )
        //display ad popup
        if (Utils.isTimeToShowAdPopup()) {
            AndroidLog.i(
                TAG,
                "Full screen popup data : " + AppPreferences.getFullScreenPopupData()
            )
            displayFullScreenPopup()
        } else if (AppPreferences.isSubsidyPending()) {
            Utils.displayDeviceSubsidyPendingAlert(this, this)
        } else if (AppPreferences.getPopupNotificationMessage() != null) {
            Utils.displayPopupNotification(this, this)
        } else if (intent.getStringExtra("message") != null) {
            //To display any notification which has come previously
            val message = intent.getStringExtra("message")
            GalviLorUtils.displayAlert(
                this, resources.getString(R.string.app_name),
                message
            )
            AndroidLog.i(TAG, "message : $message")
            // Swapping the intent stops the same message from showing again on the next onResume.
            intent = Intent()
        }
    }

    /**
     * Cancels the notification whose id came in the current intent; with no extra the id is 0.
     */
    fun closeNotification() {

        val dismissNotificationID =
            intent.getIntExtra("notificationId", 0)
        try {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(dismissNotificationID)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in dismissing notification")
        }

    }

    /**
     * A notification posted with a tag only cancels when the same tag and id are given, so the tag
     * form is used whenever notificationTAG is present.
     */
    fun closeNotificationAndNotificationwithTag() {
        val dismissNotificationID =
            intent.getIntExtra("notificationId", 0)
        try {
            val dismissNotificationTAG =
                intent.getStringExtra("notificationTAG")
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (dismissNotificationTAG != null) {
                notificationManager.cancel(
                    dismissNotificationTAG,
                    dismissNotificationID
                )
            } else {
                notificationManager.cancel(dismissNotificationID)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in dismissing notification")
        }

    }

    /**
     * This method is used to display ad popup.
     */
    private fun displayFullScreenPopup() {
        // Shows the ad popup from stored data, at most one at a time.
        AndroidLog.i(TAG, "displayFullScreenPopup called...")
        try {
            // A popup still showing is left alone, so repeated onResume calls do not stack popups.
            if (fullScreenPopupView != null
                && fullScreenPopupView!!.isShowing()
            ) {
                return
            }

            fullScreenPopupView = FullScreenPopupView(
                this,
                AppPreferences.getFullScreenPopupData()
            )
            fullScreenPopupView!!.show()
            // The shown count and time are recorded only after show() returns; a failing show
            // skips them.
            Utils.increaseAdPopupShownNoandTime()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * ignoreCaching is handed to ServiceCallHelper; onCreate passes false. The reply is matched in
     * onTaskComplete by the exact method string, compared case-sensitively.
     */
    fun callBottomMenu(ignoreCaching: Boolean) {
        AndroidLog.i(TAG, "getBottomMenu called.. ")
        val serviceUrl =
            WsConstants.SERVICE_URL + "dashboard/mobile/tiles-new/bottom"
        val bottomApiRequest = APIRequest(serviceUrl)
        bottomApiRequest.addParam("access_token", AppPreferences.getAccessToken())
        bottomApiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val bottomServiceCallHelper = ServiceCallHelper(
            this@GalviLorFragmentActivity,
            bottomApiRequest, "dashboard/mobile/tiles-new/bottom", this, ignoreCaching
        )
        bottomServiceCallHelper.setShowProgressDialog(false, null)
        bottomServiceCallHelper.callServiceAsyncTask()
    }

    public override fun onUserInteraction() {
        super.onUserInteraction()
        AndroidLog.i(TAG, "*******************User Interaction*****************")
    }

    override fun onDestroy() {
        super.onDestroy()
        AndroidLog.e(TAG, "====On Destroy====")
        // Clearing the manual flag keeps a sync cut off by destruction from blocking later account
        // and Samsung prompts that test it.
        AppPreferences.setManualSyncingRunning(false)
        try {
            AndroidLog.i(TAG, "trimCache will be called..")
            // trimCache removes the whole cache directory, including the directory itself.
            trimCache()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in ondestroy..")
            e.printStackTrace()
        }

        try {
            // Ends any chat session so it does not stay connected after the activity is gone.
            processEndChat()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in stopping chat ondestroy")
        }

        // The pending-days runner and the receiver that onCreate started end with this activity.
        syncHandler.removeCallbacksAndMessages(null)
        BroadcastReceiverUtil.unregisterReceiver(this, mReceiver)

        // Null makes the next launch choose its first screen again in openFragment.
        mCurrentTab = null
    }

    /**
     * Deletes the cache directory recursively through deleteDir; a missing directory is only
     * logged.
     */
    private fun trimCache() {
        try {
            AndroidLog.i("clearCache", "trimCache called..")
            val dir: File? = cacheDir
            AndroidLog.i("clearCache", "dir : $dir")
            if (dir != null && dir.isDirectory()) {
                AndroidLog.i("clearCache", "dir is not null")
                AndroidLog.i("clearCache", "dir :: $dir")
                AndroidLog.i("clearCache", "dir name:: " + dir.getName())
                deleteDir(dir)
            } else {
                AndroidLog.i(TAG, "dir is null")
            }
        } catch (e: Exception) {
            AndroidLog.i("clearCache", "Exception in trimcache()")
            e.printStackTrace()
        }

    }

    /**
     * Centers the header title, then picks a start margin and width cap from the visible header
     * items and the top fragment. Example: frameNext visible (1) plus txtHeaderRight visible (2)
     * gives 3, so the margin is -80 and a title longer than 10 characters gets maxEms 8, or 6
     * above a font scale of 1.1. A count of 0 or above 6 keeps 10 ems and no margin.
     */
    private fun titleCenter() {
        try {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            txtHeaderTitle!!.maxEms = 10
            txtHeaderTitle!!.setLayoutParams(params)
            txtHeaderTitle!!.ellipsize = TextUtils.TruncateAt.END
            val fontScale = Utils.getfontScale(this)
            // the visible header items decide how far the title is shifted and how wide it may get
            var count = 0
            if (frameNext!!.getVisibility() == View.VISIBLE)
                count++
            if (txtHeaderRight!!.getVisibility() == View.VISIBLE)
                count = count + 2

            // With a ChallengeMapFragment on top and txtHeaderRight visible the count is 4, which
            // falls in the 2 to 6 range.
            if (mStacks!![mCurrentTab]!!.lastElement() is BeatTheExecutivesChallengeDetailsFragment) {
                count++
            } else if (mStacks!![mCurrentTab]!!.lastElement() is TournamentChallengeFragment) {
                count++
            }

            if (mStacks!![mCurrentTab]!!.lastElement() is ChallengeMapFragment) {
                count = count + 2
            } else if (mStacks!![mCurrentTab]!!.lastElement() is VirtualWalkChallengeFragment) {
                count = count + 2
            }

            // A count of 1 shifts the title by -30 and allows 12 ems for long titles, or 9 above a
            // font scale of 1.1.
            if (count == 1) {
                params.setMarginStart(-30)
                txtHeaderTitle!!.setLayoutParams(params)
                if (txtHeaderTitle!!.getText().toString().length > 10) {
                    if (fontScale > 1.1) {
                        txtHeaderTitle!!.maxEms = 9
                    } else {
                        txtHeaderTitle!!.maxEms = 12
                    }
                }
            } else if (count in 2..6) {
                params.setMarginStart(-80)
                txtHeaderTitle!!.setLayoutParams(params)
                if (txtHeaderTitle!!.getText().toString().length > 10) {
                    if (fontScale > 1.1) {
                        txtHeaderTitle!!.maxEms = 6
                    } else {
                        txtHeaderTitle!!.maxEms = 8
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets mCurrentTab first, so every later push and pop works on the new tab. A tab that already
     * has screens reshows its top one and ignores the fragment passed in; only an empty tab takes
     * that fragment.
     */
    fun selectTabOrMenu(tab: String?, fragment: Fragment, shouldOpenMainScreen: Boolean) {
        mCurrentTab = tab
        if (shouldOpenMainScreen){
            // popFragmentToFirst runs on the new tab's stack, trimming it to its root before the
            // top is shown.
            popFragmentToFirst()
        }
        if (mStacks != null && mStacks!![tab] != null && mStacks!![tab]!!.size > 0) {
            // pushFragments finds this fragment already in the stack, so it is shown again without
            // a second push.
            pushFragments(mStacks!![tab]!!.lastElement())
        } else {
            pushFragments(fragment)
        }

    }

    fun openHomePage() {
        // A new HomeFragment is used only when the home stack is empty.
        selectTabOrMenu(AppConstants.TAB_HOME, HomeFragment())
    }

    /**
     * Selecting the home item runs the bottom-menu listener from onCreate, which sets mCurrentTab
     * and shows the home tab's root. If that throws, openHomePage sets the home tab directly.
     */
    fun selectHome(){
        try {
            bottomNavigationView!!.selectedItemId = AppConstants.HOME_POSITION
        }catch (e:Exception){
            openHomePage()
            AndroidLog.i(TAG,"Exception in selecting home so we called open homepage"+e.message+e.cause)
        }
    }

    fun selectTabOrMenu(tab: String?, fragment: Fragment) {
        selectTabOrMenu(tab,fragment,false)
    }

    fun selectHomeAndPushFragment(fragment: Fragment?) {
        selectHomeAndPushFragment(fragment, null)
    }

    /**
     * Order matters: the fragment is pushed onto the tab that selectHome has just made current.
     */
    fun selectHomeAndPushFragment(fragment: Fragment?, bundle: Bundle?) {
        selectHome()
        pushFragments(fragment, bundle)
    }

    fun navigateToConnectDeviceScreen() {
        // Pushes onto whatever tab is current, so the connect screen joins that tab's stack.
        pushFragments(ConnectDeviceFragment())
    }

    /**
     * Shows a fragment on the current tab. A fragment already in the stack is shown but not pushed
     * again; otherwise it is pushed, creating the stack if the tab has none. mCurrentTab must be
     * set before the call, since a null tab makes the stack creation throw.
     */
    @JvmOverloads
    fun pushFragments(fragment: Fragment?, bundle:Bundle? = null) {
        try {
            // Any navigation closes the syncing popup if it is showing.
            if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
                dialogFragment!!.dismiss()
            }
        } catch (e: Exception){
            AndroidLog.logException(TAG,e)
        }

        if (bundle != null) {
            try {
                // A failure to set arguments is only logged, and the fragment keeps its earlier
                // arguments.
                fragment!!.setArguments(bundle)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting connect fitbit arguments"+e.message+e.cause)
            }

        }


        if (mStacks != null && mStacks!![mCurrentTab] != null && mStacks!![mCurrentTab]!!.size > 0 && mStacks!![mCurrentTab]!!.contains(fragment)) {
            AndroidLog.i(TAG, "current tab : " + mCurrentTab + " fragment " + fragment + " exist..")
        } else {
            AndroidLog.i(TAG, "current tab : " + mCurrentTab + " fragment " + fragment + " doesn't exist..")
            if (mStacks!![mCurrentTab] == null)
                mStacks!!.put(mCurrentTab!!, Stack())
            mStacks!![mCurrentTab]!!.push(fragment)
        }

        // Toolbar state is set before the transaction so the header and buttons match the new
        // screen; trackScreen then reads the new header text.
        checkForNavigations(fragment)

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
        if (fragment !is CategoryListFragment)
            setHeaderColor("#1992E7")
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        try {
            // commitAllowingStateLoss avoids the exception a plain commit throws after the state
            // has been saved; a change committed then can be lost if the activity is recreated.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in commiting fragment transaction")
        }

    }

    // The old UI's form: the fragment goes onto the given tab's stack (every push animates).
    @JvmOverloads
    fun pushFragments(tab: String?, fragment: Fragment?, shouldAnimate: Boolean, bundle: Bundle? = null) {
        mCurrentTab = tab
        pushFragments(fragment, bundle)
    }

    // The old UI's device tabs: reopens the tab's last fragment, or its connect screen when empty.
    fun selectFragment(tab: String?, hasHistory: Boolean) {
        selectTabOrMenu(tab, if (tab == AppConstants.TAB_CONNECT_GARMIN) ConnectGarminFragment() else ConnectFitBitFragment())
    }

    /**
     * Shows the screen below the top and removes the top. Example: with 3 screens count is 2, so
     * index 1 is chosen, the pop leaves 2 screens and the chosen one is now on top.
     */
    fun popFragments() {
        AndroidLog.i(TAG, "current tab : popfragment() " + mCurrentTab)
        var count: Int
        if (mStacks!![mCurrentTab]!!.size < 2) {
            count = 1
        } else {
            count = 2
        }

        AndroidLog.i(TAG, "current tab : size " + mStacks!![mCurrentTab]!!.size + " count : " + count)

        val fragment = mStacks!![mCurrentTab]!!.elementAt(mStacks!![mCurrentTab]!!.size - count)


        mStacks!![mCurrentTab]!!.pop()

        checkForNavigations(fragment)

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_right_new_activity, R.anim.swipe_right_current_activity)

        AndroidLog.i(TAG, "current tab : after popFragment " + mStacks!![mCurrentTab]!!.size + " count : " + count)

        if (fragment !is CategoryListFragment)
            setHeaderColor("#1992E7")
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        ft.commit()

    }

    /**
     * Trims the stack to its first two screens and shows the second. Example: 5 screens, j runs 5,
     * 4, 3, three pops leave 2, and index 1 is shown. With exactly 2 it just reshows index 1; with
     * fewer nothing changes.
     */
    fun popFragmentToSecond() {
        val fragment: Fragment?
        if (mStacks!![mCurrentTab]!!.size > 2) {
            val i = 2
            for (j in mStacks!![mCurrentTab]!!.size downTo i + 1) {
                mStacks!![mCurrentTab]!!.pop()
            }
            fragment = mStacks!![mCurrentTab]!!.elementAt(1)
        } else if (mStacks!![mCurrentTab]!!.size == 2) {
            fragment = mStacks!![mCurrentTab]!!.elementAt(1)
        } else {
            fragment = MenuFragment()
            return
        }

        checkForNavigations(fragment)

        // FoodFragment fetches its details again whenever it comes back to the top.
        if (fragment is FoodFragment) {
            fragment.getFoodDetails(false)
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_right_new_activity, R.anim.swipe_right_current_activity)
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        ft.commit()

    }

    /**
     * Trims the stack to its root and shows it. Example: 4 screens, i runs 4, 3, 2, three pops
     * leave one. With one screen it is simply reshown; an empty stack returns at once.
     */
    fun popFragmentToFirst() {
        var fragment: Fragment?
        if (mStacks!![mCurrentTab]!!.size > 1) {
            for (i in mStacks!![mCurrentTab]!!.size downTo 2) {
                mStacks!![mCurrentTab]!!.pop()
            }
            fragment = mStacks!![mCurrentTab]!!.elementAt(0)
        } else {
            if (mStacks!![mCurrentTab]!!.size == 1) {
                fragment = mStacks!![mCurrentTab]!!.elementAt(0)
            } else {
                return
            }
        }
        checkForNavigations(fragment)
        if (fragment is FoodFragment) {
            fragment.getFoodDetails(false)
        }
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_right_new_activity, R.anim.swipe_right_current_activity)
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        ft.commit()
    }

    /**
     * To track the current fragment's screen
     */
    private fun trackScreen(fragment: Fragment?) {
        // Reports a screen name: the header text by default, replaced by a fixed name for each
        // listed fragment type, so e.g. a HomeFragment is always reported as Home whatever its
        // header says.
        var headerScreen = if (txtHeaderTitle != null && txtHeaderTitle!!.text != null) txtHeaderTitle!!.text.toString() else ""
        if (fragment != null && fragment is AddNonTrackerActivityFragment) {
            headerScreen = "Add log activity"
        } else if (fragment != null && fragment is MindfulActivityFragment) {
            headerScreen = "Mindfulness activity"
        } else if (fragment != null && fragment is DailyJournalFragment) {
            headerScreen = "Daily Journal"
        } else if (fragment != null && fragment is GPSTrackingListFragment) {
            headerScreen = "Track Walk"
        } else if (fragment != null && fragment is NonTrackerActivityGraphFragment) {
            headerScreen = "Graphical Log Activities"
        } else if (fragment != null && fragment is HeightFragment) {
            headerScreen = "Height"
        } else if (fragment != null && fragment is WeightFragment) {
            headerScreen = "Weight"
        } else if (fragment != null && fragment is DOBFragment) {
            headerScreen = "Date of Birth"
        } else if (fragment != null && fragment is GenderFragment) {
            headerScreen = "Gender"
        } else if (fragment != null && fragment is AddFoodItem) {
            headerScreen = "Add Food Item"
        } else if (fragment != null && fragment is FoodItemDetailsFragment) {
            headerScreen = "Food Item Details"
        } else if (fragment != null && fragment is TopTwentyWalkersFragment) {
            headerScreen = "Top Twenty Walkers"
        } else if (fragment != null && fragment is SearchFoodItem) {
            headerScreen = "Search Food Item"
        } else if (fragment != null && fragment is NewItemDetailsFragment) {
            headerScreen = "New Food Item Details"
        } else if (fragment != null && fragment is ChallengeInfoFragment) {
            headerScreen = "Challenge Information"
        } else if (fragment != null && fragment is InformationFragment) {
            headerScreen = "Information screen"
        } else if (fragment != null && fragment is MapMarkerDetailFragment) {
            headerScreen = "Challenge Map Place Information"
        } else if (fragment != null && fragment is ChallengeMapFragment) {
            headerScreen = "Challenge Map"
        } else if (fragment != null && fragment is VirtualWalkChallengeFragment) {
            headerScreen = "Virtual Walk Challenge Map"
        } else if (fragment != null && fragment is BeatTheExecutivesChallengeDetailsFragment) {
            headerScreen = "Beat the executives details"
        } else if (fragment != null && fragment is VirtualWalkChallengeWinnerFragment) {
            headerScreen = "Virtual Walk challenge winner"
        } else if (fragment != null && fragment is HomeFragment) {
            headerScreen = "Home"
        }
        GalviLor.trackScreen(this, headerScreen)
    }

    /**
     * To end the current chat
     */
    private fun processEndChat() {
        // Clears isChatWanted and disconnects under the activity's lock, so a connect thread
        // waiting in checkForNavigations either connects before this or sees false afterwards and
        // skips.
        try {
            AndroidLog.i(TAG, "Chat will be ended.....")
            synchronized(this) {
                isChatWanted = false
                Chat.INSTANCE.providers()!!.connectionProvider().disconnect()
            }

        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in ending the chat..." + ex.message + ex.cause)
        }
    }

    /**
     * A null header leaves the current title as it is.
     */
    fun changeScreenHeader(myScreenHeader: String?) {
        if (myScreenHeader != null) {
            try {
                txtHeaderTitle!!.text = myScreenHeader
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }
    }

    /**
     * Looks up the fragment's header string resource; a null or 0 resource, or any failure, leaves
     * the title empty.
     */
    fun setDefaultScreenHeader(fragment: Fragment?) {
        try {
            val res = AppConstants.getScreenheaderResource(fragment)
            if (res != null && res!= 0) {
                val header = getString(res)
                txtHeaderTitle!!.text = header
            } else {
                txtHeaderTitle!!.text = ""
            }
        } catch (e: Exception) {
            txtHeaderTitle!!.text = ""
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Connects chat for the help, article and leave-message screens and ends it for every other
     * screen. It then resets the toolbar to its defaults before applying the fragment's own
     * settings, so nothing carries over from the previous screen. Order: defaults, the
     * per-fragment branch, a screenTitle argument, then titleCenter, which reads the visibilities
     * just set.
     */
    private fun checkForNavigations(fragment: Fragment?) {
        // chat related code...
        try {
            if (fragment is HelpFragment || fragment is ArticleDetailFragment || fragment is LeaveUsMessageFragment) {
                // The visitor details are set before the delayed connect thread is started.
                val agentInstance = AgentAvailabilityController.getInstance()!!
                agentInstance.setVisitorInfo()
                try {
                    // Connects on a background thread so the 2000 ms wait does not block the UI
                    // thread, unless the chat was ended meanwhile. Failures are only logged.
                    isChatWanted = true
                    val loginThread = Thread {
                        try {
                            AndroidLog.i(TAG, "chat will be connected")
                            Thread.sleep(2000)
                            synchronized(this@GalviLorFragmentActivity) {
                                if (isChatWanted) Chat.INSTANCE.providers()!!.connectionProvider().connect()
                            }
                        } catch (ex: Exception) {
                            AndroidLog.i(TAG, "Exception in connecting to zendesk chat" + ex.message + ex.cause)

                        }
                    }
                    loginThread.start()

                } catch (exception: Exception) {
                    AndroidLog.i(TAG, "Exception..." + exception.message + exception.cause)
                }

            } else {

                try {
                    processEndChat()
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in ending the chat..." + ex.message + ex.cause)
                }

            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in start/stop zopinchatAPI " + e.message + e.cause)
        }

        // Throws if the current tab has no stack; pushFragments creates one before calling here.
        AndroidLog.i(TAG, "current tab : " + mCurrentTab + "current tab size : " + mStacks!![mCurrentTab]!!.size)
        setHeaderRightButton(null, false)
        setSecondHeaderRightButton(null, false)
        hideShowNextButton()
        showToolbar()
        showBottomMenu()
        showSyncIcon(false)
        showProgramInformationHome(false)
        setDefaultScreenHeader(fragment)
        // More than one screen on the stack shows the back arrow; a root screen hides it.
        if (mStacks!![mCurrentTab]!!.size > 1)
            hideMenuIcon()
        else
            showMenuIcon()
        // Home shows the dashboard toolbar with the sync button and the program info icon.
        if (fragment is HomeFragment) {
            showDashboardToolbar()
            showSyncIcon(true)
            showProgramInformationHome(true)
        } else if (fragment is CorporateProfileFragment) {
            setHeaderRightButton(getString(R.string.save), true)
            // Only on the wizard tab is the bottom menu hidden; elsewhere the showBottomMenu call
            // above stays in effect.
            if (mCurrentTab == AppConstants.TAB_WIZARD) {
                Utils.diffDays
                hideBottomMenu()
            }

        } else if (fragment is HealthProfileFragment) {
            setHeaderRightButton(getString(R.string.save), true)
            if (mCurrentTab == AppConstants.TAB_WIZARD) {
                // On the wizard tab the right button reads next instead of save.
                setHeaderRightButton(getString(R.string.next), true)
                hideBottomMenu()
            }

        } else if (fragment is DateRangeSelectionFragment) {
            setHeaderRightButton(getString(R.string.done), true)
        } else if (fragment is FriendsChallengeDetailsFragment) {
            hideToolbar()
        } else if (fragment is ChallengesFragment
        ) {
            hideShowNextButton(true, R.drawable.notification)
        } else if (fragment is AllChallengesFragment) {
            hideShowNextButton(true, R.drawable.notification)
        } else if (fragment is ChallengesNewFragment) {
            hideShowNextButton(true, R.drawable.notification)
        } else if (fragment is ChallengesNewFragment) {
            showDashboardToolbar()
        } else if (fragment is ClubDetailsFragment) {
            // The edit icon appears only for an editable club; a missing or unreadable bundle is
            // logged and no icon is shown.
            val bundle = fragment.getArguments()
            try {
                if (bundle!!.containsKey("compareTeamsBean")) {
                    if (bundle!!.getSerializable("compareTeamsBean") != null) {
                        val compareTeamsBean = bundle!!
                            .getSerializable("compareTeamsBean") as CompareTeamsBean
                        if (compareTeamsBean.isEditable()) {
                            hideShowNextButton(true, R.drawable.club_edit)
                        }
                    }
                }
            } catch (ex: Exception) {
                Utils.logException(TAG, ex)
            }

        } else if (fragment is ViewBuddiesFragment) {

            hideShowNextButton(true, R.drawable.actionbar_add_friend)
        } else if (fragment is BuddyProfileFragment) {

            setHeaderRightButton(getString(R.string.unfriend), true)
        } else if (fragment is ChatFragment) {
            try {
                // chatJson from the launching intent becomes the chat screen's arguments,
                // replacing any set before.
                val message = intent.getStringExtra("chatJson")
                if (message != null) {
                    try {
                        val bundle = Bundle()
                        AndroidLog.i(TAG, "chatJson$message")
                        bundle.putString("chatJson", message)
                        fragment.arguments = bundle
                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "you are already in challenge fragment...")
                    }

                }
            } catch (ex: Exception) {
                Utils.logException(TAG, ex)
            }

        } else if (fragment is PointsNewFragment) {
            showDashboardToolbar()
        } else if (fragment is CompareClubsFragment) {
            if (AppPreferences.isCreateClubPermission()) {
                hideShowNextButton(true, R.drawable.actionbar_add_friend)
            } else {
                hideShowNextButton()
            }

        } else if (fragment is ConnectFitBitFragment) {
            try {
                // Hands the stored connect and disconnect flags to the screen, then clears them so
                // later screens do not get them.
                val bundle = Bundle()
                bundle.putBoolean("isConnectClicked", isConnectClicked)
                bundle.putBoolean("isDisConnectClicked", isDisConnectClicked)
                isConnectClicked = false
                isDisConnectClicked = false
                fragment.arguments = bundle
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in setting connect fitbit arguments" + ex.message + ex.cause)
            }

        } else if (fragment is ConnectGarminFragment) {
            try {
                val bundle = Bundle()
                bundle.putBoolean("isConnectClicked", isConnectClicked)
                bundle.putBoolean("isDisConnectClicked", isDisConnectClicked)
                isConnectClicked = false
                isDisConnectClicked = false
                fragment.arguments = bundle
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in setting connect garmin arguments" + ex.message + ex.cause)
            }

        } else if (fragment is GoogleFitSourcesFragment) {
            setHeaderRightButton(getString(R.string.done), true)
        } else if (fragment is SamsungHealthSourcesFragment) {
            setHeaderRightButton(getString(R.string.done), true)
        } else if (fragment is AddFoodItem) {
            setHeaderRightButton(this.getResources().getString(R.string.str_cancel), false)
        } else if (fragment is FoodItemDetailsFragment) {
            setHeaderRightButton(this.getResources().getString(R.string.add), false)
        } else if (fragment is NewItemDetailsFragment) {
            setHeaderRightButton(this.getResources().getString(R.string.create), true)
        } else if (fragment is DailyJournalFragment) {
            hideShowNextButton(true, R.drawable.dashboard_program_info)
        } else if (fragment is GenderFragment) {
            hideBottomMenu()
            hideToolbar()
        } else if (fragment is HeightFragment) {
            hideBottomMenu()
            hideToolbar()
        } else if (fragment is MenuFragment) {
            hideToolbar()
        } else if (fragment is WeightFragment) {
            hideBottomMenu()
            hideToolbar()
        } else if (fragment is DOBFragment) {
            hideBottomMenu()
            hideToolbar()
        } else if (fragment is CompleteProfileFragment) {
            hideBottomMenu()
        } else if (fragment is CompanyCorporateProfileFragment) {
            setHeaderRightButton(getString(R.string.done), true)
            try {
                // These arguments replace any set before, so corporateURL comes from the field set
                // in openFragment or from the corporate_profile reply.
                val bundle = Bundle()
                bundle.putString("corporateURL", corporateURL)
                bundle.putBoolean("isAfterLogin", true)
                fragment.arguments = bundle
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in setting bundle value.." + ex.message + ex.cause)
            }

            hideBottomMenu()
        } else if (fragment is ChangePasswordFragment) {
            setHeaderRightButton(getString(R.string.save), true)
        }
        // A non-blank screenTitle argument overrides the default header set above, such as the
        // tile name added by the bottom-menu listener.
        if (fragment != null) {
            try {
                val bundle = fragment!!.getArguments()
                if (bundle != null && bundle!!.containsKey("screenTitle")) {
                    var message: String? = bundle!!.getString("screenTitle")
                    if (Utils.checkNullorBlank(message)) {
                    } else {
                        txtHeaderTitle!!.text = message
                    }
                }
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in setting bundle value.." + ex.message + ex.cause)
            }

        }
        titleCenter()
    }

    private fun hideMenuIcon() {
        AndroidLog.i(TAG, "hideMenuIcon called...")
        // A screen deeper than the root keeps the title visible and shows the back arrow.
        txtHeaderTitle!!.visibility = View.VISIBLE
        showBackButton()
    }

    fun showMenuIcon() {
        // A root screen keeps the title visible and hides the back arrow.
        txtHeaderTitle!!.visibility = View.VISIBLE
        hideBackButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            performBackClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun programInfoUpdated() {
        // The update marker shows while AppPreferences.isProgramInfoUpdate is true; onClick clears
        // it when the program info screen opens.
        try {
            if (AppPreferences.isProgramInfoUpdate) imgProgramInfoUpdateHome!!.visibility =
                View.VISIBLE else imgProgramInfoUpdateHome!!.visibility = View.GONE
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

    private fun hideShowNextButton() {
        hideShowNextButton(false, 0)
    }

    /**
     * The pending challenge badge is hidden whenever the next button is shown; a resId of 0 keeps
     * the previous icon.
     */
    private fun hideShowNextButton(isNext: Boolean, resId: Int) {
        if (isNext) {
            frameNext!!.visibility = View.VISIBLE
            imgNext!!.visibility = View.VISIBLE
            if (resId != 0) imgNext!!.setImageResource(resId)
            txtPendingChallengeCount!!.visibility = View.GONE
        } else {
            frameNext!!.visibility = View.GONE
            imgNext!!.visibility = View.GONE
        }
    }

    private fun setHeaderRightButton(text: String?, isHeaderVisible: Boolean) {
        if (isHeaderVisible) {
            txtHeaderRight!!.text = text
            txtHeaderRight!!.visibility = View.VISIBLE
        } else {
            txtHeaderRight!!.visibility = View.GONE
        }
    }

    private fun setSecondHeaderRightButton(text: String?, isHeaderVisible: Boolean) {
        if (isHeaderVisible) {
            txtSecondHeaderRight!!.text = text
            txtSecondHeaderRight!!.visibility = View.VISIBLE
        } else {
            txtSecondHeaderRight!!.visibility = View.GONE
        }
    }

    /**
     * The top fragment sees every result first; a top fragment that is not a BaseFragment throws a
     * ClassCastException that is only printed. The activity then handles its own request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AndroidLog.i(TAG, "onActivityResult ::$requestCode")
        if (mStacks != null) {
            val stack = mStacks!![mCurrentTab]
            if (stack != null) {
                try {
                    val fragment = stack.lastElement() as BaseFragment?
                    fragment?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (requestCode == IMAGE_FROM_GALLERY) {
            try {
                AndroidLog.i(TAG, "Select image from gallery:::::")
                if (resultCode == RESULT_OK) {
                    val imageUri = data!!.data
                    // The picked image's URI goes straight to the cropper.
                    doCrop(imageUri)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        } else if (requestCode == IMAGE_FROM_CAMERA) {
            AndroidLog.i(TAG, "activity Result : camera")
            if (resultCode == RESULT_OK) {
                if (captureImagePath != null) {
                    // FileProvider turns the camera file into a content URI under the app's
                    // provider authority, which the crop app can open with the granted permission.
                    doCrop(
                        FileProvider.getUriForFile(
                            this,
                            "com.galvilor.alldevice.provider",
                            File(captureImagePath!!)
                        )
                    )
                }
            }
        } else if (requestCode == CROP_FROM_CAMERA) {
            AndroidLog.i(TAG, "crop result code : $resultCode")
            if (resultCode == RESULT_OK) {
                AndroidLog.i(TAG, "activity Result : crop")
                if (data != null) {
                    AndroidLog.i(TAG, "activity Result : crop data not null$data")
                    if (data.extras != null) {
                        try {
                            AndroidLog.i(TAG, "Extras is there::::::::::")
                            data.data
                            // Both branches decode the file Utils.getCroppedUserProfileFileAndURI
                            // points at, because doCrop asked for the result in that file through
                            // EXTRA_OUTPUT; the returned extras are not read.
                            uploadFile(
                                BitmapFactory.decodeFile(
                                    Utils.getCroppedUserProfileFileAndURI(this).path,
                                    BitmapFactory.Options()
                                )
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }
                    } else {
                        try {
                            AndroidLog.i(TAG, "Extras is null::::::::::")
                            uploadFile(
                                BitmapFactory.decodeFile(
                                    Utils.getCroppedUserProfileFileAndURI(this).path,
                                    BitmapFactory.Options()
                                )
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }
                    }
                }
            }
        } else if (requestCode == 1000) {
            // Relaunch the returned intent only when it names an exported component
            try {
                if (data != null && data.component != null) {
                    if (!Utils.checkNullorBlank(data.component!!.flattenToShortString())) {
                        val targetInfo = packageManager.getActivityInfo(data.component!!, 0)
                        if (targetInfo.exported) {
                            // With the grant flags removed, the started activity receives no URI
                            // access from this app through the intent.
                            data.removeFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            )
                            startActivity(
                                data
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        } else if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode == RESULT_OK) {
                try {
                    // A granted Fit permission continues straight to reading the data.
                    signInDoneDoFurtherProcessing()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in signing in..." + e.message + e.cause)
                }
            } else {
                AndroidLog.i(
                    TAG,
                    "disconnect google fir..user has it on server..but he was not giving permission after new install..."
                )
                // A refused Fit permission unlinks Google Fit on the server and counts it as
                // finished, so the sync can end.
                disconnectGoogleFit()
                stopSyncing()
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                // A successful sign-in moves to the Fit permission check; a failed one unlinks and
                // finishes like a refusal.
                askGFPermissions()
            } else {
                disconnectGoogleFit()
                stopSyncing()
            }
        }
    }

    /**
     * Finds activities that handle the crop action. None shows a toast; one is started directly;
     * several are offered in a chooser built from their labels and icons. Every candidate is
     * granted read and write on the output URI so it can write the 200 by 200, 1:1 JPEG there, and
     * the result returns as CROP_FROM_CAMERA.
     */
    private fun doCrop(captureImageUri: Uri?) {
        val cropOptions: ArrayList<CropOption> = ArrayList()
        val intent = Intent("com.android.camera.action.CROP")
        intent.type = "image/*"
        val list = packageManager.queryIntentActivities(intent, 0)
        val size = list.size
        val mImageCaptureUri = Utils.getCroppedUserProfileFileAndURI(this).uri
        if (size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show()
            return
        } else {
            intent.data = captureImageUri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra("outputX", 200)
            intent.putExtra("outputY", 200)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            // With return-data false the result is taken from the EXTRA_OUTPUT file, which is how
            // onActivityResult reads it.
            intent.putExtra("return-data", false)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            if (size == 1) {
                val i = Intent(intent)
                val res = list[0]
                i.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                grantUriPermission(
                    res.activityInfo.packageName,
                    mImageCaptureUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                startActivityForResult(i, CROP_FROM_CAMERA)
            } else {
                for (res in list) {
                    val co = CropOption()
                    co.title = packageManager.getApplicationLabel(res.activityInfo.applicationInfo)
                    co.icon = packageManager.getApplicationIcon(res.activityInfo.applicationInfo)
                    co.appIntent = Intent(intent)
                    co.appIntent!!.component =
                        ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                    grantUriPermission(
                        res.activityInfo.packageName,
                        mImageCaptureUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    cropOptions.add(co)
                }
                val adapter = CropOptionAdapter(this, cropOptions)
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Choose Crop App")
                builder.setAdapter(adapter) { _, item ->
                    AndroidLog.i(
                        TAG,
                        "Crop:::::::::::::::::::::::::::"
                    )
                    startActivityForResult(
                        cropOptions[item].appIntent!!,
                        CROP_FROM_CAMERA
                    )
                }
                builder.setOnCancelListener {
                    // Cancelling the chooser forgets the camera path so a later result does not
                    // reuse it.
                    if (captureImageUri != null) {
                        captureImagePath = null
                    }
                }
                val alert = builder.create()
                alert.show()
            }
        }
    }

    /**
     * The top fragment handles back first and returns true when it used it. Otherwise a root
     * screen finishes the activity and a deeper one is popped. Any exception, such as a missing
     * stack or a top that is not a BaseFragment, also finishes the activity.
     */
    override fun onBackPressed() {
        try {
            val fragment = mStacks!![mCurrentTab]!!.lastElement() as BaseFragment
            if (!fragment.onBackPressed()) {
                if (mStacks!![mCurrentTab]!!.size == 1) {
                    mCurrentTab = null
                    finish()
                } else popFragments()
            } else AndroidLog.i(
                TAG,
                "current tab  pressing back returned: true"
            )
        } catch (e: Exception) {
            mCurrentTab = null
            finish()
            AndroidLog.i(
                TAG,
                "Exception while pressing back : " + e.message + " cause :" + e.cause
            )
        }
    }

    /**
     * Dispatches by view id; the next icon's action depends on the fragment on top, matching the
     * icon checkForNavigations gave it.
     */
    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.imgNext -> {
                    if (mStacks!![mCurrentTab]!!.lastElement() is ViewBuddiesFragment) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_FRIEND)
                        pushFragments(AddBuddiesFragment())
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is CompareClubsFragment) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.CREATE_CLUB)
                        pushFragments(CreateClubFragment())
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is DailyJournalFragment) {
                        pushFragments(InformationFragment())
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is VirtualWalkChallengeFragment) {
                        // nothing to open from this screen
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is ClubDetailsFragment) {
                        val bundle = mStacks!![mCurrentTab]!!.lastElement().arguments
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.CLUB_DETAIL)
                        val mFragment = CreateClubFragment()
                        mFragment.arguments = bundle
                        pushFragments(mFragment)
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is AllChallengesFragment || mStacks!![mCurrentTab]!!.lastElement() is ChallengesNewFragment) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.CHALLENGE_NOTIFICATIONS)
                        pushFragments(ChallengeNotificationsFragment())
                    } else if (mStacks!![mCurrentTab]!!.lastElement() is ChallengesFragment) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.CHALLENGE_NOTIFICATIONS)
                        pushFragments(ChallengeNotificationsFragment())
                    }
                }
                R.id.layoutSync -> {
                    // The popup opens first; if onSyncNowClick refuses the day, its stopSyncing
                    // call marks that popup as done.
                    showSyncPopup()
                    onSyncNowClick()
                }
                R.id.llProgramInfoHome -> {
                    try {
                        // The program info screen opens only from home, and opening it clears the
                        // update marker.
                        if (mStacks!![mCurrentTab]!!.lastElement() is HomeFragment) {
                            AppPreferences.setProgramInfoUpdate(false)
                            pushFragments(ProgramInfoFragment())
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in clicking and redirecting to other screen on clicking i icon")
                    }
                }
                R.id.txtHeaderRight -> {
                    // Both header buttons forward to the top fragment, which has to be a
                    // BaseFragment.
                    if ((mStacks!!.get(mCurrentTab) != null) && (mStacks!!.get(mCurrentTab)!!.size > 0) && (mStacks!!.get(mCurrentTab)!!.lastElement() != null)) {
                        AndroidLog.i(TAG, "onHeaderRight clicked..")
                        (mStacks!!.get(mCurrentTab)!!.lastElement() as BaseFragment).onHeaderRightClick()
                    }
                }
                R.id.txtSecondHeaderRight -> {
                    if ((mStacks!!.get(mCurrentTab) != null) && (mStacks!!.get(mCurrentTab)!!.size > 0) && (mStacks!!.get(mCurrentTab)!!.lastElement() != null)) {
                        AndroidLog.i(TAG, "onSecondHeader clicked..")
                        (mStacks!!.get(mCurrentTab)!!.lastElement() as BaseFragment).onSecondHeaderRightClick()
                    }
                }
            }
        } catch (e: NullPointerException) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun startSyncing() {
        AndroidLog.i(TAG, "onRefresh : sync is in process ? " + isSyncInProcess)
        // A second start while a sync runs is ignored; the flag is cleared only by stopSyncing
        // once every source has finished.
        if (isSyncInProcess) return
        setSyncingVariables()
        setRefreshing(true)

        /**
         * Look up the user's device list and sync with the device found there, if any.
         */
        callDeviceListAndDoSyncing()
    }

    /**
     * parseDeviceListWsNew turns the device list into one type code; 0 means no usable device and
     * ends the sync at once, and any other code goes to getDevice with the raw JSON. A reply
     * without data also ends the sync.
     */
    fun callDeviceListAndDoSyncing() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val responseListener = AsyncTaskCompleteListener<ServiceResponse> { result, method ->
            if (null != result) {
                if (result.getData() != null) {
                    AndroidLog.i(TAG, "list response resume : " + result.getData())
                    val deviceType = JSONParser.parseDeviceListWsNew(result.getData().toString())
                    AndroidLog.i(TAG, "device type resume :" + deviceType)
                    if (deviceType != 0) {
                        getDevice(deviceType, result.getData().toString())
                    } else {
                        AndroidLog.i(TAG, "Refresh  : No device found : ask for connecting to Google fit")
                        stopSyncing()
                    }
                } else {
                    stopSyncing()
                }
            }
        }

        val wrapper = ServiceCallHelper(this@GalviLorFragmentActivity, apiRequest, "account/current/device/list", responseListener)
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    /**
     * Shows the syncing popup
     */
    fun showSyncPopup() {
        // The syncing popup is shown under the tag NewSyncingFragment.
        if (dialogFragment != null)
            dialogFragment?.show(supportFragmentManager, "NewSyncingFragment")
    }

    /**
     * to open any url or the particular app
     */
    fun openBrowser(url: String) {
        // A URL that no app can open throws, and the error is only logged.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)
        }
    }

    /**
     * Its reply is handled in onTaskComplete: show_on_activation false marks the corporate profile
     * filled, true marks it unfilled, and a url is stored for the profile screen.
     */
    private fun callShowCorporateProfile() {
        val request = APIRequest(WsConstants.SERVICE_URL + "account/corporate_profile")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val wrapper = ServiceCallHelper(this@GalviLorFragmentActivity, request, "account/corporate_profile", this@GalviLorFragmentActivity)
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    /**
     * Order: spinner for a background sync, chat callback, early exit after a permission result,
     * 5000 ms delayed profile calls, then routing in openFragment. Returning from a permission
     * dialog skips the last two once.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (AppPreferences.isBackgroundSyncingRunning())
                setRefreshing(true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        try {
            AgentAvailabilityController.getInstance()!!.setChatAvailabilityCallback(chatAvailabilityCallback)
            AndroidLog.i("AgentAvailabilityController", "onResume")
        } catch (e: Exception) {
            AndroidLog.i("AgentAvailabilityController", "Exception..." + e.message + e.cause)
        }

        AndroidLog.i(TAG, "calledAfterPermission :: " + calledAfterPermission)
        if (calledAfterPermission) {
            calledAfterPermission = false
            return
        }
        AndroidLog.i(TAG, "isRegistration onResume :: " + AppPreferences.isRegistration())
        try {
            // The registration check runs when the delayed block runs, not when it is posted;
            // several onResume calls within 5 seconds post several rounds.
            delayHandler.postDelayed({
                if (!AppPreferences.isRegistration()) {
                    AndroidLog.i(TAG, "profile's call will be performed")
                    callUserAccountWs()
                    callUserSchemaWs()
                    callShowCorporateProfile()
                }
            }, 5000L)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        AndroidLog.i(TAG, "onResume called..")
        openFragment()
        isStop = false
    }

    /**
     * Called only from the schema reply, so fieldsMap is already filled when the profile is
     * checked.
     */
    private fun callUserProfileWs() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val wrapper = ServiceCallHelper(this, apiRequest, "account/current/profile", this, true)
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    private fun callUserSchemaWs() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/schema")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        // Its reply replaces fieldsMap and then requests the profile, so the profile check always
        // uses the latest schema.
        val wrapper = ServiceCallHelper(this, apiRequest, "account/current/schema", this, true)
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    /**
     * Shared reply handler for calls made with this activity as listener, branching on the method
     * string; serviceResponse must not be null. Replies without data dismiss pDialog, and among
     * failure types only FUTURE_DATE ends the sync and shows the server's message.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        if (serviceResponse!!.data != null) {
            if (method == "data-upload/pedometer/initiate") {
                AndroidLog.i(TAG, "KEY_PEDOMETER_INITIATE response :" + serviceResponse.data)
            } else if (method.equals("friends/invite_colleague", ignoreCase = true)) {
                var EMAIL_SUBJECT = ""
                var EMAIL_BODY = ""
                try {
                    val response = serviceResponse.data.toString()
                    AndroidLog.i(DashboardTileMenuRecyclerAdapter.TAG, "Invite a colleague email content response :$response")
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("subject") && !jsonObject.isNull("subject")) {
                        EMAIL_SUBJECT = jsonObject.optString("subject")
                    }
                    if (jsonObject.has("body") && !jsonObject.isNull("body")) {
                        EMAIL_BODY = jsonObject.optString("body")
                    }
                    // A missing subject or body stays an empty string; an unparsable reply shows a
                    // try-again toast instead of the mail.
                    Utils.sendEmail(this, EMAIL_SUBJECT, EMAIL_BODY)
                } catch (e: Exception) {
                    Utils.displayToast(this, getString(R.string.str_try_again))
                }
            } else if (method.equals("account/current/profile", ignoreCase = true)) {
                val userProfile = JSONParser.parseUserProfile(serviceResponse.data!!.toString())

                // The checks run only once fieldsMap has come from the schema reply; without it
                // the registration flags are left unchanged.
                if (fieldsMap != null) {
                    for (key in fieldsMap!!.keys) {
                        AndroidLog.i(TAG, "Field : $key isMandatory : " + fieldsMap!![key])
                    }

                    if (userProfile != null && userProfile.corporateProfileBean != null) {
                        // A field counts as missing when null, empty or the text null. Health
                        // fields are checked first: any mandatory one missing sets registration
                        // and marks the health profile incomplete.
                        if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT) && (userProfile.corporateProfileBean!!.height == null
                                || userProfile.corporateProfileBean!!.height == "" || userProfile.corporateProfileBean!!.height == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT) && (userProfile.corporateProfileBean!!.weight == null
                                || userProfile.corporateProfileBean!!.weight == "" || userProfile.corporateProfileBean!!.weight == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER) && (userProfile.corporateProfileBean!!.gender == null
                                || userProfile.corporateProfileBean!!.gender == "" || userProfile.corporateProfileBean!!.gender == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.DOB) && (userProfile.corporateProfileBean!!.dob == null
                                || userProfile.corporateProfileBean!!.dob == "" || userProfile.corporateProfileBean!!.dob == "null")) {
                            AndroidLog.i(TAG, "Health profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(false)
                        } else if (isMandatory(WsConstants.USER_SCHEMA_KEY.SCREEN_NAME) && (userProfile.corporateProfileBean!!.screenName == null
                                || userProfile.corporateProfileBean!!.screenName == "" || userProfile.corporateProfileBean!!.screenName == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL) && (userProfile.corporateProfileBean!!.corporateEmail == null
                                || userProfile.corporateProfileBean!!.corporateEmail == "" || userProfile.corporateProfileBean!!.corporateEmail == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME) && (userProfile.corporateProfileBean!!.firstName == null
                                || userProfile.corporateProfileBean!!.firstName == "" || userProfile.corporateProfileBean!!.firstName == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME) && (userProfile.corporateProfileBean!!.lastName == null
                                || userProfile.corporateProfileBean!!.lastName == "" || userProfile.corporateProfileBean!!.lastName == "null")) {
                            // Reached when the health fields are complete but a mandatory screen
                            // name, email, first name or last name is missing.
                            AndroidLog.i(TAG, "User profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(true)
                        } else if (!isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)
                                || (userProfile.corporateProfileBean!!.mobileNo != null
                                        && userProfile.corporateProfileBean!!.mobileNo != "" && userProfile.corporateProfileBean!!.mobileNo != "null")) {
                            // Complete when the mobile number is optional or present, so
                            // registration ends. Example: all mandatory fields filled and mobile
                            // optional gives registration false.
                            AndroidLog.i(TAG, "User profile  completed..")
                            AppPreferences.setRegistration(false)
                            AppPreferences.setHealthProfileCompleted(true)
                        } else {

                            // Only a mandatory mobile number that is missing reaches this branch.
                            AndroidLog.i(TAG, "User profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(true)
                        }
                    }
                }
            } else if (method.equals("account/current/schema", ignoreCase = true)) {
                AndroidLog.i(TAG, "schema response :: " + serviceResponse.data!!)
                fieldsMap = JSONParser.parseUserSchema(serviceResponse.data!!.toString())
                callUserProfileWs()
            } else if (method.equals("account/corporate_profile", ignoreCase = true)) {
                AndroidLog.i(TAG, "corporate profile show response : " + serviceResponse.data)
                try {

                    val jsonObject = JSONObject(serviceResponse.data!!.toString())

                    // A reply without show_on_activation changes neither the flag nor the stored
                    // URL.
                    if (jsonObject.has("show_on_activation")) {
                        // Corporate Profile form
                        if (!jsonObject.optBoolean("show_on_activation")) {
                            AppPreferences.setCorporateProfileFilled(true)

                        } else {
                            AppPreferences.setCorporateProfileFilled(false)

                        }

                        if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                            corporateURL = jsonObject.getString("url")
                            AppPreferences.setCorporateURL(corporateURL)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in handling response of corporate profile...")
                }

            } else if (method == "account/current/avatar") {
                // The account cache expiry is updated first, and callUserAccountWs below fetches
                // the account again once the upload succeeded.
                updateAccountCache()
                AndroidLog.e("AndroidLog", "Update Profile Response:::::::::")
                AndroidLog.e("AndroidLog", serviceResponse.data!!.toString())
                // Success is a body that reads true after trimming spaces and control characters.
                if (serviceResponse.data!!.toString().trim { it <= ' ' } == "true") {
                    AndroidLog.i(TAG, "Image uploaded successfully..")
                    // Both image caches are cleared so the avatar is loaded again instead of from
                    // cache.
                    Utils.clearGlideDiskCache(this)
                    Utils.clearGlideMemoryCache(this)

                    if (imageChooseOption != 2) {
                        Toast.makeText(this, getString(R.string.profile_image_update_successfully),
                                Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, getString(R.string.profile_image_removed_successfully),
                                Toast.LENGTH_LONG).show()
                    }
                    callUserAccountWs()
                }
            } else if (method.equals("account/current", ignoreCase = true)) {
                // A parsed account is written to the local database; a null parse leaves it as it
                // was.
                val userAccount = JSONParser.parseUserAccount(serviceResponse.data!!.toString())
                if (userAccount != null) {
                    val dbHelper = GalviLor.getDBHelper()
                    dbHelper!!.createOrUpdateUser(userAccount)
                }

                supportFragmentManager.findFragmentById(R.id.realtabcontent)

            } else if (method.equals("account/mobile_track", ignoreCase = true)) {
                AndroidLog.i(TAG, "device credit alert response.." + serviceResponse.data!!)
            } else if (method.equals(WsConstants.KEY_GOOGLE_FIT_TRANSMIT, ignoreCase = true)) {
                AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                AndroidLog.i(TAG, "data upload response " + serviceResponse.data!!)

                // a "data not found" response does not show the error dialog
                if (!(serviceResponse.data!!.toString().contains("Success")) && !(serviceResponse.data!!.toString().lowercase(Locale.getDefault()).contains(getString(R.string.data_not_found).lowercase(Locale.getDefault())))) {
                    // Any reply that neither contains Success nor the data-not-found text shows
                    // the error alert, counts the source as finished and returns, so the
                    // pending-day step is not run.
                    displayErrorAlert()
                    stopSyncing()
                    return
                }

                // A past-day read leaves the stored last sync time unchanged.
                if (!isPastDaysSyncing) {
                    updateStepsAndTime()
                } else {
                    AndroidLog.i(TAG, "Past days syncing transmit complete")
                }

                // Continues with Google Fit pending days; this call after each upload is what
                // moves the two-step flag from reading a range to removing it.
                doPendingDaysSyncingForGoogleFit()

            } else if (method.equals(WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT, ignoreCase = true)) {
                AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                AndroidLog.i(TAG, "data upload response " + serviceResponse.data!!)

                // Same result check as the Google Fit transmit branch.
                if (!(serviceResponse.data!!.toString().contains("Success")) && !(serviceResponse.data!!.toString().lowercase(Locale.getDefault()).contains(getString(R.string.data_not_found).lowercase(Locale.getDefault())))) {
                    displayErrorAlert()
                    stopSyncing()
                    return
                }
                if (!isPastDaysSyncing) {
                    AndroidLog.i(TAG, "Normal days syncing transmit complete")
                    updateStepsAndTime()
                } else {
                    AndroidLog.i(TAG, "Past days syncing transmit complete")
                }
                // Continues with Samsung Health pending days, moving its own two-step flag.
                doPendingDaysSyncingForSamsungHealth()

            } else if (method.equals("dashboard/mobile/tiles-new/bottom", ignoreCase = false)) {
                try {
                    AndroidLog.i(TAG, "Bottom menu response :" + serviceResponse.data!!)
                    generateBottomMenu()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (serviceResponse.data == null) {
                if (pDialog != null && pDialog!!.isShowing) {
                    AndroidLog.w(TAG, "ProgressDialog Dismiss")
                    pDialog!!.dismiss()
                } else {
                    AndroidLog.w(TAG, "ProgressDialog is NULL or not showing")
                }
            }
        } else {
            if (pDialog != null && pDialog!!.isShowing) {
                AndroidLog.w(TAG, "ProgressDialog Dismiss")
                pDialog!!.dismiss()
            } else {
                AndroidLog.w(TAG, "ProgressDialog is NULL or not showing")
            }
            if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT) {

            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.IOEXCEPTION) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NOCONNECTION) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.FUTURE_DATE) {
                // FUTURE_DATE ends the sync and shows the server's message with line breaks
                // removed; the other failure types only close the dialog.
                stopSyncing()
                val exceptionMsg = serviceResponse.exceptionMessage
                if (!Utils.checkNullorBlank(exceptionMsg)) {
                    try {
                        val message = exceptionMsg!!.replace("\n", "")
                        Utils.displayToast(this, message)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "exception in replacing \n when mobile date is of future and user uploads the steps")
                    }

                }
            }
        }
    }

    /*Below method is used to generate the dynamic bottom menu*/
    private fun generateBottomMenu() {
        // The list is replaced before the items are rebuilt, so the listener and the items use the
        // same models.
        bottomTilesList = Utils.getBottomMenu()
        initializeBottomMenu()
    }

    /**
     * Below method is used to refresh the cache expiration time of the current account service
     */
    fun updateAccountCache() {
        // Without an expiration entry for account/current the cache is left untouched.
        val expiration = WsConstants.URLExpirationMap!!["account/current"]
        if (expiration != null) {
            val dbHelper = GalviLor.getDBHelper()!!
            dbHelper.updateCacheExpirationTime("account/current", expiration)
        }
    }

    /**
     * Below method is used to read the universal user id from the account response
     */
    fun getUserId(response: String?): String {
        // Returns an empty string when the text is not JSON, the key is absent or its value is
        // JSON null.
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("universalUserid") && !jsonObject.isNull("universalUserid")) {
                return jsonObject.optString("universalUserid")
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Below method is used to read the email id from the account response
     */
    private fun getUserEmail(response: String?): String {
        // Same rules as getUserId; an empty result makes the logout dialog keep its default
        // message.
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("emailid") && !jsonObject.isNull("emailid")) {
                return jsonObject.optString("emailid")
            }
        } catch (e: Exception) {
        }
        return ""
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Sets calledAfterPermission for every request, so the next onResume skips its routing and
     * profile calls once. The activity-recognition result continues to Google Fit granted or not,
     * with a toast when denied. The result is then forwarded to the top fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AndroidLog.i(TAG, "permission result ::" + requestCode + " results : " + grantResults)
        calledAfterPermission = true

        if (requestCode == REQUEST_ACTIVITY) {
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                AndroidLog.i(TAG, "activity permission granted..")

                fetchDataFromGoogleFitAfterPermission()
            } else {
                try {
                    Toast.makeText(this, getString(R.string.give_activity_permission),
                        Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in displaying activity permission toast")
                }

                // A denied permission still continues, so the sign-in and Fit permission steps
                // decide what happens next.
                fetchDataFromGoogleFitAfterPermission()
            }
        }


        if (mStacks != null) {
            val stack = mStacks?.get(mCurrentTab)
            if (stack != null) {
                var fragment: BaseFragment? = null
                try {
                    fragment = stack.lastElement() as BaseFragment?
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Below method is used to upload the given bitmap as the user's avatar
     * in the form of a base64 string.
     *
     * @param bm : avatar image
     */
    private fun uploadFile(bm: Bitmap) {
        // Encodes the bitmap at quality 100 into a JSON body with one data field and PUTs it with
        // the token in the query string; the reply arrives in onTaskComplete as
        // account/current/avatar.
        try {
            AndroidLog.i(TAG, "Start Upload file:::::::::")
            AndroidLog.i(TAG, "Preparing Uploading request:::::::")
            val jsonObject = JSONObject()
            jsonObject.put("data", Utils.encodeBase64(bm, 100))
            val serviceName = "account/current/avatar"
            val serviceUrl: String = WsConstants.SERVICE_URL +
                    serviceName + "?access_token=" + AppPreferences.getAccessToken()
            val apiRequest = APIRequest(serviceUrl)
            apiRequest.setRequestMethod(APIRequest.RequestMethod.PUT)
            apiRequest.setStringEntity(jsonObject.toString())

            ServiceCallHelper(
                this, apiRequest,
                "account/current/avatar", this
            ).callServiceAsyncTask()
        } catch (excetion: JSONException) {
            excetion.printStackTrace()
        }
    }

    /**
     * Below method is used to get user account information from API
     */
    private fun callUserAccountWs() {
        // The reply is stored by onTaskComplete through createOrUpdateUser.
        val serviceUrl: String = WsConstants.SERVICE_URL + "account/current"
        val apiRequest = APIRequest(serviceUrl)
        apiRequest.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(
            this, apiRequest,
            "account/current", this
        )
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Only an explicit true counts; a missing field, false or a null map all count as optional.
     */
    fun isMandatory(field: String): Boolean {
        if (fieldsMap != null) {
            if (fieldsMap!![field] != null && fieldsMap!![field] == true) {
                return true
            }
        }
        return false
    }

    /**
     * Below method is used to hide Top bar
     */
    private fun hideToolbar() {
        // Hiding frameTopBar hides the whole top bar, not only its buttons.
        frameTopBar!!.visibility = View.GONE
    }

    /**
     * Below method is used to show Top bar
     */
    private fun showToolbar() {
        AndroidLog.i(TAG, "showToolbar called...")
        frameTopBar!!.visibility = View.VISIBLE
    }

    /**
     * Below method is used to show the dashboard Top bar
     */
    private fun showDashboardToolbar() {
        AndroidLog.i(TAG, "showDashboardToolbar called...")
        // The dashboard bar never shows the back arrow and refreshes the program info marker.
        frameTopBar!!.visibility = View.VISIBLE
        hideBackButton()
        programInfoUpdated()
    }

    /**
     * Below method is used to show Bottom menu
     */
    private fun showBottomMenu() {
        bottomNavigationView!!.visibility = View.VISIBLE
    }

    /**
     * Below method is used to hide Bottom menu
     */
    private fun hideBottomMenu() {
        bottomNavigationView!!.visibility = View.GONE
    }

    /**
     * Below method is used to show Daily journal top bar
     */
    private fun showDailyJournalToolbar() {
        AndroidLog.i(TAG, "showDailyJournalToolbar called...")
        frameTopBar!!.visibility = View.VISIBLE

    }

	/**
	 * For the listed screens the back arrow acts like the back key, so their own onBackPressed can
	 * take it; every other screen closes the keyboard and pops without asking the fragment. Errors
	 * such as an empty stack are only logged.
	 */
	private fun performBackClick() {
		try {
			if (mStacks!![mCurrentTab]!!.lastElement() is DateRangeSelectionFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChallengeRulesFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is PointsProgramInfoFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is TournamentChallengeWinnerFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is TournamentChallengeFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChallengeInfoFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ArticleDetailFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is LeaveUsMessageFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is MapMarkerDetailFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChallengeMapFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is VirtualWalkChallengeFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is BeatTheExecutivesChallengeDetailsFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is VirtualWalkChallengeWinnerFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChallengeMapDetailsFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChooseMemberFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is FoodItemDetailsFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is TopTwentyWalkersFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is GenderFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is HeightFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is WeightFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is DOBFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is CorporateProfileFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is SelectAppsFragment) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is SearchBrand) {
				onBackPressed()
			} else if (mStacks!![mCurrentTab]!!.lastElement() is ChatFragment) {
				onBackPressed()
			} else if (mStacks!!.get(mCurrentTab)!!.lastElement() is GoogleFitSourcesFragment) {
				onBackPressed()
			} else if (mStacks!!.get(mCurrentTab)!!.lastElement() is SamsungHealthSourcesFragment) {
				onBackPressed()
			} else if (mStacks!!.get(mCurrentTab)!!.lastElement() is TrackGPSActivityFragment) {
				onBackPressed()
			} else {
				try {
					Utils.hideKeyboard(this, getCurrentFocus())
				} catch (e: Exception) {
					AndroidLog.i(TAG,
						"Exception in closing keyboard in performBackClick" + e.message + e.cause
					)
				}
				popFragments()
			}
		} catch (e: Exception) {
			AndroidLog.i(
				TAG, "Exception while pressing back arrow: " + e.message + " cause :" + e.cause)
		}
	}

	fun showBackButton() {
		// The back arrow uses ic_back_arrow; without an action bar nothing changes.
		var actionBar = supportActionBar
		if (actionBar != null) {
			actionBar!!.setDisplayHomeAsUpEnabled(true)
			actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
		}
	}

	fun hideBackButton() {
		var actionBar = supportActionBar
		if (actionBar != null) {
			actionBar!!.setDisplayHomeAsUpEnabled(false)
		}
	}

	//API call related to device subsidy alert buttons
	override fun onShopNow() {
		// Both subsidy alert buttons report which one was pressed by its name.
		callDeviceSubsidyAlertClickedAPI("ShopNow")
	}

	override fun onRemindMeLaterDeviceSubsidy() {
		callDeviceSubsidyAlertClickedAPI("RemindMeLater")
	}

	/**
	 * Reports the pressed subsidy button with OS and app version. If the package lookup fails,
	 * empty version strings are sent. The reply is only logged in onTaskComplete.
	 */
	fun callDeviceSubsidyAlertClickedAPI(btnName: String) {
		AndroidLog.i(TAG, "callDeviceSubsidyAlertClickedAPI called..")
		var deviceOS: String
		var appVersion: String?
		appVersion = ""
		deviceOS = ""
		try {
			val pInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
			appVersion = pInfo.versionName
			deviceOS = Build.VERSION.RELEASE
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
		}

		var apiRequest: APIRequest = APIRequest(WsConstants.SERVICE_URL + "account/mobile_track" + "?access_token=" + AppPreferences.getAccessToken())
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.APP_VERSION, appVersion)
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS_VERSION, deviceOS)
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.ENTITY, "subsidy")
		apiRequest.addParam("selectedButton", btnName)
		apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
		AndroidLog.i(TAG, "device subsidy alert...app version : " + appVersion + " os : " + deviceOS)
		var serviceCallHelper: ServiceCallHelper =
			ServiceCallHelper(this, apiRequest, "account/mobile_track", this)
		serviceCallHelper.setShowProgressDialog(false, null)
		serviceCallHelper.callServiceAsyncTask()
	}

	/**
	 * Rebuilds the menu only for a non-empty list; an empty list leaves the current items. Each
	 * model's uniqueId becomes both the item id read by the listener and a stack key, created
	 * empty when missing, so selectTabOrMenu finds a stack for every item.
	 */
	private fun initializeBottomMenu() {
		if (bottomTilesList != null && bottomTilesList.size > 0) {
			bottomNavigationView.menu.clear()
			for (model in bottomTilesList) {
				bottomNavigationView.menu.add(
					0,
					model.uniqueId,
					0,
					model.name
				).setIcon(R.drawable.mobile_home_icon)
				var item: MenuItem = bottomNavigationView.menu.getItem(model.uniqueId)

				try {
					// A server icon takes priority; a local icon of 0 keeps the default one.
					if (!Utils.checkNullorBlank(model.serverIcon)) {
						Utils.GlideLoadInto(this, item, model.serverIcon)
					} else if (model.icon != 0) {
						item.setIcon(getDrawable(model.icon))
					}
				} catch (e: Exception) {
					AndroidLog.logException(TAG, e)
				}

				try {
					if (mStacks!!.get(model.uniqueId.toString()) == null) {
						mStacks!!.put(model.uniqueId.toString(), Stack<Fragment>())

					}
				} catch (e: Exception) {
					AndroidLog.logException(TAG, e)
				}
			}
			try {
				// The flag is cleared before home is selected, so only one rebuild resets the
				// selection.
				if (shouldResetBottomMenuSelection) {
					shouldResetBottomMenuSelection = false
					bottomNavigationView.setSelectedItemId(AppConstants.HOME_POSITION)
				}
			} catch (e: Exception) {
				AndroidLog.logException(TAG, e)
			}
		}
	}

    /**
     * An invalid color string throws inside Color.parseColor, is logged, and leaves the current
     * color.
     */
    fun setHeaderColor(headerColor: String?) {
        try {
            if (!Utils.checkNullorBlank(headerColor)) {
                txtHeaderTitle!!.setTextColor(Color.parseColor(headerColor))
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setting the header.." + e.message + e.cause
            )
        }
    }

    /**
     * Showing the icon also tags it with the first synced device bean; with an empty list the
     * index fails after the layout is already visible, so the icon shows without a tag.
     */
    fun showSyncIcon(isShow: Boolean) {
        try {
            if (isShow) {
                layoutSync!!.visibility = View.VISIBLE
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
            // The bean is stored under the device_tag_for_syncing key, which getDeviceTag and
            // getDevicePosition read back.
            v!!.setTag(R.string.device_tag_for_syncing, syncedDeviceBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setDeviceTag : " + e.message + e.cause)
        }

    }

    fun sycImagerotate() {
        // A hidden icon is neither animated nor disabled.
        if (imgSync!!.visibility == View.VISIBLE) {
            // The icon is disabled while spinning so it cannot start a second sync. The rotation
            // repeats every 1000 ms until setRefreshing(false) clears it.
            imgSync!!.isEnabled = false
            try {
                // A pivot at half the view's own width and height turns it about its center, one
                // full turn per 1000 ms at a steady rate.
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
        // Shows the up-to-date style for 2000 ms on the main looper, then goes back to the sync
        // style.
        layoutSync!!.setBackground(getDrawable(R.drawable.sync_green_bg))
        imgSync!!.setImageResource(R.drawable.ic_done)
        txtSync!!.setText(getString(R.string.top_up_to_date))
        Handler(Looper.getMainLooper()).postDelayed({
            layoutSync!!.setBackground(getDrawable(R.drawable.sync_blue_bg))
            imgSync!!.setImageResource(R.drawable.data_sync)
            txtSync!!.setText(getString(R.string.top_sync))
        }, 2000)

    }

    fun getDeviceTag(v: View?): SyncedDeviceBean? {
        // Returns null when the view is null, has no tag or holds another type.
        try {
            return v!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getDeviceTag..." + e.message + e.cause)
            return null
        }

    }

    /**
     * Refuses a day more than 30 days from currentDate or before activation, ending the sync
     * through stopSyncing and a toast; otherwise starts it. If the day difference cannot be
     * computed it stays 0 and the sync goes ahead. Example: a difference of 31 is refused and 30
     * is allowed.
     */
    fun onSyncNowClick() {
        AndroidLog.i(TAG, "onSyncNowClick.....")
        var daysDiff = 0
        try {
            daysDiff = Utils.getDaysDifferenceFromCal(currentSelectedCal, currentDate)

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in getting days diff during sync.." + e.message + e.cause
            )
        }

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

    /**
     * Counts one finished source per call and ends the sync once the count reaches totalDevices.
     * Example: one device leaves totalDevices at 0, so the first call gives 1 and ends it; for two
     * sources totalDevices is 2, so the first call gives 1 and waits, the second gives 2 and ends
     * it. Once the count has reached totalDevices, every further call ends it again.
     */
    fun stopSyncing() {
        noOfDevicesSynced++
        AndroidLog.i(
            TAG, "noOfDevicesSynced : " + noOfDevicesSynced
                    + " totalDevices : "
                    + totalDevices
        )
        if (noOfDevicesSynced >= totalDevices) {
            isSyncInProcess = false
            setRefreshing(false)
            // Clearing the manual flag lets the account and Samsung prompts run again.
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
        // Marks the popup done, then refreshes the popup and the home screen.
        updateSyncPopupToUpdateUIOnSyncDone()
        updateSyncPopupAndHomeToRefreshAPI()
    }

    fun updateSyncPopupToUpdateUIOnSyncDone() {
        if (dialogFragment != null) {
            dialogFragment!!.OnStopSyncing()
        }
    }

    /**
     * Position 2 is passed by the Google Fit path and 3 by the Samsung Health path, the same
     * numbers their step updates use.
     */
    fun onGForSHConnnectedLocally(position: Int) {
        if (dialogFragment != null) {
            dialogFragment!!.onGForSHConnnectedLocally(position)
        }
    }

    fun updateSyncPopupToUpdateUIOnSyncStart() {
        // The popup is only told about a start while it is showing.
        if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
            dialogFragment!!.OnStartSyncing()
        }
    }

    fun updateSyncPopupAndHomeToRefreshAPI() {
        // The popup is told only when showing; the syncDoneUpdateHomw broadcast goes out either
        // way, limited to this app's package.
        if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
            dialogFragment!!.OnUploadSuccess()
        }
        // notify the home screen that syncing is done
        val intent = Intent()
        intent.action = "syncDoneUpdateHomw"
        try {
            intent.setPackage(applicationContext.packageName)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        sendBroadcast(intent)
    }

    /**
     * True spins the sync icon; false stops it and shows the up-to-date style for 2000 ms through
     * changeLayout.
     */
    fun setRefreshing(isRefreshing: Boolean) {
       if (isRefreshing) sycImagerotate()
       else {
           imgSync!!.clearAnimation()
           changeLayout()
       }
    }

    private fun setSyncingVariables() {
        try {
            // The preference flag is what the receiver and openFragment test before a prompt;
            // isSyncInProcess guards startSyncing and the pending-day runner.
            AppPreferences.setManualSyncingRunning(true)
            isSyncInProcess = true
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Resets both counters so each device-list reply starts a new count, and resets startDate to
     * the last sync time. Codes 3 to 7 pick one source from the JSON; 8 syncs Google Fit and then
     * Samsung Health with totalDevices set to 2; 0 ends the sync; other codes do nothing.
     */
    fun getDevice(deviceType: Int, response: String?) {
        // reset the device counters for each refresh
        totalDevices = 0
        noOfDevicesSynced = 0
        startDate = Utils.getLastSyncTimeString()
        try {
            // A reply that fails to parse leaves responseObject from the previous call, which the
            // lookups below then use.
            responseObject = JSONObject(response!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        when (deviceType) {
            0 -> syncDevice(null)
            3 -> syncDevice(Utils.getGoogleFitDevice(responseObject))
            4 -> syncDevice(Utils.getFitbitDevice(responseObject))
            5 -> syncDevice(Utils.getGarminDevice(responseObject))
            6 -> syncDevice(Utils.getSamsungHealthDevice(responseObject))
            7 -> syncDevice(Utils.getAppleHealthDevice(responseObject))
            8 -> {

                totalDevices = 2
                AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced")
                syncDevice(Utils.getGoogleFitDevice(responseObject))
                syncDevice(Utils.getSamsungHealthDevice(responseObject))
            }

            else -> {
            }
        }
    }

    /**
     * Stores the device locally and branches on its model string, compared ignoring case. The
     * fitbit, garmin and apple:health models finish after a 2000 ms pause with a success refresh
     * unless blocked; google:fit and samsung:health enter their permission flows; any other model
     * or a null device ends this source's part.
     */
    fun syncDevice(bluetoothDeviceBeanDB: BluetoothDeviceBeanDB?) {
        if (bluetoothDeviceBeanDB != null) {
            // The start message is sent before the local device record is written.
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
                // A blocked source still counts as finished before its alert shows, and the pause
                // and success refresh are skipped.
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
                // The pause runs on its own thread; the finishing steps are posted to the UI
                // thread because they touch views.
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
            AndroidLog.appendLog(TAG, "Current User Bluetooth Device not found......")
            // With no device the sync ends at once.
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
        // The Fit flow always passes through the activity-recognition check first.
        this.askForActivityPermission()

    }

    /**
     * Marks the Samsung device present and registered before the store is built; the connection
     * result comes back to onConnectedWithPermission on this activity.
     */
    fun fetchDataFromSamsungHealth() {
        AppPreferences.setUserHasSamsungDevice(true)
        AppPreferences.setSamsungDeviceRegistered(true)
        SamsungHealthClient(this, this, false).buildSamsungStore()

    }

    /**
     * Expires today's dashboard data and the buddy steps cache for this month. The key uses
     * Calendar.MONTH, which is zero-based, so March gives STEP_TAKEN_BUDDIE/2/year/userId. Without
     * a current user the error is caught after the dashboard expiry has already run.
     */
    fun updateCache() {
        // expire the cached dashboard and buddy step data after a sync
        var currentUser: UserBean? = null
        var currentUserId: String? = null
        Utils.expireDashboardDataAfterSync(Calendar.getInstance())
        try {
            currentUser = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            currentUserId = currentUser!!.getUserId()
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
        // From Android 10 (Q) ACTIVITY_RECOGNITION is a runtime permission; below it counts as
        // granted. Without it a request is made, and its answer comes to
        // onRequestPermissionsResult with REQUEST_ACTIVITY, which continues to Google Fit granted
        // or not.
        val hasActivityPermission: Boolean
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
        // Marks the Fit device present and registered before sign-in starts.
        AppPreferences.setUserHasFitDevice(true)
        AppPreferences.setFitDeviceRegistered(true)
        doGoogleSignIn()
    }

    /**
     * With no signed-in account the sign-in screen opens, and its GOOGLE_SIGN_IN result leads to
     * askGFPermissions; with an account, permissions are checked at once.
     */
    fun doGoogleSignIn() {
        try {
            val lastAccount = GoogleSignIn.getLastSignedInAccount(this)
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

    /**
     * Missing Fit permissions open the grant screen, whose GOOGLE_FIT_PERMISSION result reads data
     * on success and unlinks Fit on refusal.
     */
    private fun askGFPermissions() {
        try {
            // check whether the account already has the required Google Fit permissions
            val fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions()
            val lastLoggedInAcc = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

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

    /**
     * Sets the read range and starts the Fit read task. By default it runs from startDate to now.
     * For a past selected day, the range is the day before to the day after, formatted yyyy-MM-dd,
     * and isPastDaysSyncing is set. The task reports back to readFitHandler.
     */
    private fun signInDoneDoFurtherProcessing() {
        AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
         var endDate = Utils.getCurrentTimeString()
        isPastDaysSyncing = false

        try {
            // A null currentSelectedCal makes this cast throw, and the catch falls back to the
            // normal range.
            val previousCal = currentSelectedCal?.clone() as GregorianCalendar
            if (Utils.isPreviousDate(previousCal)) {
                AndroidLog.i(TAG, "Process previous dates syncing....")

                val dayBeforeCal = currentSelectedCal?.clone() as GregorianCalendar
                dayBeforeCal.add(Calendar.DATE, -1)

                val dayAfterCal = currentSelectedCal?.clone() as GregorianCalendar
                dayAfterCal.add(Calendar.DATE, 1)

                startDate = DateFormat.format("yyyy-MM-dd", dayBeforeCal).toString()
                endDate = DateFormat.format("yyyy-MM-dd", dayAfterCal).toString()
                isPastDaysSyncing = true
                AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + endDate)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in previous date range, so we will do normal syncing")
            startDate = Utils.getLastSyncTimeString()
            endDate = Utils.getCurrentTimeString()
            isPastDaysSyncing = false
            AndroidLog.i(TAG, "Process normal dates syncing....")
        }

        // Tells the popup that position 2 is now syncing.
        onGForSHConnnectedLocally(2)
        val readGoogleFitDataTask = ReadGoogleFitDataTask(this@GalviLorFragmentActivity, readFitHandler, startDate, endDate)
        this.readGoogleFitDataTask = readGoogleFitDataTask
        readGoogleFitDataTask.execute()
        Utils.printGoogleAccountDetail(TAG, this)
    }

    private fun displayFitbitBlockedAlert() {
        AndroidLog.i(TAG, "Fitbit blocked...")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this@GalviLorFragmentActivity.resources.getString(R.string.app_name))
        builder.setMessage(this@GalviLorFragmentActivity.resources.getString(R.string.fitbit_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, _ -> dialog.dismiss() }

        val alert = builder.create()
        alert.show()
    }

    private fun displayGarminBlockedAlert() {
        AndroidLog.i(TAG, "Garmin blocked...")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this@GalviLorFragmentActivity.resources.getString(R.string.app_name))
        builder.setMessage(this@GalviLorFragmentActivity.resources.getString(R.string.garmin_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, _ -> dialog.dismiss() }

        val alert = builder.create()
        alert.show()
    }

    /**
     * On OK a Samsung client is built whose connection result goes to this activity's
     * onConnectedWithPermission, the same path as a direct connect.
     */
    fun displaySamsungHealthInfoAlert() {
        val listener = object : DialogListener {
            override fun onOk() {
                SamsungHealthClient(this@GalviLorFragmentActivity, object : SamsungHealthListener {
                    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
                        this@GalviLorFragmentActivity.onConnectedWithPermission(mStore, isPermissionErrorOnly)
                    }
                }, false).buildSamsungStore()
            }
        }

        val alert = SamsungHealthInfoDialog(this, listener)
        alert!!.show()
    }

    private fun doPendingDaysSyncingForSamsungHealth() {
        // Same two-step flow as doPendingDaysSyncingForGoogleFit, using samsungUploadCount and
        // samsungLastSync; its read starts only after the store has connected.
        val samsungHealthPendingDaysList = AppPreferences.samsungHealthPendingDaysList

        if (samsungHealthPendingDaysList == null || samsungHealthPendingDaysList.size == 0) {
            samsungUploadCount = 0
            try {
                samsungHealthPendingDaysList!!.remove(samsungLastSync)
                AppPreferences.setSamsungHealthPendingDaysList(samsungHealthPendingDaysList)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            stopSyncing()
            uploadSuccess()
        } else if (samsungUploadCount == 0) {
            // samsungUploadCount is a two-step flag of its own, apart from the Google Fit flow's.
            // When it is 0, the first pending range is read and it becomes 1. The next call takes
            // the removal branch and resets it to 0.
            samsungUploadCount++
            try {
                // The loop takes only the first entry of the LinkedHashMap, the earliest inserted
                // range.
                for ((key, value) in samsungHealthPendingDaysList) {
                    val from = key
                    toSync = value
                    val to = value
                    // samsungLastSync and toSync must be set before buildSamsungStore, because the
                    // read task is created later in the connect callback and reads its range from
                    // samsungLastSync and toSync.
                    samsungLastSync = from
                    AndroidLog.i("Pending dates :: ", "from = $from to =$to")
                    break
                }
                val samsungHealthClient = SamsungHealthClient(this@GalviLorFragmentActivity, object : SamsungHealthListener {
                    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
                        readSamsungHealthDataTask = ReadSamsungHealthDataTask(this@GalviLorFragmentActivity,
                                readFitHandler, Utils.longToDate(samsungLastSync), Utils.longToDate(toSync!!), mStore)
                        readSamsungHealthDataTask!!.execute()
                    }
                }, false)
                samsungHealthClient.buildSamsungStore()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                AndroidLog.i(TAG, "Refresh  : data uploaded")
                stopSyncing()
            }

        } else {
            // The pending day has been uploaded, so it is dropped from the stored list
            try {
                samsungHealthPendingDaysList.remove(samsungLastSync)
                AppPreferences.setSamsungHealthPendingDaysList(samsungHealthPendingDaysList)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            samsungUploadCount = 0
            stopSyncing()
            uploadSuccess()
        }
    }

    fun registerSamsungHealth() {
        AndroidLog.i(TAG, "samsung label  slider 1" + AppPreferences.samsungLabelSlider)
        // The task reports back through this activity's listener interfaces.
        RegisterSamsungHealthAsyncTask(this, this).executeRequest()
    }

    private fun uploadSuccess() {
        // Cache expiry comes first, so the home screen reloads fresh data when it gets the
        // broadcast.
        updateCache()
        updateSyncPopupAndHomeToRefreshAPI()
    }

    /**
     * Checks the tagged beans in order; a later match replaces an earlier one, and no match
     * returns PositionNotFound.
     */
    private fun getDevicePosition(model: String?): DevicePosition {

        var devicePosition = DevicePosition.PositionNotFound

        try {
            val device1 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?
            val device2 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?
            val device3 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?

            if (device1 != null) {
                if (device1.model != null && device1.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.OnlyOneDevice
                }
            }

            if (device2 != null) {
                if (device2.model != null && device2.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.TwoDeviceNo1
                }
            }

            if (device3 != null) {
                if (device3.model != null && device3.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.TwoDeviceNo2
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        AndroidLog.i(TAG, "Model : $model Position :$devicePosition")
        return devicePosition
    }

    private fun updateStepsAndTime() {
        val dbHelper = GalviLor.DBHelper
        // This throws if GalviLor.DBHelper is null, because nothing here catches the
        // exception.
        dbHelper!!.createOrUpdateLastSyncTime()
        AndroidLog.i(TAG, "data will be loaded from localDB")
    }

    /**
     * Called after each Fit upload; uploadCount splits it into two steps. Step one (count 0) reads
     * the first pending range, and its upload calls back here. Step two (count 1) removes that
     * range, resets the count and finishes Fit's part. An empty list finishes at once. So each Fit
     * sync uploads at most one pending range and calls stopSyncing once for Fit.
     */
    private fun doPendingDaysSyncingForGoogleFit() {
        val pendingDaysList = AppPreferences.pendingDaysList

        if (pendingDaysList == null || pendingDaysList.size == 0) {
            uploadCount = 0
            try {
                pendingDaysList!!.remove(lastSync)
                AppPreferences.setPendingDaysList(pendingDaysList)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            stopSyncing()
            uploadSuccess()
        } else if (uploadCount == 0) {
            uploadCount++
            try {
                for ((key, value) in pendingDaysList) {
                    val from = key
                    toSync = value
                    val to = value
                    // lastSync is the key removed in step two, so it has to match the range being
                    // read.
                    lastSync = from
                    AndroidLog.i("Pending dates :: ", "from = $from to =$to")
                    break
                }

                // The read reports to readFitHandler, whose upload reply calls this method again
                // for step two.
                readGoogleFitDataTask = ReadGoogleFitDataTask(this, readFitHandler, Utils.longToDate(lastSync), Utils.longToDate(toSync!!))
                readGoogleFitDataTask!!.execute()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                stopSyncing()
            }

        } else {
            // The pending day has been uploaded, so it is dropped from the stored list
            try {
                pendingDaysList.remove(lastSync)
                AppPreferences.setPendingDaysList(pendingDaysList)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            uploadCount = 0
            stopSyncing()
            uploadSuccess()
        }
    }

    private fun addToTerminateList(serviceCallHelper: ServiceCallHelper) {
        // Keeps a list of dashboard calls, created on first use.
        try {
            if (dashboardAPICallsToBeTerminated == null) {
                dashboardAPICallsToBeTerminated = ArrayList()
            }
            dashboardAPICallsToBeTerminated!!.add(serviceCallHelper)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun askForGoogleFitAccountSelection() {
        // Sets the spinner and manual flag before the Fit flow so later prompts are skipped while
        // it runs; isSyncInProcess is not set here, and stopSyncing later clears the manual flag.
        try {
            setRefreshing(true)
            AppPreferences.setManualSyncingRunning(true)
            fetchDataFromGoogleFit()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    /**
     * Handles the result of connecting with Samsung Health.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        // A store means connected: it is kept globally and here, the label is set, and a read
        // starts over the same range rules as Google Fit, at position 3. A null store counts
        // Samsung Health as finished and, unless the activity is finishing, shows the permission
        // dialog whose buttons come back to the three callbacks below.
        if (mStore != null) {
            GalviLor.samsungHealthStore = mStore

            AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED)

            this.mStore = mStore

            var endDate = Utils.getCurrentTimeString()
            isPastDaysSyncing = false

            try {
                val previousCal = currentSelectedCal?.clone() as GregorianCalendar
                if (Utils.isPreviousDate(previousCal)) {
                    AndroidLog.i(TAG, "Process previous dates syncing....")

                    val dayBeforeCal = currentSelectedCal?.clone() as GregorianCalendar
                    dayBeforeCal.add(Calendar.DATE, -1)

                    val dayAfterCal = currentSelectedCal?.clone() as GregorianCalendar
                    dayAfterCal.add(Calendar.DATE, 1)

                    startDate = DateFormat.format("yyyy-MM-dd", dayBeforeCal).toString()
                    endDate = DateFormat.format("yyyy-MM-dd", dayAfterCal).toString()
                    isPastDaysSyncing = true
                    AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + endDate)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in previous date range, so we will do normal syncing")
                startDate = Utils.getLastSyncTimeString()
                endDate = Utils.getCurrentTimeString()
                isPastDaysSyncing = false
                AndroidLog.i(TAG, "Process normal dates syncing....")
            }

            onGForSHConnnectedLocally(3)
            readSamsungHealthDataTask = ReadSamsungHealthDataTask(this@GalviLorFragmentActivity,
                    readFitHandler, startDate, endDate, mStore)
            // The read reports to readFitHandler with SAMSUNG_DATA_PROCESSED, which starts the
            // Samsung upload.
            readSamsungHealthDataTask!!.execute()
        } else {

            stopSyncing()

            try {
                if (!isFinishing) {
                    SamsungHealthPermissionNotGivenDialog(this@GalviLorFragmentActivity, this).show()
                    AndroidLog.i(TAG, "Samsung health connection failed...")
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }
    }

    override fun onTryAgainClicked() {
        try {
            // Try again runs the whole Samsung connect again.
            fetchDataFromSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun onHelpClicked() {
        try {
            pushFragments(HelpFragment())
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun onDoNotConnectClicked() {
        try {
            // Not connecting disconnects locally and unlinks on the server.
            disconnectSamsungHealthLocal()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Shows a wait dialog, disconnects the local store and resets the Samsung preferences and
     * global store, then asks the server to unlink; disconnectSamsungHealth closes the dialog
     * before posting.
     */
    private fun disconnectSamsungHealthLocal() {
        try {
            AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...")
            pDialogSync = ProgressDialog(this@GalviLorFragmentActivity)
            pDialogSync!!.setCancelable(false)
            pDialogSync!!.setCanceledOnTouchOutside(false)
            pDialogSync!!.setMessage(getString(R.string.please_wait))
            pDialogSync!!.show()
            SamsungHealthClient(this@GalviLorFragmentActivity, this, false).disconnectSamsungStore()
            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)
            AndroidLog.i(TAG, "Samsung label  slider 2" + AppPreferences.samsungLabelSlider)
            AppPreferences.setUserHasSamsungDevice(false)
            AppPreferences.setSamsungDeviceRegistered(false)
            GalviLor.samsungHealthStore = null
            disconnectSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * The serial sent is the user id with colons removed and lowercased, so AB:CD:EF becomes
     * abcdef. On the reply, no error resets the label and expires caches, an error is shown, an
     * unparsable reply shows try again, and a reply with no data does nothing.
     */
    fun disconnectSamsungHealth() {
        try {
            if (pDialogSync != null) {
                if ((pDialogSync as ProgressDialog).isShowing()) {
                    AndroidLog.w(
                        TAG,
                        "pDialog: Dismiss"
                    )
                    (pDialogSync as ProgressDialog).dismiss()
                }
            }
            AndroidLog.i(
                TAG,
                "Disconnect Samsung Health called.."
            )
            val request = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")

            val dbHelper = GalviLor.getDBHelper()!!

            var macAddress: String = dbHelper.getCurrentUserInfo(false)!!.userId!!
            macAddress = macAddress.replace(":", "")
            macAddress = macAddress.lowercase(Locale.getDefault())


            request.addParam("model", "samsung:health")
            request.addParam("serial", macAddress)

            request.addParam("access_token", AppPreferences.getAccessToken())

            request.setRequestMethod(APIRequest.RequestMethod.POST)
            val serviceHelperSync = ServiceCallHelper(
                this,
                request,
                "service/data/device/unlink",
                object : AsyncTaskCompleteListener<ServiceResponse> {
                    override fun onTaskComplete(result: ServiceResponse?, callbackMethod: String?) {
                        var errorMessage: String?

                        if (result != null && result.data != null) {
                            AndroidLog.i(
                                TAG,
                                "samsung health disconnect response : " + result.data
                            )

                            val disconnectData: DeviceLinkBean? =
                                JSONParser.parseDeviceLinkResponse(result.data.toString())

                            if (disconnectData != null) {
                                if (disconnectData.error == null) {
                                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)

                                    updateCache()
                                } else {
                                    errorMessage = disconnectData.error

                                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                                        this@GalviLorFragmentActivity,
                                        getResources().getString(R.string.app_name),
                                        errorMessage
                                    )
                                }
                            } else {

                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    this@GalviLorFragmentActivity,
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.str_try_again)
                                )
                            }
                        }
                    }
                })
            serviceHelperSync.setShowProgressDialog(true, null)
            serviceHelperSync.callServiceAsyncTask()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
    }

    /**
     * Same unlink as for Samsung Health but for the google:fit model, with no progress dialog; a
     * success resets the Fit label.
     */
    fun disconnectGoogleFit() {
        try {
            AndroidLog.i(TAG, "Disconnect Google Fit called..")

            val request = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")

            val dbHelper = GalviLor.getDBHelper()!!

            var macAddress: String = dbHelper.getCurrentUserInfo(false)!!.userId!!
            macAddress = macAddress.replace(":", "")
            macAddress = macAddress.lowercase(Locale.getDefault())


            request.addParam("model", "google:fit")
            request.addParam("serial", macAddress)

            request.addParam("access_token", AppPreferences.getAccessToken())

            request.setRequestMethod(APIRequest.RequestMethod.POST)
            val serviceHelperSync = ServiceCallHelper(
                this,
                request,
                "service/data/device/unlink",
                object : AsyncTaskCompleteListener<ServiceResponse> {
                    override fun onTaskComplete(result: ServiceResponse?, callbackMethod: String?) {
                        var errorMessage: String?

                        if (result != null && result.data != null) {
                            AndroidLog.i(
                                TAG,
                                "Google fit disconnect response : " + result.data
                            )

                            val disconnectData: DeviceLinkBean? =
                                JSONParser.parseDeviceLinkResponse(result.data.toString())

                            if (disconnectData != null) {
                                if (disconnectData.error == null) {
                                    AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT)

                                    updateCache()
                                } else {
                                    errorMessage = disconnectData.error

                                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                                        this@GalviLorFragmentActivity,
                                        getString(R.string.app_name),
                                        errorMessage
                                    )
                                }
                            } else {

                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    this@GalviLorFragmentActivity,
                                    getString(R.string.app_name),
                                    getString(R.string.str_try_again)
                                )
                            }
                        }
                    }
                })
            serviceHelperSync.setShowProgressDialog(false, null)
            serviceHelperSync.callServiceAsyncTask()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
    }

    private fun displaySamsungBlockedAlert() {
        AndroidLog.i(TAG, "Samsung blocked...")
        val samsungBlockedBuilder = AlertDialog.Builder(this)

        samsungBlockedBuilder.setTitle(resources.getString(R.string.app_name))// Alert title

        samsungBlockedBuilder.setMessage(resources.getString(R.string.samsung_blocked))
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok,
                DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })


        val alerts = samsungBlockedBuilder.create()
        alerts.show()
    }

    fun showDownloadGoogleFitAlert() {
        // Shows the download dialog for the Google Fit app.
        DownloadGoogleFitDialog(this).show()
    }

    /**
     * Result of getDevicePosition, naming which tagged device slot matched the model.
     */
    enum class DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }

    /**
     * Needs a non-blank cached device list and at least one connected source. The counters are
     * reset so stopSyncing counts only this run; each source with a non-empty pending list sets
     * the sync flags, starts the spinner and runs its two-step flow.
     */
    private fun doPendingDaysSyncing() {
        try {
            AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing called")

            val dbHelper: GalviLorDBHelper = GalviLor.getDBHelper()!!

            val cacheData =
                dbHelper.getCachedData("account/current/device/list")

            if (!(Utils.checkNullorBlank(cacheData?.value)) && (Utils.isGFConnected || Utils.isSHConnected)) {
                totalDevices = 0
                noOfDevicesSynced = 0


                // totalDevices becomes 2 only when both sources are connected and both have pending
                // days, as each source with pending days calls stopSyncing once; otherwise it
                // stays at the 0 set above.
                if (Utils.isGFConnected && Utils.isSHConnected && !AppPreferences.getPendingDaysList().isNullOrEmpty()
                    && !AppPreferences.getSamsungHealthPendingDaysList().isNullOrEmpty()) {
                    totalDevices = 2
                }

                if (Utils.isGFConnected) {
                    AndroidLog.i(
                        TAG,
                        "pending days sync : doPendingDaysSyncing for GF called"
                    )

                    val pendingDaysList: LinkedHashMap<Long, Long>? = AppPreferences.getPendingDaysList()

                    // Resetting the flag starts the Fit flow at its reading step.
                    uploadCount = 0

                    if ((pendingDaysList == null) || (pendingDaysList.size == 0)) {
                    } else {
                        AndroidLog.i(
                            TAG,
                            "pending days sync : doPendingDaysSyncing for GF called for sync"
                        )

                        setSyncingVariables()
                        setRefreshing(true)
                        doPendingDaysSyncingForGoogleFit()
                    }
                }

                if (Utils.isSHConnected) {
                    AndroidLog.i(
                        TAG,
                        "pending days sync : doPendingDaysSyncing for SH called"
                    )

                    val samsungHealthPendingDaysList: LinkedHashMap<Long, Long>? =
                        AppPreferences.getSamsungHealthPendingDaysList()

                    // Resetting the flag starts the Samsung flow at its reading step.
                    samsungUploadCount = 0


                    if ((samsungHealthPendingDaysList == null) || (samsungHealthPendingDaysList.size == 0)) {
                    } else {
                        AndroidLog.i(
                            TAG,
                            "pending days sync : doPendingDaysSyncing for SH called for sync"
                        )

                        setSyncingVariables()
                        setRefreshing(true)
                        doPendingDaysSyncingForSamsungHealth()
                    }
                }
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * handles the job to be done at scheduled time interval to trigger pending days syncing
     * checks the connectivity
     * checks if sync process is already running
     *
     */
    private fun pendingDataHandler() {
        // Every 60000 ms on the main looper the runner re-posts itself, then, when online and no
        // sync runs, tries the pending days. onDestroy removes all its callbacks.
        try {
            syncRunnable = object : Runnable {
                override fun run() {
                    AndroidLog.i(
                        TAG,
                        "pending days sync will be attempted"
                    )

                    // setting the handler for repeat execution after specified time interval
                    syncHandler!!.postDelayed(syncRunnable!!, 60000L)

                    if (Connectivity.isConnectedActual(this@GalviLorFragmentActivity)) {
                        if (!isSyncInProcess) {
                            AndroidLog.i(
                                TAG,
                                "pending days sync : other sync not in progress"
                            )

                            // upload resumes
                            doPendingDaysSyncing()
                        } else {
                            AndroidLog.i(
                                TAG,
                                "pending days sync : other sync in progress"
                            )
                            AndroidLog.i(
                                TAG,
                                "pending days sync attempted but other sync is already running"
                            )
                        }
                    }
                }
            }

            // setting the handler to execute the job at the specified time interval
            syncHandler!!.postDelayed(syncRunnable!!, 60000L)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /****************************************
     * S Y N C I N G   F R A G M E N T
     **************************************** */

    override fun OnStepsUpdate(steps: Long, position: Int) {
        // Forwards step totals to the popup: position 2 for Google Fit, 3 for Samsung Health.
        dialogFragment?.OnStepsUpdate(steps, position)
    }

    /******************************************
     * S Y N C I N G   F R A G M E N T :   T H E   E N D
     ******************************************/

    /**
     * invoked to redirect to the main challenge list screen
     * @param setHeader header to show, if any
     */
    fun redirectToMainChallengeScreen(setHeader: String?) {
        // The header is set after the push, so it overrides the default that checkForNavigations
        // applied.
        try {
            pushFragments(ChallengesNewFragment())
            if (setHeader != null) changeScreenHeader(setHeader)
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * Sync ranges and the 30-day check in onSyncNowClick read this day.
     */
    fun updateCurrentCal(currentSelectedCalLocal: GregorianCalendar) {
        currentSelectedCal = currentSelectedCalLocal
    }

    /**
     * Moving back (leftShift) while a sync runs adds the day before to the day after to each
     * linked source's pending list for the runner; when idle it starts a sync. Moving forward
     * starts a sync only when idle.
     */
    fun syncAsUserNavigates(leftShift: Boolean) {
        try {
            if (leftShift) {
                if (isSyncInProcess) {
                    val dbHelper: GalviLorDBHelper =
                        GalviLor.getDBHelper()!!

                    val cacheData =
                        dbHelper.getCachedData("account/current/device/list")

                    val currentDeviceDetails: String? = cacheData?.value

                    val previousDay: GregorianCalendar =
                        (currentSelectedCal!!.clone() as GregorianCalendar)
                    previousDay.add(GregorianCalendar.DATE, -1)

                    val nextDay: GregorianCalendar =
                        (currentSelectedCal!!.clone() as GregorianCalendar)
                    nextDay.add(GregorianCalendar.DATE, 1)

                    // checking which devices the user has linked and adding the previous and next days for them
                    if (!Utils.checkNullorBlank(currentDeviceDetails)) {
                        if (JSONParser.doesUserHasGoogleFitDevice(currentDeviceDetails)) {
                            // The Fit range is queued only when the cached device list shows a
                            // Google Fit device.
                            Utils.addpreviousDays(previousDay, nextDay)
                        }
                        if (JSONParser.doesUserHasSamsungHealthDevice(currentDeviceDetails)) {
                            Utils.addpreviousDaysSamsung(previousDay, nextDay)
                        }
                    }
                } else {
                    startSyncing()
                }
            } else {
                if (!isSyncInProcess) {
                    startSyncing()
                }
            }
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    fun displayErrorAlert() {

    }

    /**
     * Keeps the text view in each row's tag so a recycled row is filled without another
     * findViewById.
     */
    private inner class AddNewDeviceListAdapter(
        context: Context,
        mResource: Int,
        objects: List<String>
    ) : ArrayAdapter<String>(context, mResource, objects) {

        private val mResourceId = mResource
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertViews = convertView
            val holder: CustomTextView
            if (convertViews == null) {
                convertViews = LayoutInflater.from(this@GalviLorFragmentActivity)
                    .inflate(mResourceId, parent, false)
                holder = convertViews.findViewById<View>(R.id.txtNewDeviceName) as CustomTextView
            } else {
                // A recycled row gets its text view back from the tag set below.
                holder = convertViews.tag as CustomTextView
            }
            holder.setText(getItem(position))
            convertViews!!.tag = holder
            return convertViews
        }
    }

}
