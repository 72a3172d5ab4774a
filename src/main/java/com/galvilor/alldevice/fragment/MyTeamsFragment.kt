/*
 * Shows the user's teams in a ListView, loaded from the myteams service with the stored access
 * token. The layout is inflated once and kept in mContentView, but the load runs on every
 * onCreateView, so a reused view is fetched again each time. onTaskComplete accepts only a result
 * tagged "myteams". It sets a new adapter when the parsed list has entries and shows an alert when
 * the list is empty.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.MyTeamsListAdapter
import com.galvilor.alldevice.bean.MyTeamBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

class MyTeamsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {


    private var mContentView: View? = null

    private var listMyTeams: ListView? = null
    private var myTeamsListAdapter: MyTeamsListAdapter? = null
    /**
     * Nullable because the parser's result is checked for null before use.
     */
    private var myTeamBeans: ArrayList<MyTeamBean>? = arrayListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_my_teams_screen, container, false)
            initView()
        } else {
            // Detach the cached view from its old parent before it is reused
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        // Outside the if, so this runs for both a fresh and a reused view.
        callMyTeams()
        return mContentView
    }

    private fun callMyTeams() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "myteams")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        // This call uses the four-argument constructor, with no ignoreCaching flag.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "myteams", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun initView() {
        listMyTeams = mContentView!!.findViewById<View>(R.id.lstmyTeams) as ListView
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // If any of the three checks fails, nothing happens: the list does not change and no alert
        // is shown.
        if(serviceResponse != null && serviceResponse.data != null && method == "myteams") {
            try {
                myTeamBeans = JSONParser.parseMyTeams(serviceResponse.data.toString())
                // A null or empty result leaves any earlier adapter in place and only shows the
                // alert.
                if(myTeamBeans != null && myTeamBeans!!.size > 0) {
                    myTeamsListAdapter = MyTeamsListAdapter(mActivity, R.layout.row_my_teams_child_item,myTeamBeans)
                    listMyTeams!!.adapter = myTeamsListAdapter
                } else {
                    // This Utils comes from the library's gcm utils package.
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_team_found))
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing my teams.." + e.message + e.cause)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private val TAG = "MyTeamsFragment"
    }
}
