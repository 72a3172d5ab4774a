/*
 * Runs Settings and the Menu's Logout against the test backend, each test starting from a
 * logged-in main window on Wi-Fi. The helpers reach screens the way a user does: openFromMenu
 * selects the Menu tab if needed, scrolls the grid to the item with the wanted title and taps it,
 * and settings then waits until SettingsFragment is the fragment shown. Results are read back from
 * files the backend leaves under dataDir, from the shadowed toast, dialogs and started activities,
 * and from AppPreferences. After a logout, welcomeShown lets the main looper keep running for a
 * while, so late callbacks fail within the test that caused them.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.activity.MainActivity
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.service.MyFirebaseMessagingService
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.zip.ZipInputStream

/**
 * Settings, opened from the main window's Menu tab: the notifications switch, delete
 * account and send logs; and the Menu's Logout.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountAndLogsTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun notificationsSwitchKeepsTheChoiceAndPushesFollowIt() {
        val main = UserTaps.tab("Menu", "home" to "Home", "menu" to "Menu")
        val switch = settings(main).requireView().findViewById<ImageView>(R.id.imgNotifications)
        switch.performClick()
        main.onBackPressed()
        // Settings, opened again, shows what was chosen
        settings(main)
        // ic_switch_off after a single tap means the switch started on.
        assertEquals(R.drawable.ic_switch_off, shadowOf(switch.drawable).createdFromResId)
        val confirm = File(TestBackend.dataDir, "service/silentpushtest/confirm.json")
        // With notifications off, the silent push must not produce the confirm file. waitUntil(2)
        // is expected to time out here, and runCatching swallows that timeout so the file's
        // absence can then be asserted.
        push("off")
        runCatching { Robo.waitUntil(2) { confirm.exists() } }
        assertFalse(confirm.exists())

        switch.performClick()
        assertEquals(R.drawable.ic_switch_on, shadowOf(switch.drawable).createdFromResId)
        push("on")
        // Once the switch is on again, the same kind of push must produce the confirm file, and
        // its body must carry the push_id that was sent.
        assertTrue(Robo.waitUntil { confirm.takeIf { it.exists() }?.readText() }.contains(""""push_id":"on""""))
    }

    @Test
    fun deleteAccountEndsLoggedOutOnTheWelcomeScreen() {
        // The reply's message must match the text of the second dialog below, so the two strings
        // are tied.
        TestBackend.put("service/account/user/remove", """{"success":true,"message":"Your account has been deleted."}""")
        val main = UserTaps.tab("Menu", "home" to "Home", "menu" to "Menu")
        val settings = settings(main)
        settings.requireView().findViewById<TextView>(R.id.btnDeleteAccount).performClick()
        // The first dialog is the confirmation built from the string resource; its positive button
        // starts the removal.
        dialog(main.getString(R.string.confirm_delete_account_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialog("Your account has been deleted.").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        welcomeShown(main)
        // the same deletion runs again 5 s after the answer; it ends before the next test
        settings.waitForSecond.join()
    }

    @Test
    fun sendLogsUploadsTheZippedLogAndShowsTheAnswer() {
        // The shadow reports external storage as mounted, which is the state the log upload is
        // tested under.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        TestBackend.put("custom/mobile/log-upload.reply", """{"success":true,"message":"Log file uploaded."}""")
        val main = UserTaps.tab("Menu", "home" to "Home", "menu" to "Menu")
        settings(main).requireView().findViewById<TextView>(R.id.btnSendLogs).performClick()
        // takeIf turns any other latest toast into null, so the wait continues until the toast
        // text is exactly the reply's message.
        Robo.waitUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Log file uploaded." } }
        // The uploaded archive is read back from the backend's data directory, and its first entry
        // must be Log.txt.
        ZipInputStream(File(TestBackend.dataDir, "custom/mobile/log-upload/zipFile.zip").inputStream()).use {
            assertEquals("Log.txt", it.nextEntry?.name)
        }
        Robo.picture(main, "settings_send_logs")
    }

    @Test
    fun logoutEndsOnTheWelcomeScreenAndTheNextUserGetsTheirOwnIdAndSteps() {
        // Home groups digits in the personal value, so 6543 steps must show as 6,543.
        stepsToday(6543)
        val main = Robo.mainWindow()
        homeShows(main, "6,543")
        openFromMenu(main, R.string.main_menu_logout)
        welcomeShown(main)
        // another account logs in on the same phone: the preferences and cached replies of the first are gone, its user id too
        File(TestBackend.dataDir, "users.properties").appendText("kim=kim12345\n")
        val account = File(TestBackend.dataDir, "service/account/current.json")
        // The account reply's id changes from 1001 to 1002. The final assertion reads 1002 from
        // AppPreferences, which holds only if the first user's id did not survive the logout.
        account.writeText(account.readText().replace("\"id\":\"1001\"", "\"id\":\"1002\""))
        stepsToday(2222)
        homeShows(Robo.mainWindow("kim", "kim12345"), "2,222")
        assertEquals("1002", AppPreferences.getUserId())
    }

    /**
     * Puts today's dashboard reply at the path Utils.getDashboardURL gives, with the steps under
     * today's yyyy-MM-dd key; for example, 2222 becomes a one-day map of today to 2222.
     */
    private fun stepsToday(steps: Int) {
        val today = Calendar.getInstance()
        TestBackend.put("service/dashboard/detail/" + Utils.getDashboardURL(today),
            """{"week_activity_data":{"steps":{"${SimpleDateFormat("yyyy-MM-dd").format(today.time)}":$steps}}}""")
    }

    private fun homeShows(main: GalviLorFragmentActivity, steps: String) {
        // Polls until the shown fragment is Home and its personal value equals the formatted
        // steps. Any missing view gives null, which never matches, so the wait continues.
        Robo.waitUntil { (Robo.shown(main) as? HomeFragment)?.view?.findViewById<TextView?>(R.id.txtPersonalValue)?.text?.toString() == steps }
    }

    private fun settings(main: GalviLorFragmentActivity): SettingsFragment {
        openFromMenu(main, R.string.main_menu_settings)
        return Robo.waitUntil { Robo.shown(main) as? SettingsFragment }
    }

    /** Opens the Menu tab and taps the grid's item [title]. */
    private fun openFromMenu(main: GalviLorFragmentActivity, title: Int) {
        // Switches tabs only when the Menu is not already the fragment shown.
        if (Robo.shown(main) !is MenuFragment) UserTaps.tab(main, "Menu")
        val grid = Robo.waitUntil { (Robo.shown(main) as? MenuFragment)?.view?.findViewById<RecyclerView>(R.id.rcvNewMenuList) }
        // The position comes from the app's own menu list, so the test follows that list's order;
        // a title missing from it gives -1.
        val position = Utils.getMenuItems().indexOfFirst { it.title == title }
        grid.scrollToPosition(position)
        // A view holder exists only once the scroll has laid the row out, which is why the code
        // waits for it.
        val row = Robo.waitUntil { grid.findViewHolderForAdapterPosition(position) }.itemView
        // Checking the row's title before tapping makes a shifted list fail here instead of
        // opening some other screen.
        assertEquals(main.getString(title), row.findViewById<TextView>(R.id.menuText).text.toString())
        row.findViewById<View>(R.id.mainLayout).performClick()
    }

    /**
     * The result of UserTaps.alert is cast to the framework AlertDialog so its buttons can be read
     * by id.
     */
    private fun dialog(message: String): AlertDialog = UserTaps.alert(message) as AlertDialog

    /** The main window closed and opened the welcome screen, logged out; the main looper runs on without an exception. */
    private fun welcomeShown(main: GalviLorFragmentActivity) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for a started activity whose component is MainActivity. nextStartedActivity
        // removes each start it returns, so any other starts are passed over.
        Robo.waitUntil { app.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        assertTrue(main.isFinishing)
        assertFalse(AppPreferences.isLogin())
        // Fifty rounds of 40 ms looper time and 20 ms of real sleep give about 2 s of simulated
        // time and 1 s of wall time for posted and background work to finish.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            Thread.sleep(20)
        }
    }

    /** A silent push, as the backend sends one to check that the app receives pushes. */
    private fun push(id: String) {
        // A fresh service is built and created for each push, and the message goes straight to
        // onMessageReceived with type message and a one-field push_id JSON.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("type", "message").addData("data", """{"push_id":"$id"}""").build())
    }
}
