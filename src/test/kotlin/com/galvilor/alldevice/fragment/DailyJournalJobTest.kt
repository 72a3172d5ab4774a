/*
 * Exercises the Daily journal tab: today's questions are served from TestBackend, answered through
 * their rows' views, and submitted, and the body posted under daily_journal/add.json is read back.
 * The date key is today in yyyy-MM-dd, the same value the post must carry. submit waits for the
 * post and also for the progress dialogs of the reload that follows it. Another test takes the
 * network away before the tab opens and expects a notice instead of a hanging progress dialog.
 */
package com.galvilor.alldevice.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.google.android.material.slider.Slider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The Daily journal tab's answers reach the stand-in, an untouched slider unanswered. */
@RunWith(RobolectricTestRunner::class)
class DailyJournalJobTest {

    @Test
    fun theAnswersArePosted() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        TestBackend.put("service/nonpedometer/get_daily_journal/$today/0", """{"questions":[
            {"id":"q1","question":"Did you drink water?","answer_type":"YES_NO","order":1},
            {"id":"q2","question":"Did you stretch?","answer_type":"YES_NO","order":2},
            {"id":"q3","question":"Glasses of water?","answer_type":"NUMERICAL","min_value":0,"max_value":10,"interval":1,"order":3}]}""")
        Robo.useWifi()
        val main = UserTaps.tab("Journal", "home" to "Home", "tile_dailyjournal" to "Journal")
        answer(main.window.decorView, "Did you drink water?", "Yes")
        answer(main.window.decorView, "Did you stretch?", "No")
        Robo.picture(main, "daily-journal")
        val body = submit(main)
        assertEquals(today, body.getString("date"))
        val answers = body.getJSONArray("questions").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        // q3 is a slider that is never touched, so its answer is posted as an empty string, while
        // the two yes/no answers keep the text that was tapped.
        assertEquals(listOf("q1" to "Yes", "q2" to "No", "q3" to ""), answers.map { it.getString("question_id") to it.getString("answer") })
        assertEquals(2, body.getInt("all_questions_answered"))
    }

    @Test
    fun withoutAConnectionTheJournalSaysSoAndLetsTheUserOn() {
        Robo.useWifi()
        val main = UserTaps.tab("Home", "home" to "Home", "tile_dailyjournal" to "Journal")
        // The network is removed only after the Home tab is up and before Journal is opened, so
        // the tab's own load is the one that finds no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        UserTaps.tab(main, "Journal")
        UserTaps.alert(main.getString(R.string.no_internet_connection))
        Robo.waitUntil { Robo.shown(main) is DailyJournalFragment }
        // Once the journal is shown past the alert, no progress dialog may be left showing.
        assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun aSlidAnswerKeepsToTheQuestionsSteps() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        TestBackend.put("service/nonpedometer/get_daily_journal/$today/0", """{"questions":[
            {"id":"q1","question":"Glasses of water?","answer_type":"NUMERICAL","min_value":1,"max_value":11,"interval":2,"order":1}]}""")
        Robo.useWifi()
        val main = UserTaps.tab("Journal", "home" to "Home", "tile_dailyjournal" to "Journal")
        var row = UserTaps.find(main.window.decorView, "Glasses of water?")
        // Climbs from the question's text up to the row that holds the answer area, so the slider
        // looked up next belongs to this question.
        while (row.findViewById<View>(R.id.answer) == null) row = row.parent as View
        val slider = UserTaps.scrollTo(row.findViewById<Slider>(R.id.sliderAnswer))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down then an up at the slider's centre makes a tap; the centre of 1..11 is 6,
            // which falls between steps, and the posted answer is expected on the step 5.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, slider.width / 2f, slider.height / 2f, 0))
        val body = submit(main)
        assertEquals("5", body.getJSONArray("questions").getJSONObject(0).getString("answer"))
    }

    /** Taps Submit; returns what reached the stand-in once the journal that its reply reloads has arrived, so no reply is left for the next test. */
    private fun submit(main: Activity): JSONObject {
        val before = ShadowDialog.getShownDialogs().size
        main.findViewById<View>(R.id.btnSubmit).performClick()
        val posted = File(TestBackend.dataDir, "service/nonpedometer/daily_journal/add.json")
        val body = JSONObject(Robo.waitUntil { posted.takeIf { it.exists() }?.readText() })
        // Counts only the progress dialogs shown since the click: there must be at least two, for
        // the submit and for the reload, and neither may still be showing.
        Robo.waitUntil { ShadowDialog.getShownDialogs().drop(before).filterIsInstance<ProgressDialog>().let { it.size >= 2 && it.none { d -> d.isShowing } } }
        return body
    }

    private fun answer(root: View, question: String, answer: String) {
        var row = UserTaps.find(root, question)
        // The same climb as in the slider test, so the tap on [answer] searches only this
        // question's row and cannot hit the Yes or No of another question.
        while (row.findViewById<View>(R.id.answer) == null) row = row.parent as View
        UserTaps.tap(row, answer)
    }
}
