package com.galvilor.alldevice.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.CategoryListFragment
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener

import java.io.File
import java.util.HashMap
import java.util.Stack

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener,
    SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    private var frameNext: FrameLayout? = null
    private var txtHeaderRight: TextView? = null
    private var txtHeaderTitle: TextView? = null
    private val dialogFragment: NewSyncingFragment? = null
    internal val TAG: String = GalviLorFragmentActivity::class.java.simpleName

    private var bottomNavigationView:BottomNavigationView ?= null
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
        // Loads quietly without a progress dialog. The result returns through this activity as the
        // AsyncTaskCompleteListener. ignoreCaching is passed through to the helper.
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
        // Cleared so a destroyed activity does not leave manual syncing marked as running.
        AppPreferences.setManualSyncingRunning(false)
        // Each cleanup has its own try, so a failed cache trim does not stop the chat from ending.
        try {
            AndroidLog.i(TAG, "trimCache will be called..")
            trimCache()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in ondestroy..")
            e.printStackTrace()
        }

        try {
            processEndChat()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in stopping chat ondestroy")
        }

        // Cleared because the static tab would otherwise point at this activity's last tab.
        mCurrentTab = null
    }

    private fun trimCache() {
        try {
            AndroidLog.i("clearCache", "trimCache called..")
            val dir: File? = cacheDir
            AndroidLog.i("clearCache", "dir : $dir")
            // Only deleted when the cache path exists and is a directory.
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

            // A count of 0 leaves the title centred with no start margin and maxEms 10.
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
    fun selectTabOrMenu(tab: String?, fragment: Fragment, shouldOpenMainScreen: Boolean) {
        mCurrentTab = tab
        if (shouldOpenMainScreen){
            popFragmentToFirst()
        }
        // A tab that already has history reopens its last fragment, and the passed fragment is
        // then ignored.
        if (mStacks != null && mStacks!![tab] != null && mStacks!![tab]!!.size > 0) {
            pushFragments(mStacks!![tab]!!.lastElement())
        } else {
            pushFragments(fragment)
        }

    }

    fun openHomePage() {
        selectTabOrMenu(AppConstants.TAB_HOME, HomeFragment())
    }

    fun selectHome(){
        try {
            // Selecting the item drives the bottom navigation's own selection handling. If the
            // view is not set yet, the !! throws and the home tab is opened directly instead.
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

    fun selectHomeAndPushFragment(fragment: Fragment?, bundle: Bundle?) {
        // Home is selected first so the pushed fragment lands on the home tab's stack.
        selectHome()
        pushFragments(fragment, bundle)
    }

    fun navigateToConnectDeviceScreen() {
        pushFragments(ConnectDeviceFragment())
    }

    @JvmOverloads
    fun pushFragments(fragment: Fragment?, bundle:Bundle? = null) {
        try {
            if (dialogFragment != null && NewSyncingFragment.IS_SHOWN) {
                dialogFragment!!.dismiss()
            }
        } catch (e: Exception){
            AndroidLog.logException(TAG,e)
        }

        if (bundle != null) {
            try {
                fragment!!.setArguments(bundle)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting connect fitbit arguments"+e.message+e.cause)
            }

        }


        // A fragment already on the tab's stack is shown again without being pushed a second time,
        // so the stack holds no duplicates.
        if (mStacks != null && mStacks!![mCurrentTab] != null && mStacks!![mCurrentTab]!!.size > 0 && mStacks!![mCurrentTab]!!.contains(fragment)) {
            AndroidLog.i(TAG, "current tab : " + mCurrentTab + " fragment " + fragment + " exist..")
        } else {
            AndroidLog.i(TAG, "current tab : " + mCurrentTab + " fragment " + fragment + " doesn't exist..")
            // The tab's stack is created on first push. mStacks itself must already be non-null.
            if (mStacks!![mCurrentTab] == null)
                mStacks!!.put(mCurrentTab, Stack())
            mStacks!![mCurrentTab]!!.push(fragment)
        }

        // Runs after the stack is updated, so the navigation checks see the new top.
        checkForNavigations(fragment)

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
        // Category lists keep their own header colour. Every other screen gets the default blue.
        if (fragment !is CategoryListFragment)
            setHeaderColor("#1992E7")
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        try {
            // Allows committing after the activity state is saved instead of throwing. Any other
            // failure is only logged.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in commiting fragment transaction")
        }

    }

    fun popFragments() {
        AndroidLog.i(TAG, "current tab : popfragment() " + mCurrentTab)
        var count: Int
        // Two means "the one under the top", which becomes the new top after the pop.
        if (mStacks!![mCurrentTab]!!.size < 2) {
            count = 1
        } else {
            count = 2
        }

        AndroidLog.i(TAG, "current tab : size " + mStacks!![mCurrentTab]!!.size + " count : " + count)

        // The fragment to show is read before the pop. With three entries, size - 2 = 1, so index
        // 1 is shown and index 2 is removed. With a single entry, count 1 picks index 0.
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

    fun popFragmentToSecond() {
        val fragment: Fragment?
        if (mStacks!![mCurrentTab]!!.size > 2) {
            val i = 2
            // Pops size - 2 times so exactly two entries remain. For example, five entries pop
            // three and index 1 is shown.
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

        if (fragment is FoodFragment) {
            fragment.getFoodDetails(false)
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.swipe_right_new_activity, R.anim.swipe_right_current_activity)
        trackScreen(fragment)
        ft.replace(R.id.realtabcontent, fragment!!)
        ft.commit()

    }

    companion object {

        @JvmField
        var mStacks: HashMap<String?, Stack<Fragment?>>? = null

        @JvmField
        var mCurrentTab: String? = null


    }

}
