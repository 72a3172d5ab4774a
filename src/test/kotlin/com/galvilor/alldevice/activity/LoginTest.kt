/*
 * Logs in against the users in TestBackend's users.properties. The right password reaches the main
 * window with a stored access token. A wrong password shows the server's message, starts nothing
 * and leaves the user logged out. The second test also checks the password field's eye toggle.
 * Both tests rely on Robo's mainWindow and logIn helpers to fill in and submit the login form.
 */
package com.galvilor.alldevice.activity

import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText
import com.galvilor.alldevice.R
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
        val login = Robo.logIn("demo", "wrong")
        UserTaps.alert("Invalid username or password.")
        // A null next activity means the failed login started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(AppPreferences.isLogin())
        // the password shows dots until its eye, at the field's right end, is tapped
        val password = login.findViewById<EditText>(R.id.edtPassword)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // A single ACTION_UP at x = right - 1 aims at the field's last pixel column, where the eye
        // sits.
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, password.right - 1f, 1f, 0))
        assertNull(password.transformationMethod)
    }
}
