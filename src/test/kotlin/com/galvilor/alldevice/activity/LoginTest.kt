package com.galvilor.alldevice.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.widget.TextView
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login from the welcome screen against the backend stand-in's users (users.properties). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun rightPasswordOpensTheMainWindow() {
        Robo.mainWindow()
        assertTrue(AppPreferences.isLogin())
        assertFalse(AppPreferences.getAccessToken().isNullOrEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        Robo.logIn("demo", "wrong")
        val dialog = Robo.waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it !is ProgressDialog } }
        assertEquals("Invalid username or password.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(AppPreferences.isLogin())
    }
}
