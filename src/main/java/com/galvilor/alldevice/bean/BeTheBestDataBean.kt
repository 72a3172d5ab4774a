package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * minStepsLimit and rebelSectionSteps start at 10000 and 5000 rather than 0, so a bean whose data
 * never sets them keeps those limits. mySteps here is Long, while the badge challenge uses Int.
 */
class BeTheBestDataBean : MainChallengeBean(), Serializable {
    /**
     * @return the name
     */
    /**
     * @param name
     * the name to set
     */
    var name: String? = null
    /**
     * @return the rules
     */
    /**
     * @param rules
     * the rules to set
     */
    var rules: String? = null
    /**
     * @return the stateType
     */
    /**
     * @param stateType
     * the stateType to set
     */
    var stateType: String? = null
    /**
     * @return the message
     */
    /**
     * @param message
     * the message to set
     */
    var message: String? = null
    /**
     * @return the myRank
     */
    /**
     * @param myRank
     * the myRank to set
     */
    var myRank: Int = 0
    /**
     * @return the startDate
     */
    /**
     * @param startDate
     * the startDate to set
     */
    var startDate: String? = null
    /**
     * @return the endDate
     */
    /**
     * @param endDate
     * the endDate to set
     */
    var endDate: String? = null
    /**
     * @return the startDateDisplay
     */
    /**
     * @param startDateDisplay
     * the startDateDisplay to set
     */
    var startDateDisplay: String? = null
    /**
     * @return the endDateDisplay
     */
    /**
     * @param endDateDisplay
     * the endDateDisplay to set
     */
    var endDateDisplay: String? = null
    /**
     * @return the nid
     */
    /**
     * @param nid
     * the nid to set
     */
    var nid: String? = null
    /**
     * @return the mode
     */
    /**
     * @param mode
     * the mode to set
     */
    var mode: String? = null
    /**
     * @return the msg
     */
    /**
     * @param msg
     * the msg to set
     */
    var msg: String? = null
    /**
     * @return the teams
     */
    /**
     * @param teams
     * the teams to set
     */
    var teams: ArrayList<BeTheBestTeamDataBean>? = null
    /**
     * @return the badges
     */
    /**
     * @param badges
     * the badges to set
     */
    var badges: ArrayList<BeTheBestBadgeDataBean>? = null
    /**
     * @return the myDisplayName
     */
    /**
     * @param myDisplayName
     * the myDisplayName to set
     */
    var myDisplayName: String? = null
    /**
     * @return the mySteps
     */
    /**
     * @param mySteps
     * the mySteps to set
     */
    var mySteps: Long = 0
    /**
     * @return the isMessageResponse
     */
    /**
     * @param isMessageResponse
     * the isMessageResponse to set
     */
    var isMessageResponse: Boolean = false
    /**
     * @return the isBadgeResponse
     */
    /**
     * @param isBadgeResponse
     * the isBadgeResponse to set
     */
    var isBadgeResponse: Boolean = false

    /**
     * @return the minStepsLimit
     */
    /**
     * @param minStepsLimit
     * the minStepsLimit to set
     */
    var minStepsLimit: Long = 10000
    /**
     * @return the rebelSectionSteps
     */
    /**
     * @param rebelSectionSteps
     * the rebelSectionSteps to set
     */
    var rebelSectionSteps: Long = 5000

    /**
     * Java serialization checks this id on read, and a mismatch throws InvalidClassException.
     */
    companion object {
        private val serialVersionUID: Long = 1L
    }

}
