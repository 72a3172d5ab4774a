/*
 * Binds a list of BuddyBean rows into a RecyclerView. Each row shows an avatar, a screen name, an
 * optional step count and a status icon picked from the acceptance state and from who started the
 * request. The current user's id is read once at construction and compared with each row's
 * initiatorId. Row 0 is treated as the current user. Unless setShowAll(true) was called, the list
 * is capped at five rows. A row click reports its position and whether it holds an incoming
 * request through OnItemClick.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.databinding.LayoutRowViewMyFriendsBinding
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener

class MyFriendListAdapter(private val mContext: Context,
                          private val alBuddies: ArrayList<BuddyBean>?,
                          private var isShowAll: Boolean,
                          private val actionListener: BuddiesRequestActionListener,
                          private val onItemClick: OnItemClick
) : RecyclerView.Adapter<MyFriendListAdapter.MyViewHolder>(), AsyncTaskCompleteListener<ServiceResponse?> {
    /**
     * Stays null if the lookup in init throws. In that case no row can match as initiator, so
     * every pending request that has an initiator shows the accept icon.
     */
    private var userId: String? = null

    init {
        // Any exception, including one from the !! calls meeting null, is logged and swallowed, so
        // construction never fails here.
        try {
            userId = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting userid." + e.message + e.cause)
        }
    }

    /**
     * Only changes the flag and does not notify. The new count takes effect the next time
     * RecyclerView asks getItemCount.
     */
    fun setShowAll(flag: Boolean) {
        isShowAll = flag
    }

    /**
     * Throws if the list was passed in as null.
     */
    fun clear() {
        alBuddies!!.clear()
    }

    inner class MyViewHolder(val binding: LayoutRowViewMyFriendsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutRowViewMyFriendsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // With 8 buddies and isShowAll false, 5 rows show; with 3 buddies, 3 rows show. Both
        // branches throw if the list is null.
        return if (isShowAll) alBuddies!!.size else if (alBuddies!!.size > 5) 5 else alBuddies.size
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        if (alBuddies != null && alBuddies.size > 0) {
            val bean = alBuddies[position]
            // Holders are recycled, so the else branch must set the arrow back to visible after a
            // position 0 row hid it.
            if (position == 0) {// Current user
                try {
                    viewHolder.binding.imgArrow.visibility = View.GONE
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in hiding arrow for current user in friend list")
                }
            } else {
                viewHolder.binding.imgArrow.visibility = View.VISIBLE
            }
            Utils.loadImage(mContext, viewHolder.binding.imgProfile, "https://images.example/images/avatar/" + bean.wsAvatar)// Url of profile image
            viewHolder.binding.txtName.text = bean.wsScreenName// ScreenName
            // A non-numeric stepsTaken such as "1,200" shows a count of 0 rather than hiding the
            // count view.
            if ((bean.stepsTaken != null) && (!bean.stepsTaken.equals(""))) {// Steps count
                var stepCount: Int
                try {
                    stepCount = Integer.parseInt(bean.stepsTaken!!)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in formatting steps of friends")
                    stepCount = 0
                }
                viewHolder.binding.llCount.visibility = View.VISIBLE
                viewHolder.binding.txtCount.text = Utils.formateNumber(stepCount)
            } else {
                viewHolder.binding.llCount.visibility = View.GONE
            }
            // An accepted row hides the icon. A pending row whose initiator equals userId
            // (ignoring case) shows already_friend. A pending row from someone else shows ic_right
            // and gets the "accept_req" tag. A row with no initiator (null, empty or "null") shows
            // add_friend. Each branch resets the keyed tag so a recycled view keeps no stale
            // value.
            if (bean.isStatusAccepted) {// Change icon of Status
                viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                viewHolder.binding.imgStatus.visibility = View.GONE
            } else {
                if (bean.initiatorId != null && !bean.initiatorId.equals("") && !bean.initiatorId.equals("null", ignoreCase = true)) {
                    if (userId != null && bean.initiatorId.equals(userId, ignoreCase = true)) {
                        viewHolder.binding.imgStatus.setImageResource(R.drawable.already_friend)
                        viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                        viewHolder.binding.imgStatus.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.imgStatus.setImageResource(R.drawable.ic_right)
                        viewHolder.binding.imgStatus.setTag(R.string.action_accept, "accept_req")
                        viewHolder.binding.imgStatus.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder.binding.imgStatus.setImageResource(R.drawable.add_friend)
                    viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                    viewHolder.binding.imgStatus.visibility = View.VISIBLE
                }
            }
            // This sets the view's plain tag, which is separate from the tag keyed by
            // R.string.action_accept that the click handler reads.
            viewHolder.binding.imgStatus.setTag(bean.entityId)
            viewHolder.binding.root.setOnClickListener {// OnClick
                // The position is captured at bind time. actionAccept is true only for the
                // ic_right branch, meaning a pending request started by another user.
                onItemClick.onItemClick(position, viewHolder.binding.imgStatus.getTag(R.string.action_accept) != null)
            }
        }
    }

    /**
     * Only logs the response for PARTNER_BUDDY; neither the list nor the rows change.
     */
    override fun onTaskComplete(result: ServiceResponse?, method: String?) {
        if (result != null && result.data != null && method == WsConstants.PARTNER_BUDDY) {
            AndroidLog.e("Log", "Response oF Accept buddy :: " + result.data)
        }
    }

    companion object {
        private const val TAG = "MyFriendListAdapter"
    }

    interface OnItemClick {
        fun onItemClick(position: Int, actionAccept: Boolean)
    }
}
