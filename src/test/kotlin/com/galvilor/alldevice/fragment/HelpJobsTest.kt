/*
 * Drives the Menu's Help screen under Robolectric, with setUp switching to Wi-Fi before each test.
 * Each test opens Help through help(). The search test seeds the Zendesk help-centre provider with
 * two articles, submits a query and checks which titles appear. The message test fills the request
 * form, submits it and reads back the request the provider recorded.
 */
package com.galvilor.alldevice.fragment

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.support.Article
import zendesk.support.Support

/** The Menu's Help searches the help centre's articles and "leave us a message" files a request. */
@RunWith(RobolectricTestRunner::class)
class HelpJobsTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    /**
     * Opens the Menu tab, then scrolls the menu list to position 11 so the Help row is laid out
     * before it is tapped by its label. A RecyclerView binds only rows near the visible area, so
     * without the scroll there may be no Help view to find.
     */
    private fun help() = UserTaps.tab("Menu", "home" to "Home", "menu" to "Menu").also {
        Robo.waitUntil { it.findViewById<RecyclerView?>(R.id.rcvNewMenuList) }.scrollToPosition(11)
        UserTaps.tap(it.window.decorView, "Help")
    }

    @Test
    fun aSearchListsTheMatchingArticles() {
        // The provider is asserted non-null with !!, so a missing Support setup fails here with a
        // NullPointerException.
        val centre = Support.INSTANCE.provider()!!.helpCenterProvider()
        centre.addArticle(Article("Syncing your steps", "Open My devices"))
        centre.addArticle(Article("Resetting a password", "Use the login link"))
        val main = help()
        val search = Robo.waitUntil { main.findViewById<EditText?>(R.id.edtSearch) }
        search.setText("steps")
        // Setting the text alone does not search; the IME search action submits "steps", which
        // matches only the first article's title.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        UserTaps.find(main.window.decorView, "Syncing your steps")
        assertFalse(UserTaps.shows(main, "Resetting a password"))
    }

    @Test
    fun leaveUsAMessageCreatesARequest() {
        val main = help()
        val button = Robo.waitUntil { main.findViewById<View?>(R.id.btnLeaveUsMessage) }
        Robo.waitUntil { button.isShown }
        button.performClick()
        val email = Robo.waitUntil { main.findViewById<EditText?>(R.id.txtEmail) }
        email.setText("demo@example.com")
        main.findViewById<EditText>(R.id.txtEmployer).setText("Acme")
        main.findViewById<EditText>(R.id.txtHelp).setText("My steps stopped syncing")
        main.findViewById<View>(R.id.btnSubmit).performClick()
        UserTaps.alert("Ticket submitted")
        // last() takes the most recently recorded request and throws if the provider recorded
        // none.
        val request = Support.INSTANCE.provider()!!.requestProvider().requests.last()
        assertEquals("My steps stopped syncing", request.description)
    }
}
