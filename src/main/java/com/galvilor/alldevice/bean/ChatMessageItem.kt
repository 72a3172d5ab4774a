package com.galvilor.alldevice.bean

/**
 * This class extends [ChatMessageListItem] and holds a sent or received chat message.
 */
class ChatMessageItem : ChatMessageListItem() {
    var message: ChatMessageBean? = null
    var isSelected: Boolean = false


    /**
     * message must be set before this is read, because the !! throws NullPointerException on null.
     */
    override val type: Int
        get() = if (message!!.isSent) {
            //Sent
            ChatMessageListItem.TYPE_SENT_MESSAGE
        } else {
            //Received
            ChatMessageListItem.TYPE_RECEIVED_MESSAGE
        }

    /**
     * Writes the same field as the isSelected property setter, so either form works.
     */
    fun setIsselected(isselected: Boolean) {
        this.isSelected = isselected
    }

}
