/*
 * Lists members as checkbox rows without icons, so any number of them can be selected at once. On
 * each bind the checked state comes from selectedFriends. Toggling a box reports the change
 * through ClubInviteFragment.MemberSelectedActionListener, with addFriend when checked or
 * removeFriend when unchecked. No other selection is cleared and no rebind is requested on a
 * change.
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
import com.galvilor.alldevice.fragment.ClubInviteFragment

class InviteClubMembersAdapter(
    private val mContext: Context,
    private val memberlist: ArrayList<MemberSearchBean>,
    var nid: String,
    var actionListener: ClubInviteFragment.MemberSelectedActionListener,
    var selectedFriends: HashMap<String,MemberSearchBean>?
) : RecyclerView.Adapter<InviteClubMembersAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteClubMembersAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_invite_member, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: InviteClubMembersAdapter.ViewHolder, position: Int) {
        val bean = memberlist[position]
        holder.chkMember.text = bean.title
        // Clearing the previous listener first stops the isChecked setter below from firing a
        // recycled row's listener and reporting the former member.
        holder.chkMember.setOnCheckedChangeListener(null)
        // With no map every row starts unchecked; with one, e.g. a map holding key "12", only the
        // row whose bean id is "12" starts checked.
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
        // Each toggle is keyed by bean.id, so addFriend and removeFriend for the same row refer to
        // the same entry.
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
    }

    override fun getItemCount(): Int {
        return memberlist.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var chkMember: CheckBox
        init {
            chkMember = v.findViewById(R.id.chkMember)
        }
    }

    companion object {
        val TAG: String = "InviteClubMembersAdapter"
    }
}
