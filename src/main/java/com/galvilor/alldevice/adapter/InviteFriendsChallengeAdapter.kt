/*
 * Lists friends as checkbox rows with an icon, letting the user select any number of them. On each
 * bind the checked state is taken from selectedFriends and written to the bean's isselected flag.
 * Each toggle reports addFriend or removeFriend to a MemberSelectedActionListener. A change does
 * not clear other selections or rebind the list.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.webservice.listener.MemberSelectedActionListener

class InviteFriendsChallengeAdapter(
    private val mContext: Context,
    private val memberlist: ArrayList<MemberSearchBean>,
    var actionListener: MemberSelectedActionListener,
    var selectedFriends: HashMap<String,MemberSearchBean>?
) : RecyclerView.Adapter<InviteFriendsChallengeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteFriendsChallengeAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_invite_member, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: InviteFriendsChallengeAdapter.ViewHolder, position: Int) {
        val bean = memberlist[position]
        holder.chkMember.text = bean.title
        // The listener is removed before isChecked is set, or a recycled holder's old listener
        // would fire and add or remove the previous member.
        holder.chkMember.setOnCheckedChangeListener(null)
        // A null map means nothing starts checked; otherwise only ids present as keys are checked,
        // e.g. key "3" checks the row whose bean id is "3".
        if(selectedFriends!=null){
            if(selectedFriends!![bean.id]!=null){
                bean.isselected = true
            }else{
                bean.isselected = false
            }
        }else{
            bean.isselected = false
        }
        holder.chkMember.isChecked = bean.isselected
        holder.chkMember.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked) {
                bean.isselected = true
                memberlist[position] = bean
                actionListener.addFriend(bean.id,bean)
            }else{
                bean.isselected=false
                memberlist[position] = bean
                actionListener.removeFriend(bean.id)
            }
        }

        // This runs on every bind, so a recycled row's icon is set again for this bean's image.
        Utils.loadImage(mContext, holder.imgIcon, bean.image)

    }

    override fun getItemCount(): Int {
        return memberlist.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var chkMember: CheckBox = v.findViewById(R.id.chkMember)
        var imgIcon: CircularImageView = v.findViewById(R.id.imgIcon)
    }

    companion object {
        val TAG: String = "InviteFriendsChallengeAdapter"
    }
}
