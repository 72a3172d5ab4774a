/*
 * Shows a user's walking buddies as rows with an avatar, a screen name and a status icon that
 * marks whether each buddy is selected. The selection state is stored on the status icon as view
 * tags: the buddy's entityId, an is_selected flag and the BuddyBean itself. getView sets these
 * tags from the selectedFriends map. The icon's click listener flips the flag and reports each
 * change to the MyWalkingFriendSelectedActionListener. getCount limits the list to five rows until
 * setShowAll(true) is called, and the current user's id is read from the database helper at
 * construction.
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
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.listener.MyWalkingFriendSelectedActionListener

class MyWalkingFriendsListAdapter(private val mContext: Context, textViewResourceId: Int,
                                  private val alBuddies: ArrayList<BuddyBean>?, private var isShowAll: Boolean,
                                  private val actionListener: MyWalkingFriendSelectedActionListener,
                                  private var selectedFriends: HashMap<String, BuddyBean>?) : ArrayAdapter<BuddyBean>(mContext, textViewResourceId, alBuddies!!) {
    private var userId: String? = null

    private inner class ViewHolder {
        var llFriend: LinearLayout? = null
        var imgProfile: ImageView? = null
        var txtName: TextView? = null
        var txtSelected: TextView? = null
        var imgStatus: ImageView? = null
    }

    init {
        val currentUserInfo = GalviLor.DBHelper!!.getCurrentUserInfo(false)
        userId = currentUserInfo!!.userId
    }

    /**
     * For example, with 8 buddies and isShowAll false the count is 5, so only the first five rows
     * appear, while with 3 buddies it is 3.
     */
    override fun getCount(): Int {
        return if (isShowAll)
            alBuddies!!.size
        else
            if (alBuddies!!.size > 5) 5 else alBuddies.size

    }

    /**
     * Only the stored flag changes here; the list view keeps its current rows until the adapter is
     * told its data changed.
     */
    fun setShowAll(isShowAll: Boolean) {
        this.isShowAll = isShowAll
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val vi = mContext
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)

            convertView = (vi as LayoutInflater).inflate(R.layout.layout_row_my_walking_friends, null)
            holder = ViewHolder()
            holder.imgProfile = convertView.findViewById(R.id.imgProfile) as RoundedImageView
            holder.txtName = convertView.findViewById(R.id.txtName) as CustomTextView
            holder.txtSelected = convertView.findViewById(R.id.txtSelected) as CustomTextView
            holder.llFriend = convertView.findViewById(R.id.llFriend) as LinearLayout
            holder.imgStatus = convertView.findViewById(R.id.imgStatus) as ImageView

            // Toggles the friend's selection state kept in the view's tags
            holder.imgStatus!!.setOnClickListener { v ->
                val selectedUser = v.tag.toString()
                // The plain tag holds the buddy's entityId, which getView sets on every bind.
                AndroidLog.i(TAG, "Selected user: $selectedUser")
                var isSelected: Boolean? = null
                var friendData: BuddyBean? = null

                // getView sets both keyed tags whenever it binds a buddy, and if either is missing
                // the click changes nothing.
                if (v.getTag(R.string.is_selected) != null &&
                        v.getTag(R.string.selected_friend_data) != null) {
                    // The flipped flag is written back to the view so the next tap toggles it
                    // again; for example, a stored false becomes true and the buddy is added.
                    isSelected = !(v.getTag(R.string.is_selected) as Boolean)
                    v.setTag(R.string.is_selected, isSelected)
                    friendData = v.getTag(R.string.selected_friend_data) as BuddyBean
                }

                // Each branch records an event, tells the listener and swaps the icon, so the icon
                // always matches the last call made to the listener.
                if (isSelected != null && friendData != null) {
                    if (isSelected) {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SELECT_FRIEND)
                        actionListener.addFriend(selectedUser, friendData)
                        (v as ImageView).setImageResource(R.drawable.ic_right_green)
                    } else {
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.REMOVE_FRIEND)
                        actionListener.removeFriend(selectedUser, friendData)
                        (v as ImageView).setImageResource(R.drawable.ic_add_red)
                    }
                }
            }
            // The listener is attached only when the row is first created. It reads everything
            // from the clicked view's tags, so it still acts on the right buddy after the row is
            // reused.
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (alBuddies != null && alBuddies.size > 0) {
            val buddyBean = alBuddies[position]
            Utils.loadImage(context, holder.imgProfile,
                    "https://media.stepcount.example/images/avatar/" + buddyBean.wsAvatar)
            holder.txtName!!.text = buddyBean.wsScreenName
            holder.txtSelected!!.text = "0"
            holder.imgStatus!!.tag = buddyBean.entityId
            AndroidLog.i(TAG, "entity id : " + buddyBean.entityId)
            // The selection icon and flag are rebuilt from selectedFriends on every bind, so a
            // reused row does not carry over the previous buddy's state.
            if (alreadySelected(buddyBean.entityId)) {
                holder.imgStatus!!.setTag(R.string.is_selected, true)
                holder.imgStatus!!.setImageResource(R.drawable.ic_right_green)
            } else {
                holder.imgStatus!!.setTag(R.string.is_selected, false)
                holder.imgStatus!!.setImageResource(R.drawable.ic_add_red)
            }
            // Storing the whole BuddyBean lets the click listener pass it to the action listener
            // without looking up the position.
            holder.imgStatus!!.setTag(R.string.selected_friend_data, buddyBean)

        }
        return convertView!!
    }

    /**
     * This scans every key and compares ignoring case, so for example "AB12" matches a stored
     * "ab12", which a plain key lookup would miss. A null entityId never matches.
     */
    private fun alreadySelected(entityId: String?): Boolean {
        for (friend in selectedFriends!!.keys) {
            if (entityId != null && friend.equals(entityId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    companion object {

        private val TAG = "MyWalkingFriendsListAdapter"
    }
}
