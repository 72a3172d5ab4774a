/*
 * Shows a fixed five rows of notification images, alternating between two image views. Even
 * positions show imgNotification with the notifications_two placeholder and odd positions show
 * imgNotificationTwo with notifications_one. Both visibilities are set on every bind, so a
 * recycled holder never keeps the other parity's view shown.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvilor.alldevice.R
import com.galvilor.alldevice.databinding.LayoutNotificationListBinding

/**
 * Notification recycler view
 * @param mContext Context
 * */
class NotificationAdapter(private val mContext: Context) : RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {

    /**
     * Holder Class
     * */
    inner class MyViewHolder(val binding: LayoutNotificationListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * OnCreateViewHolder
     * @param viewGroup ViewGroup
     * @param viewType Int
     * @return MyViewHolder
     * */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutNotificationListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    /**
     * OnBindViewHolder
     * @param viewHolder MyViewHolder
     * @param  position Int
     * */
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // Positions 0, 2 and 4 use the first image view, and positions 1 and 3 use the second.
        if (position % 2 == 0) {
            viewHolder.binding.imgNotification.visibility = View.VISIBLE
            viewHolder.binding.imgNotificationTwo.visibility = View.GONE
            Glide.with(mContext)
                .load("")
                .centerCrop()
                .placeholder(R.drawable.notifications_two)
                .into(viewHolder.binding.imgNotification)
        } else {
            viewHolder.binding.imgNotification.visibility = View.GONE
            viewHolder.binding.imgNotificationTwo.visibility = View.VISIBLE
            Glide.with(mContext)
                .load("")
                .centerCrop()
                .placeholder(R.drawable.notifications_one)
                .into(viewHolder.binding.imgNotificationTwo)
        }
    }

    /**
     * GetItemCount
     * @return Int
     * */
    override fun getItemCount(): Int {
        // The count is fixed and not tied to any data; the adapter holds no list.
        return 5
    }

}
