/*
 * Lists virtual walk members with a name, an avatar and an add/remove icon, showing at most five
 * rows unless isShowAll is true. During binding, each row's icon gets the member id, its selection
 * state and the bean as view tags. The click listener created with the row reads those tags, flips
 * the state and reports the change to actionListener, which may refuse an addition. The state
 * shown on each bind comes from the keys of selectedFriends.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.fragment.ChooseMemberFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

/**
 * ourContext and alBuddies are passed on with !!, so a null for either throws during construction.
 */
internal class ChooseMemberListAdapter(
        private var ourContext: Context? = null,
        textViewResourceId: Int,
        private val alBuddies: ArrayList<VirtualWalkMemberBean>?,
        private var isShowAll: Boolean,
        private val actionListener: ChooseMemberFragment.VirtualWalkMemberSelectedActionListener,
        private val selectedFriends: HashMap<String, VirtualWalkMemberBean>) : ArrayAdapter<VirtualWalkMemberBean>(ourContext!!, textViewResourceId, alBuddies!!) {
    private var userId: String? = null

    /**
     * Only changes what getCount returns next; the list does not redraw until the adapter is
     * notified.
     */
    fun setShowAll(showAll: Boolean) {
        this.isShowAll = showAll
    }

    init {
        // Needs a stored current user, since a null helper or null user info throws here.
        val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
        userId = userBean!!.userId
    }

    override fun getCount(): Int {
        // For example, eight members give 8 rows with isShowAll and 5 without, while three members
        // give 3 either way.
        return if (isShowAll) {
            alBuddies!!.size
        } else {
            if (alBuddies!!.size > 5) 5 else alBuddies.size
        }

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val mInflater = ourContext!!
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.row_choose_member, null)
            holder = ViewHolder()
            holder.txtName = convertView.findViewById<View>(R.id.txtName) as CustomTextView
            holder.imgUserImage = convertView.findViewById<View>(R.id.imgUserImage) as RoundedImageView
            holder.imgStatus = convertView.findViewById<View>(R.id.imgStatus) as ImageView
            // Attached once per inflated row. Because it reads only the tags, it acts on whichever
            // member the recycled row is currently bound to.
            holder.imgStatus!!.setOnClickListener { view ->
                val selectedFriendId = view.getTag().toString()
                AndroidLog.i(TAG, "Selected user: " + selectedFriendId)
                var isSelected: Boolean? = null
                var friendBean: VirtualWalkMemberBean? = null
                // The state tag is flipped before the listener is asked, so a refused addition
                // must set it back to false below. If either tag is missing, the click only logs.
                if (view.getTag(R.string.is_selected) != null && view.getTag(R.string.selected_friend_data) != null) {
                    isSelected = view.getTag(R.string.is_selected) as Boolean
                    view.setTag(R.string.is_selected, !isSelected)
                    isSelected = !isSelected
                    friendBean = view.getTag(R.string.selected_friend_data) as VirtualWalkMemberBean
                }

                val isAdded: Boolean
                if (isSelected != null && friendBean != null) {
                    if (isSelected) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SELECT_FRIEND)
                        // addFriend decides whether the selection is accepted; a false result
                        // leaves the add icon in place and shows a toast.
                        isAdded = actionListener.addFriend(selectedFriendId, friendBean)
                        if (isAdded) {
                            (view as ImageView).setImageResource(R.drawable.challenge_member_remove)
                        } else {
                            Toast.makeText(ourContext, "You can not select more friends..", Toast.LENGTH_LONG).show()
                            view.setTag(R.string.is_selected, false)
                        }

                    } else {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.REMOVE_FRIEND)
                        actionListener.removeFriend(selectedFriendId)
                        (view as ImageView).setImageResource(R.drawable.challenge_member_add)
                    }
                }

            }
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (alBuddies != null && alBuddies.size > 0) {
            val virtualWalkMemberBean = this.alBuddies[position]
            if (virtualWalkMemberBean != null) {
                holder.txtName!!.text = virtualWalkMemberBean.title
                Utils.loadImage(context, holder.imgUserImage,
                        virtualWalkMemberBean.image)
                holder.imgStatus!!.tag = virtualWalkMemberBean.id
                AndroidLog.i(TAG, "entity id : " + virtualWalkMemberBean.id)
                // The selection shown here comes only from selectedFriends, which also resets the
                // state tag and icon of a row recycled from another member.
                if (alreadySelected(virtualWalkMemberBean.id.toString())) {
                    holder.imgStatus!!.setTag(R.string.is_selected, true)
                    holder.imgStatus!!.setImageResource(R.drawable.challenge_member_remove)
                } else {
                    holder.imgStatus!!.setTag(R.string.is_selected, false)
                    holder.imgStatus!!.setImageResource(R.drawable.challenge_member_add)
                }
                // Saved alongside the state so the click listener can pass the full bean to
                // addFriend.
                holder.imgStatus!!.setTag(R.string.selected_friend_data, virtualWalkMemberBean)
            }
        }

        return convertView!!
    }

    private fun alreadySelected(friendId: String?): Boolean {
        // Matches ids ignoring case, so a key "ab12" counts as selected for id "AB12". A null id
        // is never selected.
        for (id in selectedFriends.keys) {
            if (friendId != null && id.equals(friendId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private inner class ViewHolder {
        var txtName: TextView? = null
        var imgStatus: ImageView? = null
        var imgUserImage: RoundedImageView? = null
    }

    companion object {
        private val TAG = "ChooseMemberListAdapter"
    }
}
