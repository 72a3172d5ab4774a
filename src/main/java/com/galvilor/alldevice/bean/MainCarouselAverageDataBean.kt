/*
 * Serializable pair of nullable strings, value and percentage, with no logic.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MainCarouselAverageDataBean : Serializable {
    var value: String? = null
    var percentage: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
