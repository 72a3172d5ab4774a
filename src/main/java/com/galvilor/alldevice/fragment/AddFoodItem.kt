/*
 * Shows the user's recently searched food items in a sticky-header list. Each time the view is
 * created, the layout is inflated, the search field and scroll listener are wired, and an
 * asynchronous GET is sent with the stored access token. The response comes back through
 * onTaskComplete, is parsed into beans, and becomes the list's adapter along with the date.
 * Tapping the search field clears the stored brand and opens a search screen with the same date.
 * Every scroll event passes whether the list can still scroll up to a shared helper.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import com.library.galvilor.APIRequest
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.AddFoodItemStickyListAdapter
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * This fragment class is used to display "Add Food Item"
 * Screen to Add Food Items.
 */
class AddFoodItem : BaseFragment, View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>,
    AbsListView.OnScrollListener {
    private var mContentView: View? = null
    /**
     * Set only by the second constructor and null otherwise; passed unchanged to the adapter and
     * the search screen.
     */
    private var date: String? = null
    private var alArrayList: ArrayList<FoodItemDetailsBean>? = null
    private var searchTextView: CustomTextView? = null
    private var lstRecentSearch: StickyListHeadersListView? = null
    private var listAdapter: AddFoodItemStickyListAdapter? = null

    constructor() : super()
    constructor(date: String?) {
        this.date = date
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard, then reports the back press as not handled.
        Utils.hideKeyboard(mActivity, mContentView)
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so container layout params are not applied, and a new view is
        // built on every call.
        mContentView = inflater.inflate(R.layout.layout_add_food_item_screen, null)

        searchTextView = mContentView!!.findViewById(R.id.txtSearch)
        lstRecentSearch = mContentView!!.findViewById(R.id.lstRecentSearch)
        // The empty view shows while no adapter is set or the adapter has no rows.
        lstRecentSearch!!.emptyView = mContentView!!.findViewById(R.id.txtEmptyView)
        lstRecentSearch!!.setOnScrollListener(this)

        searchTextView!!.setOnClickListener(this)

        val request = APIRequest(WsConstants.KEY_RECENTLY_SEARCHED)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The result returns in onTaskComplete, tagged with the same key as its method.
        ServiceCallHelper(mActivity, request, WsConstants.KEY_RECENTLY_SEARCHED, this).callServiceAsyncTask()
        return mContentView
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtSearch -> {
                // Clears any brand chosen earlier before a fresh search screen is pushed.
                AppPreferences.setSearchedBrand(null)
                val oSearchFoodItemNew = SearchFoodItem(date)
                mActivity!!.pushFragments(oSearchFoodItemNew)
            }
        }
    }

    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        method: String?
    ) {
        // A null response or null data is ignored, which leaves the empty view showing.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == WsConstants.KEY_RECENTLY_SEARCHED) {
                // A null parse result keeps whatever adapter was set before.
                alArrayList = JSONParser.parseRecentlySearched(
                    mActivity,
                    serviceResponse.data.toString()
                )
                if (alArrayList != null) {
                    listAdapter =
                        AddFoodItemStickyListAdapter(
                            mActivity,
                            alArrayList!!,
                            date
                        )
                    lstRecentSearch!!.adapter = listAdapter
                }
            }
        }
    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}
    override fun onScroll(
        absListView: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // True while rows remain above the first visible one, so it is false only when the list
        // sits at its top.
        val onTop = lstRecentSearch!!.canScrollVertically(-1)
        Utils.handleOnScrolled(mActivity, onTop)
    }

    companion object {
        private const val TAG = "AddFoodItem"
    }
}
