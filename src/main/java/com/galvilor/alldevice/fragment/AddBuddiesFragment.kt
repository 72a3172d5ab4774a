/*
 * Shows a searchable, paged list of buddies and fills in each accepted buddy's step count before
 * rows appear. A search from the keyboard, the reload icon or scrolling near the end goes through
 * callSearchBuddiesService to the ViewModel. Each returned page reaches callStepsTaken, which
 * builds a step-statistics request for accepted buddies under "buddy<index>" keys and records
 * those indices in mapMyBuddy. The reply returns through the mainJsonObject observer to
 * setStepTakenAddBuddies, which appends the page to mOrders. A request action on a row sends the
 * partner lookup, replaces that row and, if accepted, fetches its steps through stepTakenObject.
 */
package com.galvilor.alldevice.fragment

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
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.AddBuddiesListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.GET_ACTIVITY_DATA
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.viewmodel.vm.AddBuddiesViewModel
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Find Buddies screen
 */

class AddBuddiesFragment : BaseFragment(), AbsListView.OnScrollListener {

    // View
    private var progressDialog: ProgressDialog? = null
    /**
     * Bound once in initView; every other method reads these views, so initView must run before
     * any of them.
     */
    private lateinit var lstBuddies: ListView
    private lateinit var txtNotFound: TextView
    private lateinit var edtSearch: EditText
    private lateinit var imgReload: ImageView

    // Variable
    private var mContentView: View? = null
    /**
     * Latest page delivered by the ViewModel; setStepTakenAddBuddies reads it after the steps
     * reply and callSearchBuddiesService clears it before the next request.
     */
    private var alBuddyBean: ArrayList<BuddyBean>? = null
    /**
     * Buddy returned by the partner lookup after a request action; callStepsTaken(BuddyBean) looks
     * up its entityId to find its row.
     */
    private var beanPartner: BuddyBean? = null
    private var mAdapter: AddBuddiesListAdapter? = null
    /**
     * Backing list handed to the adapter; pages are appended here and rows are replaced in place,
     * so it must stay the same instance.
     */
    private var mOrders: ArrayList<BuddyBean>? = null
    /**
     * Maps a list position to an accepted buddy; its keys produce the "buddy<key>" names used in
     * the steps request and in reading the reply.
     */
    private var mapMyBuddy: HashMap<Int, BuddyBean>? = null

    /**
     * Zero-based page index sent as text with the search: 0 for a new search, then 1, 2 and so on
     * as scrolling loads more.
     */
    private var page = 0
    /**
     * Paging is triggered only while this is false; it is set true just before each request and
     * stays true when a page held fewer than PAGE_SIZE rows.
     */
    private var getMoreData = true
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private val visibleThreshold = 2
    private var previousTotal = 0
    private val viewModel by viewModel<AddBuddiesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated view is kept across view re-creation so the list and its data survive
        // returning from the back stack; only the first creation runs setup and the first search.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_add_new_buddy, container, false)
            initView()
            getObserver()
            AndroidLog.i(TAG, "----Search Buddies From OnCreateView-----")
            getMoreData = true
            callSearchBuddiesService(false)
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            val mParent = mContentView?.parent
            if (mParent is ViewGroup) {
                mParent.removeView(mContentView)
            }
        }
        return mContentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * first initial all view
     */
    private fun initView() {

        txtNotFound = mContentView?.findViewById(R.id.txtNotFound) as TextView

        imgReload = mContentView?.findViewById(R.id.imgReload) as ImageView
        imgReload.setOnClickListener(clickListener)

        edtSearch = mContentView?.findViewById(R.id.edtSearch) as EditText
        // Runs a fresh search on the keyboard's search action or Enter, and also when the action
        // comes with no key event.
        edtSearch.setOnEditorActionListener { _, actionId, event ->

            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is handled, so one Enter press, which sends both down and up,
                // starts a single search.
                false
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event == null
                || event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                getMoreData = true
                callSearchBuddiesService(false)
                true
            } else {
                false
            }


        }

        lstBuddies = mContentView?.findViewById(R.id.lstBuddies) as ListView
        lstBuddies.setOnScrollListener(this)

        mOrders = ArrayList()
        // The adapter gets requestListener, so a request action on a row leads to the partner
        // buddy service.
        mAdapter = AddBuddiesListAdapter(mActivity, R.layout.layout_row_add_buddies, mOrders!!, requestListener)
        lstBuddies.adapter = mAdapter
    }

    /**
     * Set click listener on every view which you used on page
     */
    private val clickListener = View.OnClickListener {
        // Like the search action, reload closes the keypad and starts again from page 0 with the
        // current text.
        when (it) {
            imgReload -> {
                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
                getMoreData = true
                callSearchBuddiesService(false)
            }
        }
    }

    /**
     * observer for get data from server and update UI
     */
    private fun getObserver() {

        // Observers follow the fragment lifecycle, not the fragment view's, so they stay registered
        // while the fragment is on the back stack and are removed when the fragment is destroyed.
        viewModel.alBuddyBean.observe(this, Observer<ArrayList<BuddyBean>> {
            // Keeps the page for setStepTakenAddBuddies, then sends the steps request, or appends
            // the page at once if no buddy is accepted.
            alBuddyBean = it
            callStepsTaken(it)
        })
        viewModel.mainJsonObject.observe(this, Observer<JSONObject> {
            // The steps reply for a whole page is handled here; the non-null assertion throws if
            // the ViewModel posts null.
            setStepTakenAddBuddies(it!!)
        })
        viewModel.loader.observe(this, Observer<Boolean> {
            if (it)
                showProgressDialog()
            else
                dismissProgressDialog()
        })
        viewModel.stepTakenObject.observe(this, Observer<JSONObject> {
            val stepTakenJSONObject = it
            val calendar = Calendar.getInstance()
            // Steps reply for a single partner: each recorded position whose "buddy<pos>" key
            // holds an object gets this month's value, and any other non-null value sets "0".
            for (each in mapMyBuddy!!.keys) {
                if (stepTakenJSONObject.has("buddy$each") && !stepTakenJSONObject.isNull("buddy$each")) {
                    val buddyObj = stepTakenJSONObject["buddy$each"]
                    // Reply fields are keyed by year, a dash and the month number without padding,
                    // so the third month ends in "-3"; optString yields "" when the key is
                    // missing.
                    val date = calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1)
                    if (buddyObj is JSONObject) {
                        val buddyOBJ = stepTakenJSONObject.getJSONObject("buddy$each")
                        mOrders!![each].stepsTaken = buddyOBJ.optString(date)
                    } else
                        mOrders!![each].stepsTaken = "0"
                }
            }
            mAdapter!!.notifyDataSetChanged()
        })
        viewModel.beanPartner.observe(this, Observer<BuddyBean?> {
            // Refreshes the cached buddy-list expiration whether or not a partner came back.
            beanPartner = it
            updateCacheBuddie()
            if (beanPartner != null) {
                GalviLor.setAddAction(true)
                val size = mOrders!!.size
                // Replaces the row with the same entityId, compared without case, so the list
                // shows the partner's new status.
                for (i in 0 until size) {
                    try {
                        if (mOrders!![i].entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                            mOrders!![i] = beanPartner!!
                            break
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in requestAction of buddie msg : " + e.message + " cause : " + e.cause)
                    }

                }
                // An accepted partner gets its steps fetched before the refresh, which then
                // happens when the reply arrives; any other status refreshes now.
                if (beanPartner!!.isStatusAccepted)
                    callStepsTaken(beanPartner!!)
                else
                    mAdapter!!.notifyDataSetChanged()
            } else {
                AndroidLog.e(TAG, "---dismiss from task PartnerBuddy---")
            }
        })
    }

    /**
     * call Search Buddies service and Add it in list
     */
    private fun callSearchBuddiesService(isLoadMore: Boolean) {
        // A new search resets to page 0 and empties the list; a load-more keeps existing rows and
        // appends the next page.
        if (!isLoadMore) {
            page = 0
            mAdapter?.clear()
            mOrders?.clear()
        }

        // The previous page is cleared before asking for the next one.
        alBuddyBean?.clear()
        AndroidLog.e(TAG, "---clear from callSearchBuddies---")
        // The query is trimmed of leading and trailing spaces and control characters before
        // sending.
        viewModel.callSearchBuddiesService(edtSearch.text.toString().trim { it <= ' ' }, page.toString())
    }

    /**
     * call service for get steps taken of each Buddies
     */
    private fun callStepsTaken(alBuddies: ArrayList<BuddyBean>?) {
        // Builds one request object with a "buddy<i>" entry per accepted buddy, where i is its
        // position in this page, so the reply can be matched back through mapMyBuddy.
        val mainJSONObject = JSONObject()
        try {
            // A fresh map per page, so keys from an earlier page do not carry over into this
            // request.
            mapMyBuddy = HashMap()
            for (i in alBuddies!!.indices) {
                if (alBuddies[i].isStatusAccepted) {
                    mapMyBuddy!![i] = alBuddies[i]

                    val statisticObj = JSONObject()
                    // Each entry asks for the total steps sampled per day and grouped by month,
                    // with the buddy's token attached.
                    statisticObj.put(GET_ACTIVITY_DATA.STATISTIC, "total")
                    statisticObj.put(GET_ACTIVITY_DATA.MEASURABLE, "steps")

                    val samplingObj = JSONObject()
                    samplingObj.put(GET_ACTIVITY_DATA.DIMENSION, "time")
                    samplingObj.put(GET_ACTIVITY_DATA.PRECISION, "day")
                    statisticObj.put(GET_ACTIVITY_DATA.SAMPLING, samplingObj)

                    val groupingObj = JSONObject()
                    groupingObj.put(GET_ACTIVITY_DATA.DIMENSION, "time")
                    groupingObj.put(GET_ACTIVITY_DATA.PRECISION, "month")
                    statisticObj.put(GET_ACTIVITY_DATA.GROUPING, groupingObj)

                    val restrictObj = JSONObject()
                    val timeObj = JSONObject()
                    val betweenOnArray = JSONArray()

                    val startCal = Calendar.getInstance()
                    val endCal = Calendar.getInstance()
                    endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DATE))

                    betweenOnArray.put(DateFormat.format("yyyy-MM-dd", startCal).toString())
                    betweenOnArray.put(DateFormat.format("yyyy-MM-dd", startCal).toString())

                    timeObj.put(GET_ACTIVITY_DATA.BETWEEN_ON, betweenOnArray)
                    restrictObj.put(GET_ACTIVITY_DATA.TIME, timeObj)

                    statisticObj.put(GET_ACTIVITY_DATA.RESTRICTIONS, restrictObj)
                    statisticObj.put("token", alBuddies[i].tokenValue)

                    mainJSONObject.put("buddy$i", statisticObj)
                }
            }
            AndroidLog.e("Log", "Json Object ::  ==> $mainJSONObject")
            // With at least one accepted buddy the page is appended only after the steps reply;
            // otherwise it is appended here at once.
            if (mapMyBuddy!!.size > 0)
                viewModel.stepTakenAddBuddies(mainJSONObject.toString())
            else {
                dismissProgressDialog()
                AndroidLog.e(TAG, "---dismiss from callStepsTaken Array---")
                for (i in alBuddies.indices) {
                    mOrders!!.add(alBuddies[i])
                }

                mAdapter!!.notifyDataSetChanged()
                // Switches between the list and the not-found text based on the adapter's row
                // count.
                if (mAdapter!!.count > 0) {
                    lstBuddies.visibility = View.VISIBLE
                    txtNotFound.visibility = View.GONE
                } else {
                    lstBuddies.visibility = View.GONE
                    txtNotFound.visibility = View.VISIBLE
                }

                // A page of 50 leaves this false so scrolling near the end loads page+1; a shorter
                // page, such as 12 rows, sets it true and stops paging.
                getMoreData = alBuddies.size < PAGE_SIZE
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the page is not appended and the dialog is not
            // dismissed here.
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * call service for get steps taken of Buddies
     */
    private fun callStepsTaken(buddie: BuddyBean) {
        val mainJSONObject = JSONObject()
        try {
            // Created on demand because a partner action can arrive before any page has built the
            // map.
            if (mapMyBuddy == null) {
                mapMyBuddy = HashMap()
            }
            if (buddie.isStatusAccepted) {
                // position of the partner in the list, or the list size when not found
                var i = 0
                // The found position becomes both the map key and the "buddy<i>" name, which the
                // stepTakenObject observer uses to update the row in mOrders.
                while (i < mOrders!!.size) {
                    try {
                        if (mOrders!![i].entityId.equals(beanPartner!!.entityId, ignoreCase = true)) {
                            mapMyBuddy!![i] = buddie
                            break
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in requestAction of buddie callStepsTaken()  msg : " + e.message + " cause : " + e.cause)
                    }
                    i++
                }

                val statisticObj = JSONObject()
                statisticObj.put(GET_ACTIVITY_DATA.STATISTIC, "total")
                statisticObj.put(GET_ACTIVITY_DATA.MEASURABLE, "steps")

                val samplingObj = JSONObject()
                samplingObj.put(GET_ACTIVITY_DATA.DIMENSION, "time")
                samplingObj.put(GET_ACTIVITY_DATA.PRECISION, "day")
                statisticObj.put(GET_ACTIVITY_DATA.SAMPLING, samplingObj)

                val groupingObj = JSONObject()
                groupingObj.put(GET_ACTIVITY_DATA.DIMENSION, "time")
                groupingObj.put(GET_ACTIVITY_DATA.PRECISION, "month")
                statisticObj.put(GET_ACTIVITY_DATA.GROUPING, groupingObj)

                val restrictObj = JSONObject()
                val timeObj = JSONObject()
                val betweenOnArray = JSONArray()

                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()
                endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DATE))

                betweenOnArray.put(DateFormat.format("yyyy-MM-dd", startCal).toString())
                betweenOnArray.put(DateFormat.format("yyyy-MM-dd", startCal).toString())

                timeObj.put(GET_ACTIVITY_DATA.BETWEEN_ON, betweenOnArray)
                restrictObj.put(GET_ACTIVITY_DATA.TIME, timeObj)

                statisticObj.put(GET_ACTIVITY_DATA.RESTRICTIONS, restrictObj)
                statisticObj.put("token", buddie.tokenValue)

                // When the partner is not in the list, i equals the list size, so the entry is
                // named after that index.
                mainJSONObject.put("buddy$i", statisticObj)
            }
            AndroidLog.e("Log", "Json Object ::  ==> $mainJSONObject")

            // Sends the request when the map has any entry; an empty map only dismisses the dialog
            // and refreshes the list.
            if (mapMyBuddy!!.size > 0) {
                viewModel.stepTakenPartnerAddBuddies(mainJSONObject.toString())
            } else {
                dismissProgressDialog()
                AndroidLog.e(TAG, "---dismiss from callStepsTaken---")
                mAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * update APIExpiration time for Buddies
     */
    private fun updateCacheBuddie() {
        // Looks up the expiration configured for the buddy-list call and stores it in the database
        // cache; nothing is written when no value is mapped.
        val expirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST)

        if (expirationTime != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationTime)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Tracks the largest row count seen while a request is pending.
        if (getMoreData && totalItemCount > previousTotal) {
            previousTotal = totalItemCount
        }

        // Example: 50 rows, 10 visible and the first visible at 38 gives 50 - 10 = 40 <= 38 + 2,
        // so page is incremented and the next page is requested.
        if (!getMoreData && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            page++
            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
            getMoreData = true
            callSearchBuddiesService(true)
        }

        // True when the list can still scroll up, which Utils.handleOnScrolled receives.
        val canScroll = lstBuddies.canScrollList(-1)

        // false when list about to top, true while scrolling ...
        Utils.handleOnScrolled(mActivity, canScroll)
    }

    /**
     * Fills stepsTaken on alBuddyBean from the reply, matching the "buddy<index>" keys recorded in
     * mapMyBuddy, then appends the page to the list.
     */
    private fun setStepTakenAddBuddies(mainJsonObject: JSONObject) {
        try {
            val calendar = Calendar.getInstance()
            for (each in mapMyBuddy!!.keys) {
                if (mainJsonObject.has("buddy$each") && !mainJsonObject.isNull("buddy$each")) {
                    val buddyObj = mainJsonObject["buddy$each"]
                    val date = calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1)
                    if (buddyObj is JSONObject) {
                        val buddyOBJ = mainJsonObject.getJSONObject("buddy$each")
                        // Keys are positions within alBuddyBean, so the update must happen before
                        // the page is appended to mOrders.
                        alBuddyBean!![each].stepsTaken = buddyOBJ.optString(date)
                    } else
                        alBuddyBean!![each].stepsTaken = "0"
                }
            }

            // Appends the whole page, including buddies that are not accepted and so got no steps
            // value.
            for (i in alBuddyBean!!.indices) {
                mOrders!!.add(alBuddyBean!![i])
            }

            mAdapter!!.notifyDataSetChanged()
            if (mAdapter!!.count > 0) {
                lstBuddies.visibility = View.VISIBLE
                txtNotFound.visibility = View.GONE
            } else {
                lstBuddies.visibility = View.GONE
                txtNotFound.visibility = View.VISIBLE
            }
            // Same paging rule as callStepsTaken: only a full page of PAGE_SIZE rows lets
            // scrolling request the next one.
            getMoreData = alBuddyBean!!.size < PAGE_SIZE
            return
        } catch (e: Exception) {
            // Any exception leaves the page un-appended and skips the visibility and paging
            // updates.
            return
        }

    }

    private fun showProgressDialog() {
        // A new dialog is created on every true loader value and replaces the reference to any
        // earlier one.
        progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            // Only the dialog held last is dismissed, and only while it is showing.
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }

    /**
     * callback for a buddy request action, calls the partner buddy service
     */
    val requestListener = object : BuddiesRequestActionListener {

        override fun onRequestAction(entityId: String) {
            // The adapter calls this with a row's entityId; the result arrives through the
            // beanPartner observer.
            viewModel.callPartnerBuddyService(entityId!!)
        }
    }

    companion object {

        /**
         * Page length used to decide whether more pages can follow.
         */
        private const val PAGE_SIZE = 50
        private val TAG = "AddBuddiesFragment"
    }

}
