/*
 * Loads a challenge list from the server and shows it in a ListView. Each onCreateView reuses or
 * inflates the cached view, reads the "url" argument on first creation and starts a GET request
 * through ServiceCallHelper. The helper calls onTaskComplete with the method key it was given.
 * That callback first broadcasts "refreshDone", then parses the response and replaces the list
 * adapter. A swipe refresh (onRefresh) repeats the request with ignoreCaching set and no progress
 * dialog.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.BeTheBestDataListAdapter
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class BeTheBestChallengeFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view, kept after the first inflation so later onCreateView calls return the same layout
     * and list instead of building new ones.
     */
    private var mContentView: View? = null

    private var listBeTheBest: ListView? = null

    private var beTheBestDataListAdapter: BeTheBestDataListAdapter? = null

    private var beTheBestDataBeans: ArrayList<BeTheBestDataBean>? = null

    /**
     * Path suffix for the challenge service, also handed to ServiceCallHelper. It stays empty when
     * the "url" argument is absent or null, and then the request goes to SERVICE_URL_CHALLENGE
     * alone.
     */
    private var url: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        AndroidLog.i(TAG, "onCreate called")

        // Inflation, view lookup and argument reading happen only on the first call. Later calls
        // reuse the cached view, so arguments are not read again.
        if (mContentView == null) {
            mContentView = inflater.inflate(
                R.layout.layout_be_the_best_screen, container,
                false
            )
            initViews()
            val arguments = arguments
            // Both checks are needed: containsKey is true for a key stored with a null value, and
            // the second check keeps url from becoming null before the !!.
            if (arguments != null && arguments.containsKey("url")) {
                if (arguments.getString("url") != null) {
                    url = arguments.getString("url")!!
                    AndroidLog.i(TAG, "URL is : $url")
                }
            }
        } else {
            // A reused view may still be attached to its previous container. Android throws when a
            // view that already has a parent is added again, so it is detached first.
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }

        // Call server for latest data
        callServiceGetBeTheBestData(false)

        // The request started just above runs on every onCreateView, new or reused view alike,
        // with caching allowed. The list is filled later, in onTaskComplete.
        return mContentView
    }

    private fun initViews()
    {
        listBeTheBest = mContentView!!.findViewById<View>(R.id.listBeTheBest) as ListView
    }

    private fun callServiceGetBeTheBestData(ignoreCaching: Boolean)
    {
        // The endpoint is the service base with url appended. For example, a url of "x" requests
        // SERVICE_URL_CHALLENGE followed by "x", with the access token as a GET parameter.
        val request: APIRequest = APIRequest(WsConstants.SERVICE_URL_CHALLENGE + url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // KEY_CHALLENGES is the method tag that comes back to onTaskComplete, and only that tag
        // fills the list. This fragment is the listener that receives the result.
        val serviceCallHelper = ServiceCallHelper(
            mActivity, request, WsConstants.KEY_CHALLENGES,
            this, url, ignoreCaching
        )

        // If we are ignoring cache, then we do not need to show progress dialog
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }
        // Runs asynchronously; nothing is displayed until onTaskComplete is called.
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * The "refreshDone" broadcast goes out before the response is checked, so receivers are told
     * the request ended even when the response or its data is null.
     */
    override fun onTaskComplete(response: ServiceResponse?, method: String?)
    {
        // Send notification, request is completed.
        try
        {
            val intent = Intent()
            intent.action = "refreshDone"
            try
            {
                // Limits delivery to receivers in this app's package. If this step throws, the
                // exception is logged and the broadcast is still sent without that limit.
                intent.setPackage(mActivity!!.packageName)
            }
            catch(e:Exception)
            {
                AndroidLog.logException(TAG, e)
            }
            mActivity!!.sendBroadcast(intent)
        }
        catch (e: Exception)
        {
            // Reached when mActivity is null or sending fails. The broadcast is skipped, but the
            // response below is still processed.
            AndroidLog.i(TAG, "Exception in sending broadcast.." + e.message + e.cause)
        }

        if (response != null && response.data != null) {
            if (method == WsConstants.KEY_CHALLENGES) {
                AndroidLog.i(TAG, "Be the best data response : " + response.data)
                beTheBestDataBeans = JSONParser.parseBeTheBestDataResponse(response.data.toString())

                AndroidLog.i(TAG, "be the best data array : " + beTheBestDataBeans.toString())

                // A fresh adapter is built for every response, so each successful load replaces
                // the whole list rather than appending to it.
                beTheBestDataListAdapter =
                    BeTheBestDataListAdapter(mActivity, R.layout.row_be_the_best_child_item, beTheBestDataBeans)
                listBeTheBest!!.adapter = beTheBestDataListAdapter
                // Show proper height
                Utils.setListViewHeightBasedOnChildren(listBeTheBest!!)
            }
        }
    }
    override fun onBackPressed(): Boolean
    {
        return false
    }

    override fun onResume()
    {
        super.onResume()
        AndroidLog.i(TAG, "on resume called..")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Swipe-to-refresh bypasses the cache and hides the progress dialog. The resulting
     * onTaskComplete sends the "refreshDone" broadcast.
     */
    override fun onRefresh()
    {
        AndroidLog.i(TAG, "onRefresh called..")
        callServiceGetBeTheBestData(true)
    }

    companion object
    {
        private const val TAG = "BeTheBestChallengeFragment"
    }
}
