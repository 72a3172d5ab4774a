/*
 * Loads a list of virtual walk challenges and shows it in a ListView. The request goes to
 * SERVICE_URL_CHALLENGE plus a path passed in the "url" argument. onCreateView requests it with
 * caching allowed, while onRefresh requests it again with isIgnoreCaching true and no progress
 * dialog. Every onTaskComplete first broadcasts "refreshDone" within the app's package. For a
 * KEY_CHALLENGES response it then parses the beans and replaces the list adapter.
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
import com.galvilor.alldevice.adapter.VirtualWalkDataListAdapter
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class VirtualWalkFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    SwipeRefreshLayout.OnRefreshListener {
    private var mContentView: View? = null
    private var listVirtualWalk: ListView? = null
    private var virtualWalkDataBeans: ArrayList<VirtualWalkDataBean>? = null
    private var virtualWalkDataListAdapter: VirtualWalkDataListAdapter? = null
    private val TAG = VirtualWalkFragment::class.java.simpleName
    /**
     * Starts empty, so the request URL is just SERVICE_URL_CHALLENGE when no "url" argument was
     * given.
     */
    private var url: String? = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "oncreate called")
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_virtual_walk_screen, container, false)
            initviews()
            // Arguments are read only when the view is first inflated. A reused view keeps the url
            // read at that time.
            val args = arguments
            if (args != null) {
                if (args.containsKey("url")) {
                    if (args.getString("url") != null) {
                        url = args.getString("url")
                        AndroidLog.i(TAG, "URL is : $url")
                    }
                }
            }
        } else {
            val parent = mContentView!!.parent as ViewGroup?
            parent?.removeView(mContentView)
        }
        // Runs on each onCreateView, so coming back to this fragment requests the list again, with
        // caching allowed.
        callServiceGetVirtualWalkData(false)
        return mContentView
    }

    private fun initviews() {
        listVirtualWalk = mContentView!!.findViewById(R.id.listVirtualWalk)
    }

    private fun callServiceGetVirtualWalkData(isIgnoreCaching: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL_CHALLENGE + url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The url and the caching flag are passed to ServiceCallHelper along with the request. The
        // KEY_CHALLENGES tag comes back as onTaskComplete's method argument.
        val helper = ServiceCallHelper(
            mActivity,
            request,
            WsConstants.KEY_CHALLENGES,
            this@VirtualWalkFragment,
            url,
            isIgnoreCaching
        )
        // Only the refresh path turns the progress dialog off.
        if (isIgnoreCaching) {
            helper.setShowProgressDialog(false, null)
        }
        helper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // The broadcast is sent before the response is checked, so listeners get "refreshDone"
            // even when the call failed or returned another tag. setPackage limits it to this
            // app's own package.
            val intent = Intent()
            intent.action = "refreshDone"
            try {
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
        // Responses that are null, have no data or carry another tag change nothing beyond the
        // broadcast above.
        if (serviceResponse != null && serviceResponse.getData() != null && method.equals(
                WsConstants.KEY_CHALLENGES
            )
        ) {
            AndroidLog.i(TAG, "virtual walk data response : " + serviceResponse.getData())
            virtualWalkDataBeans =
                JSONParser.parseVirtualWalkDataResponse(serviceResponse.getData().toString())
            AndroidLog.i(TAG, "virtual walk data array : $virtualWalkDataBeans")
            virtualWalkDataListAdapter = VirtualWalkDataListAdapter(
                mActivity,
                R.layout.row_virtual_walk_child_item,
                virtualWalkDataBeans
            )
            listVirtualWalk!!.adapter = virtualWalkDataListAdapter
            // Called after the adapter is set, so the height is worked out from the new rows.
            Utils.setListViewHeightBasedOnChildren(listVirtualWalk!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "on resume called..")
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onRefresh() {
        AndroidLog.i(TAG, "onRefresh called..")
        // A pull-to-refresh asks for the data with isIgnoreCaching true, which also hides the
        // progress dialog.
        callServiceGetVirtualWalkData(true)
    }
}
