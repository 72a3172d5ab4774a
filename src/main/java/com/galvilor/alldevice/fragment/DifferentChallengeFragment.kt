/*
 * Loads a list of challenges from a web service and shows it in a RecyclerView, with
 * pull-to-refresh driven by a SwipeRefreshLayout that belongs to the parent fragment. onCreateView
 * builds the view once, reads an optional "url" argument and starts a request. The reply comes
 * back through onTaskComplete, which parses it, installs a fresh ChallengeAdapter and broadcasts
 * "refreshDone". Scrolling turns the parent's refresh view on or off, and onRefresh disables two
 * parent buttons before sending the same request again without a progress dialog.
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
import com.galvilor.alldevice.adapter.ChallengeAdapter
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.DividerItemDecoration
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class DifferentChallengeFragment : BaseFragment(
), AsyncTaskCompleteListener<ServiceResponse>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced with a newly parsed list on each KEY_CHALLENGES response that carries data.
     */
    var beans: List<MainChallengeBean>? = null
    /**
     * Kept across onCreateView calls, so the layout is inflated and initViews runs only once per
     * fragment instance.
     */
    private var mContentView: View? = null
    private var adapter: ChallengeAdapter? = null
    /**
     * Appended to SERVICE_URL_CHALLENGE and also passed to the helper; it stays empty unless the
     * arguments hold a non-null "url".
     */
    private var url = ""
    private var refreshView: SwipeRefreshLayout? = null
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_individual_challenge_screen, container, false)
            initViews()
            val bundle = this.arguments
            if (bundle != null && bundle.containsKey("url") && bundle.getString("url") != null) {
                url = bundle.getString("url") ?: ""
                AndroidLog.i(TAG, "URL is : $url")
            }
        } else {
            // A reused view may still be attached to its old container, and a View can have only
            // one parent, so it is detached before being returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        // Runs on every onCreateView, including when the cached view is reused, so coming back to
        // this fragment reloads the list.
        callServiceIndividualChallenges(false)
        return mContentView
    }

    private fun callServiceIndividualChallenges(refresh: Boolean) {
        AndroidLog.i(TAG, "url before calling : $url")
        val request = APIRequest(WsConstants.SERVICE_URL_CHALLENGE + url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(
            mActivity,
            request,
            WsConstants.KEY_CHALLENGES,
            this,
            url,
            refresh
        )
        helper.isReturnWhenNoInternet = true
        // Only the pull-to-refresh path turns the progress dialog off; the first load keeps the
        // helper's default.
        if (refresh) {
            helper.setShowProgressDialog(false, null)
        }
        helper.callServiceAsyncTask()
    }

    private fun initViews() {
        // Written to a companion field, so it points to the list of whichever instance most
        // recently ran initViews.
        listIndividual = mContentView!!.findViewById<View>(R.id.listIndividual) as RecyclerView
        val itemDecoration: DividerItemDecoration = DividerItemDecoration(
            mActivity, DividerItemDecoration.VERTICAL_LIST,
            mActivity.resources.getDrawable(R.drawable.challenge_divider)
        )
        listIndividual!!.addItemDecoration(itemDecoration)
        listIndividual!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is only enabled while the list is scrolled to the top
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true while the content can still move up, meaning
                    // the list is not at its first row.
                    val scrollUp = recyclerView.canScrollVertically(-1)
                    Utils.handleOnScrolled(
                        mActivity,
                        scrollUp
                    )
                    AndroidLog.i(TAG, "scrollUp : $scrollUp")

                    // If the parent lookup failed, refreshView is null, the !! throws, and the
                    // catch below only logs it, so scrolling still works.
                    if (scrollUp) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in disabling refresh.." + e.message + e.cause
                    )
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        // requireParentFragment throws when this fragment is not nested, and the parent's view
        // must already exist; either failure is logged and refreshView stays null.
        try {
            ((requireParentFragment()).view!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout).also {
                refreshView = it
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting parent.." + e.message + e.cause)
        }
    }

    override fun onTaskComplete(
        response: ServiceResponse?,
        method: String?
    ) {
        // "refreshDone" is broadcast when the challenge data arrives and also when there is no
        // data, so receivers hear that the request finished either way.
        if (response!!.data != null) {
            if (method == WsConstants.KEY_CHALLENGES) {
                callRefreshDone()
                AndroidLog.i(
                    TAG,
                    "individual data response : " + response.data
                )
                beans = JSONParser.parseChallenges(response.data.toString())
                AndroidLog.i(TAG, "individual data response : 0")
                adapter = ChallengeAdapter(mActivity, beans!!)
                AndroidLog.i(TAG, "individual data response : 1")
                // Looks the list up in this fragment's own view instead of using the shared
                // companion field, which may belong to another instance.
                val list = mContentView!!.findViewById<RecyclerView>(R.id.listIndividual)
                list.layoutManager = LinearLayoutManager(mActivity)
                list.adapter = adapter
                AndroidLog.i(TAG, "individual data response : 2")
                AndroidLog.i(TAG, "individual data response : 3")
            }
        } else {
            callRefreshDone()
        }
    }

    /**
     * Disables the parent's imgLeft and imgRight views, then repeats the request with refresh set
     * to true.
     */
    override fun onRefresh() {
        try {
            val parentView = (requireParentFragment()).view!!
            parentView.findViewById<View>(R.id.imgLeft).isEnabled = false
            parentView.findViewById<View>(R.id.imgRight).isEnabled = false
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in disabling buttons : " + e.message + e.cause)
        }
        callServiceIndividualChallenges(true)
    }

    companion object {
        private val TAG = "DifferentChallengeFragment"
        var listIndividual: RecyclerView? = null
    }

    private fun callRefreshDone() {
        try {
            val intent = Intent()
            intent.action = "refreshDone"
            try {
                // If setPackage fails, the broadcast is still sent, but it is not limited to this
                // app's package.
                intent.setPackage(mActivity.packageName)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            mActivity.sendBroadcast(intent)
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in sending broadcast.." + e.message + e.cause
            )
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Compares identity so that destroying an older instance does not clear a field that a
        // newer instance has already taken over.
        if (listIndividual != null && listIndividual === mContentView?.findViewById<View>(R.id.listIndividual)) {
            listIndividual = null
        }
        super.onDestroy()
    }
}
