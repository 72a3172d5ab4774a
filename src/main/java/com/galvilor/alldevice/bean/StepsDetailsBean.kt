/*
 * Serializable steps total for one titled, ordered slot, with a flag marking the highest.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class StepsDetailsBean : Serializable {

    var order: Int = 0
    var title: String? = null
    var steps: Long = 0
    var isHighest: Boolean = false

    override fun toString(): String {
        // Leading newline puts each entry on its own line when SyncDetailsBean concatenates them.
        return "\n order : " + order + " Title : " + title + " Steps : " + steps + " IsHighest : " + isHighest
    }

    companion object {

        private val serialVersionUID: Long = 1
    }
}
