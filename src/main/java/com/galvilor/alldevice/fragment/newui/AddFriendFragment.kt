/*
 * Shows a searchable, paged list of buddies to add, and fills in this month's step totals for
 * buddies whose status is accepted. A search sends the trimmed query and a page number, and the
 * reply reaches onTaskComplete. That method hands the parsed page to callStepsTaken, which either
 * posts one pedometer request for every accepted buddy in the page or appends the page to the list
 * at once. The pedometer reply is matched back by keys made of buddy plus an index kept in
 * mapMyBuddy, and only then is the page appended to mOrders, the list the adapter shows. A row
 * action fetches that buddy's partner record, replaces the row, and refetches its steps when
 * accepted, while the shared fields page, getMoreData and progressDialog drive paging and the wait
 * dialog.
 */
package com.galvilor.alldevice.fragment.newui

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.AddFriendsListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

/**
 * Acts as its own listener for service replies, list scrolling and the Done row click, so every
 * network call in the class ends up in onTaskComplete, told apart only by the method string given
 * to ServiceCallHelper.
 */
class AddFriendFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    AbsListView.OnScrollListener, View.OnClickListener {

    companion object {

        private val TAG = "AddFriendFragment"

        /**
         * Number of buddies the code counts as a full page; a page with fewer entries is treated
         * as the last one, so no further page is requested.
         */
        private const val PAGE_SIZE = 50
    }

    private var mContentView: View? = null

    private var txtNotFound: TextView? = null

    private var imgReload: ImageView? = null

    private var edtSearch: EditText? = null

    private var lstBuddies: ListView? = null

    private var rlyAddFriendDone: RelativeLayout? = null

    /**
     * Built in initView over mOrders itself, so adding to or clearing mOrders changes what the
     * list shows once notifyDataSetChanged is called.
     */
    private var mAdapter: AddFriendsListAdapter? = null

    /**
     * Every buddy shown so far across all loaded pages; its indices are the positions used when a
     * single partner's steps are refreshed.
     */
    private var mOrders: ArrayList<BuddyBean>? = null

    /**
     * The page most recently parsed from a search reply; it is held here until the pedometer reply
     * arrives, then appended to mOrders.
     */
    private var alBuddyBean: ArrayList<BuddyBean>? = null

    /**
     * Maps a position to an accepted buddy whose steps were requested; the position is also the
     * suffix of the buddy key in the pedometer request and reply. For a search page it is the
     * index within alBuddyBean, for a single partner the index within mOrders.
     */
    private var mapMyBuddy: HashMap<Int, BuddyBean>? = null

    /**
     * Zero-based page number sent with the search; reset to 0 for a new search, raised by
     * onScroll, and lowered again when a reply has no data.
     */
    private var page = 0

    /**
     * Last buddy record parsed from a partner reply; the single-buddy callStepsTaken finds its row
     * by this entityId.
     */
    private var beanPartner: BuddyBean? = null

    private var previousTotal: Int = 0

    // true while a request is running or after the last page has been loaded
    private var getMoreData: Boolean = true

    /**
     * Rows left before the end of the list at which onScroll asks for the next page.
     */
    private val visibleThreshold = 2

    /**
     * Only the most recently shown dialog is kept; each trigger replaces the reference, and it is
     * dismissed when a reply finishes the current step.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and kept; a later call reuses it and sends no new search.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_add_new_friend, container, false)

            initView()
            AndroidLog.i(TAG, "----Search Buddies From OnCreateView-----")
            // Set before the call so onScroll cannot start a second request for more rows while
            // the first page is pending.
            getMoreData = true
            callSearchBuddiesService(false)

            // Shown after the request is queued; it is closed in onTaskComplete or in
            // callStepsTaken once the reply is handled.
            progressDialog = ProgressDialog.show(
                mActivity, getString(R.string.app_name),
                getString(R.string.please_wait)
            )

        } else {
            // A kept view may still be attached to its old container, and a view can have only one
            // parent, so it is detached before being returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }

        return mContentView
    }

    /**
     * Binds the views, wires the search, reload, scroll and Done handlers, and sets up the
     * adapter; mContentView must already be inflated.
     */
    private fun initView() {
        txtNotFound = mContentView!!.findViewById<View>(R.id.txtNotFound) as TextView

        imgReload = mContentView!!.findViewById<View>(R.id.imgReload) as ImageView
        imgReload!!.setOnClickListener(clickListener)

        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as EditText
        edtSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (event != null) {
                // Hardware keys fire this once for down and once for up; ignoring every event
                // except down keeps Enter from searching twice.
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnEditorActionListener false
                }
            }

            // A null event means the action came from the soft keyboard with no key event, so any
            // such action searches, as do the search action and Enter.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                getMoreData = true
                callSearchBuddiesService(false)

                progressDialog = ProgressDialog.show(
                    mActivity, getString(R.string.app_name),
                    getString(R.string.please_wait)
                )

                return@setOnEditorActionListener true
            }

            false
        }

        lstBuddies = mContentView!!.findViewById<View>(R.id.lstBuddies) as ListView

        rlyAddFriendDone = mContentView!!.findViewById<View>(R.id.rlyAddFriendDone) as RelativeLayout
        rlyAddFriendDone!!.setOnClickListener(this)

        lstBuddies!!.setOnScrollListener(this)
        mOrders = ArrayList<BuddyBean>()
        // The adapter gets requestListener, so a row action on a buddy comes back through
        // callPartnerBuddyService.
        mAdapter = AddFriendsListAdapter(
            mActivity,
            R.layout.layout_row_add_buddies, mOrders!!, requestListener
        )
        lstBuddies!!.setAdapter(mAdapter)
    }

    /**
     * Sends one search request for the current page. A new search (isLoadMore false) starts at
     * page 0 and empties the shown list; loading more keeps what is shown and only drops the
     * previous page's buffer.
     */
    private fun callSearchBuddiesService(isLoadMore: Boolean) {

        if (!isLoadMore) {
            page = 0
            // Both are cleared so the adapter and its backing list start empty for page 0.
            mAdapter?.clear()
            mOrders?.clear()
        }

        alBuddyBean?.clear()
        AndroidLog.e(TAG, "---clear from callSearchBuddies---")

        // The access token goes in the query string, while the search text and page go as POST
        // parameters.
        val apiRequest = APIRequest(WsConstants.SEARCH_BUDDY + "?access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        // The trim drops leading and trailing characters with codes up to a space, so a query of
        // only spaces is sent as an empty string.
        apiRequest.addParam("q", edtSearch!!.getText().toString().trim { it <= ' ' })
        apiRequest.addParam("page", page.toString())

        // The method tag SEARCH_BUDDY routes the reply to the search branch of onTaskComplete; the
        // helper's own dialog is turned off because this fragment shows its own.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, WsConstants.SEARCH_BUDDY, this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    /**
     * Reload starts a fresh search from page 0 with the current text, the same way the search
     * action does.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view === imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
            getMoreData = true
            callSearchBuddiesService(false)

            progressDialog = ProgressDialog.show(
                mActivity, getString(R.string.app_name),
                getString(R.string.please_wait)
            )
        }
    }

    /**
     * For one search page, builds a request object holding a steps query for each accepted buddy,
     * keyed buddy plus that buddy's index in the page. If at least one buddy is accepted, the page
     * waits for the pedometer reply; otherwise it is appended to mOrders right away and paging is
     * updated here.
     */
    private fun callStepsTaken(pageBuddies: ArrayList<BuddyBean>?) {
        val jsonObject = JSONObject()
        try {

            // A fresh map per page, because its keys are page indices and the reply handler uses
            // them to index alBuddyBean.
            mapMyBuddy = HashMap()

            // Example: a page of three where only the second and third are accepted gives map keys
            // 1 and 2 and request keys buddy1 and buddy2; the first buddy gets no steps value.
            for (i in pageBuddies!!.indices) {
                if (pageBuddies[i].isStatusAccepted) {
                    mapMyBuddy!!.put(i, pageBuddies[i])

                    val statsJson = JSONObject()
                    // Asks for the total of steps, sampled per day and grouped per month.
                    statsJson.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                    statsJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")

                    val samplingJson = JSONObject()
                    samplingJson.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    samplingJson.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")

                    statsJson.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, samplingJson)

                    val groupingJson = JSONObject()
                    groupingJson.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                    groupingJson.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")

                    statsJson.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupingJson)

                    val restrictionsJson = JSONObject()

                    val timeJson = JSONObject()
                    val betweenArray = JSONArray()
                    val todayDate = Calendar.getInstance()
                    val month = Calendar.getInstance()
                    month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))

                    // Both ends of the range are today's date in yyyy-MM-dd form.
                    betweenArray.put(DateFormat.format("yyyy-MM-dd", todayDate).toString())
                    betweenArray.put(DateFormat.format("yyyy-MM-dd", todayDate).toString())

                    timeJson.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenArray)

                    restrictionsJson.put(WsConstants.GET_ACTIVITY_DATA.TIME, timeJson)


                    statsJson.put(
                        WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS,
                        restrictionsJson
                    )
                    // Each buddy's own token goes inside its entry, so one request carries queries
                    // for several buddies.
                    statsJson.put("token", pageBuddies[i].tokenValue)

                    jsonObject.put("buddy$i", statsJson)
                }
            }
            AndroidLog.e("Log", "Json Object ::  ==> " + jsonObject.names())

            // When at least one buddy is accepted, the list is updated later, in the
            // STEP_TAKEN_ADD_BUDDIES branch of onTaskComplete.
            if (mapMyBuddy!!.size > 0) {
                val apiRequest = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.getAccessToken())
                apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
                apiRequest.setStringEntity(jsonObject.toString())

                val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, WsConstants.STEP_TAKEN_ADD_BUDDIES, this)
                serviceCallHelper.setShowProgressDialog(false, null)
                serviceCallHelper.callServiceAsyncTask()
            } else {
                // No pedometer call is needed, so this path finishes the page itself: it closes
                // the dialog, appends the page and switches between the list and the not-found
                // text.
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }
                AndroidLog.e(TAG, "---dismiss from callStepsTaken Array---")
                for (i in pageBuddies.indices) {
                    mOrders!!.add(pageBuddies[i])
                }

                mAdapter!!.notifyDataSetChanged()
                if (mAdapter!!.getCount() > 0) {
                    lstBuddies!!.setVisibility(View.VISIBLE)
                    txtNotFound!!.setVisibility(View.GONE)
                } else {
                    lstBuddies!!.setVisibility(View.GONE)
                    txtNotFound!!.setVisibility(View.VISIBLE)
                }
                // A full page of 50 sets false, which lets onScroll request the next page; a
                // shorter page sets true and ends paging.
                getMoreData = pageBuddies.size < PAGE_SIZE
            }
        } catch (e: Exception) {
            // Any exception, including one from a null page, is only logged; the dialog and the
            // list are then left as they are.
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * Refreshes the steps of one buddy after a partner reply. It finds the buddy's row in mOrders
     * by a case-insensitive entityId match against beanPartner, adds that position to mapMyBuddy
     * next to any entries already there, and posts a request keyed by that position; the reply
     * goes to the STEP_TAKEN_PARTNER_ADD_BUDDIES branch.
     */
    private fun callStepsTaken(beanBuddy: BuddyBean) {
        val jsonObject = JSONObject()
        try {

            // Kept if a search page already filled it, so earlier keys stay in the map alongside
            // the new one.
            if (mapMyBuddy == null)
                mapMyBuddy = HashMap()

            val statsJson: JSONObject
            if (beanBuddy.isStatusAccepted) {

                // Declared outside the loop because its final value names the request key; if no
                // row matches, it ends equal to the size of mOrders.
                var i = 0
                while (i < mOrders!!.size) {
                    // A failure on one row, such as a null entityId, is logged and the scan goes
                    // on to the next row.
                    try {

                        if (mOrders!!.get(i).entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                            mapMyBuddy!!.put(i, beanBuddy)
                            break
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG, "Exception in requestAction of buddie callStepsTaken() " + " msg : " + e.message
                                    + " cause : " + e.cause
                        )
                    }
                    i++
                }

                statsJson = JSONObject()
                statsJson.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                statsJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")

                val samplingJson = JSONObject()
                samplingJson.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                samplingJson.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")

                statsJson.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, samplingJson)

                val groupingJson = JSONObject()
                groupingJson.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                groupingJson.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "month")

                statsJson.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, groupingJson)

                val restrictionsJson = JSONObject()

                val timeJson = JSONObject()
                val betweenArray = JSONArray()
                val todayDate = Calendar.getInstance()
                val month = Calendar.getInstance()
                month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))

                betweenArray.put(DateFormat.format("yyyy-MM-dd", todayDate).toString())
                betweenArray.put(DateFormat.format("yyyy-MM-dd", todayDate).toString())

                timeJson.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenArray)

                restrictionsJson.put(WsConstants.GET_ACTIVITY_DATA.TIME, timeJson)


                statsJson.put(
                    WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS,
                    restrictionsJson
                )
                statsJson.put("token", beanBuddy.tokenValue)

                // Example: a match at row 4 of mOrders sends the entry as buddy4, and the reply
                // handler writes the result to mOrders[4].
                jsonObject.put("buddy$i", statsJson)
            }

            AndroidLog.e("Log", "Json Object ::  ==> " + jsonObject.names())

            if (mapMyBuddy!!.size > 0) {
                val apiRequest = APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.getAccessToken())
                apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
                apiRequest.setStringEntity(jsonObject.toString())

                val serviceCallHelper = ServiceCallHelper(
                    mActivity, apiRequest, WsConstants.STEP_TAKEN_PARTNER_ADD_BUDDIES,
                    this
                )
                serviceCallHelper.setShowProgressDialog(false, null)
                serviceCallHelper.callServiceAsyncTask()
            } else {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }
                AndroidLog.e(TAG, "---dismiss from callStepsTaken---")
                // With nothing to request, the rows are redrawn so a replaced partner row appears.
                mAdapter!!.notifyDataSetChanged()

            }
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * Fetches the partner record for the value given by a row action, appended to the
     * PARTNER_BUDDY path; the reply goes to the PARTNER_BUDDY branch of onTaskComplete.
     */
    private fun callPartnerBuddyService(buddyAccept: String) {
        val apiRequest = APIRequest(
            WsConstants.PARTNER_BUDDY + "/" + buddyAccept + "?access_token=" +
                    AppPreferences.getAccessToken()
        )
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(
            mActivity, apiRequest, WsConstants.PARTNER_BUDDY,
            this
        )
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Single entry point for every reply, chosen by the method tag. A search reply leads to a
     * pedometer request, whose reply then fills the list; a partner reply updates one row and may
     * lead to a single pedometer request. A reply with null data only closes the dialog and
     * adjusts paging, and a null response does nothing.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {

                if (method == WsConstants.SEARCH_BUDDY) {

                    // Kept in alBuddyBean so the pedometer reply can fill steps by page index
                    // before the page is shown.
                    alBuddyBean = JSONParser.parseBuddyList(
                        serviceResponse.data.toString(), true,
                        false
                    )
                    callStepsTaken(alBuddyBean)

                } else if (method == WsConstants.STEP_TAKEN_ADD_BUDDIES) {

                    try {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing()) {
                                progressDialog!!.dismiss()
                            }
                        }

                        AndroidLog.e(TAG, "---dismiss from task StepsTaken---")
                        // The reply holds one entry per requested key; a key that is missing or
                        // null leaves that buddy's steps unchanged.
                        val existIdsJson = JSONObject(serviceResponse.data.toString())
                        val cal = Calendar.getInstance()
                        for (i in mapMyBuddy!!.keys) {
                            if (existIdsJson.has("buddy$i") && !existIdsJson.isNull("buddy$i")) {
                                val buddieKey = "buddy$i"

                                // The month key is the year, a hyphen and the month number without
                                // zero padding, plus one because Calendar months start at 0, so
                                // March gives a key ending in -3; optString yields an empty string
                                // when that key is absent.
                                val currentMonth = cal.get(Calendar.YEAR).toString() + "-" + (cal.get(Calendar.MONTH) + 1)

                                // An entry that is not an object, such as an array or a number, is
                                // shown as 0 steps.
                                if (existIdsJson.get(buddieKey) is JSONObject) {
                                    val idsObj = existIdsJson.getJSONObject(buddieKey)
                                    // The map keys are indices within alBuddyBean here, since the
                                    // page map was built from that same list.
                                    alBuddyBean!![i].stepsTaken = idsObj.optString(currentMonth)
                                } else {
                                    alBuddyBean!![i].stepsTaken = "0"
                                }
                            }
                        }

                        // Only now is the page appended, so its rows appear with their step values
                        // already set.
                        for (i in alBuddyBean!!.indices) {
                            mOrders!!.add(alBuddyBean!![i])
                        }

                        mAdapter!!.notifyDataSetChanged()
                        if (mAdapter!!.getCount() > 0) {
                            lstBuddies!!.setVisibility(View.VISIBLE)
                            txtNotFound!!.setVisibility(View.GONE)
                        } else {
                            lstBuddies!!.setVisibility(View.GONE)
                            txtNotFound!!.setVisibility(View.VISIBLE)
                        }
                        getMoreData = alBuddyBean!!.size < PAGE_SIZE

                    } catch (e: JSONException) {
                        // If the reply cannot be parsed, the page is still appended without step
                        // values and paging continues as on success.
                        e.printStackTrace()
                        mOrders!!.addAll(alBuddyBean!!)
                        mAdapter!!.notifyDataSetChanged()
                        lstBuddies!!.setVisibility(if (mAdapter!!.getCount() > 0) View.VISIBLE else View.GONE)
                        txtNotFound!!.setVisibility(if (mAdapter!!.getCount() > 0) View.GONE else View.VISIBLE)
                        getMoreData = alBuddyBean!!.size < PAGE_SIZE
                    }

                } else if (method == WsConstants.STEP_TAKEN_PARTNER_ADD_BUDDIES) {

                    try {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing()) {
                                progressDialog!!.dismiss()
                            }
                        }

                        AndroidLog.e(TAG, "---dismiss from task StepsTakenPartner---")
                        val existIdsJson = JSONObject(serviceResponse.data.toString())
                        val cal = Calendar.getInstance()
                        for (i in mapMyBuddy!!.keys) {
                            if (existIdsJson.has("buddy$i") && !existIdsJson.isNull("buddy$i")) {
                                val buddieKey = "buddy$i"

                                val currentMonth = cal.get(Calendar.YEAR).toString() + "-" + (cal.get(Calendar.MONTH) + 1)
                                if (existIdsJson.get(buddieKey) is JSONObject) {
                                    val idsObj = existIdsJson.getJSONObject(buddieKey)

                                    // Here the key is an index into mOrders, matching how the
                                    // single-buddy request chose it.
                                    mOrders!!.get(i).stepsTaken = idsObj.optString(currentMonth)
                                } else {
                                    mOrders!!.get(i).stepsTaken = "0"
                                }
                            }
                        }

                        mAdapter!!.notifyDataSetChanged()
                    } catch (e: JSONException) {
                        // A parse failure leaves the steps and the rows unchanged.
                        e.printStackTrace()
                    }

                } else if (method == WsConstants.PARTNER_BUDDY) {
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing()) {
                            progressDialog!!.dismiss()
                        }
                    }

                    // When this is null, no row changes and only a log line is written.
                    beanPartner = JSONParser.parseBuddyPartner(serviceResponse.data.toString())

                    // Runs before the null check, so the cache time is updated on every partner
                    // reply that has data.
                    updateCacheBuddie()

                    if (beanPartner != null) {
                        GalviLor.setAddAction(true)

                        for (i in mOrders!!.indices) {
                            try {

                                // Replaces the first row whose entityId matches, ignoring case, so
                                // that row shows the new status; a row whose compare throws is
                                // logged and skipped.
                                if (mOrders!![i].entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                                    mOrders!!.set(i, beanPartner!!)
                                    break
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(
                                    TAG, "Exception in requestAction of buddie msg : " + e.message
                                            + " cause : " + e.cause
                                )
                            }

                        }
                        // An accepted partner needs a fresh steps value, and callStepsTaken
                        // redraws the rows once that reply is handled; otherwise the rows are
                        // redrawn now.
                        if (beanPartner!!.isStatusAccepted) {
                            callStepsTaken(beanPartner!!)
                        } else {
                            mAdapter!!.notifyDataSetChanged()
                        }
                        // The Done row appears after any partner reply that parses to a record,
                        // and tapping it goes back.
                        rlyAddFriendDone!!.setVisibility(View.VISIBLE)
                    } else {
                        AndroidLog.e(TAG, "---dismiss from task PartnerBuddy---")
                    }


                }

            } else {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }

                AndroidLog.e(TAG, "---dismiss from task data not found---")
                // With no data, getMoreData is false, so the next scroll near the end sends
                // another request for the same page.
                if (page > 0 && (method == WsConstants.SEARCH_BUDDY || method == WsConstants.STEP_TAKEN_ADD_BUDDIES)) {
                    page--
                }
                getMoreData = false
            }

        }

    }

    /**
     * Copies the expiration time stored for GET_BUDDY_LIST into the database helper's cache record
     * when one is stored; URLExpirationMap and the DB helper must both be set, or the non-null
     * assertions throw.
     */
    private fun updateCacheBuddie() {
        val urlExpirationMap = WsConstants.URLExpirationMap!!
        val time = urlExpirationMap[WsConstants.GET_BUDDY_LIST]

        if (time != null) {
            val galviLorDBHelper = GalviLor.getDBHelper()!!
            galviLorDBHelper.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, time)
        }
    }

    /**
     * Given to the adapter in initView; a row action calls the partner service with the row's
     * value and shows the wait dialog until the reply.
     */
    val requestListener: BuddiesRequestActionListener = object : BuddiesRequestActionListener {
        override fun onRequestAction(buddyAccept: String) {
            callPartnerBuddyService(buddyAccept!!)

            progressDialog = ProgressDialog.show(
                mActivity, getString(R.string.app_name),
                getString(R.string.please_wait)
            )
        }

    }

    /**
     * Loads the next page once the last row is within visibleThreshold rows of the bottom and
     * getMoreData is false. Example: 50 rows with 10 visible gives 40, so a first visible row of
     * 38 or more triggers the next page.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (getMoreData && totalItemCount > previousTotal) {
            previousTotal = totalItemCount
        }

        if (!getMoreData && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // Raised before the call; if the reply has no data, onTaskComplete lowers it again so
            // the same page is asked for next time.
            page++
            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
            // Set at once so further scroll events during the request send no more requests.
            getMoreData = true
            callSearchBuddiesService(true)

            progressDialog = ProgressDialog.show(
                mActivity, getString(R.string.app_name),
                getString(R.string.please_wait)
            )
        }

        // -1: whether the list can still scroll up
        val canScroll = lstBuddies!!.canScrollList(-1)
        // Tells the shared helper, on every scroll event, whether the list is scrolled away from
        // the top.
        Utils.handleOnScrolled(mActivity, canScroll)

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * Only the Done row is handled here; it goes back through the activity, and any exception
     * thrown is dropped.
     */
    override fun onClick(v: View) {
        try {
            if (v.id == R.id.rlyAddFriendDone) {
                mActivity.onBackPressed()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Always returns false to the BaseFragment hook.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
