/*
 * Shows a club's members as rows with a name, an image, a remove button and either a promote or a
 * demote button, and sends those actions to the server. A button tap stores the row's member in
 * uid and opens a yes/no dialog. On yes, a POST goes to the club's endpoint with this adapter as
 * the callback and the endpoint path as the method tag. onTaskComplete picks its branch by that
 * tag. Promote and demote alert the user and, on success, notify actionListener; remove drops the
 * row from the local list and then alerts.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ClubMemberBean
import com.galvilor.alldevice.fragment.ClubManageFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.ArrayList

/**
 * nid fills the club segment of every request URL. actionListener is told only after a successful
 * promote or demote, not after a remove.
 */
class ManageClubMembersAdapter(
    private val mContext: Context,
    private val memberlist: ArrayList<ClubMemberBean>,
    var nid: String,
    var actionListener: ClubManageFragment.ActionPerform
) :
    RecyclerView.Adapter<ManageClubMembersAdapter.ViewHolder>(),
    AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Holds the member of the last tapped button. The confirm dialogs, the service calls and
     * removeMemberFromList read it later, so it names whichever row was tapped most recently.
     */
    var uid: String? = null

    companion object {
        val TAG = "ManageClubMembersAdapter"
    }

    /**
     * ServiceCallHelper calls this with the tag passed in the call methods. A null response, null
     * data or null tag is ignored with no alert. A tag matching no branch also does nothing.
     */
    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        method: String?
    ) {
        if ((serviceResponse != null) && (serviceResponse.getData() != null) && (method != null)
        ) {
            when (method) {
                "/promote_member" -> {
                    AndroidLog.i(
                        TAG,
                        "member promote response..." + serviceResponse.getData()
                    )
                    // Both the success flag and the user-facing message are parsed from the same
                    // response text.
                    val success = Utils.checkSuccess(
                        serviceResponse.getData()
                            .toString()
                    )
                    val message = Utils.getMessage(
                        serviceResponse
                            .getData()
                            .toString()
                    )

                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mContext,
                        mContext.getString(R.string.app_name),
                        message
                    )
                    // A failed promote only shows the alert; the listener is not told.
                    if (success) {
                        actionListener.actionPerformed()
                    }
                }
                "/demote_member" -> {
                    AndroidLog.i(
                        TAG,
                        "member demote response..." + serviceResponse.getData()
                    )
                    val success = Utils.checkSuccess(
                        serviceResponse.getData()
                            .toString()
                    )
                    val message = Utils.getMessage(
                        serviceResponse
                            .getData()
                            .toString()
                    )
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mContext,
                        mContext.getString(R.string.app_name),
                        message
                    )
                    if (success) {
                        actionListener.actionPerformed()
                    }
                }
                "/remove_member" -> {
                    AndroidLog.i(
                        TAG,
                        "member remove response..." + serviceResponse.getData()
                    )
                    val success = Utils.checkSuccess(
                        serviceResponse.getData()
                            .toString()
                    )
                    val message = Utils.getMessage(
                        serviceResponse
                            .getData()
                            .toString()
                    )
                    // The row is removed before the alert is shown, so the list already reflects
                    // the removal while the message is up.
                    if (success) {
                        removeMemberFromList()
                    }
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mContext,
                        mContext.getString(R.string.app_name),
                        message
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.row_manage_club_members, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Both buttons' visibility is set in each branch because holders are recycled; setting
        // only one would leave the previous row's state on the other.
        val member = memberlist[position]
        holder.txtName.text = member.name
        Utils.loadImage(mContext, holder.imgMember, member.image)
        if (member.isLeader) {
            holder.btnDemote.visibility = View.VISIBLE
            holder.btnPromote.visibility = View.GONE
        } else {
            holder.btnDemote.visibility = View.GONE
            holder.btnPromote.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind so that each captures this row's member rather
        // than the one a recycled holder showed before.
        holder.btnPromote.setOnClickListener {
            uid = member.uid
            confirmPromote()
        }
        holder.btnDemote.setOnClickListener {
            uid = member.uid
            confirmDemote()
        }
        holder.btnRemove.setOnClickListener {
            uid = member.uid
            confirmRemove()
        }
    }

    override fun getItemCount(): Int {
        return memberlist.size
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must choose. Yes
     * starts the request for the stored uid; No only closes the dialog. confirmRemove and
     * confirmDemote follow the same pattern.
     */
    fun confirmPromote() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.app_name))
        builder.setMessage(mContext.resources.getString(R.string.confirm_club_promote)).setCancelable(
            false
        )
            .setPositiveButton(
                R.string.text_yes
            ) { dialog, id ->
                callPromoteMember()
            }
            .setNegativeButton(
                R.string.text_no
            ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    fun confirmRemove() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.app_name))
        builder.setMessage(mContext.resources.getString(R.string.confirm_club_remove)).setCancelable(
            false
        )
            .setPositiveButton(
                R.string.text_yes
            ) { dialog, id ->
                callRemoveMember()
            }
            .setNegativeButton(
                R.string.text_no
            ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    fun confirmDemote() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.app_name))
        builder.setMessage(mContext.resources.getString(R.string.confirm_club_demote)).setCancelable(
            false
        )
            .setPositiveButton(
                R.string.text_yes
            ) { dialog, id ->
                callDemoteMember()
            }
            .setNegativeButton(
                R.string.text_no
            ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * With nid "42", the URL is SERVICE_URL + "club/42/demote_member". The tag "/demote_member"
     * must match the branch in onTaskComplete, or the response is dropped.
     */
    fun callDemoteMember() {
        val url: String = WsConstants.SERVICE_URL + "club/" + nid +
                "/demote_member"
        val request = APIRequest(url)
        request.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        request.addParam(WsConstants.CLUB_KEY.MEMBER, uid)
        // The access token and member are sent as POST parameters, not in the URL.
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val task = ServiceCallHelper(
            mContext, request,
            "/demote_member", this
        )
        // A progress dialog covers the screen while the request runs.
        task.setShowProgressDialog(true, null)
        task.callServiceAsyncTask()
    }

    /**
     * This is the same request shape as callDemoteMember, with the promote path and tag.
     */
    fun callPromoteMember() {
        val url: String = WsConstants.SERVICE_URL + "club/" + nid +
                "/promote_member"
        val request = APIRequest(url)
        request.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        request.addParam(WsConstants.CLUB_KEY.MEMBER, uid)
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val task = ServiceCallHelper(
            mContext, request,
            "/promote_member", this
        )
        task.setShowProgressDialog(true, null)
        task.callServiceAsyncTask()
    }

    /**
     * This is the same request shape again, with the remove path and tag.
     */
    fun callRemoveMember() {
        val url: String = WsConstants.SERVICE_URL + "club/" + nid +
                "/remove_member"
        val request = APIRequest(url)
        request.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        request.addParam(WsConstants.CLUB_KEY.MEMBER, uid)
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val task = ServiceCallHelper(
            mContext, request,
            "/remove_member", this
        )
        task.setShowProgressDialog(true, null)
        task.callServiceAsyncTask()
    }

    /**
     * This walks the list with a hand-kept index and removes the first member that matches uid. If
     * no member matches, the list and view stay unchanged.
     */
    fun removeMemberFromList() {
        AndroidLog.i(TAG, " removeMemberFromList uid : $uid")
        var index = 0
        for (member in memberlist) {
            AndroidLog.i(TAG, "id : " + member.uid)
            AndroidLog.i(TAG, "uid : $uid")
            if (member.uid === uid) {
                memberlist.removeAt(index)
                // This refreshes the whole list rather than animating a single removed row.
                notifyDataSetChanged()
                // The loop must stop here. Continuing a for-each over an ArrayList after removeAt
                // would throw ConcurrentModificationException.
                break
            }
            index = index + 1
        }
    }

    /**
     * The row's views are looked up once per inflated layout. Each cast fails at creation if the
     * layout holds a different view type under that id.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var imgMember: CircularImageView = v.findViewById<View>(R.id.imgMember) as CircularImageView
        var txtName: CustomTextView = v.findViewById<View>(R.id.txtName) as CustomTextView
        var btnPromote: CustomButton = v.findViewById<View>(R.id.btnPromote) as CustomButton
        var btnDemote: CustomButton = v.findViewById<View>(R.id.btnDemote) as CustomButton
        var btnRemove: CustomButton = v.findViewById<View>(R.id.btnRemove) as CustomButton
    }
}
