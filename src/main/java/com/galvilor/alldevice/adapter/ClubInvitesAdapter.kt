/*
 * Shows club invitations as image-only rows inflated from invite_layout, loading each bean's
 * groupImage into a circular image view. It has no click handling and makes no network calls, so
 * rows are display only.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView

class ClubInvitesAdapter(private val mContext : Context, private val inviteList : ArrayList<CompareTeamsBean>): RecyclerView.Adapter<ClubInvitesAdapter.ViewHolder>() {



    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var imgInvite : CircularImageView       = v.findViewById(R.id.imgInvite)

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.invite_layout, parent, false)
        return ViewHolder(v)
    }

    /**
     * The list is only read here, never changed, so any update must come from the caller, who must
     * also notify the adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val inviteInfo = inviteList[position]

        Utils.loadImage(mContext, holder.imgInvite, inviteInfo.groupImage)

    }

    override fun getItemCount(): Int = inviteList.size





}
