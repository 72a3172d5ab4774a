/*
 * Lists pending club invitations. A serializable list under "clubInvites" in the fragment
 * arguments is used if present. Otherwise, including when there are no arguments at all, a GET to
 * club/pending_invites is started. initView binds an adapter over whatever invitesBeans holds at
 * that moment, and when the fetch returns, onTaskComplete parses the reply and swaps in a new
 * ClubInvitationAdapter. The view is inflated once and reused across onCreateView calls, after
 * being detached from its old parent.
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
import com.galvilor.alldevice.adapter.ClubInvitationAdapter
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ClubInvitesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "ClubInvitesFragment"
    private var mContentView: View? = null
    private var rvInvites: RecyclerView? = null
    /**
     * Starts as an empty list so initView can bind an adapter before any fetch returns. It is
     * replaced by the argument list or by the parsed reply.
     */
    var invitesBeans: ArrayList<CompareTeamsBean>? = arrayListOf<CompareTeamsBean>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_invites, viewGroup, false)
            // arguments may be null, so the block checks this itself. Both a null Bundle and a
            // missing or null "clubInvites" value lead to the API call.
            arguments.apply {
                if (this != null) {
                    if (!containsKey("clubInvites") || getSerializable("clubInvites") == null) {
                        callGetClubInvitesAPI();
                    } else {
                        try {
                            // A value that is not an ArrayList throws ClassCastException, which is
                            // caught and logged, leaving the empty list in place.
                            invitesBeans = getSerializable("clubInvites") as ArrayList<CompareTeamsBean>?
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "exception in getting invite list.." + e.message + e.cause)
                        }
                    }
                } else {
                    callGetClubInvitesAPI();
                }
            }
            // Runs after the arguments are read so the adapter sees an argument-supplied list. A
            // fetched list arrives later, asynchronously, through onTaskComplete.
            initView()
        } else {
            val parent = mContentView!!.parent
            val viewgroup = if (parent is ViewGroup) parent else null
            viewgroup?.removeView(mContentView)
        }
        return mContentView
    }

    fun callGetClubInvitesAPI() {
        var request: APIRequest

        request = APIRequest(WsConstants.SERVICE_URL + "club/pending_invites")
        request.addParam("access_token", AppPreferences.getAccessToken());

        request.requestMethod = APIRequest.RequestMethod.GET;

        // The "pending_invites" tag must match the string checked in onTaskComplete.
        var serviceCallHelper = ServiceCallHelper(mActivity, request, "pending_invites", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask();
    }

    fun initView() {
        rvInvites = mContentView!!.findViewById<RecyclerView>(R.id.rvInvites)
        val layoutManager = LinearLayoutManager(mActivity)
        rvInvites!!.layoutManager = layoutManager
        var inviteAdapter = ClubInvitationAdapter(mActivity, invitesBeans!!)
        rvInvites!!.adapter = inviteAdapter
        // Reports whether the list can still scroll up (false only at the top) to
        // Utils.handleOnScrolled, logging any exception.
        rvInvites!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    val enable = rvInvites!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, enable)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

        })
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Ignores null responses and other tags. For "pending_invites" the data is parsed directly and
     * a new adapter replaces the one bound in initView.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            if ("pending_invites" == method) {
                AndroidLog.i(TAG, "club invite respponse......" + serviceResponse.data)
                invitesBeans = JSONParser.parseClubsInvitesResponse(serviceResponse.data.toString())
                var inviteAdapter = ClubInvitationAdapter(mActivity, invitesBeans!!)
                rvInvites!!.adapter = inviteAdapter
            }
        }
    }

}
