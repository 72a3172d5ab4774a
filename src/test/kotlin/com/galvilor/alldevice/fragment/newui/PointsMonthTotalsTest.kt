/*
 * Checks the points screen's month totals and year total, with and without table headers. The
 * first test reaches the screen by touching the Points tile in Home's first category list with a
 * down and then an up event, then binds every month row itself to read each total; the other two
 * tests open the tile through UserTaps and look for text. Each expected month total is the sum of
 * that month's points_awarded values in the reply.
 */
package com.galvilor.alldevice.fragment.newui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The Points tile on Home opens the points, which add up each month's
 * awards into that month's total and show the year's total.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PointsMonthTotalsTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun pointsShowEachMonthsTotal() {
        // The tile list holds only the Points tile, so it is the first child of the category-one
        // list.
        TestBackend.put("service/dashboard/mobile/tiles-new", """[{"order":1,"tile_name":"Points","tile_key":"tile_points",
            "description":"Points","icon":"","category":1,"category_title":"Track"}]""")
        TestBackend.put("service/account/current/point-summary", """{"ytd_points":"65",
            "table_headers":{"points":"Points","daily_activity":"Activity","formula":"Formula"},"data":{"1":{
            "Feb-2026":{"1":{"points_label":"Steps","points_awarded":"10","order":"1"},"2":{"points_label":"Walk","points_awarded":"15","order":"2"}},
            "Jan-2026":{"1":{"points_label":"Steps","points_awarded":"20","order":"1"},"2":{"points_label":"Walk","points_awarded":"20","order":"2"}}}}}""")
        val main = Robo.mainWindow()
        val tile = Robo.waitUntil { main.findViewById<RecyclerView>(R.id.rcvCateOne)?.getChildAt(0) }.findViewById<View>(R.id.layoutParent)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and then an up at (1,1) make a tap that goes through the tile's touch
            // handling.
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        val points = Robo.waitUntil { (Robo.shown(main) as? PointsNewFragment)?.view }
        val rows = Robo.waitUntil { points.findViewById<RecyclerView>(R.id.rvPoints).adapter?.takeIf { it.itemCount > 0 } }
        // the month rows (type 2) as the list binds them
        val totals = (0 until rows.itemCount).filter { rows.getItemViewType(it) == 2 }.map {
            // Each month row is created and bound against the adapter directly, so rows off screen
            // are read too; the points view serves as the parent.
            rows.createViewHolder(points as ViewGroup, 2).also { row -> rows.bindViewHolder(row, it) }
                .itemView.findViewById<TextView>(R.id.txtTotal).text.toString()
        }
        // February is 10+15=25 and January is 20+20=40, in the order the rows come.
        assertEquals(listOf("25", "40"), totals)
        // The year total must show ytd_points from the reply, 65, which also equals 25+40.
        assertEquals("65", points.findViewById<TextView>(R.id.txtYearTotal).text.toString())
        Robo.picture(main, "points_totals")
    }

    @Test
    fun pointsWithoutTableHeadersShowEveryMonth() {
        TestBackend.put("service/account/current/point-summary", """{"ytd_points":"30","data":{"1":{
            "Feb-2026":{"1":{"points_label":"Steps","points_awarded":"10","order":"1"}},
            "Jan-2026":{"1":{"points_label":"Steps","points_awarded":"20","order":"1"}}}}}""")
        val main = UserTaps.tab("Points", "home" to "Home", "tile_points" to "Points")
        // Without table_headers the month rows still show, and the Jan-2026 key reads January
        // 2026.
        UserTaps.scrollTo(main.window.decorView, "January 2026")
    }

    @Test
    fun theFirstMonthsTitleShowsTheHeadersItWasGiven() {
        TestBackend.put("service/account/current/point-summary", """{"ytd_points":"10",
            "table_headers":{"points":"Pts","daily_activity":"Activity","formula":"How"},"data":{"1":{
            "Feb-2026":{"1":{"points_label":"Steps","points_awarded":"10","order":"1"}}}}}""")
        val main = UserTaps.tab("Points", "home" to "Home", "tile_points" to "Points")
        // Each header value put in the reply must appear on screen.
        UserTaps.find(main.window.decorView, "Activity")
        UserTaps.find(main.window.decorView, "How")
        UserTaps.find(main.window.decorView, "Pts")
    }
}
