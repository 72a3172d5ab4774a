/*
 * Reaches two screens through their own controls: the points info icon on the Points screen, and
 * the compare control on Friends. Each test puts its replies first, then waits for the expected
 * fragment to be shown and reads its views. The compare test picks friends in the latest shadowed
 * dialog and reads the rows the list's adapter builds, checking both their order and their grouped
 * step totals.
 */
package com.galvilor.alldevice.fragment.newui

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.CompareBuddiesFragment
import com.galvilor.alldevice.fragment.PointsProgramInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The points "i" and compare friends, two screens that a tap could not reach.
 */
@RunWith(RobolectricTestRunner::class)
class PointsInfoAndCompareFriendsTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun pointsInfoOpensTheProgramInfoItWasGiven() {
        // points_info carries HTML. The info screen must show it with the bold tags dropped, so
        // the <b>10,000</b> part reads 10,000.
        TestBackend.put("service/account/current/point-summary", """{"ytd_points":"20",
            "points_info":"Ten points for each <b>10,000</b> steps","data":{"1":{"Jan-2025":{
            "1":{"points_label":"Steps","points_awarded":"10","order":"1"},
            "2":{"points_label":"Walk","points_awarded":"10","order":"2"}}}}}""")
        val main = UserTaps.tab("Points", "home" to "Home", "tile_points" to "Points")
        // Waits until the icon is visible, not just present in the layout.
        val info = Robo.waitUntil { Robo.shown(main)?.view?.findViewById<View>(R.id.imgPointsInfo)?.takeIf { it.visibility == View.VISIBLE } }
        info.performClick()
        val shown = Robo.waitUntil { Robo.shown(main) as? PointsProgramInfoFragment }
        assertEquals("Ten points for each 10,000 steps", shown.requireView().findViewById<TextView>(R.id.txtInfo).text.toString())
    }

    @Test
    fun compareFriendsComparesTwoFriends() {
        TestBackend.put("service/account/current/buddies", """[
            {"entity":{"ns":"user","id":"21","ws":{"screenName":"Ann"}},"status":{"accepted":true}},
            {"entity":{"ns":"user","id":"22","ws":{"screenName":"Bob"}},"status":{"accepted":true}}]""")
        val day = SimpleDateFormat("yyyy-MM-dd")
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DATE, -6) }
        // A compare reply keyed by buddy id, with totals for the seven days ending today.
        TestBackend.put("service/friends/compare/steps/${day.format(weekAgo.time)}/${day.format(Calendar.getInstance().time)}.reply",
            """{"21":{"total":"6400"},"22":{"total":"9100"}}""")
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        Robo.waitUntil { Robo.shown(main)?.view?.findViewById<View>(R.id.rlyCompareFriend) }.performClick()
        val compare = Robo.waitUntil { Robo.shown(main) as? CompareBuddiesFragment }
        compare.requireView().findViewById<View>(R.id.btnMyWalkingFriends).performClick()
        // The friend picker is the latest dialog the shadow recorded.
        val dialog = ShadowDialog.getLatestDialog()
        val friends = dialog.findViewById<ListView>(R.id.lstBuddies)
        // the list holds the user and the two friends: pick both friends
        for (name in listOf("Ann", "Bob")) {
            // Each friend's row is looked up by its name text among the list's children, waiting
            // until that row is laid out; its status icon is then tapped to select it.
            Robo.waitUntil { (0 until friends.childCount).map { friends.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtName).text == name } }
                .findViewById<View>(R.id.imgStatus).performClick()
        }
        dialog.findViewById<View>(R.id.txtViewDone).performClick()
        val list = compare.requireView().findViewById<ListView>(R.id.listFriends)
        // Waits until the adapter holds exactly two rows, one for each selected friend.
        val rows = Robo.waitUntil { list.adapter?.takeIf { it.count == 2 } }
        // Rows are expected with the 9,100 total before the 6,400 total, each grouped with a
        // comma.
        assertEquals(listOf("Bob" to "9,100", "Ann" to "6,400"), (0 until 2).map { rows.getView(it, null, list) }.map {
            it.findViewById<TextView>(R.id.txtViewName).text.toString() to it.findViewById<TextView>(R.id.txtSteps).text.toString() })
        Robo.picture(main, "compare-friends")
    }
}
