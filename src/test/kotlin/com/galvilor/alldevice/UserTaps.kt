package com.galvilor.alldevice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The tests' helpers for what the user does: finding a word on screen and tapping it as the user would. */
object UserTaps {

    /** The view under [root] that shows [text], once the screen has it. */
    fun find(root: View, text: String): View = Robo.waitUntil { textView(root, text) }

    /**
     * Scrolls the screen under [root] as a finger does until the word [text] shows whole on it, and returns its view:
     * a list that has not made its row yet scrolls on, down, by its own scroll.
     */
    fun scrollTo(root: View, text: String): View = Robo.waitUntil {
        val view = textView(root, text)
        if (view == null) scroller(root)?.let { (it as? AbsListView)?.scrollListBy(it.height / 2) ?: it.scrollBy(0, it.height / 2) }
        view?.let { scrollTo(it) }
    }

    /** Scrolls the scroll views and lists around [view] by their own scroll until it shows whole, and returns it. */
    fun <T : View> scrollTo(view: T): T {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        return Robo.waitUntil { view.takeIf { v -> Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height } } }
    }

    fun shows(activity: Activity, text: String): Boolean = textView(activity.window.decorView, text) != null

    /** Taps the word [text] under [root] (its first clickable ancestor), scrolled to as the user does. */
    fun tap(root: View, text: String) {
        var view: View? = scrollTo(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** Logs in, the stand-in serving the bottom tabs [tiles] (tile key to title), and taps the tab [title]. */
    fun tab(title: String, vararg tiles: Pair<String, String>): GalviLorFragmentActivity {
        if (tiles.isNotEmpty()) TestBackend.put("service/dashboard/mobile/tiles-new/bottom", """{"bottom_menu":{"tiles":[${
            tiles.mapIndexed { i, t -> """{"order":$i,"tile_name":"${t.second}","tile_key":"${t.first}"}""" }.joinToString()}]}}""")
        return Robo.mainWindow().also { tab(it, title) }
    }

    /** Taps the bottom tab titled [title]. */
    fun tab(main: GalviLorFragmentActivity, title: String) {
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val item = Robo.waitUntil { (0 until bar.menu.size()).map { bar.menu.getItem(it) }.firstOrNull { it.title == title } }
        bar.findViewById<View>(item.itemId).performClick()
    }

    /** Opens [url] as the system would, in its deep-link activity [type], and returns the main window it starts. */
    fun link(type: Class<out Activity>, url: String): GalviLorFragmentActivity {
        Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(GalviLorFragmentActivity::class.java, next).setup().get()
    }

    /**
     * Delivers the CLEAR_TOP [intent] to the running main window [main] as Android does for the launch mode
     * that the manifest gives it (Robolectric applies none): standard without SINGLE_TOP finishes the window
     * and creates a new one, any other pauses [main], hands it the intent and resumes it. Returns the window
     * then shown.
     */
    fun bringForward(main: GalviLorFragmentActivity, intent: Intent): GalviLorFragmentActivity {
        val launchMode = main.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) {
            main.finish()
            return Robolectric.buildActivity(GalviLorFragmentActivity::class.java, intent).setup().get()
        }
        Robo.controller(main).pause().newIntent(intent).resume()
        return main
    }

    /** Waits for a dialog with the message [text]. */
    fun alert(text: String): Dialog = Robo.waitUntil {
        ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView?>(android.R.id.message)?.text?.toString() == text }
    }

    /**
     * A finger pulling the list under [screen] down from its top far enough to refresh it, and the screen drawing the
     * spinner's way down, at whose end the refresh starts (Robolectric draws no frames, so they are drawn here;
     * an animation tells its end on the frame after its last).
     */
    fun pullToRefresh(screen: View) {
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f, y, 0))
        }
        val canvas = Canvas(Bitmap.createBitmap(refresh.width, refresh.height, Bitmap.Config.ARGB_8888))
        for (frameTime in listOf(0, 1000, 2000).map { SystemClock.uptimeMillis() + it }) {
            ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(refresh, "mAttachInfo"), "mDrawingTime", frameTime)
            refresh.draw(canvas)
        }
    }

    /** The innermost shown view under [view] that scrolls further down. */
    private fun scroller(view: View): View? =
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scroller(g.getChildAt(it)) } }
            ?: view.takeIf { it.isShown && it.canScrollVertically(1) }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
