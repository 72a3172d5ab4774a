/*
 * Serializable record of one manually logged activity: ids, name, date, start and end times, time
 * spent, and the calories, steps, distance and minutes credited.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class NonTrackerActivityBean : Serializable {

    var id: Long = 0
    var activityId: Long = 0
    var activityName: String? = null
    var activityDate: String? = null
    var activityTime: String? = null
    var activityEndTime: String? = null
    var timeSpent: String? = null
    /**
     * Numeric fields default to zero, so an unfilled record reads as no activity rather than null.
     */
    var caloriesBurned: Float = 0.toFloat()
    var steps: Int = 0
    var distance: Float = 0.toFloat()
    var minutes: Int = 0

    /**
     * Lists every field in order, which makes it usable as a full dump when logging.
     */
    override fun toString(): String {
        return "ID : " + id + " Activty ID :" + activityId + " NAME : " + activityName + " DATE : " + activityDate + " TIME :" + activityTime + " END TIME :" + activityEndTime + " Time Spent : " + timeSpent + " calories : " + caloriesBurned + " steps : " + steps + " distance : " + distance + " minutes : " + minutes
    }

    companion object {

        private val serialVersionUID: Long = 1
    }
}
