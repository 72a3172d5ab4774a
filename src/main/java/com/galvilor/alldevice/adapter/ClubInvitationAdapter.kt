/*
 * Shows pending club invitations in a RecyclerView, and each row has an image, a name, a
 * description and Accept/Decline buttons. When a button is pressed, that row's id goes into the
 * shared nid field and a confirmation dialog opens. On Yes, a POST goes to the club accept or
 * decline endpoint through ServiceCallHelper, with this adapter as the listener. onTaskComplete
 * tells the two replies apart by the tag passed with the request, removes the row whose id equals
 * nid when the reply reports success, and shows the reply's message. nid is read when the URL is
 * built and again when the reply arrives, so both steps use whichever row was pressed last.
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
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ClubInvitationAdapter(private val mContext : Context, private val inviteList : ArrayList<CompareTeamsBean>): RecyclerView.Adapter<ClubInvitationAdapter.ViewHolder>(),
    AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Id of the invitation whose button was pressed last. The click listeners set it, and it is
     * read both to build the request URL and in removeInviteFromList.
     */
    var nid : Int = 0

    companion object {
        val TAG: String = ClubInvitationAdapter::class.java.simpleName
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var imgInvite : CircularImageView       = v.findViewById(R.id.imgInvite)
        var txtClubName : CustomTextView     = v.findViewById(R.id.txtClubName)
        var txtClubDesc : CustomTextView     = v.findViewById(R.id.txtClubDesc)
        var btnAccept : CustomButton      = v.findViewById(R.id.btnAccept)
        var btnDecline : CustomButton      = v.findViewById(R.id.btnDecline)

    }

    /**
     * Handles replies for both requests. The method argument is the tag given to ServiceCallHelper
     * ("/accept" or "/decline"), not the URL. A null response or null data leads to no alert and
     * no list change.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                // Kotlin's equals on a nullable String is null-safe, so a null tag matches neither
                // branch.
                if (method.equals("/accept")) {
                    AndroidLog.i(TAG, "club accept response..." + serviceResponse.data)
                    val success = Utils.checkSuccess(serviceResponse.data.toString())
                    val message = Utils.getMessage(serviceResponse.data.toString())
                    if (success) {
                        // Removes the row whose id equals nid, then the alert below shows the
                        // server message whether or not success was reported.
                        removeInviteFromList()
                    }
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext, mContext.getString(R.string.app_name), message)

                }

                if (method.equals("/decline")) {
                    AndroidLog.i(TAG, "club decline response..." + serviceResponse.data)

                    val success = Utils.checkSuccess(serviceResponse.data.toString())
                    val message = Utils.getMessage(serviceResponse.data.toString())
                    if (success) {
                        removeInviteFromList()
                    }
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext, mContext.getString(R.string.app_name), message)

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.layout_club_invitation, parent, false)
        return ViewHolder(v)
    }

    /**
     * Each listener captures this row's bean, so its id is copied into nid only when the button is
     * clicked, not when the row is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val inviteInfo = inviteList[position]

        holder.txtClubName.text = inviteInfo.name
        holder.txtClubDesc.text = inviteInfo.description

        Utils.loadImage(mContext, holder.imgInvite, inviteInfo.groupImage)

        holder.btnAccept.setOnClickListener {
            this.nid = inviteInfo.getnId()
            confirmAccept()
        }

        holder.btnDecline.setOnClickListener {
            this.nid = inviteInfo.getnId()
            confirmDecline()
        }


    }

    override fun getItemCount(): Int = inviteList.size

    /**
     * Shows a non-cancelable Yes/No dialog. Only Yes sends the accept request, and No just
     * dismisses it with nid still set.
     */
    private fun confirmAccept() {

        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.app_name))
        builder.setMessage(mContext.resources.getString(R.string.confirm_club_accept))
            .setCancelable(false)
            .setPositiveButton(R.string.text_yes) { _, _ ->

                callAcceptClubInvitation()
            }
            .setNegativeButton(R.string.text_no) { dialog, _ -> // cancel the dialog
                dialog.dismiss()
            }
        // create alert dialog
        val alertDialog = builder.create()

        // show alert dialog
        alertDialog.show()
    }
    /**
     * Builds the URL as SERVICE_URL + "club/" + nid + "/accept", so nid 42 gives
     * ".../club/42/accept", and posts the stored access token as a parameter. The "/accept" tag is
     * what onTaskComplete matches on, and the helper shows a progress dialog while the call runs.
     */
    private fun callAcceptClubInvitation() {
        val acceptUrl = WsConstants.SERVICE_URL + "club/" + nid + "/accept"
        val mApiRequest = APIRequest(acceptUrl)
        mApiRequest.addParam("access_token", AppPreferences.getAccessToken())
        mApiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        val mServiceHelper = ServiceCallHelper(mContext, mApiRequest, "/accept", this)
        mServiceHelper.setShowProgressDialog(true, null)
        mServiceHelper.callServiceAsyncTask()
    }


    /**
     * Same flow as confirmAccept, except that Yes leads to the decline request.
     */
    private fun confirmDecline() {

        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.app_name))
        builder.setMessage(mContext.resources.getString(R.string.confirm_club_decline))
            .setCancelable(false)
            .setPositiveButton(R.string.text_yes) { _, _ ->

                callDeclineClubInvitation()
            }
            .setNegativeButton(R.string.text_no) { dialog, _ -> // cancel the dialog
                dialog.dismiss()
            }
        // create alert dialog
        val alertDialog = builder.create()

        // show alert dialog
        alertDialog.show()
    }

    /**
     * Mirrors callAcceptClubInvitation with the "/decline" path and tag, but this method is
     * public.
     */
    fun callDeclineClubInvitation() {
        val declineUrl = WsConstants.SERVICE_URL + "club/" + nid + "/decline"
        val mApiRequest = APIRequest(declineUrl)
        mApiRequest.addParam("access_token", AppPreferences.getAccessToken())
        mApiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        val mServiceHelper = ServiceCallHelper(mContext, mApiRequest, "/decline", this)
        mServiceHelper.setShowProgressDialog(true, null)
        mServiceHelper.callServiceAsyncTask()
    }

    /**
     * Walks the list with a manual index pos to find the first bean whose id equals nid, removes
     * it at that index and refreshes the whole list. The break right after removeAt is needed,
     * because continuing a for-each over an ArrayList after a removal throws
     * ConcurrentModificationException. If no id matches, nothing changes.
     */
    private fun removeInviteFromList() {
        AndroidLog.i(TAG, " removeInviteFromList nid : " + nid)
        var pos = 0

        for (item in inviteList) {
            AndroidLog.i(TAG, "id : " + item.getnId())
            AndroidLog.i(TAG, "nid : " + nid)
            if (item.getnId() == nid) {
                inviteList.removeAt(pos)
                notifyDataSetChanged()
                break
            }
            pos++
        }
    }



}
