/*
 * Puts a badges reply with one category and two awarded badges, opens the Badges tile from Home on
 * Wi-Fi, and finds each badge's name in the window before a picture records the screen.
 */
package com.galvilor.alldevice.fragment.newui

import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Badges tab shows the badges the stand-in says were earned. */
@RunWith(RobolectricTestRunner::class)
class BadgesJobTest {

    @Test
    fun theEarnedBadgesAreShown() {
        // Both entries under awarded repeat the ids and names listed under badges, and the names
        // are the texts looked up below.
        TestBackend.put("service/account/current/badges-new", """{"steps":{"id":"1","name":"Steps","order":1,
            "badges":[{"id":"11","name":"First mile"},{"id":"12","name":"Marathon"}],
            "awarded":[{"id":"11","name":"First mile","description":"Walked a mile","count":"2"},
                       {"id":"12","name":"Marathon","description":"Walked 42 km","count":"1"}]}}""")
        Robo.useWifi()
        val main = UserTaps.tab("Badges", "home" to "Home", "tile_badges" to "Badges")
        // UserTaps.find only checks presence, so each name may appear anywhere under the decor
        // view.
        UserTaps.find(main.window.decorView, "First mile")
        UserTaps.find(main.window.decorView, "Marathon")
        Robo.picture(main, "badges")
    }
}
