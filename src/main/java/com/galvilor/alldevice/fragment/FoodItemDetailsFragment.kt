/*
 * Shows one food item, lets the user set its meal category, serving type and number of servings,
 * and sends it to the server as a new entry or as an edit of an existing one. onCreateView fills
 * the views from the bean and starts a "food/GetMeasure/" request. onTaskComplete turns that reply
 * into the serving-type list, and in edit mode it preselects the stored serving. Both pickers
 * share one CategoryDialogFragment, and the isCategory flag tells onPositiveClick which list the
 * chosen index belongs to. Add, Update and the header action check the inputs, post a JSON
 * payload, and on a "200" reply reset cache expirations and show an alert whose OK pops fragments.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.bean.FoodMeasuresBean
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat

import org.json.JSONException
import org.json.JSONObject

/**
 * Layout used to display food item details and display calories
 */
class FoodItemDetailsFragment(private var itemDetailsBean: FoodItemDetailsBean, private var date: String?) : BaseFragment(),
    View.OnClickListener, CategoryDialogFragment.AlertPositiveListener,
    AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Set just before a picker dialog opens so onPositiveClick knows whether the index it gets is
     * a category or a serving type.
     */
    private var isCategory: Boolean = false
    /**
     * Measures from the GetMeasure reply. Their order matches servingType, so servingPos indexes
     * both lists.
     */
    private var alFoodMeasures: ArrayList<FoodMeasuresBean>? = null
    private var mConvertView: View? = null

    private var txtCategory: TextView? = null
    private var edtServings: CustomEditText? = null
    private var txtSpinner: TextView? = null
    private var txtCaloriesConsumed: TextView? = null
    private var edtFoodName: CustomEditText? = null
    private var cbServings: CheckBox? = null
    private var btnAdd: CustomButton? = null
    private var btnUpdate: CustomButton? = null
    private var servingType: Array<String>? = null
    private var categories: Array<String>? = null

    /**
     * -1 means no serving type has been chosen. Every submit path and the calorie update check for
     * this before indexing alFoodMeasures.
     */
    private var servingPos = -1
    private var categoryName: String? = null
    /**
     * Comes from the "shouldEdit" fragment argument. true shows Update, matches the stored
     * category and serving, and lets back press through. false shows Add and asks before leaving.
     */
    private var shouldEdit = false
    /**
     * Index into both categories and categoriesEnglish, so it must stay within 0–3 whenever it is
     * used to read them.
     */
    private var catPos = 0
    /**
     * Fixed names sent to the server as the category and matched against food_type. They are kept
     * parallel by index with the localized categories array built in initViews.
     */
    private val categoriesEnglish =
        arrayOf("Breakfast", "Lunch", "Dinner", "Snacks");

    init {

        // Logs the meal name of the bean passed to the constructor.
        AndroidLog.e("", itemDetailsBean.meal)
    }

    // A fragment the system rebuilds (after a rotation or a process restore) comes through this
    // empty constructor, and onCreate takes its bean and date back from the saved state.
    constructor() : this(FoodItemDetailsBean(), null)

    /**
     * When the system rebuilds the fragment, the bean and date are restored from the keys written
     * in onSaveInstanceState. These replace the empty defaults from the no-arg constructor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            itemDetailsBean = savedInstanceState.getSerializable("itemDetailsBean") as FoodItemDetailsBean
            date = savedInstanceState.getString("date")
        }
    }

    /**
     * Stores the bean as Serializable and the date as a string under the same keys that onCreate
     * reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("itemDetailsBean", itemDetailsBean)
        outState.putString("date", date)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A failure while setting the header is only logged, so the view is still built.
        try {
            mActivity!!.changeScreenHeader(
                getString(R.string.item_details)
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        // Inflated with no parent. initViews reads every child from this view, so it must be
        // assigned first.
        mConvertView = inflater.inflate(R.layout.layout_food_item_details, null)
        initViews()

        AndroidLog.e(
            "",
            WsConstants.SERVICE_URL + "food/GetMeasure/" + itemDetailsBean.food_id
        );
        // Asks for the serving measures of this food. Until the reply arrives, servingType stays
        // null, the serving picker only shows a toast, and Add or Update shows the "can't add"
        // alert.
        val request = APIRequest(
            WsConstants.SERVICE_URL + "food/GetMeasure/" + itemDetailsBean.food_id
        )
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        request.addParam(
            "access_token", AppPreferences.getAccessToken()
        )

        val serviceCallHelper = ServiceCallHelper(
            mActivity, request,
            "food/GetMeasure/", this
        )
        // The measures load in the background without a progress dialog. The reply is sent to
        // onTaskComplete under the name "food/GetMeasure/".
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

        return mConvertView
    }

    /**
     * Connects the views and fills them from the bean. It also picks the starting category,
     * chooses Add or Update mode, and adds the servings listeners that update the calorie figure.
     */
    private fun initViews() {
        cbServings = mConvertView!!.findViewById(R.id.cbServings)
        // The box can't be toggled by hand. It is ticked only when the servings field gains focus.
        cbServings!!.isEnabled = false
        // requireArguments throws if the fragment was created without an arguments bundle.
        shouldEdit = requireArguments().getBoolean("shouldEdit")
        edtFoodName = mConvertView!!.findViewById(R.id.edtFoodName)
        btnAdd = mConvertView!!.findViewById(R.id.btnAdd)
        btnUpdate = mConvertView!!.findViewById(R.id.btnUpdate)
        btnAdd!!.setOnClickListener(this)
        btnUpdate!!.setOnClickListener(this)
        if (itemDetailsBean.meal != null) {
            // The trim predicate drops spaces and control characters at both ends of the meal
            // name.
            edtFoodName!!.setText(itemDetailsBean.meal!!.trim { it <= ' ' })
        }

        txtCategory = mConvertView!!.findViewById<CustomTextView>(R.id.txtCategory)
        txtCaloriesConsumed = mConvertView!!.findViewById<CustomTextView>(R.id.txtCaloriesConsumed)

        if (itemDetailsBean.kcal != null) {
            // Shows the bean's stored kcal until a serving type or servings value is chosen and
            // the figure is recalculated.
            txtCaloriesConsumed!!.setText(Utils.round(itemDetailsBean.kcal!!.toFloat(), 2).toString())
        }
        txtSpinner = mConvertView!!.findViewById<CustomTextView>(R.id.txtServingType)

        if (itemDetailsBean.serving != null) {
            txtSpinner!!.setText(itemDetailsBean.serving)
        }
        edtServings = mConvertView!!.findViewById(R.id.edtServings)
        if (itemDetailsBean.size != null) {
            edtServings!!.setText(itemDetailsBean.size)
        }


        categories = arrayOf(
            getString(R.string.breakfast),
            getString(R.string.lunch),
            getString(R.string.dinner),
            getString(R.string.snacks)
        )
        // In edit mode the category comes from the stored food_type. For example, "Dinner" gives
        // catPos 2. A food_type that is not in the list leaves catPos at its starting 0.
        if (shouldEdit) {
            try {
                if (categoriesEnglish.toList()
                        .contains(itemDetailsBean.food_type)
                ) {
                    catPos = categoriesEnglish.toList()
                        .indexOf(itemDetailsBean.food_type)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting category position")
                // Only an exception while matching falls back to the category currently selected
                // in FoodFragment.
                catPos = FoodFragment.currentCategory

            }
            btnAdd!!.visibility = View.GONE
            btnUpdate!!.visibility = View.VISIBLE
        } else {
            btnAdd!!.visibility = View.VISIBLE
            btnUpdate!!.visibility = View.GONE
            // A new entry starts in the category selected in FoodFragment. That value is used
            // directly as an index into both four-entry arrays.
            catPos = FoodFragment.currentCategory
        }

        txtCategory!!.setOnClickListener(this)
        txtSpinner!!.setOnClickListener(this)
        // The label shows the localized name, while categoryName keeps the English name that goes
        // into the payload.
        txtCategory!!.text = categories!![catPos]
        categoryName = categoriesEnglish[catPos]
        edtServings!!.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    cbServings!!.isChecked = true
                }
            }
        edtServings!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Recalculates calories as servings times the chosen measure's calorie count. For
            // example, 2.5 servings of a 120 kcal measure gives 300 before rounding. A value that
            // can't be parsed counts as 0, and clearing the field blanks the figure.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // With no serving type chosen, each edit only shows a toast and the calorie
                    // figure stays as it was.
                    if (servingPos == -1)
                        Toast.makeText(mActivity, R.string.please_select_serving_type, Toast.LENGTH_LONG).show()

                    else if (alFoodMeasures != null) {
                        var servings = 0f
                        var kcal = 0f
                        try {
                            servings = s.toString().toFloat()
                        } catch (e: Exception) {
                        }
                        try {
                            kcal = alFoodMeasures!![servingPos].calorie_count!!.toFloat()
                        } catch (e: Exception) {
                        }

                        txtCaloriesConsumed!!.text = Utils.round(servings * kcal, 2).toString()
                    }
                } else {
                    txtCaloriesConsumed!!.text = ""
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * In add mode a confirm dialog appears, and its OK pops the fragment. Returning true marks the
     * back press as handled. In edit mode it returns false without showing a dialog.
     */
    override fun onBackPressed(): Boolean {
        Utils.hideKeyboard(mActivity, mConvertView)
        return if (!shouldEdit) {

            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            alertDialog.setTitle(resources.getString(R.string.are_you_sure))
            alertDialog.setMessage(resources.getString(R.string.delete_msg))

            alertDialog.setPositiveButton(
                resources.getString(R.string.str_ok)
            ) { dialog, which ->
                mActivity.popFragments()
            }
            alertDialog.setNegativeButton(
                resources.getString(R.string.str_cancel)
            ) { dialog, which -> dialog.dismiss() }
            alertDialog.show()
            true
        } else {
            false
        }
    }


    /**
     * Routes clicks for the four views that use this fragment as their listener. The two submit
     * buttons run the same checks in the same order: measures are loaded, a serving type is
     * chosen, then isMandatoryFilled.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnAdd -> {
                try{
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD)
                }catch(e:Exception){
                    AndroidLog.i(TAG, "Exception in tracking event of food add")
                }
                // Add works only in add mode. In edit mode the button is hidden, and a click would
                // do nothing beyond the tracking call.
                if (!shouldEdit) {
                    Utils.hideKeyboard(mActivity, mConvertView)
                    if (servingType != null && servingType!!.isNotEmpty()) {
                        if (servingPos >= 0) {
                            if (isMandatoryFilled()) {
                                AndroidLog.e("", getJSONPayload())
                                val request = APIRequest(
                                    WsConstants.SERVICE_URL + "food/SaveFood?access_token=" +
                                            AppPreferences.getAccessToken()
                                )
                                // The payload is built again here. getJSONPayload makes a new
                                // object on each call, so the logged text and the sent body hold
                                // the same values.
                                request.setStringEntity(getJSONPayload())
                                request.setRequestMethod(APIRequest.RequestMethod.POST)

                                val serviceCallHelper = ServiceCallHelper(
                                    mActivity, request,
                                    "food/SaveFood", this
                                )
                                serviceCallHelper.callServiceAsyncTask()
                            }
                        } else {
                            Toast.makeText(mActivity, R.string.please_select_serving_type, Toast.LENGTH_LONG).show()

                        }
                    } else {
                        // Reached when no measures were returned, so there is no serving type to
                        // send.
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity,
                            getString(R.string.app_name),
                            requireActivity().getString(R.string.you_can_t_add_this_item)
                        )
                    }
                }
            }
            R.id.btnUpdate -> {
                try{
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE)
                }catch(e:Exception){
                    AndroidLog.i(TAG, "Exception in tracking event of food update")
                }
                // Update is handled only in edit mode. Its payload also carries the entry's fId.
                if (shouldEdit) {
                    Utils.hideKeyboard(mActivity, mConvertView)
                    if (servingType != null && servingType!!.isNotEmpty()) {
                        if (servingPos >= 0) {
                            if (isMandatoryFilled()) {
                                AndroidLog.e("", getJSONPayloadUpdate())

                                val request = APIRequest(
                                    WsConstants.SERVICE_URL + "food/UpdateFood?access_token=" +
                                            AppPreferences.getAccessToken()
                                )
                                request.setStringEntity(getJSONPayloadUpdate())
                                request.setRequestMethod(APIRequest.RequestMethod.POST)

                                val serviceCallHelper = ServiceCallHelper(
                                    mActivity, request,
                                    "food/UpdateFood", this
                                )
                                serviceCallHelper.callServiceAsyncTask()
                            }
                        } else {
                            Toast.makeText(mActivity, R.string.please_select_serving_type, Toast.LENGTH_LONG).show()

                        }
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity,
                            getString(R.string.app_name),
                            requireActivity().getString(R.string.you_can_t_add_this_item)
                        )
                    }
                }
            }

            R.id.txtCategory -> {
                isCategory = true
                // The current catPos is passed to the dialog so that its index matches the list
                // being shown.
                showDialog(categories, isCategory)
            }
            R.id.txtServingType -> {
                isCategory = false
                // The serving picker opens only after the GetMeasure reply has filled servingType.
                if (servingType != null && servingType!!.isNotEmpty()) {
                    showDialog(servingType, isCategory)
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.no_serving_types_are_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    /**
     * Called by the dialog with the chosen index. isCategory decides which field changes. Indexes
     * outside the list show "Unknown". For a category, "Unknown" is also the name put in the
     * payload.
     */
    override fun onPositiveClick(position: Int) {
        if (isCategory) {
            catPos = position
            if (position < categories!!.size && position >= 0) {
                txtCategory!!.text = categories!![position]
                categoryName = categoriesEnglish[position]
            } else {
                txtCategory!!.text = "Unknown"
                categoryName = "Unknown"
            }
            // Reset so that a later selection is read as a serving type unless the category picker
            // is opened again.
            isCategory = false
        } else {
            servingPos = position
            if (position < servingType!!.size && position >= 0) {
                txtSpinner!!.text = servingType!![position]
            } else {
                txtSpinner!!.text = "Unknown"
            }
            // alFoodMeasures is non-null here because the serving picker opens only once
            // servingType was built from it. The chosen measure's calorie count is shown as the
            // figure for one serving.
            if (servingPos < alFoodMeasures!!.size && servingPos >=0) {
                txtCaloriesConsumed!!.text = Utils.round(alFoodMeasures!![servingPos].calorie_count!!.toFloat(), 2).toString()
            }else{
                txtCaloriesConsumed!!.text =  "0.0"
            }
        }
    }

    /**
     * Opens CategoryDialogFragment over the given list with this fragment as its listener. The
     * "position" argument holds the current index of that list, which may be -1 when no serving
     * type is chosen yet.
     */
    fun showDialog(arr: Array<String>?, isCategory: Boolean) {
        val manager = fragmentManager
        val dialog = CategoryDialogFragment(this, arr)
        val args = Bundle()
        args.putInt("position", if (isCategory) catPos else servingPos)
        dialog.arguments = args
        dialog.show(manager!!, "alert_dialog_radio")
    }

    /**
     * Checks run in the order category, serving type, servings. The first empty one, or servings
     * that are not a number, shows its alert and stops. Text that is only whitespace counts as empty.
     */
    private fun isMandatoryFilled(): Boolean {

        if (txtCategory!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(
                mActivity,
                getString(R.string.app_name),
                getString(R.string.please_select_category)
            )
            return false
        } else if (txtSpinner!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(
                mActivity,
                getString(R.string.app_name),
                getString(R.string.please_select_serving_type)
            )
            return false
        } else if (edtServings!!.text.toString().trim { it <= ' ' }.toFloatOrNull() == null) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(
                mActivity,
                getString(R.string.app_name),
                getString(R.string.please_enter_no_of_servings)
            )
            return false
        }
        return true
    }

    /**
     * The header action repeats the Add button's checks and SaveFood request, and acts only in add
     * mode.
     */
    override fun onHeaderRightClick() {
        if (!shouldEdit) {
            Utils.hideKeyboard(mActivity, mConvertView)
            if (servingType != null && servingType!!.isNotEmpty()) {
                if (servingPos >= 0) {
                    if (isMandatoryFilled()) {
                        AndroidLog.e("", getJSONPayload())
                        val request = APIRequest(
                            WsConstants.SERVICE_URL + "food/SaveFood?access_token=" +
                                    AppPreferences.getAccessToken()
                        )
                        request.setStringEntity(getJSONPayload())
                        request.setRequestMethod(APIRequest.RequestMethod.POST)

                        val serviceCallHelper = ServiceCallHelper(
                            mActivity, request,
                            "food/SaveFood", this
                        )
                        serviceCallHelper.callServiceAsyncTask()
                    }
                } else {
                    Toast.makeText(mActivity, R.string.please_select_serving_type, Toast.LENGTH_LONG).show()

                }
            } else {
                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    mActivity,
                    getString(R.string.app_name),
                    requireActivity().getString(R.string.you_can_t_add_this_item)
                )
            }
        }
    }

    /**
     * Builds the SaveFood body from the current user id, the food id, the English categoryName,
     * the servings as a float, the chosen measure's id and the date. Callers must already have
     * checked that servingPos is valid and that servings is a number.
     */
    private fun getJSONPayload(): String {
        val jsonObj = JSONObject()
        try {
            jsonObj.put(
                WsConstants.SAVE_FOOD_DETAILS.UID, GalviLor.getDBHelper()!!.getCurrentUserInfo(
                    false)!!.userId
            )
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.FOOD_ID, itemDetailsBean.food_id)
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.CATEGORY, categoryName)
            jsonObj.put(
                WsConstants.SAVE_FOOD_DETAILS.SERVINGS,
                edtServings!!.text.toString().toFloat()
            )
            if (alFoodMeasures != null) {
                // Reads the measure at servingPos, so it relies on the caller's servingPos >= 0
                // check.
                jsonObj.put(
                    WsConstants.SAVE_FOOD_DETAILS.MEASURE_ID,
                    alFoodMeasures!![servingPos].measure_id!!.toInt()
                )
            }
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.DATE, date)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj.toString()
    }

    /**
     * Same fields as getJSONPayload plus the bean's fId, which identifies the entry to change on
     * "food/UpdateFood".
     */
    private fun getJSONPayloadUpdate(): String {
        val jsonObj = JSONObject()
        try {
            jsonObj.put(
                WsConstants.SAVE_FOOD_DETAILS.UID, GalviLor.getDBHelper()!!.getCurrentUserInfo(
                    false)!!.userId
            )
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.FOOD_ID, itemDetailsBean.food_id)
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.CATEGORY, categoryName)
            jsonObj.put(
                WsConstants.SAVE_FOOD_DETAILS.SERVINGS,
                edtServings!!.text.toString().toFloat()
            )
            if (alFoodMeasures != null) {
                jsonObj.put(
                    WsConstants.SAVE_FOOD_DETAILS.MEASURE_ID,
                    alFoodMeasures!![servingPos].measure_id!!.toInt()
                )
            }
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.DATE, date)
            jsonObj.put(WsConstants.SAVE_FOOD_DETAILS.F_ID, itemDetailsBean.fId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj.toString()
    }

    /**
     * Handles every request this fragment starts, matched by the name given to ServiceCallHelper.
     * A null result, null data or null name is ignored.
     */
    override fun onTaskComplete(result: ServiceResponse?, apiName: String?) {
        if (result != null && result.data != null && apiName != null) {
            when (apiName) {
                "food/GetMeasure/" -> {
                    // The parsed list replaces any earlier one. An empty or null list leaves
                    // servingType as it was, so submitting is still blocked.
                    alFoodMeasures = JSONParser.parseFoodMeasures(result.data.toString())
                    if (alFoodMeasures != null && alFoodMeasures!!.size > 0) {
                        @Suppress("UNCHECKED_CAST")
                        servingType = arrayOfNulls<String>(alFoodMeasures!!.size) as Array<String>
                        for (i in 0 until alFoodMeasures!!.size) {
                            servingType!![i] = alFoodMeasures!![i].name!!
                            // Runs on each pass, so once the stored serving name has been added,
                            // servingPos points to its first match. If no name matches, servingPos
                            // stays -1 and the user must choose one.
                            if (shouldEdit) {
                                try {
                                    if (servingType!!.toList()
                                            .contains(itemDetailsBean.serving)
                                    ) {
                                        servingPos = servingType!!.toList()
                                            .indexOf(itemDetailsBean.serving)
                                    }
                                } catch (e: Exception) {
                                    AndroidLog.i(
                                        TAG,
                                        "Exception in getting service type position after response"
                                    )
                                }
                            }
                        }
                    }
                }

                "food/SaveFood" -> {
                    try {
                        val response = JSONObject(result.data.toString())
                        if (response.has("status") && !response.isNull("status")) {

                            // optString returns the value as text, so both a numeric 200 and the
                            // string "200" count as success.
                            if (response.optString("status") == "200") {
                                // The cache is refreshed before any alert. A success reply with no
                                // message refreshes it but shows no alert and does not pop.
                                updateCache()
                                if (response.has(WsConstants.SAVE_FOOD_KEYS.MSG) && !response.isNull(WsConstants.SAVE_FOOD_KEYS.MSG)) {
                                    val message = response.optString(WsConstants.SAVE_FOOD_KEYS.MSG)
                                    displayAlert(message)
                                }
                            } else {
                                // A status other than "200" shows the alert with an empty message.
                                // Its OK still pops the screens.
                                displayAlert("")
                            }

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                "food/UpdateFood" -> {
                    try {
                        val response = JSONObject(result.data.toString())
                        if (response.has("status") && !response.isNull("status")) {

                            if (response.optString("status") == "200"
                            ) {
                                updateCache()
                                if (response.has(WsConstants.SAVE_FOOD_KEYS.MSG) && !response.isNull(
                                        WsConstants.SAVE_FOOD_KEYS.MSG
                                    )
                                ) {
                                    val message =
                                        response.optString(WsConstants.SAVE_FOOD_KEYS.MSG)
                                    // After an update, the alert's OK pops only one fragment.
                                    // After a save, it pops two.
                                    displayAlert_Update(message)
                                }
                            } else {
                                displayAlert_Update("")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                "food/DeleteFood/" -> {
                    try {
                        val response = JSONObject(result.data.toString())
                        if (response.has("status") && !response.isNull("status")) {

                            if (response.optString("status") == "200") {
                                val inputFormat = SimpleDateFormat("dd MMM yyyy")
                                val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                                try {

                                    date = inputFormat.format(outputFormat.parse(date))
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                updateCache()
                                val msg = mActivity.resources.getString(R.string.food_deleted_successfully)
                                displayAlert(msg)
                            } else {
                                displayAlert("")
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
     * Passes each key's duration from URLExpirationMap to updateCacheExpirationTime, for the food
     * list of this date and for the recently-searched list. A key with no duration in the map is
     * skipped.
     */
    fun updateCache() {
        val duration: Int? = WsConstants.URLExpirationMap!!.get("food/")
        if (duration != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                "food/" + date,
                duration
            )
        }
        val duration2: Int? = WsConstants.URLExpirationMap!!.get(WsConstants.KEY_RECENTLY_SEARCHED)
        if (duration2 != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                WsConstants.KEY_RECENTLY_SEARCHED,
                duration2
            )
        }

    }

    /**
     * The alert can't be cancelled, so only OK closes it. OK pops two fragments. A failure while
     * popping is logged and does not crash.
     */
    private fun displayAlert(msg: String) {

        val alertDialog = AlertDialog.Builder(
            mActivity
        )

        // Setting Dialog Title
        alertDialog.setTitle(
            mActivity.resources.getString(R.string.app_name)
        )

        // Setting Dialog Message
        alertDialog.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, id ->
                dialog.dismiss()
                try {

                    mActivity.popFragments()
                    mActivity.popFragments()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exxception in popping fragment.." + e.message + e.cause);
                }

            }
        alertDialog.create().show()
    }

    /**
     * Same alert as displayAlert, except OK pops only one fragment.
     */
    private fun displayAlert_Update(msg: String) {

        val alertDialog = AlertDialog.Builder(
            mActivity
        )

        // Setting Dialog Title
        alertDialog.setTitle(
            mActivity.resources.getString(R.string.app_name)
        )

        // Setting Dialog Message
        alertDialog.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, id ->
                dialog.dismiss()
                try {

                    mActivity.popFragments()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exxception in popping fragment.." + e.message + e.cause);
                }

            }
        alertDialog.create().show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        /**
         * Tag used for this fragment's log lines.
         */
        private const val TAG = "FoodItemDetailsFragment"
    }

}
