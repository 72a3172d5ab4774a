/*
 * Fetches step ticker data for a challenge path taken from the fragment arguments and shows it in
 * a list. onCreateView starts a fetch that may use the cache, while a swipe refresh starts one
 * that bypasses the cache and shows no progress dialog. Both fetches end in onTaskComplete, which
 * first broadcasts "refreshDone" and then parses the response and rebinds the list. The url field
 * must be set from the arguments before any fetch, since it forms the request path.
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
import com.galvilor.alldevice.adapter.StepTickerDataListAdapter
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class StepTickerFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private val TAG = "StepTickerFragment"
    }

    private var listStepTicker: ListView? = null
    private var stepTickerDataBeans: ArrayList<StepTickerDataBean>? = null
    private var stepTickerDataListAdapter: StepTickerDataListAdapter? = null
    private var mContentView: View? = null

    /**
     * Suffix appended to SERVICE_URL_CHALLENGE and also passed to ServiceCallHelper. It stays ""
     * if the arguments have no url.
     */
    private var url: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_step_ticker_screen, container, false)
            initViews()

            val bundle = arguments
            if (bundle != null) {
                // Only a non-null string replaces the default.
                if (bundle.containsKey("url") && bundle.getString("url") != null) {
                    url = bundle.getString("url")
                    AndroidLog.i(TAG, "URL is : $url")
                }
            }
        } else {
            val parent = mContentView!!.parent
            if (parent != null && parent is ViewGroup) parent.removeView(mContentView)
        }

        // This is outside the if, so it runs on every onCreateView, including when the cached view
        // is reused.
        callServiceGetStepTickerData(false)
        return mContentView
    }

    private fun initViews() {
        listStepTicker = mContentView!!.findViewById<View>(R.id.listStepTicker) as ListView
    }

    private fun callServiceGetStepTickerData(ignoreCaching: Boolean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL_CHALLENGE + url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        // The access token is sent as a GET parameter.
        apiRequest.requestMethod = APIRequest.RequestMethod.GET

        // KEY_CHALLENGES is passed along and comes back as the method argument of onTaskComplete,
        // where it selects the parsing branch.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest,
            WsConstants.KEY_CHALLENGES, this, url, ignoreCaching)
        // Refreshes started by a swipe run without the helper's progress dialog.
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // The broadcast is sent before the response is checked, so receivers get "refreshDone"
            // even when the response is null. Setting the package limits delivery to this app.
            val intent = Intent()
            intent.action = "refreshDone"
            try {
                intent.setPackage(mActivity.packageName)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            mActivity.sendBroadcast(intent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sending broadcast.." + e.message + e.cause)
        }

        // A null response or null data leaves the current list unchanged.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == (WsConstants.KEY_CHALLENGES)) {
                AndroidLog.i(TAG, "steps Ticker data response : " + serviceResponse.data)
                // A new adapter is built from the parsed list on each successful response.
                stepTickerDataBeans = JSONParser.parseStepTickerDataResponse(serviceResponse.data.toString())

                AndroidLog.i(TAG, "steps ticker data array : $stepTickerDataBeans")

                stepTickerDataListAdapter = StepTickerDataListAdapter(mActivity,
                    R.layout.row_step_ticker_child_item, stepTickerDataBeans)
                listStepTicker!!.setAdapter(stepTickerDataListAdapter)
                // Resizes the ListView's height to fit all of its rows, using the Utils helper.
                Utils.setListViewHeightBasedOnChildren(listStepTicker!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onRefresh() {
        AndroidLog.i(TAG, "onRefresh called..")
        // true bypasses the cache and hides the progress dialog.
        callServiceGetStepTickerData(true)
    }
}
