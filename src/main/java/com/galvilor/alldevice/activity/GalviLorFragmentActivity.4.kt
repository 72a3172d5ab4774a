package com.galvilor.alldevice.activity

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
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
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.FullScreenPopupView
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import com.library.galvilor.gcm.utils.Utils as GalviLorUtils

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener,
    SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse,
    SyncingListener {
    private val TAG = AppConstants.WS_APP_TAG + GalviLorFragmentActivity::class.java.simpleName
    private var corporateURL: String? = null


    /**
     * Routes the screen from the launching intent. A "menuFragment" extra wins over a notification
     * challenge object, and only when neither is present does the tab state pick the wizard or the
     * home page. Each of the first two paths replaces the intent when done, so calling this again
     * does not repeat the same navigation.
     */
    private fun openFragment() {
        AndroidLog.i(TAG, "openFragment called...")

        try {
            // These flags live in the companion object, so their values are shared by every
            // instance of this activity and outlive a single instance.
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
                        // Challenge-team notifications may be posted with a tag, and a tagged
                        // notification is only removed by cancelling with the same tag and id.
                        closeNotificationAndNotificationwithTag()

                        challengeId = intent.getStringExtra("challengeId")
                        // Each screen handled in its own try falls back to the home page on
                        // failure. Screens without their own try fall through to the outer catch,
                        // which also opens the home page.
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
                        selectHomeAndPushFragment(ChatFragment())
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
                        selectHome()
                        // The notifications list is pushed before the details fragment, so the
                        // details fragment is the last one pushed. Keep this order.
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
                        selectHome()
                        // Same pattern: the clubs comparison screen is pushed first and the
                        // invites screen last.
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
                    // Tells the tracking screen to start a walk at once rather than wait for the
                    // user.
                    bundle.putBoolean("startWalk", true)
                    trackGPSActivityFragment.arguments = bundle
                    selectHomeAndPushFragment(trackGPSActivityFragment)
                } else if (menuFragment == AppConstants.NAVIGATE_DAILY_JOURNAL_SCREEN) {
                    selectHomeAndPushFragment(DailyJournalFragment())
                } else if (menuFragment == AppConstants.NAVIGATE_LOGOUT_SCREEN) {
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
                        // The default logout text stays in place when the email is blank, when no
                        // logged-in email is stored, or when the user lookup below throws, for
                        // example a null from either !! lookup.
                        message =
                            resources.getString(R.string.logout_message)
                        try {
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
                                Utils.doUserLogoutProcess(context)
                            }.setNegativeButton(
                                R.string.text_no
                            ) { dialog, id ->
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.dismiss()
                            }
                        // The dialog cannot be cancelled, so the user must choose Yes or No.
                        val alert = builder.create()
                        alert.show()
                    } else {
                        AndroidLog.i(
                            TAG,
                            "intent is null or registration data is null..."
                        )
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_TO_GOOGLE_FIT_ACCOUNT_SELECTION) {
                    // Account selection is skipped while a manual sync is running; the request is
                    // dropped, not queued.
                    if (!AppPreferences.isManualSyncingRunning()) {
                        askForGoogleFitAccountSelection()
                    }
                } else if (menuFragment == AppConstants.NAVIGATE_TO_SAMSUNG_HEALTH_PERMISSION_SELECTION) {
                    if (!AppPreferences.isManualSyncingRunning()) {
                        fetchDataFromSamsungHealth()
                    }
                } else {
                    // An unrecognised menuFragment does not navigate; it only records
                    // submenuFragment when that extra is present.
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
                openHomePage()
            } finally {
                // Runs even after a fallback to the home page, so the handled extras, including
                // any "message", are never seen again by this instance.
                intent = Intent()
            }
        } else if (intent.getSerializableExtra(AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT) != null) {
            try {
                val notificationChallengeBean = intent.getSerializableExtra(
                    AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT
                ) as ChallengeNotificationBean?
                AndroidLog.i(TAG, "notification challenge object$notificationChallengeBean")
                // A missing id falls back to 0, and notification 0 is cancelled.
                val id = intent.getIntExtra("notificationId", 0)
                try {
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(id)
                } catch (ignore: Exception) {
                    AndroidLog.i(TAG, "Exception in dismissing notification")
                }
                // A null bean, a null screen name or an unknown screen name all end on the home
                // page.
                if (notificationChallengeBean != null) {
                    val screenName = notificationChallengeBean.screenName
                    if (screenName != null) {
                        // Screen names are matched ignoring case.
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
                            // The node id is saved only when non-blank, so a blank value leaves
                            // the previous node id in place.
                            if (!Utils.checkNullorBlank(notificationChallengeBean.nID)) {
                                AppPreferences.setVirtualWalkNodeId(
                                    notificationChallengeBean.nID
                                )
                            }
                            // challengeName and virtualWalkBean are added only when their source
                            // fields are non-blank, so the fragment must cope with either key
                            // being absent.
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
                            // Unlike the plain virtual walk path, the custom walk clears the
                            // stored walk id before opening.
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
                openHomePage()
            } finally {
                intent = Intent()
            }
        } else {
            AndroidLog.i(
                TAG,
                "is registration : ? " + AppPreferences.isRegistration()
            )
            // mCurrentTab is a companion field, so null means no tab has been chosen yet by any
            // instance of this activity.
            if (mCurrentTab == null) {
                AndroidLog.i(TAG, "mCurrentTab is  null")
                // The corporate profile is checked before registration, so an unfilled corporate
                // profile always takes priority over completing the user profile.
                if (!AppPreferences.isCorporateProfileFilled()) {
                    AndroidLog.i(TAG, "openFragment case : 9")
                    corporateURL = AppPreferences.getCorporateURL()
                    AndroidLog.i(TAG, "corporateURL 0 :: $corporateURL")
                    mCurrentTab = AppConstants.TAB_WIZARD
                    mPreviousTab = AppConstants.TAB_WIZARD
                    // Both current and previous tab are set to the wizard before switching, so the
                    // previous tab never points elsewhere while in the wizard.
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
                    // The profile completion screen is forced only when diffInDays is zero or more
                    // and registration is still pending.
                    val diffInDays: Long = Utils.diffDays
                    if (!AppPreferences.isCorporateProfileFilled()) {
                        pushFragments(CompanyCorporateProfileFragment())
                    } else if (diffInDays >= 0 && AppPreferences.isRegistration()) {
                        // Switches only when not already on the wizard, so an open profile screen
                        // is not replaced by a new one.
                        if (mCurrentTab != null && mCurrentTab != AppConstants.TAB_WIZARD) {
                            mCurrentTab = AppConstants.TAB_WIZARD
                            mPreviousTab = AppConstants.TAB_WIZARD
                            selectTabOrMenu(AppConstants.TAB_WIZARD, CompleteProfileFragment())
                        }
                    } else {


                        // Nothing is shown here; the current tab is left as it is.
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
        // When either of the first two paths ran, the intent was already replaced, so this extra
        // is only present after the tab-based routing.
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
            // Clearing the intent keeps the same message from being shown again.
            intent = Intent()
        }
    }


    /**
     * Cancels by id only, defaulting to 0 when the extra is missing. A notification posted with a
     * tag is not removed this way.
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
     * Uses the tag form of cancel when a "notificationTAG" extra is present, and falls back to the
     * id-only form otherwise. The id defaults to 0.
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

    private var fullScreenPopupView: FullScreenPopupView? = null

    /**
     * This method is used to display ad popup.
     */
    private fun displayFullScreenPopup() {
        AndroidLog.i(TAG, "displayFullScreenPopup called...")
        try {
            // Returns early while a popup is already visible, so popups never stack and the shown
            // count is not raised twice.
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
            // The count and time are updated only after show() returns; if building or showing the
            // popup throws, they stay unchanged.
            Utils.increaseAdPopupShownNoandTime()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    private var submenuFragment: String? = null
    private var registrationData: String? = null
    private var challengeId: String? = null

    /**
     * Static state shared by all instances and kept across recreation of this activity;
     * mCurrentTab and mPreviousTab drive the routing in openFragment.
     */
    companion object {
        private var isConnectClicked: Boolean = false
        private var isDisConnectClicked: Boolean = false

        @JvmField
        var mCurrentTab: String? = null
        @JvmField
        var mPreviousTab: String? = null
        @JvmField
        var calledAfterPermission: Boolean = false


    }
}
