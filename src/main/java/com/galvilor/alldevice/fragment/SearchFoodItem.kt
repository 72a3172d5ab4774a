/*
 * A fragment that searches food items by free text, shows the results in a sticky-header list, and
 * can narrow them to a brand kept in AppPreferences. Submitting the search field builds a GET
 * request from the encoded query and clears any saved brand. The request goes through
 * ServiceCallHelper with this fragment as listener, and onTaskComplete parses the reply into
 * alDetails, then shows a new adapter or the empty view. AppPreferences holds the saved brand:
 * txtTap pushes SearchBrand with the encoded query, and onResume reads the saved brand back and
 * filters alDetails through searchedBrand. Every change to the list's contents installs a new
 * AddFoodItemStickyListAdapter instead of updating the current one.
 */
package com.galvilor.alldevice.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.AddFoodItemStickyListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The date given to the constructor is passed to every adapter built here and to
 * NewItemDetailsFragment.
 */
class SearchFoodItem(private var date: String? = null) : BaseFragment(), View.OnClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener, AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener {
    private val TAG = "SearchFoodItem"
    private lateinit var stickyListView: StickyListHeadersListView
    private lateinit var edtSearch: CustomEditText
    private lateinit var txtTap: CustomTextView
    private lateinit var imgBtnClear: ImageButton
    private lateinit var txtBrandName: CustomTextView
    private lateinit var toggleBrandFilter: ToggleButton
    private lateinit var llEmptyView: LinearLayout
    private lateinit var llBrand: LinearLayout
    private lateinit var btnAddCustomFoodItem: Button
    private lateinit var addFoodItemStickyListAdapter: AddFoodItemStickyListAdapter
    private lateinit var mContentView: View

    /**
     * Holds the last parsed search result, or null before any result arrives; each search response
     * replaces it.
     */
    private var alDetails: ArrayList<FoodItemDetailsBean>? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreate called...")

        mContentView = inflater.inflate(R.layout.layout_search_food_item_screen, null)

        stickyListView = mContentView.findViewById(R.id.stickyListFoodItem)
        stickyListView.setOnScrollListener(this)
        edtSearch = mContentView.findViewById(R.id.edtSearch)
        llBrand = mContentView.findViewById(R.id.llBrand)
        txtBrandName = mContentView.findViewById(R.id.txtBrandName)
        llEmptyView = mContentView.findViewById(R.id.llEmptyview)
        btnAddCustomFoodItem = mContentView.findViewById(R.id.btnAddCustomFoodItem)

        toggleBrandFilter = mContentView.findViewById(R.id.toggleBrandFilter)
        toggleBrandFilter.setOnClickListener(this)
        txtTap = mContentView.findViewById(R.id.txtTap)
        txtTap.setOnClickListener(this)
        imgBtnClear = mContentView.findViewById(R.id.imgBtnClear)

        // alDetails is null here unless this same instance already holds a result from an earlier
        // search, so the first list is usually empty.
        addFoodItemStickyListAdapter = AddFoodItemStickyListAdapter(mActivity, alDetails, date)
        stickyListView.adapter = addFoodItemStickyListAdapter

        imgBtnClear.setOnClickListener(this)

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the field hides the clear button and shows an empty adapter, but
                // alDetails is kept, so unchecking the brand toggle later brings the old results
                // back.
                if (s.isNotEmpty()) {
                    imgBtnClear.visibility = View.VISIBLE
                } else {
                    imgBtnClear.visibility = View.GONE
                    stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, null, date)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // event is null for soft-keyboard actions. A hardware Enter sends both ACTION_DOWN and
        // ACTION_UP, and only DOWN gets through, so one key press starts one search.
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Utils.hideKeyboard(mActivity, v)
                    // The trim removes spaces and control characters, so a query of only
                    // whitespace sends nothing, though the action is still consumed below.
                    if ("${edtSearch.text}".trim { it <= ' ' }.isNotEmpty()) {
                        try {
                            // A new search resets the brand filter: it hides the brand bar,
                            // unchecks the toggle and clears the saved brand, so onResume will not
                            // apply a stale brand to the new results.
                            llBrand.visibility = View.GONE
                            toggleBrandFilter.isChecked = false
                            AppPreferences.setSearchedBrand( null)

                            // URLEncoder uses form encoding, so a query of "green apple" becomes
                            // "green+apple" between the KEY_SEARCH_FOOD prefix and the "/All"
                            // suffix.
                            val url = WsConstants.KEY_SEARCH_FOOD + URLEncoder.encode("${edtSearch.text}".trim { it <= ' ' }, "UTF-8") + "/All"

                            AndroidLog.e("","String url :: $url")
                            val apiRequest = APIRequest(url)
                            apiRequest.addParam("access_token", AppPreferences.getAccessToken())
                            apiRequest.requestMethod = APIRequest.RequestMethod.GET
                            // KEY_SEARCH_FOOD is also passed as the method tag, and onTaskComplete
                            // uses it to recognise this reply.
                            ServiceCallHelper(mActivity, apiRequest, WsConstants.KEY_SEARCH_FOOD, this).callServiceAsyncTask()
                        } catch (e: UnsupportedEncodingException) {
                            AndroidLog.e(TAG, "Exception ==>${e.message}")
                        }
                    }
                    // Returning true consumes the action whether or not a request was sent.
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Returning false leaves the touch unhandled, so the click listener set next still fires.
        btnAddCustomFoodItem.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        })
        btnAddCustomFoodItem.setOnClickListener(this)

        return mContentView
    }


    override fun onHeaderRightClick() {
        // Hiding keyboard
        Utils.hideKeyboard(mActivity, mContentView)

        // The header's right button closes this screen by popping it off the fragment stack.
        mActivity.popFragments()
    }


    override fun onBackPressed(): Boolean {
        // Hiding keyboard
        Utils.hideKeyboard(mActivity, mContentView)

        // Returns false after hiding the keyboard, so this fragment does not take over the back
        // press.
        return false
    }


    override fun onStickyHeaderOffsetChanged(l: StickyListHeadersListView, header: View, offset: Int) {
        // Fades the header as it is pushed: with a measured height of 100 and an offset of 50,
        // alpha is 1 - 50/100 = 0.5.
        header.alpha = 1 - offset.toFloat() / header.measuredHeight
    }


    override fun onStickyHeaderChanged(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long) {
        // A header that has just become the sticky one is made fully opaque again.
        header.alpha = 1f
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddCustomFoodItem -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_CUSTOM_FOOD)
                // The untrimmed query text is passed on with the date to the new-item screen.
                mActivity.pushFragments(NewItemDetailsFragment(date, "${edtSearch.text}"))
            }

            R.id.imgBtnClear -> {
                // Clearing the text also fires the watcher's empty branch, which hides the clear
                // button.
                edtSearch.setText("")
                stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, null, date)
            }

            R.id.toggleBrandFilter -> {
                if(toggleBrandFilter.isChecked) {
                    // Checked shows only the items matching the saved brand; unchecked shows the
                    // full last result.
                    val filteredList: ArrayList<FoodItemDetailsBean> = this.searchedBrand
                    stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, filteredList, date)
                } else {
                    stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, alDetails, date)
                }
            }

            R.id.txtTap -> {
                // SearchBrand opens only when the query is non-blank and the last search returned
                // at least one item; it receives the URL-encoded query.
                if ("${edtSearch.text}".trim { it <= ' ' }.isNotEmpty()) {
                    if (alDetails != null) {
                        if (alDetails!!.size > 0) {
                            try {
                                val brand = SearchBrand(URLEncoder.encode("${edtSearch.text}".trim { it <= ' ' }, "UTF-8"))
                                mActivity.pushFragments(brand)
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called... searched brand = " + AppPreferences.getSearchedBrand())
        // Runs when returning from another screen, such as SearchBrand. A saved brand shows the
        // brand bar, checks the toggle and filters the current alDetails.
        if (AppPreferences.getSearchedBrand() != null) {
            llBrand.visibility = View.VISIBLE
            toggleBrandFilter.isChecked = true
            txtBrandName.text = AppPreferences.getSearchedBrand()
            val filteredList: ArrayList<FoodItemDetailsBean> = searchedBrand
            stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, filteredList, date)
        } else {
            llBrand.visibility = View.GONE
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Replies that are null, carry no data or have another method tag are ignored and leave
        // the screen unchanged.
        if (serviceResponse != null && serviceResponse.getData() != null && method == WsConstants.KEY_SEARCH_FOOD) {
            alDetails = JSONParser.parseSearchFood(serviceResponse.getData().toString())
            if (alDetails != null) {
                // Both a null parse and an empty list swap the list for the empty view and hide
                // the clear button, even though the search text stays.
                if (alDetails != null && alDetails!!.size > 0) {
                    stickyListView.visibility = View.VISIBLE
                    llEmptyView.visibility = View.GONE
                    stickyListView.adapter = AddFoodItemStickyListAdapter(mActivity, alDetails, date)
                } else {
                    stickyListView.visibility = View.GONE
                    llEmptyView.visibility = View.VISIBLE
                    imgBtnClear.visibility = View.GONE
                }
            } else {
                stickyListView.visibility = View.GONE
                llEmptyView.visibility = View.VISIBLE
                imgBtnClear.visibility = View.GONE
            }
        }
    }

    /**
     * Built again on every access by scanning alDetails in order and keeping the items whose
     * food_type equals the saved brand. Items with a null food_type are skipped. If food_types are
     * "A", "B", "A" and the saved brand is "A", it returns the first and third items. It returns
     * an empty list when alDetails is null.
     */
    val searchedBrand: ArrayList<FoodItemDetailsBean>
        get() {
            val filteredList = ArrayList<FoodItemDetailsBean>()
            if (alDetails != null) {
                for (index in alDetails!!.indices) {
                    if(alDetails!![index].food_type != null) {
                        if (alDetails!![index].food_type.equals(AppPreferences.getSearchedBrand())) {
                            filteredList.add(alDetails!![index])
                        }
                    }
                }
            }
            return filteredList
        }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // canScrollVertically(-1) is true whenever the list is not at its top, and this is
        // reported to Utils on every scroll callback.
        val canScrollUp = stickyListView.canScrollVertically(-1)
        Utils.handleOnScrolled(mActivity, canScrollUp)
    }
}
