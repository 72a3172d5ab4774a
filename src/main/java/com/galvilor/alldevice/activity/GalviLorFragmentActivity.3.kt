package com.galvilor.alldevice.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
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
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.Globals
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.ErrorReporter
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Stack

/**
 * Hosts the bottom-navigation tabs and the shared toolbar. Each tab key keeps its own fragment
 * stack. Service results, device-subsidy, Samsung Health and sync callbacks are delivered back to
 * this activity.
 */
class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    @JvmField
    val TAG: String

    private var mIntentFilter: IntentFilter? = null

    private var mToolbar: Toolbar? = null

    private var bottomNavigationView: BottomNavigationView? = null

    private var mHandler: Handler? = null

    private var layoutSync: LinearLayout? = null
    private var txtSync: TextView? = null
    private var imgSync: ImageView? = null

    private var txtHeaderRight: TextView? = null
    private var txtSecondHeaderRight: TextView? = null
    private var txtHeaderTitle: TextView? = null
    private var imgNext: ImageView? = null

    private var frameNext: FrameLayout? = null

    private var frameTopBar: FrameLayout? = null

    private var llProgramInfoHome: FrameLayout? = null

    private var imgProgramInfoUpdateHome: ImageView? = null

    var lastSync: Long = 0

    var toSync: Long? = null

    var isDeviceConnectPopupShowing: Boolean = false

    var shouldResetBottomMenuSelection: Boolean = false

    var syncedDeviceBeans: ArrayList<SyncedDeviceBean>? = null

    var mStore: HealthDataStore? = null
    var currentDate: GregorianCalendar? = null
    private var currentSelectedCal: GregorianCalendar? = null


    var bottomTilesList: ArrayList<MenuModel>

    private val mReceiver: BroadcastReceiver

    /**
     * Replaces the stored intent so later getIntent() calls see the newest launch intent rather
     * than the one that first created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AndroidLog.i(TAG, "onNewIntent called...")
        setIntent(intent)
    }

    /**
     * Caps text size before the base context is attached. For example, a system scale of 1.5
     * becomes 1.3, while 1.15 is left unchanged. A failure here is only logged, so the activity
     * still gets the ViewPump-wrapped context.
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
                applyOverrideConfiguration(configuration)
            }
        }catch (e: Exception){
            AndroidLog.logException(TAG, e)
        }

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(data: Bundle?) {
        super.onCreate(data)

        try {

            // Without a login session the user is sent to the splash screen. mCurrentTab is static
            // and shared by every instance, so it is cleared to avoid carrying a tab selection
            // over.
            if (!AppPreferences.isLogin()) {
                startActivity(Intent(this, SplashScreenActivity::class.java))
                mCurrentTab = null
                finish()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in going to splash activity" + e.message + e.cause)
        }

        // These defaults are what gets logged if the package lookup throws.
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

        currentSelectedCal = GregorianCalendar.getInstance() as GregorianCalendar

        AppPreferences.setLastOpenedScreen(0)

        mToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(mToolbar)

        frameTopBar = findViewById<View>(R.id.frameTopBar) as FrameLayout

        mHandler = Handler()

        bottomNavigationView = findViewById<View>(R.id.bottomNavigationView) as BottomNavigationView


        bottomNavigationView!!.setOnItemSelectedListener {

            // Every menu item id must match a uniqueId in bottomTilesList, otherwise the !!
            // throws. If ids are duplicated, the last matching tile wins.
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
                        // An existing arguments bundle is reused so other arguments survive; only
                        // the screen title is added.
                        var bundle: Bundle? = fragment.arguments
                        if (bundle == null) {
                            bundle = Bundle()
                        }
                        bundle.putString(AppConstants.SCREEN_TITLE, selectedMenu.name)
                        fragment.arguments = bundle
                        // Menu and HOME tiles pass the extra true flag. A null key throws at the
                        // !! and is only logged, so no tab switch happens.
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

            // Returning true marks the item as selected, even for the store and invite actions
            // that open no fragment.
            true
        }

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
            // Every launch starts the home and wizard tabs with empty fragment stacks.
            mStacks = HashMap()
            mStacks!![AppConstants.TAB_HOME] = Stack()
            mStacks!![AppConstants.TAB_WIZARD] = Stack()
        }

        try {
            val errorReporter = ErrorReporter(arrayOf("reports@mailer.example"))
            errorReporter.Init(this)
            // The stored error report is mailed only when Globals.isTest is set.
            if (Globals.isTest) {
                errorReporter.CheckErrorAndSendMail(this)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in initializing error reporter.." + e.message + e.cause)
        }

        // The bottom menu is built before callBottomMenu(false) runs.
        generateBottomMenu()
        callBottomMenu(false)

        // The receiver reacts to these six action strings. A sender must use exactly these names.
        mIntentFilter = IntentFilter()
        mIntentFilter!!.addAction("syncDone")
        mIntentFilter!!.addAction("broadcast_account_selection")
        mIntentFilter!!.addAction("broadcast_connect_samsung_health")
        mIntentFilter!!.addAction("notificationReceived")
        mIntentFilter!!.addAction("syncTimeNotificationReceived")
        mIntentFilter!!.addAction("syncStart")
        BroadcastReceiverUtil.registerReceiver(this, mReceiver, mIntentFilter!!)

    }

    /**
     * Fetches the invite text with a GET. The response comes back through this activity's
     * completion callback under the tag "friends/invite_colleague".
     */
    private fun getInviteAColleagueEmailContent() {
        val requestPojo = APIRequest(WsConstants.SERVICE_URL + "friends/invite_colleague")
        requestPojo.addParam("access_token", AppPreferences.getAccessToken())
        requestPojo.requestMethod = APIRequest.RequestMethod.GET
        ServiceCallHelper(this, requestPojo, "friends/invite_colleague", this).callServiceAsyncTask()
    }

    /**
     * Static state shared by all instances in the process, so it outlives a single activity.
     */
    companion object {
        @JvmField
        var mCurrentTab: String? = null

        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null

        private var txtPendingChallengeCount: CustomTextView? = null
    }
}
