/*
 * Shows the top-walkers list for a challenge team and lets the user join or leave that team.
 * onCreateView reads the fragment arguments into the request path, the team bean and the team
 * name, then calls callTopWalkers. Every request passes this fragment as the listener, so
 * onTaskComplete branches on the method string the request was built with. A top-walkers response
 * fills the list and, when the first walker is the logged-in user, moves that walker into the
 * pinned "you" row. A join or leave reply is checked by processResponse, which on success
 * refreshes the cache expiry and pops the fragment, and otherwise shows the server's error in a
 * dialog.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChallengeWalkersListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat

import org.json.JSONException

class ChallengeTopWalkersFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Inflated once and reused when the fragment's view is created again, so views and arguments
     * are set up only on the first pass.
     */
    private var mContentView: View? = null

    private var listTopWalkers: ListView? = null

    private var challengeWalkersListAdapter: ChallengeWalkersListAdapter? = null

    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")

    /**
     * Relative request path; the top-walkers prefix plus the "uniQueParamString" argument, for
     * example argument "42" gives "account/top20walkers/42".
     */
    private var uniQueParamString = ""

    /**
     * Team the join/leave button acts on; set only from the "compareTeamsBean" argument, and its
     * flags choose the button label.
     */
    private var compareTeamsBean: CompareTeamsBean? = null

    private var btnTeamAction: CustomButton? = null
    private var llTeamAction: LinearLayout? = null
    private var llFindButton: LinearLayout? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var uniQueParamStringWithOutBaseURl = ""

    /**
     * Pinned row for the logged-in user, filled by updateYou and hidden by hideYou depending on
     * the first walker in the response.
     */
    private var llYou: View? = null

    var txtViewName: CustomTextView? = null
    var image: RoundedImageView? = null
    var llTopWalkers: LinearLayout? = null

    var loggedUserIndicator: ImageView? = null

    /**
     * Indicator outside the pinned row that is shown and hidden together with llYou.
     */
    private var loggedUserIndicator1: ImageView? = null

    private var teamName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation, view lookup and argument parsing run only while the cached view is still
        // null.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_challenge_walkers_screen, container, false)

            initViews()
            try {

                // Each argument is read only if present, so any of them may be missing and the
                // fields keep their defaults.
                if (arguments != null && arguments?.getString("uniQueParamString") != null) {
                    uniQueParamStringWithOutBaseURl = arguments?.getString("uniQueParamString")!!
                    uniQueParamString = "account/top20walkers/" + arguments?.getString("uniQueParamString")!!
                    AndroidLog.i(TAG, "uniQueParamString :: " + uniQueParamString)
                }

                if (arguments != null && arguments?.getSerializable("compareTeamsBean") != null) {
                    compareTeamsBean = arguments?.getSerializable("compareTeamsBean") as CompareTeamsBean
                    // Runs only after initViews, because it needs llTeamAction and btnTeamAction
                    // to be looked up already.
                    hideShowButtons()
                }

                if (arguments != null && arguments?.getString("teamName") != null) {
                    teamName = arguments?.getString("teamName")!!
                    AndroidLog.i(TAG, "teamName :: " + teamName)

                }
                if (arguments != null && arguments?.containsKey("isMyTeam")!!) {
                    arguments?.getBoolean("isMyTeam")
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing arguments.." + e.message + e.cause)

            }
        } else {
            // A reused view may still be attached to the old container, and it must be removed
            // before the framework can attach it again.
            val parent = mContentView?.parent as? ViewGroup
            parent?.removeView(mContentView)
        }

        // Runs on every view creation, with caching allowed, so returning to this fragment may
        // serve cached data.
        callTopWalkers(false)

        return mContentView
    }

    /**
     * Button label reflects the bean: "leave" wins if both isLeave and isJoin are true, and the
     * action area is hidden if neither is. onClick later reads this label to decide which request
     * to send.
     */
    private fun hideShowButtons() {

        if (compareTeamsBean != null) {
            if (compareTeamsBean!!.isLeave()) {
                llTeamAction!!.visibility = LinearLayout.VISIBLE
                btnTeamAction!!.text = getString(R.string.leave)

            } else if (compareTeamsBean!!.isJoin()) {
                llTeamAction!!.visibility = LinearLayout.VISIBLE
                btnTeamAction!!.text = getString(R.string.join)

            } else {
                llTeamAction!!.visibility = LinearLayout.GONE

            }


        } else {
            AndroidLog.i(TAG, "compare team bean null")

        }

    }

    /**
     * Looks up every view from mContentView, which must already be inflated, and wires the button,
     * swipe-refresh and scroll listeners to this fragment.
     */
    private fun initViews() {

        initYouView()
        loggedUserIndicator1 = mContentView!!.findViewById(R.id.loggedUserIndicator1) as ImageView
        listTopWalkers = mContentView!!.findViewById(R.id.listTopWalkers) as ListView

        btnTeamAction = mContentView!!.findViewById(R.id.btnTeamAction) as CustomButton
        btnTeamAction!!.setOnClickListener(this)
        llTeamAction = mContentView!!.findViewById(R.id.llTeamAction) as LinearLayout

        llFindButton = mContentView!!.findViewById(R.id.llfindButton) as LinearLayout

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        //setColor for swipe refresh view
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))

        // set on refresh listener for swipe refresh view
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // A pull-to-refresh forces a fresh request that ignores the cache.
            callTopWalkers(true)
        }
        listTopWalkers!!.setOnScrollListener(this)


    }

    /**
     * The name, image and indicator views are looked up inside llYou, not the whole layout,
     * because they belong to the pinned row.
     */
    private fun initYouView() {
        llYou = mContentView!!.findViewById(R.id.llYou) as View

        txtViewName = llYou!!.findViewById(R.id.txtViewName) as CustomTextView
        image = llYou!!.findViewById(R.id.image) as RoundedImageView
        llTopWalkers = llYou!!.findViewById(R.id.llTopWalkers) as LinearLayout

        loggedUserIndicator = llYou!!.findViewById(R.id.loggedUserIndicator) as ImageView


    }

    /**
     * Builds a POST to the service URL plus uniQueParamString with the access token. The method
     * string "account/top20walkers/" is what onTaskComplete matches, and the report key plus
     * uniQueParamString go to the helper with the caching flag.
     */
    private fun callTopWalkers(ignoreCaching: Boolean) {
        val apiRequest: APIRequest = APIRequest(WsConstants.SERVICE_URL + uniQueParamString)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.requestMethod = APIRequest.RequestMethod.POST
        val serviceCallHelper: ServiceCallHelper = ServiceCallHelper(mActivity, apiRequest, "account/top20walkers/", this, WsConstants.KEY_TOP_WALKERS_REPORT,
                uniQueParamString, ignoreCaching)
        // On a pull-to-refresh the swipe spinner already shows progress, so the helper's dialog is
        // turned off.
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }

        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Shows the pinned row with the walker's name, the team highlight color and the avatar image;
     * a null bean leaves the row as it is.
     */
    private fun updateYou(topWalkersBean: TopWalkersBean?) {
        if (topWalkersBean != null) {
            try {
                llYou!!.visibility = View.VISIBLE
                loggedUserIndicator1!!.visibility = View.VISIBLE
                txtViewName!!.text = topWalkersBean.getName()

                llTopWalkers!!.setBackgroundColor(mActivity!!.resources.getColor(R.color.my_team_indicator))

                Utils.loadImage(mActivity, image, "https://s3.amazonaws.com/cdn.example/images/avatar/" + topWalkersBean.getImage())

            } catch (e: Exception) {

                AndroidLog.i(TAG, "Exception .." + e.message + e.cause)

            }
        }

    }

    private fun hideYou() {
        llYou!!.visibility = View.GONE

        loggedUserIndicator1!!.visibility = View.GONE

    }

    /**
     * Receives replies to all three request kinds; the method argument is the string each request
     * was built with.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // hide the progress bar
        try {
            // Stops the swipe spinner first, so it ends even when the response is empty and the
            // method returns early.
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // A missing response, missing data or missing method is dropped without any message.
        if (serviceResponse == null || serviceResponse.data == null || method == null) {
            return
        }

        when (method) {
            "account/top20walkers/" -> {
                // Records the current request path under the top-walkers inputs key before
                // parsing, so it is stored even if parsing fails.
                var bean = CacheDataBean()
                bean.setKey(WsConstants.KEY_TOP_WALKERS_INPUTS)
                bean.setValue(uniQueParamString)
                GalviLor.getDBHelper()!!.insertCache(bean)

                try {

                    AndroidLog.i(TAG, "top twenty walkers response : " + serviceResponse.getData())

                    val walkers = JSONParser.parseTopWalkersResponse(mActivity, serviceResponse.getData().toString())
                    AndroidLog.i(TAG, "top walkers data array : " + walkers)

                    // A new adapter is built for each response, replacing the old list contents.
                    challengeWalkersListAdapter = ChallengeWalkersListAdapter(mActivity, R.layout.row_challenge_walkers_child_item, walkers, false)
                    listTopWalkers!!.setAdapter(challengeWalkersListAdapter)

                    try {
                        // When the first walker is the logged-in user, that walker goes to the
                        // pinned row and is removed from the list. With an empty list the index
                        // throws, the inner catch logs it, and the pinned row keeps its earlier
                        // state.
                        if (walkers[0].isLoggedUser()) {
                            updateYou(walkers[0])
                            walkers.removeAt(0)
                        } else {
                            hideYou()
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }


                } catch (e: JSONException) {
                    // A JSON parse failure counts as "no walkers": the list gets an adapter with
                    // no data and an alert names the team from the teamName argument.
                    challengeWalkersListAdapter = ChallengeWalkersListAdapter(mActivity, R.layout.row_challenge_walkers_child_item, null, false)
                    listTopWalkers!!.setAdapter(challengeWalkersListAdapter)

                    com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_team_top_walker_found) + " " + teamName + " " + getString(R.string.team))
                    hideYou()

                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in handling response of top 20 walkers" + e.message + e.cause)

                }

            }

            "challenges/leave/team" -> {
                AndroidLog.i(TAG, "Leave team response :" + serviceResponse.getData())
                processResponse(serviceResponse.getData().toString())
            }
            "challenges/join/team" -> {
                AndroidLog.i(TAG, "join team response :" + serviceResponse.getData())
                processResponse(serviceResponse.getData().toString())

            }
        }

    }

    /**
     * A reply that is not a valid join/leave answer shows the parsed server message; errors while
     * parsing it are only logged.
     */
    private fun processResponse(response: String) {
        try {
            if (JSONParser.isValidJoinLeaveResponse(response)) {
                processSuccess()

            } else {
                processFailure(JSONParser.getJoinLeaveErrorMsg(response))

            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception,," + e.message + e.cause)

        }
    }

    /**
     * Updates the expiry of the top-walkers cache entry before closing this screen, so the next
     * load of the list reflects the new team membership.
     */
    private fun processSuccess() {
        updateTopWalkersCache()
        mActivity?.popFragments()

    }

    /**
     * A dialog that cannot be dismissed by tapping outside it; only OK closes it.
     */
    private fun processFailure(msg: String) {
        val alert = AlertDialog.Builder(mActivity)
        alert.setTitle(mActivity!!.resources.getString(R.string.app_name))
        alert.setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, which -> dialog.dismiss() }

        val dialogView = alert.create()
        dialogView.show()
    }

    /**
     * Called to update topwalkers cache
     */
    private fun updateTopWalkersCache() {
        // Interval comes from the expiration map under the top-walkers report key; with no
        // interval configured the cache row is left unchanged.
        val timeInterval = WsConstants.URLExpirationMap!!.get(WsConstants.KEY_TOP_WALKERS_REPORT)

        if (timeInterval != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.KEY_TOP_WALKERS_REPORT, timeInterval)
        }
    }

    /**
     * POSTs the leave request, adding the team's nid only when a bean is set; the method string
     * "challenges/leave/team" routes the reply in onTaskComplete.
     */
    private fun callTeamActionLeave() {
        try {
            val apiRequest: APIRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/leave/team")
            apiRequest.addParam("access_token", AppPreferences.getAccessToken())
            apiRequest.requestMethod = APIRequest.RequestMethod.POST
            if (compareTeamsBean != null) apiRequest.addParam("nid", "" + compareTeamsBean!!.getnId())

            val serviceCallHelper: ServiceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenges/leave/team", this)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)

        }
    }

    /**
     * Same as the leave call but to the join endpoint, with "challenges/join/team" as the routing
     * string.
     */
    private fun callTeamActionJoin() {
        try {
            val apiRequest: APIRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/join/team")
            apiRequest.addParam("access_token", AppPreferences.getAccessToken())
            apiRequest.requestMethod = APIRequest.RequestMethod.POST
            if (compareTeamsBean != null) apiRequest.addParam("nid", "" + compareTeamsBean!!.getnId())

            val serviceCallHelper: ServiceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenges/join/team", this)
            serviceCallHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)

        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnTeamAction -> {
                // The action is chosen by comparing the button text with the localized strings
                // that hideShowButtons set, so both must use the same resources.
                if (btnTeamAction!!.text == getString(R.string.leave)) {
                    //leave team
                    showLeaveAlert()

                } else if (btnTeamAction!!.text == getString(R.string.join)) {
                    //join team
                    showJoinAlert()

                }


            }
        }
    }

    private fun showLeaveAlert() {

        val alert = AlertDialog.Builder(mActivity)
        alert.setTitle(mActivity!!.resources.getString(R.string.app_name))
        // The message is built from the confirm text, the bean's team name and the "team" string;
        // tapping Yes sends the leave request directly.
        alert.setMessage(mActivity!!.resources.getString(R.string.confirm_leave_team) + " " + compareTeamsBean!!.getName() + " " + getString(R.string.team) + " ? ").setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, which -> callTeamActionLeave() }
                .setNegativeButton(R.string.text_no) { dialog, which ->
                    dialog.dismiss()
                }
        val dialogView = alert.create()
        dialogView.show()

    }

    private fun showJoinAlert() {

        val alert = AlertDialog.Builder(mActivity)
        alert.setTitle(mActivity!!.resources.getString(R.string.app_name))
        // Same layout as the leave dialog; tapping Yes sends the join request.
        alert.setMessage(mActivity!!.resources.getString(R.string.confirm_join_team) + " " + compareTeamsBean!!.getName() + " " + getString(R.string.team) + " ? ").setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, which -> callTeamActionJoin() }
                .setNegativeButton(R.string.text_no) { dialog, which ->
                    dialog.dismiss()
                }
        val dialogView = alert.create()
        dialogView.show()

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * canScrollList(-1) is true when the list is not at its top. Swipe-refresh is then disabled so
     * that dragging down scrolls the list instead of starting a refresh, and it is enabled again
     * once the top is reached.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            AndroidLog.i(TAG, "onScroll called...")
            var scrollUp = listTopWalkers!!.canScrollList(-1)
            // The helper is told on every scroll callback whether the list can still scroll up.
            Utils.handleOnScrolled(mActivity, scrollUp)
            AndroidLog.i(TAG, "scrollUp : " + scrollUp)
            if (scrollUp) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)

        }
    }

    override fun onBackPressed(): Boolean {
        // Always returns false for a back press.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        private val TAG = "ChallengeTopWalkersFragment"
    }
}
