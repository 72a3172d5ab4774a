package com.galvilor.alldevice.activity

import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.utils.AppPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        UserTaps.alert("Invalid username or password.")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(AppPreferences.isLogin())
    }
}
