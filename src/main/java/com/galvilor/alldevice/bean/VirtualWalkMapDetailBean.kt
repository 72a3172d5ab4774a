/*
 * Serializable holder of four text values: start and end date, status and mode, all null until
 * set.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class VirtualWalkMapDetailBean : Serializable {
    var startDate: String? = null
    var endDate: String? = null
    var status: String? = null
    var mode: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
