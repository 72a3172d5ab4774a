/*
 * Runs the account sign-up screen, where the user picks an employer from a search-as-you-type
 * list, fills in whatever identifiers and profile fields that employer's record requires, enters
 * email and password, and submits. Typing in the company field goes through onTextChanged to the
 * view model's company search, and the observer in getObserver rebuilds the dropdown from each
 * result list. Picking an entry, or prefilling one from intent extras, runs updateCompanySelected,
 * which shows or hides the ID, membership-code, spouse and profile sections. The Next button runs
 * a chain of validations, builds a JSON request from the form and hands it to the view model; a
 * success callback stores the credentials and moves to the device-connection screens.
 * companyDataBean is the shared state most methods read, and onCreate must run initViews and
 * getObserver before the prefill code touches any view.
 */
package com.galvilor.alldevice.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.internal.TextWatcherAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.CompanyDataListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CompanyDataBean
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.SignUpViewModel
import com.galvilor.alldevice.views.CompanyHelpDialog
import com.galvilor.alldevice.views.EmailHelpDialog
import com.galvilor.alldevice.views.PasswordHelpDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity registers itself as the click listener for the icons, buttons and birthdate fields,
 * and as the TextWatcher for the company field only; the password field has its own anonymous
 * watcher.
 */
class SignUpActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener,
    TextWatcher {

    var imgBack: ImageView? = null
    var isCameFromSignupDeepLink: Boolean = false
    var txtHelp: TextView? = null
    var imgSingUpProgress: ImageView? = null
    var txtHeading: TextView? = null
    var txtTerms: TextView? = null
    private var btnNext: Button? = null
    private var edtCompany: AutoCompleteTextView? = null
    var llEmpId: LinearLayout? = null
    var llMemberShipCode: LinearLayout? = null
    var txtOR: TextView? = null
    var txtEmpId: TextView? = null
    var txtEmpDesc: TextView? = null
    var txtEmail: TextView? = null
    var txtEmpIdHelp: TextView? = null
    private var edtEmail: EditText? = null
    private var edtPassword: EditText? = null
    var error: Drawable? = null
    private var edtEmpId: EditText? = null
    private var edtMemberShipCode: EditText? = null
    private var edtFirstName: EditText? = null
    private var edtLastName: EditText? = null
    private var edtLastNameSpouse: EditText? = null
    var txtViewBirthDate: TextView? = null
    var llBirthdate: LinearLayout? = null
    var llName: LinearLayout? = null
    var llFirstName: LinearLayout? = null
    var llLastName: LinearLayout? = null
    private var edtBirthdate: EditText? = null
    private var edtBirthdateSpouse: EditText? = null
    private var chkTerms: CheckBox? = null
    var llExistingEmpID: LinearLayout? = null
    var llExistingEmpDetails: LinearLayout? = null
    var txtExistingEmpID: TextView? = null
    private var edtExistingEmpID: EditText? = null
    var txtExistingEmpDesc: TextView? = null
    var llPasswordStrength: LinearLayout? = null
    var imgPasswordStrength: ImageView? = null
    var imgEmailInfo: ImageView? = null
    var imgPwdInfo: ImageView? = null
    var imgCompanyInfo: ImageView? = null
    var ivShowPassword: ImageView? = null
    private var scrollSignUp: ScrollView? = null
    var txtPasswordStrength: TextView? = null
    /**
     * The currently selected employer record, or null while the user is still typing. Every
     * visibility and validation decision below reads its type, spouse flag and fieldsMap, so most
     * methods assume it is non-null once Next passes its first check.
     */
    private var companyDataBean: CompanyDataBean? = null
    private var companyListAdapter: CompanyDataListAdapter? = null
    private var alcompanyDetails: ArrayList<CompanyDataBean?>? = null
    /**
     * The employer ID sent as EMPLOYERID in the request; onTextChanged resets it to "default"
     * whenever the company text is edited by hand, and updateCompanySelected replaces it with the
     * chosen company's ID.
     */
    private var employerId = "default"
    var registrationData: String? = ""
    var userRegistrationData: String? = ""
    /**
     * One-shot flag that lets the text change caused by updateCompanySelected's own setText pass
     * without clearing the selection. It is set just before that setText and cleared by the first
     * onTextChanged that sees it.
     */
    private var ifCompanySelected = false
    /**
     * Calendars that back the two birthdate pickers; they are created in init and set to 1 January
     * 1985 in initViews, so the picker opens on that date until the user or the prefill picks
     * another.
     */
    var birthcal: Calendar
    var birthcalSpouse: Calendar
    private var progressDialog: ProgressDialog? = null

    // Spouse here:
    var llSpouse: LinearLayout? = null
    private var chkSpouse: CheckBox? = null
    var txtSpouse: TextView? = null
    /**
     * Time of the last accepted tap on any of the three help icons, shared across them for the 300
     * ms debounce in onClick.
     */
    private var lastClickTime: Long = 0
    private val viewModel: SignUpViewModel by viewModel()

    /**
     * The calendars are filled here because they are declared as non-null properties without
     * initial values.
     */
    init {
        birthcal = Calendar.getInstance()
        birthcalSpouse = Calendar.getInstance()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        val llMainSignUpLayout = findViewById<View>(R.id.llMainSignUpLayout)
        // Utils.setupUI receives the root layout; what it does with it is defined there.
        Utils.setupUI(llMainSignUpLayout, this@SignUpActivity)
        try {
            // TextView.setError with an icon needs bounds already set on the drawable, so they are
            // set once here and the same drawable is reused for every field error. If loading
            // fails, error stays null and the errors show without this icon.
            error = resources.getDrawable(R.drawable.validation_error)
            error!!.setBounds(
                0, 0, AppConstants.VALIDATON_ERROR_ICON_HEIGHT,
                AppConstants.VALIDATON_ERROR_ICON_WEIGHT
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting error image.." + e.message + e.cause)
        }

        // initViews must come first because the prefill code below and the observers dereference
        // the view fields with !!; getObserver is registered before any view-model call, so the
        // deep-link company search started below has a listener.
        initViews()
        getObserver()
        // Prefill path one: a registrationData JSON extra supplies email, employee ID and
        // membership code, and JSONParser builds a company record from the same string, which is
        // then selected as if the user had picked it.
        if (intent != null && intent.getStringExtra("registrationData") != null) {
            registrationData = intent.getStringExtra("registrationData")
            try {
                val jsonObject = JSONObject(registrationData)
                AndroidLog.i(TAG, "registrationData : $jsonObject")
                if (jsonObject.has("emailid") && !jsonObject.isNull("emailid")) {
                    edtEmail!!.setText(jsonObject.optString("emailid"))
                }
                if (jsonObject.has("employeedID") && !jsonObject.isNull("employeedID")) {
                    edtEmpId!!.setText(jsonObject.optString("employeedID"))
                }
                if (jsonObject.has("membershipCode") && !jsonObject.isNull("membershipCode")) {
                    edtMemberShipCode!!.setText(jsonObject.optString("membershipCode"))
                }
                // updateCompanySelected sets the company text and flags, so these prefilled values
                // survive; any failure here, including a null company record, is caught and only
                // logged.
                companyDataBean = JSONParser.parseSingleCompany(registrationData)
                updateCompanySelected(companyDataBean)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
        // Prefill path two: a userRegistrationData JSON extra. Each key is applied only when
        // present, not JSON null and not blank, so a missing field leaves the user's empty box as
        // it is.
        if (intent != null && intent.getStringExtra("userRegistrationData") != null) {
            userRegistrationData = intent.getStringExtra("userRegistrationData")
            try {
                val jsonObject = JSONObject(userRegistrationData)
                if (jsonObject.has("group_name") && !jsonObject.isNull("group_name")) {
                    val groupname = jsonObject.optString("group_name")
                    if (!Utils.checkNullorBlank(groupname)) {
                        // A group name does not select a company directly; it starts a company
                        // search and marks the deep link, so setAdapterAndDeepLink auto-selects
                        // the first result when the list arrives.
                        isCameFromSignupDeepLink = true
                        viewModel.callGetCompanyDetailsAPI(groupname)
                    }
                }
                if (jsonObject.has("dob") && !jsonObject.isNull("dob")) {
                    val dob = jsonObject.optString("dob")
                    if (!Utils.checkNullorBlank(dob)) {
                        // The incoming date is in day-month-year form and is converted to the
                        // display pattern used by the birthdate picker; for example "05-03-1990"
                        // should become "March 05, 1990" in an English locale.
                        val convertTime = Utils.convertTime("dd-MM-yyyy", "MMMM dd, yyyy", dob)
                        edtBirthdate!!.setText(convertTime)
                        try {
                            val format = SimpleDateFormat("MMMM dd, yyyy")
                            // The calendar is set from the same display string, so the picker
                            // opens on the prefilled date rather than on 1 January 1985; a parse
                            // failure leaves the default and is only logged.
                            birthcal.setTime(format.parse(convertTime))
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG, "Exception in parsing date.."
                                        + convertTime + e.message + e.cause
                            )
                        }
                    }
                }
                if (jsonObject.has("email") && !jsonObject.isNull("email")) {
                    val email = jsonObject.optString("email")
                    if (!Utils.checkNullorBlank(email)) {
                        edtEmail!!.setText(email)
                    }
                }
                if (jsonObject.has("Employee_id") && !jsonObject.isNull("Employee_id")) {
                    val empId = jsonObject.optString("Employee_id")
                    if (!Utils.checkNullorBlank(empId)) {
                        edtEmpId!!.setText(empId)
                    }
                }
                if (jsonObject.has("first_name") && !jsonObject.isNull("first_name")) {
                    val fName = jsonObject.optString("first_name")
                    if (!Utils.checkNullorBlank(fName)) {
                        edtFirstName!!.setText(fName)
                    }
                }
                if (jsonObject.has("last_name") && !jsonObject.isNull("last_name")) {
                    val lName = jsonObject.optString("last_name")
                    if (!Utils.checkNullorBlank(lName)) {
                        edtLastName!!.setText(lName)
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }

    /**
     * Binds every view, sets default picker dates, wires click and text listeners and builds the
     * terms text. It only finds and configures views; no company is selected here, so the ID and
     * profile sections keep their layout defaults until updateCompanySelected runs.
     */
    fun initViews() {
        val llSingUpProgress = findViewById<LinearLayout>(R.id.topLayout)
        val llSingUpHeading = findViewById<LinearLayout>(R.id.mainTopLayout)
        imgBack = llSingUpHeading.findViewById(R.id.imgBack)
        txtHelp = llSingUpHeading.findViewById(R.id.txtHelp)
        imgSingUpProgress = llSingUpProgress.findViewById(R.id.imgSingUpProgress)
        txtHeading = llSingUpProgress.findViewById(R.id.txtHeading)
        txtTerms = findViewById(R.id.txtTerms)
        btnNext = findViewById(R.id.btnNext)
        llEmpId = findViewById(R.id.llEmpId)
        llMemberShipCode = findViewById(R.id.llMemberShipCode)
        txtOR = findViewById(R.id.txtOR)
        txtEmpId = findViewById(R.id.txtEmpId)
        txtEmpDesc = findViewById(R.id.txtEmpDesc)
        txtEmail = findViewById(R.id.txtEmail)
        txtEmpIdHelp = findViewById(R.id.txtEmpIdHelp)
        txtExistingEmpID = findViewById(R.id.txtExistingEmpID)
        edtEmail = findViewById(R.id.edtEmail)
        edtPassword = findViewById(R.id.edtPassword)
        edtEmpId = findViewById(R.id.edtEmpId)
        edtMemberShipCode = findViewById(R.id.edtMemberShipCode)
        edtFirstName = findViewById<View>(R.id.edtFirstName) as EditText
        edtLastName = findViewById<View>(R.id.edtLastName) as EditText
        edtLastNameSpouse = findViewById<View>(R.id.edtLastNameSpouse) as EditText
        txtViewBirthDate = findViewById<View>(R.id.txtViewBirthDate) as TextView
        llBirthdate = findViewById(R.id.llBirthdate)
        llName = findViewById(R.id.llName)
        llFirstName = findViewById(R.id.llFirstName)
        llLastName = findViewById(R.id.llLastName)
        edtBirthdate = findViewById<View>(R.id.edtBirthdate) as EditText
        edtBirthdate!!.setOnClickListener(this)
        birthcal[Calendar.DAY_OF_MONTH] = 1
        birthcal[Calendar.MONTH] = 0
        birthcal[Calendar.YEAR] = 1985
        edtBirthdateSpouse = findViewById<View>(R.id.edtBirthdateSpouse) as EditText
        edtBirthdateSpouse!!.setOnClickListener(this)
        birthcalSpouse[Calendar.DAY_OF_MONTH] = 1
        birthcalSpouse[Calendar.MONTH] = 0
        birthcalSpouse[Calendar.YEAR] = 1985
        chkTerms = findViewById(R.id.chkTerms)
        llExistingEmpID = findViewById(R.id.llExistingEmpID)
        llExistingEmpDetails = findViewById(R.id.llExistingEmpDetails)
        edtExistingEmpID = findViewById(R.id.edtExistingEmpID)
        txtExistingEmpDesc = findViewById(R.id.txtExistingEmpDesc)
        llPasswordStrength = findViewById(R.id.llPasswordStrength)
        imgPasswordStrength = findViewById(R.id.imgPasswordStrength)
        txtPasswordStrength = findViewById(R.id.txtPasswordStrength)
        imgEmailInfo = findViewById(R.id.imgEmailInfo)
        imgPwdInfo = findViewById(R.id.imgPwdInfo)
        imgCompanyInfo = findViewById(R.id.imgCompanyInfo)
        ivShowPassword = findViewById(R.id.ivShowPassword)
        scrollSignUp = findViewById(R.id.scrollSignUp)

        // Spouse here:
        llSpouse = findViewById(R.id.llSpouse)
        chkSpouse = findViewById(R.id.chkSpouse)
        txtSpouse = findViewById(R.id.txtSpouse)
        // The terms text set from HTML here is replaced at the end of this method by
        // setPrivacyCheckbox, which writes its own spannable text into the same view.
        txtHeading!!.setText(resources.getString(R.string.str_verify_eligibility))
        txtTerms!!.setText(Html.fromHtml(getString(R.string.str_terms)))
        edtCompany = findViewById(R.id.edtCompany)
        alcompanyDetails = ArrayList()
        // The adapter starts on an empty list; each search result later replaces both the list and
        // the adapter.
        companyListAdapter = CompanyDataListAdapter(this@SignUpActivity, 0, alcompanyDetails)
        edtCompany!!.setAdapter(companyListAdapter)
        edtCompany!!.addTextChangedListener(this)
        // Choosing an entry from the dropdown takes the record from the adapter at that position
        // and applies it through updateCompanySelected. A failure in the cast or in applying it is
        // logged and leaves the previous selection state.
        edtCompany!!.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            try {
                val adapter = parent.adapter
                val companyDataListAdapter = adapter as CompanyDataListAdapter
                // The new empty record created here is overwritten on the next line by the
                // adapter's item.
                companyDataBean = CompanyDataBean()
                companyDataBean = companyDataListAdapter.getItem(position)
                updateCompanySelected(companyDataBean)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG, "Exception in showing code/employee id field.."
                            + e.message + e.cause
                )
            }
        }
        imgBack!!.setOnClickListener(this)
        txtHelp!!.setOnClickListener(this)
        imgEmailInfo!!.setOnClickListener(this)
        imgPwdInfo!!.setOnClickListener(this)
        imgCompanyInfo!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)
        ivShowPassword!!.setOnClickListener(this)
        // Password watcher: keeps the field in view, strips spaces and updates the strength meter
        // on every change.
        edtPassword!!.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                try {
                    // Scrolls so the password field sits near the top of the scroll view, 80
                    // pixels below its y position, while the user types.
                    scrollSignUp!!.scrollTo(0, (edtPassword!!.y.toInt() + 80))
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception..." + e.message + e.cause)
                }
                try {
                    // Spaces are removed from the password as it is typed. Writing the cleaned
                    // text back calls this watcher again, but the second pass finds no spaces, so
                    // the rewrite happens only once per change; the cursor is moved to the end
                    // because setText would otherwise reset it.
                    var password = s.toString()
                    password = password.replace(" ".toRegex(), "")
                    if (password != s.toString()) {
                        edtPassword!!.setText(password)
                        edtPassword!!.setSelection(password.length)
                    }
                    // The meter shows whenever the raw text is non-empty and hides when the field
                    // is cleared; the strength tests below use the space-free password.
                    if (s.toString().length > 0) {
                        llPasswordStrength!!.setVisibility(VISIBLE)
                        val strStrength = resources.getString(R.string.str_password_strength)
                        // The four tests run in order and each later match overwrites the earlier
                        // one, so the last one that holds decides the label. Example "abc12345" (8
                        // chars, a digit, no special character): weak fails, fair matches, good
                        // matches through the digit, strong fails because it has no special
                        // character, so it ends as good.
                        if (password.length < 6) {
                            imgPasswordStrength!!.setBackgroundResource(R.drawable.password_weak)
                            txtPasswordStrength!!.setText(
                                strStrength + " "
                                        + getString(R.string.weak)
                            )
                        }
                        if (password.length >= 6 && password.length < 9) {
                            imgPasswordStrength!!.setBackgroundResource(R.drawable.password_fair)
                            txtPasswordStrength!!.setText(
                                strStrength + " "
                                        + getString(R.string.fair)
                            )
                        }
                        // Good means 6 to 8 characters with a special character or a digit, or 9
                        // to 11 characters of any kind; "abcdefghij" (10 letters) ends here as
                        // good.
                        if (6 <= password.length && password.length < 9
                            && (Utils.containsSpecialCharacrter(password)
                                    || Utils.containsDigit(password))
                            || password.length >= 9 && password.length < 12
                        ) {
                            imgPasswordStrength!!.setBackgroundResource(R.drawable.password_good)
                            txtPasswordStrength!!.setText(
                                strStrength + " "
                                        + getString(R.string.good)
                            )
                        }
                        // Strong means more than 9 characters with a special character or a digit,
                        // 12 or more characters of any kind, or more than 6 characters with both a
                        // special character and a digit; "abcdefghijkl" (12 letters) becomes
                        // strong.
                        if (password.length > 9
                            && Utils.containsSpecialCharacrter(password)
                            || password.length > 9
                            && Utils.containsDigit(password)
                            || password.length >= 12
                            || password.length > 6
                            && Utils.containsSpecialCharacrter(password)
                            && Utils.containsDigit(password)
                        ) {
                            imgPasswordStrength!!.setBackgroundResource(R.drawable.password_strong)
                            txtPasswordStrength!!.setText(
                                strStrength + " "
                                        + getString(R.string.strong)
                            )
                        }
                    } else {
                        llPasswordStrength!!.setVisibility(GONE)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in showing password strength.." + e.message + e.cause)
                }
            }
        })

        // The show-password toggle in onClick reads this tag as a Boolean, so it must be set
        // before the first tap or the cast there would fail.
        edtPassword!!.setTag(R.string.isPasswordShown, false)
        txtEmpIdHelp!!.setOnClickListener(this)
        try {
            // The spouse checkbox swaps the form between the employee's own identifiers and the
            // existing employee's identifiers. It does nothing when no company is selected;
            // updateCompanySelected unchecks it, which runs the unchecked branch.
            chkSpouse!!.setOnCheckedChangeListener { _, isChecked ->
                if (companyDataBean != null) {
                    if (isChecked) {
                        try {
                            txtEmail!!.setText(R.string.str_your_email)
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception : " + e.message + e.cause
                            )
                        }
                        try {
                            val existingEmpIdetifier =
                                companyDataBean!!.existingEmpIdetifier
                            if (companyDataBean != null) {
                                // For type 3 companies that do not verify by email, the existing
                                // employee is identified by last name plus birthdate, so that
                                // detail block is shown; every other case shows a single
                                // existing-ID field.
                                if (companyDataBean!!.type == 3
                                    && !isEmailVerification(companyDataBean)
                                ) {
                                    llExistingEmpID!!.setVisibility(GONE)
                                    llExistingEmpDetails!!.setVisibility(
                                        VISIBLE
                                    )
                                } else {
                                    llExistingEmpID!!.setVisibility(VISIBLE)
                                    llExistingEmpDetails!!.setVisibility(GONE)
                                }
                            }
                            // The description starts hidden and is shown only when the identifier
                            // is "eid" (any case) and the company has a non-blank description,
                            // which is shown wrapped in brackets.
                            txtExistingEmpDesc!!.setVisibility(GONE)
                            val label = companyDataBean!!.existingEmpIdLabel
                            if (!Utils
                                    .checkNullorBlank(
                                        label
                                    )
                            ) {
                                txtExistingEmpID!!.setText(label)
                            }
                            if (!Utils.checkNullorBlank(
                                    existingEmpIdetifier
                                )
                                && existingEmpIdetifier.equals(
                                    "eid", ignoreCase = true
                                )
                            ) {
                                val eIdDesc =
                                    companyDataBean!!.eIdDesc
                                if (!Utils
                                        .checkNullorBlank(eIdDesc)
                                ) {
                                    txtExistingEmpDesc!!.setVisibility(
                                        VISIBLE
                                    )
                                    txtExistingEmpDesc!!.setText(
                                        Utils.wrapTextInBrackets(eIdDesc)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception : " + e.message + e.cause
                            )
                        }
                        try {
                            // Hides the employee's own ID fields that the spouse path does not
                            // use; see the isSpouseSelected branch of hideShowEmpFields.
                            hideShowEmpFields(companyDataBean, true)
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception : " + e.message + e.cause
                            )
                        }
                    } else {
                        try {
                            txtEmail!!.setText(R.string.str_email)
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception : " + e.message + e.cause
                            )
                        }
                        // Unchecking restores the plain email label, hides both existing-employee
                        // sections and reapplies the non-spouse layout for the current company.
                        llExistingEmpID!!.setVisibility(GONE)
                        llExistingEmpDetails!!.setVisibility(GONE)
                        hideShowEmpFields(companyDataBean, false)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            setPrivacyCheckbox(txtTerms)
        } catch (ee: Exception) {
            AndroidLog.logException(TAG, ee)
        }
    }

    /**
     * Connects the view model's LiveData to the screen: a progress dialog for loading, the success
     * handler, alert messages and company search results. All observers are bound to this
     * activity's lifecycle.
     */
    fun getObserver() {
        // Each true value creates and shows a new non-cancelable dialog held in progressDialog;
        // false dismisses whichever dialog that field refers to, if it is showing.
        viewModel.loading.observe(this, Observer { loading ->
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
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.e("", e.message)
                }
            }
        })

        // A non-null success value is the response string that manageSuccess stores as the user
        // ID.
        viewModel.manageSuccess.observe(this, Observer {
            it?.let {
                manageSuccess(it)
            }
        })

        viewModel.displayAlertMessage.observe(this, Observer {
            it?.let {
                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    this@SignUpActivity,
                    getString(R.string.app_name),
                    it
                )
            }
        })

        // Each result list is copied into a new ArrayList and the dropdown is rebuilt from it; the
        // !! makes a null list throw inside the observer.
        viewModel.alcompanyDetails.observe(this, Observer {
            alcompanyDetails = ArrayList(it!!)
            setAdapterAndDeepLink()
        })

    }

    /**
     * Installs a fresh adapter over the latest results and, only for the first result set after a
     * deep link, selects the first company automatically.
     */
    private fun setAdapterAndDeepLink() {
        try {
            companyListAdapter = CompanyDataListAdapter(
                this@SignUpActivity,
                0, alcompanyDetails
            )
            edtCompany!!.setAdapter(companyListAdapter)
            companyListAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            // The flag is cleared before selecting, so results from later typing in the company
            // field never auto-select.
            if (isCameFromSignupDeepLink) {
                isCameFromSignupDeepLink = false
                if (alcompanyDetails != null) {
                    // The first entry is stored as the selection when non-null and then applied;
                    // an empty list makes the index access throw, which lands in the catch below
                    // and leaves nothing selected.
                    if (alcompanyDetails!![0] != null) {
                        companyDataBean = alcompanyDetails!![0]
                    }
                }
                updateCompanySelected(alcompanyDetails!![0])
            }
        } catch (ee: Exception) {
            AndroidLog.logException(TAG, ee)
        }
    }

    /**
     * Single click handler for every view registered with this activity, dispatched by view ID.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.txtHelp -> Utils.openSupportActivity(this)
            R.id.imgCompanyInfo -> {
                // The three help icons share lastClickTime, so any second tap within 300 ms of the
                // last dialog opened is ignored; for example, an email-info tap at 1000 ms
                // followed by a password-info tap at 1200 ms shows only the email dialog.
                if (SystemClock.elapsedRealtime() - lastClickTime < 300) return
                CompanyHelpDialog(this@SignUpActivity).show()
                lastClickTime = SystemClock.elapsedRealtime()
            }
            R.id.imgEmailInfo -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 300) return
                EmailHelpDialog(this@SignUpActivity).show()
                lastClickTime = SystemClock.elapsedRealtime()
            }
            R.id.imgPwdInfo -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 300) return
                PasswordHelpDialog(this@SignUpActivity).show()
                lastClickTime = SystemClock.elapsedRealtime()
            }
            R.id.ivShowPassword -> {
                // The tag holds whether the password is currently visible; a null transformation
                // shows plain text, and a PasswordTransformationMethod masks it again.
                val isPasswordShown = edtPassword!!.getTag(R.string.isPasswordShown) as Boolean
                if (!isPasswordShown) {
                    edtPassword!!.setTag(R.string.isPasswordShown, true)
                    edtPassword!!.setTransformationMethod(null)
                } else {
                    edtPassword!!.setTag(R.string.isPasswordShown, false)
                    edtPassword!!.setTransformationMethod(PasswordTransformationMethod())
                }
            }
            R.id.txtEmpIdHelp -> Utils.openSupportActivity(this, "Employee id")

            R.id.edtBirthdate -> {
                try {
                    Utils.hideKeyboard(this@SignUpActivity, view)
                } catch (ee: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in hiding keyboard when use clicks birthdate.." +
                                ee.message + ee.cause
                    )
                }
                if (birthcal == null) {
                    birthcal = Calendar.getInstance()
                }
                // The picker opens on the calendar's current date, and its callback writes the
                // chosen date into the calendar with a zero-based month and shows it as "MMMM dd,
                // yyyy", e.g. March 5, 1990 as "March 05, 1990". That display string is what the
                // payload code parses later.
                val datePicker = DatePickerDialog(
                    this@SignUpActivity,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        birthcal[year, monthOfYear] = dayOfMonth
                        edtBirthdate!!.setText(
                            DateFormat.format("MMMM dd, yyyy", birthcal)
                        )
                    },
                    birthcal[Calendar.YEAR],
                    birthcal[Calendar.MONTH],
                    birthcal[Calendar.DAY_OF_MONTH]
                )
                try {
                    // The latest selectable date is now, so no future birthdate can be picked.
                    datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
                } catch (ee: Exception) {
                    AndroidLog.i(
                        TAG, "Exception.."
                                + ee.message + ee.cause
                    )
                }
                datePicker.show()
            }
            R.id.edtBirthdateSpouse -> {
                try {
                    Utils.hideKeyboard(this@SignUpActivity, view)
                } catch (ee: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in hiding keyboard when use clicks birthdate.." +
                                ee.message + ee.cause
                    )
                }
                if (birthcalSpouse == null) {
                    birthcalSpouse = Calendar.getInstance()
                }
                val datePicker = DatePickerDialog(
                    this@SignUpActivity,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        birthcalSpouse[year, monthOfYear] = dayOfMonth
                        edtBirthdateSpouse!!.setText(
                            DateFormat.format(
                                "MMMM dd, yyyy", birthcalSpouse
                            )
                        )
                    },
                    birthcalSpouse[Calendar.YEAR],
                    birthcalSpouse[Calendar.MONTH],
                    birthcalSpouse[Calendar.DAY_OF_MONTH]
                )
                try {
                    datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
                } catch (ee: Exception) {
                    AndroidLog.i(
                        TAG, "Exception.."
                                + ee.message + ee.cause
                    )
                }
                datePicker.show()
            }
            // Submit runs the checks in a fixed order and stops at the first failure, marking that
            // field with the error icon and focusing it: company, identifiers, email present,
            // password present, email format, password of at least 6 characters, password rules,
            // then name and birthdate when required, terms, and network.
            R.id.btnNext -> {
                GalviLor.trackEvent(
                    WsConstants.GOOGLE_ANALYTICS_BUTTON.SUBMIT
                )
                // Both a selected record and non-blank company text are required; since editing
                // the text clears the record, this effectively means a company chosen from the
                // list or prefilled.
                if (companyDataBean == null || edtCompany!!.getText().toString()
                        .trim { it <= ' ' }.length <= 0
                ) {
                    edtCompany!!.setError(
                        getString(R.string.company_required), error
                    )
                    edtCompany!!.requestFocus()
                    return
                }
                // validateIds shows its own field error and focus before returning false, so
                // nothing more is needed here.
                if (!validateIds()) {
                    return
                }
                if (edtEmail!!.getText().toString().trim { it <= ' ' }.length <= 0) {
                    edtEmail!!.setError(
                        getString(R.string.email_required), error
                    )
                    edtEmail!!.requestFocus()
                    return
                }
                if (edtPassword!!.getText().toString().trim { it <= ' ' }.length <= 0) {
                    edtPassword!!.setError(
                        getString(R.string.password_required), error
                    )
                    edtPassword!!.requestFocus()
                    return
                }
                if (!Utils.validEmail(edtEmail!!.getText().toString().trim { it <= ' ' })) {
                    edtEmail!!.setError(
                        getString(R.string.please_enter_valid_emailid),
                        error
                    )
                    edtEmail!!.requestFocus()
                    return
                }
                // The length test uses the trimmed text; spaces were already stripped by the
                // password watcher, so this is the number of characters the user typed.
                if (edtPassword!!.getText().toString().trim { it <= ' ' }.length < 6) {
                    edtPassword!!.setError(
                        getString(R.string.password_should_consist_6),
                        error
                    )
                    edtPassword!!.requestFocus()
                    return
                }
                if (!Utils.validPassword(edtPassword!!.getText().toString().trim { it <= ' ' })) {
                    edtPassword!!.setError(
                        getString(R.string.please_enter_valid_password),
                        error
                    )
                    edtPassword!!.requestFocus()
                    return
                }
                // The nested check reduces to this: when the company marks the first name
                // mandatory and the trimmed field is empty, show the error and stop; otherwise
                // continue. The last-name and birthdate checks below follow the same pattern.
                if (isFirstNameMandatory()) {
                    if (!isFirstNameMandatory()
                        || edtFirstName!!.getText().toString().trim { it <= ' ' }.length > 0
                    ) {
                    } else {
                        edtFirstName!!.setError(
                            getString(R.string.please_enter_first_name),
                            error
                        )
                        edtFirstName!!.requestFocus()
                        return
                    }
                }
                if (isLastNameMandatory()) {
                    if (!isLastNameMandatory()
                        || edtLastName!!.getText().toString().trim { it <= ' ' }.length > 0
                    ) {
                    } else {
                        edtLastName!!.setError(
                            getString(R.string.please_enter_last_name),
                            error
                        )
                        edtLastName!!.requestFocus()
                        return
                    }
                }
                if (isBirthdateMandatory()) {
                    if (!isBirthdateMandatory()
                        || edtBirthdate!!.getText().toString().trim { it <= ' ' }.length > 0
                    ) {
                    } else {
                        edtBirthdate!!.setError(
                            getString(R.string.please_enter_date_of_birth),
                            error
                        )
                        edtBirthdate!!.requestFocus()
                        return
                    }
                }
                // The terms checkbox and connectivity failures are reported with an alert dialog
                // instead of a field error, since neither maps to an input field.
                if (!chkTerms!!.isChecked()) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        this@SignUpActivity,
                        getString(R.string.app_name),
                        getString(R.string.select_terms)
                    )
                    return
                }
                if (!Connectivity.checkWIFIor3GConnectivityActual(
                        this@SignUpActivity
                    )
                ) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        this@SignUpActivity,
                        getString(R.string.app_name),
                        getString(R.string.no_internet_connection)
                    )
                    return
                }
                // Only after every check passes is the request built from the current field values
                // and sent; the result arrives through the manageSuccess or displayAlertMessage
                // observers.
                viewModel.callEligibilityCodeService(getEligibilityCodeJSONPayload())
            }
        }
    }

    /**
     * Builds the sign-up request JSON from the form. If a JSONException occurs, the fields added
     * so far are still returned as a string.
     */
    private fun getEligibilityCodeJSONPayload(): String {
        val requestObject = JSONObject()
        try {
            requestObject.put(
                WsConstants.CREATE_NEW_USER_KEYS.EMAIL,
                edtEmail!!.getText().toString().trim { it <= ' ' }
            )
            // The trimmed email is sent as both the email and the username.
            requestObject.put(
                WsConstants.CREATE_NEW_USER_KEYS.USERNAME,
                edtEmail!!.getText().toString().trim { it <= ' ' }
            )
            requestObject.put(
                WsConstants.CREATE_NEW_USER_KEYS.PASSWORD,
                edtPassword!!.getText().toString().trim { it <= ' ' }
            )
            // The membership code is always included, as an empty string when the field is blank
            // or hidden.
            requestObject.put(
                WsConstants.CREATE_NEW_USER_KEYS.REDEEM_CODE, edtMemberShipCode!!.getText()
                    .toString().trim { it <= ' ' }
            )
            requestObject.put(
                WsConstants.CREATE_NEW_USER_KEYS.EMPLOYERID, employerId.trim { it <= ' ' }
            )
            try {
                // The birthdate is sent only when the company requires it, converted from the
                // display pattern to year-month-day; "March 05, 1990" becomes "1990-03-05". A
                // conversion failure is logged and the key is left out.
                if (isBirthdateMandatory()) {
                    requestObject.put(
                        WsConstants.USER_PROFILE_KEYS.DOB, Utils.convertTimeLocalLanguageToEnglish(
                            "MMMM dd, yyyy", "yyyy-MM-dd", edtBirthdate!!
                                .getText().toString().trim { it <= ' ' }
                        )
                    )
                }
            } catch (ee: Exception) {
                AndroidLog.logException(TAG, ee)
            }
            try {
                if (isFirstNameMandatory()) {
                    requestObject.put(
                        WsConstants.USER_PROFILE_KEYS.FNAME, edtFirstName!!.getText().toString().trim { it <= ' ' }
                    )
                }
            } catch (ee: Exception) {
                AndroidLog.logException(TAG, ee)
            }
            try {
                if (isLastNameMandatory()) {
                    requestObject.put(
                        WsConstants.USER_PROFILE_KEYS.LNAME, edtLastName!!.getText().toString().trim { it <= ' ' }
                    )
                }
            } catch (ee: Exception) {
                AndroidLog.logException(TAG, ee)
            }
            // Which identifier key is sent depends on the spouse setting: without spouse support,
            // or with the box unchecked, the employee's own ID goes in EMPLOYEEID; with the box
            // checked, the existing employee's identifier goes in EXISTING_EMP_ID instead.
            val isSpouseEnabled = companyDataBean!!.isSpousesEnabled
            if (isSpouseEnabled) {
                requestObject.put(WsConstants.CREATE_NEW_USER_KEYS.IS_SPOUSE, chkSpouse!!.isChecked())
                if (chkSpouse!!.isChecked()) {
                    // Type 3 companies that do not verify by email identify the existing employee
                    // by the spouse-section last name and birthdate combined; every other case
                    // uses the typed existing ID, which is added only when non-blank.
                    if (companyDataBean!!.type == 3
                        && !isEmailVerification(companyDataBean)
                    ) {
                        requestObject.put(
                            WsConstants.CREATE_NEW_USER_KEYS.EXISTING_EMP_ID, concatenatedEmployeeID(
                                edtLastNameSpouse!!.getText()
                                    .toString().trim { it <= ' ' },
                                edtBirthdateSpouse
                            )
                        )
                    } else {
                        if (edtExistingEmpID!!.getText().toString().trim { it <= ' ' }.length > 0) {
                            requestObject.put(
                                WsConstants.CREATE_NEW_USER_KEYS.EXISTING_EMP_ID,
                                edtExistingEmpID!!.getText().toString()
                                    .trim { it <= ' ' }
                            )
                        }
                    }
                } else {
                    requestObject.put(
                        WsConstants.CREATE_NEW_USER_KEYS.EMPLOYEEID,
                        getEmployeeId().trim { it <= ' ' }
                    )
                }
            } else {
                requestObject.put(
                    WsConstants.CREATE_NEW_USER_KEYS.EMPLOYEEID,
                    getEmployeeId().trim { it <= ' ' }
                )
            }
            // The password is left out of the logged request.
            val loggedRequest = JSONObject(requestObject.toString())
            loggedRequest.remove(WsConstants.CREATE_NEW_USER_KEYS.PASSWORD)
            AndroidLog.i(TAG, "request.." + loggedRequest)
        } catch (e: JSONException) {
            AndroidLog.e(TAG, "Exception ==> " + e.message)
        }
        return requestObject.toString()
    }

    /**
     * Builds a combined identifier from a last name and a birthdate field, with the date rewritten
     * as MMddyyyy and appended directly; "Smith" with "March 05, 1990" gives "Smith03051990". The
     * value is logged and then computed again for the return.
     */
    fun concatenatedEmployeeID(lastName: String, dob: EditText?): String {
        AndroidLog.i(
            TAG, (lastName
                    + Utils.convertTimeLocalLanguageToEnglish(
                "MMMM dd, yyyy",
                "MMddyyyy", dob!!.getText().toString().trim { it <= ' ' }
            ))
        )
        // A blank or unparsable date depends on how Utils.convertTimeLocalLanguageToEnglish
        // handles it; no separator is inserted between the two parts.
        return (lastName
                + Utils.convertTimeLocalLanguageToEnglish(
            "MMMM dd, yyyy", "MMddyyyy", dob.getText()
                .toString().trim { it <= ' ' }
        ))
    }

    /**
     * Type 3 companies use the main form's last name and birthdate combined as the employee ID;
     * all other types send the typed employee ID. A null company throws.
     */
    fun getEmployeeId(): String {
        return if (companyDataBean!!.type == 3) {
            concatenatedEmployeeID(
                edtLastName!!.getText().toString().trim { it <= ' ' },
                edtBirthdate
            )
        } else edtEmpId!!.getText().toString().trim { it <= ' ' }
    }

    /**
     * Stores the trimmed email, the password and the response as the user ID in app preferences,
     * passes the response to Utils.clearAppPreference, then opens the next onboarding screen.
     */
    fun manageSuccess(response: String) {
        AppPreferences.setUserName(edtEmail!!.getText().toString().trim { it <= ' ' })
        AppPreferences.setUserPass(edtPassword!!.getText().toString().trim { it <= ' ' })
        AppPreferences.setUserId(response)
        try {
            Utils.clearAppPreference(response)
        } catch (ee: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in clearing preference after new sign up..."
                        + ee.message + ee.cause
            )
        }
        try {
            // The device-options result picks the tracker connection screen or the phone
            // connection screen; NEW_TASK with CLEAR_TASK empties the back stack, so Back does not
            // return to sign-up.
            if (Utils.getDeviceOptionsOnboardingNew(this@SignUpActivity) == ConnectDeviceTypeEnum.BothNotInstall) {
                val intent = Intent(this@SignUpActivity, ConnectPhoneTrackerActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                val intent = Intent(this@SignUpActivity, ConnectPhoneActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * These TextWatcher and OnItemSelectedListener callbacks have empty bodies, so they do nothing
     * here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Company field watcher: a manual edit drops any selected company and starts a new search once
     * at least 3 characters are typed.
     */
    override fun onTextChanged(inputText: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // Text written by the dropdown's own completion must not clear the selection that the
            // item click listener is about to apply.
            if (edtCompany!!.isPerformingCompletion) {
                return
            }
            // The change caused by updateCompanySelected's setText is skipped once here and the
            // flag reset, so the chosen company survives its own text update.
            if (ifCompanySelected) {
                ifCompanySelected = false
                return
            }
            // Any other edit, even one character, invalidates the selection and resets the
            // employer ID, so Next reports the company as required until a list entry is chosen
            // again.
            companyDataBean = null
            employerId = "default"
            AndroidLog.e(TAG, "User input: $inputText:")
            AndroidLog.e(TAG, "User input: " + inputText.toString().trim { it <= ' ' } + ":")
            try {
                // Searches start at 3 characters: typing "Ac" calls nothing and "Acm" calls the
                // view model with "Acm"; every later keystroke sends another search.
                if (inputText.length < 3) {
                    AndroidLog.i(
                        TAG, "We will not call API as user has not typed 3 letters yet"
                    )
                } else {
                    viewModel.callGetCompanyDetailsAPI(inputText.toString())
                    return
                }
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG, "Exception : " + e.message
                            + " Cause : " + e.cause
                )
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG, "Exception : " + e.message
                        + " Cause : " + e.cause
            )
        }
    }

    /**
     * Checks the identifier fields the selected company requires and returns false after marking
     * the first missing or invalid one. The caller has already ensured a company is selected.
     */
    fun validateIds(): Boolean {
        // Spouse here:
        val isChecked = chkSpouse!!.isChecked()
        val isSpouseEnabled = companyDataBean!!.isSpousesEnabled
        // Spouse path, taken only when the company supports spouses and the box is checked.
        if (isSpouseEnabled && isChecked) {
            if (companyDataBean!!.type != 3 ||
                isEmailVerification(companyDataBean)
            ) {
                if (edtExistingEmpID!!.getText().toString().trim { it <= ' ' }.length <= 0) {
                    edtExistingEmpID!!.setError(
                        txtExistingEmpID!!.text.toString()
                                + " is required", error
                    )
                    edtExistingEmpID!!.requestFocus()
                    return false
                }
                // A null identifier skips the format check; only an identifier equal to "email"
                // (any case) requires the existing ID to be a valid email address.
                if (companyDataBean!!.existingEmpIdetifier == null) {
                } else if (companyDataBean!!.existingEmpIdetifier.equals(
                        "email", ignoreCase = true
                    )
                ) {
                    if (!Utils.validEmail(
                            edtExistingEmpID!!.text.toString().trim { it <= ' ' }
                        )
                    ) {
                        edtExistingEmpID!!.setError(
                            getString(
                                R.string.please_enter_valid_emailid
                            ), error
                        )
                        edtExistingEmpID!!.requestFocus()
                        return false
                    }
                }
            }
            // Even on the spouse path, type 0 companies also need the membership code, and type 3
            // companies without email verification need the spouse-section last name and
            // birthdate; types 1 and 2 pass with only the existing ID.
            if (companyDataBean!!.type == 0) {
                if (edtMemberShipCode!!.text.toString().trim { it <= ' ' }.length <= 0) {
                    edtMemberShipCode!!.setError(
                        getString(R.string.membership_code_required), error
                    )
                    edtMemberShipCode!!.requestFocus()
                    return false
                } else {
                    return true
                }
            } else if (companyDataBean!!.type == 3 && !isEmailVerification(
                    companyDataBean
                )
            ) {
                if (edtLastNameSpouse!!.getText().toString().trim { it <= ' ' }.length <= 0) {
                    edtLastNameSpouse!!.setError(
                        getString(R.string.please_enter_last_name_existing_emp),
                        error
                    )
                    edtLastNameSpouse!!.requestFocus()
                    return false
                }
                if (edtBirthdateSpouse!!.text.toString().trim { it <= ' ' }.length <= 0) {
                    edtBirthdateSpouse!!.setError(
                        getString(R.string.please_enter_date_of_birth_existing_emp),
                        error
                    )
                    edtBirthdateSpouse!!.requestFocus()
                    return false
                }
                return true
            }
            return true
        } else if (companyDataBean!!.type == 0) {
            if (edtMemberShipCode!!.text.toString().trim { it <= ' ' }.length <= 0) {
                edtMemberShipCode!!.setError(
                    getString(R.string.membership_code_required), error
                )
                edtMemberShipCode!!.requestFocus()
                return false
            } else {
                return true
            }
        } else if (companyDataBean!!.type == 1) {
            // Type 1 needs the employee ID, and the error message starts with whatever label the
            // ID field currently shows.
            if (edtEmpId!!.text.toString().trim { it <= ' ' }.length <= 0) {
                edtEmpId!!.setError(txtEmpId!!.text.toString() + " is required", error)
                edtEmpId!!.requestFocus()
                return false
            } else {
                return true
            }
        } else if (companyDataBean!!.type == 2) {
            // Type 2 accepts either a membership code or an employee ID; only when both are empty
            // are both fields marked, and the focus ends on the membership code because it is
            // requested last.
            if (edtMemberShipCode!!.text.toString().trim { it <= ' ' }.length <= 0) {
                if (edtEmpId!!.text.toString().trim { it <= ' ' }.length <= 0) {
                    edtEmpId!!.setError(getString(R.string.employee_id_required), error)
                    edtMemberShipCode!!.setError(
                        getString(R.string.membership_code_required), error
                    )
                    edtEmpId!!.requestFocus()
                    edtMemberShipCode!!.requestFocus()
                    return false
                } else {
                    return true
                }
            } else {
                return true
            }
        } else if (companyDataBean!!.type == 3) {
            return true
        }
        // A type outside 0 to 3 fails validation here without marking any field.
        return false
    }

    /**
     * Applies a chosen company to the form. The order matters: ifCompanySelected must be set
     * before setText so onTextChanged keeps the selection, and the spouse box is unchecked first
     * so its listener resets the spouse layout.
     */
    fun updateCompanySelected(item: CompanyDataBean?) {
        ifCompanySelected = true
        // Unchecking calls the spouse listener with the old company still in companyDataBean,
        // which restores the email label and hides the existing-employee sections.
        chkSpouse!!.setChecked(false)
        AndroidLog.i(TAG, "selected company : $item")
        // A null item or a null company ID throws here; the callers catch and log it, leaving the
        // remaining updates undone.
        edtCompany!!.setText(item!!.companyName)
        employerId = item.companyId!!
        AndroidLog.i(TAG, "employer id after select :$employerId")
        hideShowEmpFields(item, false)

        // Spouse here:
        if (item.isSpousesEnabled) {
            // The spouse row shows only for companies that support spouses, using the company's
            // label when it has a non-blank one.
            llSpouse!!.setVisibility(VISIBLE)
            if (!Utils.checkNullorBlank(item.spouseLabel)) {
                txtSpouse!!.setText(item.spouseLabel)
            }
        } else {
            llSpouse!!.setVisibility(GONE)
        }
    }

    /**
     * Shows the identifier fields for a company type, then reapplies the profile fields. With
     * isSpouseSelected false, type 0 shows the membership code, type 1 the employee ID, type 2
     * both with the "or" text, and type 3 neither. With it true, the employee's own ID fields are
     * hidden for types 1 and 2, type 0 keeps the code, and type 3 is left as it is.
     */
    fun hideShowEmpFields(item: CompanyDataBean?, isSpouseSelected: Boolean) {
        if (!isSpouseSelected) {
            if (item!!.type == 0) {
                llEmpId!!.setVisibility(GONE)
                llMemberShipCode!!.setVisibility(VISIBLE)
                txtOR!!.setVisibility(GONE)
            } else if (item.type == 1) {
                llEmpId!!.setVisibility(VISIBLE)
                llMemberShipCode!!.setVisibility(GONE)
                txtOR!!.setVisibility(GONE)
                if (!Utils.checkNullorBlank(item.eIdTitle)) {
                    txtEmpId!!.setText(item.eIdTitle)
                }
                if (!Utils.checkNullorBlank(item.eIdDesc)) {
                    txtEmpDesc!!.setVisibility(VISIBLE)
                    txtEmpDesc!!.setText(
                        Utils.wrapTextInBrackets(item.eIdDesc)
                    )
                } else {
                    txtEmpDesc!!.setVisibility(GONE)
                }
            } else if (item.type == 2) {
                llEmpId!!.setVisibility(VISIBLE)
                llMemberShipCode!!.setVisibility(VISIBLE)
                txtOR!!.setVisibility(VISIBLE)
                if (!Utils.checkNullorBlank(item.eIdTitle)) {
                    txtEmpId!!.setText(item.eIdTitle)
                }
                if (!Utils.checkNullorBlank(item.eIdDesc)) {
                    txtEmpDesc!!.setVisibility(VISIBLE)
                    txtEmpDesc!!.setText(
                        Utils.wrapTextInBrackets(item.eIdDesc)
                    )
                } else {
                    txtEmpDesc!!.setVisibility(GONE)
                }
            } else if (item.type == 3) {
                llEmpId!!.setVisibility(GONE)
                llMemberShipCode!!.setVisibility(GONE)
                txtOR!!.setVisibility(GONE)
                // Type 3 companies always require last name and birthdate: both keys are set to
                // true in the company's fieldsMap, which is created and attached when missing.
                // This changes the record itself, so isMandatory and every later check report
                // those fields as required.
                var myMap = HashMap<String, Boolean>()
                if (item.fieldsMap != null) {
                    myMap = item.fieldsMap!!
                } else {
                    item.fieldsMap = myMap
                }
                myMap[WsConstants.USER_SCHEMA_KEY.LAST_NAME] = true
                myMap[WsConstants.USER_SCHEMA_KEY.DOB] = true
            }
        } else {
            if (item!!.type == 0) {
                llEmpId!!.setVisibility(GONE)
                llMemberShipCode!!.setVisibility(VISIBLE)
                txtOR!!.setVisibility(GONE)
            } else if (item.type == 1) {
                llEmpId!!.setVisibility(GONE)
                llMemberShipCode!!.setVisibility(GONE)
                txtOR!!.setVisibility(GONE)
            } else if (item.type == 2) {
                llEmpId!!.setVisibility(GONE)
                llMemberShipCode!!.setVisibility(GONE)
                txtOR!!.setVisibility(GONE)
            } else if (item.type == 3) {
            }
        }
        // hideShowProfileFields runs after the map change above, so type 3 companies show the name
        // and birthdate fields.
        try {
            hideShowProfileFields()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Shows the birthdate row and each name field according to isMandatory; the shared name row is
     * visible when either name is required and hidden when neither is.
     */
    fun hideShowProfileFields() {
        try {
            if (isBirthdateMandatory()) {
                llBirthdate!!.setVisibility(VISIBLE)
            } else {
                llBirthdate!!.setVisibility(GONE)
            }
            if (isFirstNameMandatory() || isLastNameMandatory()) {
                llName!!.setVisibility(VISIBLE)
            } else {
                llName!!.setVisibility(GONE)
            }
            if (isFirstNameMandatory()) {
                llFirstName!!.setVisibility(VISIBLE)
            } else {
                llFirstName!!.setVisibility(GONE)
            }
            if (isLastNameMandatory()) {
                llLastName!!.setVisibility(VISIBLE)
            } else {
                llLastName!!.setVisibility(GONE)
            }
            if (!isFirstNameMandatory() && !isLastNameMandatory()) {
                llName!!.setVisibility(GONE)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * These three helpers query the selected company's fieldsMap under fixed schema keys.
     */
    fun isBirthdateMandatory(): Boolean {
        return isMandatory(WsConstants.USER_SCHEMA_KEY.DOB)
    }

    fun isFirstNameMandatory(): Boolean {
        return isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME)
    }

    fun isLastNameMandatory(): Boolean {
        return isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME)
    }

    /**
     * Builds the terms sentence as the agreement text followed by the terms title, " and ", then
     * the privacy title, with each title clickable.
     */
    private fun setPrivacyCheckbox(view: TextView?) {
        var clickableSpan: ClickableSpan

        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(
            this@SignUpActivity.getString(
                R.string.i_agree_to_galvilor
            )
        )
        spannableStringBuilder
            .append(this@SignUpActivity.getString(R.string.terms_of_services))
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openTerms()
            }
        }
        // Each span is set right after its title is appended and covers the last title-length
        // characters; setting it after a later append would cover the wrong range.
        spannableStringBuilder.setSpan(
            clickableSpan, spannableStringBuilder.length
                    - getString(R.string.terms_of_services).length,
            spannableStringBuilder.length, 0
        )
        spannableStringBuilder.append(" " + this@SignUpActivity.getString(R.string.and) + " ")
        spannableStringBuilder.append(this@SignUpActivity.getString(R.string.privacy_policy))
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPolicy()
            }
        }
        spannableStringBuilder
            .setSpan(
                clickableSpan,
                spannableStringBuilder.length
                        - getString(R.string.privacy_policy).length,
                spannableStringBuilder.length, 0
            )
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        view!!.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Logs the terms event and opens the web view screen without any extras.
     */
    fun openTerms() {
        GalviLor
            .trackEvent(
                WsConstants.GOOGLE_ANALYTICS_BUTTON.TERMS_AND_CONDITIONS
            )
        val intent: Intent = Intent(this@SignUpActivity, WebViewActivity::class.java)
        startActivity(intent)
        AndroidLog.i(TAG, "Terms clicked")
    }

    /**
     * Opens the same web view screen with the privacy policy URL and a title passed as extras.
     */
    fun openPolicy() {
        GalviLor
            .trackEvent(
                WsConstants.GOOGLE_ANALYTICS_BUTTON.PRIVACY_POLICY
            )
        val intent: Intent = Intent(this@SignUpActivity, WebViewActivity::class.java)
        intent.putExtra("URL", WsConstants.PRIVACY_POLICY_URL)
        intent.putExtra("Title", getString(R.string.privacy_policy_title_signup))
        startActivity(intent)
        AndroidLog.i(TAG, "Privacy clicked")
    }

    /**
     * Returns the flag stored under the key in the selected company's fieldsMap. A missing
     * company, missing map or absent key gives false; for example, a map holding only DOB=true
     * makes the birthdate mandatory and both names optional.
     */
    fun isMandatory(key: String): Boolean {
        var fieldsData: HashMap<String, Boolean> = HashMap<String, Boolean>()
        var isMandatory = false
        if (companyDataBean != null) {
            if (companyDataBean!!.fieldsMap != null) {
                fieldsData = companyDataBean!!.fieldsMap!!
                if (fieldsData[key] != null) {
                    isMandatory = fieldsData[key]!!
                }
            }
        }
        return isMandatory
    }

    /**
     * True only when the record's existing-employee identifier is non-blank and equals "email" in
     * any case; a null record throws inside the try, so it is logged and gives false.
     */
    fun isEmailVerification(item: CompanyDataBean?): Boolean {
        try {
            val identifier = item!!.existingEmpIdetifier
            if (!Utils.checkNullorBlank(identifier)
                && identifier.equals("email", ignoreCase = true)
            ) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    companion object {
        val TAG = "SignUpActivity"

        /**
         * Reads "uid" from a registration JSON string and returns "" when the key is absent, holds
         * JSON null, or the string cannot be parsed.
         */
        fun getRegistrationUId(registrationData: String?): String {
            try {
                val registrationDataObj = JSONObject(registrationData)
                if (registrationDataObj.has("uid") && !registrationDataObj.isNull("uid")) {
                    return registrationDataObj.optString("uid")
                }
            } catch (ee: Exception) {
                AndroidLog.i(
                    TAG, "exception in getting registration uid"
                            + ee.message + ee.cause
                )
            }
            return ""
        }
    }
}
