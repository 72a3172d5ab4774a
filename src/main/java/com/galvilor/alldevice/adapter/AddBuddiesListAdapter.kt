/*
 * Binds a list of BuddyBean rows to an add-buddies layout, showing avatar, screen name, an
 * optional step count and an action icon whose image and behaviour depend on the friendship state.
 * The current user's id is read once from the database helper at construction and compared with
 * each buddy's initiator id in getView. Rows are recycled through a ViewHolder kept in the row's
 * tag. The icon's click listener is attached once per inflated row and reads the entity id and
 * pending action from tags that getView rewrites on every bind, then forwards the id to the
 * BuddiesRequestActionListener.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener

class AddBuddiesListAdapter(private val mContext: Context, textViewResourceId: Int, private val items: ArrayList<BuddyBean>, private val actionListener: BuddiesRequestActionListener) : ArrayAdapter<BuddyBean>(mContext, textViewResourceId, items) {

    /**
     * Stays null when no current user is stored; then every pending request with an initiator set
     * takes the accept branch in getView.
     */
    private var userId: String? = null

    companion object {
        private val TAG = AddBuddiesListAdapter::class.java.simpleName
    }

    init {
        val userBean = GalviLor.DBHelper!!.getCurrentUserInfo(false)
        if (userBean != null) {
            userId = userBean.userId
        } else {
            AndroidLog.i(TAG, "userBean is null...")
        }
    }

    private inner class ViewHolder {
        internal var imgProfile: ImageView? = null
        internal var txtName: TextView? = null
        internal var llCount: LinearLayout? = null
        internal var txtCount: TextView? = null
        internal var imgAdd: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val holder: ViewHolder


        if (view == null) {
            val vi = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = vi.inflate(R.layout.layout_row_add_buddies, null)

            holder = ViewHolder()
            holder.imgProfile = view!!.findViewById<View>(R.id.imgProfile) as RoundedImageView
            holder.txtName = view.findViewById<View>(R.id.txtName) as TextView
            holder.llCount = view.findViewById<View>(R.id.llCount) as LinearLayout
            holder.imgAdd = view.findViewById<View>(R.id.imgAdd) as ImageView

            // The view tag carries the buddy's entity id; the action_accept tag carries the pending request action
            holder.imgAdd!!.setOnClickListener { v ->
                val selectedUserId = v.tag.toString()
                AndroidLog.i(TAG, "Selected user id: " + selectedUserId)

                // Stays null when the icon has no action tag, as for a request the current user
                // initiated; the listener is then not called and the tap only logs the id.
                var staus_req: String? = null
                if (v.getTag(R.string.action_accept) != null) {
                    staus_req = v.getTag(R.string.action_accept).toString()

                    // Tracking failures are caught so they cannot stop the action from reaching
                    // the listener below.
                    try {
                        if (staus_req == "send_req") {
                            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)
                        } else if (staus_req == "accept_req") {
                            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ACCEPT_FRIENDS)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in tracking event of friend request send/accept")
                    }


                    AndroidLog.i(TAG, "Selected user's action: " + staus_req)
                }

                if (staus_req != null)
                    // Only the entity id is passed, so the listener is not told whether the action
                    // was a send or an accept.
                    actionListener.onRequestAction(selectedUserId)
            }
            holder.txtCount = view.findViewById<View>(R.id.txtCount) as TextView
            view.tag = holder

        } else {

            holder = view.tag as ViewHolder
        }

        val buddyBeanlocal = items[position]
        if (buddyBeanlocal != null) {
            val url = "https://s3.amazonaws.com/cdn.example/images/avatar/" + buddyBeanlocal.wsAvatar
            Utils.loadImage(context, holder.imgProfile, url)
            holder.txtName!!.text = buddyBeanlocal.wsScreenName
            // The count area is shown only for a non-null, non-empty stepsTaken; otherwise it is
            // removed so a recycled row does not keep an earlier buddy's count.
            if (buddyBeanlocal.stepsTaken != null && !buddyBeanlocal.stepsTaken!!.equals("", ignoreCase = true)) {
                holder.llCount!!.visibility = View.VISIBLE
                holder.txtCount!!.text = buddyBeanlocal.stepsTaken
            } else {
                holder.llCount!!.visibility = View.GONE
            }
            // An accepted buddy gets no action icon at all.
            if (buddyBeanlocal.isStatusAccepted) {
                holder.imgAdd!!.visibility = View.GONE
            } else {
                // A pending request is recognised by an initiator id that is neither empty nor the
                // text "null", compared ignoring case; any other value falls through to the
                // send-request icon.
                if (buddyBeanlocal.initiatorId != null && (buddyBeanlocal.initiatorId != null && !buddyBeanlocal.initiatorId!!.equals("", ignoreCase = true)) && (buddyBeanlocal.initiatorId != null && !buddyBeanlocal.initiatorId!!.equals("null", ignoreCase = true))) {

                    // When the current user sent the request, the icon shows already_friend and
                    // the action tag is cleared. Example: userId "42" with initiatorId "42" gives
                    // this branch, while initiatorId "17" gives accept_req.
                    if (userId != null && buddyBeanlocal.initiatorId!!.equals(userId, ignoreCase = true)) {
                        holder.imgAdd!!.setImageResource(R.drawable.already_friend)
                        holder.imgAdd!!.visibility = View.VISIBLE
                        holder.imgAdd!!.setTag(R.string.action_accept, null)
                    } else {
                        holder.imgAdd!!.setImageResource(R.drawable.ic_right)
                        holder.imgAdd!!.visibility = View.VISIBLE
                        holder.imgAdd!!.setTag(R.string.action_accept, "accept_req")
                    }
                } else {
                    holder.imgAdd!!.setImageResource(R.drawable.add_friend)
                    holder.imgAdd!!.visibility = View.VISIBLE
                    holder.imgAdd!!.setTag(R.string.action_accept, "send_req")
                }
            }

            // Setting the plain tag leaves the keyed action tag in place; the click listener reads
            // both.
            holder.imgAdd!!.tag = buddyBeanlocal.entityId
        }
        return view!!
    }
}
