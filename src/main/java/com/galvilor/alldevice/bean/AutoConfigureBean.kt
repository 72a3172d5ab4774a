/*
 * Holds profile values as nullable text and as whole numbers that default to 0, so unset and zero
 * look alike.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class AutoConfigureBean : Serializable {
    var gender: String? = null
    var stride: Int = 0
    var units: String? = null
    var age: Int = 0
    var weight: Int = 0
    var height: Int = 0
    var personalGoal: String? = null
    var corporateGoal: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
