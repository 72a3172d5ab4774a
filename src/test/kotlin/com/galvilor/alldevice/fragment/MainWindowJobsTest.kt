/*
 * Exercises the logged-in main window screen by screen. Each test seeds TestBackend with JSON
 * replies keyed by service path before opening the window or the screen that reads them. It then
 * navigates by a bottom tab, the Menu grid or a Home tile, waits for the expected fragment, and
 * checks its views or the request file written under dataDir. The private helpers carry that path:
 * openMenuItem and tapTile navigate, and shownAs waits for the current fragment to be of a given
 * class with a view. text and texts read labels, and tap sends raw touch events.
 */
package com.galvilor.alldevice.fragment

import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CalendarView
import com.google.android.material.slider.Slider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The main window's Menu grid and tab back stacks, Home, my devices (Done on Fitbit's page
 * returns to them), sync details, GPS walks, all steps and activity stats, goals and the calendar
 * (its whole month, today tappable), each reached by logging in and tapping a tile or a Menu item.
 */
@RunWith(RobolectricTestRunner::class)
class MainWindowJobsTest {

    private val today: Calendar = Calendar.getInstance()
    private val yesterday: Calendar = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    /**
     * Formats a day as yyyy-MM-dd, the key format the seeded dashboard, steps, pedometer and goal
     * JSON use for dates.
     */
    private fun day(cal: Calendar) = SimpleDateFormat("yyyy-MM-dd").format(cal.time)

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun menuItemOpensItsScreenAndEachTabKeepsItsStack() {
        // Log activity is served as a bottom tab between Home and Menu; each pair holds a tile key
        // and the tab label later tapped.
        val main = UserTaps.tab("Log activity", "home" to "Home", "tile_log_activity" to "Log activity", "menu" to "Menu")
        shownAs(main, NonTrackerActivityFragment::class.java).view!!.findViewById<View>(R.id.btnAddActivity).performClick()
        shownAs(main, AddNonTrackerActivityFragment::class.java)

        // Opening All steps from the Menu must leave the Log activity tab's stack untouched:
        // returning to that tab shows the add form again.
        openMenuItem(main, R.string.main_menu_all_steps)
        shownAs(main, AllStepsFragment::class.java)
        UserTaps.tab(main, "Log activity")
        shownAs(main, AddNonTrackerActivityFragment::class.java)
        // Back pops within the current tab's stack, so the activity list reappears rather than the
        // window closing.
        main.onBackPressed()
        shownAs(main, NonTrackerActivityFragment::class.java)
        UserTaps.tab(main, "Menu")
        shownAs(main, MenuFragment::class.java)
    }

    @Test
    fun homeShowsTheDayTheDayBeforeAndOpensATile() {
        // One body holds values for both days because each day's URL gets its own copy. Today
        // should show 654 steps and 40 points, and yesterday 432 and 25.
        val dashboard = """{"pointsTypeInAppDashboard":"Daily",
            "personal_goal":{"${day(today)}":1000,"${day(yesterday)}":1000},
            "week_activity_data":{"steps":{"${day(today)}":654,"${day(yesterday)}":432},
                "points":{"${day(today)}":40,"${day(yesterday)}":25}}}"""
        // Utils.getDashboardURL builds the per-day suffix of the path, so today and yesterday each
        // get a reply file.
        for (cal in listOf(today, yesterday)) TestBackend.put("service/dashboard/detail/" + Utils.getDashboardURL(cal), dashboard)
        val main = mainWindowWithTile("tile_goals", "Goals")
        val home = shownAs(main, HomeFragment::class.java).view!!
        Robo.waitUntil { home.findViewById<TextView?>(R.id.txtPersonalValue)?.text?.toString() == "654" }
        assertEquals("40", text(home, R.id.txtPointValue))
        // The left arrow steps back one day, so the values switch to yesterday's.
        home.findViewById<View>(R.id.imgBtnLeft).performClick()
        Robo.waitUntil { text(home, R.id.txtPersonalValue) == "432" }
        assertEquals("25", text(home, R.id.txtPointValue))
        Robo.picture(main, "home")

        tapTile(main)
        shownAs(main, GoalsFragment::class.java)
    }

    @Test
    fun homeShowsThePointsArcAfterAFreshLoginAndATapSwapsTheArcs() {
        // With is_point_dashboard_enable set, the points layout is expected to be shown first,
        // narrower than the steps layout and holding 420.
        TestBackend.put("service/dashboard/detail/" + Utils.getDashboardURL(today), """{"pointsTypeInAppDashboard":"Daily","is_point_dashboard_enable":true,
            "personal_goal":{"${day(today)}":1000},"week_activity_data":{"steps":{"${day(today)}":654},"points":{"${day(today)}":420}}}""")
        val main = Robo.mainWindow()
        // Waits until the points layout is both shown and measured, since a zero width before
        // layout would make the width comparison meaningless.
        val points = Robo.waitUntil { main.findViewById<View?>(R.id.layoutPoint)?.takeIf { it.isShown && it.width > 0 } }
        val steps = main.findViewById<View>(R.id.layoutStep)
        assertEquals("420", text(points, R.id.txtPointValue))
        // Alpha 255 checks that the points value is drawn fully opaque.
        assertEquals(255, Color.alpha(points.findViewById<TextView>(R.id.txtPointValue).currentTextColor))
        assertTrue(steps.width > points.width)
        // Tapping the points layout swaps the two: afterwards the points layout is the wider one
        // and the steps value 654 is fully opaque.
        points.performClick()
        Robo.waitUntil { points.width > steps.width }
        assertEquals("654", text(steps, R.id.txtPersonalValue))
        assertEquals(255, Color.alpha(steps.findViewById<TextView>(R.id.txtPersonalValue).currentTextColor))
    }

    @Test
    fun homeJournalSliderWhoseAnswerIsNoNumberTakesTheQuestionsRange() {
        // given_answer "none" is not a number, so the slider is expected to take the question's
        // range, 5 to 10, and sit at the minimum 5.
        TestBackend.put("service/dashboard/carousels/main", """{"sliders":[{"tile_key":"tile_dailyjournal","title":"Journal","data":{"value":{"questions":[
            {"id":"1","question":"Glasses of water","answer_type":"NUMERICAL","min_value":5,"max_value":10,"given_answer":"none"}]}}}]}""")
        val main = Robo.mainWindow()
        val slider = Robo.waitUntil { main.findViewById<Slider?>(R.id.sliderAnswer)?.takeIf { it.isShown } }
        assertEquals(listOf(5f, 10f, 5f), listOf(slider.valueFrom, slider.valueTo, slider.value))
        Robo.picture(main, "home-journal")
    }

    @Test
    fun myDevicesShowsTheLinkedDevicesAndLinksSamsungHealth() {
        // The garmin entry is null. The list is still expected to hold four rows, and the fourth
        // is the Samsung Health link clicked below.
        TestBackend.put("service/account/current/device/list", """{
            "fitbit":{"device":{"connectedAs":"kim@fitbit.example"},"last_sync_time":"2026-01-02 10:00:00"},
            "garmin":null}""")
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_my_devices)
        val devices = shownAs(main, ConnectDeviceFragment::class.java).view!!
        Robo.waitUntil { texts(devices).contains("kim@fitbit.example") }
        val rows = devices.findViewById<ListView>(R.id.listSubMenu)
        assertEquals(4, rows.adapter.count)
        Robo.picture(main, "my_devices")

        // getView builds row 3 straight from the adapter, so its connect button can be clicked
        // without the ListView laying that row out. The OK button in the dialog that follows
        // confirms the link.
        rows.adapter.getView(3, null, rows).findViewById<View>(R.id.connectStatus).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        // The link request's body is written to link.json under dataDir, and the wait for the file
        // ensures the post happened before it is parsed.
        val link = File(TestBackend.dataDir, "service/data/device/link.json")
        Robo.waitUntil { link.exists() }
        assertEquals("samsung:health", JSONObject(link.readText()).getString("model"))
    }

    @Test
    fun doneOnFitbitsPageReturnsToMyDevices() {
        // install false with an href is expected to show the uninstall button that the test taps
        // by its label.
        TestBackend.put("service/account/current/device/list", """{"fitbit":{"device":{"connectedAs":"kim@fitbit.example"}}}""")
        TestBackend.put("service/fitbit/getinfo", """{"install":false,"href":"/fitbit/uninstall"}""")
        // a browser that offers custom tabs, as phones have
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers an activity handling http views and a service answering the custom-tabs
        // connection action, so the app finds a browser under org.browser that offers custom tabs.
        val tab = ComponentName("org.browser", "org.browser.Tab").also { packages.addActivityIfNotPresent(it) }
        packages.addIntentFilterForActivity(tab, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val service = ComponentName("org.browser", "org.browser.TabService").also { packages.addServiceIfNotPresent(it) }
        packages.addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_my_devices)
        UserTaps.tap(shownAs(main, ConnectDeviceFragment::class.java).view!!, main.getString(R.string.btn_un_install_connect_device))

        // Takes the next started activity aimed at that browser; takeIf yields null for any other
        // package.
        val page = Robo.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.`package` == "org.browser" } }
        // The custom tab carries an action button whose PendingIntent is Done. Both lookups are
        // asserted non-null with !!.
        val done = page.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE)!!.getParcelable<PendingIntent>(CustomTabsIntent.KEY_PENDING_INTENT)!!
        // Delivers that PendingIntent's saved intent to the main window, which is then expected to
        // be showing My devices.
        val shown = UserTaps.bringForward(main, shadowOf(done).savedIntent)
        shownAs(shown, ConnectDeviceFragment::class.java)
    }

    @Test
    fun syncDetailsShowEachSourcesStepsPerDay() {
        // The first source has 432 and 765 across the two days and the second has 321 and 0. The
        // test waits until 765 appears, then checks the source titles, day titles and the other
        // counts.
        val (main, table) = syncDetails(""""2026-01-02":{"order":1,"title":"Jan 2","steps":432},"2026-01-01":{"order":2,"title":"Jan 1","steps":765}""",
            """"2026-01-02":{"order":1,"title":"Jan 2","steps":321},"2026-01-01":{"order":2,"title":"Jan 1","steps":0}""")
        val shown = Robo.waitUntil { texts(table).takeIf { it.contains("765") } }
        assertTrue(shown.containsAll(listOf("Google Fit", "Samsung Health", "Jan 1", "Jan 2", "432", "321")))
        Robo.picture(main, "sync_details")
    }

    @Test
    fun syncDetailsShowADayThatOnlyTheSecondSourceHas() {
        val (_, table) = syncDetails(""""2026-01-02":{"order":1,"title":"Jan 2","steps":432}""",
            """"2026-01-02":{"order":1,"title":"Jan 2","steps":321},"2026-01-01":{"order":2,"title":"Jan 1","steps":765}""")
        Robo.waitUntil { texts(table).takeIf { it.contains("321") } }
        // Jan 1 exists only in the second source, so its row reads the day title, an empty cell
        // for the first source and 765. parent is the row holding those three cells.
        assertEquals(listOf("Jan 1", "", "765"), texts(UserTaps.find(table, "Jan 1").parent as View))
    }

    /** Opens My devices → sync summary on Google Fit's and Samsung Health's days ([googleFit], [samsungHealth]). */
    private fun syncDetails(googleFit: String, samsungHealth: String): Pair<GalviLorFragmentActivity, View> {
        // Only google:fit is in the device list, while the summary holds both sources.
        TestBackend.put("service/account/current/device/list", """{"google:fit":{"last_sync_time":"2026-01-02 10:00:00"}}""")
        // Each source's data map is spliced in as given, so callers pass bare day entries without
        // the enclosing braces.
        TestBackend.put("service/data/steps/summary", """{
            "google:fit":{"title":"Google Fit","order":1,"last_sync":"2026-01-02 10:00:00","data":{$googleFit}},
            "samsung:health":{"title":"Samsung Health","order":2,"last_sync":"2026-01-02 09:00:00","data":{$samsungHealth}}}""")
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_my_devices)
        shownAs(main, ConnectDeviceFragment::class.java).view!!.findViewById<View>(R.id.btnSyncSummary).performClick()
        return main to shownAs(main, SyncDetailsFragment::class.java).view!!
    }

    @Test
    fun allStepsShowTheTotalsOfEachDay() {
        // One body serves both days. Today's total is tracker plus manual, 500 + 100 = 600, and
        // yesterday's is 300 + 0 = 300. The goal 1000 is expected to show grouped as 1,000.
        val days = """{"${day(today)}":{"tracker":500,"manual":100,"goal":1000},"${day(yesterday)}":{"tracker":300,"manual":0,"goal":1000}}"""
        for (cal in listOf(today, yesterday)) TestBackend.put("service/allsteps/" + Utils.getAllStepsURL(cal), days)
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_all_steps)
        val steps = shownAs(main, AllStepsFragment::class.java).view!!
        Robo.waitUntil { text(steps, R.id.txtAllSteps) == "600" }
        assertEquals(listOf("500", "100", "1,000"), listOf(R.id.txtTrackerSteps, R.id.txtLoggedSteps, R.id.txtProgramGoal).map { text(steps, it) })
        // The left arrow moves to yesterday, whose total is 300.
        steps.findViewById<View>(R.id.imgbtnLeft).performClick()
        Robo.waitUntil { text(steps, R.id.txtAllSteps) == "300" }
        Robo.picture(main, "all_steps")
    }

    @Test
    fun allStepsLetGoOfTheirWaitDialogWhenTheDayHasNoReply() {
        // No allsteps reply is seeded, so the error alert must appear and no progress dialog may
        // remain showing afterwards.
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_all_steps)
        shownAs(main, AllStepsFragment::class.java)
        UserTaps.alert("Error, please try again later!!")
        Robo.waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    }

    @Test
    fun gpsWalksListShowsTheWalksAndATapOnARowsArrowOpensItsWalk() {
        // Two walks are served. The first row should be the morning walk, whose arrow the test
        // taps.
        TestBackend.put("service/nonpedometer/walks", """{"walks":[
            {"id":1,"title":"Morning walk","date_time":"2026-01-02 07:00:00","duration":1800,"distance":2.5,"pace":12},
            {"id":2,"title":"Evening walk","date_time":"2026-01-02 19:00:00","duration":900,"distance":1.2,"pace":13}]}""")
        val main = mainWindowWithTile("tile_gps_tracking", "GPS walks")
        tapTile(main)
        val walks = shownAs(main, GPSTrackingListFragment::class.java).view!!
        Robo.waitUntil { texts(walks).containsAll(listOf("Morning walk", "Evening walk")) }
        Robo.picture(main, "gps_walks")
        // Row 0 of the RecyclerView is the first bound row, expected to be the morning walk.
        val row = walks.findViewById<RecyclerView>(R.id.lvActivity).getChildAt(0)
        val arrow = row.findViewById<View>(R.id.imgbtnRight)
        // Taps the arrow's centre in row coordinates, because a child's x and y are relative to
        // its parent row. The opened fragment must carry the tapped walk in its arguments.
        tap(row, arrow.x + arrow.width / 2, arrow.y + arrow.height / 2)
        val walk = shownAs(main, TrackGPSActivityFragment::class.java).requireArguments().getSerializable("GPSTrackingActivityBean")
        assertEquals("Morning walk", (walk as GPSTrackingActivityBean).title)
    }

    @Test
    fun activityStatsShowTheTotalPerDay() {
        // Values are strings and are expected to show grouped, with 4321 appearing as 4,321.
        TestBackend.put("service/data/pedometer.reply", """{"activity":{"${day(yesterday)}":"4321","${day(today)}":"6543"}}""")
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_activity_stats)
        val stats = shownAs(main, ActivityFragment::class.java).view!!
        Robo.waitUntil { texts(stats).contains("4,321") }
        Robo.picture(main, "activity_stats")
        // The picture is taken once the first value shows; this second wait then requires both
        // days.
        Robo.waitUntil { texts(stats).containsAll(listOf("4,321", "6,543")) }
    }

    @Test
    fun newPersonalGoalIsPosted() {
        TestBackend.put("service/account/current/device/list", """{"google:fit":{"last_sync_time":"2026-01-02 10:00:00"}}""")
        val main = Robo.mainWindow()
        openMenuItem(main, R.string.main_menu_set_goals)
        // Keeps the root view once the current fragment has a goals field, so the later lookups
        // search the whole window.
        val goals = Robo.waitUntil { Robo.shown(main)?.view?.findViewById<EditText>(R.id.txtGoalSteps)?.rootView }
        goals.findViewById<EditText>(R.id.txtGoalSteps).setText("9000")
        goals.findViewById<EditText>(R.id.txtGoalPoints).setText("50")
        goals.findViewById<View>(R.id.btnUpdateGoal).performClick()
        val posted = File(TestBackend.dataDir, "service/account/current/goals.json")
        Robo.waitUntil { posted.exists() }
        // The steps goal is posted under personal-cs as target, as the string 9000.
        assertEquals("9000", JSONObject(posted.readText()).getJSONObject("personal-cs").getString("target"))
    }

    @Test
    fun calendarShowsTheDaysStepsAndGoal() {
        // The first and last days of the current month bound the goal span below.
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val last = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
        // buddy0 holds today's 3456 steps, expected as the count 3,456.
        TestBackend.put("service/data/pedometer.reply", """{"buddy0":{"${day(today)}":"3456"},"buddy1":{"${day(today)}":"120"}}""")
        // One goal of 8000 covers the whole month through between_on, so today's goal shows as
        // 8,000.
        TestBackend.put("service/goals/span.reply", """{"personal-cs":[{"entered":"${day(first)}","target":"8000",
            "metric":{"restrictions":{"time":{"between_on":["${day(first)}","${day(last)}"]}}}}]}""")
        val main = mainWindowWithTile("tile_calendar", "Calendar")
        tapTile(main)
        val calendar = shownAs(main, CalendarFragment::class.java).view!!
        Robo.waitUntil { text(calendar, R.id.txtCount) == "3,456" }
        assertEquals("8,000", text(calendar, R.id.txtSelectedDateData))
        Robo.picture(main, "calendar")

        // the whole month is laid out, and a tap on today selects it and shows its day
        val month = calendar.findViewById<CalendarView>(R.id.calendar)
        // Finding the last day's number checks that the whole month is laid out.
        UserTaps.find(month, "${last[Calendar.DAY_OF_MONTH]}")
        var cell = UserTaps.find(month, "${today[Calendar.DAY_OF_MONTH]}")
        // Climbs from the day's label to the GridView's direct child, the cell whose position the
        // grid can report.
        while (cell.parent !is GridView) cell = cell.parent as View
        val grid = cell.parent as GridView
        val position = grid.getPositionForView(cell)
        // Tapped with touch events rather than performClick, so the calendar's own touch handling
        // must select the cell. month.pos should then equal that cell's grid position.
        tap(grid, cell.x + cell.width / 2, cell.y + cell.height / 2)
        Robo.waitUntil { month.pos == position }
        // After selection the header shows today's date as MMM d, yyyy, and the count stays 3,456.
        assertEquals(SimpleDateFormat("MMM d, yyyy").format(today.time), text(calendar, R.id.txtSelectedDate))
        assertEquals("3,456", text(calendar, R.id.txtCount))
    }

    @Test
    fun calendarLetsGoOfItsWaitDialogWhenTheStepsReplyIsAnError() {
        // An error body replaces the steps data; the calendar must still open and no progress
        // dialog may stay showing.
        TestBackend.put("service/data/pedometer.reply", """{"error":"server_error","error_description":"Try again later"}""")
        val main = mainWindowWithTile("tile_calendar", "Calendar")
        tapTile(main)
        shownAs(main, CalendarFragment::class.java)
        Robo.waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    }

    /**
     * Serves a tile list holding only the named tile in category 1, so it becomes the first tile
     * of Home's first category row, the one tapTile presses.
     */
    private fun mainWindowWithTile(key: String, name: String): GalviLorFragmentActivity {
        TestBackend.put("service/dashboard/mobile/tiles-new", """[{"order":1,"tile_name":"$name","tile_key":"$key",
            "description":"$name","icon":"","category":1,"category_title":"Track"}]""")
        return Robo.mainWindow()
    }

    /** Taps the first tile of Home's first category row. */
    private fun tapTile(main: GalviLorFragmentActivity) {
        // Taps at (1, 1) inside the tile's layoutParent, just within its top-left corner.
        tap(Robo.waitUntil { main.findViewById<RecyclerView>(R.id.rcvCateOne)?.getChildAt(0) }.findViewById<View>(R.id.layoutParent), 1f, 1f)
    }

    /** A finger's tap at ([x], [y]) in [view]. */
    private fun tap(view: View, x: Float, y: Float) {
        // A down and then an up at the same point, with zero event times, form one tap dispatched
        // straight to the view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    private fun openMenuItem(main: GalviLorFragmentActivity, title: Int) {
        UserTaps.tab(main, "Menu")
        // Waits until the Menu grid has bound children, then clicks the first child whose menuText
        // equals the title's string. first() throws if no bound child matches.
        val grid = Robo.waitUntil { main.findViewById<RecyclerView>(R.id.rcvNewMenuList)?.takeIf { it.childCount > 0 } }
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { text(it, R.id.menuText) == main.getString(title) }.performClick()
    }

    /**
     * Waits until the current fragment is an instance of type and has a view, then casts it, so
     * callers can use view!! straight after.
     */
    private fun <T> shownAs(main: GalviLorFragmentActivity, type: Class<T>): T =
        type.cast(Robo.waitUntil { Robo.shown(main)?.takeIf { type.isInstance(it) && it.view != null } })

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Collects every TextView's text depth-first, including EditText since it is a TextView; other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
