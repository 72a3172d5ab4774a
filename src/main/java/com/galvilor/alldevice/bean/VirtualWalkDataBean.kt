/*
 * Plain data holder for a virtual walk, extending MainChallengeBean. Its text fields start as null
 * and its numbers as zero until set. It is Serializable, so it can be written with Java
 * serialization.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class VirtualWalkDataBean : MainChallengeBean(), Serializable {
    var name: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var avgSteps: String? = null
    var avgGoal: String? = null
    var stepPercent: Float = 0f
    var msg: String? = null
    var info: String? = null
    var stepsToGo: Int = 0
    var nodeId: String? = null
    var nextDestination: String? = null
    var takenStep: Long = 0
    var totalStep: Long = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
