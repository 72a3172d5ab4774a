/*
 * Pairs a date with a count, both kept as nullable text.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ActivityDataBean : Serializable {
    var date: String? = null
    var count: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
