/*
 * Shows one outgoing chat message and lets the user select messages. A long press toggles a row's
 * message, and while anything is selected, the static isEditMode flag makes plain taps toggle too.
 * Each toggle recolors the row, rescans the whole list to decide whether edit mode stays on, and
 * passes that flag and the list to the listener. The date line shows the send time, a server reply
 * or a sending notice, depending on the message's state.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.Globals
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChatMessageItem
import com.galvilor.alldevice.bean.ChatMessageListItem
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.ChatMessageSelectedListener

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

class SentChatMessageViewHolder(var context: Context, v: View,
                                private val userProfileBean: UserBean?,
                                private val chatMessageListItems: List<ChatMessageListItem>,
                                private val chatMessageSelectedListenerLocal: ChatMessageSelectedListener) : RecyclerView.ViewHolder(v) {

    var mainLayout: LinearLayout = v.findViewById<View>(R.id.mainLayout) as LinearLayout
    var txtMessage: CustomTextView = v.findViewById<View>(R.id.txtMessage) as CustomTextView
    var txtDate: CustomTextView = v.findViewById<View>(R.id.txtDate) as CustomTextView
    var imgAvatar: CircleImageView = (v.findViewById<View>(R.id.imgAvatar) as CircleImageView)
        .apply { borderWidth = 0 }

    /**
     * Toggles one message, then recomputes edit mode from the adapter's whole list and tells the
     * adapter's listener.
     */
    fun selectDeselectMessage(chatMessageItem: ChatMessageItem) {
        if (chatMessageItem.isSelected) {
            chatMessageItem.isSelected = false
            selectDeselectChatView(chatMessageItem)
        } else {
            chatMessageItem.isSelected = true
            selectDeselectChatView(chatMessageItem)
        }
        // Deselecting one of two selected messages leaves edit mode on; deselecting the last one
        // turns it off, so plain taps stop selecting.
        isEditMode = checkIfAnyChatMessageSelected()
        chatMessageSelectedListenerLocal.onChatMessageSelected(isEditMode,
                chatMessageListItems)
    }

    /**
     * Only paints the background from the item's current flag and changes no state, so
     * populateData can call it to give a recycled row the right color.
     */
    fun selectDeselectChatView(chatMessageItem: ChatMessageItem) {
        if (chatMessageItem.isSelected) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.selected_chat_background))
        } else {
            mainLayout.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.chat_background))
        }
    }

    /**
     * Entries that are not ChatMessageItem are skipped, the scan stops at the first selected
     * message, and an empty list gives false.
     */
    fun checkIfAnyChatMessageSelected(): Boolean {
        for (chatMessageListItem in chatMessageListItems) {
            if (chatMessageListItem is ChatMessageItem) {
                if (chatMessageListItem.isSelected) {
                    return true
                }
            }
        }
        return false
    }

    init {
        // Make sure the versioned app folder exists
        val savedMainDir = File(Globals.FOLDER_MAIN_DIR,
                Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
        // The path is the main dir, then the folder name, then V plus the app version. The check
        // runs for each new holder, and mkdirs also creates any missing parent folders.
        if (!savedMainDir.exists()) {
            savedMainDir.mkdirs()
        }
    }

    fun populateData(chatMessageItem: ChatMessageItem) {
        try {
            val message = chatMessageItem.message
            if (message != null) {
                txtMessage.text = message.msg
            } else {
                txtMessage.text = ""
            }
            selectDeselectChatView(chatMessageItem)
            // A long press always toggles and returns true to consume the event, so no plain click
            // follows it.
            mainLayout.setOnLongClickListener {
                selectDeselectMessage(chatMessageItem)
                true
            }
            // A plain tap toggles only while isEditMode is on, that is, while some message in the
            // list is still selected.
            mainLayout.setOnClickListener {
                if (isEditMode) {
                    selectDeselectMessage(chatMessageItem)
                }
            }

            // A null message clears the date.
            if (message == null) {
                txtDate.text = ""
            } else if (message.isSentToServer) {
                // Sent messages show the converted time in black. Unsent ones show the server's
                // text in red if there is any, otherwise the sending string in blue.
                val sendDateTimeStr = Utils.convertTime("yyyy-MM-dd HH:mm:ss",
                        "hh:mm aa", message.time)
                txtDate.text = sendDateTimeStr
                txtDate.setTextColor(Color.parseColor("#000000"))
            } else {
                if (message.serverMessage != null) {
                    txtDate.text = message.serverMessage
                    txtDate.setTextColor(Color.parseColor("#ff0000"))
                } else {
                    txtDate.text = context.getString(R.string.chat_sending_msg)
                    txtDate.setTextColor(Color.parseColor("#0000ff"))
                }
            }
            try {
                // The avatar comes from the profile passed to the holder, not from the message,
                // and is left as it is when there is no profile. A failure here is logged without
                // ending the bind.
                if (userProfileBean != null) {
                    Utils.loadProfileImage(context, userProfileBean, imgAvatar)
                }

            } catch (e: Exception) {
                Utils.logException(TAG, e)
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

    }

    /**
     * Shared by every holder: selection mode is static, not per row.
     */
    companion object {

        val TAG = "SentChatMessageViewHolder"
        var isEditMode = false
    }
}
