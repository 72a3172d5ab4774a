/*
 * Shows the user's buddy list with each accepted buddy's step total over a chosen date range, and
 * lets the user search, refresh, add, compare and open buddies. Loading runs in two stages through
 * onTaskComplete. First a buddy-list or search response replaces alBuddyBean. Then callStepsTaken
 * posts one pedometer query for the accepted entries, and the step response writes totals back
 * into those list positions through mapMyBuddy. A request action from the adapter refetches one
 * buddy and then that buddy's steps alone. startDate and endDate feed the title, the step queries
 * and the cache key; initView creates them, so it must run before onResume.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.MyFriendListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.databinding.LayoutViewFriendsBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.BuddyProfileFragment
import com.galvilor.alldevice.fragment.CompareBuddiesFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.UnAcceptedBuddyProfileFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONArray

class MyFriendsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {
    /**
     * Backs the adapter; a buddy-list or search response replaces the whole list, and other
     * handlers index into it by position.
     */
    private var alBuddyBean: ArrayList<BuddyBean>? = null
    /**
     * Parses the yyyy-MM-dd start and end strings of a custom date range response.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")

    /**
     * These three counts are refreshed on every scroll event.
     */
    var totalItemCount: Int = 0
    var visibleItemCount: Int = 0
    var firstVisibleItem: Int = 0

    /**
     * Maps a list position to the buddy whose steps were requested under the body key "buddy" plus
     * that position, so the step response can be written back to the right row.
     */
    private var mapMyBuddy: HashMap<Int, BuddyBean>? = null
    /**
     * Today at midnight; setDate compares endDate against it.
     */
    private var currentDate: Calendar? = null
    private var endDate: Calendar? = null
    private var startDate: Calendar? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mAdapter: MyFriendListAdapter? = null

    /**
     * Kept across view recreation, so the same views and adapter come back when the fragment
     * returns from the back stack.
     */
    private var binding: LayoutViewFriendsBinding? = null
    /**
     * Passed to each new adapter; it stays false until the first full step response arrives and is
     * then true for the rest of this instance.
     */
    private var isShowAll: Boolean = false
    private var beanPartner: BuddyBean? = null

    /**
     * True only from a pull-to-refresh until the next onResume; it hides the progress dialog and
     * is passed to the service helpers.
     */
    private var ignoreCaching: Boolean = false
    /**
     * Set by the list or search handler just before callStepsTaken, which reads it to choose the
     * step cache key and bypass the cache for search results.
     */
    private var stepsForSearch: Boolean = false
    private var mContentView: View? = null
    override fun onBackPressed(): Boolean {
        return false
    }

    fun getAlBuddyBean(): ArrayList<BuddyBean>? {
        return alBuddyBean
    }

    fun setAlBuddyBean(alBuddyBean: ArrayList<BuddyBean>?) {
        this.alBuddyBean = alBuddyBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates and wires the views only once; on later calls the existing binding is reused.
        if (binding == null) {
            binding = LayoutViewFriendsBinding.inflate(layoutInflater, container, false)
            initView()
        } else {
            // A view can have only one parent, so the retained root is detached from its old
            // container before it is returned again.
            if (binding!!.getRoot().getParent() is ViewGroup) {
                (binding!!.getRoot().getParent() as? ViewGroup)?.removeView(binding!!.getRoot())
            }
            // When GalviLor.addAction is set, the old rows are dropped and the flag is reset, so
            // the list is rebuilt by the fetch that onResume starts.
            if (GalviLor.addAction) {
                GalviLor.addAction = false
                if (alBuddyBean != null) {
                    alBuddyBean!!.clear()
                }
                if (mAdapter != null) {
                    mAdapter!!.clear()
                }
            }
        }
        return binding!!.getRoot()
    }

    /**
     * Runs on every return to the fragment and always refetches the list, so the rows and step
     * totals are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        ignoreCaching = false
        // A range stored in AppPreferences is applied once and then zeroed, so a later resume
        // keeps the current range. For example, a stored start and end are copied into startDate
        // and endDate, then both preferences become 0.
        if (AppPreferences.getStartDate() != 0.toLong() && AppPreferences.getEndDate() != 0.toLong()) {
            startDate!!.setTimeInMillis(AppPreferences.getStartDate())
            endDate!!.setTimeInMillis(AppPreferences.getEndDate())

            AppPreferences.setStartDate(0L)
            AppPreferences.setEndtDate(0L)
        }

        setDate()
        callOnResume()
        // The not-found message is hidden until a new search response shows it again.
        binding!!.txtNotFound.visibility = View.GONE
    }

    /**
     * Public entry point that reloads the list; onResume and the pull-to-refresh listener both use
     * it.
     */
    fun callOnResume() {
        AndroidLog.i(TAG, "callOnResume called...S")
        callBuddliesAPI()
    }

    private fun initView() {
        binding!!.btnViewAllBuddies.setOnClickListener(this)
        binding!!.rlyAddFriend.setOnClickListener(this)
        binding!!.rlyCompareFriend.setOnClickListener(this)
        binding!!.emptyView.rlyAdd.setOnClickListener(this)
        binding!!.txtDateTitle.setOnClickListener(this)

        mLinearLayoutManager = LinearLayoutManager(activity)
        binding!!.rcvBuddies.setLayoutManager(mLinearLayoutManager)
        // The adapter is built on this list object, but the response handlers replace the list and
        // then set a new adapter to show it.
        alBuddyBean = ArrayList()
        mAdapter = MyFriendListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
        binding!!.rcvBuddies.setAdapter(mAdapter)
        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))

        // A pull-to-refresh sets ignoreCaching before reloading, so the list and step calls are
        // sent with that flag and without a progress dialog.
        binding!!.refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            ignoreCaching = true
            callOnResume()
            binding!!.txtNotFound.visibility = View.GONE
        }

        binding!!.rcvBuddies.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.getChildCount()
                totalItemCount = mLinearLayoutManager!!.getItemCount()
                firstVisibleItem = mLinearLayoutManager!!.findFirstVisibleItemPosition()
                try {
                    // Swipe-to-refresh is enabled only while the list is at its top, so a downward
                    // drag in the middle of the list scrolls instead of refreshing.
                    val canScrollUp: Boolean = binding!!.rcvBuddies.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollUp)
                    if (canScrollUp) binding!!.refreshView.setEnabled(false)
                    else binding!!.refreshView.setEnabled(true)
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
                }
            }
        })
        initializeDates()

        // The search runs on key-down of Enter, or on any editor action that arrives without a key
        // event (the IME search button). Returning true consumes the event.
        binding!!.edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            var handled = false
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null || event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    WsUtils.closekeypad(binding!!.edtSearch, mActivity)
                    AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                    callBuddliesAPI()
                    handled = true
                }
            }
            handled
        })
    }

    /**
     * Position 0 is ignored. A row flagged actionAccept opens the unaccepted-profile screen, and
     * any other row opens the normal profile. Each receives the bean under "buddyBean".
     */
    val onItemClickListener = object : MyFriendListAdapter.OnItemClick {
        override fun onItemClick(position: Int, actionAccept: Boolean) {
            if (position == 0) return
            else if (actionAccept) {
                val buddyProfileFragment = UnAcceptedBuddyProfileFragment()
                val bundle = Bundle()
                bundle.putSerializable("buddyBean", alBuddyBean!!.get(position))
                buddyProfileFragment.setArguments(bundle)
                mActivity.pushFragments(buddyProfileFragment)
            } else {
                val buddyProfileFragment = BuddyProfileFragment()
                val bundle = Bundle()
                bundle.putSerializable("buddyBean", alBuddyBean!!.get(position))
                buddyProfileFragment.setArguments(bundle)
                mActivity.pushFragments(buddyProfileFragment)
            }
        }
    }

    /**
     * The adapter passes a buddy id here, which starts a GET for that one buddy; its response is
     * handled in the PARTNER_BUDDY branch.
     */
    val requestListener = object : BuddiesRequestActionListener {
        override fun onRequestAction(id: String) {
            callPartnerBuddyService(id!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The token is put straight into the URL query, and no progress dialog is shown for this
     * single-buddy call.
     */
    private fun callPartnerBuddyService(id: String) {
        val request = APIRequest(WsConstants.PARTNER_BUDDY + "/" + id + "?access_token=" + AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.PARTNER_BUDDY, this)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * The helper receives ignoreCaching, and the progress dialog is switched off only for a
     * pull-to-refresh.
     */
    private fun callBuddyListService() {
        val request = APIRequest(WsConstants.GET_BUDDY_LIST)
        request.addParam("access_token", AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.GET_BUDDY_LIST, this, ignoreCaching)
        if (ignoreCaching) helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Clears the shown rows before either request so that old entries disappear while the new data
     * loads.
     */
    private fun callBuddliesAPI() {
        if (alBuddyBean != null)
            alBuddyBean!!.clear()
        binding!!.rcvBuddies.getAdapter()!!.notifyDataSetChanged()

        // Any non-empty text, even whitespace only, takes the search path; the q parameter is
        // trimmed, so "  " is sent as an empty query.
        if (binding!!.edtSearch.getText().toString().length != 0) {
            AndroidLog.e(TAG, "---clear from callSearchBuddies---")
            val request = APIRequest(WsConstants.KEY_FRIEND_SEARCH + "?access_token=" + AppPreferences.accessToken)
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            request.addParam("q", binding!!.edtSearch.getText().toString().trim { it <= ' ' })
            val helper = ServiceCallHelper(mActivity, request, WsConstants.KEY_FRIEND_SEARCH, this)
            helper.callServiceAsyncTask()
        } else callBuddyListService()

    }

    /**
     * Dispatches on the method name that each helper was created with. A null response or null
     * data changes nothing, and the refresh indicator is left as it is.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        var count = 0
        if (serviceResponse != null && serviceResponse.getData() != null) {

            if (WsConstants.GET_BUDDY_LIST == method) {
                // The list and search branches both feed callStepsTaken, which either posts the
                // step query or, when no buddy is accepted, shows the rows directly and stops the
                // refresh indicator.
                alBuddyBean = JSONParser.parseBuddyList(serviceResponse.getData().toString(), true)
                stepsForSearch = false
                if (null != alBuddyBean && alBuddyBean!!.size > 0) {
                    callStepsTaken(alBuddyBean!!)
                    binding!!.rlBuddiesFound.setVisibility(View.VISIBLE)
                    binding!!.emptyView.clNoBuddiesFound.visibility = View.GONE
                    binding!!.txtNotFound.visibility = View.GONE
                } else {
                    binding!!.rlBuddiesFound.setVisibility(View.GONE)
                    binding!!.emptyView.clNoBuddiesFound.visibility = View.VISIBLE
                    binding!!.txtNotFound.visibility = View.GONE
                    binding!!.refreshView.setRefreshing(false)
                }
            } else if (WsConstants.STEP_TAKEN_BUDDIE == method) {
                try {
                    // This is the step response for the whole list, so it ends the refresh
                    // animation whether or not parsing below succeeds.
                    binding!!.refreshView.setRefreshing(false)
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
                }
                try {
                    val response = JSONObject(serviceResponse.getData().toString())
                    val calendar = Calendar.getInstance()
                    for (key in mapMyBuddy!!.keys) {
                        // Only keys recorded in mapMyBuddy and still within the current list are
                        // written. A missing or null "buddyN" entry leaves that row's stepsTaken
                        // unchanged.
                        if (key < alBuddyBean!!.size && response.has("buddy" + key) && !response.isNull("buddy" + key)) {
                            if (response.get("buddy" + key) is JSONObject) {
                                val jsonObj = response.getJSONObject("buddy" + key)
                                val itr = jsonObj.keys()
                                var totalVal: Long = 0
                                // Sums every value of the entry as a number. Values that fail to
                                // parse are skipped, so {"a":"1200","b":"300","c":"x"} gives
                                // stepsTaken "1500".
                                while (itr.hasNext()) {
                                    val key = itr.next()
                                    try {
                                        val value = jsonObj.optString(key)
                                        totalVal += value.toLong()
                                    } catch (e: Exception) {
                                    }
                                }
                                alBuddyBean!!.get(key).stepsTaken = totalVal.toString()
                            } else
                                alBuddyBean!!.get(key).stepsTaken = "0"
                        }
                    }
                    // A new adapter is created with isShowAll true, rather than notifying the old
                    // one, so the adapter picks up the changed flag and the replaced list.
                    isShowAll = true
                    mAdapter = MyFriendListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
                    binding!!.rcvBuddies.setAdapter(mAdapter)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (WsConstants.STEP_TAKEN_PARTNER_BUDDIE == method) {
                try {
                    val response = JSONObject(serviceResponse.getData().toString())
                    val calendar = Calendar.getInstance()
                    for (key in mapMyBuddy!!.keys) {
                        if (key < alBuddyBean!!.size && response.has("buddy" + key) && !response.isNull("buddy" + key)) {
                            if (response.get("buddy" + key) is JSONObject) {
                                val jsonObj = response.getJSONObject("buddy" + key)
                                val itr = jsonObj.keys()
                                var totalVal: Long = 0
                                while (itr.hasNext()) {
                                    val key = itr.next()
                                    try {
                                        val value = jsonObj.optString(key)
                                        totalVal += value.toLong()
                                    } catch (e: Exception) {
                                    }
                                }
                                alBuddyBean!!.get(key).stepsTaken = totalVal.toString()
                            } else
                                alBuddyBean!!.get(key).stepsTaken = "0"
                        }
                    }
                    mAdapter!!.notifyDataSetChanged()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (WsConstants.PARTNER_BUDDY == method) {
                // The single-buddy response replaces the list entry with the same entityId,
                // compared case-insensitively, before its steps are fetched.
                beanPartner = JSONParser.parseBuddyPartner(serviceResponse.getData().toString())
                // Adjusts the cached buddy list's expiration after the buddy's state has changed
                // on the server.
                updateCacheBuddie()

                if (beanPartner != null) {
                    // Stops at the first match. An entry whose comparison throws is logged and
                    // skipped, and with no match the list is left unchanged.
                    while (count < alBuddyBean!!.size) {
                        try {
                            if (alBuddyBean!!.get(count).entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                                alBuddyBean!!.set(count, beanPartner!!)
                                break
                            } else {
                                count++
                            }
                        } catch (ex: Exception) {
                            AndroidLog.i(TAG, "Exception in requestAction of buddie msg : " + ex.message + " cause : " + ex.cause)
                            count++
                        }
                    }
                    // Only an accepted buddy has steps to fetch; otherwise the replaced row is
                    // just redrawn.
                    if (beanPartner!!.isStatusAccepted) {
                        callStepsTaken(beanPartner!!)
                    } else {
                        mAdapter!!.notifyDataSetChanged()
                    }

                }
            } else if ("challenge/team/cdaterange" == method) {
                AndroidLog.i(TAG, "Custom date range response :" + serviceResponse.getData())
                val startEndDate: HashMap<String, String>? = JSONParser.parseCustomDateRangeTopWalkers(serviceResponse.getData().toString())
                if (startEndDate != null) {
                    try {
                        // A missing key fails on !!, and a badly formatted date ends in the
                        // ParseException catch. Either way the current range stays in place.
                        startDate!!.setTime(dateFormatYMD.parse(startEndDate.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)!!)!!)
                        endDate!!.setTime(dateFormatYMD.parse(startEndDate.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)!!)!!)
                        AppPreferences.setStartDate(startDate!!.getTimeInMillis())
                        AppPreferences.setEndtDate(endDate!!.getTimeInMillis())
                        onResume()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            } else if (method != null && method.equals(WsConstants.KEY_FRIEND_SEARCH)) {
                // Like the buddy-list branch, but stepsForSearch marks the step request as a
                // search.
                alBuddyBean = ArrayList()
                alBuddyBean = JSONParser.parseBuddyList(serviceResponse.getData().toString(), true)
                stepsForSearch = true
                if (null != alBuddyBean && alBuddyBean!!.size > 0) {
                    callStepsTaken(alBuddyBean!!)
                    binding!!.rlBuddiesFound.setVisibility(View.VISIBLE)
                    binding!!.emptyView.clNoBuddiesFound.visibility = View.GONE
                    binding!!.txtNotFound.visibility = View.GONE
                } else {
                    // An empty search shows txtNotFound and stops the refresh indicator; the rest
                    // of the views keep their state.
                    binding!!.txtNotFound.visibility = View.VISIBLE
                    binding!!.refreshView.setRefreshing(false)
                }
            }
        }
    }

    /**
     * Reads the configured expiration for the buddy-list URL and passes it to the database helper.
     * When the map has no entry, no call is made.
     */
    private fun updateCacheBuddie() {
        val expirationTime = WsConstants.URLExpirationMap!![WsConstants.GET_BUDDY_LIST]
        if (expirationTime != null) {
            GalviLor.dBHelper!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationTime)
        }
    }


    /**
     * Builds one POST body with an entry per accepted buddy, keyed "buddy" plus its list position,
     * and rebuilds mapMyBuddy with the same positions. For a list of three where positions 0 and 2
     * are accepted, the body has buddy0 and buddy2 and the map has keys 0 and 2.
     */
    private fun callStepsTaken(alBuddyBean: ArrayList<BuddyBean>) {
        val jsonbody = JSONObject()
        try {
            mapMyBuddy = HashMap()
            for (i in alBuddyBean.indices) {
                if (alBuddyBean[i].isStatusAccepted) {
                    mapMyBuddy!!.put(i, alBuddyBean[i])
                    val childJson = JSONObject()
                    // Each entry asks for total steps sampled per day and grouped per month,
                    // between startDate and endDate as yyyy-MM-dd, using that buddy's token.
                    childJson.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                    childJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")
                    val samplingObject = JSONObject()
                    samplingObject.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    samplingObject.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                    childJson.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, samplingObject)
                    val groupingObject = JSONObject()
                    groupingObject.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    groupingObject.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")
                    childJson.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupingObject)
                    val restrictions = JSONObject()
                    val time = JSONObject()
                    val betweenArray = JSONArray()
                    betweenArray.put(DateFormat.format("yyyy-MM-dd", startDate).toString())
                    betweenArray.put(DateFormat.format("yyyy-MM-dd", endDate).toString())
                    time.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenArray)
                    restrictions.put(WsConstants.GET_ACTIVITY_DATA.TIME, time)
                    childJson.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restrictions)
                    childJson.put("token", alBuddyBean[i].tokenValue)
                    jsonbody.put("buddy" + i, childJson)
                }
            }
            // With no accepted buddies no step request is sent, so this branch shows the list or
            // the empty view at once and stops the refresh indicator itself.
            if (mapMyBuddy!!.size > 0) {
                val request = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.accessToken)
                request.setRequestMethod(APIRequest.RequestMethod.POST)
                request.setStringEntity(jsonbody.toString())
                // The cache key includes the date range, so each range is cached on its own.
                // Search results use their own key and always bypass the cache.
                val helper = ServiceCallHelper(mActivity, request, WsConstants.STEP_TAKEN_BUDDIE, this, WsConstants.STEP_TAKEN_BUDDIE + (if (stepsForSearch) "/search" else "") + getDateRangeString(), ignoreCaching || stepsForSearch)
                // The progress dialog is hidden only for a pull-to-refresh; a search alone still
                // shows it.
                if (ignoreCaching) helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } else {
                if (alBuddyBean.size > 0) {
                    binding!!.rlBuddiesFound.setVisibility(View.VISIBLE)
                    binding!!.emptyView.clNoBuddiesFound.visibility = View.GONE
                } else {
                    binding!!.rlBuddiesFound.setVisibility(View.GONE)
                    binding!!.emptyView.clNoBuddiesFound.visibility = View.VISIBLE
                }
                mAdapter = MyFriendListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
                binding!!.rcvBuddies.setAdapter(mAdapter)
                binding!!.refreshView.setRefreshing(false)
            }
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }
    }

    /**
     * Requests steps for one buddy after its state changes. mapMyBuddy is kept rather than
     * rebuilt, so earlier positions remain mapped and the new position is added.
     */
    private fun callStepsTaken(buddyBean: BuddyBean) {
        val jsonbody = JSONObject()
        try {
            if (mapMyBuddy == null)
                mapMyBuddy = HashMap()

            // When the buddy is not accepted the body stays empty. The request is still sent if
            // mapMyBuddy holds entries from an earlier call.
            if (buddyBean.isStatusAccepted) {
                // i ends at the partner's position, or at the list size when no entry matches
                var i = 0
                while (i < alBuddyBean!!.size) {
                    try {
                        // The position is found by beanPartner's entityId; the only shown caller
                        // passes beanPartner, so this is the same buddy.
                        if (alBuddyBean!!.get(i).entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                            mapMyBuddy!!.put(i, buddyBean)
                            break
                        }
                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "Exception in requestAction of buddie msg : " + ex.message + " cause : " + ex.cause)
                    }
                    i++
                }
                val childJson = JSONObject()
                childJson.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                childJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")
                val samplingObject = JSONObject()
                samplingObject.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                samplingObject.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                childJson.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, samplingObject)
                val groupingObject = JSONObject()
                groupingObject.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                groupingObject.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")
                childJson.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupingObject)
                val restrictions = JSONObject()
                val time = JSONObject()
                val betweenArray = JSONArray()
                betweenArray.put(DateFormat.format("yyyy-MM-dd", startDate).toString())
                betweenArray.put(DateFormat.format("yyyy-MM-dd", endDate).toString())
                time.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenArray)
                restrictions.put(WsConstants.GET_ACTIVITY_DATA.TIME, time)
                childJson.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restrictions)
                childJson.put("token", buddyBean.tokenValue)
                // When no position matched, the key is "buddy" plus the list size. That key is not
                // in mapMyBuddy, so the response handler never reads it.
                jsonbody.put("buddy" + i, childJson)
            }
            if (mapMyBuddy!!.size > 0) {
                val request = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.accessToken)
                request.setRequestMethod(APIRequest.RequestMethod.POST)
                request.setStringEntity(jsonbody.toString())
                // Shares the date-range cache key suffix with the full-list call but under its own
                // method name, and it always bypasses the cache.
                val helper = ServiceCallHelper(mActivity, request, WsConstants.STEP_TAKEN_PARTNER_BUDDIE, this, WsConstants.STEP_TAKEN_PARTNER_BUDDIE + getDateRangeString(), true)
                helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } else {
                // With nothing mapped, the row replaced by the caller is only redrawn.
                mAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * The three add controls all open the add-friend screen.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btnAddNewBuddies -> mActivity.pushFragments(AddFriendFragment())

            R.id.rlyAdd -> mActivity.pushFragments(AddFriendFragment())

            R.id.rlyAddFriend -> mActivity.pushFragments(AddFriendFragment())

            // Sends the whole list plus the first entry's entityId as the current one. With an
            // empty list, "buddies" is stored, then get(0) throws and is logged, so the compare
            // screen gets no current id.
            R.id.rlyCompareFriend -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.COMPARE_FRIENDS)
                val bundle = Bundle()
                try {
                    if (alBuddyBean != null) {
                        bundle.putSerializable("buddies", alBuddyBean)
                        bundle.putSerializable("currentEntityId", alBuddyBean!!.get(0).entityId)
                    }
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception..." + ex.message + ex.cause)
                }
                val compareFragment = CompareBuddiesFragment()
                mActivity.pushFragments(compareFragment, bundle)
            }

            // Hands the current range Calendars to the range picker. onResume later applies
            // whatever range is stored in AppPreferences.
            R.id.txtDateTitle -> {
                val fragment = DateRangeSelectionFragment()
                val bundle = Bundle()
                bundle.putSerializable("StartDate", startDate)
                bundle.putSerializable("EndDate", endDate)
                fragment.setArguments(bundle)
                mActivity.pushFragments(fragment)
            }
        }
    }

    /**
     * Calendar equality needs the same instant, so an end date at today's midnight gets the label
     * from Utils.getTodayDate(); any other end date is formatted like the start.
     */
    private fun setDate() {
        if (endDate == currentDate)
            binding!!.txtDateTitle.setText(DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + Utils.getTodayDate())
        else
            binding!!.txtDateTitle.setText(DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + DateFormat.format("MMM d, yyyy", endDate).toString())
    }

    /**
     * On first use the default range is seven days inclusive: startDate is six days before today
     * and endDate is today, both at midnight. Once set, the dates survive view recreation, but
     * currentDate is always reset to today.
     */
    private fun initializeDates() {
        if (startDate == null) {
            startDate = Calendar.getInstance()
            startDate!!.add(Calendar.DATE, -6)
            startDate!!.set(Calendar.HOUR_OF_DAY, 0)
            startDate!!.set(Calendar.MINUTE, 0)
            startDate!!.set(Calendar.SECOND, 0)
            startDate!!.set(Calendar.MILLISECOND, 0)
        }
        if (endDate == null) {
            endDate = Calendar.getInstance()
            endDate!!.set(Calendar.HOUR_OF_DAY, 0)
            endDate!!.set(Calendar.MINUTE, 0)
            endDate!!.set(Calendar.SECOND, 0)
            endDate!!.set(Calendar.MILLISECOND, 0)
        }
        currentDate = Calendar.getInstance()
        currentDate!!.set(Calendar.HOUR_OF_DAY, 0)
        currentDate!!.set(Calendar.MINUTE, 0)
        currentDate!!.set(Calendar.SECOND, 0)
        currentDate!!.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Returns "/" plus the start, then "/" plus the end, as formatted by Utils.getStringFromCal.
     * It returns an empty string if that throws, so the step cache key then carries no range.
     */
    private fun getDateRangeString(): String {
        var dateRangeString: String? = ""
        try {
            dateRangeString = "/" + Utils.getStringFromCal(startDate!!) + "/" + Utils.getStringFromCal(endDate!!)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        return dateRangeString!!
    }


    companion object {
        /**
         * Log tag used by every log call in this fragment except the two "Log" messages in
         * callStepsTaken.
         */
        val TAG = "ViewBuddiesFragment"
    }
}
