/*
 * Checks that a logged-in start of the main window replaces its default bottom tabs with the tiles
 * that TestBackend serves, in their order, and that each tab shows the expected fragment. The
 * single test first seeds a token, the tiles reply, Wi-Fi and the login preferences, and only then
 * builds the activity. It then selects each tab on the bottom bar and reads the fragment in the
 * content container through shown().
 */
package com.galvilor.alldevice.activity

import androidx.fragment.app.Fragment
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The main window of a logged-in user builds its bottom tabs from the tiles that the
 * backend serves, and each tab opens the screen that its tile key stands for.
 */
@RunWith(RobolectricTestRunner::class)
class GalviLorFragmentActivityTest {

    @Test
    fun bottomTabsComeFromTheServedTilesAndOpenTheirScreens() {
        // appendText keeps any tokens already in tokens.properties and adds an entry for
        // main-window-token, the same token stored as the access token below.
        File(TestBackend.dataDir, "tokens.properties").appendText("\nmain-window-token=demo\n")
        TestBackend.put("service/dashboard/mobile/tiles-new/bottom", """{"bottom_menu":{"tiles":[
            {"order":1,"tile_name":"Home","tile_key":"home"},
            {"order":2,"tile_name":"Badges","tile_key":"tile_badges"},
            {"order":3,"tile_name":"Menu","tile_key":"menu"}]}}""")
        Robo.useWifi()
        AppPreferences.setLoginStatus(true)
        AppPreferences.setAccessToken("main-window-token")

        val activity = Robolectric.buildActivity(GalviLorFragmentActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // the default Home and Menu tabs give way to the served tiles once they arrive
        Robo.waitUntil { bar.menu.size() == 3 }
        assertEquals(listOf("Home", "Badges", "Menu"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })

        // Home goes last, so every selection moves away from the tab already shown, starting from
        // Home at launch.
        val screens = listOf(1 to BadgesNewUIFragment::class.java, 2 to MenuFragment::class.java, 0 to HomeFragment::class.java)
        for ((item, type) in screens) {
            bar.selectedItemId = bar.menu.getItem(item).itemId
            // The wait is wrapped in runCatching so a timeout does not end the test here; the
            // assertEquals below then reports which fragment is actually shown.
            runCatching { Robo.waitUntil { shown(activity)?.takeIf { type.isInstance(it) } } }
            assertEquals(type, shown(activity)?.javaClass)
        }
    }

    /**
     * Returns whichever fragment occupies realtabcontent, the container the tabs swap, or null
     * when none is attached.
     */
    private fun shown(activity: GalviLorFragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.realtabcontent)
}
