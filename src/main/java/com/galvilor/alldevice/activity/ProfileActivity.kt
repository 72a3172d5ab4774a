/*
 * Runs the profile step of sign-up, where the user enters a screen name, gender, height, weight
 * and mobile number. Each onResume fetches the account schema; its result fills fieldsMap, which
 * decides which rows are shown and starred, which values are cleared, and which fields
 * validateFields enforces. Finish validates the fields, then POSTs a JSON payload built from the
 * views and the height and weight fields. A successful save starts a login request with the stored
 * credentials. A later callback for any other service name hides the progress dialog and replaces
 * the task with GalviLorFragmentActivity.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.HeightDialog
import com.galvilor.alldevice.views.PhoneHelpDialog
import com.galvilor.alldevice.views.WeightDialog
import com.galvilor.alldevice.webservice.asynctask.LoginApiRequestAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

class ProfileActivity : Activity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse> {

    companion object{
        val TAG: String = "ProfileActivity"
    }

    var txtHeading: TextView? = null
    var txtHelp: TextView? = null
    var txtViewGender: TextView? = null
    var txtViewHeight: TextView? = null
    var txtViewWeight: TextView? = null
    var txtViewPhoneNo: TextView? = null
    var llGender: LinearLayout? = null
    var llHeight: LinearLayout? = null
    var llWeight: LinearLayout? = null
    var llBirthdate: LinearLayout? = null
    var llPhoneNumber: LinearLayout? = null

    var edtScreenName: EditText? = null
    var edtHeight: EditText? = null
    var edtWeight: EditText? = null
    var edtPhoneNumber: EditText? = null
    var genderRadio: RadioGroup? = null

    var imgBack: ImageView? = null
    var imgSingUpProgress: ImageView? = null
    var imgPhoneInfo: ImageView? = null
    var btnFinish: Button? = null

    /**
     * Height in whole inches held as a Float. setHeightFieldValue shows it as feet and inches, and
     * the payload sends it truncated to an Int; 0 means no height and is also what optional fields
     * are reset to.
     */
    var height = 0f
    /**
     * Weight as chosen in WeightDialog, or taken from Google Fit. It is sent unchanged as a Float
     * in the payload and reset to 0 when the schema marks weight optional.
     */
    var weight = 0f
    /**
     * Read from the launching intent; when true, initViews hides the back arrow.
     */
    var isNothingInBackStack = false
    /**
     * Optional values passed in the launching intent, used only to pre-fill gender, height and
     * weight in initViews.
     */
    var googleFitAccountBean: GoogleFitAccountBean? = null

    var ccp: CountryCodePicker? = null
    var phoneNumberWatcher: TextWatcher? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Icon shown by setError on invalid fields. It stays null if loading fails in onCreate, and
     * setError then gets a null icon.
     */
    var error: Drawable? = null
    /**
     * Schema key to mandatory flag, filled from the schema response. It starts empty, so
     * isMandatory returns false for every field until the schema arrives. It is nullable because
     * it takes whatever parseUserSchema returns.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()

    /**
     * Service tag for the profile POST; onTaskComplete compares against it to route the save
     * response away from the generic navigation branch.
     */
    var SAVE_PROFILE = "saveProfile"
    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        AppPreferences.setLastOpenedScreen(2)
        var mainLayout = findViewById<View>(R.id.llMainProfileLayout)
        Utils.setupUI(mainLayout, this)
        try {
            val intent = intent
            if (intent != null) {
                val data = intent.extras
                if (data != null) {
                    // Each extra is read in its own try, so a failure to read the bean does not
                    // stop isNothingInBackStack from being read.
                    try {
                        if (data.containsKey("googleFitAccountBean")) {
                            googleFitAccountBean = data
                                .getSerializable("googleFitAccountBean") as GoogleFitAccountBean?
                        } else {
                            AndroidLog.i(TAG, "googleFitAccountBean not found")
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.message)
                    }
                    try {
                        if (data.containsKey("isNothingInBackStack")) {
                            isNothingInBackStack =
                                data.getBoolean("isNothingInBackStack")
                        } else {
                            AndroidLog.i(TAG, "isReturnedAfterConnection not found")
                        }
                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.message)
                    }
                } else {
                    AndroidLog.i(TAG, "data is null..")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting Google fit..." + e.message + e.cause)
        }

        // Bounds must be set explicitly, because setError with a Drawable draws it at its bounds.
        // A drawable with no bounds would not show at the intended size.
        try {
            error = resources.getDrawable(R.drawable.validation_error)
            error!!.setBounds(
                0,
                0,
                AppConstants.VALIDATON_ERROR_ICON_HEIGHT,
                AppConstants.VALIDATON_ERROR_ICON_WEIGHT
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting error image.." + e.message + e.cause)
        }
        // Runs after the extras are read, because initViews uses googleFitAccountBean and
        // isNothingInBackStack to pre-fill fields and hide the back arrow.
        initViews()
    }

    fun initViews() {
        var topLayout = findViewById<View>(R.id.topLayout) as LinearLayout
        var layout = findViewById<View>(R.id.mainTopLayout) as LinearLayout
        imgBack = layout.findViewById<View>(R.id.imgBack) as ImageView
        txtHelp = layout.findViewById<View>(R.id.txtHelp) as TextView
        imgSingUpProgress = topLayout.findViewById<View>(R.id.imgSingUpProgress) as ImageView
        imgSingUpProgress!!.setBackgroundResource(R.drawable.sign_up_progress_3)

        txtViewGender = findViewById<View>(R.id.txtViewGender) as TextView
        txtViewHeight = findViewById<View>(R.id.txtViewHeight) as TextView
        txtViewWeight = findViewById<View>(R.id.txtViewWeight) as TextView
        txtViewPhoneNo = findViewById<View>(R.id.txtViewPhoneNo) as TextView
        txtHeading = topLayout.findViewById<View>(R.id.txtHeading) as TextView

        llGender = findViewById(R.id.llGender)
        llHeight = findViewById(R.id.llHeight)
        llWeight = findViewById(R.id.llWeight)
        llBirthdate = findViewById(R.id.llBirthdate)
        llPhoneNumber = findViewById(R.id.llPhoneNumber)
        ccp = findViewById(R.id.ccp)

        txtHeading!!.text = resources.getString(R.string.str_profile_heading)
        imgBack!!.setOnClickListener(this)
        txtHelp!!.setOnClickListener(this)

        edtHeight = findViewById<View>(R.id.edtHeight) as EditText
        edtHeight!!.setOnClickListener(this)
        edtWeight = findViewById<View>(R.id.edtWeight) as EditText
        edtWeight!!.setOnClickListener(this)

        imgPhoneInfo = findViewById<View>(R.id.imgPhoneInfo) as ImageView
        imgPhoneInfo!!.setOnClickListener(this)

        btnFinish = findViewById<View>(R.id.btnFinish) as Button
        btnFinish!!.setOnClickListener(this)
        edtScreenName = findViewById(R.id.edtScreenName)
        edtPhoneNumber = findViewById<View>(R.id.edtPhoneNumber) as EditText
        genderRadio = findViewById<View>(R.id.genderRadio) as RadioGroup

        // Reformats the phone field into dash-separated groups as the user types. The input is
        // first stripped of dashes, so reformatting an already formatted value gives the same
        // result.
        phoneNumberWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(phoneNumber: Editable) {
                // The watcher detaches itself before calling setText and reattaches after. Without
                // this, setText would fire afterTextChanged again and recurse.
                edtPhoneNumber!!.removeTextChangedListener(phoneNumberWatcher)

                val digits = phoneNumber.toString().replace("-", "")
                val phLength = digits.length
                // For 4 to 6 digits, the first three are split off: "55512" becomes "555-12".
                if (phLength > 3 && phLength < 7) {
                    val areaCode = digits.substring(0, 3)
                    val rest = digits.substring(3)
                    val news = "$areaCode-$rest"
                    edtPhoneNumber!!.setText(news)
                } else if (phLength >= 7 && phLength < 10) {
                    val areaCode = digits.substring(0, 3)
                    val rest = digits.substring(3)
                    val prefix = rest.substring(0, 3)
                    val lineNumber = rest.substring(3)
                    val news = "$areaCode-$prefix-$lineNumber"

                    AndroidLog.i(TAG, "alex......news$news")

                    edtPhoneNumber!!.setText(news)
                } else if (phLength >= 10) {
                    AndroidLog.i(TAG, "alex...case 3")
                    val lineNumber = digits.substring(digits.length - 4)
                    val rest = digits.substring(0, digits.length - 4)
                    val prefix = rest.substring(rest.length - 3)
                    val areaCode = rest.substring(0, rest.length - 3)
                    val news = "$areaCode-$prefix-$lineNumber"
                    edtPhoneNumber!!.setText(news)
                }
                // setText puts the cursor at the start, so it is moved back to the end so that
                // typing continues after the last digit.
                edtPhoneNumber!!.setSelection(edtPhoneNumber!!.text.length)
                edtPhoneNumber!!.addTextChangedListener(phoneNumberWatcher)
            }
        }
        edtPhoneNumber!!.addTextChangedListener(phoneNumberWatcher)

        // Gender codes 0 and 1 check the first and second radio button. The height and weight
        // setters ignore 0, so a zero value leaves its field empty. unSetValueOfOptionalField can
        // clear these pre-filled values later, once the schema reports them as optional.
        try {
            if (googleFitAccountBean != null) {
                if (googleFitAccountBean!!.gender == 0) {
                    (genderRadio!!.getChildAt(0) as RadioButton).isChecked = true
                }
                if (googleFitAccountBean!!.gender == 1) {
                    (genderRadio!!.getChildAt(1) as RadioButton).isChecked = true
                }
                if (googleFitAccountBean!!.height >= 0) {
                    setHeightFieldValue(googleFitAccountBean!!.height)
                }
                if (googleFitAccountBean!!.weight >= 0) {
                    setWeightFieldValue(googleFitAccountBean!!.weight)
                }
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(
                TAG,
                "Exception in loading data from google fit" + e.message + e.cause
            )
        }
        // With nothing to return to, the back arrow is removed rather than left to close the app.
        if (isNothingInBackStack) {
            imgBack!!.visibility = View.GONE
        }
        // Shows the phone no hint for the selected country code
        try {
            // The hint is refreshed on each country change and also once now, so the initially
            // selected country gets its hint without waiting for a change.
            ccp!!.setOnCountryChangeListener {
                showPhoneNoHint()
            }
            showPhoneNoHint()
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setting phone no hint.." + e.message + e.cause
            )
        }
    }

    /**
     * Stores the value and, if non-zero, shows it as feet and inches using integer division: 70
     * gives "5 ft 10 in", and 70.9 truncates to 70 first.
     */
    fun setHeightFieldValue(heightFieldValue: Float) {
        height = heightFieldValue
        if (height != 0f) {
            val inches = height.toInt()
            val foot = inches / 12
            val restInches = inches % 12
            edtHeight!!.setText("$foot ft $restInches in")
        }
    }

    /**
     * Stores the value and, if non-zero, shows it with a "lbs" suffix. 150f displays as "150.0 lbs
     * ", since Float string form keeps the decimal.
     */
    fun setWeightFieldValue(weightFieldValue: Float) {
        weight = weightFieldValue
        if (weight != 0f) {
            edtWeight!!.setText("$weight" + " lbs ")
        }
    }

    /**
     * Single callback for the schema GET, the profile POST and the requests of the login task,
     * which is also given this activity. Routing is by the service string, and several branches
     * can run for one call.
     */
    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        service: String?
    ) {
        // Any service name other than the save and schema tags, null included, hides the dialog
        // and starts the main screen in a cleared task. Kotlin's null-safe equals returns false
        // for a null receiver here. The checks below still run after finish().
        if (service != SAVE_PROFILE && !service.equals(WsConstants.KEY_USER_SCHEMA_NEW, true)) {
            hideProgress()
            val intent = Intent(this@ProfileActivity, GalviLorFragmentActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        // The data branches run only when a body is present. The exception-type checks further
        // down run for every non-null response, whether or not data is set.
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (service.equals(WsConstants.KEY_USER_SCHEMA_NEW, true)) {
                    AndroidLog.i(
                        TAG,
                        "schema response :: " + serviceResponse.data
                    )
                    // The schema result drives the rest of the screen. markMandatory must come
                    // before validation can use the flags, and unSetValueOfOptionalField wipes
                    // values in rows that markMandatory has just hidden.
                    fieldsMap =
                        JSONParser.parseUserSchema(serviceResponse.data.toString())
                    markMandatory()
                    unSetValueOfOptionalField()
                    try {

                        // A server-side screen name pre-fills the field only when the user has
                        // typed nothing, so returning to the screen does not overwrite an edit.
                        val screenName = JSONParser.getScreenName(serviceResponse.data.toString())
                        if(!Utils.checkNullorBlank(screenName)){
                            if(edtScreenName!!.text.toString().length <=0){
                                edtScreenName!!.setText(screenName)
                            }
                        }
                    }catch (e:Exception){
                        AndroidLog.logException(TAG,e)
                    }

                }
                if (service == SAVE_PROFILE) {
                    AndroidLog.i(
                        TAG,
                        "response : " + serviceResponse.data
                    )
                    // On a successful save, the stored user name and password are used to log in
                    // again with a non-cancelable dialog shown. That dialog is dismissed when a
                    // later callback reaches the navigation branch above.
                    if (JSONParser.parseUpdateHealthResponse(
                            serviceResponse.data.toString()
                        )
                    ) {
                        showProgress()
                        LoginApiRequestAsyncTask(this@ProfileActivity, this)
                            .executeLoginRequest(
                                AppPreferences.getUserName(),
                                AppPreferences.getUserPass()
                            )
                    } else {
                        // A failed save shows the response's "status" text in an alert. getStatus
                        // returns "" when the text is missing or unparsable, and then no alert is
                        // shown.
                        val status = getStatus(serviceResponse.data.toString())
                        AndroidLog.i(
                            TAG,
                            "error in saving profile.." + status
                        )
                        if (!Utils.checkNullorBlank(status)) {
                            Utils.displayAlert(
                                this@ProfileActivity,
                                getString(R.string.app_name),
                                status
                            )
                        }
                    }
                }
                if (service.equals("account/current/profile", true)) {
                    AndroidLog.i(TAG, "all login api calls are successful")
                }
                if (service.equals(WsConstants.KEY_LOGIN, true)) {
                    AndroidLog.i(
                        TAG,
                        "Exception in login.." + serviceResponse.data
                    )
                }
                if (service.equals(WsConstants.KEY_TOKEN, true)) {
                    AndroidLog.i(
                        TAG,
                        "Something went wrong, please contact galvilor support. Error Code 1"
                    )
                }
                if (service.equals("account/current", true)) {
                    AndroidLog.i(
                        TAG,
                        "Something went wrong, please contact galvilor support. Error Code 2"
                    )
                }
            }
            // Bad request and token expiry fall to the else branch, which logs the server's parsed
            // error. Of the other types, only OTHER, INTERNAL_ERROR, UNKONWN and NOT_FOUND reach
            // the user as a toast. Timeouts, IO errors and no-connection are only logged, and any
            // type not listed does nothing.
            if (serviceResponse.responseExceptionType != ServiceResponse.ResponseExceptionType.BAD_REQUEST
                && serviceResponse.responseExceptionType != ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED
            ) {
                if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT
                    || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT
                    || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION
                ) {
                    AndroidLog.i(TAG, getString(R.string.inernet_connection_lost))
                } else if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.OTHER
                    || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.INTERNAL_ERROR
                    || serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.UNKONWN ||
                    serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NOT_FOUND
                ) {
                    displayToast(serviceResponse.exceptionMessage)
                    AndroidLog.i(
                        TAG,
                        "Exception.." + serviceResponse.exceptionMessage
                    )
                } else if (serviceResponse.responseExceptionType
                    == ServiceResponse.ResponseExceptionType.NOCONNECTION
                ) {
                    AndroidLog.i(
                        TAG,
                        "Exception.." + serviceResponse.exceptionMessage
                    )
                }
            } else {
                if (serviceResponse.data != null) {
                    AndroidLog.i(
                        TAG,
                        JSONParser.parseResponseError(serviceResponse.data.toString())
                    )
                } else AndroidLog.i(
                    TAG,
                    "Something went wrong, please contact galvilor support"
                )
            }
        }
    }

    /**
     * Returns the string at "status" when it is present and not JSON null. Otherwise, including
     * for null or malformed input, which JSONObject rejects by throwing, it returns "".
     */
    fun getStatus(response: String?): String {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                return jsonObject.optString("status")
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception.." + e.message + e.cause
            )
        }
        return ""
    }

    fun displayToast(msg: String?) {
        try {
            Toast.makeText(this@ProfileActivity, msg, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Show progress
     */
    fun showProgress() {
        // Creates a new dialog on every call and keeps only the newest in progressDialog.
        // hideProgress can therefore dismiss only the most recently shown one.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(getString(R.string.please_wait_configuring))
        progressDialog!!.show()
    }

    /**
     * Hide progress
     */
    fun hideProgress() {
        // Dismisses only when a dialog exists and is showing, so calling it before showProgress,
        // or twice, does nothing.
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.e("", e.message)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.txtHelp -> {
                Utils.openSupportActivity(this)
            }
            // The dialog opens at the current height. Its label is shown as given, so the text can
            // differ from setHeightFieldValue's "ft/in" format while height holds the numeric
            // value.
            R.id.edtHeight -> HeightDialog(this, height, object : HeightInterface {
                override fun onHeightSelected(value: Float, label: String) {
                    AndroidLog.i(
                        TAG,
                        "height : " + value + "label : " + label
                    )
                    height = value
                    edtHeight!!.setText(label)
                }
            }).show()
            // Same pattern as height: the dialog starts from the current weight and reports back
            // both the number to send and the text to display.
            R.id.edtWeight -> WeightDialog(
                this,
                weight,
                object : weightInterface {
                    override fun onWeightSelected(value: Float, label: String) {
                        AndroidLog.i(
                            TAG,
                            "weight : " + value + "label : " + label
                        )
                        weight = value
                        edtWeight!!.setText(label)
                    }
                }).show()
            // The save request is sent only when every check in validateFields passes. A failed
            // check has already shown its own error.
            R.id.btnFinish -> {
                val isvalid = validateFields()
                if (isvalid) {
                    callSaveProfile()
                }
            }
            R.id.imgPhoneInfo -> {
                PhoneHelpDialog(this@ProfileActivity).show()
            }
        }
    }

    /**
     * Builds the body of the profile POST from the current views and fields. Each key is written
     * in turn, so an exception partway through, caught by the outer try, still returns the keys
     * put before it.
     */
    private fun getJSONPayload(): String {
        var jsonObject = JSONObject()
        try {
            jsonObject.put(
                WsConstants.USER_PROFILE_KEYS.SCREEN_NAME,
                edtScreenName!!.text.toString().trim { it <= ' ' }
            )
            jsonObject.put(WsConstants.USER_PROFILE_KEYS.AUTO_SCREEN_NAME, true)
            try {
                // The gender is derived from the checked button's position, not from its label:
                // the first child sends "Male", the second "Female". No checked button (id -1), or
                // an unknown id, sends "".
                val checkedId = genderRadio!!.checkedRadioButtonId
                jsonObject.put(
                    WsConstants.USER_PROFILE_KEYS.SEX,
                    if (checkedId >= 0) {
                        try {
                            if (checkedId == genderRadio!!.getChildAt(
                                    0
                                ).id
                            ) {
                                "Male"
                            } else if (checkedId == genderRadio!!.getChildAt(1).id
                            ) {
                                "Female"
                            } else {
                                ""
                            }
                        } catch (e: java.lang.Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in getting selected gender value.." + e.message + e.cause
                            )
                            ""
                        }
                    } else {
                        ""
                    }
                )
            } catch (e: java.lang.Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in getting gender.." + e.message + e.cause
                )
            }
            // Height goes out as whole inches, for example 70.9f as 70. Weight is sent as the
            // Float itself.
            jsonObject.put(
                WsConstants.UPDATE_HEALTH_PROFILE_KEYS.HEIGHT,height.toInt()
            )
            jsonObject.put(
                WsConstants.UPDATE_HEALTH_PROFILE_KEYS.WEIGHT,weight
            )
            // A non-blank number is sent when the field is mandatory, since validateFields has
            // then already checked it, or when it is optional and passes isValidMobileNo.
            // Otherwise an empty string is sent. The text keeps the dashes the watcher inserted.
            if (!Utils.checkNullorBlank(edtPhoneNumber!!.text.toString())) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE) || (!isMandatory(
                        WsConstants.USER_SCHEMA_KEY.MOBILE
                    ) && isValidMobileNo())
                ) {
                    jsonObject.put(
                        WsConstants.USER_PROFILE_KEYS.MOBILENO,edtPhoneNumber!!.text.toString().trim { it <= ' ' }
                    )
                    // The dial code (for example "+1") and the two-letter country code are added
                    // only when the picker gives non-blank values, and only alongside a number.
                    if (!Utils.checkNullorBlank(ccp!!.selectedCountryCodeWithPlus)) {
                        jsonObject.put(
                            WsConstants.USER_PROFILE_KEYS.COUNTRY_CODE,
                            ccp!!.selectedCountryCodeWithPlus
                        )
                    }
                    if (!Utils.checkNullorBlank(ccp!!.selectedCountryNameCode)) {
                        jsonObject.put(
                            WsConstants.USER_PROFILE_KEYS.COUNTRY_SHORT_CODE,
                            ccp!!.selectedCountryNameCode
                        )
                    }
                } else {
                    jsonObject.put(WsConstants.USER_PROFILE_KEYS.MOBILENO,"")
                }
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.MOBILENO,"")

                AndroidLog.i(
                    TAG,
                    "Mobile no is not mandatory and text is +1 so we will not send" + " mobile no to backend"
                )
            }
            // The device default time zone's long display name is sent, rendered in English
            // whatever the device language is.
            try {
                jsonObject.put(
                    WsConstants.USER_PROFILE_KEYS.TIME_ZONE,
                    TimeZone.getDefault().getDisplayName(Locale("en"))
                )
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting timezone..." + e.message + e.cause)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(
                TAG,
                "Exception in creating request.." + e.message + e.cause
            )
        }
        AndroidLog.i(TAG, "request.." + jsonObject)
        return jsonObject.toString()
    }

    /**
     * POSTs the payload, with the access token carried in the query string. The SAVE_PROFILE tag
     * makes the response reach the save branch of onTaskComplete.
     */
    private fun callSaveProfile() {

        val uriString: String =
            WsConstants.SERVICE_URL + "account/current/profile?access_token=" + AppPreferences.getAccessToken()
        val apiRequest = APIRequest(uriString)
        apiRequest.requestMethod = APIRequest.RequestMethod.POST
        apiRequest.setStringEntity(getJSONPayload())
        val serviceCallHelper = ServiceCallHelper(
            this,
            apiRequest,
            SAVE_PROFILE,
            this, true
        )
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * True only when the map exists and holds true for the key. A missing key, a false value or a
     * null map all count as optional.
     */
    fun isMandatory(field: String):Boolean{
        return (fieldsMap?.get(field) == true)
    }

    /**
     * Checks run in a fixed order: screen name, gender, height, weight, mobile presence, then
     * mobile validity. The first failure shows its error and returns false, so only one error
     * shows at a time. Optional fields are skipped entirely.
     */
    fun validateFields(): Boolean {
        var isValid = true
        try {
            // A screen name that is blank after trimming fails first, before any schema-driven
            // check.
            if (edtScreenName!!.text.toString().trim { it <= ' ' }.length > 0
            ) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)) {
                    // Inside the outer isMandatory check, the negated isMandatory is always false,
                    // so only the "nothing selected" test decides. Gender is reported through an
                    // alert, because a RadioGroup has no setError.
                    if (!isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER) || genderRadio!!.checkedRadioButtonId < 0) {
                        isValid = false
                        Utils.displayAlert(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.gender_is_required)
                        )
                        return isValid
                    }
                }
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT)) {
                    if (!isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT) || edtHeight!!.text.toString().trim { it <= ' ' }.length <= 0) {
                        isValid = false
                        edtHeight!!.setError(getString(R.string.height_is_required), error)
                        return isValid
                    }
                }
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT))
                {
                    if (!isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT) || edtWeight!!.text.toString().trim { it <= ' ' }.length <= 0) {
                        isValid = false
                        edtWeight!!.setError(getString(R.string.weight_is_required), error)
                        return isValid
                    }
                }
               if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                   if(!isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE) || edtPhoneNumber!!.text.toString().trim { it <= ' ' }.length <=0){
                       isValid = false
                       edtPhoneNumber!!.setError(
                           getString(R.string.please_enter_mobile_no),
                           error
                       )
                       return isValid
                   }
                }
                // This check is reached only when the field is non-empty, because the empty case
                // returned just above. A mandatory number must then also pass isValidMobileNo.
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE) && (!isMandatory(
                        WsConstants.USER_SCHEMA_KEY.MOBILE) || !isValidMobileNo())) {
                    isValid = false
                    edtPhoneNumber!!.setError(
                        getString(R.string.please_enter_valid_mobile_no),
                        error
                    )
                    return isValid
                }
            } else {
                isValid = false
                edtScreenName!!.setError(getString(R.string.please_enter_screen_name), error)
                return isValid
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            e.printStackTrace()
            isValid = false
        }
        return isValid
    }

    /**
     * GETs the account schema with the access token as a request parameter and with the helper's
     * progress dialog shown. The reply comes back through onTaskComplete under
     * KEY_USER_SCHEMA_NEW.
     */
    private fun callUserSchemaWs() {
        var uriString: String =
            WsConstants.SERVICE_URL + "account/current/schema"
        val accessToken = AppPreferences.getAccessToken()
        val apiRequest = APIRequest(uriString)
        apiRequest.addParam(
            "access_token",
            accessToken
        )
        apiRequest.requestMethod =
            APIRequest.RequestMethod.GET
        val serviceCallHelper = ServiceCallHelper(
            this,
            apiRequest,
            WsConstants.KEY_USER_SCHEMA_NEW,
            this, true
        )
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Each of the four rows is shown and starred when mandatory, and hidden when optional. The
     * labels keep their star across repeated schema responses, because
     * checkifAlreadyMarkedMandatory blocks a second one.
     */
    fun markMandatory() {
        try {

            if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER))
            {
               // Runs on every schema reply, that is on every onResume. Without this guard the
               // label would grow "Gender *", then "Gender * *".
               if(!checkifAlreadyMarkedMandatory(txtViewGender!!.text.toString())){
                   txtViewGender!!.text = appendstar( txtViewGender!!.text.toString())
               }
                llGender!!.visibility = LinearLayout.VISIBLE
            } else {
                llGender!!.visibility = LinearLayout.GONE
            }

            if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT))
            {
                if(!checkifAlreadyMarkedMandatory(txtViewHeight!!.text.toString())){
                    txtViewHeight!!.text=appendstar(txtViewHeight!!.text.toString())
                }
                llHeight!!.visibility = LinearLayout.VISIBLE
            } else {
                llHeight!!.visibility = LinearLayout.GONE
            }

            if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT))
            {
                if(!checkifAlreadyMarkedMandatory(txtViewWeight!!.text.toString())){
                    txtViewWeight!!.text = appendstar(txtViewWeight!!.text.toString())
                }
                llWeight!!.visibility = LinearLayout.VISIBLE
            } else {
                llWeight!!.visibility = LinearLayout.GONE
            }
           if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                if(!checkifAlreadyMarkedMandatory(txtViewPhoneNo!!.text.toString())){
                    txtViewPhoneNo!!.text = appendstar(txtViewPhoneNo!!.text.toString())
                }
                llPhoneNumber!!.visibility = LinearLayout.VISIBLE
            } else {
                llPhoneNumber!!.visibility = LinearLayout.GONE
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(
                TAG,
                "Exception in marking mandatory fields.." + e.message + e.cause
            )
        }
    }

    /**
     * Appends " *" to a non-blank label, so "Height" becomes "Height *". A blank label becomes ""
     * rather than a lone star.
     */
    fun appendstar(s: String): String {
        return if (Utils.checkNullorBlank(s)) "" else  "$s *"
    }

    /**
     * The schema is fetched again on every resume, not only once. Returning to the screen
     * therefore re-applies visibility and clears any values in optional fields.
     */
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "on resume called")
        callUserSchemaWs()
    }

    /**
     * Any "*" anywhere in the text counts as already marked. A null label counts as unmarked.
     */
    fun checkifAlreadyMarkedMandatory(s:String?):Boolean{
       return (s!=null && s.contains("*"))
    }

    /**
     * this function is used to unset the value of field which is optional on backend
     */
    fun unSetValueOfOptionalField(){
        // Gender, height and weight in optional rows are reset here, both in the views and in the
        // height and weight fields, so the payload sends "" and 0 for them. The phone number is
        // not reset; getJSONPayload decides for it instead.
        try {


            if (!isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)){
                genderRadio!!.clearCheck()
            }

            if (!isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT))
            {
                edtHeight!!.setText("")
                height = 0f
            }

            if (!isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT))
            {
                edtWeight!!.setText("")
                weight = 0f
            }
        }catch (e:Exception){
            AndroidLog.i(TAG,"Exception in unsetting value of optional field"+e.message+e.cause)
        }
    }



    /**
     * The number is stripped of the watcher's dashes before checking: country "1" with
     * "555-123-4567" checks "5551234567". It must first match Android's generic phone pattern,
     * then parse as a valid number for the region of the selected dial code. An empty dial code or
     * an empty number returns false.
     */
    fun isValidMobileNo(): Boolean {
        val countryCode = ccp!!.selectedCountryCode
        var phoneNumber =
            edtPhoneNumber!!.text.toString().trim { it <= ' ' }.replace("-", "")
        AndroidLog.i(TAG, "Country code : $countryCode")
        AndroidLog.i(TAG, "phoneNumber: $phoneNumber")
        if (countryCode.length > 0 && phoneNumber.length > 0) {
            val valid =
                isValidPhoneNumber(phoneNumber)
            if (valid) {
                val isphvalid = validateUsing_libphonenumber(
                    countryCode,
                    phoneNumber
                )
                if (isphvalid) {
                    AndroidLog.i(TAG, "phone no valid: ")
                    return true
                } else {
                    AndroidLog.i(TAG, "phone no invalid: ")
                    return false
                }
            } else {
                AndroidLog.i(TAG, "phone no invalid: in 1st method")
                return false
            }
        } else {
            AndroidLog.i(TAG, "Country Code and Phone Number is required")
        }
        return false
    }

    /**
     * An empty value fails before the regex. Otherwise Patterns.PHONE must match the whole string,
     * not just part of it.
     */
    private fun isValidPhoneNumber(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.PHONE.matcher(target).matches()
        }
    }


    /**
     * Converts the numeric dial code into a region (for example 1 maps to "US") and parses the
     * number as a national number of that region. A parse failure returns false. Otherwise the
     * result is libphonenumber's isValidNumber, which checks length and prefix for the region.
     */
    private fun validateUsing_libphonenumber(
        countryCode: String,
        phNumber: String
    ): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countryIsoCode = phoneUtil.getRegionCodeForCountryCode(countryCode.toInt())
        var number: Phonenumber.PhoneNumber? = null
        var isValid = false
        try {
            number = phoneUtil.parse(phNumber, countryIsoCode)
        } catch (e: NumberParseException) {
            System.err.println(e)
            return false
        }
        isValid = phoneUtil.isValidNumber(number)
        if (isValid) {
            phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            AndroidLog.i(TAG, "phone no valid:  validateUsing_libphonenumber")
            return true
        } else {
            AndroidLog.i(TAG, "phone no invalid: validateUsing_libphonenumber")
            return false
        }
    }

    /**
     * Only a US selection, compared ignoring case, gets the hint text. Every other country, or a
     * null picker, clears the hint.
     */
    fun showPhoneNoHint(){
        try {
            var isUSCode = false
            if(ccp!=null){
                if(ccp!!.selectedCountryNameCode.equals("us",true)){
                    isUSCode = true
                }
            }
            if(isUSCode){
               edtPhoneNumber!!.setHint(R.string.mobile_no_hint)
            }else edtPhoneNumber!!.setHint("")
        }catch (e:Exception){
            AndroidLog.i(TAG,"Exception in showing phone hint"+e.message+e.cause)
        }
    }

    /**
     * Callback from HeightDialog: value is stored as the height, and label is shown in the height
     * field as is.
     */
    interface HeightInterface {
        fun onHeightSelected(value: Float, label: String)
    }

    /**
     * Callback from WeightDialog, with the same contract as HeightInterface: a numeric value for
     * the payload and a display label.
     */
    interface weightInterface {
        fun onWeightSelected(value: Float, label: String)
    }
}
