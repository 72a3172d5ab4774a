/*
 * Shows and edits a corporate profile (screen name, email, first and last name, mobile number with
 * country code) and uploads a profile picture. On the first creation it inflates the layout, wires
 * the listeners and fetches the profile. On every creation it also fetches the schema, which fills
 * fieldsMap; that map decides which fields are validated and whether the mobile row is shown. Each
 * web call goes through ServiceCallHelper with this fragment as listener, and onTaskComplete
 * routes the reply by its method key string. Saving runs validateFields, then getJSONPayload, then
 * a POST; picked or captured images come back through startForProfileImageResult and are sent by
 * uploadFile as base64.
 */
package com.galvilor.alldevice.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomScrollView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own click, touch, focus and web-response listener, so each handler below
 * branches on a view id or a method key rather than on the sender object.
 */
class CorporateProfileFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener, AsyncTaskCompleteListener<ServiceResponse?>, View.OnFocusChangeListener {
    private val TAG = "CorporateProfileFragment"
    /**
     * Method key for the save POST. onTaskComplete compares it with == to route the save reply, so
     * it must differ from the endpoint path keys used by the GET and avatar calls.
     */
    private val KEY_SAVE_CORPORATE_PROFILE = "save_profile"

    private var edtLastName: EditText? = null
    private var edtEmailAddress: EditText? = null
    private var edtMobile: EditText? = null
    private var edtScreenName: EditText? = null
    /**
     * Its selected calling code feeds isValidMobileNo and the payload, and its country-change
     * listener updates the mobile hint through showPhoneNoHint.
     */
    var ccp: CountryCodePicker? = null
    private var edtFirstName: EditText? = null
    /**
     * Only written by displayData, which parses the profile's dob string into it with a zero-based
     * month.
     */
    private var calBirthDate: Calendar? = null
    private var datePicker: DatePickerDialogFragment? = null
    private var userProfileBean: UserBean? = null
    /**
     * Index into R.array.gender: -1 means nothing is preselected, and displayData maps Male to 0
     * and Female to 1. chooseGender uses it as the checked row and stores the tapped row back into
     * it.
     */
    private var defaultGender = -1
    private var refreshView: SwipeRefreshLayout? = null
    private var captureImageUriCam: Uri? = null
    private var captureImagePath: String? = null
    /**
     * Selected row of the image chooser: -1 none, 0 gallery, 1 camera, 2 remove. It is reset to -1
     * before each opening and on cancel, so pressing OK without a choice reaches the toast branch.
     */
    private var imageChooseOption = -1
    private val IMAGE_FROM_GALLERY = 201
    private val IMAGE_FROM_CAMERA = 202
    private val CROP_FROM_CAMERA = 203
    /**
     * Set to true after the server confirms an avatar upload, right after the image caches are
     * cleared.
     */
    private var withoutCache = false
    /**
     * Row holding the country picker and mobile field; markMandatory shows or hides it according
     * to the schema.
     */
    var llMobile: RelativeLayout? = null
    /**
     * Root view kept across onCreateView calls. When it is non-null the same view, with its text
     * and listeners, is reused instead of being inflated again.
     */
    private var mContentView: View? = null
    var mobileNumberWatcher: TextWatcher? = null
    private var imgScreenNameClear: ImageView? = null
    private var imgEmailClear: ImageView? = null
    private var imgFirstNameClear: ImageView? = null
    private var imgLastNameClear: ImageView? = null
    private var imgMobileNumberClear: ImageView? = null
    /**
     * Scroll container whose scroll events report to Utils.handleOnScrolled whether the content is
     * away from the top.
     */
    private var mainScroll: CustomScrollView? = null
    private var isFormatting = false
    /**
     * Registered in onCreateView. Both the camera and the gallery picker intents are launched
     * through it, so it must be registered before createImageChooser or chooseFromGallary runs.
     */
    private var startForProfileImageResult: ActivityResultLauncher<Intent>? = null
    private var deletingHyphen = false
    private var hyphenStart = 0
    private var deletingBackward = false

    /**
     * Profile picture view. Tapping it opens the image chooser, and it is refreshed from the
     * account data through Utils.loadProfileImage.
     */
    private var imgUser: ImageView? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. It is set when the user
         * removes the picture, so that the next confirmed avatar reply skips the success toast and
         * clears the flag instead.
         */
        private var isRemoved = false
    }

    /**
     * On the first pass it inflates, binds the views and asks the network for the profile with
     * caching allowed. On later passes it detaches the kept root from its old parent and refills
     * the form from the locally cached profile.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.layout_corporateprofile_screen, null)
            initializeViews()
            // Utils.setupUI takes refreshView, which initializeViews assigns, so these two calls
            // must stay in this order.
            Utils.setupUI(refreshView!!, mActivity)
            callUserProfile(false)
        } else {
            // A View can have only one parent. The kept root may still be attached to the previous
            // container, and adding it again to the new one would throw, so it is removed first.
            val parent: ViewParent? = mContentView!!.getParent()
            var parentNewView = (if (parent is ViewGroup) parent else null)

            if (parentNewView != null) {
                parentNewView.removeView(mContentView)
            }
            // The cache lookup key is the same path string that callUserProfile passes as its
            // method key.
            userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserProfileInfoFromCache("account/current/profile")
            if (userProfileBean != null) {
                displayData()
            }
        }
        // Registration runs inside a try, so any exception it raises is only logged and
        // startForProfileImageResult keeps whatever value it already had.
        try {
            startForProfileImageResult =
                    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                        val resultCode = result.resultCode
                        val data = result.data

                        // RESULT_OK carries the cropped image Uri. It is decoded into a Bitmap
                        // with Utils.getBitmapFromUri and uploaded at once.
                        // ImagePicker.RESULT_ERROR shows the picker's own error text as a toast;
                        // any other result code, such as a cancel, does nothing.
                        if (resultCode == Activity.RESULT_OK) {
                            val fileUri: Uri = data?.data!!
                            AndroidLog.i("test-tag", fileUri.toString())
                            uploadFile(Utils.getBitmapFromUri(mActivity, fileUri))
                        } else if (resultCode == ImagePicker.RESULT_ERROR) {
                            Utils.displayToast(mActivity, ImagePicker.getError(data))
                        }
                    }
        } catch (ex: Exception) {
            AndroidLog.logException("test-tag", ex)
        }
        // The schema is requested on every creation with caching allowed, so markMandatory runs
        // again whenever its reply arrives.
        callUserSchemaWs(false)
        Utils.hideKeyboard(mActivity, mContentView)
        return mContentView
    }

    /**
     * GET of the user schema, with the access token added as a request parameter. The reply
     * reaches onTaskComplete under the key account/current/schema. Passing true skips the cache,
     * which pull-to-refresh does. Unlike the profile and account calls, this one shows a progress
     * dialog.
     */
    private fun callUserSchemaWs(ingoreCaching: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL + "account/current/schema")
        request.addParam("access_token", AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, "account/current/schema", this, ingoreCaching)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Binds every view and registers the listeners. It must run before any method that
     * dereferences the view fields with !!, and onCreateView calls it only when it inflates.
     */
    fun initializeViews() {
        edtScreenName = mContentView!!.findViewById<View>(R.id.edtScreenName) as EditText
        edtEmailAddress = mContentView!!.findViewById<View>(R.id.edtEmailAddress) as EditText
        edtFirstName = mContentView!!.findViewById<View>(R.id.edtFirstName) as EditText
        edtLastName = mContentView!!.findViewById<View>(R.id.edtLastName) as EditText
        edtMobile = mContentView!!.findViewById<View>(R.id.edtMobile) as EditText
        imgUser = mContentView!!.findViewById<View>(R.id.imgUser) as ImageView
        ccp = mContentView!!.findViewById<View>(R.id.ccp) as CountryCodePicker?
        llMobile = mContentView!!.findViewById<View>(R.id.llMobile) as RelativeLayout?
        imgScreenNameClear = mContentView!!.findViewById<View>(R.id.imgScreenNameClear) as ImageView?
        imgEmailClear = mContentView!!.findViewById<View>(R.id.imgEmailClear) as ImageView?
        imgFirstNameClear = mContentView!!.findViewById<View>(R.id.imgFirstNameClear) as ImageView?
        imgLastNameClear = mContentView!!.findViewById<View>(R.id.imgLastNameClear) as ImageView?
        imgMobileNumberClear = mContentView!!.findViewById<View>(R.id.imgMobileNumberClear) as ImageView?
        calBirthDate = Calendar.getInstance()
        // Every text field gets both a touch listener and a focus listener. onTouch and
        // onFocusChange then branch on the field's id.
        edtScreenName!!.setOnTouchListener(this)
        edtEmailAddress!!.setOnTouchListener(this)
        edtFirstName!!.setOnTouchListener(this)
        edtLastName!!.setOnTouchListener(this)
        edtMobile!!.setOnTouchListener(this)
        edtScreenName!!.setOnFocusChangeListener(this)
        edtEmailAddress!!.setOnFocusChangeListener(this)
        edtFirstName!!.setOnFocusChangeListener(this)
        edtLastName!!.setOnFocusChangeListener(this)
        edtMobile!!.setOnFocusChangeListener(this)
        imgUser!!.setOnClickListener(this)
        imgScreenNameClear!!.setOnClickListener(this)
        imgEmailClear!!.setOnClickListener(this)
        imgFirstNameClear!!.setOnClickListener(this)
        imgLastNameClear!!.setOnClickListener(this)
        imgMobileNumberClear!!.setOnClickListener(this)
        // Inserts hyphens into the mobile number while it is typed
        mobileNumberWatcher =
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(phnoNum: CharSequence, start: Int, before: Int, count: Int) {}
                    // Reformats the whole number after each edit, whether digits were typed,
                    // deleted or pasted.
                    override fun afterTextChanged(phnoNum: Editable) {
                        // The watcher removes itself before calling setText, so its own edit does
                        // not trigger it again. It is added back at the end of this method.
                        edtMobile!!.removeTextChangedListener(mobileNumberWatcher)
                        // Hyphens are stripped first, so the grouping is always recomputed from
                        // the bare digits; three or fewer digits fall through every branch and the
                        // text stays as it is.
                        var phno = phnoNum.toString().replace("-", "")
                        val oldLen = phno.length
                        // Four to six digits get one hyphen after the first three; for example
                        // 12345 becomes 123-45.
                        if (oldLen > 3 && oldLen < 7) {
                            phno = phno.substring(0, 3) + "-" + phno.substring(3)
                            edtMobile!!.setText(phno)
                        } else if (oldLen >= 7 && oldLen < 10) {
                            val rest = phno.substring(3)
                            phno = (phno.substring(0, 3) + "-" + rest.substring(0, 3)
                                    + "-" + rest.substring(3))
                            AndroidLog.i(TAG, "jordan......news" + phno)
                            edtMobile!!.setText(phno)
                        } else if (oldLen >= 10) {
                            AndroidLog.i(TAG, "jordan...case 3")
                            val end = phno.substring(phno.length - 4)
                            val startTemp = phno.substring(0, phno.length - 4)
                            val startTemp2 = startTemp.substring(startTemp.length - 3)
                            val start = startTemp.substring(0, startTemp.length - 3)
                            phno = start + "-" + startTemp2 + "-" + end
                            edtMobile!!.setText(phno)
                        }
                        // The cursor is put at the end after every pass, including passes where
                        // the text was not rewritten.
                        edtMobile!!.setSelection(edtMobile!!.text.length)
                        edtMobile!!.addTextChangedListener(mobileNumberWatcher)
                    }
                }
        edtMobile!!.addTextChangedListener(mobileNumberWatcher)
        mainScroll = mContentView!!.findViewById<View>(R.id.mainScroll) as CustomScrollView
        // canScrollVertically(-1) is true once the content has moved away from the top. That flag
        // is passed to Utils.handleOnScrolled on every scroll event, and any exception is logged.
        val onScrollChangedListener: CustomScrollView.OnScrollChangedListener = object : CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    val canScrollVertically: Boolean = mainScroll!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollVertically)
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
                }
            }
        }
        mainScroll!!.setOnScrollChangedListener(onScrollChangedListener)
        refreshView = mContentView!!.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Pull-to-refresh requests the profile, the schema and the account again, all skipping the
        // cache. onTaskComplete turns the spinner off when a reply with data arrives.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callUserProfile(true)
            callUserSchemaWs(true)
            callUserAccountWs(true)
        }
        try {
            // The hint follows each country change and is also set once here for the country the
            // picker starts with; exceptions are only logged.
            ccp!!.setOnCountryChangeListener { showPhoneNoHint() }
            showPhoneNoHint()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in setting phone no hint.." + ex.message + ex.cause)
        }
    }

    /**
     * During registration, going back clears the health-profile-completed flag. The method returns
     * false in every case.
     */
    override fun onBackPressed(): Boolean {
        if (AppPreferences.isRegistration()) {
            AppPreferences.setHealthProfileCompleted(false)
        }
        return false
    }

    override fun onPause() {
        Utils.hideKeyboard(mActivity, mContentView)
        super.onPause()
    }

    /**
     * Only ACTION_DOWN is acted on. It focuses the touched field, shows the keyboard, moves the
     * cursor to the end of any text and shows that field's clear icon. The method returns true for
     * every event, so the field's own touch handling, such as placing the cursor by tapping, does
     * not run.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            when (v.id) {
                R.id.edtEmailAddress -> {
                    val textLen: Int = edtEmailAddress!!.text.toString().length
                    edtEmailAddress!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtEmailAddress)
                    if (textLen > 0) {
                        edtEmailAddress!!.setSelection(textLen)
                    }
                    setDrawableRightOnEditText(v.id)
                }

                R.id.edtFirstName -> {
                    val textLen: Int = edtFirstName!!.text.toString().length
                    edtFirstName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtFirstName)
                    if (textLen > 0) {
                        edtFirstName!!.setSelection(textLen)
                    }
                    setDrawableRightOnEditText(v.id)
                    if (event.action == MotionEvent.ACTION_UP) {
                        Log.e("click", "first name")
                    }
                }

                R.id.edtLastName -> {
                    val textLen: Int = edtLastName!!.text.toString().length
                    edtLastName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtLastName)
                    if (textLen > 0) {
                        edtLastName!!.setSelection(textLen)
                    }
                    setDrawableRightOnEditText(v.id)
                    if (event.action == MotionEvent.ACTION_UP) {
                        Log.e("click", "last name")
                    }
                }

                R.id.edtMobile -> {
                    val textLen: Int = edtMobile!!.text.toString().length
                    edtMobile!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtMobile)
                    if (textLen > 0) {
                        edtMobile!!.setSelection(textLen)
                    }
                    setDrawableRightOnEditText(v.id)
                    if (event.action == MotionEvent.ACTION_UP) {
                        Log.e("click", "mobile name")
                    }
                }

                R.id.edtScreenName -> {
                    val textLen: Int = edtScreenName!!.text.toString().length
                    edtScreenName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtScreenName)
                    if (textLen > 0) {
                        edtScreenName!!.setSelection(textLen)
                    }
                    setDrawableRightOnEditText(v.id)
                    if (event.action == MotionEvent.ACTION_UP) {
                        Log.e("click", "screen name")
                    }
                }
            }
        }
        return true
    }

    /**
     * All five clear icons are hidden first, so at most one is visible at a time. The touched
     * field's icon is shown only if that field has text.
     */
    private fun setDrawableRightOnEditText(id: Int) {
        removeDrawableRightIcon()
        if (id == edtScreenName!!.id) {
            if (edtScreenName!!.text.length > 0) {
                imgScreenNameClear!!.setVisibility(View.VISIBLE)
            }
        } else if (id == edtEmailAddress!!.id) {
            if (edtEmailAddress!!.text.length > 0) {
                imgEmailClear!!.setVisibility(View.VISIBLE)
            }
        } else if (id == edtFirstName!!.id) {
            if (edtFirstName!!.text.length > 0) {
                imgFirstNameClear!!.setVisibility(View.VISIBLE)
            }
        } else if (id == edtLastName!!.id) {
            if (edtLastName!!.text.length > 0) {
                imgLastNameClear!!.setVisibility(View.VISIBLE)
            }
        } else if (id == edtMobile!!.id) {
            if (edtMobile!!.text.length > 0) {
                imgMobileNumberClear!!.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun removeDrawableRightIcon() {
        imgScreenNameClear!!.setVisibility(View.GONE)
        imgEmailClear!!.setVisibility(View.GONE)
        imgFirstNameClear!!.setVisibility(View.GONE)
        imgLastNameClear!!.setVisibility(View.GONE)
        imgMobileNumberClear!!.setVisibility(View.GONE)
    }

    /**
     * The single-choice list opens with defaultGender checked, or with nothing checked when it is
     * -1. The first tap closes the dialog and stores the tapped index.
     */
    private fun chooseGender() {
        val items: List<String> = mActivity!!.resources.getStringArray(R.array.gender).toList()
        val dialogItems: Array<CharSequence> = items.toTypedArray()
        val builder = AlertDialog.Builder(mActivity)
        builder.setSingleChoiceItems(
            dialogItems, defaultGender
        ) { dialog, item ->
            dialog.dismiss()
            defaultGender = item
        }
        val alert = builder.create()
        if (!alert.isShowing) alert.show()
    }

    /**
     * Save action. It records the save event, and when validation passes it POSTs the JSON body
     * with the token in the URL. The reply is routed under KEY_SAVE_CORPORATE_PROFILE.
     * getJSONPayload runs twice here, once for the log and once for the body, and each run also
     * copies the trimmed fields into the cached bean.
     */
    override fun onHeaderRightClick() {
        super.onHeaderRightClick()
        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SAVE)
        if (validateFields()) {
            AndroidLog.e("JSONPayload :: ", getJSONPayload())
            val request: APIRequest = APIRequest(
                WsConstants.SERVICE_URL
                        + "account/current/profile?access_token=" + AppPreferences.accessToken
            )
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            request.setStringEntity(getJSONPayload())
            val helper = ServiceCallHelper(mActivity, request, KEY_SAVE_CORPORATE_PROFILE, this)
            helper.callServiceAsyncTask()
        }
    }

    /**
     * Each clear icon empties its own field and hides itself. Clearing the mobile field runs
     * mobileNumberWatcher, which finds no digits and leaves the field empty. Tapping the picture
     * resets the chooser selection before the dialog opens.
     */
    public override fun onClick(v: View) {
        when (v.id) {
            R.id.imgEmailClear -> {
                edtEmailAddress!!.getText().clear()
                imgEmailClear!!.setVisibility(View.GONE)
            }

            R.id.imgFirstNameClear -> {
                edtFirstName!!.getText().clear()
                imgFirstNameClear!!.setVisibility(View.GONE)
            }

            R.id.imgLastNameClear -> {
                edtLastName!!.getText().clear()
                imgLastNameClear!!.setVisibility(
                    View.GONE
                )
            }

            R.id.imgMobileNumberClear -> {
                edtMobile!!.getText().clear()
                imgMobileNumberClear!!.setVisibility(View.GONE)
            }

            R.id.imgScreenNameClear -> {
                edtScreenName!!.getText().clear()
                imgScreenNameClear!!.setVisibility(
                    View.GONE
                )
            }

            R.id.imgUser -> {
                imageChooseOption = -1
                createImageChooser()
            }
        }
    }

    /**
     * Checks run in a fixed order: screen name, email present, email format, first name, last
     * name, mobile present, mobile valid. The first failure shows an alert and returns false. A
     * field is checked only when fieldsMap marks it mandatory; until the schema reply arrives the
     * map is empty, so every check passes. Any exception is logged and yields false.
     */
    fun validateFields(): Boolean {
        try {
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.SCREEN_NAME)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.SCREEN_NAME)) {
                    var screenName: String = edtScreenName!!.text.toString()
                    // trim with it <= ' ' removes leading and trailing spaces and control
                    // characters, so a field holding only spaces counts as empty.
                    screenName = screenName.trim { it <= ' ' }
                    if (screenName.length <= 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_screen_name)
                        )
                        return false
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_screen_name)
                    )
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL)) {
                    var emailAddress: String = edtEmailAddress!!.text.toString()
                    emailAddress = emailAddress.trim { it <= ' ' }
                    if (emailAddress.length <= 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_email_address)
                        )
                        return false
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_email_address)
                    )
                    return false
                }
            }
            // The email format is checked only when email is mandatory, so an optional email is
            // sent in whatever form it was typed.
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL)) {
                if (!Utils.validEmail(edtEmailAddress!!.text.toString().trim { it <= ' ' })) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_valid_emailid)
                    )
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME)) {
                    var firstName: String = edtFirstName!!.text.toString()
                    firstName = firstName.trim { it <= ' ' }
                    if (firstName.length <= 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_first_name)
                        )
                        return false
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_first_name)
                    )
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME)) {
                    var lastName: String = edtLastName!!.text.toString()
                    lastName = lastName.trim { it <= ' ' }
                    if (lastName.length <= 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_last_name)
                        )
                        return false
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_last_name)
                    )
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                    var mobileNo: String = edtMobile!!.text.toString()
                    mobileNo = mobileNo.trim { it <= ' ' }
                    if (mobileNo.length <= 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_mobile_no)
                        )
                        return false
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(
                            R.string.app_name
                        ), getString(R.string.please_enter_mobile_no)
                    )
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                    // isValidMobileNo removes the hyphens added by mobileNumberWatcher before it
                    // validates the number.
                    if (!isValidMobileNo()) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(
                                R.string.app_name
                            ), getString(R.string.please_enter_valid_mobile_no)
                        )
                        return false
                    }
                }
            }
            return true
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Single callback for every request started here. A null response or null data is ignored.
     * Otherwise the refresh spinner is stopped and the reply is routed by the same method key
     * string that was passed to ServiceCallHelper.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                try {
                    refreshView!!.isRefreshing = false
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
                }
                if (method == "account/current/profile") {
                    // The profile reply replaces the bean and refills the form through
                    // displayData.
                    userProfileBean = JSONParser.parseUserProfile(serviceResponse.data.toString())
                    displayData()
                } else if (method.equals("account/current/schema", ignoreCase = true)) {
                    AndroidLog.i(
                        TAG,
                        "schema response :: " + serviceResponse.data.toString()
                    )
                    // The schema reply replaces fieldsMap completely. Validation, the payload's
                    // mobile rule and the visibility of the mobile row all read it from here on.
                    fieldsMap = JSONParser.parseUserSchema(serviceResponse.data.toString())
                    markMandatory()
                } else if (method.equals("account/current", ignoreCase = true)) {
                    // The account reply is written to the database and used to load the picture.
                    // After that, userProfileBean is reloaded from the cached profile, so the form
                    // keeps working on profile data rather than account data.
                    userProfileBean = JSONParser.parseUserAccount(serviceResponse.data.toString())
                    if (userProfileBean != null) {
                        GalviLor.getDBHelper()!!.createOrUpdateUser(userProfileBean!!)
                        if (userProfileBean != null) {
                            Utils.loadProfileImage(mActivity, userProfileBean, imgUser)
                            if (AppPreferences.isRegistration()) {
                            }
                        }
                    }
                    userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserProfileInfoFromCache("account/current/profile")
                } else if (method == "account/current/avatar") {
                    // The account cache expiry is reset on every avatar reply. Only a body that is
                    // exactly true after trimming clears the image caches, shows the toast (unless
                    // the upload was a removal) and fetches the account again so the new picture
                    // loads.
                    updateAccountCache()
                    AndroidLog.e("AndroidLog", serviceResponse.data.toString())
                    if (serviceResponse.data.toString().trim { it <= ' ' } == "true") {
                        Utils.clearGlideDiskCache(mActivity)
                        Utils.clearGlideMemoryCache(mActivity)
                        withoutCache = true
                        if (!isRemoved) {
                            Toast.makeText(
                                mActivity, getString(R.string.profile_image_update_successfully), Toast.LENGTH_LONG
                            ).show()
                        } else {
                            isRemoved = false
                        }
                        callUserAccountWs(false)
                    }
                } else if (method == KEY_SAVE_CORPORATE_PROFILE) {
                    try {
                        // Success requires a status field equal to ok, ignoring case; any other
                        // status text is shown in an alert. The bean already holds the edited
                        // values, which getJSONPayload copied into it, so it is written to the
                        // database as it stands.
                        val responseJson = JSONObject(serviceResponse.data.toString())
                        if (responseJson.has("status") && !responseJson.isNull("status")) {
                            if (responseJson.optString("status").equals("ok", ignoreCase = true)) {
                                if (userProfileBean != null) {
                                    if (userProfileBean!!.corporateProfileBean != null) {
                                        updateCache()
                                        // The mobile-filled preference is set only when the schema
                                        // makes mobile mandatory.
                                        if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                                            AppPreferences.setMobileNoFilled(true)
                                        }
                                        GalviLor.getDBHelper()!!.UpdateUserBean(userProfileBean!!)
                                        GalviLor.getDBHelper()!!.UpdateUserProfileBean(userProfileBean!!)
                                        val fragmentNew = HomeFragment()
                                        // In the wizard tab a save ends registration and pushes
                                        // the home screen. In any other tab a confirmation dialog
                                        // is shown, and its OK pops this fragment.
                                        if (null != GalviLorFragmentActivity.mCurrentTab && GalviLorFragmentActivity.mCurrentTab.equals(
                                                AppConstants.TAB_WIZARD
                                            )
                                        ) {
                                            AppPreferences.setRegistration(false)
                                            mActivity!!.pushFragments(fragmentNew)
                                        } else {
                                            try {
                                                val message =
                                                    mActivity!!.resources.getString(
                                                        R.string.profile_updated_successfully
                                                    )
                                                displayAlert(message)
                                            } catch (ex: Exception) {
                                                AndroidLog.i(
                                                    TAG,
                                                    "Exception in updating user slider.." + ex.message + ex.cause
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    mActivity,
                                    getString(R.string.app_name),
                                    responseJson.optString("status")
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Looks up the configured expiry for the profile path and resets the cache entry's expiry
     * time. If no expiry is configured, nothing changes.
     */
    fun updateCache() {
        val expiryTime = WsConstants.URLExpirationMap!!["account/current/profile"]
        if (expiryTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("account/current/profile", expiryTime)
        }
    }

    /**
     * Same as updateCache, but for the account path; onTaskComplete calls it whenever an avatar
     * reply with data arrives.
     */
    fun updateAccountCache() {
        val expiryTime = WsConstants.URLExpirationMap!!["account/current"]
        if (expiryTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("account/current", expiryTime)
        }
    }

    /**
     * Copies the bean into the form. Only non-empty values overwrite a field, so blank server
     * values leave the current text in place. An exception anywhere is logged and the remaining
     * fields are skipped.
     */
    private fun displayData() {
        try {
            if (userProfileBean != null) {
                try {
                    if (userProfileBean!!.countryCode != null) {
                        // The guard tests countryCode, but the picker is set from
                        // countryShortName, which setCountryForNameCode reads as an ISO name code.
                        ccp!!.setCountryForNameCode(userProfileBean!!.countryShortName)
                    }
                } catch (ex: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in setting country code...." + ex.message + ex.cause
                    )
                }
                Utils.loadProfileImage(mActivity, userProfileBean, imgUser)
                if (AppPreferences.isRegistration()) {
                }
            }
            if (userProfileBean!!.corporateProfileBean != null) {
                val bean = userProfileBean!!.corporateProfileBean
                if (bean!!.screenName != null && bean.screenName != "") {
                    edtScreenName!!.setText(bean.screenName)
                }
                if (bean.corporateEmail != null && bean.corporateEmail != "") {
                    edtEmailAddress!!.setText(bean.corporateEmail)
                }
                if (bean.dob != null && bean.dob != "") {
                    try {
                        // dob is read as year-month-day, and the indexed assignment calls
                        // Calendar.set(year, month, day). The month is one-based in the string and
                        // zero-based in Calendar, so 1990-05-17 sets year 1990, month 4 and day
                        // 17. A malformed value is caught and logged.
                        calBirthDate!![bean.dob!!.split("-")
                            .toTypedArray()[0].toInt(), bean.dob!!.split("-")
                            .toTypedArray()[1].toInt() - 1] = bean.dob!!.split("-")
                            .toTypedArray()[2].toInt()
                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "exception in setting DOB")
                    }
                }
                if (bean.firstName != null && bean.firstName != "") {
                    edtFirstName!!.setText(bean.firstName)
                }
                if (bean.lastName != null && bean.lastName != "") {
                    edtLastName!!.setText(bean.lastName)
                }
                if (bean.gender != null && bean.gender != "") {
                    // Matching ignores case. Any value other than Male or Female leaves
                    // defaultGender unchanged.
                    if (bean.gender.equals("Male", ignoreCase = true)) {
                        defaultGender = 0
                    } else if (bean.gender.equals("Female", ignoreCase = true)) {
                        defaultGender = 1
                    }
                }
                if (bean.mobileNo != null) {
                    // The mobile number is set even when it is empty, and it goes through
                    // mobileNumberWatcher, which adds the hyphens back.
                    edtMobile!!.setText(bean.mobileNo)
                }
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in display data")
        }
    }

    /**
     * Builds the save body and also writes the trimmed field values back into the corporate bean,
     * which the save reply later stores in the database. Every name, email, mobile and screen-name
     * key is always present, with an empty string when the field is blank. The mobile number is
     * sent with the hyphens shown in the field.
     */
    private fun getJSONPayload(): String {
        val jsonObject = JSONObject()
        try {
            if (userProfileBean != null) {
                if (userProfileBean!!.corporateProfileBean != null) {
                    val bean = userProfileBean!!.corporateProfileBean
                    bean!!.firstName =
                        edtFirstName!!.text.toString().trim { it <= ' ' }
                    bean.lastName =
                        edtLastName!!.text.toString().trim { it <= ' ' }
                    bean.corporateEmail =
                        edtEmailAddress!!.text.toString().trim { it <= ' ' }
                    bean.mobileNo =
                        edtMobile!!.text.toString().trim { it <= ' ' }
                    bean.screenName = edtScreenName!!.text.toString().trim { it <= ' ' }
                }
            }
            if (edtFirstName!!.text.toString().trim { it <= ' ' } != null && edtFirstName!!.text.toString()
                    .trim { it <= ' ' } != ""
            ) {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.FNAME, edtFirstName!!.text.toString().trim { it <= ' ' })
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.FNAME, "")
            }
            if (edtLastName!!.text.toString().trim { it <= ' ' } != null && edtLastName!!.text.toString()
                    .trim { it <= ' ' } != ""
            ) {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.LNAME, edtLastName!!.text.toString().trim { it <= ' ' })
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.LNAME, "")
            }
            if (edtEmailAddress!!.text.toString().trim { it <= ' ' } != null && edtEmailAddress!!.text.toString()
                    .trim { it <= ' ' } != ""
            ) {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.MAIL, edtEmailAddress!!.text.toString().trim { it <= ' ' })
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.MAIL, "")
            }
            if (edtMobile!!.text.toString().trim { it <= ' ' } != null && edtMobile!!.text.toString()
                    .trim { it <= ' ' } != ""
            ) {
                // The condition works out to mandatory or valid. When mobile is mandatory,
                // validateFields has already checked it. When it is optional, an invalid number is
                // sent as an empty string instead of blocking the save. The country codes are
                // added only when a number is sent.
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE) || (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE).not() && isValidMobileNo())) {
                    jsonObject.put(
                        WsConstants.USER_PROFILE_KEYS.MOBILENO,
                        edtMobile!!.text.toString().trim { it <= ' ' })
                    if (!Utils.checkNullorBlank(ccp!!.selectedCountryCodeWithPlus)) {
                        jsonObject.put(WsConstants.USER_PROFILE_KEYS.COUNTRY_CODE, ccp!!.selectedCountryCodeWithPlus)
                    }
                    if (!Utils.checkNullorBlank(ccp!!.selectedCountryNameCode)) {
                        jsonObject.put(WsConstants.USER_PROFILE_KEYS.COUNTRY_SHORT_CODE, ccp!!.selectedCountryNameCode)
                    }
                } else {
                    jsonObject.put(WsConstants.USER_PROFILE_KEYS.MOBILENO, "")
                }
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.MOBILENO, "")
            }
            if (edtScreenName!!.text.toString().trim { it <= ' ' } != null && edtScreenName!!.text.toString()
                    .trim { it <= ' ' } != ""
            ) {
                jsonObject.put(
                    WsConstants.USER_PROFILE_KEYS.SCREEN_NAME,
                    edtScreenName!!.text.toString().trim { it <= ' ' })
            } else {
                jsonObject.put(WsConstants.USER_PROFILE_KEYS.SCREEN_NAME, "")
            }
            try {
                jsonObject.put(
                    WsConstants.USER_PROFILE_KEYS.TIME_ZONE,
                    TimeZone.getDefault().getDisplayName(Locale("en"))
                )
            } catch (exx: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in getting timezone..." + exx.message + exx.cause
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * The dialog cannot be cancelled. Its OK pops this fragment unless the current tab is the
     * wizard.
     */
    private fun displayAlert(msg: String) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity!!.resources.getString(R.string.app_name))
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, id ->
                dialog.dismiss()
                if (GalviLorFragmentActivity.mCurrentTab != AppConstants.TAB_WIZARD) {
                    mActivity!!.popFragments()
                }
            }
        builder.create().show()
    }

    /**
     * Maps a schema field name to its mandatory flag. It starts empty, so isMandatory is false for
     * every field until the schema reply arrives.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()

    /**
     * When a field gains focus in some other way than touch, for example by keyboard navigation,
     * this repeats the focus, keyboard and cursor steps of onTouch, but leaves the clear icons
     * alone. requestFocus on a view that already has focus does not fire this callback again.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            when (v.id) {
                R.id.edtEmailAddress -> {
                    val textLen: Int = edtEmailAddress!!.text.toString().length
                    edtEmailAddress!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtEmailAddress)
                    if (textLen > 0) {
                        edtEmailAddress!!.setSelection(textLen)
                    }
                }

                R.id.edtFirstName -> {
                    val textLen: Int = edtFirstName!!.text.toString().length
                    edtFirstName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtFirstName)
                    if (textLen > 0) {
                        edtFirstName!!.setSelection(textLen)
                    }
                }

                R.id.edtLastName -> {
                    val textLen: Int = edtLastName!!.text.toString().length
                    edtLastName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtLastName)
                    if (textLen > 0) {
                        edtLastName!!.setSelection(textLen)
                    }
                }

                R.id.edtMobile -> {
                    val textLen: Int = edtMobile!!.text.toString().length
                    edtMobile!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtMobile)
                    if (textLen > 0) {
                        edtMobile!!.setSelection(textLen)
                    }
                }

                R.id.edtScreenName -> {
                    val textLen: Int = edtScreenName!!.text.toString().length
                    edtScreenName!!.requestFocus()
                    Utils.showKeyboard(mActivity, edtScreenName)
                    if (textLen > 0) {
                        edtScreenName!!.setSelection(textLen)
                    }
                }
            }
        }
    }

    /**
     * Options are 0 gallery, 1 camera and 2 remove, by their position in R.array.imageChooser.
     * Tapping a row only records it; OK acts on it, and Cancel resets it.
     */
    private fun createImageChooser() {
        val items: List<String> =
            mActivity!!.resources.getStringArray(R.array.imageChooser).toList()
        val builder = AlertDialog.Builder(mActivity)
        builder.setSingleChoiceItems(ImageChooserListAdapter(mActivity, android.R.layout.simple_list_item_single_choice, items),
            imageChooseOption,
            DialogInterface.OnClickListener { dialog, which -> imageChooseOption = which })
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.str_ok)) { dialog, which ->
            when (imageChooseOption) {
                0 -> {
                    dialog.dismiss()
                    chooseFromGallary()
                }

                1 -> {
                    dialog.dismiss()
                    try {
                        // Camera capture with a square crop; the result comes back through
                        // startForProfileImageResult, and any exception is logged.
                        ImagePicker.with(this).cameraOnly().cropSquare().galleryMimeTypes(
                            arrayOf("image/png", "image/jpg", "image/jpeg")
                        ).createIntent { intent ->
                            startForProfileImageResult!!.launch(intent)
                        }
                    } catch (ex: Exception) {
                        AndroidLog.logException(TAG, ex)
                    }
                }

                2 -> {
                    dialog.dismiss()
                    val drawable = resources.getDrawable(R.drawable.img_default)
                    // For removal, the picture is set to the default image on screen and that
                    // image's bitmap is uploaded, with isRemoved set so the success toast is
                    // skipped.
                    val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
                    imgUser!!.setImageResource(R.drawable.img_default)
                    isRemoved = true
                    uploadFile(bitmap)
                }

                else -> {
                    Toast.makeText(mActivity, "Please choose any one option", Toast.LENGTH_LONG).show()
                }
            }
        }
        builder.setNegativeButton(getString(R.string.str_cancel)) { dialog, which ->
            dialog.dismiss()
            imageChooseOption = -1
        }
        val alert = builder.create()
        if (!alert.isShowing) alert.show()
    }

    /**
     * Gallery pick limited to PNG and JPEG with a square crop; the result comes back through
     * startForProfileImageResult, just like the camera path.
     */
    fun chooseFromGallary() {
        try {
            ImagePicker.with(this).galleryOnly().cropSquare().galleryMimeTypes(
                arrayOf("image/png", "image/jpg", "image/jpeg")
            ).createIntent { intent ->
                startForProfileImageResult!!.launch(intent)
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    /**
     * Adapter for the chooser rows. Row 2, the remove option, is drawn in red and the other rows
     * use the _555555 color.
     */
    private inner class ImageChooserListAdapter(context: Context, resourceId: Int, objects: List<String>) :
            ArrayAdapter<String>(
                context, resourceId, objects
            ) {
        private val mResourceId: Int

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var converV: View? = convertView
            var view: CheckedTextView? = null
            // A new row looks up its CheckedTextView once and stores it as the row's tag at the
            // end, so a recycled row reads it from the tag instead.
            if (converV == null) {
                converV = LayoutInflater.from(mActivity).inflate(mResourceId, parent, false)
                view = converV.findViewById<View>(android.R.id.text1) as CheckedTextView
            } else {
                view = converV.getTag() as CheckedTextView
            }
            if (position == 2) {
                view.setTextColor(resources.getColor(android.R.color.holo_red_dark))
            } else {
                view.setTextColor(resources.getColor(R.color._555555))
            }
            view.text = getItem(position)
            converV!!.tag = view
            return converV
        }

        init {
            mResourceId = resourceId
        }
    }

    /**
     * Only logs the request code; no permission result is acted on here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        AndroidLog.i(TAG, "permissiom result ::" + requestCode)
    }

    /**
     * Picker results arrive through startForProfileImageResult, not through this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Puts the base64 text from Utils.encodeBase64, called with quality 100, into a data field and
     * PUTs it with the token in the URL. The reply is routed under account/current/avatar. A
     * JSONException is printed and nothing is sent.
     */
    fun uploadFile(bm: Bitmap?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("data", Utils.encodeBase64(bm, 100))
            val request = APIRequest(
                WsConstants.SERVICE_URL
                        + "account/current/avatar?access_token=" + AppPreferences.accessToken
            )
            request.setRequestMethod(APIRequest.RequestMethod.PUT)
            request.setStringEntity(jsonObject.toString())
            val helper = ServiceCallHelper(mActivity, request, "account/current/avatar", this)
            helper.callServiceAsyncTask()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * GET of the account without a progress dialog. In onTaskComplete the reply updates the
     * database and the picture. Passing true skips the cache.
     */
    private fun callUserAccountWs(ignoreCaching: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL + "account/current")
        request.addParam("access_token", AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, "account/current", this, ignoreCaching)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * True only when fieldsMap holds the field mapped to true. A missing key, a null value or a
     * null map all count as optional.
     */
    fun isMandatory(field: String): Boolean {
        if (null != fieldsMap && null != fieldsMap!![field] && fieldsMap!![field]!!) {
            return true
        }
        return false
    }

    /**
     * The mobile row is visible only when Utils.isMandatory finds mobile mandatory in the same
     * fieldsMap.
     */
    fun markMandatory() {
        if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE, fieldsMap)) {
            llMobile!!.visibility = View.VISIBLE
        } else {
            llMobile!!.visibility = View.GONE
        }
    }

    /**
     * GET of the profile without a progress dialog. Its reply refills the form through
     * displayData. Passing true skips the cache.
     */
    fun callUserProfile(ingoreCaching: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        request.addParam("access_token", AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, "account/current/profile", this, ingoreCaching)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Runs two checks in order on the number without hyphens: the platform Patterns.PHONE regex,
     * then libphonenumber for the region of the picker's calling code. An empty code or an empty
     * number gives false without running either check.
     */
    fun isValidMobileNo(): Boolean {
        var isValidMobile = false
        val countryCode = ccp!!.selectedCountryCode
        var phoneNumber = edtMobile!!.text.toString().trim { it <= ' ' }
        phoneNumber = phoneNumber.replace("-", "")
        AndroidLog.i(TAG, "Country code : $countryCode")
        AndroidLog.i(TAG, "phoneNumber: $phoneNumber")
        if (countryCode.length > 0 && phoneNumber.length > 0) {
            if (isValidPhoneNumber(phoneNumber)) {
                if (validateUsing_libphonenumber(countryCode, phoneNumber)) {
                    AndroidLog.i(TAG, "phone no valid: ")
                    isValidMobile = true
                } else {
                    AndroidLog.i(TAG, "phone no invalid: ")
                    isValidMobile = false
                }
            } else {
                AndroidLog.i(TAG, "phone no invalid: in 1st method")
                isValidMobile = false
            }
        } else {
            AndroidLog.i(TAG, "Country Code and Phone Number is required")
            isValidMobile = false
        }
        return isValidMobile
    }

    private fun isValidPhoneNumber(phoneNumber: CharSequence): Boolean {
        var check = false
        if (!TextUtils.isEmpty(phoneNumber)) {
            check = Patterns.PHONE.matcher(phoneNumber).matches()
        } else {
            check = false
        }
        return check
    }

    private fun validateUsing_libphonenumber(code: String, phNum: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // selectedCountryCode is digits only, with no plus sign, so toInt parses it. For a calling
        // code shared by several regions, getRegionCodeForCountryCode returns the main one; for
        // example 1 gives US.
        val countyCode = code.toInt()
        val countryIsoCode = phoneUtil.getRegionCodeForCountryCode(countyCode)
        var phoneNumberProto: Phonenumber.PhoneNumber? = null
        try {
            // The number is parsed as a national number of that region. A NumberParseException is
            // printed and gives false.
            phoneNumberProto = phoneUtil.parse(phNum, countryIsoCode)
        } catch (e: NumberParseException) {
            System.err.println(e)
            return false
        }
        var isValid = false
        if (phoneUtil.isValidNumber(phoneNumberProto)) {
            phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            AndroidLog.i(TAG, "phone no valid:  validateUsing_libphonenumber")
            isValid = true
        } else {
            AndroidLog.i(
                TAG,
                "phone no invalid: validateUsing_libphonenumber"
            )
            isValid = false
        }
        return isValid
    }

    /**
     * Only the US gets the R.string.mobile_no_hint placeholder. Every other country, or a null
     * picker, gets an empty hint.
     */
    fun showPhoneNoHint() {
        try {
            if (ccp != null) {
                if (ccp!!.selectedCountryNameCode.equals("us", ignoreCase = true)) {
                    edtMobile!!.setHint(R.string.mobile_no_hint)
                } else {
                    edtMobile!!.hint = ""
                }
            } else {
                edtMobile!!.hint = ""
            }
        } catch (ex: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in showing phone hint" + ex.message + ex.cause
            )
        }
    }

    /**
     * mContentView is kept after the view is destroyed, so the next onCreateView reuses it instead
     * of inflating again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Utils.hideSoftKeyboard(mActivity)
    }
}
