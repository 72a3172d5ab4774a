/*
 * Shows the user's buddies in a pull-to-refresh list, with each accepted buddy's total steps over
 * a chosen date range. Each onResume applies any date range saved in AppPreferences, updates the
 * date title and requests the buddy list. onTaskComplete routes each response by its method tag. A
 * non-empty list leads to one batched pedometer POST keyed "buddy<index>" for the accepted
 * buddies. A request action from the adapter fetches one partner, swaps it into the list and asks
 * for that partner's steps alone. The step handlers write results back through mapMyBuddy's
 * indices, so callStepsTaken must fill that map before a steps response arrives.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ViewBuddiesListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.databinding.LayoutViewBuddiesBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.SimpleDividerItemDecoration
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own service callback and click listener. The binding is kept across view
 * recreation, so the list and adapter survive when the fragment comes back from the back stack.
 */
class ViewBuddiesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>, View.OnClickListener {
    private var currentDate: Calendar? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var isShowAll = false
    private var binding: LayoutViewBuddiesBinding? = null
    /**
     * Keys are positions in alBuddyBean, and they match the "buddy<key>" names used in both the
     * pedometer request and its response.
     */
    private var mapMyBuddy: HashMap<Int, BuddyBean>? = null
    private var mContentView: View? = null
    var alBuddyBean: ArrayList<BuddyBean>? = null
    /**
     * True only between a swipe refresh and the next onResume. It is passed to ServiceCallHelper
     * and also turns off the progress dialog, because the refresh spinner is already showing.
     */
    private var ignoreCaching = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated and wired only once. On later calls the same root is returned.
        if (binding == null) {
            binding = LayoutViewBuddiesBinding.inflate(layoutInflater, container, false)
            initView()
        } else {
            // The kept root may still be attached to the previous container, and an Android View
            // can have only one parent, so it is detached before it is returned again.
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
            // GalviLor.addAction is a one-shot flag. When it is set, the list and the adapter are
            // emptied and the flag is cleared, so onResume's fetch rebuilds everything.
            if (GalviLor.addAction) {
                GalviLor.addAction = false
                if (alBuddyBean != null) alBuddyBean!!.clear()
                if (mAdapter != null) mAdapter!!.clear()
            }
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        ignoreCaching = false
        // Nonzero values in both preferences mean a range was stored, for example by the
        // cdaterange handler. They are consumed once by being reset to 0. The startDate!! and
        // endDate!! calls rely on initView having run initializeDates.
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            startDate!!.timeInMillis = AppPreferences.getStartDate()
            endDate!!.timeInMillis = AppPreferences.getEndDate()
            AppPreferences.setStartDate(0)
            AppPreferences.setEndtDate(0)
        }
        // The title is updated before the fetch, so the shown range matches the range that
        // callStepsTaken sends.
        setDate()
        callOnResume()
    }

    fun callOnResume() {
        AndroidLog.i(TAG, "callOnResume called...S")
        callBuddyListService()
    }

    private fun initView() {
        binding?.run {
            btnViewAllBuddies.setOnClickListener(this@ViewBuddiesFragment)
            btnCompareFriends.setOnClickListener(this@ViewBuddiesFragment)
            btnAddNewBuddies.setOnClickListener(this@ViewBuddiesFragment)
            txtDateTitle.setOnClickListener(this@ViewBuddiesFragment)

            mLinearLayoutManager = LinearLayoutManager(activity)
            rcvBuddies.layoutManager = mLinearLayoutManager
            rcvBuddies.addItemDecoration(SimpleDividerItemDecoration(requireActivity(), R.drawable.ic_divider_buddies))
            alBuddyBean = ArrayList()

            // The first adapter wraps the empty list. The step handlers later replace it with an
            // adapter over the parsed list.
            mAdapter = ViewBuddiesListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
            rcvBuddies.adapter = mAdapter

            refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))

            refreshView.setOnRefreshListener {
                AndroidLog.i(TAG, "onRefresh called..")
                // The refresh sets ignoreCaching before fetching, so ServiceCallHelper receives
                // true and no progress dialog appears over the spinner.
                ignoreCaching = true
                callOnResume()
            }

            rcvBuddies.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = mLinearLayoutManager!!.itemCount
                    firstVisibleItem = mLinearLayoutManager!!.findFirstVisibleItemPosition()
                    try {
                        // canScrollVertically(-1) is true when the list is not at its top. Refresh
                        // is enabled only at the top, so a downward drag in mid-list scrolls the
                        // list instead of refreshing it.
                        val canScrollUp = binding!!.rcvBuddies.canScrollVertically(-1)
                        Utils.handleOnScrolled(mActivity, canScrollUp)
                        if (canScrollUp) {
                            binding!!.refreshView.isEnabled = false
                        } else {
                            binding!!.refreshView.isEnabled = true
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                    }
                }
            })
            initializeDates()
        }
    }

    private fun callPartnerBuddyService(id: String) {
        // The partner id goes into the URL path, and the access token is appended as a query
        // string rather than added with addParam.
        val request = APIRequest(WsConstants.PARTNER_BUDDY + "/" + id + "?access_token=" + AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(mActivity, request, WsConstants.PARTNER_BUDDY, this)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Holds the partner parsed from the latest PARTNER_BUDDY response. callStepsTaken(BuddyBean)
     * looks up the list index by this bean's entityId, so it must be set first.
     */
    private var beanPartner: BuddyBean? = null
    private fun callBuddyListService() {
        val request = APIRequest(WsConstants.GET_BUDDY_LIST)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        // The method tag GET_BUDDY_LIST is what onTaskComplete compares against to pick the list
        // branch.
        val helper = ServiceCallHelper(mActivity, request, WsConstants.GET_BUDDY_LIST, this, ignoreCaching)

        if (ignoreCaching) helper.setShowProgressDialog(false, null)

        helper.callServiceAsyncTask()
    }

    /**
     * Responses are routed by the method tag given to ServiceCallHelper. A null result or null
     * data only stops the refresh spinner.
     */
    override fun onTaskComplete(result: ServiceResponse?, method: String?) {
        if (result == null || result.data == null) binding?.refreshView?.isRefreshing = false
        if (result != null && result.data != null) {
            if (method == WsConstants.GET_BUDDY_LIST) {
                // The fresh list is replaced at once by the parser's result, which may be null or
                // empty. Either case falls to the "no buddies" branch.
                alBuddyBean = ArrayList()
                alBuddyBean = JSONParser.parseBuddyList(java.lang.String.valueOf(result.data), true)

                // With buddies present, the spinner keeps running. It is stopped by the
                // STEP_TAKEN_BUDDIE branch, or by callStepsTaken itself when no buddy is accepted.
                if (alBuddyBean != null && alBuddyBean!!.size > 0) {
                    callStepsTaken(alBuddyBean!!)
                    binding!!.rlBuddiesFound.visibility = View.VISIBLE
                    binding!!.rlNoBuddiesFound.visibility = View.GONE
                } else {
                    binding!!.rlBuddiesFound.visibility = View.GONE
                    binding!!.rlNoBuddiesFound.visibility = View.VISIBLE
                    binding!!.refreshView.isRefreshing = false
                }
            } else if (method == WsConstants.STEP_TAKEN_BUDDIE) {
                try {
                    binding!!.refreshView.isRefreshing = false
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
                val json: JSONObject
                try {
                    json = JSONObject(java.lang.String.valueOf(result.data))
                    // Only indices stored by callStepsTaken are visited. A key that is absent or
                    // null in the response leaves that buddy's stepsTaken unchanged, and a key
                    // that is not an object sets it to "0".
                    for (i in mapMyBuddy!!.keys) {
                        if (json.has("buddy" + i) && !json.isNull("buddy" + i)) {
                            if (json["buddy" + i] is JSONObject) {
                                val jsonObject = json.getJSONObject("buddy" + i)
                                val iterator = jsonObject.keys()
                                // Every value inside the buddy's object is read as a string and
                                // added as a Long, and values that do not parse are skipped. For
                                // example, entries "1200", "800" and "n/a" give "2000".
                                var sum = 0L
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    try {
                                        val value = jsonObject.optString(key)
                                        sum += value.toLong()
                                    } catch (e: Exception) {
                                    }
                                }
                                alBuddyBean!![i].stepsTaken = "" + sum
                            } else {
                                alBuddyBean!![i].stepsTaken = "0"
                            }
                        }
                    }
                    // The "view all" row appears only past five buddies: six buddies show it, five
                    // hide it.
                    if (alBuddyBean!!.size > 5) {
                        binding!!.llViewAllBuddies.visibility = View.VISIBLE
                    } else {
                        binding!!.llViewAllBuddies.visibility = View.GONE
                    }
                    // A new adapter is built over the current alBuddyBean with the current
                    // isShowAll, which after any button press is false again.
                    mAdapter = ViewBuddiesListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
                    binding!!.rcvBuddies.adapter = mAdapter
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (method == WsConstants.STEP_TAKEN_PARTNER_BUDDIE) {
                val json: JSONObject
                try {
                    json = JSONObject(java.lang.String.valueOf(result.data))
                    for (i in mapMyBuddy!!.keys) {
                        if (json.has("buddy" + i) && !json.isNull("buddy" + i)) {
                            if (json["buddy" + i] is JSONObject) {
                                val jsonObject = json.getJSONObject("buddy" + i)
                                val iterator = jsonObject.keys()
                                var sum = 0L
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    try {
                                        val value = jsonObject.optString(key)
                                        sum += value.toLong()
                                    } catch (e: Exception) {
                                    }
                                }
                                alBuddyBean!![i].stepsTaken = "" + sum
                            } else {
                                alBuddyBean!![i].stepsTaken = "0"
                            }
                        }
                    }
                    // The partner branch changes items in place and only notifies the existing
                    // adapter. It does not stop the spinner or change the "view all" row. Indices
                    // left in mapMyBuddy from the batch are missing from this response, so those
                    // buddies stay as they were.
                    mAdapter!!.notifyDataSetChanged()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (method == WsConstants.PARTNER_BUDDY) {
                beanPartner = JSONParser.parseBuddyPartner(java.lang.String.valueOf(result.data))
                // This copies the GET_BUDDY_LIST expiration time from URLExpirationMap into the DB
                // helper before the list is patched.
                updateCacheBuddie()

                if (beanPartner != null) {
                    for (i in alBuddyBean!!.indices) {
                        try {
                            // The match on entityId ignores case. Only the first matching entry is
                            // replaced, and a failure on one entry is logged while the loop goes
                            // on.
                            if (alBuddyBean!![i].entityId.equals(beanPartner!!.entityId, true)) {
                                alBuddyBean!![i] = beanPartner!!
                                break
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in requestAction of buddie msg : " + e.message + " cause : " + e.cause)
                        }
                    }

                    // An accepted partner triggers a single-buddy step request, and its response
                    // branch notifies the adapter. Any other status only redraws the list.
                    if (beanPartner!!.isStatusAccepted) {
                        callStepsTaken(beanPartner!!)
                    } else {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            } else if (method == "challenge/team/cdaterange") {
                AndroidLog.i(TAG, "Custom date range response :" + result.data)

                val map = JSONParser.parseCustomDateRangeTopWalkers(java.lang.String.valueOf(result.data))

                if (map != null) {
                    try {
                        // START and END are parsed as yyyy-MM-dd and saved to preferences.
                        // onResume then reads them back, clears them, updates the title and
                        // fetches again with the new range.
                        startDate!!.time = dateFormatYMD.parse(map[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START]!!)!!
                        endDate!!.time = dateFormatYMD.parse(map[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END]!!)!!
                        AppPreferences.setStartDate(startDate!!.timeInMillis)
                        AppPreferences.setEndtDate(endDate!!.timeInMillis)
                        onResume()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun updateCacheBuddie() {
        val map = WsConstants.URLExpirationMap
        // When there is no expiration entry for the buddy-list URL, the cache is left untouched.
        val expriedDate = map!![WsConstants.GET_BUDDY_LIST]
        if (expriedDate != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expriedDate)
        }
    }

    /**
     * Builds one POST body that holds a sub-request for every accepted buddy, so a single response
     * fills in all their step totals.
     */
    private fun callStepsTaken(alBuddyBean: ArrayList<BuddyBean>) {
        val jsonObject = JSONObject()
        try {
            mapMyBuddy = HashMap()
            // The key index is the position in the full list, not a count of accepted buddies. For
            // example, with buddies 0 and 2 accepted, the body has buddy0 and buddy2, and
            // mapMyBuddy holds keys {0, 2}.
            for (i in alBuddyBean.indices) {
                if (alBuddyBean[i].isStatusAccepted) {
                    mapMyBuddy!![i] = alBuddyBean[i]

                    // Child tag
                    val jsonChild = JSONObject()
                    // Each sub-request asks for the total of steps, sampled per day and grouped by
                    // month.
                    jsonChild.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                    jsonChild.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")

                    //Sampling tag
                    val sampling = JSONObject()
                    sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                    jsonChild.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, sampling)

                    //Grouping tag
                    val groupping = JSONObject()
                    groupping.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    groupping.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")
                    jsonChild.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupping)

                    //Restriction
                    val restriction = JSONObject()
                    val restrictionTime = JSONObject()
                    val restrictionArray = JSONArray()
                    // The restriction's between-on array holds the start and end dates as
                    // yyyy-MM-dd strings taken from the fragment's Calendars.
                    restrictionArray.put(DateFormat.format("yyyy-MM-dd", startDate).toString())
                    restrictionArray.put(DateFormat.format("yyyy-MM-dd", endDate).toString())
                    restrictionTime.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, restrictionArray)
                    restriction.put(WsConstants.GET_ACTIVITY_DATA.TIME, restrictionTime)
                    jsonChild.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restriction)
                    // Each sub-request carries that buddy's own tokenValue next to the user's
                    // access token in the URL.
                    jsonChild.put("token", alBuddyBean[i].tokenValue)

                    jsonObject.put("buddy$i", jsonChild)
                }
            }

            // With no accepted buddy, no request is sent. This branch shows the list straight away
            // and stops the spinner that the list branch left running.
            if (mapMyBuddy!!.size > 0) {
                val request = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.getAccessToken())
                request.requestMethod = APIRequest.RequestMethod.POST
                request.setStringEntity(jsonObject.toString())
                // The fifth argument is the tag followed by the date range, so it differs for each
                // selected range.
                val helper = ServiceCallHelper(mActivity, request, WsConstants.STEP_TAKEN_BUDDIE, this, WsConstants.STEP_TAKEN_BUDDIE + getDateRangeString(), ignoreCaching)

                if (ignoreCaching) helper.setShowProgressDialog(false, null)

                helper.callServiceAsyncTask()
            } else {
                if (alBuddyBean.size > 0) {
                    binding!!.rlBuddiesFound.visibility = View.VISIBLE
                    binding!!.rlNoBuddiesFound.visibility = View.GONE
                } else {
                    binding!!.rlBuddiesFound.visibility = View.GONE
                    binding!!.rlNoBuddiesFound.visibility = View.VISIBLE
                }
                mAdapter = ViewBuddiesListAdapter(mActivity, alBuddyBean, isShowAll, requestListener, onItemClickListener)
                binding!!.rcvBuddies.adapter = mAdapter
                binding!!.refreshView.isRefreshing = false
            }
        } catch (e: Exception) {
            // Any failure here, including a null binding, is only logged. In that case the spinner
            // may keep running.
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }
    }

    /**
     * The single-buddy form of the step request, used after a partner update. Its response is
     * routed to the STEP_TAKEN_PARTNER_BUDDIE branch.
     */
    private fun callStepsTaken(buddyBean: BuddyBean) {
        val jsonObject = JSONObject()
        try {
            // An existing map is kept, so entries from the batched call remain, and the partner's
            // index is added to them.
            if (mapMyBuddy == null) mapMyBuddy = HashMap()

            // i ends up at the partner's index, or at the list size when not found
            var i = 0
            if (buddyBean.isStatusAccepted) {
                while (i < alBuddyBean!!.size) {

                    try {
                        // The index is looked up with beanPartner's entityId, not with the
                        // parameter's. In the only shown caller, both are the same bean.
                        if (alBuddyBean!![i].entityId.equals(beanPartner!!.entityId, true)) {
                            mapMyBuddy!![i] = buddyBean
                            break
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in requestAction of buddie msg : " + e.message + " cause : " + e.cause)
                    }
                    i++
                }

                // Child tag
                val jsonChild = JSONObject()
                jsonChild.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                jsonChild.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")

                //Sampling tag
                val sampling = JSONObject()
                sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                jsonChild.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, sampling)

                //Grouping tag
                val groupping = JSONObject()
                groupping.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                groupping.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")
                jsonChild.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupping)

                //Restriction
                val restriction = JSONObject()
                val restrictionTime = JSONObject()
                val restrictionArray = JSONArray()
                restrictionArray.put(DateFormat.format("yyyy-MM-dd", startDate).toString())
                restrictionArray.put(DateFormat.format("yyyy-MM-dd", endDate).toString())
                restrictionTime.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, restrictionArray)
                restriction.put(WsConstants.GET_ACTIVITY_DATA.TIME, restrictionTime)
                jsonChild.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restriction)
                jsonChild.put("token", buddyBean.tokenValue)

                // When no entry matches, i equals the list size. The key buddy<size> then has no
                // entry in mapMyBuddy, so the response changes nothing for it.
                jsonObject.put("buddy$i", jsonChild)
            }

            // Once the map holds any entry, which includes earlier batched ones, the request is
            // sent.
            if (mapMyBuddy!!.size > 0) {
                val request = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.getAccessToken())
                request.requestMethod = APIRequest.RequestMethod.POST
                request.setStringEntity(jsonObject.toString())
                // The extra argument is the tag, then the list index and the partner's entityId,
                // then the date range, so it differs per partner and per range.
                val helper = ServiceCallHelper(mActivity, request, WsConstants.STEP_TAKEN_PARTNER_BUDDIE, this, WsConstants.STEP_TAKEN_PARTNER_BUDDIE + "/" + i + "/" + buddyBean.entityId + getDateRangeString())
                helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }
    }

    /**
     * Used only to parse the START and END strings of the custom date range response.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    private var mAdapter: ViewBuddiesListAdapter? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null
    var totalItemCount = 0
    var visibleItemCount = 0
    var firstVisibleItem = 0

    val onItemClickListener: ViewBuddiesListAdapter.OnItemClick = object : ViewBuddiesListAdapter.OnItemClick {
        override fun onItemClick(position: Int, actionAccept: Boolean) {
            // Position 0 opens no profile. It is the entry whose entityId the compare button sends
            // as currentEntityId.
            if (position == 0) {
                return
            }
            // actionAccept selects the profile screen for unaccepted buddies. Both screens receive
            // the tapped bean under "buddyBean".
            if (actionAccept) {
                val viewProfile = UnAcceptedBuddyProfileFragment()
                val bundl = Bundle()
                bundl.putSerializable("buddyBean", alBuddyBean!![position])
                viewProfile.arguments = bundl
                mActivity.pushFragments(viewProfile)
            } else {
                val viewProfile = BuddyProfileFragment()
                val bundl = Bundle()
                bundl.putSerializable("buddyBean", alBuddyBean!![position])
                viewProfile.arguments = bundl
                mActivity.pushFragments(viewProfile)
            }
        }
    }

    val requestListener: BuddiesRequestActionListener = object : BuddiesRequestActionListener {
        override fun onRequestAction(id: String) {
            callPartnerBuddyService(id!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnViewAllBuddies -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ALL_FRIENDS)
                // isShowAll is set back to false right after the adapter switches, so the adapter
                // keeps showing everything while later rebuilt adapters start collapsed.
                isShowAll = true
                mAdapter!!.setShowAll(true)
                mAdapter!!.notifyDataSetChanged()
                binding!!.llViewAllBuddies.visibility = View.GONE
                isShowAll = false
            }
            R.id.btnCompareFriends -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.COMPARE_FRIENDS)
                val bundle = Bundle()
                try {
                    if (alBuddyBean != null) {
                        bundle.putSerializable("buddies", alBuddyBean)
                        // An empty list throws on index 0. The exception is logged, and the bundle
                        // then holds "buddies" without "currentEntityId".
                        bundle.putSerializable("currentEntityId", alBuddyBean!![0].entityId)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                }
                mActivity.pushFragments(CompareBuddiesFragment(), bundle)
            }
            R.id.btnAddNewBuddies -> mActivity.pushFragments(AddBuddiesFragment())
            R.id.txtDateTitle -> {
                var fragment = DateRangeSelectionFragment()
                val bundle = Bundle()
                // The current Calendars are passed as Serializable values under "StartDate" and
                // "EndDate".
                bundle.putSerializable("StartDate", startDate)
                bundle.putSerializable("EndDate", endDate)
                fragment.arguments = bundle
                mActivity.pushFragments(fragment)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun setDate() {
        // Calendar equality compares the instant and the calendar settings. An end date at today's
        // midnight therefore matches currentDate, and the title ends with Utils.getTodayDate()
        // instead of a formatted date.
        if (endDate == currentDate) {
            binding!!.txtDateTitle.text = DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + Utils.getTodayDate()
        } else {
            binding!!.txtDateTitle.text = DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + DateFormat.format("MMM d, yyyy", endDate).toString()
        }
    }

    /**
     * By default the range covers seven days that end today. The start is six days back, and both
     * ends are set to midnight. Existing dates are kept, but currentDate is reset on every call.
     */
    private fun initializeDates() {
        if (startDate == null) {
            startDate = Calendar.getInstance()
            startDate!!.add(Calendar.DAY_OF_MONTH, -6)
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
     * Produces "/<start>/<end>" using Utils.getStringFromCal. If that fails, it returns an empty
     * string, so the step tags then hold only the method name.
     */
    private fun getDateRangeString(): String {
        return try {
            "/" + Utils.getStringFromCal(startDate!!) + "/" + Utils.getStringFromCal(endDate!!)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            ""
        }
    }

    /**
     * Requests the server's custom date range with a progress dialog. The response is handled by
     * the "challenge/team/cdaterange" branch of onTaskComplete.
     */
    private fun getRangeOptions() {
        val request = APIRequest("${WsConstants.SERVICE_URL}challenge/team/cdaterange")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(mActivity, request, "challenge/team/cdaterange", this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    companion object {
        val TAG: String = "ViewBuddiesFragment"
    }
}
