/*
 * Shows and edits the street, city, state/province, country and zip/postal code of the current
 * user's corporate profile. onCreateView inflates the layout once, builds the views and spinners
 * in initializeViews, reads an optional "fieldsMap" argument of mandatory fields, then fills the
 * form from the user record loaded through the DB helper. When the country changes, onItemSelected
 * rebuilds the state list and relabels the zip and state fields. On back, validateFields checks
 * the fields marked mandatory and onBackPressed writes the edited values into the loaded userBean
 * and saves them. firstSelection links onCreateView to the first country callback, and userBean
 * links loading to saving.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomScrollView
import com.galvilor.alldevice.views.CustomTextView
import java.util.Collections

/**
 * The fragment is its own touch listener for the four EditTexts and its own selection listener for
 * the country spinner, so those callbacks below dispatch on the view id.
 */
class AddressDetailFragment : BaseFragment(), View.OnTouchListener, AdapterView.OnItemSelectedListener {

    private lateinit var edtCity: EditText
    private lateinit var edtStreet1: EditText
    private lateinit var edtStreet2: EditText
    private lateinit var edtZip: EditText
    private lateinit var spnCountry: Spinner
    private lateinit var spnState: Spinner
    private lateinit var txtviewZipCode: CustomTextView
    private lateinit var txtviewState: CustomTextView

    private lateinit var mainScroll: CustomScrollView

    /**
     * The root view is cached across onCreateView calls, so inflation and initializeViews run only
     * for the first call.
     */
    private var mContentView: View? = null

    private var userBean: UserBean? = null

    val TAG = "AddressDetailFragment"

    var firstSelection = false

    /**
     * Starts as an empty map, so when no "fieldsMap" argument arrives isMandatory returns false
     * for every field and validation always passes.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Captured before inflation so the firstSelection rule further down can tell a fresh view
        // from a cached one that is being returned again.
        val reusedView = mContentView != null
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_addressdetail_screen, null)

            initializeViews()

            val extras = arguments
            if (extras != null && extras.containsKey("fieldsMap")) {
                if (extras.getSerializable("fieldsMap") != null) {
                    try {
                        // A value that is not a HashMap throws ClassCastException, which is logged
                        // and leaves the empty default map in place.
                        fieldsMap = extras.getSerializable("fieldsMap") as HashMap<String, Boolean>
                    } catch (e: ClassCastException) {
                        AndroidLog.i(TAG, "Exception in getting fieldsMap in address")
                    }
                }
            }
        } else {
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }

        // The user is reloaded on every onCreateView, so the form is refilled from stored data
        // each time the view is returned.
        userBean = GalviLor.getDBHelper().getCurrentUserInfo(true)
        if (userBean != null) {
            if (userBean?.corporateProfileBean != null) {
                val corporateProfileBean = userBean!!.corporateProfileBean!!
                val addressBean = corporateProfileBean.addressBean!!

                if (addressBean.city != null) {
                    edtCity.setText(addressBean.city)
                }

                if (addressBean.country != null) {
                    var countryPosition = 0
                    try {
                        // The country spinner adapter lists getCountryMap().values in iteration
                        // order, so the index of the stored key in keys is the matching spinner
                        // position; indexOf gives -1 when the key is absent.
                        val countryKeys = ArrayList<String>(AppConstants.getCountryMap()!!.keys)
                        countryPosition = countryKeys.indexOf(addressBean.country)
                        if (addressBean.country != null && addressBean.country == "US") {
                            txtviewZipCode.text = getString(R.string.zip)
                            edtZip.hint = getString(R.string.zip)
                            txtviewState.text = getString(R.string.state)
                        } else {
                            txtviewZipCode.text = getString(R.string.postalCode)
                            edtZip.hint = getString(R.string.postalCode)
                            txtviewState.text = getString(R.string.province)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in getting country position")
                    }
                    spnCountry.setSelection(countryPosition)
                    // The setSelection above fires onItemSelected later unless a reused spinner
                    // already shows that position; this flag makes that first callback keep the
                    // state adapter built below, so the saved state's selection is not replaced.
                    firstSelection = !reusedView || spnCountry.selectedItemPosition != countryPosition
                }

                if (addressBean.state != null) {
                    var statePosition = 0
                    try {
                        var stateMap: Map<String, String>? = null
                        // The state list depends on the stored country key; with no entry,
                        // otherStateHash is used instead.
                        stateMap = AppConstants.getcountryStateMap()!![addressBean.country] as Map<String, String>?

                        AndroidLog.i(TAG, "country :" + addressBean.country + "state map " + stateMap)
                        val newList = ArrayList<String>(sortmap(stateMap ?: AppConstants.otherStateHash).values)
                        val dataAdapter1 = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, newList)
                        spnState.adapter = dataAdapter1

                        AndroidLog.i(TAG, "state :" + addressBean.state)
                        // Both the adapter values and these keys come from sortmap over the same
                        // map, so the key index lines up with the displayed state name.
                        val stateKeys = ArrayList<String>(sortmap(stateMap ?: AppConstants.otherStateHash).keys)
                        statePosition = stateKeys.indexOf(addressBean.state)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in getting state position")
                    }

                    AndroidLog.i(TAG, "state Position :$statePosition")
                    spnState.setSelection(statePosition)
                }

                if (addressBean.street1 != null) {
                    edtStreet1.setText(addressBean.street1)
                }
                if (addressBean.street2 != null) {
                    edtStreet2.setText(addressBean.street2)
                }
                if (addressBean.zip != null) {
                    edtZip.setText(addressBean.zip)
                }
            }
        }

        return mContentView
    }

    // Returns a copy of the map ordered by value; empty if sorting fails
    fun sortmap(stateMap: Map<String, String>?): Map<String, String> {
        // A LinkedHashMap keeps insertion order, so the values come out sorted by display name,
        // for example {"CA"->"California", "AL"->"Alabama"} becomes AL first, then CA.
        val sortedMap: MutableMap<String, String> = LinkedHashMap()
        try {
            // A null map throws here; the catch logs it and an empty map is returned, giving an
            // empty state spinner.
            val set = stateMap!!.entries
            val list = ArrayList<Map.Entry<String, String>>(set)
            // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
            Collections.sort(list) { o1, o2 -> o1.value.compareTo(o2.value) }
            for (map in list) {
                sortedMap[map.key] = map.value
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sorting states.." + e.message + e.cause)
        }

        return sortedMap
    }

    private fun initializeViews() {
        // Must run before any lateinit view is read; onCreateView calls it right after inflation.
        edtCity = mContentView!!.findViewById(R.id.edtCity)
        edtStreet1 = mContentView!!.findViewById(R.id.edtStreet1)
        edtStreet2 = mContentView!!.findViewById(R.id.edtStreet2)
        edtZip = mContentView!!.findViewById(R.id.edtZip)

        spnCountry = mContentView!!.findViewById(R.id.spnCountry)
        spnState = mContentView!!.findViewById(R.id.spnState)
        txtviewState = mContentView!!.findViewById(R.id.txtviewState)
        txtviewZipCode = mContentView!!.findViewById(R.id.txtviewZipCode)

        edtCity.setOnTouchListener(this)
        edtStreet1.setOnTouchListener(this)
        edtStreet2.setOnTouchListener(this)
        edtZip.setOnTouchListener(this)

        /*Set country Spinner*/
        val countryList = ArrayList<String>(AppConstants.getCountryMap()!!.values)
        // The spinner shows country display names; keys are recovered later through
        // Utils.getKeyFromValue.
        val dataAdapter = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, countryList)
        spnCountry.adapter = dataAdapter

        /*Set State Spinner*/
        val newList = ArrayList<String>(AppConstants.usStateHash!!.values)
        // This initial state list is unsorted usStateHash; onCreateView or the country callback
        // replaces it when a country is known.
        val dataAdapter1 = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, newList)
        spnState.adapter = dataAdapter1

        // The listener is attached only to the country spinner, so onItemSelected never receives
        // state changes.
        spnCountry.onItemSelectedListener = this

        mainScroll = mContentView!!.findViewById(R.id.mainScroll)

        mainScroll.setOnScrollChangedListener { view, l, t, oldl, oldt ->
            try {
                AndroidLog.i(TAG, "onScroll called...")
                // canScrollVertically(-1) is true whenever the scroll view is not at its top, and
                // that flag is handed to Utils.handleOnScrolled on every scroll change.
                val canScroll = mainScroll.canScrollVertically(-1)
                Utils.handleOnScrolled(mActivity, canScroll)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
            }
        }
    }

    /**
     * Returns false after a successful validation and save, and true when validation fails,
     * leaving the form on screen with an alert shown.
     */
    override fun onBackPressed(): Boolean {
        return if (validateFields()) {
            Utils.hideKeyboard(mActivity, mContentView)
            val usrBean = userBean
            if (usrBean != null) {
                if (usrBean.corporateProfileBean != null) {
                    val cp = usrBean.corporateProfileBean!!
                    val adb = cp.addressBean!!

                    // The trim predicate drops leading and trailing spaces and control characters
                    // (anything at or below the space character).
                    adb.city = edtCity.text.toString().trim { it <= ' ' }

                    try {
                        val cm = AppConstants.getCountryMap()
                        // The selected country name is mapped back to its key; any failure here is
                        // caught, leaving the stored country and state unchanged while the text
                        // fields are still saved.
                        val key = Utils.getKeyFromValue(cm, spnCountry.selectedItem) as String
                        adb.country = key
                        // Uses the same fallback to otherStateHash as onCreateView so the state
                        // name resolves against the list actually shown.
                        val sm = (AppConstants.countryStateHash!![key] ?: AppConstants.otherStateHash) as Map<*, *>
                        val stKey = Utils.getKeyFromValue(sm, spnState.selectedItem) as String
                        adb.state = stKey
                        AndroidLog.i(TAG, "Country Key :$key State Key : $stKey")
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in validating country /state on pressing back.." + e.message)
                    }

                    adb.street1 = edtStreet1.text.toString().trim { it <= ' ' }
                    adb.street2 = edtStreet2.text.toString().trim { it <= ' ' }
                    adb.zip = edtZip.text.toString().trim { it <= ' ' }

                    cp.addressBean = adb
                    // Persists the whole corporate profile, whose addressBean now holds the edited
                    // values.
                    GalviLor.getDBHelper().createOrUpdateAddress(usrBean.corporateProfileBean)
                }
            }

            false
        } else {
            true
        }
    }

    /**
     * On ACTION_DOWN the touched field gets focus, the keyboard is shown and the cursor moves to
     * the end of existing text, for example to position 5 for "Paris".
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            when (view.id) {
                R.id.edtCity -> {
                    val length = edtCity.text.toString().length
                    edtCity.requestFocus()
                    Utils.showKeyboard(mActivity, edtCity)
                    if (length > 0) {
                        edtCity.setSelection(length)
                    }
                }
                R.id.edtStreet1 -> {
                    val length = edtStreet1.text.toString().length
                    edtStreet1.requestFocus()
                    Utils.showKeyboard(mActivity, edtStreet1)
                    if (length > 0) {
                        edtStreet1.setSelection(length)
                    }
                }
                R.id.edtStreet2 -> {
                    val length = edtStreet2.text.toString().length
                    edtStreet2.requestFocus()
                    Utils.showKeyboard(mActivity, edtStreet2)
                    if (length > 0) {
                        edtStreet2.setSelection(length)
                    }
                }
                R.id.edtZip -> {
                    val length = edtZip.text.toString().length
                    edtZip.requestFocus()
                    Utils.showKeyboard(mActivity, edtZip)
                    if (length > 0) {
                        edtZip.setSelection(length)
                    }
                }
            }
        }
        // Returning true consumes every touch event, so the EditText's own touch handling does not
        // run and this listener alone places the cursor.
        return true
    }

    /**
     * Checks city, then street1, then zip, each only when marked mandatory; the first empty one
     * shows its alert and returns false, and any exception also returns false.
     */
    fun validateFields(): Boolean {

        try {
            // Fields are only validated when the fields map marks them as mandatory.
            if (isMandatory("city")) {
                if (!isMandatory("city")) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.city_field_is_required))
                    return false
                }

                if (edtCity.text.toString().trim { it <= ' ' }.isEmpty()) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.city_field_is_required))
                    return false
                }
            }

            if (isMandatory("street1")) {
                if (!isMandatory("street1")) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.street_address_field_is_required))
                    return false
                }

                if (edtStreet1.text.toString().trim { it <= ' ' }.isEmpty()) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.street_address_field_is_required))
                    return false
                }
            }

            if (isMandatory("zip")) {
                // The hint tells whether the field is a zip code or a postal code, which picks the message.
                if (edtZip.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    // Zip is the last check, so a filled zip returns success directly.
                    return true
                }
                if (edtZip.hint != null && edtZip.hint == getString(R.string.zip)) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name),
                        getString(R.string.zipcode_field_is_required))
                    return false
                }
                Utils.displayAlert(mActivity, getString(R.string.app_name),
                    getString(R.string.postal_code_field_is_required))
                return false
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in validating address fields")
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * True only when city, street1 and zip are all empty after trimming; street2 is not
     * considered.
     */
    private fun isAllFieldsBlank(): Boolean {
        if (edtCity.text.toString().trim { it <= ' ' }.isNotEmpty() || edtStreet1.text.toString()
                .trim { it <= ' ' }.isNotEmpty() || edtZip.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            return false
        }
        return true
    }

    /**
     * Runs after the setSelection in onCreateView and on each user pick; exceptions, such as a
     * name with no key, are logged and leave the labels and state list as they were.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Utils.changeRightPadding(parent)
        when (parent!!.id) {
            R.id.spnCountry -> try {
                val cm = AppConstants.getCountryMap()
                val key = Utils.getKeyFromValue(cm, spnCountry.selectedItem) as String
                AndroidLog.i(TAG, "Key of Selected Company :$key")
                // When firstSelection is set, the call only clears it and keeps the state list
                // onCreateView built; later calls rebuild the list for the new country, which
                // resets the state choice.
                if (!firstSelection) {
                    // A country with no state map falls back to otherStateHash, as in
                    // onCreateView.
                    val sm = AppConstants.getcountryStateMap()!![key] as Map<String, String>?
                    val newList: ArrayList<String> = ArrayList<String>(sortmap(sm ?: AppConstants.otherStateHash).values)
                    val dataAdapter1 = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, newList)
                    spnState.adapter = dataAdapter1
                } else {
                    firstSelection = false
                }

                // Only the "US" key gets the zip and state labels; every other country gets postal
                // code and province, and the hint set here decides which alert validateFields
                // shows.
                if (key == "US") {
                    txtviewZipCode.text = getString(R.string.zip)
                    edtZip.hint = getString(R.string.zip)
                    txtviewState.text = getString(R.string.state)
                } else {
                    txtviewZipCode.text = getString(R.string.postalCode)
                    edtZip.hint = getString(R.string.postalCode)
                    txtviewState.text = getString(R.string.province)
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception on getting states on country selection" + e.message)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * True only when the map exists and holds exactly true for the field; a missing key, false or
     * a null map all give false, e.g. {"city": true} marks city mandatory but not zip.
     */
    fun isMandatory(field: String): Boolean {
        return fieldsMap != null && fieldsMap!![field] == true
    }
}
