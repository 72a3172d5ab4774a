/*
 * Loads badge data from the badges web service and shows either an empty-state view or an
 * EarnedBadgesNewUIFragment child built from the parsed result. A request is sent on every resume,
 * on pull-to-refresh, and whenever a tier filter chip is toggled. The selectedTierKey field is the
 * state these share: the filter callback writes it, and callServiceGetBadges reads it for the
 * request parameter and the cache key. Responses arrive through onTaskComplete, which stops the
 * refresh spinner, parses the data and swaps the child fragment.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.BadgesBoxAdapter
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class BadgesNewUIFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {
    private lateinit var llyShowBadges: LinearLayout
    private lateinit var layoutEmptyView: View
    private lateinit var refreshView: SwipeRefreshLayout
    private val isLeft = true
    /**
     * An empty string means no tier filter is active.
     */
    var selectedTierKey : String= ""

    private var mContentView: View? = null
    /**
     * Holds the latest parsed response and is passed to the child fragment as a Serializable
     * argument; each badges response with data replaces it.
     */
    private var hashmapBadges: LinkedHashMap<String, BadgeCategoryBean>? = LinkedHashMap()
    private lateinit var flMainBadges: FrameLayout
    private lateinit var badgesBoxAdapter: BadgesBoxAdapter
    var rcvFilter: RecyclerView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept so initViews runs only once; on later calls it is detached
        // from its old parent, because a view that still has a parent cannot be attached again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_new_ui_badges_screen, container, false)
            initViews()
        } else {
            if (mContentView!!.parent is ViewGroup) (mContentView!!.parent as ViewGroup).removeView(mContentView)
        }
        return mContentView
    }

    override fun onResume() {
        super.onResume()
        // Uses the cache, so returning to the screen may not hit the network.
        callServiceGetBadges(false)
    }

    private fun initViews() {

        flMainBadges = mContentView!!.findViewById(R.id.flMainBadges)
        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors));

        refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // Pull-to-refresh bypasses the cache so the user gets fresh data.
            callServiceGetBadges(true)
        }
        rcvFilter = mContentView!!.findViewById(R.id.rcvFilter)
        val layoutManager = FlexboxLayoutManager(mActivity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rcvFilter!!.layoutManager = layoutManager
        // Latham users get no filter row, so badgesBoxAdapter is never initialized on that path
        // and must not be read there.
        if(Utils.checkIfLathamUser()){
            rcvFilter!!.visibility = View.GONE
        }else {
            badgesBoxAdapter =
                BadgesBoxAdapter(mActivity, Utils.getBadgesCategories(), object : BadgesBoxAdapter.OnActionClick {
                    override fun onItemClick(tierBean: TierBean, isFilterSelect: Boolean) {
                        try {
                            // A selected chip sets the filter to its key, and a deselected chip
                            // clears it; if the key is null, the exception is caught below and no
                            // request is sent.
                            selectedTierKey = if(isFilterSelect){
                                AndroidLog.i(TAG, "TierBean :$tierBean")
                                tierBean.key!!
                            }else{
                                ""
                            }.toString()
                            callServiceGetBadges(false)
                        } catch (exception: Exception) {
                            AndroidLog.logException(TAG, exception)
                        }
                    }

                })
            rcvFilter!!.adapter = badgesBoxAdapter
        }

        llyShowBadges = mContentView!!.findViewById(R.id.llyShowBadges)
        layoutEmptyView = mContentView!!.findViewById(R.id.layoutEmptyView)
    }


    private fun callServiceGetBadges(ignoreCaching: Boolean) {
        // The cache key is API_BADGES, a slash, then the tier key, so each filter caches its own
        // response; with no filter it ends in a bare slash.
        val uniq = WsConstants.API_BADGES +"/"+selectedTierKey
        val request = APIRequest(WsConstants.SERVICE_URL + WsConstants.API_BADGES)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.addParam("button", selectedTierKey)
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(mActivity, request, WsConstants.API_BADGES, this, uniq, ignoreCaching)
        // The swipe spinner already shows progress during a refresh, so the dialog is suppressed
        // only in that case.
        if (ignoreCaching)
            helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onBackPressed(): Boolean {
        return false
    }

    private fun changeFragment(fragment: Fragment) {
        try {
            // Clears any views left in the container before the transaction replaces the hosted
            // child.
            flMainBadges.removeAllViews()
            val bundle = Bundle()
            bundle.putSerializable("badges",hashmapBadges)
            fragment.arguments =bundle
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.flMainBadges, fragment)
            // This variant lets the commit proceed even when the response arrives after the
            // fragment's state has been saved.
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AndroidLog.i(TAG,"Exception in changing fragment changeFragment() : " + e.message)
        }
    }



    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // The spinner is stopped for every callback, including responses that carry no data.
            refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // Responses without data leave the current content and visibility unchanged.
        if (serviceResponse!!.data != null) {
            if (method == WsConstants.API_BADGES) {
                Log.e("badges response","${serviceResponse.data}")
                hashmapBadges = JSONParser.parseBadgesResponse("${serviceResponse.data}")
                // A null or empty map shows the empty view; otherwise a new child fragment is
                // created with the fresh map.
                if(hashmapBadges!=null&& hashmapBadges!!.size > 0) {
                    flMainBadges.visibility = View.VISIBLE
                    layoutEmptyView.visibility = View.GONE
                    changeFragment( EarnedBadgesNewUIFragment())
                }
                else{
                    flMainBadges.visibility = View.GONE
                    layoutEmptyView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object{
        private const val TAG = "BadgesNewUIFragment"
    }
}
