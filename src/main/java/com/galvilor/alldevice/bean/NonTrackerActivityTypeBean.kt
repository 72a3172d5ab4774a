/*
 * Serializable activity type with an id, a name and a steps-per-10-minutes rate.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class NonTrackerActivityTypeBean : Serializable {
    var id: Long = 0
    var name: String? = null
    var stepsPer10Minutes: Int = 0

    override fun toString(): String {
        // Shows just the name and throws NullPointerException when it is null.
        return name!!
    }

    companion object {

        private val serialVersionUID: Long = 1
    }

}
