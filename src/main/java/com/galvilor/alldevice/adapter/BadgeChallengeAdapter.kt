/*
 * Shows challenge badges in a RecyclerView, one icon and count per ChallengeBadgesDataBean, using
 * view binding. Each row is inflated from its binding and filled by index from the list.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.ChallengeBadgesDataBean
import com.galvilor.alldevice.databinding.LayoutBadgeChallengeListBinding
import com.galvilor.alldevice.utils.Utils

class BadgeChallengeAdapter(context: Context, list: ArrayList<ChallengeBadgesDataBean>?) : RecyclerView.Adapter<BadgeChallengeAdapter.MyViewHolder>() {
    private var mContext: Context = context
    var list: ArrayList<ChallengeBadgesDataBean>? = null
    private val TAG = "BadgeChallengeAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutBadgeChallengeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Any exception while binding is logged and swallowed, so a recycled row can keep the icon
        // and count of the item it showed before.
        try {
            val bean = list!![position]
            Utils.loadImage(mContext, holder.binding.imgBadge, bean.icon)
            holder.binding.txtCount.text=bean.count.toString()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach imgBadge and txtCount without
     * lookups.
     */
    inner class MyViewHolder(val binding: LayoutBadgeChallengeListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the caller's list reference, so later changes to that list show up after the adapter
     * is notified.
     */
    init {
        this.list = list
    }
}
