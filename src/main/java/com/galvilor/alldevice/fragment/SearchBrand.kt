/*
 * Shows a list of brands fetched from a web service for the food name given to the constructor,
 * and saves the brand the user taps to app preferences before popping this fragment. onCreateView
 * wires the views and listeners and starts an asynchronous GET request. onTaskComplete then parses
 * the reply into alArrayList and displays it. Pressing search or Enter replaces the list with
 * searchedBrands, and emptying or clearing the text puts the full list back. Pressing back clears
 * the saved brand.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONObject
import java.util.Locale

class SearchBrand : BaseFragment, View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener {

    private lateinit var mContentView : View
    private lateinit var lstBrands: ListView
    /**
     * Stays null until a reply with status "200" parses to a non-null list, so readers fall back
     * to an empty list while it is null.
     */
    private var alArrayList: ArrayList<String>? = null
    private lateinit var listAdapter: ArrayAdapter<String>
    private lateinit var imgBtnClear: ImageButton
    private lateinit var edtSearch: CustomEditText
    /**
     * Appended directly to the search URL in onCreateView.
     */
    private var foodName: String = ""

    constructor() : super() {
        foodName = ""
    }

    constructor(foodName: String) : super() {
        this.foodName = foodName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_search_brand, null)
        edtSearch = mContentView.findViewById(R.id.edtSearch)
        lstBrands = mContentView.findViewById(R.id.lstBrands)
        imgBtnClear = mContentView.findViewById(R.id.imgBtnClear)
        imgBtnClear.setOnClickListener(this)

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Typing does not filter the list. Only when the text becomes empty is the full
            // fetched list shown again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    imgBtnClear.visibility = View.VISIBLE
                } else {
                    listAdapter = ArrayAdapter(mActivity, R.layout.row_search_brand, R.id.selBrandName, alArrayList ?: ArrayList())
                    lstBrands.adapter = listAdapter
                    imgBtnClear.visibility = View.GONE
                }
            }
        })

        edtSearch.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            // The event is null when the keyboard's action button fires. Checking ACTION_DOWN
            // stops a hardware Enter from being handled on both key down and key up.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mActivity, v)
                    // A blank or whitespace-only query leaves the shown list as it is, but the
                    // action is still reported as handled.
                    if (edtSearch.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        listAdapter = ArrayAdapter(mActivity, R.layout.row_search_brand, R.id.selBrandName, searchedBrands)
                        lstBrands.adapter = listAdapter
                    }
                    handled = true
                }
            }
            handled
        }

        // The access token goes as a request parameter, not in the URL string itself.
        val searchBrandURL = WsConstants.KEY_SEARCH_BRAND + foodName
        AndroidLog.i(TAG, "URL : $searchBrandURL")
        val oRequest = APIRequest(searchBrandURL)
        oRequest.addParam("access_token", AppPreferences.getAccessToken())
        oRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        // KEY_SEARCH_BRAND is passed as the method name so that onTaskComplete can recognise this
        // reply.
        val oServiceHelper = ServiceCallHelper(mActivity, oRequest, WsConstants.KEY_SEARCH_BRAND, this, searchBrandURL)
        oServiceHelper.callServiceAsyncTask()

        lstBrands.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // If the item cannot be cast to String, the saved brand is cleared instead. The
                // finally block pops the fragment in both cases.
                try {
                    val selectedBrand = parent.getItemAtPosition(position) as String
                    AppPreferences.setSearchedBrand(selectedBrand)
                } catch (e: Exception) {
                    AppPreferences.setSearchedBrand(null)
                } finally {
                    mActivity.popFragments()
                }
            }
        }

        lstBrands.setOnScrollListener(this)
        return mContentView
    }

    override fun onActivityResult(mRequestCode: Int, mResultCode: Int, mResultIntent: Intent?) {}

    override fun onBackPressed(): Boolean {
        Utils.hideKeyboard(mActivity, mContentView)
        // Clears the saved brand so that leaving by back records no selection.
        AppPreferences.setSearchedBrand(null)
        return false
    }

    /**
     * Recomputed on every read as a case-insensitive substring match against the trimmed query.
     * For example, " ap " becomes "ap", which matches "Apple" and "Snapple". If alArrayList is
     * still null, the !! throws, the exception is caught and an empty list is returned.
     */
    val searchedBrands: ArrayList<String>
        get() {
            val matchingBrands = ArrayList<String>()
            try {
                for (brand in alArrayList!!) {
                    // The logged contains check is case-sensitive, so it can differ from the test
                    // on the next line.
                    AndroidLog.i(TAG, "brand : $brand searched text : ${edtSearch.text.toString().trim { it <= ' ' }} contains : ? ${brand.contains(edtSearch.text.toString().trim { it <= ' ' }, false)}")

                    if (brand.lowercase(Locale.getDefault()).contains(edtSearch.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault()), false))
                        matchingBrands.add(brand)
                }
            } catch (except: Exception) {
                AndroidLog.i(TAG, "Exception in getting list of search brand")
            }
            return matchingBrands
        }

    override fun onClick(v: View) {
        if (v.id == R.id.imgBtnClear) {
            edtSearch.setText("")
            // setText("") also fires onTextChanged with empty text, which resets the adapter in
            // the same way.
            listAdapter = ArrayAdapter(mActivity, R.layout.row_search_brand, R.id.selBrandName, alArrayList ?: ArrayList())
            lstBrands.adapter = listAdapter
        }
    }

    override fun onTaskComplete(asyncTaskResponse: ServiceResponse?, methodName: String?) {
        // Replies with null data or for another method name are ignored.
        if (asyncTaskResponse != null && asyncTaskResponse.data != null && methodName == WsConstants.KEY_SEARCH_BRAND) {
            try {
                AndroidLog.i(TAG, "search brand response : ${asyncTaskResponse.data}")
                val responseJSON = JSONObject(asyncTaskResponse.data.toString())
                if (responseJSON.has("status") && !responseJSON.isNull("status")) {
                    // optString turns a numeric 200 into "200", so either form passes. Any other
                    // status leaves the current list unchanged, and parse errors are swallowed
                    // below.
                    if (responseJSON.optString("status") == "200") {
                        // Replaces the list that later searches and clears read from.
                        alArrayList = JSONParser.parseBrandsResponse(asyncTaskResponse.data.toString())
                        if (alArrayList != null) {
                            listAdapter = ArrayAdapter(mActivity, R.layout.row_search_brand, R.id.selBrandName, alArrayList!!)
                            lstBrands.adapter = listAdapter
                        }
                    }
                }
            } catch (except: Exception) {

            }
        }
    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {

    }

    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // canScrollList(-1) is true whenever the list is not scrolled to its top, and it is
        // reported on every scroll callback.
        val canScrollUp = lstBrands.canScrollList(-1)
        Utils.handleOnScrolled(mActivity, canScrollUp)
    }

    companion object {
        private const val TAG = "SearchBrand"
    }
}
