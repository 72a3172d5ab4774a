/*
 * Shows a two-team step race for one challenge, with each team's icon placed on a vertical track
 * according to its share of the leading total and the days elapsed, plus a dialog for picking a
 * member whose team is compared with the executives. The arguments bundle supplies the challenge
 * bean, whose teams, mode and dates feed setTeamData; that runs after the first layout pass and
 * again whenever the teams or the summary panel change. setTeamData fills the day counters, icons,
 * team beans and labels, then positions the icons through setPosition. Three asynchronous requests
 * (member search, compare and closest member) report back to onTaskComplete, which tells them
 * apart by the tag string passed to ServiceCallHelper.
 */
package com.galvilor.alldevice.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import com.library.galvilor.APIRequest
import com.library.galvilor.APIRequest.RequestMethod
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.plumillonforge.android.chipview.ChipView
import com.robertlevonyan.views.chip.Chip
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChooseMemberListAdapter
import com.galvilor.alldevice.adapter.MapMembersAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.fragment.ChooseMemberFragment.VirtualWalkMemberSelectedActionListener
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.views.BTEExecCompareDialog
import com.galvilor.alldevice.views.BTEMemberStatusDialog
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.FlowLayout
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as its own async-result listener, click listener for the team names, panels and dialog
 * buttons, and scroll listener for the paged member list in the choose-members dialog.
 */
class BeatTheExecutivesChallengeDetailsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>, View.OnClickListener, AbsListView.OnScrollListener {
    var challengeName: String? = null
    var beatTheExecutivesDataBean: BeatTheExecutivesDataBean? = null
    private var mContentView: View? = null

    private var llStart: LinearLayout? = null
    private var llFinish: LinearLayout? = null

    private var llTeam1Img: LinearLayout? = null
    private var team1Img: ImageView? = null
    private var llTeam2Img: LinearLayout? = null
    private var team2Img: ImageView? = null
    private var llMemberStatus: LinearLayout? = null
    var chooseMembers: MenuItem? = null
    private var team1Name: TextView? = null
    private var team1Steps: TextView? = null
    private var team2Name: TextView? = null
    private var team2Steps: TextView? = null
    private var txtNotify: CustomTextView? = null
    var llMain: LinearLayout? = null
    private var llUserTeamCompare: LinearLayout? = null
    private var llViewSummary: LinearLayout? = null
    private var txtUserTeamName: CustomTextView? = null
    private var txtUserTeamSteps: CustomTextView? = null
    private var txtUserTeamClosePersonName: CustomTextView? = null
    private var txtViewSummary: CustomTextView? = null
    private var imgDownArrow: ImageView? = null
    private var imgUpArrow: ImageView? = null
    private var llBottom: LinearLayout? = null

    private var edtSearch: EditText? = null
    private var txtNotFound: TextView? = null
    private var lstBuddies: ListView? = null
    private var chipDefault: ChipView? = null
    private var llChipView: FlowLayout? = null
    private var btnCompare: CustomButton? = null
    private var imgReload: ImageView? = null
    private var txtCancel: TextView? = null
    /**
     * Rows shown in the member list; the adapter holds this same instance, so it must be cleared
     * and refilled rather than reassigned once the adapter is built.
     */
    private var mOrders = ArrayList<VirtualWalkMemberBean>()
    /**
     * Holds only the most recent page returned by the member search; it is replaced on every
     * response.
     */
    private var alBuddyBean: ArrayList<VirtualWalkMemberBean>? = ArrayList()
    private var progressDialog: ProgressDialog? = null
    private var mAdapter: ChooseMemberListAdapter? = null
    /**
     * While true, onScroll starts no further page load; it is set before each request and reset
     * from the size of each response.
     */
    private var getMoreData = true
    private var previousTotal = 0
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private val visibleThreshold = 2
    /**
     * Zero-based page index sent with the member search; reset to 0 on a new search and
     * incremented by onScroll.
     */
    private var page = 0
    /**
     * Selected members keyed by member id string, shared with the list adapter and persisted
     * through AppPreferences when a comparison is started.
     */
    private var selectedFriends: HashMap<String, VirtualWalkMemberBean>? = null
    var dialog: Dialog? = null
    private var chooseMembersDialog: Dialog? = null

    /**
     * Vertical pixel positions of the track's start (lower, larger value) and finish, both already
     * offset by half the team icon height; set by calculateStartNEnd.
     */
    var start = 0
    var end = 0
    var mapMemberBeans = ArrayList<MapMemberBean>()
    var position = 0
    /**
     * Length of the challenge in days and today's day within it; both stay at 1 until the
     * challenge has started and calculateDays runs.
     */
    var totalDays = 1
    var currentDay = 1
    /**
     * The user's team and the opposing team, chosen from teamsBeans by assignTeamBeans; they start
     * as empty beans so labels and positions can be read before any assignment.
     */
    private var team1Bean: BeTheBestTeamDataBean? = BeTheBestTeamDataBean()
    private var team2Bean: BeTheBestTeamDataBean? = BeTheBestTeamDataBean()
    /**
     * Expected to hold two teams; it is filled from the arguments and replaced by a successful
     * compare response.
     */
    var teamsBeans: ArrayList<BeTheBestTeamDataBean>? = ArrayList()
    var challengeId = ""
    var mode: String? = ""
    var rules: MenuItem? = null
    /**
     * Copies the selected members into a new list in HashMap iteration order; it throws if
     * selectedFriends has not been created, which only initViewNew does.
     */
    val selectedMembers: ArrayList<VirtualWalkMemberBean>
        get() {
            val membersBean = ArrayList<VirtualWalkMemberBean>()
            for ((_, value) in selectedFriends!!) {
                membersBean.add(value)
            }
            return membersBean
        }

    /**
     * Views are bound first because the argument handling writes to txtNotify. The bundle must set
     * challengeId, teamsBeans and mode before the closest-member call and before the menu is
     * built, since both read them. Any failure while reading arguments is logged and the screen
     * still returns its view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_beat_the_executives_details_screen, container, false)
        AndroidLog.i(TAG, "onCreateView called...")
        initializeViews()
        try {
            val bundle = this.arguments
            if (bundle!!.containsKey("challengeName") && bundle["challengeName"] != null) {
                challengeName = bundle.getSerializable("challengeName") as String?
                mActivity!!.changeScreenHeader(challengeName!!)
            }
            if (bundle!!.containsKey("beatTheExecutivesDataBean") && bundle["beatTheExecutivesDataBean"] != null) {
                // Casting inside string concatenation binds only the getSerializable result, so
                // this just logs the bean.
                AndroidLog.i(TAG, "bte received : " + bundle.getSerializable("beatTheExecutivesDataBean") as BeatTheExecutivesDataBean?)
                beatTheExecutivesDataBean = bundle.getSerializable("beatTheExecutivesDataBean") as BeatTheExecutivesDataBean?
                AndroidLog.i(TAG, "beatTheExecutivesDataBean ::$beatTheExecutivesDataBean")
                if (beatTheExecutivesDataBean != null) {
                    challengeId = beatTheExecutivesDataBean!!.nid!!
                    teamsBeans = beatTheExecutivesDataBean!!.teams!!
                    mode = beatTheExecutivesDataBean!!.mode
                    // The notice line is shown only when the bean carries a non-blank notify text;
                    // otherwise it is removed from the layout.
                    if (!Utils.checkNullorBlank(beatTheExecutivesDataBean!!.notify)) {
                        txtNotify!!.setVisibility(View.VISIBLE)
                        txtNotify!!.setText(beatTheExecutivesDataBean!!.notify)
                    } else {
                        txtNotify!!.setVisibility(View.GONE)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting challenge name.." + e.message + e.cause)
        }
        // Requests onCreateOptionsMenu, which decides from mode whether the choose-members action
        // exists.
        setHasOptionsMenu(true)
        callNonExecutiveMemberTeamClosestMember()
        return mContentView
    }

    /**
     * Ignores every returned result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Adds the choose-members action only when mode is set and is not "user" (any case), so
     * individual challenges get just the rules action. Both actions are shown as icons in the
     * action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        AndroidLog.i(TAG, "onCreateOptionsMenu called...")
        if (mode != null && !mode.equals("user", ignoreCase = true)) {
            chooseMembers = menu.add("Choose Members")
            chooseMembers!!.setVisible(true)
            chooseMembers!!.setIcon(R.drawable.choose_member_icon)
            chooseMembers!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            chooseMembers!!.setOnMenuItemClickListener { menuItem: MenuItem? ->
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SELECT_FRIENDS)
                AndroidLog.i(TAG, "my walking friends clicked...")
                // A new dialog is built on each click. initViewNew must run before
                // callSearchBuddiesService because the search reads edtSearch and looks up the
                // chip view inside this dialog.
                chooseMembersDialog = Dialog(this@BeatTheExecutivesChallengeDetailsFragment.mActivity)
                chooseMembersDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                chooseMembersDialog!!.setContentView(R.layout.layout_choose_member_beat_the_executives)
                initViewNew()
                chooseMembersDialog!!.setCancelable(false)
                chooseMembersDialog!!.show()
                callSearchBuddiesService(false)
                true
            }
        }
        // The rules screen receives the bean's rules text under the "Rules" key; clicking throws
        // if the bean never arrived.
        rules = menu.add("Gameplay & Rules")
        rules!!.setVisible(true)
        rules!!.setIcon(R.drawable.challenge_rules_i_icon)
        rules!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        rules!!.setOnMenuItemClickListener { menuItem: MenuItem? ->
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(TAG, "Rules button clicked...")
            val challengeRulesFragment = ChallengeRulesFragment()
            val bundle = Bundle()
            bundle.putString("Rules", beatTheExecutivesDataBean!!.rules)
            challengeRulesFragment.arguments = bundle
            mActivity.pushFragments(challengeRulesFragment)
            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Binds the dialog's views and resets the list state. Selected members are reloaded from
     * preferences, so a previously compared member starts out selected. The adapter receives the
     * same mOrders list and selectedFriends map that later responses and selections modify.
     */
    private fun initViewNew() {
        llChipView = chooseMembersDialog!!.findViewById(R.id.llChipView)
        txtCancel = chooseMembersDialog!!.findViewById(R.id.txtCancel)
        txtNotFound = chooseMembersDialog!!.findViewById(R.id.txtNotFound)
        btnCompare = chooseMembersDialog!!.findViewById(R.id.btnCompare)
        imgReload = chooseMembersDialog!!.findViewById(R.id.imgReload)
        imgReload!!.setOnClickListener(clickListener)
        edtSearch = chooseMembersDialog!!.findViewById(R.id.edtSearch)
        edtSearch!!.setOnEditorActionListener(OnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null) {
                if (event.action != KeyEvent.ACTION_DOWN) return@OnEditorActionListener false
            }
            // A null event means an IME action arrived without a key event, and that case is
            // treated as a search as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                // Blocks scroll-triggered paging until the response arrives; the progress dialog
                // shown next is dismissed in the "walkers" branch of onTaskComplete.
                getMoreData = true
                callSearchBuddiesService(false)
                progressDialog = ProgressDialog.show(this@BeatTheExecutivesChallengeDetailsFragment.mActivity, getString(R.string.app_name),
                        getString(R.string.please_wait))
                return@OnEditorActionListener true
            }
            false
        })
        lstBuddies = chooseMembersDialog!!.findViewById(R.id.lstBuddies)
        lstBuddies!!.setOnScrollListener(this)
        mOrders = ArrayList()
        selectedFriends = AppPreferences.getBTEMembers()
        if (selectedFriends == null) {
            selectedFriends = HashMap()
        }
        mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, requestListener, selectedFriends!!)
        lstBuddies!!.adapter = mAdapter
        btnCompare!!.setOnClickListener(this)
        txtCancel!!.setOnClickListener(this)
    }

    /**
     * Sends one page request for the members of this challenge. A new search (isLoadMore false)
     * restarts at page 0 and empties the list at once; a load-more keeps the rows and asks for the
     * page already advanced by onScroll. The response comes back to onTaskComplete under the
     * "walkers" tag, and the chip row is rebuilt right away from the current selection.
     */
    private fun callSearchBuddiesService(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 0
            if (mAdapter != null) mAdapter!!.clear()
            mOrders.clear()
        }
        if (alBuddyBean != null) alBuddyBean!!.clear()
        AndroidLog.e(TAG, "---clear from callSearchBuddies---")
        val url = WsConstants.SERVICE_URL + "challenge/beat-the-executives/" + challengeId + "/members"
        AndroidLog.i(TAG, "URL: $url")
        val mAPIRequest = APIRequest(url)
        mAPIRequest.setRequestMethod(RequestMethod.GET)
        mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
        // Search text is trimmed of spaces and control characters, those at or below ' '.
        mAPIRequest.addParam("search", edtSearch!!.text.toString().trim { it <= ' ' })
        mAPIRequest.addParam("page", page.toString())
        val helper = ServiceCallHelper(mActivity, mAPIRequest, "walkers", this)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
        chipDefault = chooseMembersDialog!!.findViewById<View>(R.id.chipview) as ChipView
        configureChips()
    }

    /**
     * Rebuilds the chip row from scratch, one closable chip per selected member tagged with its
     * bean. Each chip starts with a loading icon that is replaced by the member image loaded
     * synchronously; if that load fails, the loading icon stays. If selectedFriends is still null,
     * selectedMembers throws after removeAllViews, so the catch logs it and the row stays empty.
     */
    fun configureChips() {
        val mapMembersAdapter = MapMembersAdapter(mActivity, requestListener, true)
        chipDefault!!.setAdapter(mapMembersAdapter)
        try {
            llChipView!!.removeAllViews()
            for (membersBean in selectedMembers) {
                val mChip = Chip(mActivity)
                mChip.setText(membersBean.title)
                mChip.isClosable = true
                mChip.tag = membersBean
                mChip.chipIcon = mActivity.resources.getDrawable(R.drawable.ic_loading)
                AndroidLog.i(TAG, "image : " + membersBean.image)
                try {
                    val bitmap = Utils.loadImageSynchronously(mActivity, membersBean.image)
                    AndroidLog.i(TAG, "bitmap : $bitmap")
                    mChip.chipIcon = BitmapDrawable(bitmap)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in setting image in chip view" + e.message + e.cause)
                }
                // Closing a chip removes the member through requestListener, which calls
                // configureChips again and so redraws the row without that chip.
                mChip.setOnCloseClickListener { v: View ->
                    val membersBean1 = v.tag as VirtualWalkMemberBean
                    AndroidLog.i(TAG, "Member : $membersBean1")
                    requestListener.removeFriend(membersBean1.id.toString() + "")
                }
                llChipView!!.addView(mChip)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in adding chips.." + e.message + e.cause)
        }
    }

    /**
     * Called by the list and chip adapters when a member is ticked or removed. After each change,
     * the chips and the list adapter are rebuilt over the same mOrders and selectedFriends, so the
     * rows show the new selection.
     */
    private val requestListener: VirtualWalkMemberSelectedActionListener = object : VirtualWalkMemberSelectedActionListener {
        override fun addFriend(id: String, bean: VirtualWalkMemberBean): Boolean {
            AndroidLog.i(TAG, "friend $id will be added...")
            if (selectedFriends != null) {
                // only one member can be selected at a time
                if (selectedFriends!!.size < 1) {
                    selectedFriends!![id] = bean
                    configureChips()
                    mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, this, selectedFriends!!)
                    lstBuddies!!.adapter = mAdapter
                    return true
                } else return false
            }
            // Returns false when the map does not exist yet.
            return false
        }

        override fun removeFriend(id: String) {
            AndroidLog.i(TAG, "friend $id will be removed...")
            selectedFriends!!.remove(id)
            configureChips()
            mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, this, selectedFriends!!)
            lstBuddies!!.adapter = mAdapter
        }
    }

    /**
     * The reload icon repeats the current search from page 0, the same way the IME search action
     * does.
     */
    private val clickListener = View.OnClickListener { v: View ->
        if (v === imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
            getMoreData = true
            callSearchBuddiesService(false)
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
        }
    }

    /**
     * Binds the main screen views and their click handlers.
     */
    private fun initializeViews() {
        llMain = mContentView!!.findViewById(R.id.llMain)
        llStart = mContentView!!.findViewById(R.id.llStart)
        llFinish = mContentView!!.findViewById(R.id.llFinish)
        llMemberStatus = mContentView!!.findViewById(R.id.llMemberStatus)
        llTeam1Img = mContentView!!.findViewById(R.id.llTeam1Img)
        llTeam2Img = mContentView!!.findViewById(R.id.llTeam2Img)
        team1Img = mContentView!!.findViewById(R.id.team1Img)
        team2Img = mContentView!!.findViewById(R.id.team2Img)
        team1Name = mContentView!!.findViewById(R.id.team1Name)
        team1Steps = mContentView!!.findViewById(R.id.team1Steps)
        team2Name = mContentView!!.findViewById(R.id.team2Name)
        team2Steps = mContentView!!.findViewById(R.id.team2Steps)
        team1Name!!.setOnClickListener(this)
        team2Name!!.setOnClickListener(this)
        txtNotify = mContentView!!.findViewById(R.id.txtNotify)
        // Heights and tops are zero until layout, so this one-shot listener waits for the first
        // layout pass before computing the track and drawing the teams. It removes itself so that
        // later layouts do not call it again.
        llMain!!.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                llMain!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                calculateStartNEnd()
                setTeamData()
            }
        })
        llMemberStatus!!.setOnClickListener(this)
        llBottom = mContentView!!.findViewById(R.id.llBottom)
        llUserTeamCompare = mContentView!!.findViewById(R.id.llUserTeamCompare)
        llViewSummary = mContentView!!.findViewById(R.id.llViewSummary)
        txtUserTeamName = mContentView!!.findViewById(R.id.txtUserTeamName)
        txtUserTeamSteps = mContentView!!.findViewById(R.id.txtUserTeamSteps)
        txtUserTeamClosePersonName = mContentView!!.findViewById(R.id.txtUserTeamClosePersonName)
        txtViewSummary = mContentView!!.findViewById(R.id.txtViewSummary)
        imgDownArrow = mContentView!!.findViewById(R.id.imgDownArrow)
        imgUpArrow = mContentView!!.findViewById(R.id.imgUpArrow)
        llViewSummary!!.setOnClickListener(this)
    }

    /**
     * Handles the team names, the member status panel and the summary toggle on the main screen,
     * plus compare and cancel from the choose-members dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.team1Name -> handleTeamNameClick(1)
            R.id.team2Name -> handleTeamNameClick(2)
            R.id.llMemberStatus -> {
                val bteMemberStatusDialog = BTEMemberStatusDialog(mActivity, challengeId)
                // Only builds the status dialog for this challenge and attaches a listener; any
                // further behaviour belongs to that dialog class.
                bteMemberStatusDialog.setListener(BeatTheExecutivesMemberStatusListener())
            }
            // Toggles between the bottom team panel and the user-team summary, swapping the arrow
            // icons and the label. setTeamData runs afterwards because the change in visibility
            // moves the track, and the icon positions must be recomputed after the new layout.
            R.id.llViewSummary -> {
                try {
                    if (llUserTeamCompare!!.getVisibility() == View.VISIBLE) {
                        llBottom!!.setVisibility(View.VISIBLE)
                        llUserTeamCompare!!.setVisibility(View.GONE)
                        imgUpArrow!!.setVisibility(View.VISIBLE)
                        imgDownArrow!!.setVisibility(View.GONE)
                        txtViewSummary!!.text = resources.getString(R.string.view_team_summary)
                    } else {
                        llBottom!!.setVisibility(View.GONE)
                        llUserTeamCompare!!.setVisibility(View.VISIBLE)
                        imgUpArrow!!.setVisibility(View.GONE)
                        imgDownArrow!!.setVisibility(View.VISIBLE)
                        txtViewSummary!!.text = resources.getString(R.string.view_team_summary_full)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in viewing summary..." + e.message + e.cause)
                }
                setTeamData()
            }
            R.id.btnCompare -> try {
                // At least one member must be selected. The selection is saved to preferences
                // before callBTECompare because that method reads the members back from
                // preferences, not from the field.
                if (selectedFriends != null && selectedFriends!!.size > 0) {
                    closeDialog()
                    AppPreferences.setBTEMembers(selectedFriends)
                    callBTECompare()
                } else {
                    Toast.makeText(mActivity, "Please select team for comparison", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in updating map")
            }
            R.id.txtCancel -> {
                closeDialog()
            }
        }
    }

    /**
     * Dismisses the choose-members dialog only if it exists and is showing, so it is harmless when
     * called again.
     */
    private fun closeDialog() {
        if (chooseMembersDialog != null) {
            if (chooseMembersDialog!!.isShowing) {
                chooseMembersDialog!!.dismiss()
            }
        }
    }

    /**
     * Requests the team comparison for this challenge, sending one GID parameter per saved member;
     * with addFriend's one-member limit, this is normally a single id. The helper shows its own
     * progress dialog, and the result comes back under the compare tag.
     */
    private fun callBTECompare() {
        AndroidLog.i(TAG, "callBTECompare")
        val url = WsConstants.SERVICE_URL + "challenges/beat-the-executives/compare_bte"
        val mAPIRequest = APIRequest(url)
        mAPIRequest.addParam("nid", challengeId)
        mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
        mAPIRequest.setRequestMethod(RequestMethod.GET)
        val mBteMembers = AppPreferences.getBTEMembers()
        if (mBteMembers != null) {
            for ((_, value) in mBteMembers) {
                if (value != null) AndroidLog.i(TAG, "gid : " + value.id)
                mAPIRequest.addParam(WsConstants.VIRTUAL_WALK_MAP_KEY.GID, value.id.toString())
            }
        }
        val helper = ServiceCallHelper(mActivity, mAPIRequest, "challenges/beat-the-executives/compare_bte", this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Routes each response by the tag given when the request was made. A null result, null data or
     * null tag is ignored entirely.
     */
    override fun onTaskComplete(result: ServiceResponse?, apiType: String?) {
        if (result != null && result.data != null && apiType != null) {
            when (apiType) {
                "challenges/beat-the-executives/compare_bte" -> try {
                    AndroidLog.i(TAG, "compare response..." + result.data)
                    // Both the status check and the parse read the same raw JSON text; a false or
                    // missing status shows the server message, or the try-again text when there is
                    // none.
                    if (getResponseStatus(result.data.toString())) {
                        val teams = JSONParser.parseBeatTheExecutivesCompare(result.data.toString())
                        AndroidLog.i(TAG, "teams : $teams")
                        // At least two teams are needed because myTeam and otherTeam read indexes
                        // 0 and 1; a shorter list keeps the current teams and shows a try-again
                        // alert.
                        if (teams != null && teams.size >= 2) {
                            teamsBeans = teams
                            setTeamData()
                        } else {
                            AndroidLog.i(TAG, "status is true but data array is blank..")
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), resources.getString(R.string.str_try_again))
                        }
                    } else {
                        val message = getResponseMessage(result.data.toString())
                        AndroidLog.i(TAG, "status is false and message$message")
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), message)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in compare bte response handling.." + e.message + e.cause)
                }
                "walkers" -> {
                    AndroidLog.i(TAG, "virtual walk members response :" + result.data)
                    // This list is replaced by the parsed one. mOrders is refilled from it for the
                    // first page and appended to for later pages.
                    alBuddyBean!!.clear()
                    alBuddyBean = JSONParser.parseVirtualWalkMemberList(result.data.toString())
                    AndroidLog.i(TAG, "virtual walk members response list :$alBuddyBean")
                    try {
                        // The progress dialog from a search, reload or scroll is closed before the
                        // rows are merged.
                        if (progressDialog != null) if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        // For a first page, any rows left from earlier are dropped before the new
                        // ones are appended.
                        if (page == 0) mOrders.clear()
                        for (i in alBuddyBean!!.indices) {
                            mOrders.add(alBuddyBean!![i])
                        }
                        mAdapter!!.notifyDataSetChanged()
                        // An empty result hides the list and shows the not-found text.
                        if (mAdapter!!.count > 0) {
                            lstBuddies!!.visibility = View.VISIBLE
                            txtNotFound!!.visibility = View.GONE
                        } else {
                            lstBuddies!!.visibility = View.GONE
                            txtNotFound!!.visibility = View.VISIBLE
                        }
                        // a short page means there is nothing more to load
                        getMoreData = alBuddyBean!!.size < PAGE_SIZE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "/non_executive_member_team_closest_member" -> try {
                    AndroidLog.i(TAG, "KEY_BTE_NON_EXECUTIVE_MEMBER_TEAM_CLOSEST_MEMBER response..." + result.data)
                    val response = result.data.toString()
                    // An API error only shows its message as a toast when the message is not
                    // blank; the summary views keep their previous text.
                    if (JSONParser.checkisAPIError(response)) {
                        AndroidLog.i(TAG, "BTE exec. member progress response... has error")
                        val errorMessage = JSONParser.getAPIErrorMessage(response)
                        AndroidLog.i(TAG, "error message..$errorMessage")
                        if (!Utils.checkNullorBlank(errorMessage)) Utils.displayToast(mActivity, errorMessage)
                    } else {
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                // A data value that is not a JSON object ends handling here
                                // without changing the views.
                                val dataJsonObject = jsonObject.optJSONObject("data") ?: return
                                if (dataJsonObject.has(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.GROUP_NAME) &&
                                        !dataJsonObject.isNull(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.GROUP_NAME)) {
                                    txtUserTeamName!!.text = dataJsonObject.optString(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.GROUP_NAME)
                                }
                                if (dataJsonObject.has(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STATUS_STRING) &&
                                        !dataJsonObject.isNull(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STATUS_STRING)) {
                                    txtUserTeamClosePersonName!!.text = dataJsonObject.optString(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STATUS_STRING)
                                }
                                var steps = ""
                                if (dataJsonObject.has(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STEPS) &&
                                        !dataJsonObject.isNull(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STEPS)) {
                                    steps = dataJsonObject.optString(WsConstants.BTE_NON_EXEC_MEM_CLOSEST.STEPS)
                                    // The steps value must be numeric. A non-numeric one throws
                                    // here, after the team name and status text are already set,
                                    // and the inner catch leaves the steps label unchanged.
                                    steps = Utils.formateNumber(steps.toLong())
                                }
                                var stateType = ""
                                if (dataJsonObject.has(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE) &&
                                        !dataJsonObject.isNull(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE)) {
                                    stateType = dataJsonObject.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE)
                                }
                                // Steps and state type are joined with one space; if both are
                                // absent, the label becomes a single space.
                                txtUserTeamSteps!!.text = "$steps $stateType"
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in setting non executive closest member..." + e.message + e.cause)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in non exec. closest member.." + e.message + e.cause)
                }
            }
        }
    }

    /**
     * Returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    /**
     * Loads the next page when the unseen rows below the visible window are at most
     * visibleThreshold. Example: 50 rows, 10 visible, first visible 38 gives 50 - 10 = 40 <= 38 +
     * 2, so page goes up by 1. Setting getMoreData to true before the request stops each further
     * scroll event from starting another request.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (getMoreData) {
            // previousTotal keeps the largest item count seen while paging is blocked; the loading
            // condition below does not read it.
            if (totalItemCount > previousTotal) {
                previousTotal = totalItemCount
            }
        }
        if (!getMoreData && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            page += 1
            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
            getMoreData = true
            callSearchBuddiesService(true)
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
        }
    }

    /**
     * Positions the icons now with the current measurements, then once more after the next layout
     * pass. The second run is needed because setting a view's top directly lasts only until the
     * layout system places the view again.
     */
    private fun addListenerToUpdatePosition() {
        setPosition()
        llMain!!.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AndroidLog.i(TAG, "onGlobalLayout called....")
                llMain!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setPosition()
            }
        })
    }

    /**
     * Maps each team's total onto the track. The height available so far is the full track scaled
     * by the share of days elapsed, and the leading team reaches that height. Example: start 1000,
     * end 200, day 4 of 10 gives 800 and 320 pixels; with totals 6000 and 4000, the leader moves
     * up 320 pixels and the other 4000*320/6000 = 213, using integer division. The icon's half
     * height is subtracted so its centre sits on that point.
     */
    fun setPosition() {
        calculateStartNEnd()
        val pixelAvailable = start - end
        // Integer division: day 1 of 3 on an 800-pixel track gives 266, not 266.67.
        val pixelAvailableTillToday = currentDay * pixelAvailable / totalDays
        val rangeEnd = start - pixelAvailableTillToday
        var team1HalfHeight = 0
        try {
            team1HalfHeight = team1Img!!.height
            team1HalfHeight = team1HalfHeight / 2
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in getting team 1 image height" + e.message + e.cause)
        }
        try {
            // Before the start date, the icons keep their laid-out positions.
            if (isChallengeStarted) {
                // A team with no steps sits at the start line. Division by highestSteps happens
                // only for a positive total, so the divisor is then at least that total and never
                // zero.
                if (team1Bean!!.total <= 0) {
                    llTeam1Img!!.top = start - team1HalfHeight
                } else {
                    val pixelForTeam1 = (team1Bean!!.total * pixelAvailableTillToday / highestSteps).toInt()
                    llTeam1Img!!.top = start - pixelForTeam1 - team1HalfHeight
                    AndroidLog.i(TAG, "Team1  position without height: " + (start - pixelForTeam1))
                    AndroidLog.i(TAG, "Team1 top position : " + (start - pixelForTeam1 - team1HalfHeight))
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in setting team 1 position" + e.message + e.cause)
        }
        var team2HalfHeight = 0
        try {
            team2HalfHeight = team2Img!!.height
            team2HalfHeight = team2HalfHeight / 2
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in getting team 2 image height" + e.message + e.cause)
        }
        try {
            if (isChallengeStarted) {
                if (team2Bean!!.total <= 0) {
                    llTeam2Img!!.top = start - team2HalfHeight
                } else {
                    val pixelForTeam2 = (team2Bean!!.total * pixelAvailableTillToday / highestSteps).toInt()
                    llTeam2Img!!.top = start - pixelForTeam2 - team2HalfHeight
                    AndroidLog.i(TAG, "pixel for team2 : $pixelForTeam2")
                    AndroidLog.i(TAG, "Team2  position without height: " + (start - pixelForTeam2))
                    AndroidLog.i(TAG, "Team2 top position : " + (start - pixelForTeam2 - team2HalfHeight))
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in setting team2 position " + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Team1HalfHeight : $team1HalfHeight")
        AndroidLog.i(TAG, "Team2HalfHeight : $team2HalfHeight")
        AndroidLog.i(TAG, "totalAvailablePixels : $pixelAvailable")
        AndroidLog.i(TAG, "pixelAvailableTillToday : $pixelAvailableTillToday")
        AndroidLog.i(TAG, "rangeStart : $start")
        AndroidLog.i(TAG, "rangeEnd : $rangeEnd")
        AndroidLog.i(TAG, "getHighestSteps(): $highestSteps")
        AndroidLog.i(TAG, "team1 steps " + team1Bean!!.total)
        AndroidLog.i(TAG, "team2 steps " + team2Bean!!.total)
        AndroidLog.i(TAG, "team1 name " + team1Bean!!.name)
        AndroidLog.i(TAG, "team2 name " + team2Bean!!.name)
        AndroidLog.i(TAG, "team1 position " + llTeam1Img!!.top)
        AndroidLog.i(TAG, "team2 position " + llTeam2Img!!.top)
    }

    /**
     * Takes the user's team and the opposing team from teamsBeans; when the list has fewer than
     * two entries, the getters catch the index error and return null, so both beans become null.
     */
    private fun assignTeamBeans() {
        try {
            if (teamsBeans != null) {
                team1Bean = myTeam
                team2Bean = otherTeam
                if (team1Bean != null) AndroidLog.i(TAG, "team1 : $team1Bean") else AndroidLog.i(TAG, "team1 null: ")
                if (team2Bean != null) AndroidLog.i(TAG, "team2 : $team2Bean") else AndroidLog.i(TAG, "team2 null: ")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in assignTeamBeans" + e.message + e.cause)
        }
    }

    /**
     * Returns the first of the two teams flagged as the user's team; when neither is flagged, the
     * second team is returned.
     */
    private val myTeam: BeTheBestTeamDataBean?
        get() {
            try {
                AndroidLog.i(TAG, "getMyTeam() -> teams : $teamsBeans")
                if (teamsBeans != null) {
                    val beTheBestTeamDataBean1 = teamsBeans!![0]
                    val beTheBestTeamDataBean2 = teamsBeans!![1]
                    if (beTheBestTeamDataBean1 != null && beTheBestTeamDataBean1.isMyTeam) return beTheBestTeamDataBean1 else if (beTheBestTeamDataBean2 != null && beTheBestTeamDataBean2.isMyTeam) return beTheBestTeamDataBean2 else if (beTheBestTeamDataBean2 != null) return beTheBestTeamDataBean2
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getMyTeam" + e.message + e.cause)
            }
            return null
        }

    /**
     * Returns the first team not flagged as the user's; when both are flagged, the second team is
     * returned. So with neither flagged, both getters return the second team, and with both
     * flagged, myTeam gives the first and otherTeam the second.
     */
    private val otherTeam: BeTheBestTeamDataBean?
        get() {
            try {
                if (teamsBeans != null) {
                    val beTheBestTeamDataBean1 = teamsBeans!![0]
                    val beTheBestTeamDataBean2 = teamsBeans!![1]
                    if (beTheBestTeamDataBean1 != null && !beTheBestTeamDataBean1.isMyTeam) return beTheBestTeamDataBean1 else if (beTheBestTeamDataBean2 != null && !beTheBestTeamDataBean2.isMyTeam) return beTheBestTeamDataBean2 else if (beTheBestTeamDataBean2 != null) return beTheBestTeamDataBean2
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getOtherTeam" + e.message + e.cause)
            }
            return null
        }

    /**
     * The larger of the two totals, used as the full-height reference in setPosition; it is 1 when
     * either team is missing. Example: totals 6000 and 4000 give 6000.
     */
    private val highestSteps: Long
        get() = if (team1Bean != null && team2Bean != null) {
            if (team1Bean!!.total > team2Bean!!.total) team1Bean!!.total else team2Bean!!.total
        } else 1

    /**
     * Redraws the race. The order matters: days, then icons, then the team beans, which the labels
     * and positions read, then positioning, which needs the day counts.
     */
    fun setTeamData() {
        try {
            calculateDays()
            assignPlayerIcon()
            assignTeamBeans()
            setBottomView()
            addListenerToUpdatePosition()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting team data.." + e.message + e.cause)
        }
    }

    private fun setBottomView() {
        try {
            var stateType = ""
            // The bean's state type is inserted only when it is not blank, so labels read like
            // "12,000 <type> steps", or with two spaces when there is none.
            if (beatTheExecutivesDataBean != null) if (!Utils.checkNullorBlank(beatTheExecutivesDataBean!!.stateType)) stateType = beatTheExecutivesDataBean!!.stateType!!
            if (team1Bean != null) {
                team1Name!!.text = team1Bean!!.name
                team1Steps!!.text = Utils.formateNumber(team1Bean!!.total) + " " + stateType + " steps"
            }
            if (team2Bean != null) {
                team2Name!!.text = team2Bean!!.name
                team2Steps!!.text = Utils.formateNumber(team2Bean!!.total) + " " + stateType + " steps"
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting bottom view.." + e.message + e.cause)
        }
    }

    /**
     * Picks the team or user artwork from mode (any case), with the "standing" variant once the
     * challenge has started and the start variant before. Both icons always get the same image;
     * any other non-blank mode leaves the icons unchanged.
     */
    private fun assignPlayerIcon() {
        try {
            if (!Utils.checkNullorBlank(mode)) {
                if (mode.equals("team", ignoreCase = true)) {
                    if (isChallengeStarted) {
                        team1Img!!.setImageDrawable(resources.getDrawable(R.drawable.team_standing))
                        team2Img!!.setImageDrawable(resources.getDrawable(R.drawable.team_standing))
                    } else {
                        team1Img!!.setImageDrawable(resources.getDrawable(R.drawable.team_start))
                        team2Img!!.setImageDrawable(resources.getDrawable(R.drawable.team_start))
                    }
                } else if (mode.equals("user", ignoreCase = true)) {
                    if (isChallengeStarted) {
                        team1Img!!.setImageDrawable(resources.getDrawable(R.drawable.user_standing))
                        team2Img!!.setImageDrawable(resources.getDrawable(R.drawable.user_standing))
                    } else {
                        team1Img!!.setImageDrawable(resources.getDrawable(R.drawable.user_start_challenge))
                        team2Img!!.setImageDrawable(resources.getDrawable(R.drawable.user_start_challenge))
                    }
                } else {
                    AndroidLog.i(TAG, "mode is neither group nor user...")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in assignPlayerIcon" + e.message + e.cause)
        }
    }

    /**
     * Compares today's date, formatted as yyyy-MM-dd in the device time zone, with the bean's
     * start date, and treats a difference of zero or less as started. Any exception, including a
     * missing bean or an unparsable date, makes it return false.
     */
    val isChallengeStarted: Boolean
        get() {
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                val todayDate = dateFormat.format(calendar.time)
                val daysDiff = Utils.getDaysDifference(todayDate, beatTheExecutivesDataBean!!.startDate)
                return daysDiff <= 0
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting days left.." + e.message + e.cause)
            }
            return false
        }

    /**
     * Only for a started challenge: it counts the days inclusively and clamps today's day to the
     * last one. Example: a start on the 1st and an end on the 10th give 9 + 1 = 10 days; on the
     * 4th, currentDay is 3 + 1 = 4, and after the 10th it stays 10. Before the start, the previous
     * values, initially 1 and 1, remain.
     */
    private fun calculateDays() {
        try {
            if (isChallengeStarted) {
                //get total days
                totalDays = Utils.getDaysDifference(beatTheExecutivesDataBean!!.startDate, beatTheExecutivesDataBean!!.endDate) + 1

                //get current day
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                val todayDate = dateFormat.format(calendar.time)
                currentDay = Utils.getDaysDifference(beatTheExecutivesDataBean!!.startDate, todayDate) + 1
                if (currentDay > totalDays) currentDay = totalDays
                AndroidLog.i(TAG, "totalDays : $totalDays")
                AndroidLog.i(TAG, "currentDay : $currentDay")
            } else {
                AndroidLog.i(TAG, "Challenge is not yet started.. so days will not be calculated..")
                AndroidLog.i(TAG, "totalDays : $totalDays")
                AndroidLog.i(TAG, "currentDay : $currentDay")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calculateDays" + e.message + e.cause)
        }
    }

    /**
     * Holds steps and days text together with two progress fractions kept as floats.
     */
    class ProgressBean {
        var steps: String? = null
        var days: String? = null
        fun getStepsProgress(): Float {
            return stepsProgress
        }

        private var stepsProgress = 0f

        /**
         * The string must parse as a float; otherwise toFloat throws NumberFormatException to the
         * caller.
         */
        fun setStepsProgress(stepsProgress: String) {
            this.stepsProgress = stepsProgress.toFloat()
        }

        fun getDaysProgress(): Float {
            return daysProgress
        }

        private var daysProgress = 0f

        fun setDaysProgress(daysProgress: String) {
            this.daysProgress = daysProgress.toFloat()
        }

    }

    /**
     * Returns the "status" flag of a JSON response; a missing key, unparsable text or a value that
     * org.json cannot read as a boolean gives false.
     */
    fun getResponseStatus(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status")) return jsonObject.optBoolean("status")
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getResponseStatus.." + e.message + e.cause)
        }
        return false
    }

    /**
     * Returns the response's non-null "message", falling back to the localized try-again text when
     * it is missing or the JSON cannot be parsed.
     */
    fun getResponseMessage(response: String?): String {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("message") && !jsonObject.isNull("message")) return jsonObject.optString("message")
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getResponseStatus.." + e.message + e.cause)
        }
        return resources.getString(R.string.str_try_again)
    }

    /**
     * Derives the track ends from the start and finish containers, shifted up by half the team 1
     * icon height. Example: llStart top 1100, llFinish bottom 260 and an icon 200 pixels high give
     * start 1000 and end 160. It reads measured sizes, so it only gives real values after layout.
     */
    fun calculateStartNEnd() {
        val imgHeight = team1Img!!.height / 2
        val llStartTop = llStart!!.top
        AndroidLog.i(TAG, "llStartTop :" + llStartTop + " imgHeight : " + imgHeight)
        start = llStartTop - imgHeight
        val llFinishBottom = llFinish!!.bottom
        end = llFinishBottom - imgHeight
        AndroidLog.i(TAG, "llFinishBottom :" + llFinishBottom + " imgHeight : " + imgHeight)
        AndroidLog.i(TAG, "Start : $start")
        AndroidLog.i(TAG, "Finish : $end")
    }

    private fun handleTeamNameClick(teamNo: Int) {
        // Only team 1 and team 2 are valid; any other number is ignored.
        if (teamNo != 1 && teamNo != 2) return
        try {
            val teamBean = if (teamNo == 1) team1Bean else team2Bean
            handleTeamNameClickWithBean(teamBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Only an executive team opens the executive comparison dialog for this challenge; a
     * non-executive team only logs. A null bean throws inside the try and is logged.
     */
    private fun handleTeamNameClickWithBean(beTheBestTeamDataBean: BeTheBestTeamDataBean?) {
        try {
            if (beTheBestTeamDataBean!!.isExecutive) {
                AndroidLog.i(TAG, "executive team is clicked...")
                val bteExecCompareDialog = BTEExecCompareDialog(mActivity, challengeId)
                bteExecCompareDialog.setListener(BeatTheExecutivesTeamNameCompareListener())
            } else {
                AndroidLog.i(TAG, "non-executive team is clicked...")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Runs only when the challenge id is set, the user is not on an executive team and the mode is
     * "team" (any case). In that case the summary toggle is shown and the closest-member request
     * is sent with the "/non_executive_member_team_closest_member" tag. Otherwise the toggle is
     * hidden.
     */
    private fun callNonExecutiveMemberTeamClosestMember() {
        if (!Utils.checkNullorBlank(challengeId)) {
            val isNonExecutiveMember = checkIfNonExecutiveMember()
            AndroidLog.i(TAG, "isNonExecutiveMember..." + isNonExecutiveMember + "..mode.." + mode)
            if (isNonExecutiveMember && mode != null && mode.equals("team", ignoreCase = true)) {
                llViewSummary!!.setVisibility(View.VISIBLE) //making it visible for non exec. members
                val url = WsConstants.SERVICE_URL + "challenge/beat-the-executives/" + challengeId + "/non_executive_member_team_closest_member"
                val mAPIRequest = APIRequest(url)
                mAPIRequest.setRequestMethod(RequestMethod.GET)
                mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
                val helper = ServiceCallHelper(mActivity, mAPIRequest, "/non_executive_member_team_closest_member", this)
                helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } else {
                llViewSummary!!.setVisibility(View.GONE)
                AndroidLog.i(TAG, "user is executive member or it's individual challenge ...so we will not call non-exec. closest member API")
            }
        } else {
            AndroidLog.i(TAG, "challenge id null...callNonExecutiveMemberTeamClosestMember")
        }
    }

    /**
     * Returns false only when one of the two teams is both the user's team and executive. With
     * fewer than two teams, the index lookup throws before either check, and the catch leads to
     * true.
     */
    private fun checkIfNonExecutiveMember(): Boolean {
        val isNonExecMember = true
        try {
            if (teamsBeans != null) {
                val beTheBestTeamDataBean1 = teamsBeans!![0]
                val beTheBestTeamDataBean2 = teamsBeans!![1]
                if (beTheBestTeamDataBean1 != null && beTheBestTeamDataBean1.isMyTeam && beTheBestTeamDataBean1.isExecutive) return false else if (beTheBestTeamDataBean2 != null && beTheBestTeamDataBean2.isMyTeam && beTheBestTeamDataBean2.isExecutive) return false
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checkIfNonExecutiveMember" + e.message + e.cause)
        }
        return isNonExecMember
    }

    companion object {
        val TAG: String = BeatTheExecutivesChallengeDetailsFragment::class.java.simpleName
        /**
         * Full page size of the member search; a response with fewer rows stops further paging.
         */
        private const val PAGE_SIZE = 50
    }
}
