package com.galvilor.alldevice.fragment.newui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.FriendsDeepLinkingActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Issue 17: the friends list, a friend request sent from the search, and the friends link. */
@RunWith(RobolectricTestRunner::class)
class FriendsJobsTest {

    private fun buddy(id: Int, name: String, accepted: Boolean) = """{"entity":{"ns":"user","id":"$id","ws":{"screenName":"$name"}},
        "status":{"requested":true,"accepted":$accepted,"initiator":{"id":"1001"},"recipient":{"id":"$id"}},"upload_order":$id}"""

    @Before
    fun setUp() {
        TestBackend.put("service/account/current/buddies", "[${buddy(7, "Ann", true)},${buddy(8, "Ben", true)}]")
        Robo.useWifi()
    }

    @Test
    fun theListShowsFriendsAndARequestIsSent() {
        TestBackend.put("service/account/current/buddies/search.reply",
            """[{"entity":{"ns":"user","id":"21","ws":{"screenName":"Cara"}}},{"entity":{"ns":"user","id":"22","ws":{"screenName":"Carl"}}}]""")
        TestBackend.put("service/account/current/buddies/partner/21", buddy(21, "Cara", false))
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.scrollTo(main.window.decorView, "Ann")
        UserTaps.scrollTo(main.window.decorView, "Ben")
        UserTaps.scrollTo(main.findViewById<View>(R.id.rlyAddFriend)).performClick()

        val search = UserTaps.scrollTo(Robo.waitUntil { main.findViewById<EditText?>(R.id.edtSearch)?.takeIf { it.isShown } })
        search.setText("Car")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var row = UserTaps.scrollTo(main.window.decorView, "Cara")
        while (row.findViewById<View>(R.id.imgAdd) == null) row = row.parent as View
        UserTaps.scrollTo(row.findViewById<View>(R.id.imgAdd)).performClick()
        UserTaps.scrollTo(Robo.waitUntil { main.findViewById<View>(R.id.rlyAddFriendDone).takeIf { it.isShown } })
        assertTrue(File("target/backend.log").readText().contains("GET /service/account/current/buddies/partner/21"))
    }

    @Test
    fun theFriendsLinkOpensTheList() {
        Robo.mainWindow()
        val main = UserTaps.link(FriendsDeepLinkingActivity::class.java, "https://members.fitapp.example/friends")
        UserTaps.scrollTo(main.window.decorView, "Ann")
        UserTaps.scrollTo(main.window.decorView, "Ben")
    }
}
