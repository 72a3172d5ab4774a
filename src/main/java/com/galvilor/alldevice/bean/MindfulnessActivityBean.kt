/*
 * Serializable record of one logged mindfulness activity: its ids, name, description, date,
 * duration and icon, plus a status flag.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MindfulnessActivityBean : Serializable {

    var id: Long = 0
    var activityId: Long = 0
    var activityName: String? = null
    var activityDesc: String? = null
    var activityDate: String? = null
    var activityDuration: String? = null
    var activityDurationText: String? = null
    var activityIcon: String? = null
    var isStatus: Boolean = false

    /**
     * Only the ids, name, date and duration appear. Description, duration text, icon and status
     * are left out.
     */
    override fun toString(): String {
        return "ID : " + id + " Activty ID :" + activityId + " NAME : " + activityName + " DATE : " + activityDate + " DURATION :" + activityDuration
    }

    companion object {

        /**
         * Fixed serialization version; changing it stops earlier serialized copies from
         * deserializing.
         */
        private val serialVersionUID: Long = 1
    }

}
