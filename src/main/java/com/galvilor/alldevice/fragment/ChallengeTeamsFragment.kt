/*
 * Lists the teams of one challenge in a ListView, loading them from the challenge/teams web
 * service. The challenge id arrives through the constructor and the arguments. onResume and the
 * pull-to-refresh gesture both call callChallengeTeams, whose asynchronous result returns through
 * onTaskComplete. onTaskComplete parses the response into CompareTeamsBean items and sets a fresh
 * adapter, or tells the user that no teams exist. The scroll listener keeps pull-to-refresh off
 * unless the list is at its top.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChallengeTeamListAdapter
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ChallengeTeamsFragment : BaseFragment, AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener {

    private var mContentView: View? = null

    private var listTeams: ListView? = null
    /**
     * Starts as an empty string, and onCreateView overwrites it from the arguments.
     */
    private var challengeId: String? = ""
    private var challengeTeamListAdapter: ChallengeTeamListAdapter? = null
    // empty public constructor
    constructor() {

    }

    // public constructor taking the challenge id
    constructor(challengeId: String?) {
        // The id is kept in arguments too, which the system hands back to a fragment it rebuilds
        // through the empty constructor; onCreateView reads it from there.
        this.challengeId = challengeId
        arguments = Bundle().apply { putString("challengeId", challengeId) }
    }

    private var refreshView: SwipeRefreshLayout? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_challenge_teams_screen, container, false)
            // Replaces the constructor value. If arguments exist but hold no challengeId key,
            // getString yields null and that null is sent as nid.
            if (arguments != null) challengeId = arguments!!.getString("challengeId")
            initViews()

        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * Holds the list from the latest parsed response.
     */
    private var challengeTeamsBeans: ArrayList<CompareTeamsBean>? = null


    private fun callChallengeTeams() {

        AndroidLog.i(TAG, "challenge ID : " + challengeId)
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenge/teams")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.addParam("nid", challengeId)

        apiRequest.requestMethod = APIRequest.RequestMethod.POST
        // The same string is given as the method name, and onTaskComplete ignores any response
        // whose method differs.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenge/teams", this)
        serviceCallHelper.callServiceAsyncTask()

    }

    /**
     * initialize view for this fragment
     */
    private fun initViews() {

        listTeams = mContentView!!.findViewById(R.id.listTeams) as ListView

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        // The colour array is spread into the varargs of setColorSchemeColors.
        val colors = resources.getIntArray(R.array.swipeRefreshColors)
        refreshView!!.setColorSchemeColors(*colors)
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callChallengeTeams()
        }
        listTeams!!.setOnScrollListener(this)
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // The spinner is stopped first on every callback, whatever the outcome, so a failed or
            // empty request never leaves it spinning.
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {

            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        if (serviceResponse != null && serviceResponse.data != null && method == "challenge/teams") {
            try {
                AndroidLog.i(TAG, "challenge teams response " + serviceResponse.data)
                // A parse failure throws into the catch below, which only logs it and leaves the
                // list showing its previous adapter.
                challengeTeamsBeans = JSONParser.parseCompareTeamsResponse(serviceResponse.data.toString())
                if (challengeTeamsBeans != null && challengeTeamsBeans!!.size > 0) {
                    AndroidLog.i(TAG, "challenge team data array : " + challengeTeamsBeans)
                    // A new adapter is built for each non-empty response, replacing the earlier
                    // rows rather than appending to them.
                    challengeTeamListAdapter = ChallengeTeamListAdapter(mActivity, R.layout.row_challenge_team_child_item, challengeTeamsBeans)
                    listTeams!!.adapter = challengeTeamListAdapter
                } else {
                    AndroidLog.i(TAG, "no challenge teams found...")
                    // isAdded decides the message: a dialog while attached, otherwise a long toast
                    // through mActivity.
                    if (isAdded) {
                        Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.str_no_team_in_challenge))
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.str_no_team_in_challenge), Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {

                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)

            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onCreateView has set up the views, so the list reloads each
        // time the screen returns to the foreground.
        callChallengeTeams()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        // Any exception here is logged, and the refresh enabled state is left as it was.
        try {
            AndroidLog.i(TAG, "onScroll called...")
            // Pull-to-refresh is only enabled while the list is at its top.
            val scrollUp = listTeams!!.canScrollList(-1)

            // scrollUp is true while rows lie above the visible ones. Utils.handleOnScrolled
            // receives the same flag.
            com.galvilor.alldevice.utils.Utils.handleOnScrolled(mActivity,
                    scrollUp)

            AndroidLog.i(TAG, "scrollUp : $scrollUp")
            // After scrolling down a few rows, scrollUp is true and refresh is disabled, so a
            // downward swipe scrolls the list. Back at row 0 it is false, and swipe refresh works
            // again.
            if (scrollUp) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (e: Exception) {

            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }

    }

    companion object {
        private val TAG = ChallengeTeamsFragment::class.java.simpleName
    }

}
