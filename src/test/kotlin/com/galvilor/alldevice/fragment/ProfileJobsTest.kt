/*
 * Saves the user profile, the health profile and a new password through the Menu, then checks the
 * request bodies written under TestBackend.dataDir. Each test opens its screen by label with
 * menuItem, edits fields, taps the header's right-hand action and waits for the success alert.
 * Only after the alert does it read the body. setUp seeds the profile reply and switches to Wi-Fi
 * before each test.
 */
package com.galvilor.alldevice.fragment

import android.widget.EditText
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The Menu's User profile, Health profile and Change password save to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * A getter, so each read opens the file afresh and sees the latest post; readText throws if no
     * save has written it yet.
     */
    private val posted get() = File(TestBackend.dataDir, "service/account/current/profile.json").readText()

    @Before
    fun setUp() {
        TestBackend.put("service/account/current/profile.reply", """{"status":"ok"}""")
        Robo.useWifi()
    }

    /**
     * Opens the Menu tab, then taps the item whose label is title anywhere in the window.
     */
    private fun menuItem(title: String) = UserTaps.tab("Menu", "home" to "Home", "menu" to "Menu").also { UserTaps.tap(it.window.decorView, title) }

    @Test
    fun userProfileIsSaved() {
        val main = menuItem("User profile")
        val firstName = Robo.waitUntil { main.findViewById<EditText?>(R.id.edtFirstName) }
        // Waits for the loaded first name before editing, so the edit is made after the profile
        // has filled the form.
        Robo.waitUntil { firstName.text.toString() == "Demo" }
        firstName.setText("Dana")
        main.findViewById<android.view.View>(R.id.txtHeaderRight).performClick()
        UserTaps.alert("Profile updated successfully.")
        assertTrue(posted, posted.contains("Dana") && posted.contains("\"height\""))
    }

    @Test
    fun anOptionalMobileTooLongToBeANumberIsSavedEmpty() {
        val main = menuItem("User profile")
        val firstName = Robo.waitUntil { main.findViewById<EditText?>(R.id.edtFirstName) }
        Robo.waitUntil { firstName.text.toString() == "Demo" }
        // This 19-digit optional mobile number is expected to be posted as an empty phone_mobile
        // rather than as typed.
        main.findViewById<EditText>(R.id.edtMobile).setText("1234567890123456789")
        main.findViewById<android.view.View>(R.id.txtHeaderRight).performClick()
        UserTaps.alert("Profile updated successfully.")
        assertTrue(posted, posted.contains("\"phone_mobile\":\"\""))
    }

    @Test
    fun healthProfileIsSaved() {
        val main = menuItem("Health profile")
        val height = Robo.waitUntil { main.findViewById<android.widget.TextView?>(R.id.edtHeight) }
        // Waits until height is filled from the loaded profile, then saves without edits; the body
        // must still carry height.
        Robo.waitUntil { height.text.isNotEmpty() }
        main.findViewById<android.view.View>(R.id.txtHeaderRight).performClick()
        UserTaps.alert("Health profile updated")
        assertTrue(posted, posted.contains("\"height\""))
    }

    @Test
    fun passwordChangesAndATooShortOneIsRefused() {
        TestBackend.put("service/account/password/change.reply", """{"hash":"c0ffee"}""")
        val main = menuItem("Change password")
        val password = Robo.waitUntil { main.findViewById<EditText?>(R.id.edtNewPassword) }
        // Three characters is under the six the alert names, so the first save is refused and its
        // alert dismissed before the eight-character password is tried.
        password.setText("abc")
        main.findViewById<android.view.View>(R.id.txtHeaderRight).performClick()
        UserTaps.alert("Password should consist of at least 6 characters.").dismiss()
        password.setText("walk4fun")
        main.findViewById<android.view.View>(R.id.txtHeaderRight).performClick()
        UserTaps.alert("Password changed")
        // The change body must contain the new password and also the string demo.
        val sent = File(TestBackend.dataDir, "service/account/password/change.json").readText()
        assertTrue(sent, sent.contains("walk4fun") && sent.contains("demo"))
    }
}
