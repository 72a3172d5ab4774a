/*
 * Feeds a RecyclerView carousel of top friends, with one view binding per row. onBindViewHolder
 * fills each row's image, name, weekly average steps, rank and a progress bar from that position's
 * item in list.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.bean.MainCarouselFriendsBean
import com.galvilor.alldevice.databinding.TopfriendCarouselListBinding
import com.galvilor.alldevice.utils.Utils

class TopFriendCarouselListAdapter(
    val context: Context,
    var list: ArrayList<MainCarouselFriendsBean>
) :
    RecyclerView.Adapter<TopFriendCarouselListAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: TopfriendCarouselListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TopfriendCarouselListBinding.inflate(inflater, parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Utils.loadImage(
            context,
            holder.binding.imgUser,
            list[position].imageLink
        )

        // name must be non-null here; an empty string is shown as "N/A".
        if (list[position].name!!.isEmpty()) {
            holder.binding.txtUserName.setText("N/A")
        } else {
            holder.binding.txtUserName.text = list[position].name
        }

        // averageStepsInWeek must be non-null. It is rounded by Utils.roundOffDecimal, turned into
        // a string and parsed back to a Double before Utils.formateNumberDouble formats it.
        holder.binding.txtStepCount.text = Utils.formateNumberDouble(Utils.roundOffDecimal(list[position].averageStepsInWeek!!.toDouble()).toString().toDouble())
        // Rank 3, for example, shows as "# 3".
        holder.binding.txtNumber.text = "# ${list[position].rank}"

        try {
            // The percentage string is parsed as a Double and then truncated, so "72.9" sets a
            // progress of 72. A null, empty or non-numeric value leaves the bar as it was, which
            // on a recycled holder is the earlier row's progress.
            if (list[position].percentage != null && list[position].percentage!!.isNotEmpty()) {
                holder.binding.pbSteps.setProgress(list[position].percentage!!.toDouble().toInt())
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
}
