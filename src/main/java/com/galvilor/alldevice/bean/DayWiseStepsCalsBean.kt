/*
 * Holds four nullable string lists (dates, steps, calories and step goals) whose references are
 * read and replaced under the bean's lock. clone() copies all four.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DayWiseStepsCalsBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    @get:Synchronized
    @set:Synchronized
    var date: ArrayList<String>? = null

    @get:Synchronized
    @set:Synchronized
    var stepsTaken: ArrayList<String>? = null

    @get:Synchronized
    @set:Synchronized
    var calsBurned: ArrayList<String>? = null

    @get:Synchronized
    @set:Synchronized
    var alGoalSteps: ArrayList<String>? = null

    // Copy with shallow clones of each list
    @Suppress("UNCHECKED_CAST")
    fun clone(): DayWiseStepsCalsBean {
        val bean = DayWiseStepsCalsBean()
        // Each property is read once into a local so the null check can smart-cast. A null list
        // stays null; otherwise the copy gets a new list holding the same String elements.
        val alGoalSteps = this.alGoalSteps
        bean.alGoalSteps = if (alGoalSteps != null) alGoalSteps.clone() as ArrayList<String> else null
        val calsBurned = this.calsBurned
        bean.calsBurned = if (calsBurned != null) calsBurned.clone() as ArrayList<String> else null
        val date = this.date
        bean.date = if (date != null) date.clone() as ArrayList<String> else null
        val stepsTaken = this.stepsTaken
        bean.stepsTaken = if (stepsTaken != null) stepsTaken.clone() as ArrayList<String> else null
        return bean
    }
}
