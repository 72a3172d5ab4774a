/*
 * Sends the system's time-zone change broadcast while the JVM's default zone is set to Tokyo. It
 * then checks that the body recorded under update_timezone.json names that zone and carries a
 * language field, and it puts the default zone back afterwards.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.content.Intent
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.TimeZone

/** The system's time-zone broadcast makes the manifest's receiver post the new zone and language. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneChangeJobTest {

    @Test
    fun theNewZoneAndLanguageArePosted() {
        TestBackend.dataDir
        Robo.useWifi()
        Robo.mainWindow()
        // Kept so the finally block can restore it, because TimeZone.setDefault is JVM-wide and
        // would carry Tokyo into later tests.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            val posted = File(TestBackend.dataDir, "service/account/update_timezone.json")
            val body = Robo.waitUntil { posted.takeIf { it.exists() }?.readText() }
            assertTrue(body, body.contains("Japan Standard Time") && body.contains("\"language\""))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
