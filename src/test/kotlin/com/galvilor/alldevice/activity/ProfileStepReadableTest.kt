/*
 * Resumes onboarding at the profile step after a login, then picks a gender and a height as a user
 * would. The schema that TestBackend serves decides which fields are mandatory and prefills the
 * screen name. The height dialog turns feet and inches into the value that gets saved. The first
 * test checks the saved profile and the move to the main window. The second checks that a feet
 * entry that is not a number keeps the dialog open and shows a toast.
 */
package com.galvilor.alldevice.activity

import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.utils.AppPreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The onboarding profile step, as the app's start resumes it, takes a gender and a height
 * (through the height dialog) and, finished, saves them and opens the main window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileStepReadableTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun genderAndHeightChosenAndFinishedAreSaved() {
        // Marking sex and height mandatory is what the "Gender *" label awaited below reflects,
        // and screen_name.value prefills the screen name.
        TestBackend.put("service/account/current/schema",
            """{"sex":{"mandatory":true},"height":{"mandatory":true},"screen_name":{"value":"Walker"}}""")
        TestBackend.put("service/account/current/profile.reply", """{"status":"OK"}""")
        Robo.logIn("demo", "demo1234")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The login's own started activity is popped here, so the next read belongs to the splash
        // launched below.
        Robo.waitUntil { app.nextStartedActivity }
        // 2 is the profile step, the value JoiningJobsTest pairs with ProfileActivity.
        AppPreferences.setLastOpenedScreen(2)
        val profile = StartAppTest.startFromLauncher() as ProfileActivity

        val gender = profile.findViewById<TextView>(R.id.txtViewGender)
        // The label text and its visibility follow the schema reply, hence the wait.
        Robo.waitUntil { gender.text.toString() == "Gender *" && gender.isShown }
        assertEquals("Walker", profile.findViewById<EditText>(R.id.edtScreenName).text.toString())
        profile.findViewById<RadioButton>(R.id.radio_female).performClick()

        profile.findViewById<EditText>(R.id.edtHeight).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog opens in feet and inches, the unit the two entries below fill in.
        assertEquals("ft / in", dialog.findViewById<Spinner>(R.id.spnType).selectedItem)
        dialog.findViewById<EditText>(R.id.edtft).setText("5")
        dialog.findViewById<EditText>(R.id.edtInch).setText("10")
        dialog.findViewById<TextView>(R.id.btnset).performClick()
        // 5 ft 10 in is 5 × 12 + 10 = 70 inches, the height expected in the saved profile.
        assertEquals("5 ft 10 in", profile.findViewById<EditText>(R.id.edtHeight).text.toString())
        // Robo.picture records the filled screen; the class runs in native graphics mode.
        Robo.picture(profile, "ProfileStepFilled")

        profile.findViewById<TextView>(R.id.btnFinish).performClick()
        val next = Robo.waitUntil(20) { app.nextStartedActivity }
        assertEquals(GalviLorFragmentActivity::class.java.name, next.component!!.className)
        // The height is saved as a whole number of inches, so getInt reads the 70 worked out
        // above.
        val saved = JSONObject(File(TestBackend.dataDir, "service/account/current/profile.json").readText())
        assertEquals("Female", saved.getString("sex"))
        assertEquals(70, saved.getInt("height"))
    }

    @Test
    fun aHeightThatIsNotANumberIsRefused() {
        // Without sex in this schema, only the height is mandatory.
        TestBackend.put("service/account/current/schema", """{"height":{"mandatory":true},"screen_name":{"value":"Walker"}}""")
        Robo.logIn("demo", "demo1234")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robo.waitUntil { app.nextStartedActivity }
        AppPreferences.setLastOpenedScreen(2)
        val profile = StartAppTest.startFromLauncher() as ProfileActivity
        // Waiting for the prefilled screen name makes sure the schema reply arrived before the
        // dialog is used.
        Robo.waitUntil { profile.findViewById<EditText>(R.id.edtScreenName).text.toString() == "Walker" }

        val height = profile.findViewById<EditText>(R.id.edtHeight)
        // The first pass enters 5 feet with no inches; the second enters a lone dot, which is not
        // a number.
        for (feet in listOf("5", ".")) {
            height.performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edtft).setText(feet)
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnset).performClick()
        }
        // The toast text is matched exactly, trailing space included.
        assertEquals("please enter height between 2 to 12 feets ", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The field keeps the first pass: 5 feet, with the inches never entered, shown as 0.
        assertEquals("5 ft 0 in", height.text.toString())
    }
}
