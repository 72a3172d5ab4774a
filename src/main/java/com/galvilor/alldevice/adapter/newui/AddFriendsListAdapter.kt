/*
 * Fills each row of a friends list from BuddyBean items, showing avatar, screen name, an optional
 * steps count and an action icon. The current user's id is read once at construction and compared
 * with each buddy's initiatorId. That comparison decides whether the icon sends a new request,
 * accepts an incoming one, or has no action. The action and the buddy's entityId are stored as
 * tags on the icon. The click listener, attached only when a row is first inflated, reads those
 * tags at click time, so a recycled row acts on whichever buddy it currently shows.
 */
package com.galvilor.alldevice.adapter.newui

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

class AddFriendsListAdapter(private val mContext: Context, textViewResourceId: Int, private val items: ArrayList<BuddyBean>, private val actionListener: BuddiesRequestActionListener) : ArrayAdapter<BuddyBean>(mContext, textViewResourceId, items) {
    /**
     * Set in init; stays null when the database has no current user, and then no row is treated as
     * a request sent by this user.
     */
    private var userId: String? = null
    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    private inner class ViewHolder {
        lateinit var imgProfile: ImageView
        lateinit var txtName: TextView
        lateinit var llCount: LinearLayout
        lateinit var txtCount: TextView
        lateinit var imgAdd: ImageView
    }

    // setting the ID and text for every items in the list
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // view lookup cache stored in tag
        var vi = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.layout_row_add_friends, null)
            viewHolder = ViewHolder()
            viewHolder.imgProfile = vi.findViewById<View>(R.id.imgProfile) as RoundedImageView
            viewHolder.txtName = vi.findViewById<View>(R.id.txtName) as TextView
            viewHolder.llCount = vi.findViewById<View>(R.id.llCount) as LinearLayout
            viewHolder.imgAdd = vi.findViewById<View>(R.id.imgAdd) as ImageView
            viewHolder.imgAdd.setOnClickListener { view ->
                val selectedUserId = view.tag.toString()
                AndroidLog.i(TAG, "Selected user id: $selectedUserId")
                var action: String? = null
                if (view.getTag(R.string.action_accept) != null) {
                    action = view.getTag(R.string.action_accept).toString()
                    try {
                        if (action == "send_req") {
                            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)
                        } else if (action == "accept_req") {
                            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ACCEPT_FRIENDS)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in tracking event of friend request send/accept")
                    }
                    AndroidLog.i(TAG, "Selected user's action: $action")
                }
                // A null action tag means the current user started this pending request, so the
                // click is ignored.
                if (action != null) {
                    actionListener.onRequestAction(selectedUserId)
                }
            }
            viewHolder.txtCount = vi.findViewById<View>(R.id.txtCount) as TextView
            vi.tag = viewHolder
        } else {
            viewHolder = vi!!.tag as ViewHolder
        }
        val buddyBean = items[position]
        if (buddyBean != null) {
            Utils.loadImage(context, viewHolder.imgProfile, "https://avatars.example/images/avatar/" + buddyBean.wsAvatar)
            viewHolder.txtName.text = buddyBean.wsScreenName
            // An empty or null stepsTaken hides the whole count container rather than showing an
            // empty count.
            if (buddyBean.stepsTaken != null && !buddyBean.stepsTaken.equals("", ignoreCase = true)) {
                viewHolder.txtCount.text = buddyBean.stepsTaken
                viewHolder.llCount.visibility = View.VISIBLE
            } else viewHolder.llCount.visibility = View.GONE
            if (buddyBean.isStatusAccepted) {
                viewHolder.imgAdd.visibility = View.GONE
            } else {
                // initiatorId counts as present only when it is non-null, non-empty and not the
                // literal text "null"; otherwise no request exists yet and the icon offers to send
                // one.
                if (buddyBean.initiatorId != null && (buddyBean.initiatorId != null && !buddyBean.initiatorId.equals("", ignoreCase = true) && (buddyBean.initiatorId != null && !buddyBean.initiatorId.equals("null", ignoreCase = true)))) {
                    // Example: userId "A1" and initiatorId "a1" match ignoring case, so the icon
                    // is shown with no action tag.
                    if (userId != null && buddyBean.initiatorId.equals(userId, ignoreCase = true)) {
                        viewHolder.imgAdd.setImageResource(R.drawable.ic_send_friend_request)
                        viewHolder.imgAdd.visibility = View.VISIBLE
                        viewHolder.imgAdd.setTag(R.string.action_accept, null)
                    } else {
                        viewHolder.imgAdd.setImageResource(R.drawable.ic_send_friend_request)
                        viewHolder.imgAdd.visibility = View.VISIBLE
                        viewHolder.imgAdd.setTag(R.string.action_accept, "accept_req")
                    }
                } else {
                    viewHolder.imgAdd.setImageResource(R.drawable.ic_follow)
                    viewHolder.imgAdd.visibility = View.VISIBLE
                    viewHolder.imgAdd.setTag(R.string.action_accept, "send_req")
                }
            }
            // setTag(Object) uses a slot separate from the keyed action tag, so both values are
            // kept on the same view.
            viewHolder.imgAdd.tag = buddyBean.entityId
        }
        return vi as View
    }

    companion object {
        private val TAG = AddFriendsListAdapter::class.java.simpleName
    }

    init {
        // Runs after the property initializers, so the userId assigned here is kept; the !! throws
        // if getDBHelper returns null.
        val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
        if (userBean != null) {
            userId = userBean.userId
        } else {
            AndroidLog.i(TAG, "userBean is null...")
        }
    }
}
