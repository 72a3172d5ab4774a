/*
 * Holds a badge's name, icon and id as nullable text for serialization.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class BeTheBestBadgeDataBean : Serializable {
    var name: String? = null
    var icon: String? = null
    var badgeId: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
