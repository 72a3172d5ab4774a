/*
 * Checks that two days of steps, planted in the Google Fit and Samsung Health stores, reach the
 * pedometer upload from each trigger. The triggers are the header sync button, the periodic
 * worker, the sync_steps push and the per-minute runner of pending days. It also checks that
 * turning auto sync off, or destroying the main window, stops any upload. twoDaysOfSteps seeds
 * both stores before each test with different counts, so the uploaded numbers show their source.
 * linkedDevice picks which source the device list reports, signInToGoogle grants the Fit scopes,
 * and assertUploaded waits for transmit.json, checks both days and deletes the file so a later
 * upload can be told apart.
 */
package com.galvilor.alldevice.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.fragment.SettingsFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.service.MyFirebaseMessagingService
import com.galvilor.alldevice.service.SyncStepsService
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.SyncWorkerNew
import com.galvilor.alldevice.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.zzp
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataRepository
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The steps of yesterday and today, in Google Fit and in Samsung Health, reach the
 * backend's upload from the header sync, from the periodic worker and from the push "sync_steps".
 */
@RunWith(RobolectricTestRunner::class)
class StepsSyncTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Yesterday and today as local yyyy-MM-dd strings, with index 0 for yesterday and 1 for today;
     * they are the day keys in ds[0][v][...] of the upload.
     */
    private val days = listOf(-1, 0).map { SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, it) }.time) }
    /**
     * The body of the last pedometer upload; its presence marks that an upload happened.
     */
    private val transmit get() = File(TestBackend.dataDir, "dataupload/pedometer/transmit.json")

    @Before
    fun twoDaysOfSteps() {
        TestBackend.dataDir
        Robo.useWifi()
        // Replies for isUp and for transmit, so an upload can run to its end.
        TestBackend.put("dataupload/isUp.reply", "Hello World")
        TestBackend.put("dataupload/pedometer/transmit.reply", """{"status":"Success"}""")
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Clears the sign-in and both data stores, so nothing from an earlier test is read.
        zzp.zzd(app).clear()
        FitnessStore.clear()
        HealthDataRepository.clear()
        // Read permission for the daily step trend, the only Samsung Health type seeded.
        HealthDataRepository.grant(HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ))
        // Samsung's day_time is the day's start in UTC, while the Fit data point below uses the
        // local start.
        val utc = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
        days.forEachIndexed { i, day ->
            val start = SimpleDateFormat("yyyy-MM-dd").parse(day)!!.time + 60_000
            val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_DERIVED)
                .setAppPackageName("com.google.android.gms").build()
            // Google Fit counts are 1000 for yesterday and 1001 for today, the base plus i that
            // assertUploaded expects.
            FitnessStore.addDataPoint(DataPoint.builder(source).setTimeInterval(start, start + 60_000, TimeUnit.MILLISECONDS).setField(Field.FIELD_STEPS, 1000 + i).build())
            HealthDataRepository.insert("com.samsung.shealth.step_daily_trend", HealthData().apply {
                putLong("day_time", utc.parse(day)!!.time)
                putInt("source_type", -2)
                // Samsung counts are 2000 and 2001, so an upload built on 2000 shows Samsung
                // Health as its source.
                putInt("count", 2000 + i)
                putString("source_pkg_name", "com.sec.android.app.shealth")
            })
        }
    }

    @Test
    fun headerSyncSignsInToGoogleAndUploadsBothDaysFromGoogleFitThenFromSamsungHealth() {
        linkedDevice("google:fit")
        val main = Robo.mainWindow()
        val sync = main.findViewById<View>(R.id.layoutSync)
        // the login's starts stay in the for-result list too, read below until the device list's reply starts the sign-in
        shadowOf(app).clearNextStartedActivities()
        sync.performClick()
        val signIn = Robo.waitUntil { shadowOf(main).nextStartedActivityForResult }
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component!!.className)
        signInToGoogle()
        // RESULT_OK comes after signInToGoogle stored the account, so the Fit read can go on.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        assertUploaded("google:fit", 1000)
        // Waiting for the flag to clear keeps the second click from landing on a sync that is
        // still running.
        Robo.waitUntil { !AppPreferences.isManualSyncingRunning }

        // The cached device list is deleted so the next sync fetches it again and sees
        // samsung:health.
        GalviLor.getDBHelper()!!.deleteCache("account/current/device/list")
        linkedDevice("samsung:health")
        sync.performClick()
        assertUploaded("samsung:health", 2000)
    }

    @Test
    fun aHeaderSyncWhoseDeviceListFailsEndsSoTheNextOneUploads() {
        val main = Robo.mainWindow()
        val sync = main.findViewById<View>(R.id.layoutSync)
        // the stand-in has no device list yet, so its request fails
        sync.performClick()
        // The failed first sync must still clear isManualSyncingRunning, or the second click would
        // not upload.
        Robo.waitUntil { !AppPreferences.isManualSyncingRunning }
        linkedDevice("samsung:health")
        sync.performClick()
        assertUploaded("samsung:health", 2000)
        Robo.waitUntil { !AppPreferences.isManualSyncingRunning }
    }

    @Test
    fun afterLoginThePeriodicWorkerIsEnqueuedAndRunningItUploadsBothDays() {
        linkedDevice("google:fit")
        signInToGoogle()
        val main = Robo.mainWindow()
        // Waiting for HomeFragment lets the main window finish its start, during which the
        // periodic work is expected to be enqueued.
        Robo.waitUntil { Robo.shown(main) is HomeFragment }
        assertEquals(ListenableWorker.Result.success(), runPeriodicWorker())
        assertUploaded("google:fit", 1000)
        // the run ends here, not in the next test
        Robo.waitUntil(30) { !AppPreferences.isBackgroundSyncingRunning }
    }

    @Test
    fun withAutoSyncSwitchedOffInSettingsTheWorkerUploadsNothing() {
        linkedDevice("google:fit")
        signInToGoogle()
        val main = Robo.mainWindow()
        Robo.waitUntil { Robo.shown(main) is HomeFragment }
        UserTaps.tab(main, "Menu")
        val grid = Robo.waitUntil { (Robo.shown(main) as? MenuFragment)?.view?.findViewById<RecyclerView>(R.id.rcvNewMenuList) }
        // Settings is found by its title resource, so the position follows any reordering of the
        // menu.
        val position = Utils.getMenuItems().indexOfFirst { it.title == R.string.main_menu_settings }
        grid.scrollToPosition(position)
        // The row must be bound before it can be tapped, so the wait fetches its view holder after
        // the scroll.
        Robo.waitUntil { grid.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.mainLayout).performClick()
        // Tapping imgAutoSync switches auto sync off before the worker runs.
        Robo.waitUntil { (Robo.shown(main) as? SettingsFragment)?.view?.findViewById<View>(R.id.imgAutoSync) }.performClick()

        assertEquals(ListenableWorker.Result.success(), runPeriodicWorker())
        // Waits up to 15 for an upload that should not come; the timeout is swallowed so the
        // assertion below gives the verdict.
        runCatching { Robo.waitUntil(15) { transmit.takeIf { it.exists() } } }
        assertFalse(transmit.exists())
    }

    @Test
    fun pushSyncStepsStartsTheSyncServiceThatUploadsBothDays() {
        linkedDevice("samsung:health")
        Robo.mainWindow()
        // The service is only created, not started; onMessageReceived is called directly with the
        // push's data.
        val push = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        push.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "sync_steps")
            putString("msg", "Syncing your steps")
            putString("google.delivered_priority", "high")
        }))
        // The push is expected to start SyncStepsService, whose intent is then used to run it.
        val started = shadowOf(app).nextStartedService
        assertEquals(SyncStepsService::class.java.name, started.component!!.className)
        // startCommand calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(SyncStepsService::class.java, started).create().startCommand(0, 1)
        assertUploaded("samsung:health", 2000)
    }

    @Test
    fun withAutoSyncTurnedOffThePushSyncUploadsNothing() {
        linkedDevice("samsung:health")
        Robo.mainWindow()
        // what the auto sync switch in Settings keeps when turned off
        AppPreferences.setAutoSynOn(false)
        // Starts the service directly with the message extra a push would give, without going
        // through the messaging service.
        val intent = Intent(app, SyncStepsService::class.java).putExtra("message", "Syncing your steps")
        Robolectric.buildService(SyncStepsService::class.java, intent).create().startCommand(0, 1)
        runCatching { Robo.waitUntil(5) { transmit.exists() } }
        assertFalse(transmit.exists())
    }

    @Test
    fun aFiveHourWalkOfTheOneChosenGoogleFitAppIsUploadedAsThreeHundredActiveMinutes() {
        // A walking segment from 08:00 yesterday lasting five hours, which is 5 × 60 = 300
        // minutes.
        val walk = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("${days[0]} 08:00")!!.time
        val source = DataSource.Builder().setDataType(DataType.TYPE_ACTIVITY_SEGMENT).setType(DataSource.TYPE_DERIVED)
            .setAppPackageName("com.google.android.gms").build()
        FitnessStore.addDataPoint(DataPoint.builder(source).setTimeInterval(walk, walk + TimeUnit.HOURS.toMillis(5), TimeUnit.MILLISECONDS)
            .setActivityField(Field.FIELD_ACTIVITY, "walking").build())
        // what Google Fit's sources screen keeps when the user unticks all sources and ticks Google Fit alone
        AppPreferences.setStepsFromAllSourcesGF(false)
        // With all sources off, only data from this package should count; both the seeded steps
        // and the walk come from it.
        AppPreferences.addUserGoogleFitApp("com.google.android.gms")
        linkedDevice("google:fit")
        signInToGoogle()
        Robo.mainWindow()
        val push = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "sync_steps"); putString("msg", "Syncing your steps") }))
        Robolectric.buildService(SyncStepsService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val body = Robo.waitUntil(30) { transmit.takeIf { it.exists() }?.let { JSONObject(it.readText()) } }
        // The value packs steps and active minutes as steps|minutes: 1000 steps for yesterday and
        // 300 minutes for the walk.
        assertEquals("1000.0|300.0", body.getString("ds[0][v][${days[0]}]"))
    }

    @Test
    fun theSyncPopupOpensAgainWithItsDevicesAfterItIsClosed() {
        linkedDevice("samsung:health")
        val main = Robo.mainWindow()
        val sync = main.findViewById<View>(R.id.layoutSync)
        sync.performClick()
        // The popup is found by its fragment tag, and its view exists only once it is attached.
        val popup = Robo.waitUntil { main.supportFragmentManager.findFragmentByTag("NewSyncingFragment")?.view }
        popup.findViewById<View>(R.id.imgClose).performClick()
        Robo.waitUntil { main.supportFragmentManager.findFragmentByTag("NewSyncingFragment") == null }
        Robo.waitUntil(30) { !AppPreferences.isManualSyncingRunning }
        sync.performClick()
        val again = Robo.waitUntil { main.supportFragmentManager.findFragmentByTag("NewSyncingFragment")?.view }
        // A reopened popup must list the devices again; an empty adapter keeps the wait going.
        Robo.waitUntil { again.findViewById<ListView>(R.id.listDevices).adapter?.takeIf { it.count > 0 } }
        Robo.waitUntil(30) { !AppPreferences.isManualSyncingRunning }
    }

    @Test
    fun withSamsungHealthLinkedTooAPendingGoogleFitRangeUploadedByTheMinuteRunnerEndsTheSync() {
        // Both models are linked with different serials, device ids and upload keys.
        TestBackend.put("service/account/current/device/list", """{"google:fit":{"device":{"serial":"serial-1","model":"google:fit","deviceid":"7"},"upKey":"up-key-1"},
            "samsung:health":{"device":{"serial":"serial-2","model":"samsung:health","deviceid":"8"},"upKey":"up-key-2"}}""")
        signInToGoogle()
        val main = Robo.mainWindow()
        // a header sync of both first, which keeps the device list
        main.findViewById<View>(R.id.layoutSync).performClick()
        Robo.waitUntil(30) { !AppPreferences.isManualSyncingRunning }
        // The header sync's upload is removed, so only the runner's upload is checked below.
        transmit.delete()
        // what moving back to yesterday during a Google Fit sync queues; Samsung Health has nothing queued
        Utils.addpreviousDays(Calendar.getInstance().apply { add(Calendar.DATE, -1) }, Calendar.getInstance().apply { add(Calendar.DATE, 1) })
        // the main window's runner takes up pending days once a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertUploaded("google:fit", 1000)
        // and that sync ends, so the header can sync again
        val header = main.findViewById<TextView>(R.id.txtSync)
        // "Up to date" in the header shows that no sync is still holding it.
        Robo.waitUntil { header.text.toString() == "Up to date" }
    }

    @Test
    fun aMainWindowLeftWithBackNoLongerUploadsPendingDaysEachMinute() {
        linkedDevice("google:fit")
        signInToGoogle()
        // After syncThenLeave the window is destroyed and transmit.json is gone, so any new upload
        // would come from work left behind by that window.
        syncThenLeave(Robo.mainWindow())
        // days queued for upload, which a live main window's runner takes up once a minute
        Utils.addpreviousDays(Calendar.getInstance().apply { add(Calendar.DATE, -1) }, Calendar.getInstance().apply { add(Calendar.DATE, 1) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // The wait runs out unless a runner still uploads, and runCatching lets the assertion
        // report it.
        runCatching { Robo.waitUntil(15) { transmit.takeIf { it.exists() } } }
        assertFalse(transmit.exists())
    }

    @Test
    fun aMainWindowLeftWithBackNoLongerSyncsSamsungHealthOnItsConnectBroadcast() {
        linkedDevice("samsung:health")
        syncThenLeave(Robo.mainWindow())
        // what the Samsung Health client sends when it needs the user to connect
        app.sendBroadcast(Intent("broadcast_connect_samsung_health").setPackage(app.packageName))
        runCatching { Robo.waitUntil(15) { transmit.takeIf { it.exists() } } }
        assertFalse(transmit.exists())
    }

    /** A header sync (which keeps the device list), then the user leaves the main window with Back and Android destroys it. */
    private fun syncThenLeave(main: GalviLorFragmentActivity) {
        main.findViewById<View>(R.id.layoutSync).performClick()
        Robo.waitUntil(30) { !AppPreferences.isManualSyncingRunning }
        // Deleting the sync's upload means the caller sees only uploads made after the window is
        // gone.
        transmit.delete()
        main.onBackPressed()
        // Pause, stop and destroy run in lifecycle order after Back.
        Robo.controller(main).pause().stop().destroy()
    }

    /** Runs the periodic sync worker as WorkManager runs it: built by its factory, started on its executor. */
    private fun runPeriodicWorker(): ListenableWorker.Result {
        // single() fails unless exactly one work item exists under this unique name, which the
        // main window's start is expected to enqueue.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_PERIODIC_WORK_REQUEST_STEPS").get().single()
        val manager = WorkManagerImpl.getInstance(app)
        // The parameters reuse the live WorkManager's executors, worker factory, database and
        // processor, so the worker runs with the same setup as a scheduled run.
        val parameters = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            manager.configuration.executor, manager.workTaskExecutor, manager.configuration.workerFactory,
            WorkProgressUpdater(manager.workDatabase, manager.workTaskExecutor), WorkForegroundUpdater(manager.workDatabase, manager.processor, manager.workTaskExecutor))
        // The configured factory builds SyncWorkerNew by class name, and startWork().get() blocks
        // until the worker returns its result.
        return manager.configuration.workerFactory.createWorkerWithDefaultFallback(app, SyncWorkerNew::class.java.name, parameters)!!.startWork().get()
    }

    /**
     * Serves a device list holding only the given model; a later call replaces it, which the
     * header test relies on when it switches to Samsung Health.
     */
    private fun linkedDevice(model: String) = TestBackend.put("service/account/current/device/list",
        """{"$model":{"device":{"serial":"serial-1","model":"$model","deviceid":"7"},"upKey":"up-key-1"}}""")

    /** What Google's sign-in screen keeps when the user picks an account and grants Google Fit's scopes. */
    private fun signInToGoogle() = zzp.zzd(app).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa(null, null, "demo@example.com",
        null, null, null, null, 0L, "demo", Utils.getAllGoogleFitPermissionsOrFitnessOptions().impliedScopes!!.toHashSet()))

    /** Waits for the upload of [model] and checks both days' steps in it. */
    private fun assertUploaded(model: String, steps: Int) {
        // Uploads for another model are skipped by the filter, so the wait holds until this
        // model's body appears.
        val body = Robo.waitUntil(30) { transmit.takeIf { it.exists() }?.let { JSONObject(it.readText()) }?.takeIf { it.optString("model") == model } }
        // Each day's value is cut before the pipe and compared as a float string; for 1000 the
        // expected list is 1000.0 and 1001.0.
        assertEquals(days.mapIndexed { i, _ -> "${steps + i}.0" }, days.map { body.getString("ds[0][v][$it]").substringBefore("|") })
        // Deleting the body lets a later call in the same test wait for a fresh upload.
        transmit.delete()
    }
}
