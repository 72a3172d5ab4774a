/*
 * Serializable sync-status record for one device. toString joins name and lastSyncTime, so name
 * must be assigned before toString runs.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DeviceModel : Serializable {

    var key: String? = null
    lateinit var name: String
    var model: String? = null
    var connectStatus: String? = null
    var lastSyncTime: String? = null
    var syncMessage: String? = null
    /**
     * Nullable, yet starts at zero rather than null.
     */
    var steps: Long? = 0L
    /**
     * New models start as UPTO_DATE.
     */
    var deviceState: DEVICE_STATE = DEVICE_STATE.UPTO_DATE

    override fun toString(): String {
        return name + " : " + lastSyncTime
    }

    enum class DEVICE_STATE {
        STARTING, FETCHING, NOT_CONNECTED, UPTO_DATE
    }
}
