/*
 * Shows a club's detail screen: a header built from a CompareTeamsBean passed in the arguments, a
 * searchable, swipe-refreshable list of top walkers, and a separate row for the logged-in user.
 * onCreateView inflates and wires the views once, registers the observers and reads the arguments,
 * then fills the header and calls callTopWalkers. That call either replays a fresh cached report
 * or asks the view model to fetch one, and the response is handled in observer(). Join and leave
 * actions are confirmed in dialogs, and their result comes back through alertStr to
 * processResponse. Most methods read compareTeamsBean, and callTopWalkers dereferences it with !!,
 * so the arguments must supply it.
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
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ClubMembersAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.ClubDetailsViewModel
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomScrollView
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that also acts as the click listener for the clear, team-action, chat, manage and
 * invite buttons; onClick routes each click by view id.
 */
class ClubDetailsFragment : BaseFragment(), View.OnClickListener {

    private val TAG = "ClubDetailsFragment"
    /**
     * Holds the members other than the logged-in user, because that user's entry is moved to the
     * "you" row before the adapter is built.
     */
    private lateinit var listTopWalkers: android.widget.ListView
    /**
     * Root view kept across onCreateView calls, so returning to this fragment reuses the same
     * views and their state instead of inflating again.
     */
    private var mContentView: View? = null
    /**
     * Null until the first top-walkers response arrives, then replaced by a new instance on every
     * response.
     */
    private var clubMembersAdapter: ClubMembersAdapter? = null
    /**
     * Must match the date string stored with the cached report; if parsing fails, the exception is
     * caught in callTopWalkers and the list is fetched again.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Request path and cache lookup value for the top-walkers list; for an argument "abc" it
     * becomes "account/top20walkers/abc".
     */
    private var uniQueParamString: String = ""
    /**
     * The raw "uniQueParamString" argument, stored without the path prefix.
     */
    private var uniQueParamStringWithOutBaseURl: String? = ""
    /**
     * Stats label handed to the adapter and the "you" row; updateYou compares it with two fixed
     * minute labels to choose what to display.
     */
    private var statsType: String? = ""
    /**
     * Group id used as the chat entity id when opening the group chat.
     */
    private var gId: String? = ""
    /**
     * Used as the chat screen name and in the "no walkers found" alert.
     */
    private var teamName: String? = ""
    private lateinit var llChat: LinearLayout
    private lateinit var llManage: LinearLayout
    private lateinit var llInvite: LinearLayout
    private lateinit var btnTeamAction: CustomTextView
    private lateinit var btnChat: Button
    private lateinit var btnManage: Button
    private lateinit var btnInvite: Button
    /**
     * Its isLeave, isJoin, isMessage and isEditable flags decide which action buttons are shown,
     * and isJoin also stops the member list from loading.
     */
    private var compareTeamsBean: CompareTeamsBean? = null
    private lateinit var llTeamAction: LinearLayout
    private lateinit var imgClub: CircularImageView
    var txtClubName: CustomTextView? = null
    var txtClubDesc: CustomTextView? = null
    var txtLeaders: CustomTextView? = null
    var txtPrivacy: CustomTextView? = null
    var rlSearch: RelativeLayout? = null
    private lateinit var imgBtnClear: ImageButton
    private lateinit var edtSearch: CustomEditText

    /**
     * Enabled only while the scroll view is at its top; see mOnScrollChangedListener.
     */
    private lateinit var refreshView: SwipeRefreshLayout
    var mainScroll: CustomScrollView? = null

    //for you

    private lateinit var llYou: View
    var txtViewName: CustomTextView? = null
    var txtSteps: CustomTextView? = null
    var stepsProgress: RectangleProgressbar? = null
    var txtViewStatsType: CustomTextView? = null
    var txtRank: CustomTextView? = null
    var llTopWalkers: LinearLayout? = null
    var loggedUserIndicator1: ImageView? = null
    var loggedUserIndicator: ImageView? = null
    var image: RoundedImageView? = null
    var imgAddFriend: RoundedImageView? = null

    /**
     * Supplied by Koin and scoped to this fragment, so its LiveData outlives the reused content
     * view.
     */
    private val viewModel by viewModel<ClubDetailsViewModel>()

    /**
     * Views, observers and arguments are set up only on the first call. The header refresh and
     * list load run on every call, so returning to this screen reloads the list, served from the
     * cache while it is still fresh.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_details, container, false)
            // Must run before the arguments are read, because Hideshowbuttons touches the lateinit
            // views that are assigned here.
            initviews()
            observer()

            // Any exception while reading the arguments is logged only; fields that were not
            // reached keep their empty defaults.
            arguments?.run {
                try {
                    if (containsKey("uniQueParamString")) {
                        if (getString("uniQueParamString") != null) {

                            uniQueParamStringWithOutBaseURl = getString("uniQueParamString")
                            // The argument is stored twice: bare above, and with the request path
                            // prefix here.
                            uniQueParamString = "account/top20walkers/" + getString("uniQueParamString")
                            AndroidLog.i(TAG, "uniQueParamString :: $uniQueParamString")
                        }
                    }
                    if (containsKey("compareTeamsBean")) {
                        if (getSerializable("compareTeamsBean") != null) {
                            compareTeamsBean = getSerializable("compareTeamsBean") as CompareTeamsBean
                            // Button visibility is applied as soon as the bean is known;
                            // refreshClubDetails fills the header text later in this method.
                            Hideshowbuttons()
                        }
                    }
                    if (containsKey("statsType")) {
                        if (getString("statsType") != null) {
                            statsType = getString("statsType")
                            AndroidLog.i(TAG, "statsType :: $statsType")
                        }
                    }
                    if (containsKey("teamName")) {
                        if (getString("teamName") != null) {
                            teamName = getString("teamName")
                            AndroidLog.i(TAG, "teamName :: $teamName")
                        }
                    }
                    if (containsKey("gId")) {
                        if (getString("gId") != null) {
                            gId = getString("gId")
                            AndroidLog.i(TAG, "gId :: $gId")
                        }
                    }
                    if (containsKey("isMyTeam")) {
                        getBoolean("isMyTeam")
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing arguments.." + e.message + e.cause)
                }
            }
        } else {
            // A view can have only one parent, so the reused root is detached from the previous
            // container before it is returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        refreshClubDetails()
        callTopWalkers(false)
        return mContentView
    }

    /**
     * Does nothing without a bean. The club is labelled public only when it is neither invite-only
     * nor membership-locked; any other combination shows private in blue.
     */
    fun refreshClubDetails() {
        if (compareTeamsBean != null) {
            Utils.loadImage(
                mActivity,
                imgClub,
                compareTeamsBean!!.getGroupImage()
            )
            txtClubName!!.setText(compareTeamsBean!!.getName())
            txtClubDesc!!.setText(compareTeamsBean!!.getDescription())
            if (!compareTeamsBean!!.isInviteOnly() && !compareTeamsBean!!.isMembershipLocked) {
                txtPrivacy!!.setTextColor(resources.getColor(R.color.progress_circle_green))
                txtPrivacy!!.setText(getString(R.string.public_))
            } else {
                txtPrivacy!!.setTextColor(resources.getColor(R.color.actionbar_blue))
                txtPrivacy!!.setText(R.string.private_)
            }
            // For leaders "A,B" the split yields two names, but both branches show the unsplit
            // string, giving "<leaders> : A,B".
            if (!Utils.checkNullorBlank(compareTeamsBean!!.getLeaders())) {
                txtLeaders!!.setVisibility(View.VISIBLE)
                val leaders = compareTeamsBean!!.getLeaders()
                val gLeadersAr =
                    leaders!!.split(",").toTypedArray()
                val gLeadersNameList = gLeadersAr.toList()
                if (gLeadersNameList!!.size > 1) {
                    val leadersTitle = getString(R.string.leaders)
                    txtLeaders!!.setText(leadersTitle + " : " + compareTeamsBean!!.getLeaders())
                } else {
                    val leaderString = getString(R.string.leaders)
                    txtLeaders!!.setText(leaderString + " : " + compareTeamsBean!!.getLeaders())
                }

            } else {
                txtLeaders!!.setVisibility(View.GONE)
            }

        }
    }

    /**
     * isLeave is checked before isJoin, so the leave label wins if both are set. The isMessage and
     * isEditable checks run afterwards and override the manage and invite visibility set in the
     * join branch.
     */
    fun Hideshowbuttons() {
        if (compareTeamsBean != null) {
            if (compareTeamsBean!!.isLeave) {
                llTeamAction.setVisibility(View.VISIBLE)
                btnTeamAction.setText(this.getString(R.string.leave_club))
                btnTeamAction.setTextColor(resources.getColor(R.color.progress_month_red))
                edtSearch.setVisibility(View.VISIBLE)
                // The clear button is shown only if the search field already holds text.
                imgBtnClear.setVisibility(if (edtSearch.getText().toString().length > 0) View.VISIBLE else View.GONE)
            } else if (compareTeamsBean!!.isJoin) {
                llTeamAction.setVisibility(View.VISIBLE)
                llManage.setVisibility(View.GONE)
                llInvite.setVisibility(View.GONE)
                btnTeamAction.setText(this.getString(R.string.join_club))
                btnTeamAction.setTextColor(resources.getColor(R.color.progress_circle_green))
                edtSearch.setVisibility(View.GONE)
                imgBtnClear.setVisibility(View.GONE)
                // A club that can still be joined shows no search field and no "you" row.
                hideYou()
            } else {
                llTeamAction.setVisibility(View.GONE)
            }
            if (compareTeamsBean!!.isMessage) {
                llChat.setVisibility(View.VISIBLE)
            } else {
                llChat.setVisibility(View.GONE)
            }
            if (compareTeamsBean!!.isEditable) {
                llManage.setVisibility(View.VISIBLE)
                llInvite.setVisibility(View.VISIBLE)
            } else {
                llManage.setVisibility(View.GONE)
                llInvite.setVisibility(View.GONE)
            }

        } else {
            AndroidLog.i(TAG, "compare team bean null")
        }
    }


    /**
     * Looks up every view from mContentView and attaches the listeners. The search field, swipe
     * refresh and scroll listener all end in callTopWalkers or refresh control.
     */
    private fun initviews() {
        initYouView()
        loggedUserIndicator1 = mContentView!!.findViewById<View>(R.id.loggedUserIndicator1) as ImageView
        listTopWalkers = mContentView!!.findViewById<View>(R.id.listTopWalkers) as android.widget.ListView
        mainScroll = mContentView!!.findViewById<View>(R.id.mainScroll) as CustomScrollView
        imgBtnClear = mContentView!!.findViewById<View>(R.id.imgBtnClear) as ImageButton
        btnTeamAction = mContentView!!.findViewById<View>(R.id.btnTeamAction) as CustomTextView
        btnChat = mContentView!!.findViewById<View>(R.id.btnChat) as Button
        btnManage = mContentView!!.findViewById<View>(R.id.btnManage) as Button
        btnInvite = mContentView!!.findViewById<View>(R.id.btnInvite) as Button
        llChat = mContentView!!.findViewById<View>(R.id.llChat) as LinearLayout
        llManage = mContentView!!.findViewById<View>(R.id.llManage) as LinearLayout
        llInvite = mContentView!!.findViewById<View>(R.id.llInvite) as LinearLayout
        imgClub = mContentView!!.findViewById<View>(R.id.imgClub) as CircularImageView
        txtClubName = mContentView!!.findViewById<View>(R.id.txtClubName) as CustomTextView
        txtClubDesc = mContentView!!.findViewById<View>(R.id.txtClubDesc) as CustomTextView
        txtLeaders = mContentView!!.findViewById<View>(R.id.txtLeaders) as CustomTextView
        txtPrivacy = mContentView!!.findViewById<View>(R.id.txtPrivacy) as CustomTextView
        rlSearch = mContentView!!.findViewById<View>(R.id.rlSearch) as RelativeLayout

        btnTeamAction.setOnClickListener(this)
        btnChat.setOnClickListener(this)
        btnManage.setOnClickListener(this)
        btnInvite.setOnClickListener(this)
        llTeamAction = mContentView!!.findViewById<View>(R.id.llTeamAction) as LinearLayout
        imgBtnClear.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as CustomEditText
        edtSearch.addTextChangedListener(object : TextWatcher {
            // Keeps the clear button visible only while the field has text, e.g. "a" shows it and
            // deleting back to "" hides it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    imgBtnClear.visibility = View.VISIBLE
                } else {
                    imgBtnClear.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        //search button or enter key of keyboard handling
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Reached for the keyboard's search action, or for an Enter key press on key down;
                // a null event counts as an editor action. The typed text is then sent with
                // caching bypassed.
                Utils.hideKeyboard(mActivity, v)
                callTopWalkers(true)
                return@OnEditorActionListener true
            }
            false
        })

        //swipe refresh setup
        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        val swipeColors = resources.getIntArray(R.array.swipeRefreshColors)
        // The color array is spread into the vararg setter.
        refreshView.setColorSchemeColors(*swipeColors)
        refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // A pull to refresh forces a network fetch instead of reading the cache.
            callTopWalkers(true)
        }
        // mOnScrollChangedListener is a property initialized when the fragment is constructed, so
        // it already exists when this line runs.
        mainScroll!!.setOnScrollChangedListener(mOnScrollChangedListener)
    }

    private fun observer() {
        // Bound to this fragment's lifecycle, not the view's, so responses keep arriving while the
        // fragment is started and the observers are removed when it is destroyed.
        viewModel.topWalkersBeanssObserver.observe(this, Observer {
            // Records that a report exists for this request path. On a later
            // callTopWalkers(false), getCachedDataFromValue(uniQueParamString) finds this entry
            // and the report cached under KEY_TOP_WALKERS_REPORT can be reused.
            val bean = CacheDataBean()
            bean.key = WsConstants.KEY_TOP_WALKERS_INPUTS
            bean.value = uniQueParamString
            GalviLor.getDBHelper()!!.insertCache(bean)

            try {
                AndroidLog.i(TAG, "top twenty walkers response : $it")
                // A JSONException from parsing is handled by the dedicated catch below, which
                // installs an empty list and shows an alert.
                val walkersdata = JSONParser.parseTopWalkersResponse(mActivity, it)
                AndroidLog.i(TAG, "top walkersdata array : $walkersdata")
                try {
                    // Index 0 is the logged-in user only when it is flagged so; it is shown in the
                    // "you" row and removed from the list, so the list holds the other members
                    // only. An empty list throws here and is caught below, leaving the "you" row
                    // unchanged while an empty adapter is still installed.
                    if (walkersdata.get(0).isLoggedUser()) {
                        // The second entry's total is used as the scale for the user's progress
                        // bar; with no second entry it stays "0". For user total 3000 and next
                        // total 6000, calculatePercentage receives ("3000", "6000").
                        var maxSteps: String? = "0"
                        try {
                            maxSteps = walkersdata.get(1).getTotal()
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }

                        // the adapter does not exist yet on the first response
                        updateYou(
                            walkersdata.get(0), clubMembersAdapter?.statsType ?: statsType,
                            maxSteps
                        )
                        // Removed only after updateYou has read it, so the list adapter gets the
                        // remaining entries.
                        walkersdata.removeAt(0)
                    } else {
                        hideYou()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }

                // Built from whatever walkersdata holds at this point, which may be empty; the
                // fragment's statsType is then copied onto it.
                clubMembersAdapter = ClubMembersAdapter(
                    mActivity, R.layout.row_club_member_child_item, walkersdata,
                    false
                )
                clubMembersAdapter!!.statsType = statsType
                listTopWalkers.adapter = clubMembersAdapter
                // The ListView sits inside the outer scroll view, so its height is set from its
                // children to show every row.
                Utils.setListViewHeightBasedOnChildren(listTopWalkers)
            } catch (e: JSONException) {
                // On a parse failure the list is replaced with an empty adapter that uses the
                // top-walkers row layout, and the "you" row is hidden.
                val walkersData = ArrayList<TopWalkersBean>()
                clubMembersAdapter = ClubMembersAdapter(
                    mActivity,
                    R.layout.row_top_walkers_child_item, walkersData, false
                )
                clubMembersAdapter!!.statsType = statsType
                listTopWalkers.adapter = clubMembersAdapter
                Utils.setListViewHeightBasedOnChildren(listTopWalkers)
                // The alert is shown only while the fragment is attached, because getString needs
                // a context.
                if (isAdded)
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity, getString(R.string.app_name),
                        getString(R.string.no_team_top_walker_found) + " " + teamName + " " + getString(
                            R.string.club
                        )
                    )
                hideYou()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in handling response of top 20 walkers" + e.message + e.cause)
            }
        })
        // Carries the join or leave result string, which processResponse checks for success.
        viewModel.alertStr.observe(this, Observer{
            processResponse(it)
        })
    }

    /**
     * The "you" row's children are looked up inside llYou rather than in the whole root.
     */
    fun initYouView() {
        llYou = mContentView!!.findViewById<View>(R.id.llYou) as View
        txtSteps = llYou.findViewById<View>(R.id.txtSteps) as CustomTextView
        txtViewName = llYou.findViewById<View>(R.id.txtViewName) as CustomTextView
        image = llYou.findViewById<View>(R.id.image) as RoundedImageView
        imgAddFriend = llYou.findViewById<View>(R.id.imgAddFriend) as RoundedImageView
        stepsProgress = llYou.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
        txtRank = llYou.findViewById<View>(R.id.txtRank) as CustomTextView
        txtViewStatsType = llYou.findViewById<View>(R.id.txtViewStatsType) as CustomTextView
        llTopWalkers = llYou.findViewById<View>(R.id.llTopWalkers) as LinearLayout
        loggedUserIndicator = llYou.findViewById<View>(R.id.loggedUserIndicator) as ImageView

    }

    //if true then don't read from caching
    private fun callTopWalkers(ignoreCaching: Boolean) {
        AndroidLog.i(TAG, "group privacy is off so show members and search")
        rlSearch!!.setVisibility(View.VISIBLE)
        if (!compareTeamsBean!!.isJoin) {
            if (!ignoreCaching) {
                val topWalkersInputCacheBean = GalviLor.getDBHelper()!!
                    .getCachedDataFromValue(uniQueParamString)
                AndroidLog.i(TAG, "top walkers input cache bean : $topWalkersInputCacheBean")
                if (topWalkersInputCacheBean != null) {
                    AndroidLog.i(TAG, "cache data not null..")
                    try {
                        val topWalkersDataCacheBean = GalviLor.getDBHelper()!!
                            .getCachedData(WsConstants.KEY_TOP_WALKERS_REPORT)
                        AndroidLog.i(TAG, "top walkers data cache bean : $topWalkersDataCacheBean")
                        val cal = Calendar.getInstance()
                        val cal2 = Calendar.getInstance()
                        if (topWalkersDataCacheBean != null) {
                            // Parses the stored date; a mismatch with dateFormat throws and is
                            // caught below, leading to a fetch.
                            cal.time = dateFormat.parse(topWalkersDataCacheBean.date)
                            val expireMin =
                                WsConstants.URLExpirationMap!!.get(WsConstants.KEY_TOP_WALKERS_REPORT)
                            if (expireMin != null) {
                                AndroidLog.i(TAG, "Expiration minutes :$expireMin")
                                // Example: a report cached at 10:00 with 30 expiry minutes stays
                                // valid until 10:30; at 10:20 cal is not before now, so the cache
                                // is used.
                                cal.add(Calendar.MINUTE, expireMin)
                                if (cal.before(cal2)) {
                                    AndroidLog.i(TAG, "data was expired..")
                                } else {
                                    AndroidLog.i(TAG, "data was not expired..")
                                    // The cached report is pushed through the view model, and the
                                    // return skips the network request.
                                    viewModel.sendCachedData(topWalkersDataCacheBean)
                                    return
                                }
                            } else {
                                AndroidLog.i(TAG, "Expiration minutes not found..")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            // The current search text goes with the request, so a cleared field asks for the
            // unfiltered list.
            viewModel.getTopTwentyWalker(
                edtSearch!!.getText().toString(), ignoreCaching,
                uniQueParamString
            )
        }
    }

    /**
     * A null bean leaves the row untouched. Otherwise it shows the row with the user's name, rank
     * as "#<rank>" and a highlight color.
     */
    fun updateYou(topWalkersBean: TopWalkersBean?, stateType: String?, maxSteps: String?) {
        if (topWalkersBean != null) {
            llYou.setVisibility(View.VISIBLE)
            loggedUserIndicator1!!.setVisibility(View.VISIBLE)
            imgAddFriend!!.setVisibility(View.GONE)
            txtViewName!!.setText(topWalkersBean.getName())
            txtRank!!.setText("#" + topWalkersBean.getRank())
            llTopWalkers!!.setBackgroundColor(mActivity.resources.getColor(R.color.my_team_indicator))
            try {
                // These two labels display the bean's preformatted minutes; any other stats type
                // shows the total as a formatted number.
                if (stateType == "Total Active Minutes" || stateType == "Average Active Minutes") {
                    txtSteps!!.setText(topWalkersBean.getDisplayMinutes())
                } else {
                    txtSteps!!.setText(
                        Utils.formateNumberDouble(
                            topWalkersBean.getTotal()!!.toDouble()
                        )
                    )
                }
                // A missing or non-numeric total, or a null maxSteps, throws and is swallowed,
                // leaving the count and progress as before while the avatar and label still
                // update.
                stepsProgress!!.setProgress(
                    Utils.calculatePercentage(
                        topWalkersBean.getTotal()!!,
                        maxSteps!!
                    )
                )
            } catch (e: Exception) {
            }

            // The avatar URL is the fixed prefix followed by the bean's image name.
            Utils.loadImage(
                mActivity,
                image,
                "https://s3.amazonaws.com/avatars.example/images/avatar/" + topWalkersBean.getImage()
            )
            txtViewStatsType!!.setText(stateType)
        }
    }

    /**
     * Also hides the indicator in the main layout, which updateYou shows together with the row.
     */
    fun hideYou() {
        llYou.setVisibility(View.GONE)
        loggedUserIndicator1!!.setVisibility(View.GONE)
    }

    /**
     * Handles the result of a join or leave call: success goes to processSuccess, otherwise the
     * server message is shown. A parse error is only logged.
     */
    fun processResponse(response: String?) {
        try {
            if (Utils.checkSuccess(response)) {
                processSuccess()
            } else {
                processFailure(Utils.getMessage(response))
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception,," + e.message + e.cause)
        }
    }

    /**
     * A successful leave pops one fragment; a successful join pops two.
     */
    fun processSuccess() {
        // The cache expiry is updated before navigating away.
        updateTopWalkersCache()
        if (compareTeamsBean != null) {
            if (compareTeamsBean!!.isJoin) {
                mActivity.popFragments()
            }
        }
        mActivity.popFragments()
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; only OK closes it.
     */
    fun processFailure(msg: String?) {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialog.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, which -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * Passes the configured minutes for the report key to the DB helper; nothing happens when no
     * expiry is configured for that key.
     */
    fun updateTopWalkersCache() {
        val expireMin =
            WsConstants.URLExpirationMap!!.get(WsConstants.KEY_TOP_WALKERS_REPORT)
        if (expireMin != null) {
            GalviLor.getDBHelper()!!
                .updateCacheExpirationTime(WsConstants.KEY_TOP_WALKERS_REPORT, expireMin)
        }
    }

    /**
     * canScrollVertically(-1) is true when content lies above the viewport. Refresh is then
     * disabled so a downward drag scrolls the content; at the top, the drag triggers a refresh.
     */
    private val mOnScrollChangedListener = object : CustomScrollView.OnScrollChangedListener {
        override fun onScrollChanged(
            who: ScrollView, l: Int, t: Int,
            oldl: Int, oldt: Int
        ) {
            try {
                AndroidLog.i(TAG, "onScroll called...")
                val scrollup = mainScroll!!.canScrollVertically(-1)
                // The scroll state is also reported to the activity through
                // Utils.handleOnScrolled.
                Utils.handleOnScrolled(mActivity, scrollup)
                AndroidLog.i(TAG, "scrollup : $scrollup")
                if (scrollup) {
                    refreshView.setEnabled(false)
                } else {
                    refreshView.setEnabled(true)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
            }
        }


    }

    /**
     * Confirming calls the leave action with the club's node id; the outcome arrives through
     * alertStr.
     */
    fun showLeaveAlert() {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialog.setMessage(
            mActivity.resources.getString(R.string.confirm_leave_team) + " " + compareTeamsBean!!.getName() + " " + getString(
                R.string.club
            ) + " ? "
        ).setCancelable(false).setPositiveButton(R.string.text_yes
        ) { dialog, which ->
            viewModel.callTeamActionLeave(compareTeamsBean!!.getnId())
        }.setNegativeButton(R.string.text_no) { dialog, which -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * Same flow as showLeaveAlert, but it calls the join action.
     */
    fun showJoinAlert() {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialog.setMessage(
            mActivity.resources.getString(R.string.confirm_join_team) + " " + compareTeamsBean!!.getName() + " " + getString(
                R.string.club
            ) + " ? "
        ).setCancelable(false).setPositiveButton(R.string.text_yes
        ) { dialog, which ->
            viewModel.callTeamActionJoin(compareTeamsBean!!.getnId())
        }.setNegativeButton(R.string.text_no) { dialog, which -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * The clear and team-action cases act inside this screen; manage, invite and chat push a new
     * fragment with the club or group id in its arguments.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBtnClear -> {
                // Clearing reloads the list with caching allowed, so a still-fresh cached report
                // may be shown.
                edtSearch!!.setText("")
                callTopWalkers(false)
            }
            R.id.btnTeamAction -> {
                // The action is picked by comparing the button label with the strings
                // Hideshowbuttons set, so the labels and this check must stay in step.
                if (btnTeamAction.getText() == this.getString(R.string.leave_club)) {
                    showLeaveAlert()
                } else if (btnTeamAction.getText() == this.getString(R.string.join_club)) {
                    showJoinAlert()
                }
            }
            R.id.btnInvite -> {
                val clubInviteFragment = ClubInviteFragment()
                val inviteBundle = Bundle()
                // The node id is passed as a string under "nodeId".
                inviteBundle.putString(
                    "nodeId",
                    compareTeamsBean!!.getnId().toString()
                )
                clubInviteFragment.setArguments(inviteBundle)
                mActivity.pushFragments(clubInviteFragment)
            }
            R.id.btnManage -> {
                val clubManageFragment = ClubManageFragment()
                val manageBundle = Bundle()
                manageBundle.putString(
                    "nodeId",
                    compareTeamsBean!!.getnId().toString()
                )
                clubManageFragment.setArguments(manageBundle)
                mActivity.pushFragments(clubManageFragment)
            }
            R.id.btnChat -> {
                val fragment = ChatFragment()
                val bundle = Bundle()
                val buddyBean = BuddyBean()
                // The chat opens as a group chat addressed by gId and titled with teamName.
                buddyBean.entityId = gId
                buddyBean.wsScreenName = teamName
                bundle.putSerializable("buddyBean", buddyBean)
                bundle.putBoolean("isGroup", true)
                fragment.setArguments(bundle)
                mActivity.pushFragments(fragment)
            }
            else -> {
            }
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


}
