package com.galvilor.alldevice.service

import android.app.NotificationManager
import android.os.Environment
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.zip.ZipInputStream

/** FCM pushes as the system hands them to MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private lateinit var main: GalviLorFragmentActivity

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
        main = Robo.mainWindow()
    }

    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aMessageIsNotifiedAndItsTapShowsIt() {
        push("type" to "message", "msg" to "Ten thousand steps today!")
        val notification = notifications.single()
        assertEquals("Ten thousand steps today!", notification.extras.getCharSequence("android.text").toString())
        // the tap reaches the running main window
        UserTaps.bringForward(main, shadowOf(notification.contentIntent).savedIntent)
        UserTaps.alert("Ten thousand steps today!")
    }

    @Test
    fun acceptOnAChallengeInvitationReachesTheStandIn() {
        push("type" to "challenge_invite", "nid" to "77", "name" to "Spring walk", "msg" to "Ann invites you")
        val accept = notifications.single().actions.first { it.title == "Accept" }
        accept.actionIntent.send()
        Robo.waitUntil { File(TestBackend.dataDir, "service/challenge/77/accept.json").exists() }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun acceptOnTheOlderOfTwoChallengeInvitationsAcceptsThatChallenge() {
        push("type" to "challenge_invite", "nid" to "77", "name" to "Spring walk", "msg" to "Ann invites you")
        push("type" to "challenge_invite", "nid" to "78", "name" to "Summer walk", "msg" to "Bob invites you")
        val older = notifications.single { it.extras.getCharSequence("android.text").toString() == "Ann invites you" }
        older.actions.first { it.title == "Accept" }.actionIntent.send()
        Robo.waitUntil { File(TestBackend.dataDir, "service/challenge/77/accept.json").exists() }
        assertFalse(File(TestBackend.dataDir, "service/challenge/78/accept.json").exists())
    }

    @Test
    fun sendLogfileUploadsTheLogOnce() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val zip = File(TestBackend.dataDir, "custom/mobile/log-upload/zipFile.zip")
        val uploads = { File("target/backend.log").readLines().count { it == "POST /custom/mobile/log-upload" } }
        val before = uploads()
        push("type" to "send_logfile")
        Robo.waitUntil { zip.exists() }
        // a second upload would follow the first straight away
        runCatching { Robo.waitUntil(3) { uploads() > before + 1 } }
        assertEquals(before + 1, uploads())
        ZipInputStream(zip.inputStream()).use {
            assertEquals("Log.txt", it.nextEntry?.name)
            assertNull(it.nextEntry)
        }
    }
}
