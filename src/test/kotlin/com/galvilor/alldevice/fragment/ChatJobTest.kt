/*
 * Drives the chat screen through the main activity. A chat push handed to
 * MyFirebaseMessagingService posts one notification, and that notification's content intent opens
 * the activity on the thread whose history TestBackend serves. The tests then read the thread's
 * RecyclerView rows, type and send a reply and inspect the body recorded under
 * service/chat/send.json, or move between Ann's and Bob's threads across tabs. Each thread's
 * history is put before anything asks for it.
 */
package com.galvilor.alldevice.fragment

import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A chat push opens the thread with its messages, and a reply reaches the stand-in; a thread left for another keeps its own. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    @Test
    fun theThreadShowsItsMessagesAndAReplyIsSent() {
        // The history holds one message from Ann (sender 7) and the user's answer to her (sender
        // 1001), so texts from both sides of the thread are expected on screen.
        val main = openThreadFromPush("See you at the park", """
            {"msg":"See you at the park","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"1"},
            {"msg":"On my way","sender":"1001","senderName":"Demo","receiver":"7","time":"2026-01-05 09:05:00","msgid":"2"}""")
        UserTaps.find(main.window.decorView, "See you at the park")
        UserTaps.find(main.window.decorView, "On my way")
        Robo.picture(main, "chat")

        main.findViewById<EditText>(R.id.edtMsg).setText("Coming!")
        main.findViewById<android.view.View>(R.id.btnSend).performClick()
        val sent = File(TestBackend.dataDir, "service/chat/send.json")
        // The block yields null until the backend has recorded the post, so the wait ends with the
        // sent body; "to" must be 7, the sender of the push.
        val body = JSONObject(Robo.waitUntil { sent.takeIf { it.exists() }?.readText() })
        assertEquals("Coming!", body.getString("msg"))
        assertEquals("7", body.getString("to"))
    }

    @Test
    fun twoMessagesSentInTheSameSecondKeepTheirOrder() {
        // Both messages carry the same time down to the second, so only their order in the history
        // tells them apart, and the rows must keep that order.
        val main = openThreadFromPush("Bring the dog", """
            {"msg":"See you at the park","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"1"},
            {"msg":"Bring the dog","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"2"}""")
        UserTaps.find(main.window.decorView, "Bring the dog")
        // the messages as the thread's rows show them, top to bottom
        val messages = listOf("See you at the park", "Bring the dog")
        // Each row maps to the first expected text found among its views, and rows showing neither
        // text are dropped, so the list reads these two messages from top to bottom.
        val shown = main.findViewById<RecyclerView>(R.id.rvMessages).children.mapNotNull { row ->
            messages.firstOrNull { text -> row.allViews.any { it is TextView && it.text.toString() == text } } }.toList()
        assertEquals(messages, shown)
    }

    @Test
    fun aThreadLeftForAnotherStillShowsItsOwnMessages() {
        // Ann is served as an accepted buddy, the name tapped later on the Friends tab, and each
        // thread's history is keyed by its node key: u7-1001 for Ann and u8-1001 for Bob.
        TestBackend.put("service/account/current/buddies", """[
            {"entity":{"ns":"user","id":"7","ws":{"screenName":"Ann"}},"status":{"accepted":true}}]""")
        TestBackend.put("service/chat/history/u7-1001", """{"success":true,"data":[
            {"msg":"See you at the park","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"1"}]}""")
        TestBackend.put("service/chat/history/u8-1001", """{"success":true,"data":[
            {"msg":"Hi from Bob","sender":"8","senderName":"Bob","receiver":"1001","time":"2026-01-06 10:00:00","msgid":"3"},
            {"msg":"Are you in?","sender":"8","senderName":"Bob","receiver":"1001","time":"2026-01-06 10:01:00","msgid":"4"}]}""")
        Robo.useWifi()
        // Ann's thread, opened from her profile on the Friends tab
        val main = UserTaps.tab("Friends", "home" to "Home", "tile_friends" to "Friends")
        UserTaps.tap(main.window.decorView, "Ann")
        Robo.waitUntil { main.findViewById<View?>(R.id.btnChat)?.takeIf { it.isShown } }.performClick()
        UserTaps.find(main.window.decorView, "See you at the park")
        // Bob writes and the user opens his thread from its notification; Ann's history does not load again
        UserTaps.tab(main, "Home")
        // From here on, Ann's history answers with failure, so her message can show again later
        // only from what her thread already loaded.
        TestBackend.put("service/chat/history/u7-1001", """{"success":false}""")
        val push = """{"sender":"8","senderName":"Bob","receiver":"1001","msg":"Hi from Bob","nodeKey":"u8-1001"}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "chat", "data" to push)).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Bob's notification must be the only one posted, and its saved intent is delivered to the
        // running window instead of a new one.
        UserTaps.bringForward(main, shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent)
        UserTaps.find(main.window.decorView, "Are you in?")
        // back on the Friends tab, Ann's thread shows again, with her message alone
        UserTaps.tab(main, "Friends")
        // Waits until Ann's message shows and no layout is pending, so the rows read next belong
        // to the laid-out list and not to one still holding Bob's messages.
        val rows = Robo.waitUntil { main.findViewById<RecyclerView>(R.id.rvMessages)
            .takeIf { UserTaps.shows(main, "See you at the park") && !it.isLayoutRequested } }
        val messages = listOf("See you at the park", "Hi from Bob", "Are you in?")
        // Any of Bob's texts found in a row would appear in this list; only Ann's single message
        // may.
        assertEquals(listOf("See you at the park"), rows.children.mapNotNull { row ->
            messages.firstOrNull { text -> row.allViews.any { it is TextView && it.text.toString() == text } } }.toList())
    }

    /** Ann's chat push of [message] arrives and the user taps its notification; the thread's history holds [history]. */
    private fun openThreadFromPush(message: String, history: String): GalviLorFragmentActivity {
        // [history] is spliced as raw JSON objects into the data array and served before the push,
        // so it is in place whenever the opened thread asks for it.
        TestBackend.put("service/chat/history/u7-1001", """{"success":true,"data":[$history]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val push = """{"sender":"7","senderName":"Ann","receiver":"1001","msg":"$message","nodeKey":"u7-1001"}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "chat", "data" to push)).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted; its content intent's saved
        // Intent starts the activity as a tap on the notification would.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        return Robolectric.buildActivity(GalviLorFragmentActivity::class.java, tap).setup().get()
    }
}
