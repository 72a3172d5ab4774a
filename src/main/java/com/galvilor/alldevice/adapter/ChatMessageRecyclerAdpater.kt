/*
 * Adapts a flat list that mixes date headers and chat messages to a RecyclerView. getItemViewType
 * reports each item's own type, and onCreateViewHolder builds the matching holder for that type.
 * onBindViewHolder casts the item at the position to the class that type implies and hands it to
 * the holder's populateData.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChatMessageDateItem
import com.galvilor.alldevice.bean.ChatMessageItem
import com.galvilor.alldevice.bean.ChatMessageListItem
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.webservice.listener.ChatMessageSelectedListener

/**
 * The list is kept as given, not copied, so later edits to it show up only after the caller
 * notifies the adapter.
 */
class ChatMessageRecyclerAdpater(isgroup: Boolean, private val context: Context,
                                 private val consolidatedList: List<ChatMessageListItem>,
                                 private val userProfileBean: UserBean?,
                                 private val chatMessageSelectedListener: ChatMessageSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val isGroup: Boolean

    init {
        this.isGroup = isgroup
    }

    override fun getItemViewType(position: Int): Int {
        return consolidatedList[position].type
    }

    override fun getItemCount(): Int {
        return consolidatedList.size
    }

    // View types: 0 = date header, 1 = sent message, 2 = received message
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        // Any view type other than sent or received, including the date type, falls through to
        // this date holder.
        var dateViewHolder = DateViewHolder(inflator.inflate(R.layout.layout_chat_message_date, parent, false))
        when (viewType) {
            // Sent-message holders also get the whole list, the user bean and the selection
            // listener, while received-message holders get only the group flag.
            ChatMessageListItem.TYPE_SENT_MESSAGE -> return SentChatMessageViewHolder(context, inflator.inflate(R.layout.row_sent_chat_message, parent, false), userProfileBean, consolidatedList, chatMessageSelectedListener)
            ChatMessageListItem.TYPE_RECEIVED_MESSAGE -> return ReceivedChatMessageViewHolder(context, inflator.inflate(R.layout.row_received_chat_message, parent, false), isGroup)
        }
        return dateViewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // Each type must match the item's class: a date type on anything but a
            // ChatMessageDateItem, or a message type on anything but a ChatMessageItem, throws
            // ClassCastException. Unknown types bind nothing.
            ChatMessageListItem.TYPE_DATE -> (viewHolder as DateViewHolder).populateData(consolidatedList[position] as ChatMessageDateItem)
            ChatMessageListItem.TYPE_SENT_MESSAGE -> (viewHolder as SentChatMessageViewHolder).populateData(consolidatedList[position] as ChatMessageItem)
            ChatMessageListItem.TYPE_RECEIVED_MESSAGE -> (viewHolder as ReceivedChatMessageViewHolder).populateData(consolidatedList[position] as ChatMessageItem)
        }
    }

}
