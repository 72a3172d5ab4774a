package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.galvilor.alldevice.R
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
import org.robolectric.Robolectric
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

    private fun logIn(username: String, password: String): Activity {
        val welcome = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        welcome.findViewById<TextView>(R.id.btnLogin).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val next = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.edtUsername).setText(username)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun rightPasswordOpensTheMainWindow() {
        logIn("demo", "demo1234")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = Robo.waitUntil(20) { app.nextStartedActivity }
        assertEquals(GalviLorFragmentActivity::class.java.name, main.component!!.className)
        assertTrue(AppPreferences.isLogin())
        assertFalse(AppPreferences.getAccessToken().isNullOrEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        logIn("demo", "wrong")
        val dialog = Robo.waitUntil { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals("Invalid username or password.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(AppPreferences.isLogin())
    }
}
