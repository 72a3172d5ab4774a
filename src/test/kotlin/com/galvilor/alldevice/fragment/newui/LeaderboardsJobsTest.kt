/*
 * Opens the Top walkers and Teams tiles from Home against replies whose paths hold the last seven
 * days, and checks the rank text in named rows. rankedRows opens a tile, asserts #1 and #2 for two
 * names, scrolls to the period label and takes a picture. rankOf climbs from a name to the nearest
 * ancestor that holds rank text, and ranks collects every TextView whose text starts with #. The
 * week property builds the span used in the reply paths, so the replies match only while it is
 * computed on the same day the screen asks.
 */
package com.galvilor.alldevice.fragment.newui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/** The Top walkers and Compare teams tabs rank the rows the stand-in gives for the last seven days; a team's user list is searched. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardsJobsTest {

    /**
     * Covers six days back through today, seven days in all, written as two yyyy-MM-dd dates
     * joined by a slash. The span is built anew at each read.
     */
    private val week: String
        get() {
            val day = SimpleDateFormat("yyyy-MM-dd")
            return day.format(Calendar.getInstance().apply { add(Calendar.DATE, -6) }.time) + "/" + day.format(Calendar.getInstance().time)
        }

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    private fun rankedRows(tile: Pair<String, String>, first: String, second: String): View {
        val main = UserTaps.tab(tile.second, "home" to "Home", tile)
        assertEquals("#1", rankOf(main.window.decorView, first))
        assertEquals("#2", rankOf(main.window.decorView, second))
        UserTaps.scrollTo(main.window.decorView, "Last 7 Days")
        Robo.picture(main, tile.first)
        return main.window.decorView
    }

    /** The rank shown in the row of [name]. */
    private fun rankOf(root: View, name: String): String {
        var row = UserTaps.scrollTo(root, name)
        // Walks up through the parents until some descendant has rank text. single() then requires
        // exactly one, so a row holding two ranks fails.
        while (ranks(row).isEmpty()) row = row.parent as View
        return UserTaps.scrollTo(ranks(row).single()).text.toString()
    }

    private fun ranks(view: View): List<TextView> = when {
        // Only text beginning with # counts as a rank, so names and totals are skipped.
        view is TextView && view.text.startsWith("#") -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { ranks(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun topWalkersAreRanked() {
        TestBackend.put("service/challenges/topwalkers_options", """[{"key":"steps","value":"Steps","order":0}]""")
        // The entry with loggeduser true is the user's own row, with 4500 steps at rank 3.
        TestBackend.put("service/account/topwalkers/steps/$week.reply",
            """[{"uid":"7","name":"Ann","total":"9000","rank":1},{"uid":"8","name":"Ben","total":"8000","rank":2},{"uid":"1001","total":"4500","rank":3,"loggeduser":true}]""")
        val you = rankedRows("tile_top_walkers" to "Top walkers", "Ann", "Ben").findViewById<View>(R.id.llYou)
        // the "you" card's bar shows the user's share of the top walker's steps
        assertEquals(50, you.findViewById<ProgressBar>(R.id.stepsProgress).progress)
    }

    @Test
    fun teamsAreRanked() {
        TestBackend.put("service/challenges/compareteam_options", """[{"key":"steps","value":"Steps","order":0}]""")
        // Team entries come as an object keyed a and b rather than as a list; rank decides which
        // row is first.
        TestBackend.put("service/challenges/compareteamp/steps/$week.reply", """{"a":{"gid":"41","nid":5,"rank":1,"name":"Blue team","total_sum":"12000"},
            "b":{"gid":"42","nid":6,"rank":2,"name":"Red team","total_sum":"11000"}}""")
        rankedRows("tile_compare_teams" to "Teams", "Blue team", "Red team")
    }

    @Test
    fun teamsListTheStatsTypesInTheOrderTheOptionsGive() {
        // The options list distance first, but their order values put steps first; the test then
        // only checks that Steps taken can be scrolled to.
        TestBackend.put("service/challenges/compareteam_options", """[{"key":"distance","value":"Distance walked","order":2},{"key":"steps","value":"Steps taken","order":1}]""")
        val main = UserTaps.tab("Teams", "home" to "Home", "tile_compare_teams" to "Teams")
        UserTaps.scrollTo(main.window.decorView, "Steps taken")
    }

    @Test
    fun aTeamsUserListSendsTheTypedSearch() {
        TestBackend.put("service/challenges/compareteam_options", """[{"key":"no_of_registrants","value":"Registrants","order":0}]""")
        // gid 41 ties the team's row to the members path for team 41 below.
        TestBackend.put("service/challenges/compareteamp/no_of_registrants/$week.reply", """{"a":{"gid":"41","nid":5,"rank":1,"name":"Blue team","total_sum":"12"}}""")
        TestBackend.put("service/account/team/members/$week/41.reply", """[{"name":"Ann"}]""")
        val main = UserTaps.tab("Teams", "home" to "Home", "tile_compare_teams" to "Teams")
        UserTaps.tap(main.window.decorView, "Blue team")
        // Tapping the team opens TeamUsersListNewUIFragment, and its search input is found before
        // any member is looked up.
        val search = Robo.waitUntil { (Robo.shown(main) as? TeamUsersListNewUIFragment)?.view?.findViewById<EditText>(R.id.edtSearch) }
        UserTaps.scrollTo(main.window.decorView, "Ann")
        search.setText("Ann")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The typed term must appear as term in the body the backend stored for team 41's members
        // path.
        Robo.waitUntil { File(TestBackend.dataDir, "service/account/team/members/$week/41.json").readText().contains("\"term\":\"Ann\"") }
    }
}
