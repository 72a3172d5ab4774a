/*
 * Covers the GPS walk from start to saved detail, and the team picker for Top walkers. The walk
 * test starts TrackActivityService from the intent the screen started, feeds it fixes through its
 * private location callback while advancing the main looper, and ends the walk. It then reads the
 * posted walk and serves it back in the walks list to open its detail. Maps are GoogleMap
 * instances built over a dynamic proxy that records every argument handed to them, which is how
 * the drawn polyline is counted.
 */
package com.galvilor.alldevice.fragment

import android.Manifest
import android.app.AlertDialog
import android.app.Service
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.service.DetectedActivitiesIntentService
import com.galvilor.alldevice.service.TrackActivityService
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * A GPS walk tracked, saved and shown again, and the team picked for top walkers.
 */
@RunWith(RobolectricTestRunner::class)
class GPSWalkAndTopWalkersTeamTest {

    @Before
    fun setUp() {
        // Read for the effect of its getter before any window opens; the value itself is
        // discarded.
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun aTrackedWalkIsSavedListedAndShownWithItsDistanceDurationAndPoints() {
        // Template for a stored walk, where id, title and day of month fill the %d, %s and %d in
        // that order.
        val walk = """{"id":%d,"title":"%s","date_time":"2025-01-0%d 08:00:00","duration":600,"distance":0.5,"pace":1200}"""
        val earlier = listOf(walk.format(1, "Park", 1), walk.format(2, "Lake", 2))
        TestBackend.put("service/nonpedometer/walks", """{"walks":[${earlier.joinToString(",")}]}""")
        TestBackend.put("service/nonpedometer/walks.reply", """{"status":"200","message":"Walk saved"}""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = UserTaps.tab("Track Walk", "home" to "Home", "tile_gps_tracking" to "Track Walk")
        // The list must hold both earlier walks before Start is tapped.
        Robo.waitUntil { Robo.shown(main)?.view?.findViewById<RecyclerView>(R.id.lvActivity)?.takeIf { it.adapter!!.itemCount == 2 } }
        Robo.shown(main)!!.requireView().findViewById<View>(R.id.btnStartWalk).performClick()
        val tracking = Robo.waitUntil { Robo.shown(main) as? TrackGPSActivityFragment }
        // The map callback is driven by hand with a map that draws nothing.
        tracking.onMapReady(blankMap())

        // the service that the screen started gets three fixes from the location client, 100 m apart
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "start_track_activity_foreground_action" }
        val service = Robolectric.buildService(TrackActivityService::class.java, start)
            .create().startCommand(0, 1).get()
        AppPreferences.setPhoneMoving(true)
        // The private callback is reached by reflection, so each fix enters the same path the
        // location client would use.
        val client = TrackActivityService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
        // The latitudes are 51.5, 51.5009 and 51.5018, which gives two gaps of about 100 m and
        // 0.20 km in all; two seconds pass on the main looper before each fix and once more
        // afterwards, eight seconds in all.
        for (i in 0..2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            (client.get(service) as LocationCallback).onLocationResult(LocationResult.create(listOf(
                Location("fused").apply { latitude = 51.5 + i * 0.0009; longitude = -0.12; accuracy = 5f })))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val screen = tracking.requireView()
        assertEquals("0.20 KM", screen.findViewById<TextView>(R.id.txtDistance).text.toString())
        screen.findViewById<View>(R.id.btnEndWalk).performClick()

        val posted = File(TestBackend.dataDir, "service/nonpedometer/walks.json")
        val saved = Robo.waitUntil { JSONObject(posted.readText()).takeIf { it.has("coordinates") } }
        assertEquals(0.124, saved.getDouble("distance"), 0.001)
        // Only a lower bound is checked, because the looper's clock moved eight seconds during
        // tracking.
        assertTrue(saved.getLong("duration") >= 6)
        assertTrue(saved.getLong("pace") > 0)
        // The body must hold one coordinate per fix.
        assertEquals(3, saved.getJSONArray("coordinates").length())

        // the stand-in keeps only the posted body, so the list served next is put here, the saved walk first
        TestBackend.put("service/nonpedometer/walks", """{"walks":[${saved.put("id", 3)},${earlier.joinToString(",")}]}""")
        (UserTaps.alert("Walk saved") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val rows = Robo.waitUntil { Robo.shown(main)?.view?.findViewById<RecyclerView>(R.id.lvActivity)?.takeIf { it.adapter!!.itemCount == 3 } }
        // Row 0 is the saved walk, put first in the served list, and its view holder exists only
        // once the list has laid it out.
        val row = Robo.waitUntil { rows.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("0.20 KM", row.findViewById<TextView>(R.id.txtDistance).text.toString())

        // its detail shows the saved distance and duration, and draws its three points
        row.findViewById<View>(R.id.llactivity).performClick()
        // The detail is a new TrackGPSActivityFragment, so the identity check skips the tracking
        // instance.
        val detail = Robo.waitUntil { (Robo.shown(main) as? TrackGPSActivityFragment)?.takeIf { it !== tracking } }
        val drawn = ArrayList<Any?>()
        detail.onMapReady(blankMap(drawn))
        assertEquals("0.20 KM", detail.requireView().findViewById<TextView>(R.id.txtDistance).text.toString())
        // The duration text must equal Utils.secondsToTime applied to the saved seconds.
        assertEquals(Utils.secondsToTime(saved.getLong("duration")), detail.requireView().findViewById<TextView>(R.id.txtDuration).text.toString())
        // Among everything handed to the map there must be exactly one PolylineOptions, carrying
        // the three saved points.
        assertEquals(3, drawn.filterIsInstance<PolylineOptions>().single().points.size)
    }

    @Test
    fun theWalksActivityDetectionServiceRestartedByTheSystemWithoutAnIntentKeepsRunning() {
        // the tracking service sends detected activities to it; once the system kills the process it restarts the sticky service with no intent
        val service: Service = Robolectric.buildService(DetectedActivitiesIntentService::class.java).create().get()
        // A null intent is what the system passes when it restarts a sticky service, and
        // START_STICKY asks for that restart again.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }

    @Test
    fun aPickedTeamNarrowsTopWalkers() {
        // The default team served is Marketing (gid 10), and the search reply offers Sales (11)
        // and Support (12).
        TestBackend.put("service/account/user/default_team", """{"gid":"10","name":"Marketing"}""")
        TestBackend.put("service/account/team/search.reply", """[{"gid":"11","name":"Sales"},{"gid":"12","name":"Support"}]""")
        AppPreferences.setTopWalkersByTeamEnabled(true)
        val main = UserTaps.tab("Top Walkers", "home" to "Home", "tile_top_walkers" to "Top Walkers")
        UserTaps.tap(main.window.decorView, "Marketing")
        val teams = Robo.waitUntil { Robo.shown(main) as? TeamListFragment }
        val list = teams.requireView().findViewById<android.widget.ListView>(R.id.listTeams)
        // The first row is Sales, the first team in the search reply.
        Robo.waitUntil { list.getChildAt(0) }.findViewById<View>(R.id.llMainLayout).performClick()
        (UserTaps.alert("Do you want to select Sales team ?") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val walkers = Robo.waitUntil { Robo.shown(main) as? com.galvilor.alldevice.fragment.newui.TopWalkersNewUIFragment }
        assertEquals("Sales", walkers.defaultTeamDataBean!!.name)
        // The backend's log must show a topwalkers request ending in /11, the gid of Sales.
        Robo.waitUntil { File("target/backend.log").readLines().any { it.contains(" /service/account/topwalkers/") && it.endsWith("/11") } }
    }

    /** The map that the host's renderer hands over; it draws nothing and keeps in [drawn] what it is handed. */
    private fun blankMap(drawn: MutableList<Any?> = ArrayList()): GoogleMap = GoogleMap(stub(IGoogleMapDelegate::class.java, drawn))

    /**
     * Every call's arguments go into [drawn]; a method that returns an interface gets another such
     * proxy sharing the same list, and any other method returns null.
     */
    private fun <T> stub(type: Class<T>, drawn: MutableList<Any?>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        args?.let { drawn.addAll(it) }
        if (method.returnType.isInterface) stub(method.returnType, drawn) else null
    })
}
