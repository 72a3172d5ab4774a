package com.galvilor.alldevice.activity

import android.app.Activity
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.views.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as the launcher makes it: the splash screen checks the app version against the
 * backend stand-in and after its wait opens the next screen, which is shown, named and pictured
 * (target/screens). The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun loggedOutStartShowsTheWelcomeScreen() {
        assertEquals(MainActivity::class.java, startFromLauncher().javaClass)
    }

    @Test
    fun loggedInStartOpensTheMainWindow() {
        AppPreferences.setLoginStatus(true)
        assertEquals(GalviLorFragmentActivity::class.java, startFromLauncher().javaClass)
    }

    @Test
    fun tooOldAppStaysOnTheSplashBehindTheUpdateDialog() {
        TestBackend.put("service/register/mobileAppVersion", """{"Android_Minimum_App_Version":"100000"}""")
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        Robo.waitUntil { ShadowDialog.getShownDialogs().any { it is AppUpdateDialog } }
        Thread.sleep(2500)
        Robo.waitUntil { true }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    companion object {
        /** Starts the launcher activity and returns the screen that it opens, once that shows. */
        fun startFromLauncher(): Activity {
            // Frames come with the clock, as on a device: the splash cancels its frames while it waits.
            ShadowChoreographer.setPaused(true)
            Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val next = Robo.waitUntil { app.nextStartedActivity }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(type, next).setup().get()
            Robo.waitUntil { true }
            println("screen shown: ${type.simpleName}, pictured in ${Robo.picture(screen, type.simpleName)}")
            return screen
        }
    }
}
