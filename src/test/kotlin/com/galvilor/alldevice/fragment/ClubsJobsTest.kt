/*
 * Checks the Clubs tab of the main window against answers put in TestBackend: creating a club, the
 * seven-day comparison list, and searching for clubs. Each test opens the tab through the Home
 * tile and waits for views before tapping them. It then reads the screen, the shown alert dialogs,
 * or the bodies the backend recorded as .json files. searchClubs is shared by the search tests and
 * can take the network away just before the search is sent.
 */
package com.galvilor.alldevice.fragment

import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/** The My clubs tab: creating a club (and its empty-name message), searching clubs and a club's details. */
@RunWith(RobolectricTestRunner::class)
class ClubsJobsTest {

    /**
     * The path handed to UserTaps.tab, the Home tab and then its Clubs tile, spread as varargs by
     * each test.
     */
    private val tiles = arrayOf("home" to "Home", "tile_my_clubs" to "Clubs")

    @Before
    fun setUp() {
        // Served to every test: a single comparison option, steps, which is the same key found in
        // the comparison path used by the seven-day test.
        TestBackend.put("service/compareclubs_options", """[{"key":"steps","value":"Steps","order":0}]""")
        Robo.useWifi()
    }

    @Test
    fun aClubIsCreatedAndAnEmptyNameIsRefused() {
        // The create_club permission is served in today's dashboard detail, keyed by
        // Utils.getDashboardURL for the current calendar.
        TestBackend.put("service/dashboard/detail/" + Utils.getDashboardURL(Calendar.getInstance()), """{"permission":{"create_club":true}}""")
        TestBackend.put("service/create_club.reply", """{"status":true,"nid":"5","message":"Club created."}""")
        val main = UserTaps.tab("Home", *tiles)
        // The wait ends once AppPreferences holds the permission, and only then is the Clubs tab
        // opened.
        Robo.waitUntil { AppPreferences.isCreateClubPermission() }
        UserTaps.tab(main, "Clubs")
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View>(R.id.imgNext).takeIf { it.isShown } }).performClick()
        val submit = Robo.waitUntil { main.findViewById<View?>(R.id.btnSubmit) }
        UserTaps.scrollTo(submit).performClick()
        // Submitting with an empty name must show the please_enter_club_name alert; it is
        // dismissed so that the later alert found is the reply's own message.
        UserTaps.alert(main.getString(R.string.please_enter_club_name)).dismiss()
        UserTaps.scrollTo(main.findViewById<EditText>(R.id.txtName)).setText("Morning walkers")
        UserTaps.scrollTo(submit).performClick()
        UserTaps.alert("Club created.")
        // Read without waiting, since the success alert that follows the post has already been
        // found.
        val posted = JSONObject(File(TestBackend.dataDir, "service/create_club.json").readText())
        assertEquals("Morning walkers", posted.getString("name"))
    }

    @Test
    fun theClubsOfTheLastSevenDaysShowUnderTheirRange() {
        val day = SimpleDateFormat("yyyy-MM-dd")
        // The range runs from six days before today up to today, both ends included, which makes
        // seven days; the two yyyy-MM-dd dates joined by a slash form the key the steps comparison
        // is served under.
        val week = day.format(Calendar.getInstance().apply { add(Calendar.DATE, -6) }.time) + "/" + day.format(Calendar.getInstance().time)
        TestBackend.put("service/compareclubs/steps/$week", """{"clubs":{"a":{"gid":"31","nid":5,"rank":1,"name":"Morning walkers","total_sum":"7000"}}}""")
        val main = UserTaps.tab("Clubs", *tiles)
        // The club's total of 7000 and the range's label must both be reachable by scrolling.
        UserTaps.scrollTo(main.window.decorView, "7000")
        UserTaps.scrollTo(main.window.decorView, "Last 7 Days")
    }

    @Test
    fun aSearchFindsClubsAndOneOpensItsDetails() {
        TestBackend.put("service/club/search.reply", """[{"gid":31,"nid":"5","name":"Morning walkers","description":"Before work"},
            {"gid":32,"nid":"6","name":"Night owls"}]""")
        val (main, _) = searchClubs("walk")
        UserTaps.scrollTo(main.window.decorView, "Night owls")
        UserTaps.tap(main.window.decorView, "Morning walkers")
        UserTaps.scrollTo(main.window.decorView, "Before work")
        // After the tap opens the club's details, the description shows and the action button is
        // expected to read Join club.
        assertEquals("Join club", UserTaps.scrollTo(main.findViewById<TextView>(R.id.btnTeamAction)).text.toString())
    }

    @Test
    fun clearingTheSearchEmptiesTheListWithoutAnAlert() {
        TestBackend.put("service/club/search.reply", """[{"gid":32,"nid":"6","name":"Night owls"}]""")
        val (main, search) = searchClubs("owl")
        UserTaps.scrollTo(main.window.decorView, "Night owls")
        search.rootView.findViewById<View>(R.id.imgBtnClear).performClick()
        Robo.waitUntil { !UserTaps.shows(main, "Night owls") }
        // Only dialogs still showing count, and none of them may carry the message Club not found
        // after the search is cleared.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<TextView?>(android.R.id.message)?.text == "Club not found" })
    }

    /** The search's reply, lost with the network, comes back to the search: its wait ends and it says so. */
    @Test
    fun aSearchWithoutANetworkSaysItCouldNotSearch() {
        searchClubs("walk", offline = true)
        // The alert text is the one the search's wait must end with once its reply is lost.
        UserTaps.alert("Unable to complete search")
    }

    /** Opens the Clubs tab's search and searches for [term] (with the network gone if [offline]); returns the window and the search box. */
    private fun searchClubs(term: String, offline: Boolean = false): Pair<GalviLorFragmentActivity, EditText> {
        val main = UserTaps.tab("Clubs", *tiles)
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View?>(R.id.imgSearchClubs) }).performClick()
        val search = UserTaps.scrollTo(Robo.waitUntil { main.findViewById<EditText?>(R.id.edtSearch) })
        search.setText(term)
        // The network is dropped after the term is typed and before the IME search action, so only
        // the search request itself runs without it.
        if (offline) shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return main to search
    }
}
