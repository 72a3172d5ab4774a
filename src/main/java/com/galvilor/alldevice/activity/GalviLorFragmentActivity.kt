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

/**
 * One instance is the callback target for task completion, device subsidy alerts, Samsung Health,
 * the Samsung Health permission dialog and syncing, so each listener's methods run against the
 * shared state below.
 */
class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    private var mIntentFilter: IntentFilter? = null
    /**
     * These lateinit handlers must be assigned before first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delayHandler: Handler
    private lateinit var readFitHandler: Handler
    /**
     * Uses the runtime class, so a subclass logs under its own simple name rather than
     * "GalviLorFragmentActivity".
     */
    val TAG: String = javaClass.simpleName

    private lateinit var handler: Handler
    private lateinit var dialogFragment: NewSyncingFragment  //it shows the status of data sync
    private lateinit var mReceiver: BroadcastReceiver
    private var mHandler: Handler? = null

    private var isAutomaticSyncing: Boolean = false
    private var isPastDaysSyncing: Boolean = false
    private var lastSync: Long = 0L
    private var noOfDevicesSynced: Int = 0	//no. of devices synced
    private var totalDevices: Int = 0
    /**
     * Starts as an empty list but is declared nullable, so readers must still handle null if it is
     * cleared later.
     */
    private var syncedDeviceBeans: ArrayList<SyncedDeviceBean>? = ArrayList()
    private var uploadCount: Int = 0
    private var isSyncInProcess: Boolean = false
    private var isSyncBarAPIResponseReceived: Boolean = false
    private var shouldResetBottomMenuSelection: Boolean = false
    private var mStore: HealthDataStore? = null
    private var pDialog: ProgressDialog? = null
    private var pDialogSync: ProgressDialog? = null
    private var fullScreenPopupView: FullScreenPopupView? = null
    private var isDeviceConnectPopupShowing: Boolean = false
    private var bottomTilesList: ArrayList<MenuModel>? = null
    private var isStop: Boolean = false
    private var syncHandler: Handler? = null
    private var syncRunnable: Runnable? = null
    private var deviceChooseOption: Int = 0
    /**
     * Nullable, so null stays distinct from a zero value.
     */
    private var toSync: Long? = null
     var currentDate: GregorianCalendar? = null
     var currentSelectedCal: GregorianCalendar? = null
     private var dashboardAPICallsToBeTerminated: ArrayList<ServiceCallHelper>? = null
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

     var corporateURL: String? = null
    private var beanAutoConfigure: AutoConfigureBean? = null
     var submenuFragment: String? = null
    private var bottomNavigationView: BottomNavigationView? = null
     var challengeId: String? = null
    private var imageChooseOption: Int = 0
    private val IMAGE_FROM_GALLERY = 1
    private val IMAGE_FROM_CAMERA = 2
    private val CROP_FROM_CAMERA = 3
    private val REQUEST_ACTIVITY = 1
    private var captureImageUriCam: Uri? = null
    private var captureImagePath: String? = null
     var fieldsMap: HashMap<String, Boolean>? = null
     var registrationData: String? = null
     var startDate: String? = null
     var responseObject: JSONObject? = null
    private var llProgramInfoHome: FrameLayout? = null
    private var chatAvailabilityCallback: AgentAvailabilityController.ChatAvailabilityCallback? = null

    /**
     * Companion fields belong to the class, not to one activity instance, so their values carry
     * over when the activity is recreated.
     */
    companion object {
        @JvmField
        var calledAfterPermission: Boolean = false
        private var icon: IntArray? = null
        private var isConnectClicked: Boolean = false
        private var isDisConnectClicked: Boolean = false
        @JvmField
        var mCurrentTab: String? = null
        @JvmField
        var mPreviousTab: String? = null
        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null
        private var title: Array<String>? = null
        private var txtPendingChallengeCount: CustomTextView? = null
    }
}
