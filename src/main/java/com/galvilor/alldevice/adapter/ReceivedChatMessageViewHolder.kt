/*
 * Binds one incoming chat message into a row: populateData writes the sender's name, the text and
 * the avatar from the item's message, and writes the time only when that message is flagged as
 * sent to the server.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChatMessageItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

import de.hdodenhof.circleimageview.CircleImageView

class ReceivedChatMessageViewHolder(var context: Context, v: View, private val isGroup: Boolean) : RecyclerView.ViewHolder(v) {

    var txtMessage: CustomTextView = v.findViewById<View>(R.id.txtMessage) as CustomTextView
    var txtName: CustomTextView = v.findViewById<View>(R.id.txtName) as CustomTextView
    var txtDate: CustomTextView = v.findViewById<View>(R.id.txtDate) as CustomTextView
    /**
     * The border width is set to zero once, when the holder is created, not on every bind.
     */
    var imgAvatar: CircleImageView = (v.findViewById<View>(R.id.imgAvatar) as CircleImageView)
        .apply { borderWidth = 0 }
    fun populateData(chatMessageItem: ChatMessageItem) {
        val message = chatMessageItem.message
        // The item must carry a message: when it is null, the !! throws a NullPointerException
        // before any view is written.
        txtName.text = message!!.senderName
        txtMessage.text = message.msg
        Utils.loadImage(context, imgAvatar, message.senderImage)

        if (message.isSentToServer) {
            val sendDateTimeStr = Utils.convertTime("yyyy-MM-dd HH:mm:ss", "hh:mm aa", message.time)
            txtDate.text = sendDateTimeStr
        }
    }
}
