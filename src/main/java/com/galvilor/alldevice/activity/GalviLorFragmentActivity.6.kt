package com.galvilor.alldevice.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.fragment.AddFoodItem
import com.galvilor.alldevice.fragment.AddNonTrackerActivityFragment
import com.galvilor.alldevice.fragment.AllChallengesFragment
import com.galvilor.alldevice.fragment.ArticleDetailFragment
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.BuddyProfileFragment
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ChangePasswordFragment
import com.galvilor.alldevice.fragment.ChatFragment
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.fragment.CompanyCorporateProfileFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CompleteProfileFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.DOBFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import com.galvilor.alldevice.fragment.FriendsChallengeDetailsFragment
import com.galvilor.alldevice.fragment.GenderFragment
import com.galvilor.alldevice.fragment.GoogleFitSourcesFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.HeightFragment
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.fragment.InformationFragment
import com.galvilor.alldevice.fragment.LeaveUsMessageFragment
import com.galvilor.alldevice.fragment.MapMarkerDetailFragment
import com.galvilor.alldevice.fragment.MindfulActivityFragment
import com.galvilor.alldevice.fragment.NewItemDetailsFragment
import com.galvilor.alldevice.fragment.NonTrackerActivityGraphFragment
import com.galvilor.alldevice.fragment.SamsungHealthSourcesFragment
import com.galvilor.alldevice.fragment.SearchFoodItem
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeWinnerFragment
import com.galvilor.alldevice.fragment.WeightFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.newui.PointsNewFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.fragment.tabs.ConnectFitBitFragment
import com.galvilor.alldevice.fragment.tabs.ConnectGarminFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.HashMap
import java.util.Stack
import zendesk.chat.Chat

/**
 * Hosts per-tab fragment back stacks and keeps the shared header, toolbar, bottom menu and chat
 * connection in step with whichever fragment is shown. Each tab keeps its own stack of fragments.
 */
class GalviLorFragmentActivity  : AppCompatActivity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse?>, DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    private var txtHeaderTitle: TextView? = null
    private val TAG: String = GalviLorFragmentActivity::class.java.simpleName
    private var corporateURL: String? = null

    /**
     * Drops every fragment above the root of the current tab's stack and shows the root. For
     * example, a stack of size 4 pops 3 times and leaves element 0. An empty stack returns without
     * changing the screen. mStacks must hold an entry for mCurrentTab, or the !! calls throw.
     */
    fun popFragmentToFirst() {
        var fragment: Fragment?
        if (mStacks!![mCurrentTab]!!.size > 1) {
            // Runs size - 1 times, so exactly one fragment, the root, is left.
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
        // Must run before trackScreen. It resets the header title, and trackScreen falls back to
        // that title for fragments it does not name.
        checkForNavigations(fragment)
        if (fragment is FoodFragment) {
            // The root food screen is refreshed on return because the popped screens may have
            // changed its data.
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
        try {
            AndroidLog.i(TAG, "Chat will be ended.....")
            Chat.INSTANCE.providers()!!.connectionProvider().disconnect()

        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in ending the chat..." + ex.message + ex.cause)
        }
    }

    /**
     * A null header is ignored and the current title is kept. A missing header view is logged
     * rather than thrown.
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
     * Looks up the fragment's default title. A null or 0 resource id, or any lookup failure,
     * leaves the title empty rather than keeping the previous screen's title.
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
     * Reapplies all header, toolbar and menu state for the fragment about to be shown. Chat stays
     * connected only on help-related screens. Every other screen disconnects it.
     */
    private fun checkForNavigations(fragment: Fragment?) {
        // chat related code...
        try {
            if (fragment is HelpFragment || fragment is ArticleDetailFragment || fragment is LeaveUsMessageFragment) {
                val agentInstance = AgentAvailabilityController.instance!!
                agentInstance.setVisitorInfo()
                try {
                    // Connects on a background thread so the 2000 ms wait does not block the UI
                    // thread. Failures are only logged.
                    val loginThread = Thread {
                        try {
                            AndroidLog.i(TAG, "chat will be connected")
                            Thread.sleep(2000)
                            Chat.INSTANCE.providers()!!.connectionProvider().connect()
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

        // Sits outside the try blocks. A missing stack for the current tab throws here.
        AndroidLog.i(TAG, "current tab : " + mCurrentTab + "current tab size : " + mStacks!![mCurrentTab]!!.size)
        // Everything is reset to the default state first. The branches below then only turn on
        // what their fragment needs, so nothing carries over from the previous screen.
        setHeaderRightButton(null, false)
        setSecondHeaderRightButton(null, false)
        hideShowNextButton()
        showToolbar()
        showBottomMenu()
        showSyncIcon(false)
        showProgramInformationHome(false)
        setDefaultScreenHeader(fragment)
        // With more than one fragment on the tab's stack, the menu icon is hidden in favour of
        // back navigation. It shows only at the root.
        if (mStacks!![mCurrentTab]!!.size > 1)
            hideMenuIcon()
        else
            showMenuIcon()
        // Only the first matching branch runs, so one fragment type gets one set of header
        // changes.
        if (fragment is HomeFragment) {
            showDashboardToolbar()
            showSyncIcon(true)
            showProgramInformationHome(true)
        } else if (fragment is CorporateProfileFragment) {
            setHeaderRightButton(getString(R.string.save), true)
            if (mCurrentTab == AppConstants.TAB_WIZARD) {
                Utils.getDiffDays()
                hideBottomMenu()
            }

        } else if (fragment is HealthProfileFragment) {
            setHeaderRightButton(getString(R.string.save), true)
            // In the setup wizard, Next replaces Save and the bottom menu is hidden so the user
            // stays in the flow.
            if (mCurrentTab == AppConstants.TAB_WIZARD) {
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
            val bundle = fragment.getArguments()
            try {
                // The edit button appears only when the bean passed in the arguments is marked
                // editable. A missing bundle or a wrong type is logged and leaves the button
                // hidden.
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
                // Replaces the chat fragment's arguments with the chatJson extra from the
                // launching intent. Without that extra, the arguments are left as they were.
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
            // The connect and disconnect flags are handed to the fragment once and then cleared,
            // so a later visit does not repeat a stale click.
            try {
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
                val bundle = Bundle()
                // Overwrites any existing arguments. The fragment receives the stored
                // corporateURL, which may be null, and isAfterLogin is always true.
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
        // Runs after all the branches above, so a non-blank screenTitle argument overrides the
        // default title. A null or blank value keeps the title already set.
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
        // Called last so centring uses the final title text.
        titleCenter()
    }

    /**
     * Shared by every instance of this activity, so tab stacks survive the activity being
     * recreated. mCurrentTab is the key into mStacks, and both must be set before navigation
     * methods run.
     */
    companion object {

        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null
        @JvmField
        var mCurrentTab: String? = null
        /**
         * One-shot flags. They are consumed and reset to false the next time the Fitbit or Garmin
         * screen is shown.
         */
        private var isConnectClicked: Boolean = false

        private var isDisConnectClicked: Boolean = false

    }
}
