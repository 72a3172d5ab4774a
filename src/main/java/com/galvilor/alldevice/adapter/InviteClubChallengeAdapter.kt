/*
 * Shows members as radio-button rows, each with an icon, and lets the user pick one, reporting
 * picks to a MemberSelectedActionListener. Each bind reads selectedFriends to decide whether a row
 * starts checked, so that map, not the bean's own flag, decides the checked state. A check calls
 * the listener's removeAll, then addFriend, and then rebinds all rows.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.webservice.listener.MemberSelectedActionListener

class InviteClubChallengeAdapter(
    private val mContext: Context,
    private val memberlist: ArrayList<MemberSearchBean>,
    var actionListener: MemberSelectedActionListener,
    var selectedFriends: HashMap<String,MemberSearchBean>?
) : RecyclerView.Adapter<InviteClubChallengeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteClubChallengeAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_select_club, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: InviteClubChallengeAdapter.ViewHolder, position: Int) {
        val bean = memberlist[position]
        holder.radioMember.text = bean.title
        // The old listener is detached before isChecked is set, or a recycled holder's previous
        // listener would fire for the new value and report the wrong member.
        holder.radioMember.setOnCheckedChangeListener(null)
        // A null map leaves every row unchecked; otherwise a row is checked only if the map holds
        // its id, e.g. a map with key "7" checks the row whose bean id is "7".
        if(selectedFriends!=null){
            if(selectedFriends!![bean.id]!=null){
                bean.isselected = true
            }else{
                bean.isselected = false
            }
        }else{
            bean.isselected = false
        }
        holder.radioMember.isChecked = bean.isselected
        // Single selection: choosing one member clears every other selection
        holder.radioMember.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked) {
                actionListener.removeAll()
                bean.isselected = true
                memberlist[position] = bean
                actionListener.addFriend(bean.id,bean)
                // Rebinds every visible row so each one recomputes its checked state from
                // selectedFriends after removeAll and addFriend have run.
                notifyDataSetChanged()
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
        var radioMember: RadioButton = v.findViewById(R.id.radioMember)
        var imgIcon: CircularImageView = v.findViewById(R.id.imgIcon)
    }

    companion object {
        val TAG: String = "InviteClubChallengeAdapter"
    }
}
