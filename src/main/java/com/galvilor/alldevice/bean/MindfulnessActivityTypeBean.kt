/*
 * Serializable description of a mindfulness activity type, with its id, text, minimum duration and
 * reward type all held as strings.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MindfulnessActivityTypeBean : Serializable {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var minDuration: String? = null
    var minDurationText: String? = null
    var rewardType: String? = null

    override fun toString(): String {
        // Returns the bare name and throws NullPointerException if name is null.
        return name!!
    }

    companion object {

        private val serialVersionUID: Long = 1
    }

}
