/*
 * Holds a title and a message, both nullable text, for serialization.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ConnectOtherDeviceMessage : Serializable {
    var title: String? = null
    var message: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
