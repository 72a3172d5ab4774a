package com.galvilor.alldevice.fragment

import android.app.NotificationManager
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

/** A chat push opens the thread with its messages, and a reply reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    @Test
    fun theThreadShowsItsMessagesAndAReplyIsSent() {
        val main = openThreadFromPush("See you at the park", """
            {"msg":"See you at the park","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"1"},
            {"msg":"On my way","sender":"1001","senderName":"Demo","receiver":"7","time":"2026-01-05 09:05:00","msgid":"2"}""")
        UserTaps.find(main.window.decorView, "See you at the park")
        UserTaps.find(main.window.decorView, "On my way")
        Robo.picture(main, "chat")

        main.findViewById<EditText>(R.id.edtMsg).setText("Coming!")
        main.findViewById<android.view.View>(R.id.btnSend).performClick()
        val sent = File(TestBackend.dataDir, "service/chat/send.json")
        val body = JSONObject(Robo.waitUntil { sent.takeIf { it.exists() }?.readText() })
        assertEquals("Coming!", body.getString("msg"))
        assertEquals("7", body.getString("to"))
    }

    @Test
    fun twoMessagesSentInTheSameSecondKeepTheirOrder() {
        val main = openThreadFromPush("Bring the dog", """
            {"msg":"See you at the park","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"1"},
            {"msg":"Bring the dog","sender":"7","senderName":"Ann","receiver":"1001","time":"2026-01-05 09:00:00","msgid":"2"}""")
        UserTaps.find(main.window.decorView, "Bring the dog")
        // the messages as the thread's rows show them, top to bottom
        val messages = listOf("See you at the park", "Bring the dog")
        val shown = main.findViewById<RecyclerView>(R.id.rvMessages).children.mapNotNull { row ->
            messages.firstOrNull { text -> row.allViews.any { it is TextView && it.text.toString() == text } } }.toList()
        assertEquals(messages, shown)
    }

    /** Ann's chat push of [message] arrives and the user taps its notification; the thread's history holds [history]. */
    private fun openThreadFromPush(message: String, history: String): GalviLorFragmentActivity {
        TestBackend.put("service/chat/history/u7-1001", """{"success":true,"data":[$history]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val push = """{"sender":"7","senderName":"Ann","receiver":"1001","msg":"$message","nodeKey":"u7-1001"}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "chat", "data" to push)).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        return Robolectric.buildActivity(GalviLorFragmentActivity::class.java, tap).setup().get()
    }
}
