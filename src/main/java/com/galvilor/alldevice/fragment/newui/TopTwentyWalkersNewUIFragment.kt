/*
 * Shows a paged list of the top walkers for one team or club, with search, pull-to-refresh,
 * endless scrolling and join, leave and chat actions for the team. onCreateView reads the
 * arguments. Creating the view, searching, clearing the search, refreshing and scrolling all go
 * through callTopWalkers, which sends one POST per page and uses lastCallURL to drop repeat
 * requests. Replies arrive asynchronously in onTaskComplete, which dispatches on the method key.
 * Walker pages are appended to topWalkersBeanss, the list the adapter shows, and a logged-user
 * entry at its head is moved into a separate You row. Join and leave replies go through
 * processResponse, which on success updates the report's cache expiry and pops this fragment.
 */
package com.galvilor.alldevice.fragment.newui

import android.app.AlertDialog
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
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.TopTwentyWalkersListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ChatFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.SimpleDateFormat
import org.json.JSONException

/**
 * Acts as its own listener: ServiceCallHelper reports every reply here, clicks go to onClick, and
 * list scrolling goes to onScroll.
 */
class TopTwentyWalkersNewUIFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener, AbsListView.OnScrollListener {
    private val TAG = "TopTwentyWalkersNewUIFragment"

    private var mContentView: View? = null
    private var listTopWalkers: ListView? = null

    /**
     * Zero-based page index, sent as the page parameter; a full reload resets it to 0 and only
     * onScroll increments it.
     */
    private var page: Int = 0
    private var count: Int = 0
    private var topWalkersListAdapter: TopTwentyWalkersListAdapter? = null
    /**
     * True once a walker page has been parsed. onScroll asks for the next page only while it is
     * true and clears it first, so at most one load-more is in flight. A JSON failure leaves it
     * false, which stops further paging.
     */
    var isLoadingDone: Boolean = false
    /**
     * Set when a page comes back empty; onScroll then stops asking for more until a full reload
     * clears it.
     */
    var isReachedToend: Boolean = false

    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Endpoint path built from the uniQueParamString argument; both the request URL and the
     * repeat-check key derive from it.
     */
    private var uniQueParamString = ""
    private var uniQueParamStringWithOutBaseURl: String? = ""
    private var statsType: String? = ""
    private var gId: String? = ""
    private var teamName: String? = ""

    private var txtTeamAction: CustomTextView? = null

    private var imgBtnClear: ImageButton? = null
    private var edtSearch: CustomEditText? = null
    private var llTeamAction: RelativeLayout? = null
    private var llChat: LinearLayout? = null

    private var btnChat: Button? = null

    /**
     * Team passed in the arguments; it decides which team action is offered and supplies the nid
     * and name for join and leave.
     */
    private var compareTeamsBean: CompareTeamsBean? = null

    var loggedUserIndicator: ImageView? = null
    var loggedUserIndicator1: ImageView? = null
    private var refreshView: SwipeRefreshLayout? = null
    /**
     * Path plus page of the last request sent; callTopWalkers skips a call whose key matches it.
     * Every caller that means to refetch empties it first.
     */
    private var lastCallURL: String? = ""

    // You View
    private var llYou: View? = null
    var txtSteps: CustomTextView? = null
    var txtViewName: CustomTextView? = null
    var image: RoundedImageView? = null
    var imgAddFriend: RoundedImageView? = null
    var stepsProgress: RectangleProgressbar? = null
    var txtRank: CustomTextView? = null
    var txtViewStatsType: CustomTextView? = null
    var llTopWalkers: LinearLayout? = null
    /**
     * True once the logged user's entry has been moved into the You row; while it is set, hideYou
     * leaves that row visible.
     */
    var isYouFound = false
    /**
     * Backing list handed to the adapter; pages are appended here and notifyDataSetChanged redraws
     * from it.
     */
    var topWalkersBeanss: ArrayList<TopWalkersBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept across view recreation, so views are bound and arguments read
        // only the first time.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_new_ui_top_twenty_walkers_screen, container, false)
            initviews()
            val bundle = arguments
            if (bundle != null) {
                try {
                    if (bundle.containsKey("uniQueParamString") && bundle.getString("uniQueParamString") != null) {
                        uniQueParamStringWithOutBaseURl = bundle.getString("uniQueParamString")
                        // Example: an argument of 12 gives account/top20walkers/12, and page 0
                        // then yields the key account/top20walkers/12/0.
                        uniQueParamString = "account/top20walkers/" + bundle.getString("uniQueParamString")
                    }

                    if (bundle.containsKey("compareTeamsBean") && bundle.getSerializable("compareTeamsBean") != null) {
                        compareTeamsBean = bundle.getSerializable("compareTeamsBean") as CompareTeamsBean
                        // Runs after initviews, so llTeamAction and llChat are already bound.
                        Hideshowbuttons()
                    }

                    if (bundle.containsKey("statsType") && bundle.getString("statsType") != null) {
                        statsType = bundle.getString("statsType")
                    }
                    if (bundle.containsKey("teamName") && bundle.getString("teamName") != null) {
                        teamName = bundle.getString("teamName")
                    }
                    if (bundle.containsKey("gId") && bundle.getString("gId") != null) {
                        gId = bundle.getString("gId")
                    }

                    // Checked after compareTeamsBean, so for a club the team action stays hidden
                    // even if Hideshowbuttons had shown it.
                    if (bundle.containsKey("isClub") && bundle.getBoolean("isClub")) {
                        llTeamAction!!.visibility = View.GONE
                        mActivity!!.changeScreenHeader(getString(R.string.top_twenty_walkers_club))
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing arguments.." + e.message + e.cause)
                }

            }
        } else {
            // A kept view may still be attached to its previous container, and Android refuses to
            // add a view that already has a parent, so it is detached first.
            val parent = mContentView!!.parent
            (parent as? ViewGroup)?.removeView(mContentView)
            // Clearing the paging flags and lastCallURL lets the reload below pass the repeat
            // check.
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
        }
        // Runs on both paths, so returning to this fragment always reloads from page 0.
        callTopWalkers(false)
        return mContentView
    }

    /**
     * Leave takes precedence over join, and with neither flag the action is hidden; chat
     * visibility is decided separately. onClick later picks the dialog by comparing this label
     * text, so both places must use the same string resources.
     */
    fun Hideshowbuttons() {
        if (compareTeamsBean != null) {
            if (compareTeamsBean!!.isLeave()) {
                llTeamAction!!.visibility = View.VISIBLE
                txtTeamAction!!.text = getString(R.string.leave_this_team)
            } else if (compareTeamsBean!!.isJoin()) {
                llTeamAction!!.visibility = View.VISIBLE
                txtTeamAction!!.text = getString(R.string.join_this_team)
            } else {
                llTeamAction!!.visibility = View.GONE
            }

            if (compareTeamsBean!!.isMessage()) {
                llChat!!.visibility = View.VISIBLE
            } else {
                llChat!!.visibility = View.GONE
            }
        } else {
            AndroidLog.i(TAG, "compare team bean null")
        }
    }

    /**
     * Binds views and listeners and creates the adapter over an empty topWalkersBeanss. This must
     * run before any request, because callTopWalkers reads edtSearch and the adapter.
     */
    private fun initviews() {
        initYouView()
        loggedUserIndicator1 = mContentView!!.findViewById<View>(R.id.loggedUserIndicator1) as ImageView
        listTopWalkers = mContentView!!.findViewById<View>(R.id.listTopWalkers) as ListView
        imgBtnClear = mContentView!!.findViewById<View>(R.id.imgBtnClear) as ImageButton
        txtTeamAction = mContentView!!.findViewById<View>(R.id.txtTeamAction) as CustomTextView
        btnChat = mContentView!!.findViewById<View>(R.id.btnChat) as Button

        txtTeamAction!!.setOnClickListener(this)
        btnChat!!.setOnClickListener(this)

        llTeamAction = mContentView!!.findViewById<View>(R.id.llTeamAction) as RelativeLayout
        llChat = mContentView!!.findViewById<View>(R.id.llChat) as LinearLayout

        imgBtnClear!!.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as CustomEditText
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the search box has text.
                if (s.isNotEmpty()) {
                    imgBtnClear!!.visibility = View.VISIBLE
                } else {
                    imgBtnClear!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        edtSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            var handled = false
            // A null event comes from a soft keyboard action. A hardware Enter is handled on key
            // down only, so the key-up event does not trigger a second reload.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mActivity, v)
                    // A search is a full reload: callTopWalkers reads the term from edtSearch
                    // itself, so none is passed here.
                    isLoadingDone = false
                    isReachedToend = false
                    lastCallURL = ""
                    callTopWalkers(false)
                    handled = true
                }
            }
            handled
        })


        refreshView = mContentView!!
                .findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Pull-to-refresh reloads from page 0; onTaskComplete turns the spinner off when any reply
        // arrives.
        refreshView!!.setOnRefreshListener {
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callTopWalkers(false)
        }
        listTopWalkers!!.setOnScrollListener(this)
        // The adapter and this fragment share this list instance, and onTaskComplete changes it
        // directly.
        topWalkersBeanss = ArrayList()
        topWalkersListAdapter = TopTwentyWalkersListAdapter(mActivity, R.layout.row_top_walkers_child_item,
                topWalkersBeanss, true)
        listTopWalkers!!.adapter = topWalkersListAdapter
    }

    /**
     * Binds the You row, a layout separate from the list that shows the logged user's own rank and
     * total.
     */
    fun initYouView() {
        llYou = mContentView!!.findViewById<View>(R.id.llYou)

        txtSteps = llYou!!.findViewById<View>(R.id.txtSteps) as CustomTextView
        txtViewName = llYou!!.findViewById<View>(R.id.txtViewName) as CustomTextView
        image = llYou!!.findViewById<View>(R.id.image) as RoundedImageView
        imgAddFriend = llYou!!.findViewById<View>(R.id.imgAddFriend) as RoundedImageView
        stepsProgress = llYou!!.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
        txtRank = llYou!!.findViewById<View>(R.id.txtRank) as CustomTextView
        txtViewStatsType = llYou!!.findViewById<View>(R.id.txtViewStatsType) as CustomTextView
        llTopWalkers = llYou!!.findViewById<View>(R.id.llTopWalkers) as LinearLayout
        loggedUserIndicator = llYou!!.findViewById<View>(R.id.loggedUserIndicator) as ImageView

    }

    /**
     * With isLoadMore false, the page, list, adapter and You row are reset first. The page travels
     * as a POST parameter, not in the URL; the path-plus-page key only guards against repeats.
     * Example: path account/top20walkers/12 on page 2 gives key account/top20walkers/12/2, and if
     * lastCallURL already holds that (ignoring case), no request is made.
     */
    private fun callTopWalkers(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 0
            if (topWalkersListAdapter != null)
                topWalkersListAdapter!!.clear()
            if (topWalkersBeanss != null)
                topWalkersBeanss!!.clear()
            isYouFound = false
            // isYouFound was just cleared, so this always hides the You row until a new reply
            // restores it.
            hideYou()


        }
        val currentCallURL = uniQueParamString + "/" + page
        // A null lastCallURL also blocks the call.
        if (lastCallURL != null && !lastCallURL.equals(currentCallURL, ignoreCase = true)) {
            lastCallURL = currentCallURL

            val request = APIRequest(WsConstants.SERVICE_URL + uniQueParamString)
            request.addParam("access_token", AppPreferences.getAccessToken())
            // The term is trimmed of spaces and control characters; an empty term sends no term
            // parameter at all.
            if (edtSearch!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                request.addParam(WsConstants.TOP_WALKERS_KEY.TERM, edtSearch!!.text.toString().trim { it <= ' ' })
            }
            request.addParam("page", page.toString())
            request.requestMethod = APIRequest.RequestMethod.POST

            // The method string passed here is the key onTaskComplete switches on, so the two must
            // match exactly.
            ServiceCallHelper(mActivity, request, "account/top20walkers/", this,
                    WsConstants.KEY_TOP_WALKERS_REPORT, currentCallURL, true).callServiceAsyncTask()
        } else {
            AndroidLog.i(TAG, "Last call is same as current,so new call will not be performed..")
        }
    }

    /**
     * For the two active-minutes stats types, the preformatted minutes text is shown; otherwise
     * total is parsed as a Double and formatted. The progress bar gets the percentage computed
     * from total and maxSteps. A null or unparseable total throws inside the try and is swallowed,
     * leaving the steps text and progress unchanged, while the image and stats label below are
     * still set.
     */
    fun updateYou(topWalkersBean: TopWalkersBean?, stateType: String?, maxSteps: String?) {
        if (topWalkersBean != null) {
            llYou!!.visibility = View.VISIBLE
            loggedUserIndicator1!!.visibility = View.VISIBLE
            imgAddFriend!!.visibility = View.GONE
            txtViewName!!.text = topWalkersBean.getName()
            txtRank!!.text = "#" + topWalkersBean.getRank()
            llTopWalkers!!.setBackgroundColor(mActivity!!.getResources().getColor(R.color.my_team_indicator))
            try {
                // Matched against literal text, so a stats type with any other wording falls
                // through to the numeric branch.
                if (stateType == "Total Active Minutes" || stateType=="Average Active Minutes") {
                    txtSteps!!.text = topWalkersBean.getDisplayMinutes()
                } else {
                    var rawSteps: Double = 0.0
                    val total = topWalkersBean.getTotal()
                    rawSteps = total!!.toDouble()

                    txtSteps!!.text = Utils.formateNumberDouble(rawSteps)


                }

                stepsProgress!!.setProgress(Utils.calculatePercentage(topWalkersBean.getTotal(), maxSteps))
            } catch (e: Exception) {

            }
            Utils.loadImage(mActivity, image, "https://cdn.app.example/images/avatar/" + topWalkersBean.getImage())
            txtViewStatsType!!.text = stateType
        }
    }

    fun hideYou() {
        if (!isYouFound) {
            llYou!!.visibility = View.GONE
            loggedUserIndicator1!!.visibility = View.GONE
        }
    }

    /**
     * Stops the refresh spinner first, for every reply; replies with no data or no method are
     * ignored. The walker branch appends the parsed page, marks the end on an empty page, then
     * checks the head of the whole accumulated list, not only the new page, for the logged user.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        if (serviceResponse != null && serviceResponse.data != null && method != null) {
            when (method) {
                "account/top20walkers/" -> try {
                    AndroidLog.i(TAG, "top twenty walkers response : " + serviceResponse.data!!)
                    val topWalkersBeans: ArrayList<TopWalkersBean>
                    topWalkersBeans = JSONParser.parseTopWalkersResponse(mActivity, serviceResponse.data!!.toString())
                    for (i in topWalkersBeans.indices) {
                        topWalkersBeanss!!.add(topWalkersBeans[i])
                    }

                    topWalkersListAdapter!!.statsType = statsType
                    topWalkersListAdapter!!.notifyDataSetChanged()

                    // An empty page stops further paging. If the list is also empty, the index
                    // lookup below throws, and that is caught and logged.
                    if (topWalkersBeans.size <= 0) {
                        isReachedToend = true
                    }
                    try {
                        // Example: if page 0 returns [you, A, B], your entry goes to the You row
                        // with maxSteps taken from A's total, and the list then shows [A, B]. With
                        // only [you], the index 1 lookup fails and maxSteps stays 0.
                        if (topWalkersBeanss!![0].isLoggedUser()) {
                            isYouFound = true
                            var maxSteps: String? = "0"
                            try {
                                maxSteps = topWalkersBeanss!![1].getTotal()
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                            }

                            updateYou(topWalkersBeanss!![0], topWalkersListAdapter!!.statsType, maxSteps)
                            // Removed after updateYou, so the logged user appears only in the You
                            // row.
                            topWalkersBeanss!!.removeAt(0)
                            topWalkersListAdapter!!.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                    // Set only after a successful parse, which lets onScroll request the next
                    // page.
                    isLoadingDone = true
                } catch (e: JSONException) {
                    if (topWalkersBeanss == null) {
                        topWalkersBeanss = ArrayList()
                    }
                    if (topWalkersBeanss!!.size <= 0) {
                        // A fresh adapter is installed over the same empty list, carrying the
                        // current statsType.
                        topWalkersListAdapter = TopTwentyWalkersListAdapter(mActivity, R.layout.row_top_walkers_child_item,
                                topWalkersBeanss, true)
                        topWalkersListAdapter!!.statsType = statsType
                        listTopWalkers!!.adapter = topWalkersListAdapter
                        // getString needs the fragment attached, so the alert is skipped once it
                        // is detached.
                        if (isAdded) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity,
                                    getString(R.string.app_name), getString(R.string.no_team_top_walker_found) + " " + teamName + " " + getString(R.string.team))
                        }

                        hideYou()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in handling response of top 20 walkers" + e.message + e.cause)
                }
                "challenges/leave/team" -> {
                    AndroidLog.i(TAG, "Leave team response :" + serviceResponse.data!!)
                    processResponse(serviceResponse.data!!.toString())
                }
                "challenges/join/team" -> {
                    AndroidLog.i(TAG, "join team response :" + serviceResponse.data!!)
                    processResponse(serviceResponse.data!!.toString())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Success closes the fragment; otherwise the message from getJoinLeaveErrorMsg is shown in a
     * dialog. Exceptions while checking the reply are only logged, and no dialog appears.
     */
    fun processResponse(response: String) {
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
     * Updates the cache expiry for the top walkers report key, then popFragments removes this
     * screen.
     */
    fun processSuccess() {
        updateTopWalkersCache()
        mActivity!!.popFragments()
    }

    fun processFailure(msg: String?) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity!!.getResources().getString(R.string.app_name))
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, id ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Passes the top walkers report key and its configured minutes from URLExpirationMap to
     * updateCacheExpirationTime; if the map has no entry for the key, nothing is done.
     */
    fun updateTopWalkersCache() {
        val lastCacheMinutes = WsConstants.URLExpirationMap!!.get(WsConstants.KEY_TOP_WALKERS_REPORT)
        if (lastCacheMinutes != null) {
            val databaseHelper = GalviLor.getDBHelper()
            databaseHelper!!.updateCacheExpirationTime(WsConstants.KEY_TOP_WALKERS_REPORT, lastCacheMinutes)
        }

    }

    /**
     * Posts the leave request with the team nid; without a bean it is sent without nid. The reply
     * reaches onTaskComplete under the same path, which is used as the method key.
     */
    fun callTeamActionLeave() {
        try {
            val url = WsConstants.SERVICE_URL + "challenges/leave/team"
            val request = APIRequest(url)
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.POST
            if (compareTeamsBean != null) {
                request.addParam("nid", "" + compareTeamsBean!!.getnId())
            }
            ServiceCallHelper(mActivity, request, "challenges/leave/team",
                    this).callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

    /**
     * Same as callTeamActionLeave but for joining; both replies end in processResponse.
     */
    fun callTeamActionJoin() {
        try {
            val url = WsConstants.SERVICE_URL + "challenges/join/team"
            val request = APIRequest(url)
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.POST
            if (compareTeamsBean != null) {
                request.addParam("nid", "" + compareTeamsBean!!.getnId())
            }
            ServiceCallHelper(mActivity, request, "challenges/join/team",
                    this).callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    /**
     * Asks for confirmation and names the team; only Yes sends the request. It expects
     * compareTeamsBean to be set, since it reads the name without a check.
     */
    fun showLeaveAlert() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity!!.getResources().getString(R.string.app_name))
        builder.setMessage(mActivity!!.getResources().getString(R.string.confirm_leave_team) + " " + compareTeamsBean!!.getName() + " " + getString(R.string.team) + " ? ")
                .setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, id ->
                    callTeamActionLeave()
                }.setNegativeButton(R.string.text_no) { dialog, id ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Mirror of showLeaveAlert for joining; only Yes calls callTeamActionJoin.
     */
    fun showJoinAlert() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity!!.getResources().getString(R.string.app_name))
        builder.setMessage(mActivity!!.getResources().getString(R.string.confirm_join_team) + " " + compareTeamsBean!!.getName() + " " + getString(R.string.team) + " ? ")
                .setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, id ->
                    callTeamActionJoin()
                }.setNegativeButton(R.string.text_no) { dialog, id ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the team's group chat, using gId and teamName from the arguments.
            R.id.btnChat -> {
                val fragment = ChatFragment()
                val bundle = Bundle()
                val buddyBean = BuddyBean()
                buddyBean.entityId = gId
                buddyBean.wsScreenName = teamName
                bundle.putSerializable("buddyBean", buddyBean)
                bundle.putBoolean("isGroup", true)
                fragment.arguments = bundle
                mActivity!!.pushFragments(fragment)
            }
            // Clearing the search is a full reload without a term.
            R.id.imgBtnClear -> {
                edtSearch!!.setText("")
                isLoadingDone = false
                isReachedToend = false
                lastCallURL = ""
                callTopWalkers(false)
            }
            // The dialog is chosen from the label text Hideshowbuttons set, not from the bean
            // itself.
            R.id.txtTeamAction -> if (txtTeamAction!!.text == getString(R.string.leave_this_team)) {
                showLeaveAlert()
            } else if (txtTeamAction!!.text == getString(R.string.join_this_team)) {
                showJoinAlert()
            }
        }
    }


    /**
     * Loads the next page when the last row comes into view. Example: firstVisibleItem 5 plus
     * visibleItemCount 15 with totalItemCount 20 gives 20 >= 20, so page goes up by one.
     * isLoadingDone is cleared first so repeated scroll events send no extra requests, and
     * lastCallURL is emptied so the repeat check lets the new page through.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        try {
            if (isLoadingDone && !isReachedToend) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    page++
                    isLoadingDone = false
                    lastCallURL = ""
                    callTopWalkers(true)
                }
            }

            // canScrollList(-1) is true when the list is not at its top. Swipe refresh is enabled
            // only at the top, so a downward drag mid-list scrolls the list instead of refreshing.
            val flag = listTopWalkers!!.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, flag)
            if (flag) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * Always returns false; this fragment adds no back handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }




}
