package com.galvilor.alldevice

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.activity.LoginActivity
import com.galvilor.alldevice.activity.MainActivity
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * Helpers that the tests share: a Wi-Fi network, waiting on the main looper, logging in, the main
 * window and pictures of screens.
 */
object Robo {

    /** Robolectric's default network is a slow mobile one, on which the app's calls give up. */
    fun useWifi() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
    }

    /**
     * Runs the main looper, its clock going with real time, until [done] gives a value (background
     * calls post their results to it).
     */
    fun <T : Any> waitUntil(seconds: Int = 10, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("gave up waiting after $seconds s")
    }

    /** Logs in from the welcome screen (Log in, then the login form) and returns the login screen. */
    fun logIn(username: String, password: String): Activity {
        val welcome = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        welcome.findViewById<TextView>(R.id.btnLogin).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.edtUsername).setText(username)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        return login
    }

    /** Logs in as the stand-in's user (or [username]) and returns the main window that the login opens. */
    fun mainWindow(username: String = "demo", password: String = "demo1234"): GalviLorFragmentActivity {
        // a fresh start of the app: no tab chosen yet and no sync popup shown (an earlier test's main window chose one, or left its popup open)
        GalviLorFragmentActivity.mCurrentTab = null
        NewSyncingFragment.IS_SHOWN = false
        logIn(username, password)
        val next = waitUntil(20) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(GalviLorFragmentActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(GalviLorFragmentActivity::class.java, next).setup().get()
    }

    /** What moves [activity] through its life as Android does: pausing, leaving, rebuilding or bringing it forward. */
    fun controller(activity: Activity): ActivityController<*> =
        ReflectionHelpers.getField(shadowOf(activity), "controller")

    /** The screen on top of the main window's current tab. */
    fun shown(main: GalviLorFragmentActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.realtabcontent)

    /** Saves what [activity] shows, at the screen's size, as target/screens/[name].png. */
    fun picture(activity: Activity, name: String): File {
        val view: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
