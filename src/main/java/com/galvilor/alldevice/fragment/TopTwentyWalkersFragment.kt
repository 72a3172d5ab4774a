/*
 * Shows a paged, searchable leaderboard of walkers for one team or club. The data comes from the
 * account/top20walkers endpoint, using a key taken from the fragment arguments. Every reload path
 * (first show, pull-to-refresh, search and clear) resets the paging flags and lastCallURL before
 * calling callTopWalkers(false), and scrolling to the bottom requests the next page with
 * callTopWalkers(true). Results arrive in onTaskComplete, which appends them to the list behind
 * the adapter and moves the logged-in user's entry into a separate pinned row. The join and leave
 * buttons confirm with a dialog and post to the challenges endpoints; on success they refresh the
 * cache expiry and pop the fragment.
 */
package com.galvilor.alldevice.fragment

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
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TopWalkersListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat

import org.json.JSONException

/**
 * One instance acts as its own service callback, click listener and list scroll listener, so every
 * request and gesture below reports back into this object's shared fields.
 */
class TopTwentyWalkersFragment: BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener, AbsListView.OnScrollListener {
    private var mContentView: View? = null
    private var topWalkersListAdapter: TopWalkersListAdapter? = null
    private var listTopWalkers: ListView? = null
    /**
     * The same list instance is passed to the adapter, so adding to or removing from it and then
     * calling notifyDataSetChanged is what changes the rows on screen.
     */
    var topWalkersBeanss : ArrayList<TopWalkersBean>? = null
    /**
     * Zero-based page number sent as the "page" parameter; reset to 0 on every fresh load and
     * incremented only by onScroll.
     */
    private var page: Int = 0
    /**
     * Holds "account/top20walkers/" plus the argument key, for example "account/top20walkers/abc".
     * It serves as both the request path and the prefix of the per-page dedupe key.
     */
    private var uniQueParamString: String = ""
    private var uniQueParamStringWithOutBaseURl: String = ""
    private var llYou: View? = null
    private var refreshView: SwipeRefreshLayout? = null
    /**
     * True only after a page has been parsed successfully; onScroll requires it, so a new page is
     * never requested while one is still in flight.
     */
    var isLoadingDone: Boolean = false
    /**
     * Set once a page comes back with no entries; after that onScroll stops paging until a reload
     * resets it.
     */
    var isReachedToend: Boolean = false
    private var statsType: String = ""
    /**
     * Key of the last page requested. callTopWalkers skips a request whose key matches it,
     * ignoring case, which is why every reload path clears it first.
     */
    private var lastCallURL: String = ""
    private var imgBtnClear: ImageButton? = null
    private var edtSearch: CustomEditText? = null
    var txtViewStatsType: CustomTextView? = null
    private var btnTeamAction: CustomButton? = null
    private var compareTeamsBean: CompareTeamsBean? = null
    private var llTeamAction: LinearLayout? = null
    private var btnChat: Button? = null
    private var llChat: LinearLayout? = null
    private var count: Int = 0
    /**
     * Marks that the logged-in user was pulled out into the pinned row; hideYou leaves that row
     * visible while this is true.
     */
    var isYouFound: Boolean = false
    private val TAG: String = "TopTwentyWalkersFragment"
    private var teamName: String = ""
    private var gId: String = ""
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")

    var llTopWalkers: LinearLayout? = null
    var loggedUserIndicator1: ImageView? = null
    var txtSteps: CustomTextView? = null
    var txtViewName: CustomTextView? = null
    var stepsProgress: RectangleProgressbar? = null
    var txtRank: CustomTextView? = null
    var loggedUserIndicator: ImageView? = null
    var imgAddFriend: RoundedImageView? = null
    var image: RoundedImageView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across calls, so arguments are read and views bound only on
        // the first call.
        if (mContentView==null){
            mContentView = inflater!!.inflate(R.layout.layout_top_twenty_walkers_screen, container, false)
            // Must run before the argument handling, because Hideshowbuttons and the isClub branch
            // use views that initviews looks up.
            initviews()
            val mBundle = arguments
            if (mBundle!=null){
                try {
                    if (mBundle!!.containsKey("uniQueParamString") && mBundle!!.getString("uniQueParamString") != null){
                        uniQueParamStringWithOutBaseURl = mBundle.getString("uniQueParamString") as String
                        // For an argument "abc" this gives "account/top20walkers/abc", and page 2
                        // is later keyed as "account/top20walkers/abc/2".
                        uniQueParamString = "account/top20walkers/" + mBundle!!.getString("uniQueParamString")
                    }
                    if (mBundle!!.containsKey("compareTeamsBean") && mBundle!!.getSerializable("compareTeamsBean")!=null){
                        compareTeamsBean = mBundle!!.getSerializable("compareTeamsBean") as CompareTeamsBean
                        Hideshowbuttons()
                    }
                    if (mBundle!!.containsKey("statsType") && mBundle!!.getString("statsType")!=null){
                        statsType = mBundle!!.getString("statsType") as String
                    }
                    if (mBundle!!.containsKey("teamName") && mBundle!!.getString("teamName")!=null){
                        teamName = mBundle!!.getString("teamName") as String
                    }
                    if (mBundle!!.containsKey("gId") && mBundle!!.getString("gId")!=null){
                        gId = mBundle!!.getString("gId") as String
                    }
                    // This runs after the compareTeamsBean step, so for a club the team action row
                    // ends up hidden even if Hideshowbuttons just made it visible.
                    if (mBundle!!.containsKey("isClub") && mBundle!!.getBoolean("isClub")){
                        llTeamAction!!.visibility = View.GONE
                        mActivity!!.changeScreenHeader(getString(R.string.top_twenty_walkers_club))
                    }
                }catch (e: Exception){
                    AndroidLog.i(TAG,"Exception in parsing arguments.."+e.message+e.cause)
                }

            }
        }else{
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }
        // This runs on every onCreateView, including reuse, and restarts at page 0. The paging
        // flags and lastCallURL are reset so the reload is not treated as a repeat.
        isLoadingDone = false
        isReachedToend = false
        lastCallURL = ""
        callTopWalkers(false)
        return mContentView
    }

    /**
     * Leave takes precedence over join: if both flags are true, the button reads "leave". The text
     * set here is exactly what onClick compares to decide which dialog to show.
     */
    fun Hideshowbuttons(){
        if (compareTeamsBean != null){
            // The flags are nullable Booleans forced with !!, so a bean missing one throws here;
            // when called from onCreateView, that is caught by its surrounding try.
            if (compareTeamsBean!!.isLeave!!){
                llTeamAction!!.visibility = View.VISIBLE
                btnTeamAction!!.text = getString(R.string.leave)
            }else if (compareTeamsBean!!.isJoin!!){
                llTeamAction!!.visibility = View.VISIBLE
                btnTeamAction!!.text = getString(R.string.join)
            } else {
                llTeamAction!!.visibility = View.GONE
            }

            if (compareTeamsBean!!.isMessage!!) {
                llChat!!.visibility = View.VISIBLE
            }else {
                llChat!!.visibility = View.GONE
            }
        }else{
            AndroidLog.i(TAG, "compare team bean null")

        }
    }

    private fun initviews() {
        initYouView()
        loggedUserIndicator1 = mContentView!!.findViewById(R.id.loggedUserIndicator1) as ImageView
        listTopWalkers = mContentView!!.findViewById(R.id.listTopWalkers) as ListView
        imgBtnClear = mContentView!!.findViewById(R.id.imgBtnClear) as ImageButton
        btnTeamAction = mContentView!!.findViewById(R.id.btnTeamAction) as CustomButton
        btnChat = mContentView!!.findViewById(R.id.btnChat) as Button
        btnTeamAction!!.setOnClickListener(this)
        btnChat!!.setOnClickListener(this)
        llTeamAction = mContentView!!.findViewById(R.id.llTeamAction) as LinearLayout
        llChat = mContentView!!.findViewById(R.id.llChat) as LinearLayout

        imgBtnClear!!.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById(R.id.edtSearch) as CustomEditText
        // Only toggles the clear button: it is visible while the field holds at least one
        // character and hidden when the field is empty.
        edtSearch!!.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0){
                    imgBtnClear!!.visibility = View.VISIBLE
                }else{
                    imgBtnClear!!.visibility = View.GONE
                }
            }
        })
        edtSearch!!.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var result: Boolean = false
                // A soft-keyboard action arrives with a null event, and a hardware Enter sends
                // both down and up events. Handling only null or ACTION_DOWN runs one search per
                // press.
                if (event == null || event?.action == KeyEvent.ACTION_DOWN){
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null
                            || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                        Utils.hideKeyboard(mActivity!!,view)
                        isLoadingDone = false
                        isReachedToend = false
                        lastCallURL = ""
                        callTopWalkers(false)
                        // Returning true consumes the action, so the keyboard's default handling
                        // for the search key does not also run.
                        result=true
                    }
                }
                return result
            }
        })

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Pull-to-refresh reloads from page 0 with the current search text, using the same reset
        // steps as the search and clear paths.
        refreshView!!.setOnRefreshListener{
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callTopWalkers(false)
        }


        listTopWalkers!!.setOnScrollListener(this)
        // The adapter is built once over this list here; it is rebuilt only in the JSONException
        // branch of onTaskComplete.
        topWalkersBeanss = ArrayList<TopWalkersBean>()
        topWalkersListAdapter = TopWalkersListAdapter(mActivity!!,
                R.layout.row_top_walkers_child_item, topWalkersBeanss!!,true)
        listTopWalkers!!.setAdapter(topWalkersListAdapter)
    }

    /**
     * Binds the views of the pinned row that shows the logged-in user's own rank above the list.
     */
    fun initYouView() {
        llYou = mContentView!!.findViewById(R.id.llYou) as View
        txtSteps = llYou!!.findViewById(R.id.txtSteps) as CustomTextView
        txtViewName = llYou!!.findViewById(R.id.txtViewName) as CustomTextView
        image = llYou!!.findViewById(R.id.image) as RoundedImageView
        imgAddFriend = llYou!!.findViewById(R.id.imgAddFriend) as RoundedImageView
        stepsProgress = llYou!!.findViewById(R.id.stepsProgress) as RectangleProgressbar
        txtRank = llYou!!.findViewById(R.id.txtRank) as CustomTextView
        txtViewStatsType = llYou!!.findViewById(R.id.txtViewStatsType) as CustomTextView
        llTopWalkers = llYou!!.findViewById(R.id.llTopWalkers) as LinearLayout
        loggedUserIndicator = llYou!!.findViewById(R.id.loggedUserIndicator) as ImageView
    }

    private fun callTopWalkers(isLoadMore: Boolean) {
        // A fresh load empties the list and adapter and hides the pinned row, because isYouFound
        // is set to false just before hideYou runs.
        if (!isLoadMore){
            page = 0
            topWalkersListAdapter?.clear()
            topWalkersBeanss?.clear()
            isYouFound = false
            hideYou()
        }
        var newCacheUrl = uniQueParamString + "/" + page
        // Dedupe check: for example, two requests for "account/top20walkers/abc/0" in a row send
        // only one, unless lastCallURL was cleared in between.
        if (!lastCallURL.equals(newCacheUrl, true)){
            lastCallURL = newCacheUrl
            val apiRequest = APIRequest(WsConstants.SERVICE_URL + uniQueParamString)
            apiRequest.addParam("access_token", AppPreferences.accessToken)
            // The trim lambda drops leading and trailing characters whose code is at or below a
            // space; the term parameter is sent only when something is left.
            if (edtSearch!!.text.toString().trim { it <= ' ' }.length > 0){
                apiRequest.addParam(WsConstants.TOP_WALKERS_KEY.TERM, edtSearch!!.text.toString().trim { it <= ' ' })
            }
            apiRequest.addParam("page", page.toString())
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            // The method string "account/top20walkers/" is the one onTaskComplete matches to parse
            // this response, and the per-page key newCacheUrl is passed along with the request.
            ServiceCallHelper(mActivity, apiRequest, "account/top20walkers/", this,WsConstants.KEY_TOP_WALKERS_REPORT,newCacheUrl,true).callServiceAsyncTask()

        }else{
            AndroidLog.i(TAG,  "Last call is same as current,so new call will not be performed..")
        }
    }

    /**
     * Fills the pinned row from the user's entry. maxSteps is the value the progress bar is scaled
     * against.
     */
    fun updateYou(topWalkersBean: TopWalkersBean?, stateType: String?, maxSteps: String?){

        if (topWalkersBean != null){
            llYou!!.visibility = View.VISIBLE
            loggedUserIndicator1!!.visibility = View.VISIBLE
            imgAddFriend!!.visibility = View.GONE
            txtViewName!!.text = topWalkersBean!!.name
            txtRank!!.text = "#"+topWalkersBean!!.rank
            llTopWalkers!!.setBackgroundColor(mActivity!!.resources.getColor(R.color.my_team_indicator))
            try {
                // For the two minutes-based stat types the row shows the entry's display minutes;
                // for any other type it parses total as a number and formats it.
                if ("Total Active Minutes" == stateType || "Average Active Minutes" == stateType){
                    txtSteps!!.text = topWalkersBean!!.getDisplayMinutes()
                }else{
                    var steps: Double = (topWalkersBean!!.total!!).toDouble()
                    var formatedSteps = Utils.formateNumberDouble(steps)
                    txtSteps!!.text = formatedSteps
                }
                // Any exception while parsing or formatting in this block is caught and ignored,
                // so the avatar and stat label below are still set.
                stepsProgress!!.setProgress(Utils.calculatePercentage(topWalkersBean!!.getTotal(), maxSteps))
            } catch (e: Exception) {
            }
            Utils.loadImage(mActivity,image,"https://s3.amazonaws.com/cdn.stepclub.example/images/avatar/"+topWalkersBean!!.image)
            txtViewStatsType!!.text = stateType
        }
    }

    /**
     * Does nothing once the user has been found, so later pages or reloads that leave isYouFound
     * true keep the pinned row on screen.
     */
    fun hideYou(){
        if (!isYouFound){
            llYou!!.visibility = View.GONE
            loggedUserIndicator1!!.visibility = View.GONE
        }
    }

    /**
     * Called for every request this fragment starts; the method string says which request the
     * response belongs to.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // Stops the refresh spinner whatever the outcome, so a failed or empty response does
            // not leave it spinning.
            refreshView!!.isRefreshing = false
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // A null response, null data or null method is dropped. isLoadingDone then stays false, so
        // scrolling requests no further pages until a reload.
        if (serviceResponse != null && serviceResponse!!.data != null && method != null) {
            when (method) {
                "account/top20walkers/" -> {
                    try {
                        AndroidLog.i(TAG, "top twenty walkers response : " + serviceResponse!!.data)
                        val topWalkersBeans = JSONParser.parseTopWalkersResponse(mActivity!!, serviceResponse!!.data!!.toString())
                        val size = topWalkersBeans.size
                        // New entries are appended after those already loaded, so pages build up
                        // in request order.
                        for (i in 0..size - 1) {
                            topWalkersBeanss!!.add(topWalkersBeans!!.get(i))
                        }
                        topWalkersListAdapter!!.statsType = statsType
                        topWalkersListAdapter!!.notifyDataSetChanged()
                        // An empty page marks the end of the list and halts onScroll paging.
                        if (topWalkersBeans == null || topWalkersBeans.size <= 0){
                            isReachedToend = true
                        }
                        try {
                            // The logged user comes first in the list and is shown in its own row
                            if (topWalkersBeanss!!.get(0)!!.isLoggedUser){
                                isYouFound = true
                                var maxSteps: String? = "0"
                                try {
                                    // Index 1 is the first entry after the user. For a list [you
                                    // 5000, A 8000, B 6000], maxSteps is "8000". With the user
                                    // alone in the list, the exception is logged and maxSteps
                                    // stays "0".
                                    maxSteps = topWalkersBeanss!!.get(1)!!.getTotal()
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                }
                                updateYou(topWalkersBeanss!!.get(0),topWalkersListAdapter!!.statsType,maxSteps)
                                // The entry is removed only after updateYou has read it, so the
                                // user appears in the pinned row and not a second time in the
                                // list.
                                topWalkersBeanss!!.removeAt(0)
                                topWalkersListAdapter!!.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }

                        // Re-enables paging for onScroll, but only when parsing reached this
                        // point.
                        isLoadingDone = true
                    } catch (e: JSONException) {
                        // On a parse failure, the list is rebuilt and an alert is shown only when
                        // nothing has been loaded yet. A failure on a later page leaves the
                        // existing rows and shows no alert.
                        if (topWalkersBeanss == null) {
                            topWalkersBeanss = ArrayList<TopWalkersBean>()
                        }
                        if (topWalkersBeanss!!.size <= 0){
                            topWalkersListAdapter = TopWalkersListAdapter(mActivity!!,
                                    R.layout.row_top_walkers_child_item, topWalkersBeanss!!,true)
                            topWalkersListAdapter!!.statsType = statsType
                            listTopWalkers!!.setAdapter(topWalkersListAdapter)
                            // The alert needs an attached fragment for getString and the activity,
                            // so it is skipped if the fragment has already been removed.
                            if (isAdded){
                                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity,getString(R.string.app_name),getString(R.string.no_team_top_walker_found)+" "+ teamName +" "+ getString(R.string.team))
                            }
                            hideYou()
                        }
                    }catch (e: Exception){
                        AndroidLog.i(TAG, "Exception in handling response of top 20 walkers"+ e.message +e.cause)
                    }

                }
                "challenges/leave/team" -> {
                    AndroidLog.i(TAG, "Leave team response :" + serviceResponse!!.data)
                    processResponse(serviceResponse!!.data!!.toString())
                }
                "challenges/join/team" -> {
                    AndroidLog.i(TAG, "join team response :" + serviceResponse!!.data)
                    processResponse(serviceResponse!!.data!!.toString())
                }
            }
        }
    }

    /**
     * Shared by the join and leave responses: a valid response leads to processSuccess, otherwise
     * the parser's error message is shown in a dialog.
     */
    fun processResponse(response: String?){
        try {
            if (JSONParser.isValidJoinLeaveResponse(response)) {
                processSuccess()
            } else {
                processFailure(JSONParser.getJoinLeaveErrorMsg(response))
            }
        }catch (e:Exception){
            AndroidLog.i(TAG, "Exception,," + e.message + e.cause)
        }
    }

    /**
     * The cache expiry is updated before the fragment is popped, so the screen shown next can use
     * the new expiry time for the top walkers report.
     */
    fun processSuccess() {
        updateTopWalkersCache()
        mActivity!!.popFragments()
    }

    /**
     * Non-cancelable dialog with a single OK button that only dismisses it; the fragment stays on
     * screen.
     */
    fun processFailure(msg: String?) {
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle(mActivity!!.resources.getString(R.string.app_name));
        builder.setMessage(msg).setCancelable(
                false)
                .setPositiveButton(R.string.text_ok) { dialog, id ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Looks up the configured expiry for the top walkers report key and writes it to the database
     * only when the map has one.
     */
    fun updateTopWalkersCache() {
        val map = WsConstants.URLExpirationMap
        val time = map!!.get(WsConstants.KEY_TOP_WALKERS_REPORT)
        if (time != null){
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.KEY_TOP_WALKERS_REPORT, time);
        }
    }

    /**
     * The nid parameter is sent only when a team bean exists. The "challenges/leave/team" method
     * string routes the reply to the matching branch in onTaskComplete.
     */
    fun callTeamActionLeave(){
        try {

            val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/leave/team")
            apiRequest.addParam("access_token", AppPreferences.accessToken)
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            if (compareTeamsBean != null) {
                apiRequest.addParam("nid", "" + compareTeamsBean!!.getnId())
            }
            ServiceCallHelper(mActivity, apiRequest, "challenges/leave/team", this).callServiceAsyncTask()
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception..."+e.message+e.cause)
        }
    }

    /**
     * Same request as the leave call but for joining; its reply reaches onTaskComplete under
     * "challenges/join/team".
     */
    fun callTeamActionJoin(){
        try {

            val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/join/team")
            apiRequest.addParam("access_token", AppPreferences.accessToken)
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            if (compareTeamsBean != null){
                apiRequest.addParam("nid",""+compareTeamsBean!!.getnId())
            }
            ServiceCallHelper(mActivity, apiRequest, "challenges/join/team", this).callServiceAsyncTask()
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception..."+e.message+e.cause)
        }
    }

    /**
     * The team name in the message comes from compareTeamsBean, which must be non-null here. It
     * is, because the button is only shown after Hideshowbuttons found a bean.
     */
    fun showLeaveAlert(){
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle(mActivity!!.resources.getString(R.string.app_name))
        builder.setMessage(mActivity!!.resources.getString(R.string.confirm_leave_team)
                +" "+compareTeamsBean!!.name+" "+ getString(R.string.team)+" ? ").setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, id ->
                    callTeamActionLeave()
                }
                .setNegativeButton(R.string.text_no) {
                    dialog, id -> dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    fun showJoinAlert(){
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle(mActivity!!.resources.getString(R.string.app_name))
        builder.setMessage(mActivity!!.resources.getString(R.string.confirm_join_team)
                +" "+compareTeamsBean!!.name+" "+ getString(R.string.team)+" ? ").setCancelable(false)
                .setPositiveButton(R.string.text_yes) { dialog, id ->
                    callTeamActionJoin()
                }
                .setNegativeButton(R.string.text_no) {
                    dialog, id -> dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    override fun onClick(v: View) {
        when (v.id){
            R.id.btnTeamAction -> {
                // Compares the displayed text with the string resources set by Hideshowbuttons;
                // any other text does nothing.
                if (btnTeamAction!!.text == getString(R.string.leave)) {
                    showLeaveAlert()
                } else if (btnTeamAction!!.text == getString(R.string.join)) {
                    showJoinAlert()
                }
            }

            R.id.btnChat -> {
                // Opens a group chat, using gId as the chat entity and the team name as the screen
                // name, both taken from the arguments.
                val chatFragment = ChatFragment()
                val mBundle = Bundle()
                val buddyBean = BuddyBean()
                buddyBean.entityId = gId
                buddyBean.wsScreenName = teamName
                mBundle.putSerializable("buddyBean",buddyBean)
                mBundle.putBoolean("isGroup", true)
                chatFragment.arguments = mBundle
                mActivity!!.pushFragments(chatFragment)
            }

            R.id.imgBtnClear -> {
                // Clearing the field also reloads from page 0 without a search term, since the
                // trimmed text is then empty.
                edtSearch!!.setText("")
                isLoadingDone = false
                isReachedToend = false
                lastCallURL = ""
                callTopWalkers(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Runs on every scroll callback, handling both next-page loading and the enabled state of
     * pull-to-refresh.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            // Triggers when the last row is visible. For example, first 12, visible 8 and total 20
            // gives 20 >= 20, so the next page is requested. isLoadingDone is set false first so
            // repeated callbacks do not ask again.
            if (isLoadingDone && !isReachedToend && (firstVisibleItem + visibleItemCount) >= totalItemCount){
                page += 1
                isLoadingDone = false
                lastCallURL = ""
                callTopWalkers(true)
            }
            // canScrollList(-1) is true when the list can still scroll up. Refresh is enabled only
            // at the top, so a downward pull refreshes the data only from there.
            val canScroll = listTopWalkers!!.canScrollList(-1)
            Utils.handleOnScrolled(mActivity!!,canScroll)
            if (canScroll) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * Returns false for every back press and does nothing else here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
