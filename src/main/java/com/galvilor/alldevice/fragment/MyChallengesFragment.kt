/*
 * Shows the user's challenges in a RecyclerView with pull-to-refresh, loaded from the
 * challenges/mychallenges service. onCreateView inflates the layout once and keeps it in
 * mContentView. Only that first pass wires the views and starts a load, so a recreated view reuses
 * the rows already shown. Loads go through ServiceCallHelper, which reports back to onTaskComplete
 * with the tag "mychallenges"; there the data is parsed into beans and a new adapter is set. A
 * scroll listener enables the refresh gesture only at the top of the list, and a swipe reloads
 * with ignoreCaching set to true.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.MyChallengeAdapter
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

/**
 * Implements AsyncTaskCompleteListener so it can pass itself to ServiceCallHelper as the receiver
 * of the service result.
 */
class MyChallengesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    var rvMyChallenge: RecyclerView? = null
    /**
     * Replaced as a whole on each successful response, never appended to.
     */
    private var myChallengeBeen: ArrayList<MyChallengeBean> = arrayListOf()
    private var myChallengeAdapter: MyChallengeAdapter? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var mContentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called")
        // A later call skips both the view wiring and the load, so the listeners are added only
        // once per cached view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_my_challenges_screen, container, false)
            initializeViews()
            // The first load passes false for ignoreCaching; only a swipe refresh passes true.
            callMyChallenges(false)
        } else {
            // Detach the cached view from its old parent before it is reused
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun callMyChallenges(ignoreCaching: Boolean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/mychallenges")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        // The tag "mychallenges" given here must equal the one checked in onTaskComplete, or the
        // result is ignored.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "mychallenges", this, ignoreCaching)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun initializeViews() {
        rvMyChallenge = mContentView!!.findViewById<View>(R.id.rvMyChallenge) as RecyclerView
        rvMyChallenge!!.layoutManager = LinearLayoutManager(mActivity)
        rvMyChallenge!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // refreshView is only assigned after this listener is added, so the catch keeps a
                // null refreshView from throwing out of the scroll callback.
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true while rows remain above the viewport. For
                    // example, after scrolling down one row it is true and the refresh gesture is
                    // disabled; back at the first row it is false and the gesture is enabled
                    // again.
                    val scrollUp = rvMyChallenge!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollUp)
                    AndroidLog.i(TAG, "scrollUp : $scrollUp")
                    // Pull-to-refresh is only allowed when the list is at its top
                    if (scrollUp) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {

            }
        })
        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        // The resource int array is spread into the vararg color list that the refresh spinner
        // cycles through.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // The spinner keeps running until onTaskComplete calls callRefreshDone.
            callMyChallenges(true)
        }
    }


    /**
     * Only a non-null response with data and the "mychallenges" tag rebuilds the list. Null data
     * or a null response only stops the spinner.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method == "mychallenges") {
                    // The spinner is stopped before parsing, so it is already off if parsing
                    // throws.
                    callRefreshDone()
                    AndroidLog.i(TAG, "my challenges response : " + serviceResponse.data)
                    myChallengeBeen = JSONParser.parseMyChallenges(serviceResponse.data.toString())
                    // A new adapter is built for each response rather than updating the old one.
                    myChallengeAdapter = MyChallengeAdapter(mActivity, myChallengeBeen)
                    rvMyChallenge!!.setAdapter(myChallengeAdapter)
                }
            } else
                callRefreshDone()
        } else
            callRefreshDone()
    }

    /**
     * Called from onTaskComplete whether or not a swipe started the request; the catch covers a
     * null refreshView.
     */
    private fun callRefreshDone() {
        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG = "MyChallengesFragment"
    }
}
