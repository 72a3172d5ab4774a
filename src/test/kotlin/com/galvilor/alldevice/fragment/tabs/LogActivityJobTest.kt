/*
 * Exercises the Log activity tab under Robolectric with native graphics. Tests serve replies
 * through TestBackend.put, open the tab from the bottom menu, and work the add-activity and
 * log-steps forms through UserTaps and the picker dialogs. Posted bodies are read back as JSON
 * files from TestBackend.dataDir, so a test checks what the form sent and not only the alert it
 * showed. Every picker that gets answered goes through the private ok helper: find the newest
 * showing dialog of a type, set it, press OK and wait until it closes. The last tests go a day
 * back offline, to check that a failed refresh undoes that move only once and keeps a day that did
 * load.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/**
 * The Log activity tab lists the day's activities; an empty form shows its
 * message, an added activity is posted and shows in the list, and manual steps are posted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogActivityJobTest {

    /**
     * Uses the same yyyy-MM-dd form that the activity list path and activity_date use, taken from
     * the device clock when the test instance is made.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
    /**
     * Every listed activity is fixed at 30 minutes on today's date; only the id, name and start
     * time vary.
     */
    private fun activity(id: Int, name: String, time: String) =
        """{"id":"$id","activity_name":"$name","activity_date":"$today","activity_time":"$time","time_spent":"00:30","total_mins":"30"}"""

    @Test
    fun addsAnActivityAndLogsManualSteps() {
        Robo.useWifi()
        // Turns on steps logging in today's dashboard reply. The wait after the main window opens
        // holds the tab back until AppPreferences reports the flag.
        TestBackend.put("service/dashboard/detail/" + Utils.getDashboardURL(Calendar.getInstance()), """{"enable_steps_logging":true}""")
        TestBackend.put("service/dashboard/mobile/tiles-new/bottom", """{"bottom_menu":{"tiles":[
            {"order":1,"tile_name":"Home","tile_key":"home"},{"order":2,"tile_name":"Log activity","tile_key":"tile_log_activity"}]}}""")
        val list = "service/nonpedometer/activities/$today"
        TestBackend.put(list, "[${activity(1, "Swimming", "06:00")},${activity(2, "Cycling", "08:00")}]")
        // Two activity types give the form's spinner three entries, one more than the types.
        // Position 1 is Rowing, as the posted activity_name shows.
        TestBackend.put("service/nonpedometer/activity_types_new", """{"activities":[{"id":"5","name":"Rowing","steps":100},{"id":"6","name":"Tennis","steps":120}]}""")
        // A path ending in .reply is what a post gets back. The body the app posted is read
        // afterwards from the same path ending in .json.
        TestBackend.put("service/nonpedometer/activity/add.reply", """{"failure":0}""")
        TestBackend.put("service/nonpedometer/activity/steps/log.reply", """{"status":true,"message":"Steps logged."}""")
        val main = Robo.mainWindow()
        Robo.waitUntil { AppPreferences.isManualStepsEnabled() }
        UserTaps.tab(main, "Log activity")
        val root = main.window.decorView
        UserTaps.scrollTo(root, "Swimming")
        UserTaps.scrollTo(root, "Cycling")
        Robo.picture(main, "log-activity")

        UserTaps.tap(root, "Add activity")
        val form = Robo.waitUntil { Robo.shown(main)?.view?.takeIf { it.findViewById<Spinner>(R.id.spnrActivity)?.adapter?.count == 3 } }
        // Submitting the untouched form must give the fill-all-fields alert, which is dismissed so
        // the form can be filled in.
        UserTaps.scrollTo(form.findViewById<View>(R.id.btnAddActivity)).performClick()
        UserTaps.alert(main.getString(R.string.please_fill_all_fields)).dismiss()
        UserTaps.scrollTo(form.findViewById<Spinner>(R.id.spnrActivity)).setSelection(1)
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtStartDate)).performClick()
        // The date picker is accepted as it opens, on today, which is the activity_date asserted
        // below.
        ok(DatePickerDialog::class.java)
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtStartTime)).performClick()
        ok(TimePickerDialog::class.java) { (it as TimePickerDialog).updateTime(7, 0) }
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtEndTime)).performClick()
        // From 07:00 to 07:40, the posted time_spent comes to 00:40.
        ok(TimePickerDialog::class.java) { (it as TimePickerDialog).updateTime(7, 40) }
        UserTaps.scrollTo(form.findViewById<View>(R.id.btnAddActivity)).performClick()
        // Kept as an AlertDialog so its OK button can be pressed after the list reply has been
        // changed.
        val added = UserTaps.alert(main.getString(R.string.activity_added_successfully)) as AlertDialog
        val posted = JSONObject(File(TestBackend.dataDir, "service/nonpedometer/activity/add.json").readText())
        assertEquals(listOf("Rowing", today, "07:00", "07:40", "00:40"), listOf("activity_name", "activity_date",
            "activity_time", "activity_end_time", "time_spent").map { posted.getString(it) })
        // the stand-in keeps what was posted under its path; the list it serves now holds the new activity
        TestBackend.put(list, "[${activity(1, "Swimming", "06:00")},${activity(2, "Cycling", "08:00")},${activity(3, "Rowing", "07:00")}]")
        // The list shown after OK comes from the replaced reply, so Rowing must appear.
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        UserTaps.scrollTo(root, "Rowing")

        UserTaps.tap(root, "Log steps")
        val steps = Robo.waitUntil { Robo.shown(main)?.view?.takeIf { it.findViewById<View>(R.id.edtSteps) != null } }
        UserTaps.scrollTo(steps.findViewById<View>(R.id.txtStartDate)).performClick()
        ok(DatePickerDialog::class.java)
        UserTaps.scrollTo(steps.findViewById<EditText>(R.id.edtSteps)).setText("2500")
        UserTaps.scrollTo(steps.findViewById<View>(R.id.btnLogSteps)).performClick()
        UserTaps.alert("Steps logged.")
        val logged = JSONObject(File(TestBackend.dataDir, "service/nonpedometer/activity/steps/log.json").readText())
        // The posted date is today, from the untouched picker, and the steps go as the string
        // 2500.
        assertEquals(listOf(today, "2500"), listOf(logged.getString("date"), logged.getString("steps")))
    }

    @Test
    fun choosingTheTypeAfterTheTimesCountsItsSteps() {
        Robo.useWifi()
        TestBackend.put("service/nonpedometer/activity_types_new", """{"activities":[{"id":"5","name":"Rowing","steps":100}]}""")
        val main = UserTaps.tab("Log activity", "home" to "Home", "tile_log_activity" to "Log activity")
        UserTaps.tap(main.window.decorView, "Add activity")
        // With a single type, the spinner holds two entries, so position 1 is Rowing.
        val form = Robo.waitUntil { Robo.shown(main)?.view?.takeIf { it.findViewById<Spinner>(R.id.spnrActivity)?.adapter?.count == 2 } }
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtStartTime)).performClick()
        ok(TimePickerDialog::class.java) { (it as TimePickerDialog).updateTime(7, 0) }
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtEndTime)).performClick()
        ok(TimePickerDialog::class.java) { (it as TimePickerDialog).updateTime(7, 40) }
        // The type is chosen last, after both times, so the step count must follow a change of
        // type and not only a change of time.
        UserTaps.scrollTo(form.findViewById<Spinner>(R.id.spnrActivity)).setSelection(1)
        // 40 minutes of rowing at 100 steps per 10 minutes
        Robo.waitUntil(5) { form.findViewById<TextView>(R.id.txtSteps).text.toString() == "400" }
    }

    @Test
    fun anOpenDatePickerClosesWhenTheWindowIsRebuilt() {
        Robo.useWifi()
        val main = UserTaps.tab("Log activity", "home" to "Home", "tile_log_activity" to "Log activity")
        UserTaps.tap(main.window.decorView, "Add activity")
        val form = Robo.waitUntil { Robo.shown(main)?.view?.takeIf { it.findViewById<View>(R.id.txtStartDate) != null } }
        UserTaps.scrollTo(form.findViewById<View>(R.id.txtStartDate)).performClick()
        // The date picker must be up before the rebuild, or the check after it would prove
        // nothing.
        Robo.waitUntil { ShadowDialog.getShownDialogs().lastOrNull { it is DatePickerDialog && it.isShowing } }
        Robo.controller(main).recreate()
        Robo.waitUntil { ShadowDialog.getShownDialogs().none { it is DatePickerDialog && it.isShowing } }
    }

    @Test
    fun failedRefreshesOfflineUndoTheDayBackOnlyOnce() {
        Robo.useWifi()
        val main = UserTaps.tab("Log activity", "home" to "Home", "tile_log_activity" to "Log activity")
        // The title and arrows are looked up inside the view of NonTrackerActivityFragment once it
        // is shown.
        val screen = Robo.waitUntil { (Robo.shown(main) as? NonTrackerActivityFragment)?.view }
        // Here the tab loaded online and only later loses its network.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val title = screen.findViewById<TextView>(R.id.txtCalDate)
        val today = title.text.toString()
        screen.findViewById<View>(R.id.imgbtnLeft).performClick()
        UserTaps.pullToRefresh(screen)
        val first = UserTaps.alert(main.getString(R.string.inernet_connection_lost))
        // The first failure undid the day back, so the title reads today again.
        assertEquals(today, title.text.toString())
        // the user's pause before pulling again (an arrow ignores a tap within half a second of its last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        UserTaps.pullToRefresh(screen)
        Robo.waitUntil { UserTaps.alert(main.getString(R.string.inernet_connection_lost)).takeIf { it !== first } }
        // A second failure must not undo again and move the title past today.
        assertEquals(today, title.text.toString())
    }

    @Test
    fun aFailedRefreshAfterADayBackStaysOnThatDay() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Only yesterday's list is served, holding Swimming, so finding it proves the day back
        // loaded before the network went.
        TestBackend.put("service/nonpedometer/activities/" + SimpleDateFormat("yyyy-MM-dd").format(yesterday.time), "[${activity(1, "Swimming", "06:00")}]")
        Robo.useWifi()
        val main = UserTaps.tab("Log activity", "home" to "Home", "tile_log_activity" to "Log activity")
        val screen = Robo.waitUntil { (Robo.shown(main) as? NonTrackerActivityFragment)?.view }
        val title = screen.findViewById<TextView>(R.id.txtCalDate)
        screen.findViewById<View>(R.id.imgbtnLeft).performClick()
        UserTaps.scrollTo(screen, "Swimming")
        val dayBack = title.text.toString()
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        UserTaps.pullToRefresh(screen)
        UserTaps.alert(main.getString(R.string.inernet_connection_lost))
        // A day that has loaded is kept after a failed refresh.
        assertEquals(dayBack, title.text.toString())
    }

    /** Waits for the picker of [type] and presses its OK, after [set]; returns once it has answered. */
    private fun ok(type: Class<out AlertDialog>, set: (AlertDialog) -> Unit = {}) {
        // lastOrNull takes the newest showing dialog of the type, so an older picker in the shown
        // list is passed over.
        val dialog = Robo.waitUntil { ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing } } as AlertDialog
        set(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Robo.waitUntil { !dialog.isShowing } // the dialog hands on the click through the main looper
    }
}
