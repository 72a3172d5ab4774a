/*
 * Shows a paged, searchable list of teams for the one challenge bean passed in the arguments.
 * onCreateView builds the view once and sends the first request. The search action and the reload
 * icon restart from page 0, and onScroll requests the next page when the bottom of the list shows.
 * Each reply comes back through onTaskComplete, which parses it, appends the rows to the
 * allTeamsBeans list that the adapter reads, and switches between the list and the not-found text.
 * isLoadingDone and isReachedToEnd decide when another page may load.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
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
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.BeTheBestTeamDataAdapter
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class BeTheBestChallengeDetailsFragment : BaseFragment(),
    AsyncTaskCompleteListener<ServiceResponse?>,
    AbsListView.OnScrollListener {
    /**
     * Backing list shared with mAdapter. It is created once in initializeViews and then only
     * appended to or cleared, so the adapter keeps reading the same instance.
     */
    var allTeamsBeans: ArrayList<BeTheBestTeamDataBean>? = null
    var mAdapter: BeTheBestTeamDataAdapter? = null
    var beTheBestDataBean: BeTheBestDataBean? = null
    private var llTeams: ListView? = null
    /**
     * Reload resets both paging flags so that onScroll stays idle until the fresh first page
     * arrives. It then reloads from page 0 using the current search text.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view === imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
            isLoadingDone = false
            isReachedToEnd = false
            callAllTeamsAPI(false)
        }
    }
    /**
     * False while a request is outstanding and true once a reply has been handled. Because it
     * starts false, no scroll paging happens before the first reply, and duplicate page requests
     * are blocked.
     */
    private var isLoadingDone = false
    /**
     * Set when a page comes back empty or cannot be parsed. It stops further paging until a new
     * search or reload clears it.
     */
    private var isReachedToEnd = false
    private var mContentView: View? = null
    private var imgReload: ImageView? = null
    private var edtSearch: EditText? = null
    private var txtNotFound: TextView? = null
    /**
     * Zero-based page index sent with each request. onScroll increments it before each load-more
     * call.
     */
    private var page = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused when the fragment's view is recreated, so the
        // loaded rows survive. The else branch detaches it from its old parent, because a view
        // that still has a parent cannot be added again.
        if (mContentView == null) {
            mContentView = inflater.inflate(
                R.layout.layout_be_the_best_details,
                container, false
            )


            // Extracting the value
            val bundle = this.arguments
            // If the bean is absent, beTheBestDataBean stays null. No adapter is created and
            // callAllTeamsAPI sends nothing.
            if (bundle != null) {
                if (bundle.containsKey("BeTheBestDataBean")) {
                    if (bundle.get("BeTheBestDataBean") != null) {
                        beTheBestDataBean =
                            bundle.getSerializable("BeTheBestDataBean") as BeTheBestDataBean
                    }
                }
            }

            // Must run before the first request, because the request reads the text of edtSearch.
            initializeViews()
            AndroidLog.i(TAG, "----Search Buddies From OnCreateView-----")
            callAllTeamsAPI(false)
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * With isLoadMore false it starts over: page is set to 0 and both the adapter and the backing
     * list are cleared before sending. With true it keeps the existing rows and requests the
     * current page.
     */
    private fun callAllTeamsAPI(isLoadMore: Boolean) {
        if (beTheBestDataBean != null) {
            if (!isLoadMore) {
                page = 0
                mAdapter?.clear()
                allTeamsBeans?.clear()
            }
            AndroidLog.e(TAG, "---clear from callSearchBuddies---")
            // The access token goes in the query string, while the search text, the page and the
            // challenge nid go as POST parameters.
            val request =
                APIRequest(WsConstants.KEY_BE_THE_BEST_TEAMS + "?access_token=" + AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.POST

            // The trim drops leading and trailing characters up to the space character, control
            // characters included. For example, "  red team\n" is sent as "red team".
            request.addParam("q", edtSearch!!.text.toString().trim { it <= ' ' })
            request.addParam("page", page.toString())
            request.addParam("nid", beTheBestDataBean!!.nid)
            AndroidLog.i(TAG, "page : $page")
            AndroidLog.i(TAG, "q : " + edtSearch!!.text.toString().trim { it <= ' ' })
            // The method key passed here is the one onTaskComplete matches to route the reply.
            val serviceCall =
                ServiceCallHelper(
                    mActivity,
                    request,
                    WsConstants.KEY_BE_THE_BEST_TEAMS,
                    this
                )
            serviceCall.callServiceAsyncTask()
        }
    }

    private fun initializeViews() {
        imgReload = mContentView!!.findViewById<View>(R.id.imgReload) as ImageView
        imgReload!!.setOnClickListener(clickListener)
        txtNotFound = mContentView!!.findViewById<View>(R.id.txtNotFound) as TextView
        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as EditText
        // Only key-down events or a null event are acted on, so a hardware Enter does not search
        // twice, once for key down and again for key up.
        edtSearch!!.setOnEditorActionListener { _, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // A missing key event counts as a search action
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    WsUtils.closekeypad(edtSearch, mActivity)
                    AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                    isLoadingDone = false
                    isReachedToEnd = false
                    callAllTeamsAPI(false)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        llTeams = mContentView!!.findViewById<View>(R.id.llTeams) as ListView
        llTeams!!.setOnScrollListener(this)
        allTeamsBeans = ArrayList()
        if (beTheBestDataBean != null) {
            mAdapter =
                BeTheBestTeamDataAdapter(
                    mActivity,
                    0,
                    beTheBestDataBean!!,
                    allTeamsBeans!!
                )
            llTeams!!.adapter = mAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * A reply with null data or another method key is ignored. isLoadingDone then stays false, so
     * paging stays stopped.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == WsConstants.KEY_BE_THE_BEST_TEAMS) {
                AndroidLog.i(
                    TAG,
                    "be the best challenge response" + serviceResponse.data
                )
                // This local list shadows the field of the same name. Its rows are copied into
                // this.allTeamsBeans below, so the adapter keeps its own list instance.
                val allTeamsBeans: java.util.ArrayList<BeTheBestTeamDataBean>? =
                    JSONParser.parseBeTheBestAllTeams(
                        serviceResponse.data.toString(),
                        page
                    )
                allTeamsBeans?.let {
                    AndroidLog.i(TAG, "array size : " + it.size)
                }
                // A null or empty page marks the end. For example, if page 3 returns nothing,
                // onScroll stops asking for page 4.
                if (allTeamsBeans == null || allTeamsBeans.size == 0) {
                    isReachedToEnd = true
                }
                for (bean in allTeamsBeans.orEmpty()) {
                    this.allTeamsBeans!!.add(bean)
                }
                mAdapter!!.notifyDataSetChanged()
                // Visibility follows the adapter's total count, not this page alone, so an empty
                // later page keeps the list visible.
                if (mAdapter!!.count > 0) {
                    llTeams!!.visibility = View.VISIBLE
                    txtNotFound!!.visibility = View.GONE
                } else {
                    llTeams!!.visibility = View.GONE
                    txtNotFound!!.visibility = View.VISIBLE
                }
                // Paging through onScroll is enabled again only after the new rows have been
                // added.
                isLoadingDone = true
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onScroll(
        view: AbsListView, firstVisibleItem: Int,
        visibleItemCount: Int, totalItemCount: Int
    ) {
        if (isLoadingDone && !isReachedToEnd) {
            AndroidLog.i(TAG, "firstVisibleItem : $firstVisibleItem")
            AndroidLog.i(TAG, "visibleItemCount : $visibleItemCount")
            AndroidLog.i(TAG, "totalItemCount : $totalItemCount")
            // True when the last row is in view. For example, first 10 + visible 8 >= total 18
            // requests the next page. An empty list (0 + 0 >= 0) also qualifies, but after an
            // empty reply isReachedToEnd blocks it.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                page++
                AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
                isLoadingDone = false
                callAllTeamsAPI(true)
            }
        }
        // canScrollList(-1) is true when the list can still scroll up, that is, when it is not at
        // the top. The value is passed on at every scroll callback, whatever the paging state.
        val canScroll = llTeams!!.canScrollList(-1)
        Utils.handleOnScrolled(mActivity, canScroll)
    }

    /**
     * Never consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private val TAG = "BeTheBestChallengeDetailsFragment"
    }
}
