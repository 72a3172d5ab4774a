/*
 * Binds buddy rows in a RecyclerView with an avatar, a screen name, an optional step count and a
 * status icon. The status icon's tag under R.string.action_accept marks whether the current user
 * can accept a pending request. The current user's id is read once from the database helper at
 * construction and decides who started each request. Only the first five buddies are shown unless
 * isShowAll is set. A row tap reports the bound position and whether the accept tag was set. As a
 * service listener, this class only logs partner-buddy responses.
 */
package com.galvilor.alldevice.adapter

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
import com.galvilor.alldevice.databinding.LayoutRowViewBuddiesBinding
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.BuddiesRequestActionListener

class ViewBuddiesListAdapter(
    private val mContext: Context,
    private val alBuddies: ArrayList<BuddyBean>?,
    isShowAll: Boolean,
    private val actionListener: BuddiesRequestActionListener,
    private val onItemClick: OnItemClick
) :  RecyclerView.Adapter<ViewBuddiesListAdapter.MyViewHolder>(),
    AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Stays null if the lookup in init fails. Every request that has an initiator then takes the
     * accept branch in onBindViewHolder.
     */
    private var userId: String? = null
    private var isShowAll : Boolean = false

    init {
        this.isShowAll = isShowAll
        try {
            val dbHelper = GalviLor.getDBHelper()
            val user = dbHelper!!.getCurrentUserInfo(false)
            userId = user!!.userId
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting userid.${e.message}${e.cause}")
        }
    }

    /**
     * The item count changes only once the RecyclerView is notified, because getItemCount reads
     * this flag on each layout.
     */
    fun setShowAll(flag: Boolean) {
        isShowAll = flag
    }

    /**
     * Nothing is updated here. A non-null partner-buddy response is only logged.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == WsConstants.PARTNER_BUDDY) {
                AndroidLog.e("Log", "Response oF Accept buddy :: ${serviceResponse.data}")
            }
        }
    }

    inner class MyViewHolder( val binding: LayoutRowViewBuddiesBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Empties the list passed in by the caller, which holds the same reference. The caller must
     * notify the RecyclerView afterwards.
     */
    fun clear() {
        alBuddies!!.clear()
    }

    companion object {
        private val TAG: String? = ViewBuddiesListAdapter::class.java.getSimpleName()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutRowViewBuddiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    /**
     * With 8 buddies and isShowAll false this returns 5, and with 3 buddies it returns 3. A null
     * list throws in either mode.
     */
    override fun getItemCount(): Int {
        return if (isShowAll){
            alBuddies!!.size
        } else{
            if (alBuddies!!.size>5){
                5
            }else{
                alBuddies.size
            }
        }
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, pos: Int) {
        if (alBuddies != null && alBuddies.size > 0) {
            val buddyBean = alBuddies[pos]

            try {
                // The first row never shows the arrow, and every other row does.
                if (pos == 0) {
                    viewHolder.binding.imgArrow.setVisibility(View.GONE)
                } else {
                    viewHolder.binding.imgArrow.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in hiding arrow for current user in friend list")
            }

            Utils.loadImage(mContext,viewHolder.binding.imgProfile,
                "https://cdn.example/images/avatar/${buddyBean.wsAvatar}")

            viewHolder.binding.txtName.setText(buddyBean.wsScreenName)
            // A non-numeric value is logged, and the row shows 0 formatted.
            if (null != buddyBean.stepsTaken && !buddyBean.stepsTaken!!.equals("", ignoreCase = true)) {
                var stepsTaken = 0
                try {
                    stepsTaken = buddyBean.stepsTaken!!.toInt()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in formatting steps of friends")
                }

                viewHolder.binding.txtCount.setText(Utils.formateNumber(stepsTaken))
                viewHolder.binding.llCount.setVisibility(View.VISIBLE)
            } else {
                viewHolder.binding.llCount.setVisibility(View.GONE)
            }
            // Every branch sets the keyed tag, either to null or to "accept_req", so a recycled
            // holder never carries the last buddy's accept flag. Accepted buddies hide the icon. A
            // request started by the current user shows already_friend. A request from someone
            // else shows the accept icon. A missing initiator, or the literal text "null", shows
            // add_friend.
            if (buddyBean.isStatusAccepted) {
                viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                viewHolder.binding.imgStatus.setVisibility(View.GONE)
            } else if (null != buddyBean.initiatorId &&
                !buddyBean.initiatorId!!.equals("", ignoreCase = true)
                &&  (null == buddyBean.initiatorId || !buddyBean.initiatorId.equals(
                    "null",
                    ignoreCase = true
                ))){
                if (null != userId && buddyBean.initiatorId.equals(userId,
                        ignoreCase = true)
                ) {//current user is buddy initiator
                    viewHolder.binding.imgStatus.setImageResource(R.drawable.already_friend)
                    viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                    viewHolder.binding.imgStatus.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.binding.imgStatus.setImageResource(R.drawable.ic_right)
                    viewHolder.binding.imgStatus.setTag(R.string.action_accept, "accept_req")
                    viewHolder.binding.imgStatus.setVisibility(View.VISIBLE)
                }
            } else {
                viewHolder.binding.imgStatus.setImageResource(R.drawable.add_friend)
                viewHolder.binding.imgStatus.setTag(R.string.action_accept, null)
                viewHolder.binding.imgStatus.setVisibility(View.VISIBLE)
            }
            // The tag without a key is a separate slot, so storing entityId here leaves the
            // action_accept tag unchanged.
            viewHolder.binding.imgStatus.setTag(buddyBean.entityId)
            // The accept flag is read from the tag when the row is tapped, while pos is the
            // position this row had when it was bound.
            viewHolder.binding.root.setOnClickListener{
                onItemClick.onItemClick(pos,viewHolder.binding.imgStatus.getTag(R.string.action_accept) != null)
            }
        }
    }

    interface OnItemClick {
        fun onItemClick(position : Int,actionAccept : Boolean)
    }
}
