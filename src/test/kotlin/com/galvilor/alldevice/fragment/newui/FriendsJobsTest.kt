/*
 * Tests the friends screens against a buddy list, put in setUp, that holds two accepted friends
 * built by buddy. Each test opens the Friends tile from Home, or the friends deep-link activity,
 * and moves through the UI with UserTaps by text or view. What the app sent is then checked in
 * target/backend.log, or by what the screen shows. The day, week and month tests also put goal,
 * food and pedometer replies keyed by today's date, so the friend's views have data for the
 * current month.
 */
package com.galvilor.alldevice.fragment.newui

import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.FriendsDeepLinkingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

/** The friends list, a friend request sent from the search, and the friends link; a friend's day and week, and a friend's month without goals. */
@RunWith(RobolectricTestRunner::class)
class FriendsJobsTest {

    /**
     * Builds one buddy entry. The id also sets upload_order and the token value friend-<id>, and
     * accepted decides whether the pair are friends or only a request; the initiator is user 1001
     * in every entry.
     */
    private fun buddy(id: Int, name: String, accepted: Boolean) = """{"entity":{"ns":"user","id":"$id","ws":{"screenName":"$name"}},
        "status":{"requested":true,"accepted":$accepted,"initiator":{"id":"1001"},"recipient":{"id":"$id"}},"upload_order":$id,
        "token":{"/data":{"value":"friend-$id"}}}"""

    @Before
    fun setUp() {
        TestBackend.put("service/account/current/buddies", "[${buddy(7, "Ann", true)},${buddy(8, "Ben", true)}]")
        Robo.useWifi()
    }

    @Test
    fun theListShowsFriendsAndARequestIsSent() {
        TestBackend.put("service/account/current/buddies/search.reply",
            """[{"entity":{"ns":"user","id":"21","ws":{"screenName":"Cara"}}},{"entity":{"ns":"user","id":"22","ws":{"screenName":"Carl"}}}]""")
        // The partner reply for the searched person is unaccepted, the state of a request that was
        // sent but not yet answered.
        TestBackend.put("service/account/current/buddies/partner/21", buddy(21, "Cara", false))
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.scrollTo(main.window.decorView, "Ann")
        UserTaps.scrollTo(main.window.decorView, "Ben")
        UserTaps.scrollTo(main.findViewById<View>(R.id.rlyAddFriend)).performClick()

        val search = UserTaps.scrollTo(Robo.waitUntil { main.findViewById<EditText?>(R.id.edtSearch)?.takeIf { it.isShown } })
        search.setText("Car")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var row = UserTaps.scrollTo(main.window.decorView, "Cara")
        // Climbs from the name's text view to the first ancestor that holds an add icon, which is
        // that result's row.
        while (row.findViewById<View>(R.id.imgAdd) == null) row = row.parent as View
        UserTaps.scrollTo(row.findViewById<View>(R.id.imgAdd)).performClick()
        // Waits for the done view to be shown after add is tapped.
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View>(R.id.rlyAddFriendDone).takeIf { it.isShown } })
        // The request must appear in the backend log as a GET of the partner path for id 21.
        assertTrue(File("target/backend.log").readText().contains("GET /service/account/current/buddies/partner/21"))
    }

    @Test
    fun aSearchWhoseReplyIsNoListShowsNoRow() {
        // No search reply is put in this test, so the search below gets no list. The not-found
        // text must then show, and no row may read Demo.
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.scrollTo(main.window.decorView, "Ann")
        val search = main.findViewById<EditText>(R.id.edtSearch)
        search.setText("Zed")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Robo.waitUntil { main.findViewById<View>(R.id.txtNotFound).isShown }
        assertFalse(UserTaps.shows(main, "Demo"))
    }

    @Test
    fun theFriendsLinkOpensTheList() {
        // The main window is started before the deep-link activity is launched with the friends
        // link.
        Robo.mainWindow()
        val main = UserTaps.link(FriendsDeepLinkingActivity::class.java, "https://members.fitapp.example/friends")
        UserTaps.scrollTo(main.window.decorView, "Ann")
        UserTaps.scrollTo(main.window.decorView, "Ben")
    }

    @Test
    fun aFriendsDayShowsTheCaloriesOfTheirFoodReply() {
        // Appends a mapping from the first buddy's token value, friend-7, into tokens.properties.
        // The leading newline keeps the new entry off an unterminated last line.
        File(TestBackend.dataDir, "tokens.properties").appendText("\nfriend-7=ann\n")
        val month = Calendar.getInstance()
        // first and last are the current month's first and last days as yyyy-MM-dd. apply changes
        // the one Calendar in turn, so in a 31-day month it is set to day 1 and then to day 31.
        val (first, last) = listOf(1, month.getActualMaximum(Calendar.DATE)).map { DateFormat.format("yyyy-MM-dd", month.apply { set(Calendar.DATE, it) }) }
        // One personal goal of 10000 steps that spans the whole current month.
        TestBackend.put("service/goals/span.reply", """{"personal-cs":[{"entered":"$first","target":"10000","metric":{"restrictions":{"time":{"between_on":["$first","$last"]}}}}]}""")
        // Today's food reply. Its CalsConsumed of 1850.5 must appear unchanged in the Day view's
        // label below.
        TestBackend.put("service/food/${DateFormat.format("yyyy-MM-dd", Calendar.getInstance())}", """{"status":"200","CalsConsumed":1850.5}""")
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.tap(main.window.decorView, "Ann")
        UserTaps.tap(main.window.decorView, "Day")
        UserTaps.find(main.window.decorView, "Calorie Consumed: 1850.5")
        UserTaps.find(main.window.decorView, "Calories consumed")
        Robo.picture(main, "friend-day")
    }

    @Test
    fun aFriendsDayWeekAndMonthOpenWithoutAGoal() {
        val today = DateFormat.format("yyyy-MM-dd", Calendar.getInstance())
        // Today's pedometer reply has two series. The 1234 under buddy0 is the figure later found
        // in Week, shown as 1,234.
        TestBackend.put("service/data/pedometer.reply", """{"buddy0":{"$today":"1234"},"buddy1":{"$today":"50"}}""")
        // An empty personal goal list is the case without a goal.
        TestBackend.put("service/goals/span.reply", """{"personal-cs":[]}""")
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.tap(main.window.decorView, "Ann")
        UserTaps.tap(main.window.decorView, "Day")
        // the Day view's food reply has filled it before Week replaces it
        UserTaps.find(main.window.decorView, "Calories consumed")
        UserTaps.tap(main.window.decorView, "Week")
        UserTaps.find(main.window.decorView, "1,234")
        Robo.waitUntil { main.findViewById<TextView?>(R.id.txtSelectedDateData)?.text?.trim() == "0" }
        Robo.picture(main, "friend-week")
        UserTaps.tap(main.window.decorView, "Month")
        // In Month, finds today's day number inside the calendar and waits for the green flag in
        // that same cell to show.
        Robo.waitUntil { (UserTaps.find(main.findViewById(R.id.calendar), "${Calendar.getInstance()[Calendar.DATE]}").parent as View).findViewById<View>(R.id.imgGreenFlag).isShown }
        Robo.picture(main, "friend-month")
    }
}
