/*
 * Runs the sign-in screen: it wires up the login form, sends valid credentials to
 * LoginViewModel.callLogin, and reacts to the view model's LiveData to show a progress dialog,
 * alerts and an archived-group response. All clicks go through the single onClick, and the
 * password field's Done key and right-hand icon feed into the same flow. When the archived-group
 * response has a group object, its fields are copied into an ArchivedGroup and the user is asked
 * whether to email the admin. A chooser started with EMAIL_REQUEST_CODE then returns the picked
 * mail app to onActivityResult. The mailtoYahoo field carries state from openEmailClient to
 * onActivityResult, so it is set before the chooser is launched.
 */
package com.galvilor.alldevice.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ArchivedGroup
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.ADMIN_EMAIL
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.ADMIN_NAME
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.GROUP
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.MESSAGE
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.NAME
import com.galvilor.alldevice.utils.WsConstants.LOGIN_KEYS.USER_FULL_NAME
import com.galvilor.alldevice.viewmodel.vm.LoginViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity class to handle functionality of login module
 */
@SuppressLint("SetTextI18n")
class LoginActivity : AppCompatActivity(), View.OnClickListener {

    // Button for login, sign up, reset password, back
    private lateinit var btnLogin: Button
    private lateinit var btnSignUp: Button
    private lateinit var txtForgotPassword: TextView
    /**
     * Nullable because the views are looked up inside mainTopLayout in initViews rather than
     * directly on the activity.
     */
    var imgBack: ImageView? = null
    var txtHelp: TextView? = null

    // EditText for username and password
    private lateinit var edtUsername: EditText
    private lateinit var edtPassword: EditText

    // Drawable object for error
    var error: Drawable? = null

    // Progress dialog object
    private var progressDialog: ProgressDialog? = null

    // ViewModel class object
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Holds the alternate mailto URI built by openEmailClient; onActivityResult reads it only when
     * the picked mail app's component matches the package it checks for.
     */
    var mailtoYahoo: String = ""

    /**
     * Wraps the base context with ViewPump so that layout inflation in this activity goes through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_login_screen)
        Utils.setupUI(findViewById<View>(R.id.scrollLoginMainLayout), this)

        // Keep the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // If the icon fails to load, error stays null and the later setError calls show the
        // message without this drawable.
        try {
            error = resources.getDrawable(R.drawable.validation_error)
            error!!.setBounds(0, 0, AppConstants.VALIDATON_ERROR_ICON_HEIGHT, AppConstants.VALIDATON_ERROR_ICON_WEIGHT)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting error image.." + e.message + e.cause)
        }

        // initViews must run first, because the registration block below writes to the lateinit
        // edtUsername.
        initViews()
        initObserver()
        // When another screen passes a "registrationData" JSON string, the username field is
        // prefilled from its "emailid" value; malformed JSON is only logged, and the field stays
        // empty.
        if (intent != null && intent.getStringExtra("registrationData") != null) {
            val strRegistrationData = intent.getStringExtra("registrationData")
            try {
                val jsonObjRegistrationData = JSONObject(strRegistrationData)
                AndroidLog.i(TAG, "registrationData : $jsonObjRegistrationData")
                if (jsonObjRegistrationData.has("emailid") && !jsonObjRegistrationData.isNull("emailid")) edtUsername.setText(jsonObjRegistrationData.optString("emailid"))
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
    }

    /**
     * Function to initialize views
     */
    private fun initViews() {
        btnLogin = findViewById(R.id.btnLogin)

        btnSignUp = findViewById(R.id.btnSignUp)

        txtForgotPassword = findViewById(R.id.txtForgotPassword)

        edtUsername = findViewById(R.id.edtUsername)
        edtPassword = findViewById(R.id.edtPassword)

        btnLogin.setOnClickListener(this)
        btnSignUp.setOnClickListener(this)
        txtForgotPassword.setOnClickListener(this)

        // Pressing Done on the keyboard, or a hardware Enter key-down, runs the same validation as
        // tapping the login button; returning true consumes the event.
        edtPassword.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                btnLogin.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        /*
        * Function to add functionality to show password
        * */
        edtPassword.setTag(R.string.isPasswordShown, false)
        // Toggles password visibility when the touch is released over the right compound drawable,
        // and keeps the current state in a view tag rather than a field.
        edtPassword.setOnTouchListener { _, event ->
            try {
                // Worked case: with a field 600 px wide and an icon 48 px wide, a release at x >=
                // 552 toggles visibility. If there is no right drawable, compoundDrawables[2] is
                // null and the resulting exception is caught and logged.
                if (event.action == MotionEvent.ACTION_UP) {
                    // touch on the right compound drawable
                    if (event.x >= edtPassword.width - edtPassword.compoundDrawables[2].bounds.width()) {
                        val isShow = edtPassword.getTag(R.string.isPasswordShown) as Boolean
                        if (!isShow) {
                            // show password
                            edtPassword.setTag(R.string.isPasswordShown, true)
                            // A null transformation method shows the plain text, and a new
                            // PasswordTransformationMethod masks it again.
                            edtPassword.transformationMethod = null
                        } else {
                            // hide password
                            edtPassword.setTag(R.string.isPasswordShown, false)
                            edtPassword.transformationMethod = PasswordTransformationMethod()
                        }
                        return@setOnTouchListener true
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in show/hide of password.." + e.message + e.cause)
            }
            // Returning false for every other touch lets the EditText handle it as normal, so
            // focus and cursor placement keep working.
            false
        }
        val layTopMain = findViewById<LinearLayout>(R.id.mainTopLayout)
        imgBack = layTopMain.findViewById(R.id.imgBack)
        txtHelp = layTopMain.findViewById(R.id.txtHelp)

        imgBack!!.setOnClickListener(this)
        txtHelp!!.setOnClickListener(this)
    }

    /**
     * function to initialize LiveData observer for every object
     */
    private fun initObserver() {
        // A true value builds a new non-cancellable dialog and stores it in progressDialog, and a
        // false value dismisses whichever dialog that field holds.
        viewModel.loading.observe(this, { loading ->
            if (loading) {
                try {
                    progressDialog = ProgressDialog(this)
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    progressDialog!!.setMessage(getString(R.string.please_wait))
                    if (!progressDialog!!.isShowing) {
                        progressDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AndroidLog.e("", e.message)
                }
            } else {
                try {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.e("", e.message)
                }
            }
        })

        // The response data is passed on as a string, so handleGroupArchived can parse it as JSON
        // and fall back to exceptionMessage when parsing fails.
        viewModel.GroupArchived.observe(this, { apiResponse ->
            if (apiResponse != null) {
                handleGroupArchived(apiResponse.data.toString(), apiResponse.exceptionMessage)
            }
        })

        viewModel.displayAlertMessage.observe(this, { message ->
            if (message != null) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), message)
            }
        })
    }

    /**
     * Function to handle click event
     */
    override fun onClick(v: View) {

        // Every listener set in initViews routes here, and the branch is chosen by the clicked
        // view's id.
        when (v.id) {
            // btnLogin is clicked, we make login validation and before that we close the keyboard.
            R.id.btnLogin -> {
                try {
                    Utils.hideSoftKeyboard(this)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                // for analytics purpose.
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.LOGIN)

                // Checks run in a fixed order: username, password, any connection, then a fast
                // connection, and only then is the login request made. For example, "   " counts
                // as empty because trim drops every char up to and including the space.
                if (edtUsername.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (edtPassword.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        if (Connectivity.isConnectedActual(this)) {
                            if (Connectivity.isConnectedFastActual(this)) {
                                try {
                                    // The raw, untrimmed text is sent, so leading or trailing
                                    // spaces in the credentials reach the view model unchanged.
                                    viewModel.callLogin(edtUsername.text.toString(), edtPassword.text.toString())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AndroidLog.e("", e.message)
                                }
                            } else {
                                // A slow connection shows the same no-internet alert as having no
                                // connection at all.
                                com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection))
                            }
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection))
                        }
                    } else {
                        edtPassword.setError(getString(R.string.password_required), error)
                    }
                } else {
                    edtUsername.setError(getString(R.string.email_required), error)
                }
            }

            // btnSignUp is clicked, open the sign-up activity.
            R.id.btnSignUp -> {
                startActivity(Intent(this, SignUpActivity::class.java))
            }

            // txtForgotPassword is clicked, open the forgot password activity.
            R.id.txtForgotPassword -> {
                startActivity(Intent(this, ForgotPasswordActivity::class.java))
            }

            // imgBack is clicked, open the previous activity
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.txtHelp -> {
                Utils.openSupportActivity(this)
            }
        }
    }

    /**
     * Reports the screen to analytics on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        GalviLor.trackScreen(this, TAG)
    }

    /**
     * Function to call user account api
     */
    private fun callUserAccountWs() {
        val request = APIRequest("${WsConstants.SERVICE_URL}account/current")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.GET
    }

    /**
     * Opens the given url in a browser.
     *
     * @param strUrl  url to be opened in the browser
     */
    fun openBrowser(strUrl: String?) {
        // If the URL is null or no activity can handle it, the exception is only logged and
        // nothing opens.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)))
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)
        }
    }

    // handle group archived response
    private fun handleGroupArchived(apiData: String, errorMessage: String?) {
        // The popup appears only when the response has a non-null GROUP object; a valid JSON
        // response without one shows nothing at all.
        try {
            val jsonObject = JSONObject(apiData)
            var adminName: String? = ""
            var adminEmail: String? = ""
            var groupName: String? = ""
            var userName: String? = ""
            var message: String? = ""
            // The local variables only carry each value into the ArchivedGroup; keys that are
            // absent or JSON null leave the matching bean field untouched.
            if (jsonObject.has(GROUP) && !jsonObject.isNull(GROUP)) {
                val jsonGroup = jsonObject.optJSONObject(GROUP)
                if (jsonGroup != null) {
                    val archivedGroup = ArchivedGroup()
                    if (jsonGroup.has(ADMIN_NAME) && !jsonGroup.isNull(ADMIN_NAME)) {
                        adminName = jsonGroup.getString(ADMIN_NAME)
                        archivedGroup.setAdminName(adminName)
                    }
                    if (jsonGroup.has(ADMIN_EMAIL) && !jsonGroup.isNull(ADMIN_EMAIL)) {
                        adminEmail = jsonGroup.getString(ADMIN_EMAIL)
                        archivedGroup.adminEmail = adminEmail
                    }
                    if (jsonGroup.has(NAME) && !jsonGroup.isNull(NAME)) {
                        groupName = jsonGroup.getString(NAME)
                        archivedGroup.setGroupName(groupName)
                    }
                    if (jsonGroup.has(USER_FULL_NAME) && !jsonGroup.isNull(USER_FULL_NAME)) {
                        userName = jsonGroup.getString(USER_FULL_NAME)
                        archivedGroup.setUserName(userName)
                    }
                    if (jsonGroup.has(MESSAGE) && !jsonGroup.isNull(MESSAGE)) {
                        message = jsonGroup.getString(MESSAGE)
                        archivedGroup.setMessage(message)
                    }
                    displayEmailPopup(archivedGroup)
                }
            }
        } catch (e: Exception) {
            // Any parsing failure, including data that is not a JSON object, shows the view
            // model's error message instead of the popup.
            com.library.galvilor.gcm.utils.Utils.displayAlert(this, getString(R.string.app_name), errorMessage)
        }
    }

    // function to display popup for email
    private fun displayEmailPopup(archivedGroup: ArchivedGroup) {
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick one of
        // its two buttons.
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.app_name))
            builder.setMessage(archivedGroup.message)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.text_yes)) { dialog, _ ->
                        dialog.dismiss()
                        openEmailClient(archivedGroup)
                    }
                    .setPositiveButton(getString(R.string.text_no)) { dialog, _ ->
                        dialog.dismiss()
                    }
            val alert = builder.create()
            alert.show()
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    // open email client
    private fun openEmailClient(archivedGroup: ArchivedGroup) {
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            // Both URIs share the recipient and subject but differ in body template; the subject
            // and body are percent-encoded so that spaces, "&" and "?" in them cannot break the
            // mailto query.
            mailtoYahoo = "mailto:" + archivedGroup.adminEmail + "?subject=" + Uri.encode(getArchiveGroupSubject()) + "&body=" + Uri.encode(getArchiveGroupBodyYahoo(archivedGroup))
            val mailtoUri = Uri.parse("mailto:" + archivedGroup.adminEmail + "?subject=" + Uri.encode(getArchiveGroupSubject()) + "&body=" + Uri.encode(getArchiveGroupBodyNormal(archivedGroup)))
            emailIntent.data = mailtoUri
            try {
                val packageManager = packageManager
                // Asks the package manager which activities accept this SENDTO mailto intent; an
                // empty list means no mail app is installed, so only a toast is shown.
                val list = packageManager.queryIntentActivities(emailIntent, 0)
                if (list.size <= 0) {
                    Utils.displayToast(this, getString(R.string.no_email_app_installed))
                } else {
                    // ACTION_PICK_ACTIVITY shows a chooser but does not launch the choice; it
                    // returns the email intent with the chosen component set, which
                    // onActivityResult then starts itself.
                    val pickIntent = Intent()
                    pickIntent.action = Intent.ACTION_PICK_ACTIVITY
                    pickIntent.putExtra(Intent.EXTRA_TITLE, "Send E-mail")
                    pickIntent.putExtra(Intent.EXTRA_INTENT, emailIntent)
                    startActivityForResult(pickIntent, EMAIL_REQUEST_CODE)
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    // get archive group subject.
    private fun getArchiveGroupSubject(): String {
        return getString(R.string.archive_group_subject)
    }

    // get archive group body of yahoo application.
    private fun getArchiveGroupBodyYahoo(archivedGroup: ArchivedGroup): String {
        try {
            // The string resource is formatted with adminName, groupName and userName in that
            // order; if formatting throws, the failure is logged and an empty body is returned.
            return getString(R.string.archive_group_body_Yahoo, archivedGroup.adminName,
                    archivedGroup.groupName, archivedGroup.userName)
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
        return ""
    }

    // get archive group body of other email application.
    private fun getArchiveGroupBodyNormal(archivedGroup: ArchivedGroup): String {
        try {
            // Same argument order as the other body template; a formatting failure also yields an
            // empty body rather than an exception.
            return getString(R.string.archive_group_body, archivedGroup.adminName,
                    archivedGroup.groupName, archivedGroup.userName)
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
        return ""
    }

    // handle result of selecting the mail application.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser returns no data, so nothing is launched in that case.
        if (requestCode == EMAIL_REQUEST_CODE && data != null) {
            try {
                if (data.component != null) {
                    val componentInfo = data.component!!
                    if (!Utils.checkNullorBlank(componentInfo.flattenToShortString())) {
                        val value = componentInfo.flattenToShortString()
                        // When the chosen component's short name contains the package named here,
                        // the intent's URI is swapped for mailtoYahoo, so that app gets the other
                        // body template.
                        if (!Utils.checkNullorBlank(value) && value.contains("com.yahoo.mobile.client.android.mail")) {
                            data.data = Uri.parse(mailtoYahoo)
                        }
                        // The returned intent already targets the chosen component, so this opens
                        // that mail app directly with the prefilled address, subject and body.
                        startActivity(data)
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }

    companion object {

        // Class name for logs.
        private const val TAG = "LoginActivity"

        // Request code of the mail application chooser.
        private const val EMAIL_REQUEST_CODE = 1000
    }
}
