/*
 * Serializable record of twelve nullable strings and two longs, start and end; nothing ties start
 * or end to the startDate and endDate strings.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MyChallengeBean : Serializable {
    var gId: String? = null
    var nId: String? = null
    var title: String? = null
    var desc: String? = null
    var mode: String? = null
    var image: String? = null
    var thumb: String? = null
    var steps: String? = null
    var miles: String? = null
    var groupStyle: String? = null
    var start: Long = 0
    var startDate: String? = null
    var end: Long = 0
    var endDate: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
