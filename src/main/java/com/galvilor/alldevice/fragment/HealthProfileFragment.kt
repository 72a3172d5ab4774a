/*
 * Shows and edits a user's health profile: height, weight, birth date, gender, a sedentary flag
 * and a unit of measure. Two GET calls, one for the profile and one for a field schema, report
 * back through onTaskComplete, which tells them apart by their URL tag. The profile is written to
 * the local database, and displayData then reads it back into the views. The schema fills
 * fieldsMap, which decides which rows are shown and which fields validateFields requires. Tapping
 * a field pushes a separate editor fragment, and the header's right button validates the form and
 * POSTs it.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils as GcmUtils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fragment implements the listener interfaces itself, so service callbacks, field clicks and
 * unit-spinner changes all arrive in this one object.
 */
class HealthProfileFragment : BaseFragment(), View.OnTouchListener,
    AsyncTaskCompleteListener<ServiceResponse?>, View.OnClickListener, AdapterView.OnItemSelectedListener {
    private val TAG = "HealthProfileFragment"
    /**
     * Tag for the profile POST. The GET to the same endpoint uses the path as its tag, so
     * onTaskComplete can tell the two responses apart.
     */
    private val KEY_UPDATE_PROFILE = "update_profile"
    /**
     * Kept across view re-creation so the inflated layout and its bound views are reused rather
     * than inflated again.
     */
    private var mContentView: View? = null

    // Textviews for Date Of Birth and Gender
    private var txtDOB: TextView? = null
    private var txtGender: TextView? = null // text views for height and weight (in inches or cm, lb or kg)
    private var edtHeight: TextView? = null
    private var edtHeightCm: TextView? = null
    private var edtWeight: TextView? = null
    private var edtWeightKg: TextView? = null // custom text views for the unit labels
    private var txtViewheightInches: CustomTextView? = null
    private var txtViewWeightLBS: CustomTextView? = null
    private var txtViewheightCM: CustomTextView? = null
    private var txtViewWeightKG: CustomTextView? = null
    private var spnUnit: Spinner? = null
    private var chksedentary: CheckBox? = null
    private var heightAdapter: ArrayAdapter<String>? = null
    private var weightAdapter: ArrayAdapter<String>? = null
    private var feetAdapter: ArrayAdapter<String>? = null
    private var inchAdapter: ArrayAdapter<String>? = null
    /**
     * Created once in initializeViews and overwritten by each displayData that has a birth date,
     * so it must exist before displayData runs.
     */
    private var calBirthDate: Calendar? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var userProfileBean: UserBean? = null
    /**
     * Holds whichever profile was last parsed from the service or re-read from the database.
     * saveDataToLocalDB writes this object, not userProfileBean.
     */
    var tmpBean: UserBean? = null // for storing the temporary fetched data from the webservice
    private var corporateBean: CorporateProfileBean? = null
    var llWeight: LinearLayout? = null
    var llHeight: LinearLayout? = null
    var llDOB: LinearLayout? = null
    var llGender: LinearLayout? = null
    /**
     * Maps a schema field key to whether it is mandatory. It starts empty, so until the schema
     * response arrives isMandatory is false for every key.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()
    private val itemSelectedListner: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new view is inflated and the profile is fetched only the first time. Later calls reuse
        // the stored view and repopulate it from the database.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_healthprofile_screen, null)
            initializeViews()
            callUserProfile(false)
            } else {
            // A View can have only one parent, and adding one that is still attached throws, so
            // the cached view is detached from its old container first.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
            displayData()
            }
        // The schema is requested on every onCreateView, not only on first inflation, so rows are
        // re-marked each time the view is shown.
        callUserSchemaWs(false)
        return mContentView
        }

    /**
     * Fetches which profile fields are mandatory. The response reaches onTaskComplete under the
     * tag "account/current/schema". A progress dialog is shown, unlike in callUserProfile.
     */
    private fun callUserSchemaWs(ignoreCaching: Boolean) {
        val mRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/schema")
        mRequest.addParam("access_token", AppPreferences.getAccessToken())
        mRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val callHelper = ServiceCallHelper(mActivity, mRequest, "account/current/schema", this, ignoreCaching)
        callHelper.setShowProgressDialog(true, null)
        callHelper.callServiceAsyncTask()
        }

    override fun onResume() {
        super.onResume()

        // The view is refreshed from the database on each resume. This picks up values saved by
        // the editor fragments pushed from onClick.
        displayData()
        }


    /**
     * Reads the cached user from the database and binds the corporate profile into the views. It
     * returns silently when there is no user or no corporate profile.
     */
    fun displayData() {
        try {
            userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            if (userProfileBean == null) {
                return
                }
            if (userProfileBean!!.corporateProfileBean == null) {
                return
                }
            } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in display data")
            return
            }
        // One try covers every field. If one field throws, such as a non-numeric height from
        // toFloat, the fields after it in this order are left unchanged.
        try {
            val corporateBean = userProfileBean!!.corporateProfileBean
            // set height in inches and its value converted to cm
            if (corporateBean!!.height != null && corporateBean!!.height != "") {
                edtHeight!!.text = corporateBean!!.height
                // Height is stored in inches. The cm view gets a truncated conversion: "70" gives
                // 70 × 2.54 = 177.8, which becomes 177.
                val dHeightInInch = corporateBean!!.height!!.toFloat().toDouble()
                edtHeightCm!!.text = (dHeightInInch * 2.54).toInt().toString() + ""
                }
            // set weight in lb and its value converted to kg
            if (corporateBean!!.weight != null && corporateBean!!.weight != "") {
                edtWeight!!.text = corporateBean!!.weight
                // Weight is stored in pounds. The kg view gets a truncated conversion: "150" gives
                // 150 × 0.453592 = 68.04, which becomes 68.
                val dWeightInLbs = corporateBean!!.weight!!.toFloat().toDouble()
                edtWeightKg!!.text = (dWeightInLbs * 0.453592).toInt().toString() + ""
                }

            // set gender
            if (corporateBean!!.gender != null && corporateBean!!.gender != "") {
                txtGender!!.text = corporateBean!!.gender
                }

            // set birthdate
            if (corporateBean!!.dob != null && corporateBean!!.dob != "") {
                AndroidLog.i(TAG, "Birth Date : " + corporateBean!!.dob)
                // The stored date is expected as year-month-day. Calendar months start at zero, so
                // "1990-05-17" sets month 4 and is shown as "May 17, 1990". Fewer than three parts
                // throws and is caught below.
                val birthdate = corporateBean!!.dob!!.split("-").toTypedArray()
                calBirthDate!!.set(birthdate[0].toInt(), birthdate[1].toInt() - 1, birthdate[2].toInt())
                txtDOB!!.text = DateFormat.format("MMM d, yyyy", calBirthDate)
                }
            // The checkbox shows the opposite of isSedentary. callServiceHealthProfile negates it
            // again, so an unchanged box sends back the stored value.
            chksedentary!!.setChecked(!corporateBean!!.isSedentary)
            // Unit "1" selects the inch/lb entry, and any other value selects cm/kg. A change of
            // selection runs onItemSelected, which saves the unit and switches the visible fields.
            if (corporateBean!!.unit == "1") {
                spnUnit!!.setSelection(1)
                } else {
                spnUnit!!.setSelection(0)
                }
            } catch (e: Exception) {
            try {
                AndroidLog.i(TAG, "Exception in health profile : " + e.message)
                } catch (e2: Exception) {
                AndroidLog.i(TAG, "Exception in display data")
                }
            }
        }


    /**
     * Binds every view from mContentView, so it must run after inflation and before displayData,
     * which dereferences these fields with !!.
     */
    fun initializeViews() {
        edtHeight = mContentView!!.findViewById(R.id.edtHeight)
        edtHeightCm = mContentView!!.findViewById(R.id.edtHeightCm)
        edtWeight = mContentView!!.findViewById(R.id.edtWeight)
        edtWeightKg = mContentView!!.findViewById(R.id.edtWeightKg)
        txtViewheightCM = mContentView!!.findViewById(R.id.txtViewheightCM)
        txtViewheightInches = mContentView!!.findViewById(R.id.txtViewheightInches)
        txtViewWeightKG = mContentView!!.findViewById(R.id.txtViewWeightKG)
        txtViewWeightLBS = mContentView!!.findViewById(R.id.txtViewWeightLBS)
        chksedentary = mContentView!!.findViewById(R.id.chksedentary)
        spnUnit = mContentView!!.findViewById(R.id.spnUnit)
        llHeight = mContentView!!.findViewById(R.id.llHeight)
        llWeight = mContentView!!.findViewById(R.id.llWeight)
        llDOB = mContentView!!.findViewById(R.id.llDOB)
        llGender = mContentView!!.findViewById(R.id.llGender)
        // The unit spinner's entries come from R.array.unit. Position 0 and position 1 are the two
        // cases onItemSelected handles.
        val aAdapter = ArrayAdapter(
            activity!!, R.layout.row_spinner_item_new,
            resources.getStringArray(R.array.unit)
        )
        spnUnit!!.setAdapter(aAdapter)
        spnUnit!!.setOnItemSelectedListener(this)
        calBirthDate = Calendar.getInstance()
        txtGender = mContentView!!.findViewById(R.id.txtGender)
        txtDOB = mContentView!!.findViewById(R.id.txtDOB)
        heightAdapter = ArrayAdapter(
            mActivity, R.layout.spinner_selected_item,
            resources.getStringArray(R.array.heightOptions)
        )
        heightAdapter!!.setDropDownViewResource(R.layout.spinner_list_item)
        weightAdapter = ArrayAdapter(
            mActivity, R.layout.spinner_selected_item,
            resources.getStringArray(R.array.weightOptions)
        )
        weightAdapter!!.setDropDownViewResource(R.layout.spinner_list_item)
        // The feet and inch adapters are the lists CmToFeet walks. Their items are parsed by their
        // first space-separated token as an integer.
        feetAdapter = ArrayAdapter(
            mActivity, R.layout.spinner_selected_item,
            resources.getStringArray(R.array.feetArray)
        )
        feetAdapter!!.setDropDownViewResource(R.layout.spinner_list_item)
        inchAdapter = ArrayAdapter(
            mActivity, R.layout.spinner_selected_item,
            resources.getStringArray(R.array.inchArray)
        )
        inchAdapter!!.setDropDownViewResource(R.layout.spinner_list_item)
        // Both unit variants of height and of weight are clickable. onClick maps each pair to the
        // same editor fragment.
        txtGender!!.setOnClickListener(this)
        edtHeight!!.setOnClickListener(this)
        edtHeightCm!!.setOnClickListener(this)
        edtWeight!!.setOnClickListener(this)
        edtWeightKg!!.setOnClickListener(this)
        txtDOB!!.setOnClickListener(this)
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A pull to refresh re-requests both profile and schema with caching ignored. The spinner
        // indicator is cleared in onTaskComplete when any response arrives.
        refreshView!!.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callUserProfile(true)
            callUserSchemaWs(true)
            })
        }


    override fun onPause() {
        Utils.hideKeyboard(mActivity, mContentView)
        super.onPause()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onBackPressed(): Boolean {
        return false
        }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.id
            }
        return true
        }

    /**
     * Checks height, weight, birth date and gender in that order, but only those the schema marks
     * mandatory. A field counts as empty when its text is blank after trimming characters up to
     * space.
     */
    fun validateFields(): Boolean {
        try {
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT)) {
                    // Height is checked through edtHeight, the inch field, whichever unit is
                    // shown. That field holds the stored value even while hidden.
                    if (edtHeight!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                        GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.height_is_required))
                        return false
                    }
                } else {
                    GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.height_is_required))
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT)) {
                    if (edtWeight!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                        GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.weight_is_required))
                        return false
                    }
                } else {
                    GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.weight_is_required))
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.DOB)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.DOB)) {
                    if (txtDOB!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                        GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.dob_is_required))
                        return false
                    }
                } else {
                    GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.dob_is_required))
                    return false
                }
            }
            if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)) {
                if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)) {
                    if (txtGender!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                        GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.gender_is_required))
                        return false
                    }
                } else {
                    GcmUtils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.gender_is_required))
                    return false
                }
            }
            // True is reached only when every mandatory field has text. Any exception is logged
            // and gives false, so a failed check never lets a save through.
            return true
            } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            e.printStackTrace()
            }
        return false
        }

    /**
     * method to covert cm to feet
     *
     * @param cm
     */
    private fun CmToFeet(cm: Double) {
        //1 inch = 2.54; 1 feet = 30.48; 1 Yard = 91.44; 1 Meter= 100; 1 Mile = 160934
        // To convert cm to feet, simply divide cm with 30.48
        val feet = cm / 30.48
        val inches = Math.round((feet - Math.floor(feet)) * 12.0).toInt()
        AndroidLog.e(TAG, "Feet ==> $feet")
        AndroidLog.e(TAG, "Inch ==> $inches")
        if (feetAdapter != null && feetAdapter!!.count > 0) {
            for (i in 0 until feetAdapter!!.count) {
                val feetOption = feetAdapter!!.getItem(i)
                val cm_feet = feetOption!!.split(" ").toTypedArray()[0].toInt()
            }
        }
        if (inchAdapter != null && inchAdapter!!.count > 0) {
            for (i in 0 until inchAdapter!!.count) {
                val inchOption = inchAdapter!!.getItem(i)
                val cm_inch = inchOption!!.split(" ").toTypedArray()[0].toInt()
            }
        }
    }

    /**
     * Runs on a user choice and also when displayData changes the selection. The cached user is
     * re-read first so that saveDataToLocalDB stores the new unit on current data.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // get the data from cache
        tmpBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
        // need to temporarily store the data into the local db
        saveDataToLocalDB()
        // Only one pair of value views and unit labels is visible at a time. Position 0 shows cm
        // and kg, and position 1 shows inches and lb.
        if (position == 0) {
            // corresponds to kg,cm
            edtHeight!!.visibility = View.GONE
            edtWeight!!.visibility = View.GONE
            edtHeightCm!!.visibility = View.VISIBLE
            edtWeightKg!!.visibility = View.VISIBLE
            txtViewheightInches!!.visibility = View.GONE
            txtViewWeightLBS!!.visibility = View.GONE
            txtViewheightCM!!.visibility = View.VISIBLE
            txtViewWeightKG!!.visibility = View.VISIBLE
        } else if (position == 1) {
            // corresponds to lb,inch
            edtHeight!!.visibility = View.VISIBLE
            edtWeight!!.visibility = View.VISIBLE
            edtHeightCm!!.visibility = View.GONE
            edtWeightKg!!.visibility = View.GONE
            txtViewheightInches!!.visibility = View.VISIBLE
            txtViewWeightLBS!!.visibility = View.VISIBLE
            txtViewheightCM!!.visibility = View.GONE
            txtViewWeightKG!!.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Re-applies the configured expiry for the profile URL to the cached entry after a successful
     * save. If the map has no entry for that URL, nothing changes.
     */
    fun updateCache() {
        val expiryTimeData = WsConstants.URLExpirationMap!!
        val time = expiryTimeData["account/current/profile"]
        if (time != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("account/current/profile", time)
            }
        }

    /**
     * Writes the spinner position, "0" or "1", as the unit into tmpBean's corporate profile and
     * saves it. It does nothing when tmpBean or its corporate profile is null.
     */
    fun saveDataToLocalDB() { // temp bean already set earlier
        if (tmpBean != null) {
            if (tmpBean!!.corporateProfileBean != null) {
                val corporateBean: CorporateProfileBean = tmpBean!!.corporateProfileBean!!
                corporateBean.unit = spnUnit!!.getSelectedItemPosition().toString() + ""
                tmpBean!!.corporateProfileBean = corporateBean
                GalviLor.getDBHelper()!!.createOrUpdateUserProfile(tmpBean!!)
                }
            }
        }

    /**
     * The save button first records the analytics event. It posts only when validateFields passes,
     * and that method has already shown any alert.
     */
    override fun onHeaderRightClick() {
        super.onHeaderRightClick()
        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SAVE)
        if (validateFields()) {
            callServiceHealthProfile()
            }
        }

    override fun onTaskComplete(mResponse: ServiceResponse?, mUrl: String?) {
        // The refresh indicator is stopped for every response. Responses with no data are
        // otherwise ignored.
        refreshView?.isRefreshing = false
        if (mResponse != null && mResponse.getData() != null) {
            try {
                refreshView!!.isRefreshing = false
                } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            // A profile GET response replaces the cached user in the database. displayData then
            // reloads the views from the database rather than from tmpBean directly.
            if (mUrl == "account/current/profile") {
                userProfileBean = null
                tmpBean = JSONParser.parseUserProfile(mResponse.getData().toString())
                if (tmpBean != null) {
                    if (tmpBean!!.corporateProfileBean != null) {
                        GalviLor.getDBHelper()!!.UpdateUserBean(tmpBean!!)
                        GalviLor.getDBHelper()!!.UpdateUserProfileBean(tmpBean!!)
                        displayData()
                        }
                    }
                } else if (mUrl.equals("account/current/schema", ignoreCase = true)) {
                AndroidLog.i(TAG, "schema response :: " + mResponse.getData())
                fieldsMap = JSONParser.parseUserSchema(mResponse.getData().toString())
                markMandatory()
                } else if (mUrl == KEY_UPDATE_PROFILE) {
                if (JSONParser.parseUpdateHealthResponse(mResponse.getData().toString())) {
                    updateCache()
                    if (GalviLorFragmentActivity.mCurrentTab != null
                        && GalviLorFragmentActivity.mCurrentTab == AppConstants.TAB_WIZARD) {
                        AppPreferences.setHealthProfileCompleted(true)
                        mActivity.pushFragments(CorporateProfileFragment())
                        } else {
                        val message = getString(R.string.health_profile_updated)
                        displayAlert(message)
                        }
                    }
                }
            }
        }

    /**
     * method to call Health Profile Service
     */
    private fun callServiceHealthProfile() {
        val mRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        mRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        mRequest.addParam("access_token", AppPreferences.getAccessToken())
        // Height and weight are read from the inch and lb fields even when the cm/kg views are
        // shown, so the request always carries the stored inch and lb values.
        val height = edtHeight!!.text.toString().trim { it <= ' ' }
        var weight = edtWeight!!.text.toString().trim { it <= ' ' }
        val txtBirthDate = txtDOB!!.text.toString().trim { it <= ' ' }
        val txtSex = txtGender!!.text.toString().trim { it <= ' ' }
        AndroidLog.i("", "Height : $height" + "Weight : $weight" + "DOB :" + txtBirthDate + "Gender : " + txtSex)
        if (!height.isEmpty()) {
            mRequest.addParam(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.HEIGHT, height)
            }
        if (!weight.isEmpty()) {
            mRequest.addParam(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.WEIGHT, weight)
            }
        // The displayed date is parsed back with the same pattern displayData uses and is sent as
        // year-month-day. For example, "May 17, 1990" becomes "1990-05-17". Blank or unparsable
        // text leaves the birth date out of the request.
        val dateFormat1 = SimpleDateFormat("MMM d, yyyy")
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = dateFormat1.parse(txtBirthDate)
            val dateSTR = dateFormat2.format(date)
            mRequest.addParam(WsConstants.USER_PROFILE_KEYS.DOB, dateSTR)
            } catch (e: ParseException) {
            e.printStackTrace()
            }
        if (!txtSex.isEmpty()) {
            mRequest.addParam(WsConstants.USER_PROFILE_KEYS.SEX, txtSex)
            }
        // Unit and sedentary are always sent, unlike height, weight and gender, which are left out
        // when blank. An unchecked box sends "true".
        mRequest.addParam(WsConstants.USER_PROFILE_KEYS.UNIT, "" + spnUnit!!.getSelectedItemPosition())
        mRequest.addParam(WsConstants.USER_PROFILE_KEYS.IS_SEDENTARY, "" + !chksedentary!!.isChecked())
        // The call is registered under KEY_UPDATE_PROFILE, so its response takes the save branch
        // of onTaskComplete.
        val callHelper = ServiceCallHelper(mActivity, mRequest, KEY_UPDATE_PROFILE, this@HealthProfileFragment)
        callHelper.callServiceAsyncTask()
        }

    /**
     * The dialog cannot be cancelled, so it closes only through its OK button.
     */
    private fun displayAlert(msg: String) {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.getResources().getString(R.string.app_name))
        alertDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                    })
        val alert = alertDialog.create()
        alert.show()
        }

    /**
     * Each field opens its own editor fragment. The cm and inch heights share HeightFragment, and
     * the kg and lb weights share WeightFragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtGender -> {
                val gender = GenderFragment()
                mActivity.pushFragments(gender)
                }
            R.id.edtHeight -> {
                val mHeight = HeightFragment()
                mActivity.pushFragments(mHeight)
                }
            R.id.edtHeightCm -> {
                AndroidLog.i(TAG, "isregistration : " + AppPreferences.isRegistration)
                run {
                    val mHeight = HeightFragment()
                    mActivity.pushFragments(mHeight)
                    }
                }
            R.id.edtWeight -> {
                val mWeight = WeightFragment()
                mActivity.pushFragments(mWeight)
                }
            R.id.edtWeightKg -> {
                val mWeight = WeightFragment()
                mActivity.pushFragments(mWeight)
                }
            R.id.txtDOB -> {
                val mDOB = DOBFragment()
                mActivity.pushFragments(mDOB)
                }
            }
        }

    /**
     * A key missing from the map, or a null map, counts as not mandatory.
     */
    fun isMandatory(field: String): Boolean {
        return fieldsMap?.get(field) ?: false
        }

    /**
     * Only rows the schema marks mandatory stay visible, and every other row is hidden. A missing
     * view is logged rather than thrown.
     */
    fun markMandatory() {
        try {
            llGender!!.visibility = if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)) View.VISIBLE else View.GONE
            llDOB!!.visibility = if (isMandatory(WsConstants.USER_SCHEMA_KEY.DOB)) View.VISIBLE else View.GONE
            llHeight!!.visibility = if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT)) View.VISIBLE else View.GONE
            llWeight!!.visibility = if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT)) View.VISIBLE else View.GONE
            } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in marking mandatory fields.." + e.message + e.cause)
            }
        }

    /**
     * called to get user profile from the webservice
     * @param ignoreCaching if true will make a fresh webservice call
     */
    fun callUserProfile(ignoreCaching: Boolean) {
        // The profile response is routed by the tag "account/current/profile". No progress dialog
        // is shown, and ignoreCaching is passed through to ServiceCallHelper.
        val mRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        mRequest.addParam("access_token", AppPreferences.getAccessToken())
        mRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val callHelper = ServiceCallHelper(mActivity, mRequest, "account/current/profile", this@HealthProfileFragment, ignoreCaching)
        callHelper.setShowProgressDialog(false, null)
        callHelper.callServiceAsyncTask()
        }
    }
