/*
 * Drives the Challenges tab against a challenge list, put in setUp, of two ticker challenges and
 * an upcoming team challenge with nid 90. challenges opens the tab from Home and scrolls to the
 * second ticker, so the list has loaded; posted waits for the JSON body the backend keeps under
 * dataDir for a path, then parses it. The tests then tap through details, the floating menu,
 * joining a team, creating a friend challenge, tournament and star-wars cards, and an invitation
 * push whose notification intent opens the accept screen.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.NotificationManager
import android.view.View
import android.widget.Button
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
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

/** The Challenges tab's list and details, joining a team, a friend challenge created and an invitation accepted. */
@RunWith(RobolectricTestRunner::class)
class ChallengesJobsTest {

    /**
     * Builds one ticker entry. Only name, info and order vary; the dates and step figures are the
     * same in every entry.
     */
    private fun ticker(name: String, info: String, order: Int) = """{"type":"ticker","name":"$name","start_date":"2026-01-01",
        "end_date":"2026-12-31","daily_avg_steps":"8000","taken_steps":"1000","totalsteps":"90000","info":"$info","order":$order}"""

    @Before
    fun setUp() {
        // The upcoming entry's msg is the text tapped later, followed there by Click here.
        TestBackend.put("service/challenges/all-new", """{"all":[${ticker("Spring steps", "Walk 8000 a day", 1)},${ticker("Summer steps", "Walk 9000 a day", 2)}],
            "upcoming_challenges":{"msg":"Team challenge soon.","info":{"nid":"90","team_challenge":true}}}""")
        Robo.useWifi()
    }

    /**
     * Scrolling to the later ticker confirms the list holds both entries before a test goes on.
     */
    private fun challenges() = UserTaps.tab("Challenges", "home" to "Home", "tile_challenges" to "Challenges").also { UserTaps.scrollTo(it.window.decorView, "Summer steps") }

    /**
     * Waits for the file to exist, then parses it; a body that is not a JSON object makes
     * JSONObject throw.
     */
    private fun posted(path: String) = JSONObject(Robo.waitUntil { File(TestBackend.dataDir, "service/$path.json").takeIf { it.exists() }?.readText() })

    @Test
    fun theListShowsTheChallengesAndOnesDetails() {
        val main = challenges()
        var row = UserTaps.scrollTo(main.window.decorView, "Spring steps")
        // Climbs from the name to the row that holds the arrow icon, which opens the details with
        // the info text.
        while (row.findViewById<View>(R.id.imgRightArrow) == null) row = row.parent as View
        UserTaps.scrollTo(row.findViewById<View>(R.id.imgRightArrow)).performClick()
        UserTaps.scrollTo(main.window.decorView, "Walk 8000 a day")
        Robo.picture(main, "challenge-info")
    }

    @Test
    fun theClubChallengeEntryGoesOnceTheUserHasNoClub() {
        TestBackend.put("service/challenge/pending_invites", """{"club_count":1}""")
        val main = challenges()
        // The first reply gives one club, and the wait lasts until the fragment's clubCount reads
        // 1.
        Robo.waitUntil { (Robo.shown(main) as? ChallengesNewFragment)?.takeIf { it.clubCount == 1 } }
        // The reply is replaced before the list is left, so the refresh on return reads zero
        // clubs.
        TestBackend.put("service/challenge/pending_invites", """{"club_count":0}""")
        var row = UserTaps.scrollTo(main.window.decorView, "Spring steps")
        while (row.findViewById<View>(R.id.imgRightArrow) == null) row = row.parent as View
        UserTaps.scrollTo(row.findViewById<View>(R.id.imgRightArrow)).performClick()
        UserTaps.find(main.window.decorView, "Walk 8000 a day")
        main.onBackPressed()
        // Back on the list, clubCount must be 0, and the floating menu must then lack the club
        // entry.
        Robo.waitUntil { (Robo.shown(main) as? ChallengesNewFragment)?.takeIf { it.clubCount == 0 } }
        UserTaps.scrollTo(main.findViewById<View>(R.id.floatingMenuIcon)).performClick()
        UserTaps.find(main.window.decorView, "Challenge a friend")
        assertFalse(UserTaps.shows(main, "Create a club challenge"))
    }

    @Test
    fun joiningATeamIsPosted() {
        // Two teams in challenge 90, both open to join.
        TestBackend.put("service/challenge/teams.reply", """{"a":{"gid":"41","nid":90,"name":"Blue team","join":true,"no_of_members":3},
            "b":{"gid":"42","nid":90,"name":"Red team","join":true,"no_of_members":2}}""")
        TestBackend.put("service/challenges/join/team.reply", """{"returnvalue":"valid"}""")
        val main = challenges()
        UserTaps.tap(main.window.decorView, "Team challenge soon. Click here.")
        UserTaps.tap(main.window.decorView, "Blue team")
        UserTaps.tap(main.window.decorView, "Join")
        // The expected confirmation text is built from two string resources around the team name,
        // with its spaces and the trailing ' ? ' exactly as given; button1 is the positive button.
        UserTaps.alert(main.getString(R.string.confirm_join_team) + " Blue team " + main.getString(R.string.team) + " ? ").findViewById<Button>(android.R.id.button1).performClick()
        // The posted join must carry the challenge nid as a string.
        assertEquals("90", posted("challenges/join/team").getString("nid"))
    }

    @Test
    fun theTeamsScreenAsksForItsChallengeAgainWhenTheWindowIsRebuilt() {
        TestBackend.put("service/challenge/teams.reply", """{"a":{"gid":"41","nid":90,"name":"Blue team","join":true,"no_of_members":3}}""")
        val main = challenges()
        UserTaps.tap(main.window.decorView, "Team challenge soon. Click here.")
        UserTaps.find(main.window.decorView, "Blue team")
        // With the earlier request body deleted, a new file can only come from the request made
        // after recreate.
        File(TestBackend.dataDir, "service/challenge/teams.json").delete()
        Robo.controller(main).recreate()
        assertEquals("90", posted("challenge/teams").getString("nid"))
    }

    @Test
    fun aFriendChallengeIsCreated() {
        // Two templates, one in friends mode and one in club mode; only the friends one is tapped.
        TestBackend.put("service/challenge/templates", """[{"id":"3","title":"Weekend walk","description":"Most steps wins","mode":"friends","default_length":"7"},
            {"id":"4","title":"Club sprint","description":"Clubs only","mode":"club","default_length":"7"}]""")
        TestBackend.put("service/challenge/friends/search.reply", """{"status":true,"members":[{"id":"7","title":"Ann"},{"id":"8","title":"Ben"}]}""")
        TestBackend.put("service/challenge/create.reply", """{"status":true,"message":"Challenge launched."}""")
        val main = challenges()
        UserTaps.scrollTo(main.findViewById<View>(R.id.floatingMenuIcon)).performClick()
        UserTaps.tap(main.window.decorView, "Challenge a friend")
        UserTaps.tap(main.window.decorView, "Weekend walk")
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View?>(R.id.btnInviteFriends)?.takeIf { it.isShown } }).performClick()
        val search = UserTaps.scrollTo(Robo.waitUntil { main.findViewById<android.widget.EditText?>(R.id.edtSearch)?.takeIf { it.isShown } })
        search.setText("A")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        UserTaps.scrollTo(main.window.decorView, "Ann").performClick()
        UserTaps.scrollTo(main.findViewById<View>(R.id.btnInvite)).performClick()
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View?>(R.id.btnLaunch)?.takeIf { it.isShown } }).performClick()
        val sent = posted("challenge/create")
        assertEquals("Weekend walk", sent.getString("title"))
        // Only the chosen member's id goes into members, as a JSON array of strings.
        assertEquals("[\"7\"]", sent.getJSONArray("members").toString())
    }

    @Test
    fun aTournamentCardShowsTheTeamsOfEveryMatch() {
        // A tournament card with two matches of two teams each. Finding a team from each match
        // shows that every match is rendered.
        TestBackend.put("service/challenges/all-new", """{"all":[${ticker("Spring steps", "Walk 8000 a day", 1)},${ticker("Summer steps", "Walk 9000 a day", 2)},
            {"type":"tournament","name":"Spring cup","startdate_display":"2026-01-01","enddate_display":"2026-12-31","order":3,"matches":[
            {"match_order":1,"teams":[{"name":"Blue team","steps":"900"},{"name":"Red team","steps":"800"}]},
            {"match_order":2,"teams":[{"name":"Green team","steps":"700"},{"name":"Gold team","steps":"600"}]}]}]}""")
        val main = challenges()
        // The test scrolls to the second match's team first and then back to the first match's
        // team.
        UserTaps.scrollTo(main.window.decorView, "Gold team")
        UserTaps.scrollTo(main.window.decorView, "Blue team")
    }

    @Test
    fun aStarWarsCardShowsOnlyItsOwnTeamsWhenItsRowIsReused() {
        // A local builder for a starwars entry with its team array.
        fun starWars(name: String, order: Int, teams: String) = """{"type":"starwars","name":"$name","start_date":"2026-01-01","end_date":"2026-12-31","order":$order,"team":[$teams]}"""
        // Six tickers sit between two star-wars cards so that the second card lies well below the
        // first; the second card has only one team.
        TestBackend.put("service/challenges/all-new", """{"all":[${ticker("Spring steps", "Walk 8000 a day", 1)},${ticker("Summer steps", "Walk 9000 a day", 2)},
            ${starWars("Star race", 3, """{"name":"Blue team","total":500,"order":1},{"name":"Red team","total":400,"order":2}""")},
            ${(4..9).joinToString { ticker("Walk $it", "Walk a day", it) }},${starWars("Moon race", 10, """{"name":"Gold team","total":300,"order":1}""")}]}""")
        val main = challenges()
        UserTaps.scrollTo(main.window.decorView, "Red team")
        UserTaps.scrollTo(main.window.decorView, "Gold team")
        // Once the second card is in view, the first card's second team must show nowhere, which
        // would fail if a reused row kept its old team views.
        assertFalse(UserTaps.shows(main, "Red team"))
    }

    @Test
    fun anInvitationIsAccepted() {
        TestBackend.put("service/challenge/78/accept.reply", """{"status":true,"message":"You joined."}""")
        Robo.mainWindow()
        // The data of a challenge_invite push for nid 78, matching the accept path put above.
        val invite = mapOf("type" to "challenge_invite", "nid" to "78", "name" to "Spring walk", "msg" to "Ann invites you")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(invite).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The single notification's content intent is unwrapped through the shadows to the Intent
        // it would start.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        // That Intent starts a new main activity, as tapping the notification would.
        val main = Robolectric.buildActivity(GalviLorFragmentActivity::class.java, tap).setup().get()
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View?>(R.id.btnAccept)?.takeIf { it.isShown } }).performClick()
        UserTaps.alert("You joined.")
        // The call only needs to return: it waits for the accept body to be posted.
        posted("challenge/78/accept")
    }
}
