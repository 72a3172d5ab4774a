/*
 * Serializable entry of four nullable strings and an int rank that defaults to 0, with no logic.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MainCarouselFriendsBean : Serializable {
    var name: String? = null
    var imageLink: String? = null
    var averageStepsInWeek: String? = null
    var rank: Int = 0
    var percentage: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
