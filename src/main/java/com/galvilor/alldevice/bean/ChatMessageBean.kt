package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * This class is used to send and get chat msg of buddy.
 */
class ChatMessageBean : Serializable {

    /**
     * This method setup & return msg id.
     */
    /**
     * This method setup & return msg id.
     */
    var msgId: String? = null
    /**
     * This method setup & return sender id.
     */
    /**
     * This method setup & return sender id.
     */
    var senderId: String? = null
    /**
     * This method setup & return sender name.
     */
    /**
     * This method setup & return sender name.
     */
    var senderName: String? = null
    /**
     * This method setup & return sender image.
     */
    /**
     * This method setup & return sender image.
     */
    var senderImage: String? = null
    /**
     * This method setup & return receiver image.
     */
    /**
     * This method setup & return receiver image.
     */
    var receiverImage: String? = null
    /**
     * This method setup & return receiver id.
     */
    /**
     * This method setup & return receiver id.
     */
    var receiverId: String? = null
    /**
     * This method setup & return receiver name.
     */
    /**
     * This method setup & return receiver name.
     */
    var receiverName: String? = null
    /**
     * This method setup & return message.
     */
    /**
     * This method setup & return message.
     */
    var msg: String? = null
    /**
     * This method setup & return time.
     */
    /**
     * This method setup & return time.
     */
    var time: String? = null
    /**
     * This method setup & return isSent.
     */
    /**
     * This method setup & return isSent.
     */
    var isSent: Boolean = false
    /**
     * @return the isSentToServer
     */
    /**
     * @param isSentToServer
     * the isSentToServer to set
     */
    var isSentToServer: Boolean = false
    /**
     * @return the serverMessage
     */
    /**
     * @param serverMessage
     * the serverMessage to set
     */
    var serverMessage: String? = null
    /**
     * localId is an Int starting at 0, so 0 also means unassigned. isSent above is the flag
     * ChatMessageItem reads to choose between the sent and received types.
     */
    var localId: Int = 0

    /**
     * Java serialization checks this id when reading a stored message.
     */
    companion object {
        private val serialVersionUID: Long = 1L
    }
}
