/*
 * Drives the ways a user gets in: resuming an unfinished registration from the splash, the magic
 * login link, sign-up with employer search, and the quick sign-up link, both valid and unknown. It
 * also covers forgot password, skipping onboarding steps, and a cancelled Google sign-in. Each
 * test prepares TestBackend replies or preferences, starts one activity with Robolectric, and
 * follows the app by popping the next started intent from the shadow application. next() turns
 * that intent into the following activity, so a flow can continue screen by screen.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.utils.AppPreferences
import com.google.android.gms.auth.api.signin.internal.zzp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * How a user joins. An unfinished registration resumes at its step, the
 * magic link logs in, sign-up (and its quick link), the one-time login link, and the onboarding's
 * Skip chain.
 */
@RunWith(RobolectricTestRunner::class)
class JoiningJobsTest {

    /**
     * The shadow application records every started activity intent, and the tests pop them in
     * order with nextStartedActivity.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // Only the read matters here; its value is dropped.
        TestBackend.dataDir
        Robo.useWifi()
    }

    @Test
    fun unfinishedRegistrationStartsAtItsStep() {
        // Keys are values for setLastOpenedScreen, each paired with the activity the splash should
        // open for it; for example, 3 opens ConnectPhoneActivity.
        val steps = mapOf(2 to ProfileActivity::class.java, 3 to ConnectPhoneActivity::class.java,
            4 to ConnectTrackerActivity::class.java, 5 to ConnectPhoneTrackerActivity::class.java)
        // Set once for the whole loop, as startFromLauncher does before each splash.
        ShadowChoreographer.setPaused(true)
        for ((step, screen) in steps) {
            AppPreferences.setLastOpenedScreen(step)
            // Each step builds a fresh splash, and the intent checked is the one that splash
            // started.
            Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
            assertEquals(screen.name, Robo.waitUntil { app.nextStartedActivity }.component!!.className)
        }
    }

    @Test
    fun magicLinkLogsIn() {
        // writeText replaces codes.properties, so magic17 is the only code known for this test.
        File(TestBackend.dataDir, "codes.properties").writeText("magic17=demo\n")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.fitapp.example/login/magic17"))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        // Resolving the link first checks that the manifest routes this URL to the magic-link
        // activity, before that activity is built directly with the link.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(MagicDeepLinkAuthenticationActivity::class.java.name, target)
        Robolectric.buildActivity(MagicDeepLinkAuthenticationActivity::class.java, link).setup()
        // The longer wait allows for the login the link sets off before the main window starts.
        assertEquals(GalviLorFragmentActivity::class.java.name, Robo.waitUntil(20) { app.nextStartedActivity }.component!!.className)
        assertTrue(AppPreferences.isLogin() && AppPreferences.isAutoLoginThroughMagicLink)
    }

    @Test
    fun signUpFindsTheEmployerAndCreatesTheUser() {
        // Two employers match the typed text, and the first one is chosen below, so its id 11 is
        // what the posted user must carry.
        TestBackend.put("service/register/employer/find/Acme", """[
            {"id":"11","name":"Acme One","enrollment":{"methods":["eligibility"]}},
            {"id":"12","name":"Acme Two","enrollment":{"methods":["code"]}}]""")
        TestBackend.put("service/register/newuser.reply", """{"success":true,"uid":"77"}""")
        val welcome = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        welcome.findViewById<TextView>(R.id.btnSignUp).performClick()
        val signUp = next(SignUpActivity::class.java)
        val company = signUp.findViewById<AutoCompleteTextView>(R.id.edtCompany)
        company.setText("Acme")
        // The adapter fills from the search reply, so the dropdown is opened only once both
        // results are in.
        Robo.waitUntil { company.adapter.count == 2 }
        company.showDropDown()
        val choices = app.latestListPopupWindow.listView!!
        // The first row has to be laid out before it can be clicked, which is why the wait is on
        // child 0.
        choices.performItemClick(Robo.waitUntil { choices.getChildAt(0) }, 0, 0)
        assertEquals("Acme One", company.text.toString())
        signUp.findViewById<EditText>(R.id.edtEmpId).setText("E-5")
        signUp.findViewById<EditText>(R.id.edtEmail).setText("new@acme.example")
        signUp.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        signUp.findViewById<CheckBox>(R.id.chkTerms).isChecked = true
        signUp.findViewById<TextView>(R.id.btnNext).performClick()
        assertEquals(ConnectPhoneTrackerActivity::class.java.name, Robo.waitUntil { app.nextStartedActivity }.component!!.className)
        // The body the app posted for newuser is read back from newuser.json, beside the served
        // reply.
        val posted = JSONObject(File(TestBackend.dataDir, "service/register/newuser.json").readText())
        assertEquals("new@acme.example", posted.getString("email"))
        assertEquals("E-5", posted.getString("employeeId"))
        assertEquals("11", posted.getString("employerId"))
    }

    @Test
    fun quickSignUpLinkOpensAPrefilledSignUp() {
        // A reply with status true carries the email and company that should prefill the sign-up
        // form.
        TestBackend.put("service/register/ql/tok17", """{"status":true,"emailid":"kim@acme.example",
            "company":{"id":"11","name":"Acme One"}}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.fitapp.example/ql/tok17"))
        Robolectric.buildActivity(SignUpDeepLinkActivity::class.java, link).setup()
        // SignUpActivity is built from the intent the deep-link activity started, so that intent's
        // extras reach the form.
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java,
            Robo.waitUntil { app.nextStartedActivity }).setup().get()
        assertEquals("kim@acme.example", signUp.findViewById<EditText>(R.id.edtEmail).text.toString())
        assertEquals("Acme One", signUp.findViewById<EditText>(R.id.edtCompany).text.toString())
    }

    @Test
    fun anUnknownQuickSignUpLinkOpensTheApp() {
        // No reply is put for gone17, and the app is expected to fall back to the welcome screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.fitapp.example/ql/gone17"))
        Robolectric.buildActivity(SignUpDeepLinkActivity::class.java, link).setup()
        assertEquals(MainActivity::class.java.name, Robo.waitUntil { app.nextStartedActivity }.component!!.className)
    }

    @Test
    fun forgotPasswordSendsTheRequestAndShowsTheReply() {
        TestBackend.put("service/register/forgot-password.reply", """{"message":"A login link is on its way."}""")
        Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<TextView>(R.id.btnLogin).performClick()
        next(LoginActivity::class.java).findViewById<TextView>(R.id.txtForgotPassword).performClick()
        val forgot = next(ForgotPasswordActivity::class.java)
        val email = forgot.findViewById<EditText>(R.id.edtEmail)
        forgot.findViewById<TextView>(R.id.btnForgotSubmit).performClick()
        // Submitting an empty field only sets the field error, and the request file staying absent
        // shows that nothing was sent.
        assertEquals("This is required", email.error)
        val request = File(TestBackend.dataDir, "service/register/forgot-password.json")
        assertFalse(request.exists())

        email.setText("demo@example.com")
        forgot.findViewById<TextView>(R.id.btnForgotSubmit).performClick()
        // The alert is matched by the message field of the served reply.
        UserTaps.alert("A login link is on its way.")
        assertEquals("demo@example.com", JSONObject(request.readText()).getString("user_identifier"))
    }

    @Test
    fun onboardingSkipsToTheProfileStep() {
        // Google Fit is installed, so the phone step offers it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        // Stored credentials let ConnectPhoneActivity log in by itself, which the wait on isLogin
        // below observes.
        AppPreferences.setUserName("demo")
        AppPreferences.setUserPass("demo1234")
        TestBackend.put("service/account/unusedsubsidy", """{"skip_connect_device_in_signup":true}""")
        val phone = Robolectric.buildActivity(ConnectPhoneActivity::class.java).setup().get()
        Robo.waitUntil(20) { AppPreferences.isLogin() }
        phone.findViewById<TextView>(R.id.txtSkip).performClick()
        // Skipping the tracker step as well lands on ProfileActivity, the end of the chain.
        next(ConnectTrackerActivity::class.java).findViewById<TextView>(R.id.txtSkip).performClick()
        assertEquals(ProfileActivity::class.java.name, Robo.waitUntil { app.nextStartedActivity }.component!!.className)
    }

    @Test
    fun cancellingTheGoogleSignInShowsTheError() {
        // As in the onboarding test, the fitness package is installed before the tracker screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        zzp.zzd(RuntimeEnvironment.getApplication()).clear() // no Google account signed in, whatever an earlier class left
        val tracker = Robolectric.buildActivity(ConnectTrackerActivity::class.java).setup().get()
        tracker.findViewById<TextView>(R.id.btnGoogleFit).performClick()
        // The sign-in intent that was started for a result is answered with RESULT_CANCELED and no
        // data, as when the user backs out.
        shadowOf(tracker).receiveResult(shadowOf(tracker).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Error occurred while connecting with Google Fit", ShadowToast.getTextOfLatestToast())
    }

    /** Starts the screen that the last tap opened, checking that it is [type]. */
    private fun <T : Activity> next(type: Class<T>): T {
        // Takes the oldest started intent not yet read, and the assertion fails if the tap opened
        // a different screen.
        val intent = Robo.waitUntil { app.nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        // Building from the started intent keeps its extras for the new screen.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
