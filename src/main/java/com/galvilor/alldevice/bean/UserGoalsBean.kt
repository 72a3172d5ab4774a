/*
 * Holds one user goal: name, added date, target and calories as text, a description, provider id,
 * an editable flag, and dashboard and pk numbers.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class UserGoalsBean : Serializable {
    var goalName: String? = null
    var addedDate: String? = null
    var target: String? = null
    var description: String? = null
    var goalCalories: String? = null
    var providedById: String? = null
    var isEditable: Boolean = false
    var dashboard: Long = 0
    var pk: Long = 0

    companion object {

        private const val serialVersionUID = 1L
    }
}
