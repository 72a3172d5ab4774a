/*
 * Serializable summary of one sync: title, order, last sync time and a list of keyed
 * StepsDetailsBean entries. Its toString prints the title and order, then each entry's value.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class SyncDetailsBean : Serializable {

    var title: String? = null
    var order: Int = 0
    var lastSyncTime: String? = null
    /**
     * A list of entries keeps the order given, unlike a plain map.
     */
    var stepsDetails: List<Map.Entry<String, StepsDetailsBean>>? = null

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("\n Title : $title")
        stringBuilder.append("\n Order : $order")
        // Throws NullPointerException if stepsDetails is null. Keys and lastSyncTime are not
        // printed, and an empty list yields just the title and order.
        for (stepsDetailsBean in stepsDetails!!) {
            stringBuilder.append(stepsDetailsBean.value)
        }
        return stringBuilder.toString()
    }

    companion object {

        private val serialVersionUID: Long = 1
    }
}
