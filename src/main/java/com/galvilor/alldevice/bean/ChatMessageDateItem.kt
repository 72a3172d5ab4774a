/*
 * A chat list item that carries a date and reports the date type.
 */
package com.galvilor.alldevice.bean

class ChatMessageDateItem : ChatMessageListItem() {
    var date: String? = null

    override val type: Int
        get() = ChatMessageListItem.TYPE_DATE
}
