/*
 * Shows a club's members in a list and keeps that list current. The node id is read from the
 * fragment arguments when the view is first created. On each resume the fragment fetches the
 * member list from the club's manage_members endpoint, then parses the response and binds it to a
 * new adapter. That adapter gets a callback that fetches the list again, so actions taken inside
 * the list reload it. The inflated view is cached and reused when the view is recreated.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ManageClubMembersAdapter
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

/**
 * ServiceCallHelper sends responses back through onTaskComplete, which picks out this screen's
 * response by its api name.
 */
class ClubManageFragment : BaseFragment(),AsyncTaskCompleteListener<ServiceResponse> {
    private var mContentView: View?=null
    private var rvMembers: RecyclerView?=null
    private val TAG = "ClubManageFragment"
    /**
     * Stays empty when the "nodeId" argument is absent, and is put into the request URL as it is.
     */
    var nodeId : String = ""
    /**
     * Callback passed to the adapter; here it always starts a fresh member request.
     */
    interface ActionPerform {
        fun actionPerformed()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, argument reading and initView run only on the first call; later calls return
        // the cached view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_manage, container, false)
            val bundle = arguments
            if (bundle != null && bundle.containsKey("nodeId") && bundle.getString("nodeId") != null) {
                try {
                    nodeId = bundle.getString("nodeId")!!
                } catch (e: Exception) {
                    AndroidLog.i(TAG,"exception in getting invite list.."+e.message+e.cause)
                }
            }
            initView()
        } else {
            // Detach the cached view from its old parent before reusing it
            val parent = mContentView!!.parent
            // Android throws when a view that already has a parent is added to another, so it must
            // be removed before it is returned.
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        return mContentView
    }

    fun callClubMembers(){
        // For example, nodeId "42" gives SERVICE_URL + "club/42/manage_members".
        val url = WsConstants.SERVICE_URL + "club/$nodeId/manage_members"
        val mAPIRequest = APIRequest(url)
        mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
        mAPIRequest.requestMethod = APIRequest.RequestMethod.GET
        // The "/manage_members" name comes back to onTaskComplete and must match exactly there, or
        // the response is dropped.
        val mServiceCallHelper = ServiceCallHelper(mActivity, mAPIRequest, "/manage_members", this)
        mServiceCallHelper.setShowProgressDialog(true, null)
        mServiceCallHelper.callServiceAsyncTask()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the list and shows the
        // progress dialog each time.
        callClubMembers()
    }


    fun initView(){
        rvMembers = mContentView!!.findViewById(R.id.rvMembers) as RecyclerView
        val mLayoutManager = LinearLayoutManager(mActivity)
        rvMembers!!.setLayoutManager(mLayoutManager)
        rvMembers!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG,"onScroll called...")
                    // canScrollVertically(-1) is true when the list is not scrolled to its top.
                    val canScrollUp = rvMembers!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollUp)
                }catch (e:Exception){
                    AndroidLog.i(TAG,"Exception in disabling refresh.."+e.message+e.cause)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
    }

    override fun onTaskComplete(mServiceResponse: ServiceResponse?, mApiName: String?) {
        // Responses with null data or any other api name are ignored, which leaves the current
        // adapter in place.
        if(mServiceResponse!=null && mServiceResponse.data!=null && (mApiName == "/manage_members")){
            AndroidLog.i(TAG,"club members response.."+mServiceResponse.data)
            val clubMemberList = JSONParser.parseClubMembers(mServiceResponse.data.toString())
            // Each response builds a new adapter that replaces the old one.
            val manageClubMembersAdapter:ManageClubMembersAdapter = ManageClubMembersAdapter(mActivity,clubMemberList, nodeId, object : ActionPerform{
                override fun actionPerformed(){
                    callClubMembers()
                }
            })
            rvMembers!!.adapter = manageClubMembersAdapter
        }
    }
}
