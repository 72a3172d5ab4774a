/*
 * Checks the two bottom tabs that leave the app. The invite tab builds a mailto VIEW intent from
 * the subject and body that TestBackend serves. The store tab opens a link that carries an access
 * token and a campaign tag. The test registers a mail activity so that a mailto intent has a
 * handler, then taps each tab through UserTaps and reads the intent it started.
 */
package com.galvilor.alldevice.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "Invite a colleague" tab opens the mail app; "Buy devices" opens the store. */
@RunWith(RobolectricTestRunner::class)
class InviteAndStoreTabsTest {

    @Test
    fun inviteOpensAMailAndBuyOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val mail = ComponentName("org.example.mail", "Compose")
        // Registers a compose activity and its mailto filter in the shadow package manager, so the
        // invite's VIEW intent resolves to something.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("mailto") })
        TestBackend.put("service/friends/invite_colleague", """{"subject":"Walk with us","body":"Join the programme<br/>See you"}""")
        Robo.useWifi()
        val tiles = arrayOf("home" to "Home", "tile_invite_colleague" to "Invite", "tile_buy_devices" to "Store")
        val main = UserTaps.tab("Invite", *tiles)
        val mailto = Robo.waitUntil { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, mailto.action)
        // The expected data shows the encoding: spaces become %20 and the served <br/> becomes a
        // newline, %0A.
        assertEquals("mailto:?subject=Walk%20with%20us&body=Join%20the%20programme%0ASee%20you", mailto.dataString)

        // This overload takes the window that the first tab call returned, so the same main window
        // is used again.
        UserTaps.tab(main, "Store")
        val store = Robo.waitUntil { shadowOf(app).nextStartedActivity }
        assertTrue(store.dataString, store.dataString!!.contains("?access_token=") && store.dataString!!.contains("utm_campaign=estore"))
    }
}
