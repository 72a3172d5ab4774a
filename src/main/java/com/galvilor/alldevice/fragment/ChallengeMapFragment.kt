/*
 * Shows a virtual-walk challenge on a Google map: the route as a dotted line, start, place, end
 * and member markers, the current user's covered stretch as a solid line, and step and day
 * progress above the map. The lifecycle drives a fixed chain: onResume asks for the map,
 * onMapReady requests the challenge info, the info reply stores the walk id and requests the map
 * data, and the map reply clears and redraws everything. All three replies come back through
 * onTaskComplete and are told apart by the tag string given to each ServiceCallHelper. A member
 * picker dialog searches walkers page by page, keeps up to three picks in selectedFriends and, on
 * update, saves them to AppPreferences so the next map request sends them. The walk list from the
 * info reply feeds a path dialog that requests the map again for the picked walk.
 */
package com.galvilor.alldevice.fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.plumillonforge.android.chipview.ChipView
import com.robertlevonyan.views.chip.Chip
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChooseMemberListAdapter
import com.galvilor.alldevice.adapter.MapMembersAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.views.CircularImageViewYellow
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.FlowLayout
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject

/**
 * Acts as its own service listener, map-ready callback, marker-click handler, click listener for
 * the dialog buttons and summary views, and scroll listener for the member list; each role is
 * wired by passing this in initViewNew, initializeViews, onMapReady or the service calls.
 */
class ChallengeMapFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener, AbsListView.OnScrollListener {
    private var txtPathCompleted: TextView? = null
    private var txtNextDest: CustomTextView? = null
    private var txtCurrentWalk: TextView? = null
    /**
     * Index in mapWalks of the walk whose id is currentPathID, set from the info reply by
     * getWalkPosition; 0 when no walk matches.
     */
    var position: Int = 0
    private var llStepsToGo: LinearLayout? = null
    var llDays: LinearLayout? = null
    var daysProgress: RectangleProgressbar? = null
    private var mContentView: View? = null
    /**
     * Route points from the map reply, in reply order; updateWalkPath joins them into the dotted
     * line and frames the camera on them, and the user's covered stretch is picked from them by
     * idx.
     */
    private var googleMapPathBeans = ArrayList<GoogleMapMarkerBean>()
    /**
     * Rebuilt on each map reply: the route beans whose idx is below the current user's marker,
     * followed by that marker itself, drawn as a solid line by updateUserWalkPath.
     */
    private var googleUserPathBeans = ArrayList<GoogleMapMarkerBean?>()
    private var map: GoogleMap? = null
    /**
     * Markers from the map reply; each bean's position is set to its index in this list, and that
     * index is stored as the marker tag so clicks and info windows can find the bean again.
     */
    var googleMapMarkerBeans = ArrayList<GoogleMapMarkerBean>()
    private var mapView: View? = null
    var txtStartDate: CustomTextView? = null
    var txtEndDate: CustomTextView? = null
    var txtSteps: CustomTextView? = null
    private var txtDays: CustomTextView? = null
    var txtTarget: CustomTextView? = null
    private var txtStepsToGo: CustomTextView? = null
    var stepsProgress: RectangleProgressbar? = null
    private var stepsProgressTop: RectangleProgressbar? = null
    private var txtStepsTop: CustomTextView? = null
    private var llSeeSummary: LinearLayout? = null
    var llStepsDetails: LinearLayout? = null
    private var llAvgGoal: LinearLayout? = null
    private var llAvgSteps: LinearLayout? = null
    private var llExpand: LinearLayout? = null
    private var imgExpand: ImageView? = null
    private var llCurrentWalk: LinearLayout? = null
    private var llChallenge: LinearLayout? = null
    private var txtVisitedPlaces: CustomTextView? = null
    var txtStepsTaken: CustomTextView? = null
    private var txtCumulativeSteps: TextView? = null

    var challengeName: String? = null
    private var imgReload: ImageView? = null
    var rules: MenuItem? = null
    private var choosePath: MenuItem? = null
    var chooseMembers: MenuItem? = null


    /**
     * Set from the map reply's status flag; true shows the see-summary row and hides the steps
     * details.
     */
    var challengeCompleteStatus: Boolean = false

    /**
     * Spinner shown after search, reload and scroll-triggered member requests; it is dismissed
     * when a walkers reply arrives.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Picked members keyed by member id as a string, loaded from AppPreferences when the picker
     * opens and saved back only when the update button is pressed; null until initViewNew runs.
     */
    private var selectedFriends: HashMap<String, VirtualWalkMemberBean>? = null
    /**
     * Filled by updateDestinations while markers are drawn and reset at the start of each map
     * reply: every start, place or end marker counts toward the total, and those at or behind the
     * current user's idx also count as reached.
     */
    private var totalDestinations: Int = 0
    private var myDestinations: Int = 0
    private var lstBuddies: ListView? = null
    /**
     * Rows shown in the picker list; the same list instance is handed to every
     * ChooseMemberListAdapter, so adding to it and notifying the adapter updates the view.
     */
    private var mOrders: ArrayList<VirtualWalkMemberBean>? = ArrayList()
    private var mAdapter: ChooseMemberListAdapter? = null
    private var txtNotFound: TextView? = null
    /**
     * Holds only the latest page parsed from a walkers reply before its rows are appended to
     * mOrders.
     */
    private var alBuddyBean: ArrayList<VirtualWalkMemberBean>? = ArrayList()

    var dialog: Dialog? = null

    var llMain: LinearLayout? = null
    private var llChipView: FlowLayout? = null
    private var edtSearch: EditText? = null
    private var txtChallengeName: CustomTextView? = null
    private var chipDefault: ChipView? = null
    /**
     * Walk id from the info reply or from a tap in the path list; it picks the highlighted row and
     * is saved as the walk id sent with map requests.
     */
    private var currentPathID: Int = 0

    private var txtCancel: TextView? = null
    /**
     * Zero-based page number sent with the walkers request; a fresh search resets it to 0 and
     * onScroll raises it.
     */
    private var page: Int = 0
    /**
     * Checked by onScroll: only while it is false does nearing the list end ask for the next page,
     * and setting it back to true at once keeps one scroll from firing several requests.
     */
    private var getMoreData = true
    private var previousTotal: Int = 0
    /**
     * Number of rows left below the visible ones at which onScroll starts the next page load.
     */
    private val visibleThreshold = 2
    private var btnUpdateMap: CustomButton? = null
    private var chooseMembersDialog: Dialog? = null
    private var currentPathName: String? = null

    /**
     * Challenge details from the arguments; initializeViews reads its dates, averages, step total
     * and percent, and the rules menu passes on its info text.
     */
    var virtualWalkDataBean: VirtualWalkDataBean? = null
    /**
     * Assigned in the init block because it is a val with no initializer; it handles the reload
     * icon in the picker dialog.
     */
    private val clickListener: View.OnClickListener
    var mapMemberBeans = ArrayList<MapMemberBean>()
    /**
     * Walk paths parsed from the info reply; a non-empty list makes the Choose Path menu item
     * appear and backs WalkPathAdapter.
     */
    var mapWalks: ArrayList<VirtualWalkMemberBean>? = ArrayList()


    /**
     * Shared by the member list adapter and the chip adapter: each pick or removal updates
     * selectedFriends, redraws the chips and sets a fresh ChooseMemberListAdapter so every row
     * shows the new selection.
     */
    private val requestListener = object : ChooseMemberFragment.VirtualWalkMemberSelectedActionListener {
        // Returns false, leaving the selection unchanged, when selectedFriends is null or already
        // holds three members; below three, an id already present just replaces its entry because
        // the map is keyed by id.
        override fun addFriend(id: String, bean: VirtualWalkMemberBean): Boolean {
            AndroidLog.i(TAG, "friend $id will be added...")
            if (selectedFriends != null) {
                // at most three members can be selected
                if (selectedFriends!!.size < 3) {
                    selectedFriends!!.put(id, bean)
                    configureChips()
                    mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, this, selectedFriends!!)
                    lstBuddies!!.adapter = mAdapter
                    return true
                }
            }
            return false
        }

        // Removing an id that is not present leaves the map unchanged but still rebuilds the chips
        // and the adapter; selectedFriends must already exist here.
        override fun removeFriend(id: String) {
            AndroidLog.i(TAG, "friend $id will be removed...")
            selectedFriends!!.remove(id)
            configureChips()
            mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, this, selectedFriends!!)
            lstBuddies!!.adapter = mAdapter
        }
    }


    init {
        clickListener = View.OnClickListener { view ->
            if (view === imgReload) {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
                getMoreData = true
                callSearchBuddiesService(false)
                progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
            }
        }
    }

    /**
     * Method initializes views of the fragment
     *
     * @param inflater           Layout Inflater object
     * @param container          Container object
     * @param savedInstanceState Bundle object having last state of fragment's components
     * @return View of same type
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_challenge_map_screen, container,
                false)
        // Both arguments are optional; a missing bundle or a value of another type raises an
        // exception that is only logged, so initializeViews still runs and falls back to its
        // defaults.
        try {

            if (arguments!!.containsKey("challengeName") && arguments!!["challengeName"] != null) {
                challengeName = arguments!!.getSerializable("challengeName") as String?
                mActivity!!.changeScreenHeader(challengeName!!)
            }
            if (arguments!!.containsKey("virtualWalkBean") && arguments!!["virtualWalkBean"] != null) {
                virtualWalkDataBean = arguments!!.getSerializable("virtualWalkBean") as VirtualWalkDataBean?
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting challenge name.." + e.message + e.cause)
        }

        // Must run after the arguments are read, because it formats dates and totals from
        // virtualWalkDataBean and sets the title from challengeName.
        initializeViews()


        return mContentView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //Menu for choosing walk path
        if (mapWalks != null && mapWalks!!.size > 0) {
            choosePath = menu.add("Choose Path")
            choosePath!!.isVisible = true
            choosePath!!.setIcon(R.drawable.path_icon)
            choosePath!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            choosePath!!.setOnMenuItemClickListener {
                showWalkPathListDialog()
                true
            }
        }

        //Menu for choosing walk member
        chooseMembers = menu.add("Choose Members")
        chooseMembers!!.isVisible = true
        chooseMembers!!.setIcon(R.drawable.choose_member_icon)
        chooseMembers!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        chooseMembers!!.setOnMenuItemClickListener {
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SELECT_FRIENDS)
            AndroidLog.i(TAG, "my walking friends clicked...")
            // A new dialog is built on each tap and initViewNew binds every picker field to it;
            // callSearchBuddiesService uses those fields, so the order here matters. Being
            // non-cancelable, it closes only through the cancel or update buttons.
            chooseMembersDialog = Dialog(this@ChallengeMapFragment.mActivity)
            chooseMembersDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            chooseMembersDialog!!.setContentView(R.layout.layout_choose_member)
            initViewNew()
            chooseMembersDialog!!.setCancelable(false)
            chooseMembersDialog!!.show()
            callSearchBuddiesService(false)
            true
        }

        //Menu for showing rules of challenge
        rules = menu.add("Gameplay & Rules")
        rules!!.isVisible = true
        rules!!.setIcon(R.drawable.challenge_rules_i_icon)
        rules!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        rules!!.setOnMenuItemClickListener {
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(TAG, "Rules button clicked...")
            val fragment = ChallengeRulesFragment()
            val args = Bundle()
            // Without challenge details the rules screen gets no Rules text, only the isInfo flag.
            if (virtualWalkDataBean != null) {
                args.putString("Rules", virtualWalkDataBean!!.info)
            }

            args.putBoolean("isInfo", true)
            fragment.arguments = args
            mActivity.pushFragments(fragment)
            true
        }
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Method initialize views of search dialog
     */
    private fun initViewNew() {
        // Every picker view is looked up in the current dialog, so the fields bound to an earlier
        // dialog are replaced each time the picker opens.
        llChipView = chooseMembersDialog!!.findViewById<View>(R.id.llChipView) as FlowLayout
        llMain = chooseMembersDialog!!.findViewById<View>(R.id.llMain) as LinearLayout
        txtCancel = chooseMembersDialog!!.findViewById<View>(R.id.txtCancel) as TextView
        txtNotFound = chooseMembersDialog!!.findViewById<View>(R.id.txtNotFound) as TextView
        btnUpdateMap = chooseMembersDialog!!.findViewById<View>(R.id.btnUpdateMap) as CustomButton
        imgReload = chooseMembersDialog!!.findViewById<View>(R.id.imgReload) as ImageView
        imgReload!!.setOnClickListener(clickListener)
        edtSearch = chooseMembersDialog!!.findViewById<View>(R.id.edtSearch) as EditText
        edtSearch!!.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return@setOnEditorActionListener false
            }
            // A search starts on the IME search action, on any action that comes with no key
            // event, or on the Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                getMoreData = true

                callSearchBuddiesService(false)
                progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
                return@setOnEditorActionListener true
            }
            false
        }
        lstBuddies = chooseMembersDialog!!.findViewById<View>(R.id.lstBuddies) as ListView
        lstBuddies!!.setOnScrollListener(this)
        // Starts empty; rows come from the walkers reply that the menu handler requests right
        // after this method.
        mOrders = ArrayList()
        // Saved picks are restored so they show as selected; a null result is replaced with an
        // empty map so addFriend can store picks.
        selectedFriends = AppPreferences.getVirtualMapWalkers()
        if (selectedFriends == null) {
            selectedFriends = HashMap()
        }
        mAdapter = ChooseMemberListAdapter(mActivity, R.layout.row_choose_member, mOrders, true, requestListener, selectedFriends!!)
        lstBuddies!!.adapter = mAdapter
        btnUpdateMap!!.setOnClickListener(this)
        txtCancel!!.setOnClickListener(this)
    }

    /**
     * Method use to call search buddies request on server
     */
    private fun callSearchBuddiesService(isLoadMore: Boolean) {
        // A fresh search (isLoadMore false) resets to page 0 and empties the list; a load-more
        // call keeps the rows and sends the page onScroll has already raised.
        if (!isLoadMore) {
            page = 0
            if (mAdapter != null) {
                mAdapter!!.clear()
            }
            if (mOrders != null) {
                mOrders!!.clear()
            }
        }
        if (alBuddyBean != null) {
            alBuddyBean!!.clear()
        }
        AndroidLog.e(TAG, "---clear from callSearchBuddies---")

        // set url to listen
        val mUrl = WsConstants.SERVICE_URL + "challenge/vw/" + AppPreferences.virtualWalkNodeId + "/walkers"

        AndroidLog.i(TAG, "URL: $mUrl")

        // Creating request object
        val mRequest = APIRequest(mUrl)

        // set key value pair according to server API listening
        mRequest.requestMethod = APIRequest.RequestMethod.GET
        // Every request in this class sends the access token and targets a path under
        // challenge/vw/ built with the node id from AppPreferences.
        mRequest.addParam("access_token", AppPreferences.accessToken)

        // The search text is sent with leading and trailing spaces and control characters removed;
        // an empty box sends an empty search value.
        mRequest.addParam("search", edtSearch!!.text.toString().trim { it <= ' ' })
        mRequest.addParam("page", page.toString())
        // Creating service call helper
        val mServiceCallHelper = ServiceCallHelper(mActivity, mRequest, "walkers", this)
        // The walkers tag is how onTaskComplete routes the reply; the helper shows no progress
        // dialog of its own, and the search, reload and scroll paths show progressDialog instead.
        mServiceCallHelper.setShowProgressDialog(false, null)
        mServiceCallHelper.callServiceAsyncTask()
        // Needs chooseMembersDialog to exist, so this method may only run after initViewNew has
        // bound a dialog.
        chipDefault = chooseMembersDialog!!.findViewById<View>(R.id.chipview) as ChipView
        configureChips()
    }

    /**
     * Rebuilds the chip row from scratch: it sets a fresh MapMembersAdapter on the ChipView,
     * clears llChipView and adds one closable chip per selected member. Each chip keeps its member
     * bean as tag, so closing it removes that member by id through requestListener. Any exception,
     * such as a null selectedFriends, is logged and stops the drawing at that point.
     */
    fun configureChips() {
        // configure chip view
        val adapter = MapMembersAdapter(mActivity, requestListener, true)
        chipDefault!!.setAdapter(adapter)
        try {
            llChipView!!.removeAllViews()
            for (bean in selectedMembers) {
                val chip = Chip(mActivity)
                chip.text = bean.title
                chip.setClosable(true)
                chip.tag = bean
                // A loading icon is set first and then replaced by the image from
                // Utils.loadImageSynchronously before the chip is added to the row.
                chip.chipIcon = mActivity.resources.getDrawable(R.drawable.ic_loading)
                AndroidLog.i(TAG, "image : " + bean.image)
                val bitmap = Utils.loadImageSynchronously(mActivity, bean.image)
                AndroidLog.i(TAG, "bitmap : " + bitmap)
                val drawable = BitmapDrawable(bitmap)
                chip.chipIcon = drawable
                chip.setOnCloseClickListener { v ->
                    val tag = v.tag
                    val member = tag as VirtualWalkMemberBean
                    AndroidLog.i(TAG, "Member : " + member)
                    requestListener.removeFriend("" + member.id)
                }
                llChipView!!.addView(chip)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in adding chips.." + e.message + e.cause)
        }

    }

    /**
     * Copies the values of selectedFriends into a new list in the map's iteration order; throws if
     * selectedFriends is still null.
     */
    val selectedMembers: ArrayList<VirtualWalkMemberBean>
        get() {
            val members = ArrayList<VirtualWalkMemberBean>()
            for ((_, value) in selectedFriends!!) {
                members.add(value)
            }
            return members
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and again when the update button calls onResume, so each pass asks
        // for the map and, through onMapReady, reloads the info and map data; the layout must hold
        // a SupportMapFragment with the map id.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapView = mapFragment.view

        mapFragment.getMapAsync(this)

    }

    /**
     * Method is used to initialize all the views of the fragment
     */
    private fun initializeViews() {
        txtStartDate = mContentView!!.findViewById<View>(R.id.txtStartDate) as CustomTextView
        llSeeSummary = mContentView!!.findViewById<View>(R.id.llSeeSummary) as LinearLayout
        llStepsDetails = mContentView!!.findViewById<View>(R.id.llStepsDetails) as LinearLayout
        txtEndDate = mContentView!!.findViewById<View>(R.id.txtEndDate) as CustomTextView
        txtSteps = mContentView!!.findViewById<View>(R.id.txtSteps) as CustomTextView
        txtDays = mContentView!!.findViewById<View>(R.id.txtDays) as CustomTextView
        txtStepsTop = mContentView!!.findViewById<View>(R.id.txtStepsTop) as CustomTextView
        txtTarget = mContentView!!.findViewById<View>(R.id.txtTarget) as CustomTextView
        imgExpand = mContentView!!.findViewById<View>(R.id.imgExpand) as ImageView
        llExpand = mContentView!!.findViewById<View>(R.id.llExpand) as LinearLayout
        txtNextDest = mContentView!!.findViewById<View>(R.id.txtNextDest) as CustomTextView
        txtStepsTaken = mContentView!!.findViewById<View>(R.id.txtStepsTaken) as CustomTextView
        txtVisitedPlaces = mContentView!!.findViewById<View>(R.id.txtVisitedPlaces) as CustomTextView
        llChallenge = mContentView!!.findViewById<View>(R.id.llChallenge) as LinearLayout
        llCurrentWalk = mContentView!!.findViewById<View>(R.id.llCurrentWalk) as LinearLayout
        txtCurrentWalk = mContentView!!.findViewById<View>(R.id.txtCurrentWalk) as TextView
        txtPathCompleted = mContentView!!.findViewById<View>(R.id.txtPathCompleted) as TextView
        txtCumulativeSteps = mContentView!!.findViewById<View>(R.id.txtCumulativeSteps) as TextView
        txtChallengeName = mContentView!!.findViewById<View>(R.id.txtChallengeName) as CustomTextView
        if (challengeName != null && challengeName != "" && challengeName != "null") {
            txtChallengeName!!.text = challengeName
        }
        stepsProgress = mContentView!!.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
        daysProgress = mContentView!!.findViewById<View>(R.id.daysProgress) as RectangleProgressbar
        stepsProgressTop = mContentView!!.findViewById<View>(R.id.stepsProgressTop) as RectangleProgressbar

        txtStepsToGo = mContentView!!.findViewById<View>(R.id.txtStepsToGo) as CustomTextView
        llAvgGoal = mContentView!!.findViewById<View>(R.id.llAvgGoal) as LinearLayout
        llAvgSteps = mContentView!!.findViewById<View>(R.id.llAvgSteps) as LinearLayout
        llStepsToGo = mContentView!!.findViewById<View>(R.id.llStepsToGo) as LinearLayout
        llDays = mContentView!!.findViewById<View>(R.id.llDays) as LinearLayout
        // Both challenge dates are expected in yyyy-MM-dd form; if either is missing or does not
        // parse, the catch branch below is taken.
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        var endDate: String? = ""
        var startDate = Calendar.getInstance()
        var endDatec = Calendar.getInstance()
        // Indexed by Calendar.MONTH, which counts from 0, so the array needs one entry per month
        // in calendar order.
        val months = mActivity.resources.getStringArray(R.array.monthFull)
        try {
            startDate.time = sdf.parse(virtualWalkDataBean!!.startDate!!)!!
            endDatec.time = sdf.parse(virtualWalkDataBean!!.endDate!!)!!
            endDate = months[endDatec.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(endDatec.get(Calendar.DAY_OF_MONTH))
            llAvgGoal!!.visibility = View.VISIBLE
            llAvgSteps!!.visibility = View.VISIBLE
            llStepsToGo!!.visibility = View.GONE
        } catch (e: Exception) {
            // Fallback: the averages rows are hidden, steps-to-go is shown and the end label gets
            // the raw end-date string. If the start date itself failed, startDate keeps the
            // Calendar's current time, so the start label shows today's month and day.
            e.printStackTrace()
            llAvgGoal!!.visibility = View.GONE
            llAvgSteps!!.visibility = View.GONE
            llStepsToGo!!.visibility = View.VISIBLE
            if (virtualWalkDataBean != null) {
                endDate = virtualWalkDataBean!!.endDate
                txtStepsToGo!!.text = "" + Utils.formateNumber(virtualWalkDataBean!!.stepsToGo)
            }
        }

        var startDateformat = months[startDate.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(startDate.get(Calendar.DAY_OF_MONTH))
        txtStartDate!!.text = startDateformat
        txtEndDate!!.text = endDate




        // Each average is parsed in its own try so a missing avgSteps does not block avgGoal; a
        // failure only leaves that label unset.
        try {
            txtSteps!!.text = Utils.formateNumber(virtualWalkDataBean!!.avgSteps!!.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            txtTarget!!.text = Utils.formateNumber(virtualWalkDataBean!!.avgGoal!!.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (virtualWalkDataBean != null) {
            // stepPercent is cut to an int for the bar, so 64.9 shows as 64.
            stepsProgress!!.setProgress(virtualWalkDataBean!!.stepPercent.toInt())
            txtCumulativeSteps!!.text = Utils.formateNumber(virtualWalkDataBean!!.totalStep)
        }

        imgExpand!!.setOnClickListener(this)
        llSeeSummary!!.setOnClickListener(this)

    }


    /**
     * Method is called when google map is loaded successfully
     *
     * @param googleMap GoogleMap object
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Satellite view with rotation gestures off; marker taps are sent to onMarkerClick.
        map = googleMap
        map!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        map!!.uiSettings.isRotateGesturesEnabled = false
        map!!.setOnMarkerClickListener(this)
        try {
            // Enabling my-location throws a SecurityException without location permission; the
            // empty catch covers that and any failure to find or move the location button, and the
            // info request below runs either way.
            map!!.isMyLocationEnabled = true
            // move the my-location button to the bottom right corner
            val locationButton = (mapView!!.findViewById<View>(Integer.parseInt("1")).parent as View).findViewById<View>(Integer.parseInt("2")) as ImageView
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, 30, 30)
            locationButton.setImageResource(R.drawable.my_location)
        } catch (e: Exception) {
        }


        // Starts the chain: the /info reply leads to callVirtualWalkMap, whose reply draws the
        // route and the markers.
        callVirtualWalkInfo()
    }


    /**
     * Method is used to add walk path/polyline on map
     */
    private fun updateWalkPath() {

        var currentPos: LatLng
        var mapMarkerBean: GoogleMapMarkerBean?

        val builder = LatLngBounds.Builder()
        val bounds: LatLngBounds
        val cu: CameraUpdate

        // Every route point goes both into the line and into the bounds builder, so the camera
        // frames the whole route.
        val list = ArrayList<LatLng>()
        for (i in googleMapPathBeans.indices) {

            mapMarkerBean = googleMapPathBeans[i]
            currentPos = LatLng(mapMarkerBean!!.lat, mapMarkerBean.lng)
            list.add(currentPos)
            builder.include(currentPos)

        }

        // build throws IllegalStateException when no point was included, so an empty route ends
        // the map reply handling in onTaskComplete before any marker is drawn.
        bounds = builder.build()
        //To put bounds on map on starting
        cu = CameraUpdateFactory.newLatLngBounds(bounds, 0)

        // Padding 0 puts the outermost points on the map edges, and the camera jumps there without
        // animation.
        map!!.moveCamera(cu)

        // The width and color given here are replaced right after by the setters below, which
        // apply POLYLINE_STROKE_WIDTH_PX and COLOR_WHITE_ARGB along with the dotted pattern.
        val options = PolylineOptions().addAll(list).width(5f).color(Color.RED)
        val polyline = map!!.addPolyline(options)

        // Set the pattern for a dotted polyline.
        polyline.pattern = PATTERN_POLYLINE_DOTTED
        polyline.width = POLYLINE_STROKE_WIDTH_PX.toFloat()
        polyline.color = COLOR_WHITE_ARGB
    }


    /**
     * Method is used to add walking path/polyline on map
     */
    private fun updateUserWalkPath() {

        var mapPathBeans: GoogleMapMarkerBean?
        var pos: LatLng

        val list = ArrayList<LatLng>()

        // Unlike updateWalkPath, no pattern is set and the camera is left where updateWalkPath put
        // it; the last point is the user's own marker.
        for (i in googleUserPathBeans.indices) {

            mapPathBeans = googleUserPathBeans[i]
            pos = LatLng(mapPathBeans!!.lat, mapPathBeans.lng)
            list.add(pos)
        }

        val options = PolylineOptions().addAll(list).width(5f).color(Color.RED)
        val polyline = map!!.addPolyline(options)

        polyline.width = POLYLINE_STROKE_WIDTH_PX.toFloat()
        polyline.color = COLOR_GREEN_ARGB
    }

    /**
     * Method is used to show markers on map
     */
    private fun updateMapMarker() {

        // Walks googleMapMarkerBeans in list order; addMarker also raises the destination
        // counters, so this must run before updateTopView.
        for (bean in googleMapMarkerBeans) {
            AndroidLog.i(TAG, bean.toString())
            addMarker(bean, map)
        }

    }


    /**
     * Requests the challenge info with the stored node id and access token; the helper shows its
     * progress dialog, and the /info tag routes the reply to the branch that reads the walk paths
     * and the current path.
     */
    private fun callVirtualWalkInfo() {
        AndroidLog.i(TAG, "callVirtualWalkInfo")
        // set url to listen
        val mUrl = WsConstants.SERVICE_URL + "challenge/vw/" + AppPreferences.virtualWalkNodeId + "/info"

        // Creating request object
        val mRequest = APIRequest(mUrl)

        // set key value pair according to server API listening
        mRequest.addParam("access_token", AppPreferences.accessToken)

        mRequest.requestMethod = APIRequest.RequestMethod.GET
        // Creating service call helper
        val mServiceCallHelper = ServiceCallHelper(mActivity, mRequest, "/info", this)
        mServiceCallHelper.setShowProgressDialog(true, null)
        mServiceCallHelper.callServiceAsyncTask()
    }

    /**
     * Method use to call virtual walk map request on server
     */
    private fun callVirtualWalkMap() {
        AndroidLog.i(TAG, "Walk id : " + AppPreferences.virtualWalkWalkID)
        AndroidLog.i(TAG, "Challenge id : " + AppPreferences.virtualWalkNodeId)
        // set url to listen
        val mUrl = WsConstants.SERVICE_URL + "challenge/vw/" + AppPreferences.virtualWalkNodeId + "/map"

        // Creating request object
        val mRequest = APIRequest(mUrl)

        // set key value pair according to server API listening
        mRequest.addParam("access_token", AppPreferences.accessToken)

        mRequest.requestMethod = APIRequest.RequestMethod.GET

        // Each saved walker adds one MEMBER parameter, so the same key repeats once per member;
        // null entries are skipped. The walk id is sent only when one is stored.
        val virtualMapWalkers = AppPreferences.getVirtualMapWalkers()
        if (virtualMapWalkers != null) {
            for ((_, value) in virtualMapWalkers) {
                if (value != null) {
                    mRequest.addParam(WsConstants.VIRTUAL_WALK_MAP_KEY.MEMBER, value.id.toString())
                }
            }
        }

        if (AppPreferences.virtualWalkWalkID != null) {
            mRequest.addParam(WsConstants.VIRTUAL_WALK_MAP_KEY.W_IDX, AppPreferences.virtualWalkWalkID.toString())
        }
        // Creating service call helper
        val mServiceCallHelper = ServiceCallHelper(mActivity, mRequest,
                "challenge/vw/", this)
        // The challenge/vw/ tag routes the reply to the drawing branch of onTaskComplete, and the
        // helper shows its progress dialog meanwhile.
        mServiceCallHelper.setShowProgressDialog(true, null)
        mServiceCallHelper.callServiceAsyncTask()
    }

    override fun onClick(v: View) {
        when (v.id) {


            // Picks are saved before onResume is called again, because callVirtualWalkMap reads
            // the walkers from AppPreferences, not from selectedFriends.
            R.id.btnUpdateMap -> {
                closeDialog()
                try {
                    AppPreferences.setVirtualMapWalkers(this.selectedFriends)
                    this.onResume()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in updating map")
                }

            }

            // Cancel closes the picker without saving, so the next map request still uses the
            // walkers saved earlier.
            R.id.txtCancel -> closeDialog()


            // Toggles the extra details row and swaps the icon between the show and hide images to
            // match.
            R.id.imgExpand -> {

                if (llExpand!!.visibility == View.VISIBLE) {
                    imgExpand!!.setBackgroundResource(R.drawable.activity_show)
                    llExpand!!.visibility = View.GONE
                } else {
                    imgExpand!!.setBackgroundResource(R.drawable.activty_hide)
                    llExpand!!.visibility = View.VISIBLE
                }
            }
            // Opens the winners summary; this row is visible only when the map reply marks the
            // challenge complete.
            R.id.llSeeSummary -> {
                val fragment = VirtualWalkChallengeWinnerFragment()
                mActivity.pushFragments(fragment)
            }
            else -> {
            }
        }
    }

    /**
     * Method is used to close dialog
     */
    private fun closeDialog() {
        if (chooseMembersDialog != null) {
            if (chooseMembersDialog!!.isShowing) {
                chooseMembersDialog!!.dismiss()
            }
        }
    }


    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Dismissed before the null checks so a walkers request that returns nothing does not
        // leave the spinner up.
        if (method == "walkers" && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        if (serviceResponse != null) {
            if (serviceResponse.data != null && method != null) {

                // The tags match the ones given to ServiceCallHelper: walkers for member search,
                // /info for challenge info and challenge/vw/ for map data; any other tag is
                // ignored.
                when (method) {

                    "walkers" -> {
                        AndroidLog.i(TAG, "virtual walk members response :" + serviceResponse.data!!)

                        // The parser's new list replaces alBuddyBean, and its rows are then
                        // appended to mOrders.
                        alBuddyBean!!.clear()
                        alBuddyBean = JSONParser.parseVirtualWalkMemberList(serviceResponse.data!!.toString())
                        AndroidLog.i(TAG, "virtual walk members response list :" + alBuddyBean.toString())

                        try {
                            if (progressDialog != null) {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                            }

                            // mOrders is rebuilt from the first page's reply and added to by later
                            // pages, and shown through the same adapter.
                            if (page == 0) mOrders!!.clear()
                            for (i in alBuddyBean!!.indices) {
                                mOrders!!.add(alBuddyBean!![i])
                            }

                            mAdapter!!.notifyDataSetChanged()

                            // An empty result hides the list and shows the not-found text instead.
                            if (mAdapter!!.count > 0) {
                                lstBuddies!!.visibility = View.VISIBLE
                                txtNotFound!!.visibility = View.GONE
                            } else {
                                lstBuddies!!.visibility = View.GONE
                                txtNotFound!!.visibility = View.VISIBLE
                            }

                            // A page of PAGE_SIZE or more rows sets getMoreData to false and a
                            // shorter page sets it to true; onScroll asks for the next page only
                            // while it is false.
                            getMoreData = if (alBuddyBean!!.size >= PAGE_SIZE) false else true

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    "/info" -> {
                        AndroidLog.i(TAG, "virtual walk map details : " + serviceResponse.data!!)
                        try {
                            // The walk list and the current path come from the same reply text,
                            // parsed twice: once by JSONParser and once as a JSONObject.
                            mapWalks = JSONParser.parseVirtualWalks(serviceResponse.data!!.toString())
                            val jsonObject = JSONObject(serviceResponse.data!!.toString())
                            // currentPathID keeps its earlier value when the key is missing or
                            // null; a missing name gives an empty string after trimming.
                            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID)) {
                                currentPathID = jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID)
                            }
                            currentPathName = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_NAME).trim { it <= ' ' }

                            AndroidLog.i(TAG, "PATH id: $currentPathID position : $position")

                            if (mapWalks != null && mapWalks!!.size > 0) {

                                // position is only recomputed when walks exist; otherwise it keeps
                                // its last value.
                                position = getWalkPosition(currentPathID)

                                llChallenge!!.visibility = View.VISIBLE
                            } else {
                                llChallenge!!.visibility = View.GONE
                            }

                            txtCurrentWalk!!.text = currentPathName
                            llCurrentWalk!!.visibility = View.VISIBLE

                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in showing member progress.." + e.message + e.cause)
                        } finally {
                            // Runs even when parsing failed, so every info reply with data leads
                            // to a map request, using currentPathID as the walk id; when no id was
                            // ever set that is 0.
                            AppPreferences.setVirtualWalkWalkID(currentPathID.toString())
                            callVirtualWalkMap()
                        }
                        // Turning the options menu on only now means onCreateOptionsMenu sees the
                        // parsed mapWalks.
                        setHasOptionsMenu(true)

                    }

                    "challenge/vw/" -> {

                        // The counters restart because addMarker raises them again while the
                        // markers are redrawn.
                        totalDestinations = 0
                        myDestinations = 0
                        try {
                            AndroidLog.e(TAG, "Virtual walk map response : " + serviceResponse.data!!)

                            // Progress parsing has its own try so a bad progress block does not
                            // stop the route and markers from being drawn.
                            try {
                                val members = JSONParser.parseMapProgress(serviceResponse.data!!.toString())
                                if (members != null) {
                                    // When the reply has no days value the days row is hidden and
                                    // only the top steps bar is updated.
                                    if (members.days != null) {
                                        llDays!!.visibility = View.VISIBLE
                                        txtDays!!.text = members.days
                                        daysProgress!!.setProgress(members.daysProgress.toInt())
                                        txtStepsTop!!.text = members.steps
                                        stepsProgressTop!!.setProgress(members.stepsProgress.toInt())
                                    } else {
                                        llDays!!.visibility = View.GONE
                                        txtStepsTop!!.text = members.steps
                                        stepsProgressTop!!.setProgress(members.stepsProgress.toInt())
                                    }
                                }

                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in parsing map progress response.." + e.message + e.cause)
                            }

                            try {
                                challengeCompleteStatus = getCompletionStatus(serviceResponse.data!!.toString())
                                if (challengeCompleteStatus) {
                                    llSeeSummary!!.visibility = View.VISIBLE
                                    llStepsDetails!!.visibility = View.GONE
                                } else {
                                    llSeeSummary!!.visibility = View.GONE
                                    llStepsDetails!!.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                            }


                            val jsonObject = JSONObject(serviceResponse.data!!.toString())
                            // Example: 3 completed walks of 7 paths shows 3, the out_of text, then
                            // 7; a missing key shows 0.
                            txtPathCompleted!!.text = (jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.TOTAL_COMPLETED_WALK, 0).toString() + " " + getString(R.string.out_of) + " "
                                    + jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.TOTAL_WALK_PATH, 0))

                            // optString gives an empty string for a missing key, which leaves the
                            // cumulative label empty instead of showing 0.
                            txtCumulativeSteps!!.text = if (jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.CUMULATIVE_STEPS) != "") Utils.formateNumber(jsonObject.optLong(WsConstants.VIRTUAL_WALK_MAP_KEY.CUMULATIVE_STEPS)) else ""

                            // Both values are the raw reply strings from getUserWalkedSteps and
                            // getTotalSteps, so either may be empty in the text.
                            txtStepsTaken!!.text = String.format(getString(R.string.out_of_with_formatter), getUserWalkedSteps(serviceResponse.data!!.toString()), getTotalSteps(serviceResponse.data!!.toString()))
                            googleMapPathBeans = JSONParser.parseVirtualWalkPath(serviceResponse.data!!.toString())
                            // clear removes the previous route, user line and markers before the
                            // redraw, so a walk change or a member update does not stack overlays.
                            map!!.clear()
                            updateWalkPath()
                            googleMapMarkerBeans = JSONParser.parseVirtualWalkMarker(serviceResponse.data!!.toString())
                            // Each bean's position is its index in googleMapMarkerBeans; addMarker
                            // stores it as the marker tag, and onMarkerClick and the info window
                            // read it back.
                            for (i in googleMapMarkerBeans.indices) {
                                val bean = googleMapMarkerBeans[i]
                                bean!!.position = i
                            }


                            // Must come after googleMapMarkerBeans is replaced, since it searches
                            // that list; addMarker relies on the same lookup while drawing.
                            val currentUserBean = getCurrentUserIdx()
                            updateMapMarker()

                            googleUserPathBeans = ArrayList()
                            if (currentUserBean != null) {
                                // Example: a user marker with idx 4 and route beans with idx 1 to
                                // 6 give the beans with idx 1, 2 and 3, then the user bean, so the
                                // covered line ends at the user's spot.
                                for (bean in googleMapPathBeans) {
                                    if (bean!!.idx < currentUserBean.idx) {
                                        googleUserPathBeans.add(bean)
                                    }
                                }

                                //To add user current position in walking path
                                googleUserPathBeans.add(currentUserBean)
                                updateUserWalkPath()
                            }
                            // Runs last so the counters raised during updateMapMarker are
                            // complete.
                            updateTopView(serviceResponse.data!!.toString())//update text view to show each destination covered


                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }

                    }

                    else -> {
                    }

                }
            }
        }
    }

    /**
     * Returns the status boolean from the reply; a missing key, a null response or text that is
     * not JSON gives false.
     */
    fun getCompletionStatus(response: String?): Boolean {
        var status = false
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("status")) {
                status = jsonObject.optBoolean("status")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return status
    }

    /**
     * Scans markers in list order and returns the first whose idx is greater than the current
     * user's idx. When none is found it returns a new bean titled finished with type 1; with no
     * user marker, or on an exception, it returns null.
     */
    private fun getNextMarker(): GoogleMapMarkerBean? {
        AndroidLog.i(TAG, "getNextMarker called..")
        try {
            val userGoogleMapMarkerBean = getCurrentUserIdx()
            if (userGoogleMapMarkerBean != null) {
                AndroidLog.i(TAG, "userGoogleMapMarkerBean  not null")
                for (bean in googleMapMarkerBeans) {
                    AndroidLog.i(TAG, "marker idx : " + bean!!.idx + " user idx : " + userGoogleMapMarkerBean.idx)
                    if (bean.idx > userGoogleMapMarkerBean.idx) {
                        AndroidLog.i(TAG, "next destination found..$bean")
                        return bean
                    }
                }

                // If next marker not found then the walk is completed/finished
                val bean = GoogleMapMarkerBean()
                bean.title = getString(R.string.finished)
                bean.type = 1
                return bean
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting next marker.." + e.message + e.cause)
        }

        return null
    }

    /**
     * Returns the reply's top-level title string, or an empty string when it is missing, null, or
     * the reply does not parse.
     */
    fun getNextDestination(response: String?): String {
        var nextDest = ""
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                nextDest = jsonObject.optString("title")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return nextDest
    }

    /**
     * Returns user_walked_steps as the raw string from the reply, or an empty string for a missing
     * or null key or text that is not JSON.
     */
    private fun getUserWalkedSteps(response: String?): String {
        var userSteps = ""
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("user_walked_steps") && !jsonObject.isNull("user_walked_steps")) {
                userSteps = jsonObject.optString("user_walked_steps")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return userSteps
    }

    /**
     * Same pattern as getUserWalkedSteps, for path_total_steps.
     */
    private fun getTotalSteps(response: String?): String {
        var userSteps = ""
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("path_total_steps") && !jsonObject.isNull("path_total_steps")) {
                userSteps = jsonObject.optString("path_total_steps")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return userSteps
    }

    /**
     * Shows reached and total destinations from the counters raised during updateMapMarker, then
     * the next destination text from the reply; a missing key shows an empty label.
     */
    private fun updateTopView(response: String?) {
        txtVisitedPlaces!!.text = String.format(getString(R.string.out_of_decimal_formatter), myDestinations, totalDestinations)

        try {
            val jsonObject = JSONObject(response!!)
            txtNextDest!!.text = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.NEXT_DESTINATION)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting next destination.." + e.message + e.cause)
        }
    }

    /**
     * Returns the first bean in googleMapMarkerBeans whose type is 5, or null when none is;
     * addMarker calls it several times per marker, and each call scans the list again.
     */
    fun getCurrentUserIdx(): GoogleMapMarkerBean? {
        for (bean in googleMapMarkerBeans) {
            // type 5 marks the current user
            if (bean!!.type == 5) {
                return bean
            }
        }

        return null
    }

    /**
     * Method use to add all markers on google map
     *
     * @param mapMarkerBean GoogleMapMarkerBean object
     * @param map           GoogleMap object
     */
    private fun addMarker(mapMarkerBean: GoogleMapMarkerBean?, map: GoogleMap?) {
        // Stays null for an unknown type or a null bean, so nothing is drawn and no tag is set.
        var marker: Marker? = null

        if (mapMarkerBean != null) {
            // marker types: 0 and 5 user, 1 place, 2 start, 3 end
            when (mapMarkerBean.type) {
                0, 5 -> {
                    AndroidLog.i(TAG, "Marker Type is user")

                    // The icon starts as the view drawn before the profile photo loads, and the
                    // lambda swaps it once the photo arrives. If that callback ran before
                    // addMarker returned, marker would still be null and the safe call would skip
                    // it.
                    marker = map!!.addMarker(MarkerOptions()
                            .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(map, mapMarkerBean) { marker?.setIcon(BitmapDescriptorFactory.fromBitmap(it)) })))
                }


                // Place marker: the reached icon when its idx is at or behind the current user's
                // idx, the not-reached icon when it is ahead or when there is no user marker.
                1 -> {
                    updateDestinations(mapMarkerBean)
                    AndroidLog.i(TAG, "Marker Type is place")

                    var backGroundMarker = resources.getDrawable(R.drawable.map_marker)
                    if (getCurrentUserIdx() != null) {
                        if (mapMarkerBean.idx > getCurrentUserIdx()!!.idx) {
                            backGroundMarker = resources.getDrawable(R.drawable.map_marker_not_reached)
                        }
                    }
                    if (getCurrentUserIdx() == null) {
                        backGroundMarker = resources.getDrawable(R.drawable.map_marker_not_reached)

                    }
                    marker = map!!.addMarker(MarkerOptions()
                            .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                            .anchor(0.5f, 0.5f)
                            .icon(Utils.getMarkerIconFromDrawable(backGroundMarker!!)))

                }

                // Start marker always uses the map_start_end drawable, centred on its point.
                2 -> {
                    updateDestinations(mapMarkerBean)
                    AndroidLog.i(TAG, "Marker Type is start")
                    BitmapDescriptorFactory.fromResource(R.drawable.map_start_flag)
                    var backGroundMarker = resources.getDrawable(R.drawable.map_start_end)
                    marker = map!!.addMarker(MarkerOptions()
                            .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                            .anchor(0.5f, 0.5f)
                            .icon(Utils.getMarkerIconFromDrawable(backGroundMarker)))
                }

                // End marker: with a user marker it gets the reached or not-reached icon by idx;
                // without one, the not-reached icon. In every case a second marker with the
                // completion flag is added at the same point, anchored so the flag sits above and
                // slightly right of it, and each end marker is tagged here.
                3 -> {
                    updateDestinations(mapMarkerBean)
                    AndroidLog.i(TAG, "Marker Type is end")
                    BitmapDescriptorFactory.fromResource(R.drawable.map_finish_flag)

                    if (getCurrentUserIdx() != null) {
                        if (mapMarkerBean.idx <= getCurrentUserIdx()!!.idx) {
                            val backGroundMarker = resources.getDrawable(R.drawable.map_start_end)
                            marker = map!!.addMarker(MarkerOptions()
                                    .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                                    .anchor(0.5f, 0.5f)
                                    .icon(Utils.getMarkerIconFromDrawable(backGroundMarker)))

                        } else {
                            val backGroundMarker = resources.getDrawable(R.drawable.map_marker_not_reached)
                            marker = map!!.addMarker(MarkerOptions()
                                    .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                                    .anchor(0.5f, 0.5f)
                                    .icon(Utils.getMarkerIconFromDrawable(backGroundMarker)))

                        }

                        marker!!.tag = mapMarkerBean.position
                    }


                    if (getCurrentUserIdx() == null) {
                        val backGroundMarker = resources.getDrawable(R.drawable.map_marker_not_reached)
                        marker = map!!.addMarker(MarkerOptions()
                                .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                                .anchor(0.5f, 0.5f)
                                .icon(Utils.getMarkerIconFromDrawable(backGroundMarker)))

                        marker!!.tag = mapMarkerBean.position
                    }


                    marker = map!!.addMarker(MarkerOptions()
                            .position(LatLng(mapMarkerBean.lat, mapMarkerBean.lng))
                            .anchor(0.2f, 1.1f)
                            .icon(Utils.getMarkerIconFromDrawable(resources.getDrawable(R.drawable.challenge_complete_flag))))
                    marker!!.tag = mapMarkerBean.position

                }
            }

            // Type 3 is left out here because its branch has already tagged its markers.
            if (marker != null) {
                if (mapMarkerBean.type != 3) {
                    marker.tag = mapMarkerBean.position
                }

            }

        }
    }

    /**
     * Adds one to totalDestinations for every start, place and end marker, and one to
     * myDestinations when the marker's idx is at or below the current user's idx. Example: user
     * idx 5 and markers at idx 0, 3, 5 and 8 give 3 reached out of 4.
     */
    private fun updateDestinations(mapMarkerBean: GoogleMapMarkerBean?) {
        totalDestinations++
        if (mapMarkerBean != null && getCurrentUserIdx() != null) {
            AndroidLog.i(TAG, "Marker Idx " + mapMarkerBean.idx + " User : " + getCurrentUserIdx()!!.idx)
            if (mapMarkerBean.idx <= getCurrentUserIdx()!!.idx) {
                myDestinations++
            }
        }
    }


    /**
     * Method use to get marker icon from drawable layout
     *
     * @param map                GoogleMap object
     * @param googleMapMarkerBean GoogleMapMarkerBean object
     * @return bitmap drawn from the custom marker view
     */
    private fun getMarkerBitmapFromView(map: GoogleMap?, googleMapMarkerBean: GoogleMapMarkerBean, onPhotoReady: (Bitmap) -> Unit): Bitmap {
        // Inflates the marker layout without a parent, starts loading the member's photo into its
        // round image view and returns a bitmap of the view as it is at that moment. When the
        // photo is ready the view is drawn again and the new bitmap goes to onPhotoReady; on
        // failure it returns false, letting Glide handle the failure as usual, and no second
        // bitmap is made.
        val inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customMarkerView = inflater.inflate(R.layout.view_custom_marker, null)
        val markerImageView = customMarkerView.findViewById<View>(R.id.profile_image) as CircularImageViewYellow

        AndroidLog.i(TAG, "profile pic : " + googleMapMarkerBean.profilePhoto)

        // The photo arrives later, so the marker is drawn again once it is in the view.
        Utils.loadImageWithCallback(this.mActivity, markerImageView, googleMapMarkerBean.profilePhoto,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning true tells Glide the listener has handled the image, which is
                        // why the drawable is set on the view by hand before it is redrawn.
                        markerImageView.setImageDrawable(resource)
                        onPhotoReady(drawMarkerView(customMarkerView))
                        return true
                    }
                })
        return drawMarkerView(customMarkerView)
    }

    /**
     * With UNSPECIFIED specs the view takes its natural size; it must be laid out at that size
     * before it can draw, and the bitmap is made to match. The background is drawn first, then the
     * view itself on the same canvas.
     */
    private fun drawMarkerView(customMarkerView: View): Bitmap {
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)
        customMarkerView.buildDrawingCache()
        val returnedBitmap = Bitmap.createBitmap(customMarkerView.measuredWidth, customMarkerView.measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = customMarkerView.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        }
        customMarkerView.draw(canvas)
        return returnedBitmap
    }

    /**
     * Reads the marker tag as an index into googleMapMarkerBeans; a missing tag or an index past
     * the list throws and is only logged. Returning false lets the map run its default click
     * behaviour, which centres on the marker and opens the info window using the adapter just set.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        try {

            val position = marker.tag as Int
            AndroidLog.i(TAG, "marker position clicked...$position")

            val mapMarker = googleMapMarkerBeans[position]
            val currentMarker = getCurrentUserIdx()
            AndroidLog.i(TAG, "marker title : " + marker.title)
            AndroidLog.i(TAG, "marker title will be set")

            val customInfoWindow = CustomInfoWindowAdapter(mActivity)
            map!!.setInfoWindowAdapter(customInfoWindow)
            marker.showInfoWindow()

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return false
    }


    /**
     * getInfoWindow returns null so the map keeps its default window frame and asks
     * getInfoContents for the body.
     */
    inner class CustomInfoWindowAdapter(private val context: Activity) : GoogleMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {
            val view = context.layoutInflater.inflate(R.layout.layout_custom_window, null)
            AndroidLog.e("marker value", "" + marker.tag)

            try {
                // Steps line: reached markers show their own steps count; markers ahead show the
                // steps left from getRemainingSteps, except an end marker whose steps are 0; with
                // no user marker the marker's steps are shown as steps left. Any failure returns
                // null, and the map then shows its default contents.
                val googleMapMarkerBean = googleMapMarkerBeans[marker.tag as Int]
                if (googleMapMarkerBean != null) {
                    val currentUserMarker = getCurrentUserIdx()
                    val txtTitle = view.findViewById<View>(R.id.txtTitle) as TextView
                    val txtSteps = view.findViewById<View>(R.id.txtSteps) as TextView
                    if (googleMapMarkerBean.title != null && googleMapMarkerBean.title != "") {
                        txtTitle.visibility = View.VISIBLE
                        txtTitle.paintFlags = txtTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        txtTitle.text = googleMapMarkerBean.title
                    } else {
                        txtTitle.visibility = View.GONE
                    }

                    // Replaces the map-wide info window click listener each time contents are
                    // built, so a tap on the window opens the detail for the marker whose window
                    // was built last.
                    map!!.setOnInfoWindowClickListener { openMarkerDetail(googleMapMarkerBean, this@ChallengeMapFragment, it) }


                    if (currentUserMarker != null) {
                        if (googleMapMarkerBean.idx <= currentUserMarker.idx) {
                            txtSteps.text = Utils.formateNumber(googleMapMarkerBean.steps!!.toLong()) + " " +
                                    getString(R.string.steps__a) + " "

                        } else {

                            if (googleMapMarkerBean.type == 3 && googleMapMarkerBean.steps != null
                                    && googleMapMarkerBean.steps.equals("0", ignoreCase = true)) {
                                txtSteps.text = "0 " + getString(R.string.steps_left)
                            } else {
                                txtSteps.text = getRemainingSteps(googleMapMarkerBean.steps!!) + " " +
                                        getString(R.string.steps_left)
                            }
                        }
                    } else {

                        txtSteps.text = Utils.formateNumber(googleMapMarkerBean.steps!!.toLong()) + " " + getString(R.string.steps_left)

                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return view
        }

        /**
         * Pushes MapMarkerDetailFragment with the marker's info text and the challenge name.
         */
        private fun openMarkerDetail(googleMapMarkerBean: GoogleMapMarkerBean, challengeMapFragment: ChallengeMapFragment, marker: Marker) {
            val fragment = MapMarkerDetailFragment()
            val bundle = Bundle()
            bundle.putString("Info", googleMapMarkerBean.info)
            bundle.putString("challengeName", challengeMapFragment.challengeName)
            fragment.arguments = bundle
            challengeMapFragment.mActivity.pushFragments(fragment)
        }

    }


    /**
     * Class used as bean for holding progress related information
     */
    class ProgressBean {
        var steps: String? = null
        var days: String? = null

        /**
         * Progress values are kept as floats but can only be set from strings; a string that is
         * not a number throws NumberFormatException to the caller.
         */
        var stepsProgress: Float = 0.toFloat()
            private set
        var daysProgress: Float = 0.toFloat()
            private set

        fun setStepsProgress(stepsProgress: String) {
            this.stepsProgress = stepsProgress.toFloat()
        }

        fun setDaysProgress(daysProgress: String) {
            this.daysProgress = daysProgress.toFloat()
        }


    }

    /**
     * Subtracts the current user's steps from the given destination total and formats the
     * difference. Example: destination 12000 and user 4500 give 7500 before formatting. An
     * unparsable user value counts as 0, so the full total is shown; with no user marker the total
     * is shown as is, and a user past the destination gives a negative number.
     */
    fun getRemainingSteps(totalStepsToReachDestinationString: String): String {
        var remianingSteps = ""
        try {

            val currentUser = getCurrentUserIdx()
            var totalStepsToReachDestination: Long = 0
            var currentUserSteps: Long = 0

            if (currentUser != null) {

                try {
                    currentUserSteps = java.lang.Long.parseLong(currentUser.steps!!)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting user steps..." + e.message + e.cause)
                }

                try {
                    totalStepsToReachDestination = java.lang.Long.parseLong(totalStepsToReachDestinationString)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting totalStepsToReachDestination steps..." + e.message + e.cause)
                }

                AndroidLog.i(TAG, "total : $totalStepsToReachDestination user : $currentUserSteps")
                remianingSteps = Utils.formateNumber(totalStepsToReachDestination - currentUserSteps)
            } else {

                try {
                    totalStepsToReachDestination = java.lang.Long.parseLong(totalStepsToReachDestinationString)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting totalStepsToReachDestination steps..." + e.message + e.cause)
                }
                remianingSteps = Utils.formateNumber(totalStepsToReachDestination)
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calculating remaining steps..." + e.message + e.cause)
        }

        return remianingSteps
    }


    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * Example: 50 rows, 10 visible and the first visible at 38 give 50 − 10 = 40 ≤ 38 + 2, so the
     * page goes up by one and the next page is requested with the spinner shown.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        if (getMoreData && totalItemCount > previousTotal) {
            previousTotal = totalItemCount
        }

        // Only runs while getMoreData is false, which the walkers reply sets after a page of
        // PAGE_SIZE or more rows.
        if (!getMoreData && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {


            ++page
            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
            getMoreData = true
            callSearchBuddiesService(true)
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
        }
    }

    /**
     * Method use to show walk path list
     */
    private fun showWalkPathListDialog() {
        // Builds a new dialog each time with a RecyclerView over mapWalks; the dialog field is
        // kept so a row tap can dismiss it.
        AndroidLog.e("MapWalkPath Size", "" + mapWalks!!.size)

        dialog = Dialog(mActivity, R.style.Dialog)

        val inflater = mActivity.layoutInflater
        val inflatedView = inflater.inflate(R.layout.layout_walkpath_list, null)
        val recyclerView = inflatedView.findViewById<View>(R.id.rvWalkPath) as RecyclerView
        val adapter = WalkPathAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this@ChallengeMapFragment.mActivity)
        recyclerView.adapter = adapter
        dialog!!.setContentView(inflatedView)
        dialog!!.show()
    }

    inner class WalkPathAdapter : RecyclerView.Adapter<WalkPathAdapter.ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

            val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.row_walkpath_dialog_list, null)
            return ViewHolder(v)

        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val walkPathBean = mapWalks!![position]
            viewHolder.tvWalkPath.text = walkPathBean.title
            // Only the row whose id equals currentPathID is highlighted; other rows get back the
            // background, text colour, size and typeface saved when their holder was created,
            // because a recycled holder may still carry the highlight.
            if (walkPathBean.id == currentPathID.toLong()) {
                viewHolder.itemView.setBackgroundColor(resources.getColor(R.color.challenge_bg))
                viewHolder.tvWalkPath.setTextAppearance(mActivity, R.style.font_semi_bold)
            } else {
                viewHolder.itemView.background = viewHolder.defaultBackground?.newDrawable()
                viewHolder.tvWalkPath.setTextColor(viewHolder.defaultTextColors)
                viewHolder.tvWalkPath.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultTextSize)
                viewHolder.tvWalkPath.typeface = viewHolder.defaultTypeface
            }

            // Tapping a row saves its id as the walk id, updates the current path name and
            // requests the map for it; the info request is not repeated.
            viewHolder.itemView.setOnClickListener {
                AppPreferences.setVirtualWalkWalkID(walkPathBean.id.toString())
                AndroidLog.i(TAG, "Walk id : " + AppPreferences.virtualWalkWalkID)
                currentPathID = walkPathBean.id.toInt()
                currentPathName = walkPathBean.title
                txtCurrentWalk!!.text = currentPathName
                callVirtualWalkMap()
                dialog!!.dismiss()
            }
        }

        override fun getItemCount(): Int {
            return mapWalks!!.size
        }

        /**
         * tvWalkPath is set in the init block before the default properties below, since Kotlin
         * runs initializers in declaration order and those properties read it. The defaults are
         * taken before any bind, so they hold the layout's own style.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var tvWalkPath: TextView

            init {
                tvWalkPath = itemView.findViewById<View>(R.id.tvWalkPath) as TextView
            }

            /**
             * Only the constant state is kept, and newDrawable gives each reset a separate
             * drawable.
             */
            val defaultBackground = itemView.background?.constantState
            val defaultTextColors = tvWalkPath.textColors
            val defaultTextSize = tvWalkPath.textSize
            val defaultTypeface = tvWalkPath.typeface

        }
    }

    /**
     * Returns the index of the first walk whose id matches, or 0 when none does. Example: walk ids
     * 11, 14 and 20 with pathID 14 give 1, and pathID 99 gives 0.
     */
    private fun getWalkPosition(pathID: Int): Int {
        var pos = 0
        try {

            if (mapWalks != null) {
                for (i in mapWalks!!.indices) {
                    println("Current index is: " + i)
                    if (mapWalks!![i].id == pathID.toLong()) {
                        pos = i

                        break
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting walk position" + e.message + e.cause)
        }

        return pos
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {

        /**
         * A walkers page with at least this many rows sets getMoreData to false in onTaskComplete.
         */
        private val PAGE_SIZE = 50
        val TAG: String = ChallengeMapFragment::class.java.simpleName

        private val POLYLINE_STROKE_WIDTH_PX = 8
        private val PATTERN_GAP_LENGTH_PX = 8
        private val DASH = Dash(15f)
        private val GAP = Gap(PATTERN_GAP_LENGTH_PX.toFloat())
        /**
         * The pattern starts with a gap, then a 15 px dash, and the pair repeats along the route
         * line.
         */
        private val PATTERN_POLYLINE_DOTTED = listOf<PatternItem>(GAP, DASH)

        private val COLOR_WHITE_ARGB = -0x1
        private val COLOR_GREEN_ARGB = -0x21ed5
    }
}
