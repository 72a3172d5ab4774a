package com.galvilor.alldevice.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.fragment.AddBuddiesFragment
import com.galvilor.alldevice.fragment.AllChallengesFragment
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ChallengeNotificationsFragment
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CreateClubFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.InformationFragment
import com.galvilor.alldevice.fragment.ProgramInfoFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.Stack

class GalviLorFragmentActivity : AppCompatActivity(),
        View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>,
        DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    private val TAG = GalviLorFragmentActivity::class.java.simpleName
    private lateinit var layoutSync: LinearLayout
    private lateinit var imgNext: ImageView
    private lateinit var llProgramInfoHome: FrameLayout
    private var isStop: Boolean = false
    private lateinit var txtHeaderRight: TextView
    private lateinit var txtSecondHeaderRight: TextView
    private var isSyncInProcess: Boolean = false
    private val dialogFragment: NewSyncingFragment? = null
    private val delayHandler: Handler = Handler()
    private var chatAvailabilityCallback: AgentAvailabilityController.ChatAvailabilityCallback? = null

    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.imgNext -> {
                    // The imgNext action depends on the fragment on top of the current tab's
                    // stack. A null mStacks or mCurrentTab makes `!!` throw a
                    // NullPointerException, which the catch at the end of this method only logs.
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
                        // The club details screen's own arguments are handed to
                        // CreateClubFragment, so it opens with the same bundle. A null bundle
                        // simply leaves the new fragment without arguments.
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
                    // The popup is shown before the sync starts, so it is already visible while
                    // the device list is fetched.
                    showSyncPopup()
                    onSyncNowClick()
                }
                R.id.llProgramInfoHome -> {
                    try {
                        if (mStacks!![mCurrentTab]!!.lastElement() is HomeFragment) {
                            // The flag is cleared before ProgramInfoFragment is pushed. This
                            // happens only when the home screen is on top.
                            AppPreferences.programInfoUpdate = false
                            pushFragments(ProgramInfoFragment())
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in clicking and redirecting to other screen on clicking i icon")
                    }
                }
                R.id.txtHeaderRight -> {
                    // These checks skip the call for a missing or empty stack. The top fragment
                    // must still be a BaseFragment, or the cast below throws a ClassCastException.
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
        // This is a re-entry guard: a second call while a sync is running returns without starting
        // another one.
        if (isSyncInProcess) return
        // The sync state is set before the refresh indicator turns on and before the device list
        // request goes out.
        setSyncingVariables()
        setRefreshing1(true)

        /**
         * Look up the user's device list and sync with the device found there, if any.
         */
        callDeviceListAndDoSyncing()
    }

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
                    // A device type of 0 means the list held no usable device, so the refresh ends
                    // here instead of syncing.
                    if (deviceType != 0) {
                        getDevice(deviceType, result.getData().toString())
                    } else {
                        AndroidLog.i(TAG, "Refresh  : No device found : ask for connecting to Google fit")
                        stopSyncing()
                    }
                }
            }
        }

        val wrapper = ServiceCallHelper(this@GalviLorFragmentActivity, apiRequest, "account/current/device/list", responseListener)
        // No progress dialog is shown; the request runs in the background while the refresh
        // indicator shows progress.
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    /**
     * Shows the syncing popup
     */
    fun showSyncPopup() {
        if (dialogFragment != null)
            dialogFragment?.show(supportFragmentManager, "NewSyncingFragment")
    }

    /**
     * to open any url or the particular app
     */
    fun openBrowser(url: String) {
        try {
            // If no installed app can handle the URI, startActivity throws. The exception is only
            // logged, so the tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)
        }
    }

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
        // isStop stays true from onStop until the end of the next onResume.
        isStop = true
    }

    override fun onResume() {
        super.onResume()
        try {
            // When a background sync is still running on return, the refresh indicator is turned
            // back on to match it.
            if (AppPreferences.isBackgroundSyncingRunning())
                setRefreshing1(true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        try {
            // The callback is re-attached on every resume. A null controller instance makes `!!`
            // throw, which is caught and logged.
            AgentAvailabilityController.getInstance()!!.chatAvailabilityCallback = chatAvailabilityCallback
            AndroidLog.i("AgentAvailabilityController", "onResume")
        } catch (e: Exception) {
            AndroidLog.i("AgentAvailabilityController", "Exception..." + e.message + e.cause)
        }

        AndroidLog.i(TAG, "calledAfterPermission :: " + calledAfterPermission)
        // This is a one-shot flag. The first resume after it is set skips the delayed profile
        // calls and openFragment, and clears the flag so the next resume runs in full.
        if (calledAfterPermission) {
            calledAfterPermission = false
            return
        }
        AndroidLog.i(TAG, "isRegistration onResume :: " + AppPreferences.isRegistration())
        try {
            // The three profile calls are delayed by 5000 ms. The registration check runs when the
            // delay ends, not when it is posted, so a change in between is honoured.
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
        val wrapper = ServiceCallHelper(this, apiRequest, "account/current/schema", this, true)
        wrapper.setShowProgressDialog(false, null)
        wrapper.callServiceAsyncTask()
    }

    companion object {
        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null
        @JvmField
        var mCurrentTab: String? = null
        @JvmField
        var calledAfterPermission = false
    }
}
