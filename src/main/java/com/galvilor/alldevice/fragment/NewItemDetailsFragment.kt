/*
 * Lets the user describe a custom food item (brand, carbs, calories, protein, fat, servings, meal
 * category and serving type) and posts it as JSON to the save-new-food service. On the first view
 * creation it requests the custom measures asynchronously, and onTaskComplete turns the reply into
 * alFoodMeasures and the servingType labels. Taps on the category or serving-type text open
 * CategoryDialogFragment, and onPositiveClick writes the choice back, using isCategory to tell
 * which list answered. The header's right action validates the fields, builds the JSON and posts
 * it. A successful save refreshes cache expiration times and shows an alert whose OK pops this
 * fragment.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FoodMeasuresBean
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomScrollView
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class NewItemDetailsFragment : BaseFragment, View.OnClickListener, CategoryDialogFragment.AlertPositiveListener, AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "NewItemDetailsFragment"
    private var foodName: String? = null
    private var date: String? = null
    private lateinit var edtBrand: CustomEditText
    private lateinit var edtCarbs: CustomEditText
    private lateinit var edtCalories: CustomEditText
    private lateinit var edtProtein: CustomEditText
    private lateinit var txtFood: CustomTextView
    private lateinit var edtFat: CustomEditText
    private lateinit var edtServings: CustomEditText
    private lateinit var txtCategory: CustomTextView
    private lateinit var txtServingType: CustomTextView
    private var mConvertview: View? = null
    private lateinit var categories: Array<String>
    private var alFoodMeasures: ArrayList<FoodMeasuresBean>? = null
    private var servingType: Array<String>? = null
    private lateinit var mainScroll: CustomScrollView
    /**
     * Set true on a category tap and false on a serving-type tap or after a category choice, so
     * onPositiveClick knows whether its position indexes categories or servingType.
     */
    private var isCategory: Boolean = false
    /**
     * catPos and servingPos hold the last chosen index and are passed to the dialog as its
     * "position" argument; servingPos also selects the measure_id sent on save.
     */
    private var catPos: Int = 0
    private var servingPos: Int = 0

    /**
     * date is sent as "date" and forms the "food/" + date cache key; foodName is shown in txtFood
     * and sent as food_name.
     */
    constructor(date: String?, foodName: String?) : super() {
        this.date = date
        this.foodName = foodName
    }

    /**
     * Leaves date and foodName null, so txtFood shows nothing.
     */
    constructor() : super()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mConvertview is null only before the first onCreateView of this instance, so the
        // measures request goes out once even though the layout is inflated again on every call.
        if (mConvertview == null) {

            val request = APIRequest("${WsConstants.SERVICE_URL}food/GetMeasure/custom")
            request.setRequestMethod(APIRequest.RequestMethod.GET)
            request.addParam("access_token", AppPreferences.getAccessToken())
            // The method string is the tag that onTaskComplete compares to route this reply.
            val callHelper = ServiceCallHelper(mActivity, request, "food/GetMeasure/custom", this)
            callHelper.setShowProgressDialog(false, null)
            callHelper.callServiceAsyncTask()
        }

        ////////////////////////Setup fragment layout//////////////////////////////////////////////
        mConvertview = inflater.inflate(R.layout.layout_food_new_item_details, null)
        /////////Category//////////
        txtCategory = mConvertview!!.findViewById(R.id.txtCategory)
        txtCategory.setOnClickListener(this)
        /////////Category ends//////////

        categories = arrayOf(getString(R.string.breakfast),
                getString(R.string.lunch),
                getString(R.string.dinner),
                getString(R.string.snacks))
        // FoodFragment.currentCategory must be 0 to 3 here, or indexing categories throws.
        txtCategory.text = categories[FoodFragment.currentCategory]

        txtFood = mConvertview!!.findViewById(R.id.txtFood)
        txtFood.text = foodName

        edtBrand = mConvertview!!.findViewById(R.id.edtBrand)
        edtCarbs = mConvertview!!.findViewById(R.id.edtCarbs)
        edtCalories = mConvertview!!.findViewById(R.id.edtCalories)
        edtProtein = mConvertview!!.findViewById(R.id.edtProtein)
        edtFat = mConvertview!!.findViewById(R.id.edtFat)
        edtServings = mConvertview!!.findViewById(R.id.edtServings)

        /////////Serving type//////////
        txtServingType = mConvertview!!.findViewById(R.id.txtServingType)
        txtServingType.setOnClickListener(this)

        mainScroll = mConvertview!!.findViewById(R.id.mainScroll)

        val scrollChanged = object : CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollView: ScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true while the content can still scroll upward,
                    // i.e. the view is not at its top.
                    val top = mainScroll.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, top)
                } catch (e: Exception) {
                    // Any exception is logged and swallowed, so a scroll event never crashes the
                    // screen.
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }
        }

        mainScroll.setOnScrollChangedListener(scrollChanged)
        return mConvertview
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtCategory -> {
                isCategory = true
                for (i in categories.indices) {
                    // Matches the trimmed label case-insensitively so the dialog preselects it;
                    // with no match catPos keeps its earlier value.
                    val value = txtCategory.text.toString().trim { it <= ' ' }
                    if (value.equals(categories[i], true/* ignoreCase */)) {
                        catPos = i
                        break
                    }
                }
                showDialog(categories, true)
            }

            R.id.txtServingType -> {
                isCategory = false
                // servingType stays null until the measures reply arrives and is filled only when
                // the parser returns at least one measure.
                if (servingType == null || servingType!!.isEmpty()) {
                    Toast.makeText(mActivity, getString(R.string.no_serving_types_are_available), Toast.LENGTH_LONG).show()
                    return
                }
                showDialog(servingType, isCategory)
            }
        }
    }

    /**
     * position indexes whichever array the open dialog was given.
     */
    override fun onPositiveClick(position: Int) {
        if (isCategory) {
            catPos = position
            txtCategory.text = categories[position]
            isCategory = false
        } else {
            servingPos = position
            txtServingType.text = servingType!![position]
        }
    }

    fun showDialog(arr: Array<String>?, isCategory: Boolean) {
        val fragmentManager = fragmentManager
        val newFragment = CategoryDialogFragment(this, arr)
        val args = Bundle()
        // The dialog receives catPos or servingPos according to the flag passed in, not the field.
        args.putInt("position", if (isCategory) catPos else servingPos)
        newFragment.arguments = args
        newFragment.show(fragmentManager!!, "alert_dialog_radio")
    }

    /**
     * Checks run in a fixed order and stop at the first empty field with an alert naming it;
     * trimming makes whitespace-only input count as empty. Only presence is checked, not whether
     * the numbers are valid.
     */
    private fun isMandatoryFilled(): Boolean {
        if (edtBrand.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_brand))
            return false
        }

        if (txtCategory.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_select_category))
            return false
        }

        if (edtCarbs.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_carbs))
            return false
        }

        if (edtCalories.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_calories))
            return false
        }

        if (edtProtein.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_protein))
            return false
        }

        if (edtFat.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_fat))
            return false
        }

        if (edtServings.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_enter_no_of_servings))
            return false
        }

        if (txtServingType.text.toString().trim { it <= ' ' }.isEmpty()) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_select_serving_type))
            return false
        }
        return true
    }

    /**
     * Nutrient values go out as the raw text typed into the fields.
     */
    private fun getJsonData(): String {
        val newFoodObj = JSONObject()
        try {
            newFoodObj.put("food_id", "")
            newFoodObj.put("food_name", foodName)
            newFoodObj.put("measure", txtServingType.text.toString())
            newFoodObj.put("energy", edtCalories.text.toString())
            newFoodObj.put("fat", edtFat.text.toString())
            newFoodObj.put("carb", edtCarbs.text.toString())
            newFoodObj.put("protein", edtProtein.text.toString())
            newFoodObj.put("meal_type", txtCategory.text.toString())
            newFoodObj.put("serving_size", edtServings.text.toString())
            // idIndex defaults to 0, so if no measure name matches the chosen label the first
            // measure's id is sent.
            var idIndex = 0
            for (i in 0 until alFoodMeasures!!.size) {
                val name = alFoodMeasures!![i].name
                // Looking up by name undoes the reversed order of servingType: with measures A,B,C
                // the labels are C,B,A, and choosing index 0 ("C") finds i = 2, the id of C.
                if (name.equals(servingType!![servingPos], true/* ignoreCase */)) {
                    idIndex = i
                    break
                }
            }
            newFoodObj.put("measure_id", alFoodMeasures!![idIndex].measure_id)
            newFoodObj.put("date", date)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return newFoodObj.toString()
    }

    /**
     * The alert cannot be cancelled; OK dismisses it and pops this fragment off the activity's
     * stack.
     */
    private fun displayAlert(msg: String) {
        val alert = AlertDialog.Builder(mActivity)

        val title = mActivity.resources.getString(R.string.app_name)

        alert.setTitle(title)
        alert.setMessage(msg).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, id ->
            dialog.dismiss()
            mActivity.popFragments()
        }

        val alertDialog = alert.create()
        alertDialog.show()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onHeaderRightClick() {
        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.CREATE)
        if (isMandatoryFilled()) {
            // The access token travels in the query string, while the body carries the food JSON.
            val request = APIRequest("${WsConstants.KEY_SAVE_NEW_FOOD}?access_token=${AppPreferences.getAccessToken()}")
            // getJsonData is called twice, once for the log and once for the body, building the
            // object afresh each time.
            AndroidLog.e(TAG, getJsonData())
            request.setStringEntity(getJsonData())
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            ServiceCallHelper(mActivity, request, WsConstants.KEY_SAVE_NEW_FOOD, this).callServiceAsyncTask()
        }
    }

    /**
     * A null response or null data is ignored; otherwise the method tag decides whether this is
     * the save reply or the measures reply.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == WsConstants.KEY_SAVE_NEW_FOOD) {
                try {
                    val data = serviceResponse.data.toString()

                    val responseJson = JSONObject(data)

                    // status is compared as the string "200"; a missing status makes getString
                    // throw JSONException, which is only printed, so no alert appears.
                    if (responseJson.getString("status") == "200") {
                        updateCache()
                        displayAlert(getString(R.string.food_saved_successfully))
                    } else
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.food_save_failure))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (method == "food/GetMeasure/custom") {
                alFoodMeasures = ArrayList()
                // The empty list made just above is replaced at once by the parser's result.
                alFoodMeasures = JSONParser.parseFoodMeasures(serviceResponse.data.toString())
                if (alFoodMeasures != null && alFoodMeasures!!.size > 0) {
                    // Fills the labels in reverse: for 3 measures, j runs 2,1,0 while i runs
                    // 0,1,2, so servingType[0] is the last measure's name.
                    servingType = Array(alFoodMeasures!!.size) { "" }
                    var j = alFoodMeasures!!.size - 1
                    for (i in 0 until alFoodMeasures!!.size) {
                        servingType!![i] = alFoodMeasures!![j].name!!
                        j--
                    }
                }
            }
        }
    }

    /**
     * Each key's expiration time comes from URLExpirationMap; when a key has no entry, its update
     * is skipped. The "food/" entry is applied to the date-specific key "food/" + date.
     */
    fun updateCache() {
        val map = WsConstants.URLExpirationMap!!
        var expirationTime = map["food/"]
        if (expirationTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("food/" + date, expirationTime)
        }
        expirationTime = map[WsConstants.KEY_RECENTLY_SEARCHED]
        if (expirationTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.KEY_RECENTLY_SEARCHED, expirationTime)
        }
    }
}
