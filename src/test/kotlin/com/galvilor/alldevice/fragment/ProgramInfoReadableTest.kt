/*
 * Drives the real main window under Robolectric with native graphics: it puts a
 * programme-information reply, waits for Home, taps its info view and checks the screen that
 * opens. Two assertions together show the reply was displayed rather than the empty state: the
 * WebView loaded the reply's content unchanged, and the no-data text stayed hidden.
 */
package com.galvilor.alldevice.fragment

import android.view.View
import android.webkit.WebView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Home's "i" opens the programme information, which shows the served content. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramInfoReadableTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun homesInfoIconShowsTheProgramInformation() {
        // The content field is the HTML the WebView must later have loaded verbatim; view_type
        // textOnly is the only case this test covers.
        TestBackend.put("service/start/program-info",
            """{"title":"Programme","view_type":"textOnly","content":"<p>Walk 10000 steps a day.</p>"}""")
        val main = Robo.mainWindow()
        Robo.waitUntil { Robo.shown(main) as? HomeFragment }
        val info = main.findViewById<View>(R.id.llProgramInfoHome)
        assertTrue(info.isShown)
        info.performClick()

        val screen = Robo.waitUntil { Robo.shown(main) as? ProgramInfoFragment }
        val content = screen.requireView().findViewById<WebView>(R.id.webViewContent)
        // The view must be shown before the shadow's last loaded data is read, so the check
        // follows the screen's own loading.
        Robo.waitUntil { content.isShown }
        assertEquals("<p>Walk 10000 steps a day.</p>", shadowOf(content).lastLoadDataWithBaseURL.data)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.txtNoData).visibility)
        Robo.picture(main, "ProgramInfo")
    }
}
