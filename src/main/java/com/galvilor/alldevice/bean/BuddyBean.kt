package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * This class is used to hold & get the single instance of the person from
 * buddy list.
 */
class BuddyBean : Serializable {

    /**
     * This method sets and gets the value of mEntityId string.
     * @return String
     */
    /**
     * This method sets and gets the value of mEntityId string.
     * @param mEntityId String
     */
    /**
     * Parameters for the class BuddyBean.
     */

    @get:Synchronized
    @set:Synchronized
    var entityId: String? = null

    /**
     * This method sets and gets the value of mEntityNs string.
     * @return String
     */
    /**
     * This method sets and gets the value of mEntityNs string.
     * @param mEntityNs String
     */
    @get:Synchronized
    @set:Synchronized
    var entityNs: String? = null

    /**
     * This method sets and gets the value of mInitiatorId string.
     * @return String
     */
    /**
     * This method sets and gets the value of mInitiatorId string.
     * @param mInitiatorId String
     */
    @get:Synchronized
    @set:Synchronized
    var initiatorId: String? = null

    /**
     * This method sets and gets the value of mInitiatorNs string.
     * @return String
     */
    /**
     * This method sets and gets the value of mInitiatorNs string.
     * @param mInitiatorNs String
     */
    @get:Synchronized
    @set:Synchronized
    var initiatorNs: String? = null

    /**
     * This method sets and gets the value of mRecipientId string.
     * @return String
     */
    /**
     * This method sets and gets the value of mRecipientId string.
     * @param mRecipientId String
     */
    @get:Synchronized
    @set:Synchronized
    var recipientId: String? = null

    /**
     * This method sets and gets the value of mRecipientNs string.
     * @return String
     */
    /**
     * This method sets and gets the value of mRecipientNs string.
     * @param mRecipientNs String
     */
    @get:Synchronized
    @set:Synchronized
    var recipientNs: String? = null

    /**
     * This method sets and gets the value of isStatusAccepted.
     * @return boolean
     */
    /**
     * This method sets and gets the value of isStatusAccepted.
     * @param isStatusAccepted boolean
     */
    @get:Synchronized
    @set:Synchronized
    var isStatusAccepted: Boolean = false

    /**
     * This method sets and gets the value of isStatusRequested.
     * @return boolean
     */
    /**
     * This method sets and gets the value of isStatusRequested.
     * @param isStatusRequested boolean
     */
    @get:Synchronized
    @set:Synchronized
    var isStatusRequested: Boolean = false

    /**
     * This method sets and gets the value of mStepsTaken string.
     * @return String
     */
    /**
     * This method sets and gets the value of mStepsTaken string.
     * @param mStepsTaken String
     */
    @get:Synchronized
    @set:Synchronized
    var stepsTaken: String? = null
    /**
     * Unlike the neighbouring properties, reads and writes here take no instance lock.
     */
    var displayMinutes: String? = null

    /**
     * This method sets and gets the value of mTokenValidUntil string.
     * @return String
     */
    /**
     * This method sets and gets the value of mTokenValidUntil string.
     * @param mTokenValidUntil String
     */
    @get:Synchronized
    @set:Synchronized
    var tokenValidUntil: String? = null

    /**
     * This method sets and gets the value of mTokenValue string.
     * @return String
     */
    /**
     * This method sets and gets the value of mTokenValue string.
     * @param mTokenValue String
     */
    @get:Synchronized
    @set:Synchronized
    var tokenValue: String? = null

    /**
     * This method sets and gets the value of mWsAbout string.
     * @return String
     */
    /**
     * This method sets and gets the value of mWsAbout string.
     * @param mWsAbout String
     */
    @get:Synchronized
    @set:Synchronized
    var wsAbout: String? = null

    /**
     * This method sets and gets the value of mWsAvatar string.
     * @return String
     */
    /**
     * This method sets and gets the value of mWsAvatar string.
     * @param mWsAvatar String
     */
    @get:Synchronized
    @set:Synchronized
    var wsAvatar: String? = null

    /**
     * This method sets and gets the value of mWsScreenName string.
     * @return String
     */
    /**
     * This method sets and gets the value of mWsScreenName string.
     * @param mWsScreenName String
     */
    @get:Synchronized
    @set:Synchronized
    var wsScreenName: String? = null

    /**
     * @return the dayWiseStepsCalsBean
     */
    /**
     * @param dayWiseStepsCalsBean
     * the dayWiseStepsCalsBean to set
     */
    @get:Synchronized
    @set:Synchronized
    var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null

    /**
     * @return the isMessageDisabled
     */
    /**
     * @param isMessageDisabled
     * the isMessageDisabled to set
     */
    @get:Synchronized
    @set:Synchronized
    var isMessageDisabled: Boolean = false
    /**
     * These accessors are not synchronized either, so they do not share the lock the other
     * properties use.
     */
    var uploadOrder: Int = 0

    /**
     * This method is used to clone the original bean class.
     *
     * @return BuddyBean
     */
    fun clone(): BuddyBean {
        // The copy starts from the no-arg constructor, so any property not assigned below keeps
        // its declared default.
        val mBuddyBean = BuddyBean()
        // A null nested bean stays null through the safe call. Otherwise the copy gets the result
        // of its clone instead of the same reference.
        mBuddyBean.dayWiseStepsCalsBean = dayWiseStepsCalsBean?.clone()
        // Each read takes this bean's lock separately, so a concurrent writer can change fields
        // between reads and the copy may mix old and new values. Strings are immutable, so sharing
        // their references is enough.
        mBuddyBean.entityId = entityId
        mBuddyBean.entityNs = entityNs
        mBuddyBean.initiatorId = initiatorId
        mBuddyBean.initiatorNs = initiatorNs
        mBuddyBean.recipientId = recipientId
        mBuddyBean.recipientNs = recipientNs
        // The two status flags are primitives and are copied by value.
        mBuddyBean.isStatusAccepted = isStatusAccepted
        mBuddyBean.isStatusRequested = isStatusRequested
        mBuddyBean.stepsTaken = stepsTaken
        mBuddyBean.tokenValidUntil = tokenValidUntil
        mBuddyBean.tokenValue = tokenValue
        mBuddyBean.wsAbout = wsAbout
        mBuddyBean.wsAvatar = wsAvatar
        mBuddyBean.wsScreenName = wsScreenName
        mBuddyBean.isMessageDisabled = isMessageDisabled
        mBuddyBean.displayMinutes = displayMinutes
        mBuddyBean.uploadOrder = uploadOrder

        // The caller owns the new instance; later writes to it do not touch this bean's scalar
        // fields.
        return mBuddyBean
    }

    /**
     * A const field, used by Java serialization to check stored instances on read.
     */
    companion object {

        /**
         * Default serial version unique id.
         */
        private const val serialVersionUID = 1L
    }
}
