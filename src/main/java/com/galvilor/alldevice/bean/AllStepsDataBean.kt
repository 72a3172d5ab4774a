package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * Plain holder for step totals; all three counts are Long and start at 0, so an unset count reads
 * the same as a real zero.
 */
class AllStepsDataBean : Serializable {
    /**
     * @return the trackerSteps
     */
    /**
     * @param trackerSteps
     * the trackerSteps to set
     */
    var trackerSteps: Long = 0

    /**
     * @return the manualSteps
     */
    /**
     * @param manualSteps
     * the manualSteps to set
     */
    var manualSteps: Long = 0
    /**
     * @return the personalGoal
     */
    /**
     * @param personalGoal
     * the personalGoal to set
     */
    var personalGoal: Long = 0

    override fun toString(): String {
        return "tracker : $trackerSteps manual : $manualSteps" + "goal : $personalGoal"
    }

    companion object {
        /**
         * Java serialization compares this id on read, and a mismatch throws
         * InvalidClassException.
         */
        private val serialVersionUID: Long = 1L
    }
}
