/*
 * Holds one synced device's name, a map of Long values by key, today's and latest steps, model,
 * sync time as text, display order, an error code, and flags for permission and step time windows.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable
import java.util.HashMap

class SyncedDeviceBean : Serializable {
    var name: String? = null
    var data: HashMap<String, Long>? = null
    var todaysSteps: Long = 0
    var latestSteps: Long = 0
    var model: String? = null
    var lastSyncTime: String? = null
    var order: Int = 0
    var errorType: Int = 0
    var isPermissionRevoked: Boolean = false

    var isStepsin24Hour: Boolean = false
    var isStepsin14Days: Boolean = false
    var isStepsin30Days: Boolean = false


    /**
     * Joins the fields with " : " in a fixed order but leaves out the data map, and null strings
     * print as "null".
     */
    override fun toString(): String {
        return "$name : $todaysSteps : $model : $lastSyncTime : $latestSteps : $order : $errorType : $isPermissionRevoked : $isStepsin24Hour : $isStepsin14Days : $isStepsin30Days"
    }

    companion object {

        private const val serialVersionUID = 1L
    }
}
