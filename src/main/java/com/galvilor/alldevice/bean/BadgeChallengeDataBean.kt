package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * Extends MainChallengeBean as well as Serializable, so every inherited field must be serializable
 * too for writing this bean to succeed.
 */
class BadgeChallengeDataBean : MainChallengeBean(), Serializable {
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
     * @return the mySteps
     */
    /**
     * @param mySteps
     * the mySteps to set
     */
    var mySteps: Int = 0
    /**
     * @return the stepsToGo
     */
    /**
     * @param stepsToGo
     * the stepsToGo to set
     */
    var stepsToGo: Int = 0
    /**
     * @return the totalSteps
     */
    /**
     * @param totalSteps
     * the totalSteps to set
     */
    var totalSteps: Int = 0
    /**
     * @return the stepsPercent
     */
    /**
     * @param stepsPercent
     * the stepsPercent to set
     */
    var stepsPercent: Int = 0
    /**
     * @return the badgeGoal
     */
    /**
     * @param badgeGoal
     * the badgeGoal to set
     */
    var badgeGoal: Int = 0
    /**
     * @return the badgeEarned
     */
    /**
     * @param badgeEarned
     * the badgeEarned to set
     */
    var badgeEarned: Int = 0
    /**
     * @return the badgePercent
     */
    /**
     * @param badgePercent
     * the badgePercent to set
     */
    var badgePercent: Int = 0
    /**
     * @return the badges
     */
    /**
     * @param badges
     * the badges to set
     */
    var badges: ArrayList<ChallengeBadgesDataBean>? = null
    /**
     * @return the uiHideOverview
     */
    /**
     * @param uiHideOverview
     * the uiHideOverview to set
     */
    var uiHideOverview: String? = null
    /**
     * @return the isShowBadgeProgress
     */
    /**
     * @param isShowBadgeProgress
     * the isShowBadgeProgress to set
     */
    var isShowBadgeProgress: Boolean = false

    /**
     * badges prints through ArrayList.toString, which calls toString on each
     * ChallengeBadgesDataBean; a null list prints as the text null.
     */
    override fun toString(): String {
        return "Name " + " :" + name + "Rules" + " :" + rules + "Start date" + " :" + startDate + "End date" + " :" + endDate + "steps" + " :" + mySteps + "steps to go" + " :" + stepsToGo + "step percent" + " :" + stepsPercent + "badge goal" + " :" + badgeGoal + "badge earned" + " :" + badgeEarned + "Badge percent" + " :" + badgePercent + "badges" + " :" + badges

    }

    /**
     * Fixed at 1; a stream written with a different id is rejected with InvalidClassException on
     * read.
     */
    companion object {
        private val serialVersionUID: Long = 1L
    }

}
