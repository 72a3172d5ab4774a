/*
 * Shows the user's pending challenge invites in a RecyclerView with pull-to-refresh. The request
 * URL is WsConstants.KEY_CHALLENGE followed by pending_invites, sent as a GET with the stored
 * access token. onCreateView inflates once and keeps the view in mContentView; only that first
 * pass wires the views and loads, and later passes reuse it. ServiceCallHelper returns the result
 * to onTaskComplete with the tag "pending_invites", where it is parsed into beans behind a fresh
 * adapter. Scrolling away from the top disables the refresh gesture, and a swipe reloads with
 * ignoreCaching set to true.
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
import com.galvilor.alldevice.adapter.PendingChallengeAdapter
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

/**
 * Passes itself to ServiceCallHelper as the listener that receives the invites result.
 */
class PendingChallengesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    var rvPendingChallengeInvites: RecyclerView? = null
    private var pendingChallengeBeen: ArrayList<PendingChallengeBean> = arrayListOf()
    var pendingChallengeAdapter: PendingChallengeAdapter? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var mContentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called")
        // A reused view skips both wiring and loading, so its listeners are registered once and
        // its list is not fetched again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_pending_challenge_screen, container, false)
            initializeViews()
            // The first load passes false for ignoreCaching.
            callPendingInvites(false)
        } else {
            // Detach the cached view from its old parent before it is reused
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun callPendingInvites(ignoreCaching: Boolean ) {
        val apiRequest = APIRequest(WsConstants.KEY_CHALLENGE + "pending_invites")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        // The tag here must equal the one compared in onTaskComplete, or the result is ignored.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "pending_invites", this, ignoreCaching)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun initializeViews() {
        rvPendingChallengeInvites = mContentView!!.findViewById<View>(R.id.rvPendingChallengeInvites) as RecyclerView
        rvPendingChallengeInvites!!.layoutManager = LinearLayoutManager(mActivity)
        rvPendingChallengeInvites!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The try catches a null refreshView, which is only assigned after this listener
                // is added.
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // For example, with rows above the viewport this is true and pull-to-refresh
                    // is turned off; at the first row it is false and the gesture is turned on.
                    val scrollUp = rvPendingChallengeInvites!!.canScrollVertically(-1)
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
        // Spreads the resource int array into the spinner's vararg color list.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // The spinner stays on until onTaskComplete calls callRefreshDone.
            callPendingInvites(true)
        }
    }

    /**
     * A result with data and the matching tag rebuilds the list; one with null data only stops the
     * spinner.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method == "pending_invites") {
                    // Stopped before parsing, so the spinner is off even if parsing throws.
                    callRefreshDone()
                    AndroidLog.i(TAG, "pending challenges response : " + serviceResponse.data)
                    pendingChallengeBeen = JSONParser.parsePendingChallengeInvites(serviceResponse.data.toString())
                    // Each response gets a new adapter holding the freshly parsed beans.
                    pendingChallengeAdapter = PendingChallengeAdapter(mActivity, pendingChallengeBeen)
                    rvPendingChallengeInvites!!.adapter = pendingChallengeAdapter
                }
            } else
                callRefreshDone()
        }
    }

    /**
     * Stops the swipe spinner; the catch covers a null refreshView.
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
        val TAG = "PendingChallengesFragment"
    }
}
