package com.galvilor.alldevice.bean

/**
 * This class is used to set data in [list] item.
 */
abstract class ChatMessageListItem {

    /**
     * This method return type of messages.
     * @return type
     */
    abstract val type: Int


    /**
     * These values must stay distinct. ChatMessageItem returns 1 or 2 from type, and 0 stays
     * reserved for date entries.
     */
    companion object {

        /**
         * Default value of [list] item
         */
        const val TYPE_DATE = 0
        /**
         * Default value of TYPE_SENT_MESSAGE which setup for sent msg & return 1 default value.
         */
        const val TYPE_SENT_MESSAGE = 1
        /**
         * Default value of TYPE_RECEIVED_MESSAGE which setup for received msg & return 2 default value.
         */
        const val TYPE_RECEIVED_MESSAGE = 2
    }
}
