/*
 * Serializable challenge entry that inherits category, order, type and imageUrl from
 * MainChallengeBean and adds nine text fields and a float stepPercent.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class StepTickerDataBean : MainChallengeBean(), Serializable {
    var name: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var avgSteps: String? = null
    var avgGoal: String? = null
    var msg: String? = null
    var info: String? = null
    var stepPercent: Float = 0f
    var takenSteps: String? = null
    var totalSteps: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
