/*
 * Callback for a chat message selection, with an own-message flag and the selected items.
 */
package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.ChatMessageListItem

interface ChatMessageSelectedListener {
    fun onChatMessageSelected(isMyMessage: Boolean, chatMessageItem: List<ChatMessageListItem>)

    }
