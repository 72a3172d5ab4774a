package com.galvilor.alldevice.bean

import java.io.Serializable

class AutoConfigureBean : Serializable {
    var gender: String? = null
    var stride: String? = null
    var units: String? = null
    var age: String? = null
    var weight: String? = null
    var height: String? = null
    var personalGoal: String? = null
    var corporateGoal: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
