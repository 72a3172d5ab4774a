/*
 * Logs a mindfulness activity under Robolectric with native graphics. The test seeds the activity
 * types, the add reply and the logged-activities list, then opens the Mindful bottom tab and picks
 * a type. It checks that the type fills the form, then submits. Finally it reads the posted JSON,
 * waits for the server's message in an alert and checks that the duration field is emptied.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A mindfulness activity logged from its screen (a served bottom tab) is posted,
 * the server's message shows and the form is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MindfulActivityLogTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun loggingAMindfulActivityPostsIt() {
        TestBackend.put("service/nonpedometer/mindful_activity_types", """[
            {"id":"5","name":"Meditation","description":"Sit quietly","minimum_duration":"00:15","minimum_duration_text":"15","reward_type":"points"},
            {"id":"6","name":"Yoga","description":"Stretch","minimum_duration":"00:20","minimum_duration_text":"20","reward_type":"points"}]""")
        TestBackend.put("service/nonpedometer/mindfulactivity/add.reply", """{"failure":0,"message":"Activity logged."}""")
        TestBackend.put("service/nonpedometer/mindfulactivities.reply", """[
            {"id":11,"activity_id":5,"activity_name":"Meditation","activity_date":"2026-01-02","activity_duration":"00:15","activity_duration_text":"15","status":true},
            {"id":12,"activity_id":6,"activity_name":"Yoga","activity_date":"2026-01-01","activity_duration":"00:20","activity_duration_text":"20","status":true}]""")
        // Mindful is served as a bottom tab between Home and Menu; each pair holds a tile key and
        // its tab label.
        val main = UserTaps.tab("Mindful", "home" to "Home", "tile_log_mindful_activity" to "Mindful", "menu" to "Menu")
        val screen = Robo.waitUntil { (Robo.shown(main) as? MindfulActivityFragment)?.view }
        val types = screen.findViewById<Spinner>(R.id.spnrActivity)
        // Two types are served but the spinner is expected to hold three entries, so index 1 is
        // the first served type, Meditation, with id 5.
        Robo.waitUntil { types.adapter?.count == 3 }
        types.setSelection(1)
        // picking a type fills in its minimum duration and shows its description
        Robo.waitUntil { screen.findViewById<TextView>(R.id.txtDuration).text.toString() == "00:15" }
        assertEquals("Sit quietly", screen.findViewById<TextView>(R.id.txtDescription).text.toString())
        screen.findViewById<View>(R.id.btnAddActivity).performClick()

        // The add request's body is read from add.json, and the wait for that file ensures the
        // post was sent before it is parsed.
        val posted = File(TestBackend.dataDir, "service/nonpedometer/mindfulactivity/add.json")
        Robo.waitUntil { posted.exists() }
        val body = JSONObject(posted.readText())
        // The date is today's in yyyy-MM-dd, and the duration is the type's minimum, 00:15, since
        // the test never edits it.
        assertEquals(listOf("5", "Meditation", SimpleDateFormat("yyyy-MM-dd").format(Date()), "00:15"),
            listOf("activity_id", "activity_name", "activity_date", "activity_duration").map { body.getString(it) })
        // the server's message shows
        Robo.waitUntil { ShadowDialog.getShownDialogs().any { (it as? AlertDialog)?.let { shadowOf(it).message } == "Activity logged." } }
        // After the message the duration field is empty again, showing the form was reset.
        assertEquals("", screen.findViewById<TextView>(R.id.txtDuration).text.toString())
        Robo.picture(main, "mindful_activity")
    }
}
