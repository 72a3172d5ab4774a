/*
 * Shows a tournament's weekly schedule in a RecyclerView with pull-to-refresh. onCreateView
 * inflates the layout once, reads the "nid" argument and starts a POST request through
 * ServiceCallHelper, with this fragment as the listener. onTaskComplete parses the reply into
 * beans, shows or hides the default message, and builds a new adapter over the result. A swipe
 * repeats the same request with ignoreCache set to true. The scroll listener turns the refresh
 * gesture on only when the list is scrolled to its top, and callRefreshDone stops the spinner once
 * a reply arrives.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TournamentScheduleAdapter
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class TournamentScheduleFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {
    private var mContentView: View? = null
    private lateinit var adapter: TournamentScheduleAdapter
    private lateinit var refreshView: SwipeRefreshLayout
    /**
     * Holds the value sent as the request parameter and used as the cache-key suffix; it stays ""
     * unless an arguments bundle is present.
     */
    private var nid: String? = ""
    private lateinit var txtDefaultMsg: CustomTextView

    /**
     * Replaced as a whole by each parsed response rather than changed in place; the starting empty
     * list backs the first adapter.
     */
    var beans: MutableList<TournamentWeekDataBean>? = ArrayList()

    /**
     * Held per instance. Each initializeViews call assigns it.
     */
    var listSchdule: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called")
        // The view is inflated once per fragment instance and reused. On later calls it is
        // detached from its old parent first, because a View with a parent cannot be added to
        // another container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_tournament_schdule_screen, container, false)
            initializeViews()

            // The request runs only on first inflation and only when arguments exist; otherwise
            // the list stays empty.
            if (arguments != null) {
                nid = arguments!!.getSerializable("nid") as String?
                AndroidLog.i(TAG, "nid : $nid")
                // false lets the helper use a cached reply for this key.
                callServiceTournamentSchdule(false)
            }
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * Initialize all the views placed on the fragment
     */
    private fun initializeViews() {
        listSchdule = mContentView!!.findViewById<RecyclerView>(R.id.listSchdule) as RecyclerView
        txtDefaultMsg = mContentView!!.findViewById<CustomTextView>(R.id.txtDefaultMsg) as CustomTextView

        // beans is still the starting empty list here, since initializeViews runs before any
        // response can replace it.
        adapter = TournamentScheduleAdapter(mActivity, beans!!)
        listSchdule!!.layoutManager = LinearLayoutManager(mActivity)
        listSchdule!!.adapter = adapter
        refreshView = mContentView!!.findViewById<SwipeRefreshLayout>(R.id.refreshView) as SwipeRefreshLayout

        /*swipe to refresh only on the top of the list*/
        listSchdule!!.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true while content remains above. At the top it
                    // returns false, so the refresh gesture is enabled again.
                    val scrollup = listSchdule!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollup)
                    AndroidLog.i(TAG, "scrollup : $scrollup")
                    if (scrollup) {
                        refreshView.isEnabled = false
                    } else {
                        refreshView.isEnabled = true
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }

            }
        })
        refreshView = mContentView!!.findViewById<SwipeRefreshLayout>(R.id.refreshView) as SwipeRefreshLayout
        // The spread operator turns the IntArray resource into the vararg colour list.
        refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // true bypasses the cache, so a swipe always asks the server again.
            callServiceTournamentSchdule(true)
        }
    }

    private fun callServiceTournamentSchdule(ignoreCache: Boolean) {
        AndroidLog.i(TAG, "callServiceTournamentSchdule called")
        // The access token goes in the query string, while nid is sent as a POST parameter.
        val url = WsConstants.SERVICE_URL + "challenge/tournament/schedule?" + "access_token=" +
                AppPreferences.getAccessToken()
        val request = APIRequest(url)
        request.addParam(WsConstants.TOURNAMENT_DATA_KEYS.NID, nid)
        request.setRequestMethod(APIRequest.RequestMethod.POST)

        // Gives one cache entry per tournament; for example, nid "42" gives the key
        // "challenge/tournament/schedule/42".
        val cacheKey = "challenge/tournament/schedule/" + nid
        AndroidLog.i(TAG, "newkey : $cacheKey")

        // The method string given here comes back as the method argument of onTaskComplete and
        // must equal the string compared there.
        val helper = ServiceCallHelper(mActivity, request, "challenge/tournament/schedule", this, cacheKey, ignoreCache)
        helper.setShowProgressDialog(true, null)
        helper.isReturnWhenNoInternet = true
        helper.callServiceAsyncTask()


    }

    /**
     * A null response is ignored. A response with null data only stops the refresh indicator.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method == "challenge/tournament/schedule") {
                    AndroidLog.e("schedule--", serviceResponse.data.toString())
                    // The spinner is stopped before parsing, so it also stops when the parsed list
                    // is empty.
                    callRefreshDone()
                    beans = JSONParser.parseTournamentSchdule(serviceResponse.data.toString())
                    AndroidLog.i(TAG, "Weeks : $beans")
                    // Both a null result and an empty list show the default message.
                    if (beans != null) {
                        if (beans!!.size > 0) {
                            txtDefaultMsg.visibility = View.GONE
                        } else {
                            txtDefaultMsg.visibility = View.VISIBLE
                        }
                    } else {
                        txtDefaultMsg.visibility = View.VISIBLE
                    }
                    // A new adapter is built because beans now points to a new list that the old
                    // adapter does not hold; the elvis operator gives the adapter an empty list
                    // when parsing returned null.
                    adapter = TournamentScheduleAdapter(mActivity, beans ?: ArrayList())
                    listSchdule!!.layoutManager = LinearLayoutManager(mActivity)
                    listSchdule!!.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            } else {
                callRefreshDone()
            }
        }
    }

    fun callRefreshDone() {
        try {
            // refreshView is lateinit, so a call before initializeViews throws
            // UninitializedPropertyAccessException; the catch below logs it.
            refreshView.isRefreshing = false /*to show refresh done*/
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        val TAG = "TournamentScheduleFragment"
    }
}
