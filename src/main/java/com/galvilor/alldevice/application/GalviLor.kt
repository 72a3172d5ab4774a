/*
 * Sets up process-wide state when the app starts: the static context in Globals and here, the
 * output folder, the web-service credentials, the database helper, a Koin context with the
 * screens' ViewModel modules, activity foreground tracking, ViewPump and the notification
 * channels. The companion object holds what other code reaches statically: the context, the
 * database helper, the Samsung Health store, a friend-request flag and the Zendesk Chat
 * observation scope. Its tracking calls only write log lines.
 */
package com.galvilor.alldevice.application

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import com.galvilor.alldevice.BuildConfig
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.module.aboutViewModelModule
import com.galvilor.alldevice.module.addBuddiesViewModelModule
import com.galvilor.alldevice.module.allstepsViewModelModule
import com.galvilor.alldevice.module.badgesViewModelModule
import com.galvilor.alldevice.module.challengeTemplatesViewModelModule
import com.galvilor.alldevice.module.changePasswordVewModelModule
import com.galvilor.alldevice.module.clubDetailsViewModelModule
import com.galvilor.alldevice.module.clubSearchViewModelModule
import com.galvilor.alldevice.module.compareBuddiesViewModelModule
import com.galvilor.alldevice.module.compareClubsViewModelModule
import com.galvilor.alldevice.module.compareTeamsViewModelModule
import com.galvilor.alldevice.module.connectFitBitViewModelModule
import com.galvilor.alldevice.module.connectGarminViewModelModule
import com.galvilor.alldevice.module.connectGoogleFitViewModelModule
import com.galvilor.alldevice.module.connectSamsungHealthViewModelModule
import com.galvilor.alldevice.module.createClubViewModelModule
import com.galvilor.alldevice.module.dailyJournalViewModelModule
import com.galvilor.alldevice.module.foodViewModelModule
import com.galvilor.alldevice.module.forgotPaswordViewModelModule
import com.galvilor.alldevice.module.loginViewModelModule
import com.galvilor.alldevice.module.pointViewModelModule
import com.galvilor.alldevice.module.signUpViewModelModule
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.Foreground
import com.galvilor.alldevice.utils.WsConstants
import com.library.galvilor.AndroidLog
import com.library.galvilor.Globals
import com.samsung.android.sdk.healthdata.HealthDataStore
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import zendesk.chat.ObservationScope

/**
 * The application: sets up the app-wide state (context, database, Koin, web-service credentials,
 * notification channels) that every screen, receiver and service relies on.
 */
class GalviLor : Application(), Configuration.Provider {

    /** WorkManager starts on its first use with this configuration (SyncWorkerNew and the other workers). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Set first, so getDBHelper can work from anything that onCreate starts.
        appContext = applicationContext

        Globals.context = applicationContext
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files directory is the fallback.
        Globals.FOLDER_MAIN_DIR = getExternalFilesDir(null) ?: filesDir
        Globals.APP_VERSION = BuildConfig.VERSION_NAME
        // The credentials are picked by Globals.isTest.
        WsConstants.initWsCredentials(Globals.isTest)

        // Made here, so getDBHelper returns this instance instead of building one.
        dbHelperInstance = GalviLorDBHelper(applicationContext)

        // A second Application in the same process (tests) replaces the earlier Koin context.
        stopKoin()
        // androidContext makes this Application available to the module definitions.
        startKoin {
            androidContext(this@GalviLor)
            modules(
                listOf(
                    aboutViewModelModule, addBuddiesViewModelModule, allstepsViewModelModule,
                    badgesViewModelModule, challengeTemplatesViewModelModule, changePasswordVewModelModule,
                    clubDetailsViewModelModule, clubSearchViewModelModule, compareBuddiesViewModelModule,
                    compareClubsViewModelModule, compareTeamsViewModelModule, connectFitBitViewModelModule,
                    connectGarminViewModelModule, connectGoogleFitViewModelModule,
                    connectSamsungHealthViewModelModule, createClubViewModelModule,
                    dailyJournalViewModelModule, foodViewModelModule, forgotPaswordViewModelModule,
                    loginViewModelModule, pointViewModelModule, signUpViewModelModule
                )
            )
        }

        // Foreground.init returns the lifecycle callbacks it needs in order to follow the
        // activities.
        registerActivityLifecycleCallbacks(Foreground.init(this))
        ViewPump.init(ViewPump.builder().build())
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Channels exist only from Android O; on older versions notifications are posted without
        // them. Creating a channel whose id already exists is accepted, so this runs on every
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(
                NotificationChannel(AppConstants.NOTIFICATION_CHANNEL_ID, AppConstants.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
            // The sync and activity-tracking channels use low importance, so their notifications
            // make no sound.
            notificationManager.createNotificationChannel(
                NotificationChannel(AppConstants.SYNC_STEPS_NOTIFICATION_CHANNEL_ID, AppConstants.SYNC_STEPS_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(AppConstants.TRACK_ACTIVITY_NOTIFICATION_CHANNEL_ID, AppConstants.TRACK_ACTIVITY_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    companion object {
        private const val TAG = "GalviLor"

        /**
         * Null until onCreate runs.
         */
        @JvmStatic
        var appContext: Context? = null

        private var dbHelperInstance: GalviLorDBHelper? = null

        /** The database helper; it exists once the application has been created. */
        @JvmStatic
        fun getDBHelper(): GalviLorDBHelper {
            // Normally set in onCreate. Otherwise it is made on the first call from appContext,
            // and before the application exists the call throws IllegalStateException.
            if (dbHelperInstance == null) {
                dbHelperInstance = GalviLorDBHelper(appContext ?: throw IllegalStateException("GalviLor has not been created"))
            }
            return dbHelperInstance!!
        }

        /**
         * DBHelper and dBHelper are two names for the same helper; the JvmName annotations give
         * Java callers getters with those names.
         */
        val DBHelper: GalviLorDBHelper
            @JvmName("DBHelper") get() = getDBHelper()

        val dBHelper: GalviLorDBHelper
            @JvmName("dBHelper") get() = getDBHelper()

        /** The Samsung Health connection shared by the sync code and the screens. */
        @JvmField
        var samsungHealthStore: HealthDataStore? = null

        /**
         * Java accessors for samsungHealthStore, which is also a public field, so all of them
         * reach the same value.
         */
        @JvmStatic
        fun getSamsungHealthStore(): HealthDataStore? = samsungHealthStore

        @JvmStatic
        fun setSamsungHealthStore(store: HealthDataStore?) {
            samsungHealthStore = store
        }

        /** Set when a friend request was sent, so the friends list reloads when it is shown next. */
        @JvmField
        var addAction: Boolean = false

        /**
         * Java setter for addAction, which is also a public field.
         */
        @JvmStatic
        fun setAddAction(value: Boolean) {
            addAction = value
        }

        private var zendeskObservationScope: ObservationScope? = null

        /** The scope of the app's Zendesk Chat observers. */
        @JvmStatic
        fun getZendeskObservationScope(): ObservationScope? {
            // Made on the first request and then reused for every caller.
            if (zendeskObservationScope == null) {
                zendeskObservationScope = ObservationScope()
            }
            return zendeskObservationScope
        }

        /** Records a screen view (analytics). */
        @JvmStatic
        fun trackScreen(activity: Activity?, screenName: String?) {
            // Only logs the screen name and the activity's class name; a null activity logs as
            // null.
            AndroidLog.i(TAG, "screen : " + screenName + " (" + activity?.javaClass?.simpleName + ")")
        }

        /** Records a button event (analytics). */
        @JvmStatic
        fun trackEvent(eventName: String?) {
            // Only logs the event name.
            AndroidLog.i(TAG, "event : " + eventName)
        }
    }
}
