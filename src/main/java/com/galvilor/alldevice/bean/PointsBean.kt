/*
 * Serializable row of points data: label, steps, activity value, points awarded, date and formula
 * as strings, plus a list position, order text and header id.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class PointsBean : Serializable {
    var pointsLabel: String? = null
    var stepsData: String? = null
    var activityValue: String? = null
    var pointsAwarded: String? = null
    var date: String? = null
    var position: Int = 0
    var order: String? = null
    var headerId: Long = 0
    var formula: String? = null

    /**
     * Prints only date, activity value, steps, points awarded and label; position, order, headerId
     * and formula are omitted.
     */
    override fun toString(): String {
        return "date : $date activityValue : $activityValue stepsData : $stepsData pointsAwarded : $pointsAwarded pointsLabel : $pointsLabel"
    }

    companion object {

        private val serialVersionUID: Long = 1
    }
}
