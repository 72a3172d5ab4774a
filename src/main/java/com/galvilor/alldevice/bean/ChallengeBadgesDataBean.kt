/*
 * Pairs a badge icon with a count, which starts at 0.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ChallengeBadgesDataBean : Serializable {
    var icon: String? = null
    var count: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
